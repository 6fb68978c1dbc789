/*
 * Inflates or binds the verification screen from layout activity_verification. Its root is a
 * RelativeLayout holding two buttons, a code EditText, two LinearLayout groups, a ProgressBar and
 * two TextViews. bind looks up all eight children in a fixed order and builds the holder only when
 * none is null. A missing child stops the search, and the NullPointerException carries the
 * resource name of that child's id. Fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.fenvebex.agm2022.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerificationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button buttonCancel;

  public final Button buttonVerifyCode;

  public final EditText editTextCode;

  public final LinearLayout linearCode;

  public final LinearLayout linearProcess;

  public final ProgressBar progressBar;

  public final TextView textViewError;

  public final TextView textViewMessage;

  private VerificationBinding(RelativeLayout rootView, Button buttonCancel,
      Button buttonVerifyCode, EditText editTextCode,
      LinearLayout linearCode, LinearLayout linearProcess,
      ProgressBar progressBar, TextView textViewError,
      TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonVerifyCode = buttonVerifyCode;
    this.editTextCode = editTextCode;
    this.linearCode = linearCode;
    this.linearProcess = linearProcess;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
    this.textViewMessage = textViewMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params to the inflater. The root is attached here when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerificationBinding bind(View rootView) {
    int id;
    // With eight lookups in sequence, the reported id is the earliest absent one. If progressBar
    // and textViewMessage are both missing, id stops at R.id.progressBar and that name is thrown.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonVerifyCode;
      Button buttonVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyCode == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.linearCode;
      LinearLayout linearCode = ViewBindings.findChildViewById(rootView, id);
      if (linearCode == null) {
        break missingId;
      }

      id = R.id.linearProcess;
      LinearLayout linearProcess = ViewBindings.findChildViewById(rootView, id);
      if (linearProcess == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded, so a wrong root type shows up as a
      // ClassCastException rather than as a missing id.
      return new VerificationBinding((RelativeLayout) rootView, buttonCancel, buttonVerifyCode,
          editTextCode, linearCode, linearProcess, progressBar, textViewError, textViewMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
