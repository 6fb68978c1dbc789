/*
 * Binds the program-item row, rooted at a ConstraintLayout, to an arrow image, a time container,
 * five text views and a nested binding for an included sub-layout. inflate builds the tree and
 * calls bind. bind first finds the included view and hands it to EntityUtilBinding.bind, then
 * resolves the remaining ids in order and builds the binding. If an id is missing, it throws
 * naming the first one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class ProgramItemBinding
 * 
 * @brief 'Program item' binding
 */
public final class ProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view found under containerEntityUtil; its own fields come from
   * EntityUtilBinding, not from this class.
   */
  @NonNull
  public final EntityUtilBinding entityUtil;

  @NonNull
  public final ImageView imageViewRightArrow;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewRoom;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTime;

  private ProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EntityUtilBinding entityUtil, @NonNull ImageView imageViewRightArrow,
      @NonNull LinearLayout linearTime, @NonNull TextView textViewDate,
      @NonNull TextView textViewDescription, @NonNull TextView textViewRoom,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.entityUtil = entityUtil;
    this.imageViewRightArrow = imageViewRightArrow;
    this.linearTime = linearTime;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewRoom = textViewRoom;
    this.textViewTitle = textViewTitle;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // The included view is fetched as a plain View because only its presence is checked here;
      // the nested bind call resolves its children.
      id = R.id.containerEntityUtil;
      View containerEntityUtil = ViewBindings.findChildViewById(rootView, id);
      if (containerEntityUtil == null) {
        break missingId;
      }
      // Any exception raised inside EntityUtilBinding.bind propagates unchanged and does not go
      // through this method's missing-id message.
      EntityUtilBinding entityUtil = EntityUtilBinding.bind(containerEntityUtil);

      // Several ids here are spelled differently from their fields (imageView_right_arrow,
      // linear_time, textViewtime), so search the layout by the id string, not the field name.
      id = R.id.imageView_right_arrow;
      ImageView imageViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRightArrow == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewRoom;
      TextView textViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoom == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The lowercase t belongs to the layout's id; the field is still named textViewTime.
      id = R.id.textViewtime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order, with entityUtil second, so any change to
      // the parameters must be matched here.
      return new ProgramItemBinding((ConstraintLayout) rootView, entityUtil, imageViewRightArrow,
          linearTime, textViewDate, textViewDescription, textViewRoom, textViewTitle, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
