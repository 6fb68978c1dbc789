/*
 * Needs no child lookups, so bind cannot raise the missing-view error used elsewhere; it fails
 * only on a null root or a root that is not an AppCompatCheckBox.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.drareren.fenvebex.agm2022.R;

/**
 * Binds item_filter, whose whole layout is one checkbox; the public field checkBox and getRoot()
 * hold the same view.
 */
public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private ItemFilterBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the checkbox; with true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so the null check is done by hand.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView;

    return new ItemFilterBinding((AppCompatCheckBox) rootView, checkBox);
  }
}
