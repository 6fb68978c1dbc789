/*
 * A view binding over an already inflated entity_util view. bind finds the indicator and badge
 * children by id and wraps them with the root, throwing with the missing id's name if either is
 * absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * Holds the highlight indicator and the pin badge of the entity_util layout that list items include.
 */
public final class EntityUtilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView badge;

  private EntityUtilBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicator,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so this binding wraps a view that is already in the hierarchy. The root
   * must be a LinearLayout, or the cast below throws.
   */
  @NonNull
  public static EntityUtilBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The badge is looked up only after the indicator was found, so the error names the first
      // view missing in this order.
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new EntityUtilBinding((LinearLayout) rootView, indicator, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
