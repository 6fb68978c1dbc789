/*
 * Gives typed access to one item_exhibitor row: a ConstraintLayout root with a logo image, three
 * text views and an included entity-util block wrapped as its own binding. Only the three-argument
 * inflate exists here, so callers always name a parent and say whether to attach. bind resolves
 * the include first, then the image and text views, and throws a NullPointerException naming the
 * first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ItemExhibitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by EntityUtilBinding.bind over the included view, so its fields reach into that
   * sub-layout.
   */
  @NonNull
  public final EntityUtilBinding containerEntityUtil;

  @NonNull
  public final ImageView imageViewExhibitorLogo;

  @NonNull
  public final TextView textViewExhibitorFirm;

  @NonNull
  public final TextView textViewExhibitorStand;

  @NonNull
  public final TextView textViewExhibitorType;

  /**
   * Three TextView parameters sit in a row; passing them in another order compiles and would bind
   * fields to the wrong views.
   */
  private ItemExhibitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EntityUtilBinding containerEntityUtil, @NonNull ImageView imageViewExhibitorLogo,
      @NonNull TextView textViewExhibitorFirm, @NonNull TextView textViewExhibitorStand,
      @NonNull TextView textViewExhibitorType) {
    this.rootView = rootView;
    this.containerEntityUtil = containerEntityUtil;
    this.imageViewExhibitorLogo = imageViewExhibitorLogo;
    this.textViewExhibitorFirm = textViewExhibitorFirm;
    this.textViewExhibitorStand = textViewExhibitorStand;
    this.textViewExhibitorType = textViewExhibitorType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExhibitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the flag says, so the return value is the item root, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_exhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExhibitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerEntityUtil;
      View containerEntityUtil = ViewBindings.findChildViewById(rootView, id);
      if (containerEntityUtil == null) {
        break missingId;
      }
      // The nested bind may throw for views inside the include, before the remaining lookups here
      // run.
      EntityUtilBinding binding_containerEntityUtil = EntityUtilBinding.bind(containerEntityUtil);

      id = R.id.imageViewExhibitorLogo;
      ImageView imageViewExhibitorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExhibitorLogo == null) {
        break missingId;
      }

      id = R.id.textViewExhibitorFirm;
      TextView textViewExhibitorFirm = ViewBindings.findChildViewById(rootView, id);
      if (textViewExhibitorFirm == null) {
        break missingId;
      }

      id = R.id.textViewExhibitorStand;
      TextView textViewExhibitorStand = ViewBindings.findChildViewById(rootView, id);
      if (textViewExhibitorStand == null) {
        break missingId;
      }

      id = R.id.textViewExhibitorType;
      TextView textViewExhibitorType = ViewBindings.findChildViewById(rootView, id);
      if (textViewExhibitorType == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemExhibitorBinding((ConstraintLayout) rootView, binding_containerEntityUtil,
          imageViewExhibitorLogo, textViewExhibitorFirm, textViewExhibitorStand,
          textViewExhibitorType);
    }
    // The message carries the full resource name of the missing id, for example one ending in
    // id/textViewExhibitorStand when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
