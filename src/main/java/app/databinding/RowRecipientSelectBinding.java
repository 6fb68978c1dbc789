/*
 * Inflates or binds one recipient row: a RelativeLayout root with a checkbox, a photo ImageView
 * and a name TextView. Only the three-argument inflate exists, so callers always pass a parent and
 * the attach flag. bind returns the holder when all three children are found and otherwise throws,
 * naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.fenvebex.agm2022.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowRecipientSelectBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox checkboxSelect;

  public final ImageView imageViewPhoto;

  public final TextView textViewFName;

  private RowRecipientSelectBinding(RelativeLayout rootView,
      CheckBox checkboxSelect, ImageView imageViewPhoto,
      TextView textViewFName) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.imageViewPhoto = imageViewPhoto;
    this.textViewFName = textViewFName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowRecipientSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. A true attachToParent adds the row here and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_recipient_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowRecipientSelectBinding bind(View rootView) {
    int id;
    // The order checkboxSelect, imageViewPhoto, textViewFName sets which id a failure reports. A
    // null lookup jumps past the return to the throw.
    missingId: {
      id = R.id.checkboxSelect;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.textViewFName;
      TextView textViewFName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFName == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; any root other than a RelativeLayout
      // throws ClassCastException.
      return new RowRecipientSelectBinding((RelativeLayout) rootView, checkboxSelect,
          imageViewPhoto, textViewFName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
