/*
 * Wraps the exhibitor details layout, whose NestedScrollView root holds three buttons, seven
 * LinearLayout containers, a header image and nine text views, and exposes each as a typed public
 * field. inflate creates the tree from R.layout.activity_exhibtor_details and passes its root to
 * bind. bind resolves twenty children by id in the same order as the constructor parameters and
 * builds the object in one call. An absent child aborts binding with a NullPointerException naming
 * the first missing id, so dropping or renaming one of these ids in the layout fails at bind time.
 * The root has two roles: getRoot and scrollView return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class ActivityExhibitorDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance that bind also stores in scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonEvaluate;

  @NonNull
  public final AppCompatButton buttonMyVisits;

  @NonNull
  public final AppCompatButton buttonNotes;

  /**
   * The containers are typed as LinearLayout; a layout that puts another view type under these ids
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout containerAbout;

  @NonNull
  public final LinearLayout containerAddress;

  @NonNull
  public final LinearLayout containerEmail;

  @NonNull
  public final LinearLayout containerFirm;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final LinearLayout containerStand;

  @NonNull
  public final LinearLayout containerWebsite;

  @NonNull
  public final ImageView headerImage;

  /**
   * This is not a child view: bind assigns the root itself here, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textViewAbout;

  @NonNull
  public final AppCompatTextView textViewAddress;

  @NonNull
  public final AppCompatTextView textViewEmail;

  @NonNull
  public final AppCompatTextView textViewFirm;

  @NonNull
  public final AppCompatTextView textViewPhone;

  @NonNull
  public final AppCompatTextView textViewStand;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewType;

  @NonNull
  public final AppCompatTextView textViewWebsite;

  private ActivityExhibitorDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonEvaluate, @NonNull AppCompatButton buttonMyVisits,
      @NonNull AppCompatButton buttonNotes, @NonNull LinearLayout containerAbout,
      @NonNull LinearLayout containerAddress, @NonNull LinearLayout containerEmail,
      @NonNull LinearLayout containerFirm, @NonNull LinearLayout containerPhone,
      @NonNull LinearLayout containerStand, @NonNull LinearLayout containerWebsite,
      @NonNull ImageView headerImage, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textViewAbout, @NonNull AppCompatTextView textViewAddress,
      @NonNull AppCompatTextView textViewEmail, @NonNull AppCompatTextView textViewFirm,
      @NonNull AppCompatTextView textViewPhone, @NonNull AppCompatTextView textViewStand,
      @NonNull AppCompatTextView textViewTitle, @NonNull AppCompatTextView textViewType,
      @NonNull AppCompatTextView textViewWebsite) {
    this.rootView = rootView;
    this.buttonEvaluate = buttonEvaluate;
    this.buttonMyVisits = buttonMyVisits;
    this.buttonNotes = buttonNotes;
    this.containerAbout = containerAbout;
    this.containerAddress = containerAddress;
    this.containerEmail = containerEmail;
    this.containerFirm = containerFirm;
    this.containerPhone = containerPhone;
    this.containerStand = containerStand;
    this.containerWebsite = containerWebsite;
    this.headerImage = headerImage;
    this.scrollView = scrollView;
    this.textViewAbout = textViewAbout;
    this.textViewAddress = textViewAddress;
    this.textViewEmail = textViewEmail;
    this.textViewFirm = textViewFirm;
    this.textViewPhone = textViewPhone;
    this.textViewStand = textViewStand;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
    this.textViewWebsite = textViewWebsite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExhibitorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; parent, when given, only supplies layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.activity_exhibtor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitorDetailsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the exception code
    // with id still set to the lookup that failed.
    missingId: {
      // Lookups run in field order. If buttonNotes and textViewTitle are both missing,
      // buttonEvaluate and buttonMyVisits succeed, buttonNotes fails, the message names
      // buttonNotes, and textViewTitle is never checked.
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

      id = R.id.containerAbout;
      LinearLayout containerAbout = ViewBindings.findChildViewById(rootView, id);
      if (containerAbout == null) {
        break missingId;
      }

      id = R.id.containerAddress;
      LinearLayout containerAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerAddress == null) {
        break missingId;
      }

      id = R.id.containerEmail;
      LinearLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.containerFirm;
      LinearLayout containerFirm = ViewBindings.findChildViewById(rootView, id);
      if (containerFirm == null) {
        break missingId;
      }

      id = R.id.containerPhone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.containerStand;
      LinearLayout containerStand = ViewBindings.findChildViewById(rootView, id);
      if (containerStand == null) {
        break missingId;
      }

      id = R.id.containerWebsite;
      LinearLayout containerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (containerWebsite == null) {
        break missingId;
      }

      // The field is headerImage, but the layout id it depends on is imageViewHeader.
      id = R.id.imageViewHeader;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a NestedScrollView
      // therefore throws ClassCastException only after the eleven lookups above succeed, and a
      // missing view among those eleven is reported first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The nine text views are looked up the same way, and each must exist before construction
      // can proceed.
      id = R.id.textViewAbout;
      AppCompatTextView textViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbout == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      AppCompatTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      AppCompatTextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewFirm;
      AppCompatTextView textViewFirm = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirm == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      AppCompatTextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewStand;
      AppCompatTextView textViewStand = ViewBindings.findChildViewById(rootView, id);
      if (textViewStand == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      AppCompatTextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.textViewWebsite;
      AppCompatTextView textViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebsite == null) {
        break missingId;
      }

      // rootView effectively appears twice: once as the root and once, through scrollView, as a
      // public field.
      return new ActivityExhibitorDetailsBinding((NestedScrollView) rootView, buttonEvaluate,
          buttonMyVisits, buttonNotes, containerAbout, containerAddress, containerEmail,
          containerFirm, containerPhone, containerStand, containerWebsite, headerImage, scrollView,
          textViewAbout, textViewAddress, textViewEmail, textViewFirm, textViewPhone,
          textViewStand, textViewTitle, textViewType, textViewWebsite);
    }
    // The full resource name of id makes the message identify the missing view rather than show a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
