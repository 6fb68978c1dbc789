/*
 * Gives typed access to one item_faculty row: a ConstraintLayout root with a circular image, an
 * indicator image, an included entity-util block and a name text view. bind looks these up in that
 * order and wraps the include in EntityUtilBinding as soon as it is found. It reports the first
 * absent id in a NullPointerException. Only the three-argument inflate is offered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFacultyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed to the library's CircleImageView; a view of another class under this id fails the
   * generic cast in bind.
   */
  @NonNull
  public final CircleImageView imageViewFacultyImage;

  @NonNull
  public final ImageView imageViewIndicator;

  /**
   * A nested binding over the included view, not the view itself.
   */
  @NonNull
  public final EntityUtilBinding layoutEntityUtil;

  @NonNull
  public final AppCompatTextView textViewFacultyFullName;

  private ItemFacultyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageViewFacultyImage, @NonNull ImageView imageViewIndicator,
      @NonNull EntityUtilBinding layoutEntityUtil, @NonNull AppCompatTextView textViewFacultyFullName) {
    this.rootView = rootView;
    this.imageViewFacultyImage = imageViewFacultyImage;
    this.imageViewIndicator = imageViewIndicator;
    this.layoutEntityUtil = layoutEntityUtil;
    this.textViewFacultyFullName = textViewFacultyFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the row root; adding it to the parent is done separately
    // below.
    View root = inflater.inflate(R.layout.item_faculty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacultyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewFacultyImage;
      CircleImageView imageViewFacultyImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacultyImage == null) {
        break missingId;
      }

      id = R.id.imageViewIndicator;
      ImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      // The include's id is layout_entity_util, spelled differently from the field it fills.
      id = R.id.layout_entity_util;
      View layoutEntityUtil = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntityUtil == null) {
        break missingId;
      }
      // Runs the include's own lookups before textViewFacultyFullName is checked.
      EntityUtilBinding binding_layoutEntityUtil = EntityUtilBinding.bind(layoutEntityUtil);

      id = R.id.textViewFacultyFullName;
      AppCompatTextView textViewFacultyFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFacultyFullName == null) {
        break missingId;
      }

      return new ItemFacultyBinding((ConstraintLayout) rootView, imageViewFacultyImage,
          imageViewIndicator, binding_layoutEntityUtil, textViewFacultyFullName);
    }
    // id is the one whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
