/*
 * Wraps the activity_floor_plan layout: a RelativeLayout root holding an exhibitor-location marker
 * image and a SubsamplingScaleImageView for the map. inflate builds the tree, attaches it to a
 * parent only on request, and passes the inflated root to bind. bind looks up the marker first,
 * then the map. It returns the binding only if both exist and otherwise throws, naming the missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.drareren.fenvebex.agm2022.R;

public final class FloorPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewExhibitorLocation;

  /**
   * Typed as the library's SubsamplingScaleImageView rather than a plain ImageView, so callers get
   * that class's own methods.
   */
  @NonNull
  public final SubsamplingScaleImageView imageViewMap;

  private FloorPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewExhibitorLocation,
      @NonNull SubsamplingScaleImageView imageViewMap) {
    this.rootView = rootView;
    this.imageViewExhibitorLocation = imageViewExhibitorLocation;
    this.imageViewMap = imageViewMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which skips both parent layout parameters and attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the result the layout root whatever the flag
    // says.
    View root = inflater.inflate(R.layout.activity_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before the search is what lets the shared failure path after the block name
      // this view if it is missing.
      id = R.id.imageViewExhibitorLocation;
      ImageView imageViewExhibitorLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExhibitorLocation == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      SubsamplingScaleImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException.
      return new FloorPlanBinding((RelativeLayout) rootView, imageViewExhibitorLocation,
          imageViewMap);
    }
    // The message is built from the resource name, so a missing imageViewMap is reported by name,
    // not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
