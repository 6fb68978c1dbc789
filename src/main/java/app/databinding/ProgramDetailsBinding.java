/*
 * Binds the program-details screen layout, rooted at a NestedScrollView, to twenty-seven typed
 * fields: action buttons, section containers, a guideline, a header image, two RecyclerViews and
 * the session text views. The one-argument inflate serves callers with no parent, and the
 * three-argument form inflates and optionally attaches; both end in bind. bind resolves twenty-six
 * children by id in declaration order, takes the scroll view from the root itself, and then
 * constructs the immutable binding. The first missing id aborts binding with a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class ProgramDetailsBinding
 * 
 * @brief 'Program details' activity view binding
 */
public final class ProgramDetailsBinding implements ViewBinding {
  /**
   * Same object as scrollView. getRoot exposes it with the NestedScrollView type, so callers need
   * no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonEvaluate;

  @NonNull
  public final AppCompatButton buttonInteract;

  @NonNull
  public final AppCompatButton buttonModerator;

  @NonNull
  public final AppCompatButton buttonMyVisits;

  @NonNull
  public final AppCompatButton buttonNotes;

  @NonNull
  public final AppCompatButton buttonSurvey;

  @NonNull
  public final LinearLayout containerChairmen;

  @NonNull
  public final LinearLayout containerDate;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final FrameLayout containerInteract;

  @NonNull
  public final FrameLayout containerModerator;

  @NonNull
  public final LinearLayout containerPresentation;

  @NonNull
  public final LinearLayout containerRoom;

  @NonNull
  public final FrameLayout containerSurvey;

  /**
   * A ConstraintLayout guideline, bound like any visible child, so removing it from the layout
   * makes bind fail.
   */
  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final RecyclerView recyclerViewChairmen;

  @NonNull
  public final RecyclerView recyclerViewPresentation;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewChairmenHeader;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewDetails;

  @NonNull
  public final AppCompatTextView textViewRoom;

  @NonNull
  public final AppCompatTextView textViewSessionDescription;

  @NonNull
  public final AppCompatTextView textViewSessionTag;

  @NonNull
  public final AppCompatTextView textViewTime;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private ProgramDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonEvaluate, @NonNull AppCompatButton buttonInteract,
      @NonNull AppCompatButton buttonModerator, @NonNull AppCompatButton buttonMyVisits,
      @NonNull AppCompatButton buttonNotes, @NonNull AppCompatButton buttonSurvey,
      @NonNull LinearLayout containerChairmen, @NonNull LinearLayout containerDate,
      @NonNull LinearLayout containerDetails, @NonNull FrameLayout containerInteract,
      @NonNull FrameLayout containerModerator, @NonNull LinearLayout containerPresentation,
      @NonNull LinearLayout containerRoom, @NonNull FrameLayout containerSurvey,
      @NonNull Guideline guideVertical, @NonNull ImageView imageViewHeader,
      @NonNull RecyclerView recyclerViewChairmen,
      @NonNull RecyclerView recyclerViewPresentation, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewChairmenHeader, @NonNull AppCompatTextView textViewDate,
      @NonNull AppCompatTextView textViewDetails, @NonNull AppCompatTextView textViewRoom,
      @NonNull AppCompatTextView textViewSessionDescription,
      @NonNull AppCompatTextView textViewSessionTag, @NonNull AppCompatTextView textViewTime,
      @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEvaluate = buttonEvaluate;
    this.buttonInteract = buttonInteract;
    this.buttonModerator = buttonModerator;
    this.buttonMyVisits = buttonMyVisits;
    this.buttonNotes = buttonNotes;
    this.buttonSurvey = buttonSurvey;
    this.containerChairmen = containerChairmen;
    this.containerDate = containerDate;
    this.containerDetails = containerDetails;
    this.containerInteract = containerInteract;
    this.containerModerator = containerModerator;
    this.containerPresentation = containerPresentation;
    this.containerRoom = containerRoom;
    this.containerSurvey = containerSurvey;
    this.guideVertical = guideVertical;
    this.imageViewHeader = imageViewHeader;
    this.recyclerViewChairmen = recyclerViewChairmen;
    this.recyclerViewPresentation = recyclerViewPresentation;
    this.scrollView = scrollView;
    this.textViewChairmenHeader = textViewChairmenHeader;
    this.textViewDate = textViewDate;
    this.textViewDetails = textViewDetails;
    this.textViewRoom = textViewRoom;
    this.textViewSessionDescription = textViewSessionDescription;
    this.textViewSessionTag = textViewSessionTag;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static ProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the new root rather than the parent; attaching is done
    // explicitly below, and only on request.
    View root = inflater.inflate(R.layout.activity_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. It throws ClassCastException if
   * rootView is not a NestedScrollView, or if a found view's class does not match the type of the
   * variable it is assigned to.
   */
  @NonNull
  public static ProgramDetailsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    // On a full pass the block ends in the return statement, so the error path after it is reached
    // only through a break.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For a
      // layout lacking both buttonNotes and textViewTitle, the message names buttonNotes.
      id = R.id.buttonEvaluate;
      AppCompatButton buttonEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluate == null) {
        break missingId;
      }

