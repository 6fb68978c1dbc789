/*
 * Binds the view_toolbar_list layout: a RelativeLayout toolbar with back, notification and menu
 * icons, a messages button, a notification counter, a title and a create-group icon. inflate
 * builds the tree detached, attaches it only on request and passes it to bind. bind looks up the
 * seven children in a fixed order and builds the binding only when all exist. The first missing
 * one ends the search with a NullPointerException carrying its resource name. Several ids, such as
 * imageViewActionBarBack and textViewActionBarMessages, also appear in the other toolbar bindings
 * with the same expected types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ViewToolbarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewActionBarBack;

  @NonNull
  public final ImageView imageViewActionBarNotification;

  @NonNull
  public final ImageView imageViewActionBarProgramMenu;

  /**
   * A FrameLayout despite its id textViewActionBarMessages. The layout element must be a
   * FrameLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout messagesButton;

  @NonNull
  public final TextView notificationCounter;

  @NonNull
  public final AppCompatTextView actionBarTitle;

  /**
   * Bound from id toolbarListImageViewActionCreateGroup, the one id here that the other toolbar
   * bindings do not use.
   */
  @NonNull
  public final ImageView createGroupAction;

  private ViewToolbarListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewActionBarBack,
      @NonNull ImageView imageViewActionBarNotification,
      @NonNull ImageView imageViewActionBarProgramMenu, @NonNull FrameLayout messagesButton,
      @NonNull TextView notificationCounter, @NonNull AppCompatTextView actionBarTitle,
      @NonNull ImageView createGroupAction) {
    this.rootView = rootView;
    this.imageViewActionBarBack = imageViewActionBarBack;
    this.imageViewActionBarNotification = imageViewActionBarNotification;
    this.imageViewActionBarProgramMenu = imageViewActionBarProgramMenu;
    this.messagesButton = messagesButton;
    this.notificationCounter = notificationCounter;
    this.actionBarTitle = actionBarTitle;
    this.createGroupAction = createGroupAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view equal to the layout root. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewActionBarBack;
      ImageView imageViewActionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarBack == null) {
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

      // With the three image ids present but this one absent, the exception names
      // textViewActionBarMessages even if the counter, title and create-group ids are also
      // missing.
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

      id = R.id.textViewActionBarTitle;
      // Typed as AppCompatTextView, so a view under this id that is not an AppCompatTextView fails
      // the implicit cast with ClassCastException.
      AppCompatTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarListImageViewActionCreateGroup;
      ImageView createGroupAction = ViewBindings.findChildViewById(rootView, id);
      if (createGroupAction == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is the last check; all seven children have been found by
      // this point.
      return new ViewToolbarListBinding((RelativeLayout) rootView, imageViewActionBarBack,
          imageViewActionBarNotification, imageViewActionBarProgramMenu, messagesButton,
          notificationCounter, actionBarTitle, createGroupAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
