/*
 * Wraps the activity_faculty_details layout: three action buttons, program and short-bio
 * containers, a round header image, a program RecyclerView and two text views, all under a
 * NestedScrollView root. inflate builds the tree and bind resolves each child by id in field
 * order. bind throws on the first one missing, naming it by resource name. The root also fills the
 * scrollView field, so that field and getRoot() refer to one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FacultyDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonEvaluate;

  @NonNull
  public final AppCompatButton buttonMyVisits;

  @NonNull
  public final AppCompatButton buttonNotes;

  @NonNull
  public final LinearLayout containerProgram;

  @NonNull
  public final LinearLayout containerShortBio;

  @NonNull
  public final CircleImageView imageViewHeader;

  @NonNull
  public final RecyclerView recyclerViewProgram;

  /**
   * The same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewShortBio;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private FacultyDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonEvaluate, @NonNull AppCompatButton buttonMyVisits,
      @NonNull AppCompatButton buttonNotes, @NonNull LinearLayout containerProgram,
      @NonNull LinearLayout containerShortBio, @NonNull CircleImageView imageViewHeader,
      @NonNull RecyclerView recyclerViewProgram, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textViewShortBio, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEvaluate = buttonEvaluate;
    this.buttonMyVisits = buttonMyVisits;
    this.buttonNotes = buttonNotes;
    this.containerProgram = containerProgram;
    this.containerShortBio = containerShortBio;
    this.imageViewHeader = imageViewHeader;
    this.recyclerViewProgram = recyclerViewProgram;
    this.scrollView = scrollView;
    this.textViewShortBio = textViewShortBio;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: no parent layout parameters are applied and nothing is attached,
   * so the caller places the returned root itself.
   */
  @NonNull
  public static FacultyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacultyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attachToParent is true, so the view returned
    // here is always the layout root.
    View root = inflater.inflate(R.layout.activity_faculty_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacultyDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The failure path reads id after a break, so each lookup must set id first, or the error
    // would name the previous view.
    missingId: {
      id = R.id.buttonEvaluate;
      AppCompatButton buttonEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluate == null) {
        break missingId;
      }

      id = R.id.buttonMyVisits;
      AppCompatButton buttonMyVisits = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyVisits == null) {
        break missingId;
      }

      id = R.id.buttonNotes;
      AppCompatButton buttonNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotes == null) {
        break missingId;
      }

      id = R.id.containerProgram;
      LinearLayout containerProgram = ViewBindings.findChildViewById(rootView, id);
      if (containerProgram == null) {
        break missingId;
      }

      id = R.id.containerShortBio;
      LinearLayout containerShortBio = ViewBindings.findChildViewById(rootView, id);
      if (containerShortBio == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      // A CircleImageView is found like any other view. If the layout declares a different type
      // under this id, the assignment throws ClassCastException rather than taking the null path.
      CircleImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewProgram;
      RecyclerView recyclerViewProgram = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgram == null) {
        break missingId;
      }

      // No lookup and no id change here: the root itself becomes scrollView. A break after this
      // point still reports the last id actually searched.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textViewShortBio;
      AppCompatTextView textViewShortBio = ViewBindings.findChildViewById(rootView, id);
      if (textViewShortBio == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and scrollView end
      // up identical.
      return new FacultyDetailsBinding((NestedScrollView) rootView, buttonEvaluate, buttonMyVisits,
          buttonNotes, containerProgram, containerShortBio, imageViewHeader, recyclerViewProgram,
          scrollView, textViewShortBio, textViewTitle);
    }
    // Reached only when a lookup returned null. Here id holds the id of that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
