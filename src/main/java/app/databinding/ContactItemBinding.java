/*
 * Wraps the item_contact layout: inflate builds it, and bind finds the activity indicator image
 * and the name text under a LinearLayout root. bind returns a binding only once both lookups
 * succeed. Otherwise it throws, naming the missing id. There is no inflate overload without a
 * parent, so callers always say where the item goes and whether to attach it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityIndicator;

  @NonNull
  public final TextView nameText;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityIndicator,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root, which bind needs.
    // Attaching, when asked for, is then done by hand.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that the failure path after the block reports this id if
      // the image is absent.
      id = R.id.itemContactImageViewActivityIndicator;
      ImageView activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.itemContactTextViewName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Both children were found by this point. The cast still fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ContactItemBinding((LinearLayout) rootView, activityIndicator, nameText);
    }
    // Only a break leads here; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
