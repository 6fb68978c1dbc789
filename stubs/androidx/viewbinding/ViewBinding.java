// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which is not
// served here. Only the member the app's bindings use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout; getRoot() is the layout's root view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
