/*
 * Wraps the activity_login layout: username and password inputs, a login button, a header image,
 * three LinearLayouts for the form and login states, a progress bar and three message text views.
 * The root is a RelativeLayout that also fills contentLayout. inflate builds the tree and hands
 * the root to bind. bind resolves the children in field order and returns the binding only once
 * all are found. Otherwise it throws, naming the first id that was absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUsername;

  /**
   * Filled from the layout id imageView3, not from an id called image. The field name and the
   * layout id must be kept paired by hand.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearForm;

  @NonNull
  public final LinearLayout linearLoginForm;

  @NonNull
  public final LinearLayout linearLoginProcess;

  /**
   * The same object as getRoot(); it is taken from the root, not found as a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final TextView textViewLoginContinue;

  @NonNull
  public final TextView textViewLoginError;

  @NonNull
  public final TextView textViewLoginMessage;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton buttonLogin,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUsername,
      @NonNull ImageView image, @NonNull LinearLayout linearForm,
      @NonNull LinearLayout linearLoginForm, @NonNull LinearLayout linearLoginProcess,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBarLogin,
      @NonNull TextView textViewLoginContinue, @NonNull TextView textViewLoginError,
      @NonNull TextView textViewLoginMessage) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.image = image;
    this.linearForm = linearForm;
    this.linearLoginForm = linearLoginForm;
    this.linearLoginProcess = linearLoginProcess;
    this.contentLayout = contentLayout;
    this.progressBarLogin = progressBarLogin;
    this.textViewLoginContinue = textViewLoginContinue;
    this.textViewLoginError = textViewLoginError;
    this.textViewLoginMessage = textViewLoginMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout parameters are applied and no attaching happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that the returned view is the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups, each storing its id first. A break at any of them leaves id pointing at that
    // view for the message after the block.
    missingId: {
      id = R.id.buttonLogin;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      // The lookup uses imageView3 while the local and field are named image, so the error for
      // this view reports imageView3.
      id = R.id.imageView3;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // linear_form, with an underscore, becomes linearForm. It is a separate id from
      // linearLoginForm, found by its own lookup.
      id = R.id.linear_form;
      LinearLayout linearForm = ViewBindings.findChildViewById(rootView, id);
      if (linearForm == null) {
        break missingId;
      }

      id = R.id.linearLoginForm;
      LinearLayout linearLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginForm == null) {
        break missingId;
      }

      id = R.id.linearLoginProcess;
      LinearLayout linearLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginProcess == null) {
        break missingId;
      }

      // No lookup and no id update: the root is reused as contentLayout. A later break still
      // reports the last id actually searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.progressBarLogin;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.textViewLoginContinue;
      TextView textViewLoginContinue = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginContinue == null) {
        break missingId;
      }

      id = R.id.textViewLoginError;
      TextView textViewLoginError = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginError == null) {
        break missingId;
      }

      id = R.id.textViewLoginMessage;
      TextView textViewLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginMessage == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and contentLayout end up the same object.
      // The cast throws ClassCastException for a non-RelativeLayout root.
      return new LoginBinding((RelativeLayout) rootView, buttonLogin, editTextPassword,
          editTextUsername, image, linearForm, linearLoginForm, linearLoginProcess, contentLayout,
          progressBarLogin, textViewLoginContinue, textViewLoginError, textViewLoginMessage);
    }
    // Reached only by a break; the resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
