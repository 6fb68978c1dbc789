/*
 * Inflates or binds the detail toolbar: a RelativeLayout root with four ImageViews, two
 * FrameLayouts, a TextView counter and an AppCompatTextView title. bind walks the eight ids in
 * field order, stops at the first lookup that returns null and throws a NullPointerException
 * naming that id. Only when every lookup succeeds does it cast the root and build the holder.
 * Fields keep the types bind requests, so textViewActionBarMessages and textViewActionBarQR are
 * FrameLayouts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drareren.fenvebex.agm2022.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewToolbarDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageViewActionBarBack;

  /**
   * Filled from R.id.imageView_action_bar_code. Unlike the other fields, the id's spelling does
   * not match the field name.
   */
  public final ImageView imageViewActionBarCode;

  public final ImageView imageViewActionBarNotification;

  public final ImageView imageViewActionBarShare;

  /**
   * Declared as a FrameLayout, and bind looks it up with that type; the same holds for
   * textViewActionBarQR.
   */
  public final FrameLayout textViewActionBarMessages;

  public final TextView textViewActionBarNotificationCounter;

  public final FrameLayout textViewActionBarQR;

  public final AppCompatTextView textViewActionBarTitle;

  private ViewToolbarDetailBinding(RelativeLayout rootView,
      ImageView imageViewActionBarBack, ImageView imageViewActionBarCode,
      ImageView imageViewActionBarNotification,
      ImageView imageViewActionBarShare,
      FrameLayout textViewActionBarMessages,
      TextView textViewActionBarNotificationCounter,
      FrameLayout textViewActionBarQR,
      AppCompatTextView textViewActionBarTitle) {
    this.rootView = rootView;
    this.imageViewActionBarBack = imageViewActionBarBack;
    this.imageViewActionBarCode = imageViewActionBarCode;
    this.imageViewActionBarNotification = imageViewActionBarNotification;
    this.imageViewActionBarShare = imageViewActionBarShare;
    this.textViewActionBarMessages = textViewActionBarMessages;
    this.textViewActionBarNotificationCounter = textViewActionBarNotificationCounter;
    this.textViewActionBarQR = textViewActionBarQR;
    this.textViewActionBarTitle = textViewActionBarTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewToolbarDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewToolbarDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params only. When attachToParent is true the root is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_toolbar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewToolbarDetailBinding bind(View rootView) {
    int id;
    // Lookups run back, code, notification, share, messages, counter, QR, title. A null result
    // jumps to the throw with id still set, so with both share and title absent the error names
    // imageViewActionBarShare.
    missingId: {
      id = R.id.imageViewActionBarBack;
      ImageView imageViewActionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarBack == null) {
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

      id = R.id.imageViewActionBarShare;
      ImageView imageViewActionBarShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionBarShare == null) {
        break missingId;
      }

      id = R.id.textViewActionBarMessages;
      FrameLayout textViewActionBarMessages = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarMessages == null) {
        break missingId;
      }

      id = R.id.textViewActionBarNotificationCounter;
      TextView textViewActionBarNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarNotificationCounter == null) {
        break missingId;
      }

      id = R.id.textViewActionBarQR;
      FrameLayout textViewActionBarQR = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarQR == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      AppCompatTextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight children were found, so a root of
      // another type fails with ClassCastException instead of the missing-id error.
      return new ViewToolbarDetailBinding((RelativeLayout) rootView, imageViewActionBarBack,
          imageViewActionBarCode, imageViewActionBarNotification, imageViewActionBarShare,
          textViewActionBarMessages, textViewActionBarNotificationCounter, textViewActionBarQR,
          textViewActionBarTitle);
    }
    // Every failed lookup ends here. id names whichever view was missing, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
