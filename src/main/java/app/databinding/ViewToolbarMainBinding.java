/*
 * Binds the view_toolbar_main layout: a RelativeLayout root holding an action container, code,
 * notification and menu icons, a login label, messages and QR buttons, and a notification counter.
 * inflate creates the tree without attaching it, attaches it only when asked and hands it to bind.
 * bind resolves the eight children by id in a fixed order. Each must exist and have the declared
 * type, or bind throws, with a missing view named in the NullPointerException message. Unlike
 * ViewToolbarListBinding it has no back or create-group icon, and it adds actionContainer, the
 * code icon, the login label and the QR button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ViewToolbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found from id actionContainer. Each lookup searches the whole tree under the root, so the
   * other fields may sit inside this container without changing how they are bound.
   */
  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Bound from id imageView_action_bar_code, the only snake-case id here. Renaming it in the
   * layout needs the same change in bind.
   */
  @NonNull
  public final ImageView imageViewActionBarCode;

  @NonNull
  public final ImageView imageViewActionBarNotification;

  @NonNull
  public final ImageView imageViewActionBarProgramMenu;

  /**
   * From id textViewActionBarLogin, typed AppCompatTextView, so a view of another class there
   * fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView loginLabel;

  @NonNull
  public final FrameLayout messagesButton;

  @NonNull
  public final TextView notificationCounter;

  /**
   * A FrameLayout under id textViewActionBarQR, like messagesButton under
   * textViewActionBarMessages. Both ids start with textView, but bind requires FrameLayouts.
   */
  @NonNull
  public final FrameLayout qrButton;

  private ViewToolbarMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull ImageView imageViewActionBarCode,
      @NonNull ImageView imageViewActionBarNotification,
      @NonNull ImageView imageViewActionBarProgramMenu, @NonNull AppCompatTextView loginLabel,
      @NonNull FrameLayout messagesButton, @NonNull TextView notificationCounter,
      @NonNull FrameLayout qrButton) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.imageViewActionBarCode = imageViewActionBarCode;
    this.imageViewActionBarNotification = imageViewActionBarNotification;
    this.imageViewActionBarProgramMenu = imageViewActionBarProgramMenu;
    this.loginLabel = loginLabel;
    this.messagesButton = messagesButton;
    this.notificationCounter = notificationCounter;
    this.qrButton = qrButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation. A true attachToParent with a null parent
    // throws at the addView below.
    View root = inflater.inflate(R.layout.view_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarMainBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      // actionContainer is checked first, so a layout without it reports actionContainer
      // regardless of the rest.
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.imageView_action_bar_code;
      ImageView imageViewActionBarCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarCode == null) {
        break missingId;
      }

      id = R.id.imageViewActionBarNotification;
      ImageView imageViewActionBarNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarNotification == null) {
        break missingId;
      }

      id = R.id.imageViewActionBarProgramMenu;
      ImageView imageViewActionBarProgramMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarProgramMenu == null) {
        break missingId;
      }

      id = R.id.textViewActionBarLogin;
      AppCompatTextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.textViewActionBarMessages;
      FrameLayout messagesButton = ViewBindings.findChildViewById(rootView, id);
      if (messagesButton == null) {
        break missingId;
      }

      id = R.id.textViewActionBarNotificationCounter;
      TextView notificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (notificationCounter == null) {
        break missingId;
      }

      id = R.id.textViewActionBarQR;
      FrameLayout qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      return new ViewToolbarMainBinding((RelativeLayout) rootView, actionContainer,
          imageViewActionBarCode, imageViewActionBarNotification, imageViewActionBarProgramMenu,
          loginLabel, messagesButton, notificationCounter, qrButton);
    }
    // The message ends with the entry name, for example :id/textViewActionBarQR when only the QR
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
