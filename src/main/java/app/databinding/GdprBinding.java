/*
 * Wraps the activity_gdpr layout: an accept button, two icon images, a WebView for the privacy
 * content, the privacy-policy container, a ScrollView and three text views, all inside a
 * ConstraintLayout root. inflate builds the tree and gives the root to bind. bind searches for the
 * nine children in field order and returns the binding once all are found. On the first missing
 * one it stops and throws a NullPointerException whose message holds that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class GdprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final AppCompatImageView dropDown;

  @NonNull
  public final AppCompatImageView privacyCheck;

  /**
   * A WebView; what it loads is set by the callers.
   */
  @NonNull
  public final WebView privacyContent;

  @NonNull
  public final LinearLayout privacyPolicy;

  /**
   * A child found by id, unlike bindings whose root doubles as a scroll view. It is not the object
   * getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private GdprBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton acceptButton,
      @NonNull AppCompatImageView dropDown, @NonNull AppCompatImageView privacyCheck,
      @NonNull WebView privacyContent, @NonNull LinearLayout privacyPolicy,
      @NonNull ScrollView scrollView, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.dropDown = dropDown;
    this.privacyCheck = privacyCheck;
    this.privacyContent = privacyContent;
    this.privacyPolicy = privacyPolicy;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers without a parent use this; the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups, each preceded by storing its id. If, for example, text2 were missing, the
    // break would leave id at R.id.text2 and the message would name it.
    missingId: {
      id = R.id.acceptButton;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.dropDown;
      AppCompatImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as privacy_check, map to camel-case fields like
      // privacyCheck. Search the layout for the underscore form.
      id = R.id.privacy_check;
      AppCompatImageView privacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      WebView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The final cast requires a ConstraintLayout root.
      return new GdprBinding((ConstraintLayout) rootView, acceptButton, dropDown, privacyCheck,
          privacyContent, privacyPolicy, scrollView, text1, text2, text3);
    }
    // Only a break reaches this line, and id then holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
