/*
 * Gives typed access to the activity_networking layout, a RelativeLayout root with eight required
 * children: a navigation container, two image views, a message container, two text views, a pager
 * and a switch. None of them is a nested binding, so bind performs eight plain lookups against the
 * root in declaration order and wraps the results. The first child not found ends the lookups and
 * is reported by resource name in a NullPointerException. The inflate overloads create the layout
 * detached, add it to a parent only when asked, then defer to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ActivityNetworkingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; no public field refers to the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout networkingContainerNavigation;

  @NonNull
  public final ImageView networkingImageViewContacts;

  @NonNull
  public final ImageView networkingImageViewConversations;

  @NonNull
  public final RelativeLayout networkingMessageContainer;

  @NonNull
  public final TextView networkingTextViewDisabledNetworking;

  @NonNull
  public final TextView networkingTextViewUnreadMessagesCounter;

  @NonNull
  public final ViewPager networkingViewPager;

  @NonNull
  public final SwitchCompat switchNetworkAbility;

  /**
   * Arguments are positional; the two ImageViews and the two TextViews share types, so swapping
   * either pair still compiles and would bind each field to the other's view.
   */
  private ActivityNetworkingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout networkingContainerNavigation,
      @NonNull ImageView networkingImageViewContacts,
      @NonNull ImageView networkingImageViewConversations,
      @NonNull RelativeLayout networkingMessageContainer,
      @NonNull TextView networkingTextViewDisabledNetworking,
      @NonNull TextView networkingTextViewUnreadMessagesCounter,
      @NonNull ViewPager networkingViewPager, @NonNull SwitchCompat switchNetworkAbility) {
    this.rootView = rootView;
    this.networkingContainerNavigation = networkingContainerNavigation;
    this.networkingImageViewContacts = networkingImageViewContacts;
    this.networkingImageViewConversations = networkingImageViewConversations;
    this.networkingMessageContainer = networkingMessageContainer;
    this.networkingTextViewDisabledNetworking = networkingTextViewDisabledNetworking;
    this.networkingTextViewUnreadMessagesCounter = networkingTextViewUnreadMessagesCounter;
    this.networkingViewPager = networkingViewPager;
    this.switchNetworkAbility = switchNetworkAbility;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params shape the root while keeping the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.activity_networking, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; when several views are absent, only the first missing one here
      // is named.
      id = R.id.networkingContainerNavigation;
      LinearLayout networkingContainerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (networkingContainerNavigation == null) {
        break missingId;
      }

      id = R.id.networkingImageViewContacts;
      ImageView networkingImageViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (networkingImageViewContacts == null) {
        break missingId;
      }

      id = R.id.networkingImageViewConversations;
      ImageView networkingImageViewConversations = ViewBindings.findChildViewById(rootView, id);
      if (networkingImageViewConversations == null) {
        break missingId;
      }

      id = R.id.networkingMessageContainer;
      RelativeLayout networkingMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkingMessageContainer == null) {
        break missingId;
      }

      id = R.id.networkingTextViewDisabledNetworking;
      TextView networkingTextViewDisabledNetworking = ViewBindings.findChildViewById(rootView, id);
      if (networkingTextViewDisabledNetworking == null) {
        break missingId;
      }

      id = R.id.networkingTextViewUnreadMessagesCounter;
      // ViewBindings.findChildViewById searches below the root, skipping the root's own id.
      TextView networkingTextViewUnreadMessagesCounter = ViewBindings.findChildViewById(rootView, id);
      if (networkingTextViewUnreadMessagesCounter == null) {
        break missingId;
      }

      id = R.id.networkingViewPager;
      ViewPager networkingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (networkingViewPager == null) {
        break missingId;
      }

      id = R.id.switchNetworkAbility;
      SwitchCompat switchNetworkAbility = ViewBindings.findChildViewById(rootView, id);
      if (switchNetworkAbility == null) {
        break missingId;
      }

      // Argument order mirrors the constructor signature; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityNetworkingBinding((RelativeLayout) rootView,
          networkingContainerNavigation, networkingImageViewContacts,
          networkingImageViewConversations, networkingMessageContainer,
          networkingTextViewDisabledNetworking, networkingTextViewUnreadMessagesCounter,
          networkingViewPager, switchNetworkAbility);
    }
    // Reached only through break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
