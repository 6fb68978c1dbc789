/*
 * Wraps the item_conversation layout, exposing a thread-type image and two text views for message
 * and name. inflate builds the tree, with optional manual attaching, and passes the root to bind.
 * bind looks up the three children in a fixed order and builds the binding only when all are
 * present. It stops at the first missing id and turns it into a NullPointerException whose message
 * carries that id's resource name.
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

public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView threadTypeImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  private ConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView threadTypeImage, @NonNull TextView messageText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.threadTypeImage = threadTypeImage;
    this.messageText = messageText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because that would make it return the parent
    // and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. If, say, the message text were missing, id would already hold
      // itemConversationTextViewMessage when the break happens, and the error would name it.
      id = R.id.itemConversationImageViewThreadType;
      ImageView threadTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (threadTypeImage == null) {
        break missingId;
      }

      id = R.id.itemConversationTextViewMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.itemConversationTextViewName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException, not as a missing-view error.
      return new ConversationItemBinding((ConstraintLayout) rootView, threadTypeImage, messageText,
          nameText);
    }
    // The string built here names only the first absent view; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
