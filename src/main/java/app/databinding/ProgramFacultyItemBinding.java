/*
 * Binds the faculty-item layout, rooted at a LinearLayout, to its city, full-name and position
 * text views. inflate inflates without attaching, adds the root to parent only on request, and
 * then calls bind. bind finds the three text views in that order and either builds the binding or
 * throws naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class ProgramFacultyItemBinding
 * 
 * @brief 'Program faculty item' view binding
 */
public final class ProgramFacultyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewCity;

  @NonNull
  public final AppCompatTextView textViewFullName;

  @NonNull
  public final AppCompatTextView textViewPosition;

  private ProgramFacultyItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewCity, @NonNull AppCompatTextView textViewFullName,
      @NonNull AppCompatTextView textViewPosition) {
    this.rootView = rootView;
    this.textViewCity = textViewCity;
    this.textViewFullName = textViewFullName;
    this.textViewPosition = textViewPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent and an attach flag. parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static ProgramFacultyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program_faculty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor call casts the root to LinearLayout, so any other root type throws
   * ClassCastException, but only after all three lookups succeed.
   */
  @NonNull
  public static ProgramFacultyItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, a missing textViewPosition leaves id set to
      // that id when the break jumps to the error path.
      id = R.id.textViewCity;
      AppCompatTextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textViewFullName;
      AppCompatTextView textViewFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullName == null) {
        break missingId;
      }

      id = R.id.textViewPosition;
      AppCompatTextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      // The argument order follows the private constructor's parameter order, not the lookup order
      // alone; both happen to list city, full name, then position.
      return new ProgramFacultyItemBinding((LinearLayout) rootView, textViewCity, textViewFullName,
          textViewPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
