/*
 * Wraps an inflated presentation-item layout, whose root must be a LinearLayout, and keeps direct
 * references to its two buttons and four text views so callers skip repeated id lookups. inflate
 * creates the view tree and hands it to bind. bind resolves each child id in a fixed order, then
 * either builds the immutable binding or throws with the first id it could not find. Each binding
 * holds references into exactly one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class PresentationItemBinding
 * 
 * @brief 'Presentation item' view binding
 */
public final class PresentationItemBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot; it is private so callers reach it only through
   * the interface method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAbstract;

  @NonNull
  public final Button buttonAskQuestion;

  @NonNull
  public final AppCompatTextView textViewFullNameAuthors;

  @NonNull
  public final AppCompatTextView textViewFullNamePresentation;

  @NonNull
  public final AppCompatTextView textViewStartTime;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private PresentationItemBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAbstract,
      @NonNull Button buttonAskQuestion, @NonNull AppCompatTextView textViewFullNameAuthors,
      @NonNull AppCompatTextView textViewFullNamePresentation,
      @NonNull AppCompatTextView textViewStartTime, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAbstract = buttonAbstract;
    this.buttonAskQuestion = buttonAskQuestion;
    this.textViewFullNameAuthors = textViewFullNameAuthors;
    this.textViewFullNamePresentation = textViewFullNamePresentation;
    this.textViewStartTime = textViewStartTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item layout and binds it. When attachToParent is true, parent must not be null,
   * because addView is called on it directly.
   */
  @NonNull
  public static PresentationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the inflated root instead of
    // the parent while still using the parent for layout parameters.
    View root = inflater.inflate(R.layout.item_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six required children below rootView and stops at the first one that is absent.
   * rootView must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static PresentationItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed,
      // and the error message below reports it.
      id = R.id.buttonAbstract;
      Button buttonAbstract = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbstract == null) {
        break missingId;
      }

      id = R.id.buttonAskQuestion;
      Button buttonAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskQuestion == null) {
        break missingId;
      }

      id = R.id.textViewFullNameAuthors;
      AppCompatTextView textViewFullNameAuthors = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullNameAuthors == null) {
        break missingId;
      }

      id = R.id.textViewFullNamePresentation;
      AppCompatTextView textViewFullNamePresentation = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullNamePresentation == null) {
        break missingId;
      }

      id = R.id.textViewStartTime;
      AppCompatTextView textViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new PresentationItemBinding((LinearLayout) rootView, buttonAbstract, buttonAskQuestion,
          textViewFullNameAuthors, textViewFullNamePresentation, textViewStartTime,
          textViewTitle);
    }
    // Turns the failed numeric id into its full resource name, so a layout missing only
    // buttonAskQuestion yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