      id = R.id.buttonInteract;
      AppCompatButton buttonInteract = ViewBindings.findChildViewById(rootView, id);
      if (buttonInteract == null) {
        break missingId;
      }

      id = R.id.buttonModerator;
      AppCompatButton buttonModerator = ViewBindings.findChildViewById(rootView, id);
      if (buttonModerator == null) {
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

      id = R.id.buttonSurvey;
      AppCompatButton buttonSurvey = ViewBindings.findChildViewById(rootView, id);
      if (buttonSurvey == null) {
        break missingId;
      }

      // The eight container lookups below mix LinearLayout and FrameLayout. Each field type must
      // match the layout element's class, because the generic lookup returns whatever view carries
      // the id.
      id = R.id.containerChairmen;
      LinearLayout containerChairmen = ViewBindings.findChildViewById(rootView, id);
      if (containerChairmen == null) {
        break missingId;
      }

      id = R.id.containerDate;
      LinearLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.containerDetails;
      LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.containerInteract;
      FrameLayout containerInteract = ViewBindings.findChildViewById(rootView, id);
      if (containerInteract == null) {
        break missingId;
      }

      id = R.id.containerModerator;
      FrameLayout containerModerator = ViewBindings.findChildViewById(rootView, id);
      if (containerModerator == null) {
        break missingId;
      }

      id = R.id.containerPresentation;
      LinearLayout containerPresentation = ViewBindings.findChildViewById(rootView, id);
      if (containerPresentation == null) {
        break missingId;
      }

      id = R.id.containerRoom;
      LinearLayout containerRoom = ViewBindings.findChildViewById(rootView, id);
      if (containerRoom == null) {
        break missingId;
      }

      id = R.id.containerSurvey;
      FrameLayout containerSurvey = ViewBindings.findChildViewById(rootView, id);
      if (containerSurvey == null) {
        break missingId;
      }

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      // Only the RecyclerView widgets are located here; bind sets no adapter or layout manager on
      // them.
      id = R.id.recyclerViewChairmen;
      RecyclerView recyclerViewChairmen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChairmen == null) {
        break missingId;
      }

      id = R.id.recyclerViewPresentation;
      RecyclerView recyclerViewPresentation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPresentation == null) {
        break missingId;
      }

      // The root supplies the scroll view directly. This step has no failure branch, so it never
      // needs to update id.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textViewChairmenHeader;
      TextView textViewChairmenHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewChairmenHeader == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDetails;
      AppCompatTextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewRoom;
      AppCompatTextView textViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoom == null) {
        break missingId;
      }

      id = R.id.textViewSessionDescription;
      AppCompatTextView textViewSessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionDescription == null) {
        break missingId;
      }

      id = R.id.textViewSessionTag;
      AppCompatTextView textViewSessionTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionTag == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      AppCompatTextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed, so every argument is non-null, which
      // matches the @NonNull constructor parameters.
      return new ProgramDetailsBinding((NestedScrollView) rootView, buttonEvaluate, buttonInteract,
          buttonModerator, buttonMyVisits, buttonNotes, buttonSurvey, containerChairmen,
          containerDate, containerDetails, containerInteract, containerModerator,
          containerPresentation, containerRoom, containerSurvey, guideVertical, imageViewHeader,
          recyclerViewChairmen, recyclerViewPresentation, scrollView, textViewChairmenHeader,
          textViewDate, textViewDetails, textViewRoom, textViewSessionDescription, textViewSessionTag,
          textViewTime, textViewTitle);
    }
    // Reads the name through rootView's resources, turning the stored numeric id into readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled as a NullPointerException, whose message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
