/*
 * Binds a layout made of a single AppCompatButton, so the root and the button field are the same
 * view. inflate attaches only when asked, and bind only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class SearchViewFilterButtonBinding
 * 
 * @brief 'Search view filter button' view binding
 */
public final class SearchViewFilterButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * Same object as rootView, so text or listeners set on either one affect the single button.
   */
  @NonNull
  public final AppCompatButton button;

  private SearchViewFilterButtonBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  /**
   * Takes a parent for layout parameters. When attachToParent is false, the button is inflated
   * with them but left unattached.
   */
  @NonNull
  public static SearchViewFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_view_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewFilterButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatButton.
    AppCompatButton button = (AppCompatButton) rootView;

    return new SearchViewFilterButtonBinding((AppCompatButton) rootView, button);
  }
}
