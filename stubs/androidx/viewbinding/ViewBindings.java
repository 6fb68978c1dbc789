// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBindings), which is not
// served here. Only the member the app's bindings use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookup helper used by generated view bindings. */
public final class ViewBindings {
  private ViewBindings() {
  }

  /**
   * Like findViewById but skips rootView itself: searches each direct child of rootView (and its
   * descendants) and returns the first view with the id, or null.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      T view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
