/*
 * Holds typed references to the views of the activity_chat layout so callers skip repeated
 * lookups. inflate builds the view tree from the layout and hands it to bind. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * absent. Otherwise it passes all of them to the private constructor. The fields are final, so one
 * instance stays tied to one inflated tree, and inflating again needs a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final ImageButton buttonGallery;

  @NonNull
  public final ImageButton buttonSend;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RecyclerView messageList;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonCamera,
      @NonNull ImageButton buttonGallery, @NonNull ImageButton buttonSend,
      @NonNull LinearLayout rootLayout, @NonNull EditText messageInput,
      @NonNull LinearLayout inputContainer, @NonNull RecyclerView messageList) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonSend = buttonSend;
    this.rootLayout = rootLayout;
    this.messageInput = messageInput;
    this.inputContainer = inputContainer;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root's layout
    // attributes; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent, with
    // parent only supplying LayoutParams. Attaching is done here instead, so parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so with both buttonCamera and buttonSend absent the exception
      // names buttonCamera.
      id = R.id.buttonCamera;
      ImageButton buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      ImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Id editTextInput fills the field messageInput. Field names differ from ids in several
      // places here, so search by id when editing the layout.
      id = R.id.editTextInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.linearInputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.recycleViewMessage;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, buttonCamera, buttonGallery,
          buttonSend, rootLayout, messageInput, inputContainer, messageList);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message, for example one ending in :id/buttonSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
