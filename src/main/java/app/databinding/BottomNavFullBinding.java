/*
 * Inflates or binds the bottom navigation bar: a LinearLayout root holding five AppCompatButton
 * children. bind looks up the buttons by id one after another and returns a holder only when all
 * five are present. The first missing button ends the search and is named in the thrown
 * NullPointerException. The layout field is not looked up; it is the root itself, so layout and
 * getRoot return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.drareren.fenvebex.agm2022.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomNavFullBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton buttonBottomNavExhibitors;

  public final AppCompatButton buttonBottomNavHome;

  public final AppCompatButton buttonBottomNavMyVisits;

  public final AppCompatButton buttonBottomNavPrograms;

  public final AppCompatButton buttonBottomNavSpeaker;

  /**
   * Same object as rootView; bind takes both from the one view passed in.
   */
  public final LinearLayout layout;

  private BottomNavFullBinding(LinearLayout rootView,
      AppCompatButton buttonBottomNavExhibitors,
      AppCompatButton buttonBottomNavHome,
      AppCompatButton buttonBottomNavMyVisits,
      AppCompatButton buttonBottomNavPrograms,
      AppCompatButton buttonBottomNavSpeaker, LinearLayout layout) {
    this.rootView = rootView;
    this.buttonBottomNavExhibitors = buttonBottomNavExhibitors;
    this.buttonBottomNavHome = buttonBottomNavHome;
    this.buttonBottomNavMyVisits = buttonBottomNavMyVisits;
    this.buttonBottomNavPrograms = buttonBottomNavPrograms;
    this.buttonBottomNavSpeaker = buttonBottomNavSpeaker;
    this.layout = layout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomNavFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomNavFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets its layout params from it. Adding to parent happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_nav_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomNavFullBinding bind(View rootView) {
    int id;
    // The lookup order is exhibitors, home, my visits, programs, speaker. If home and speaker are
    // both absent, id stops at buttonBottomNavHome and that name is reported.
    missingId: {
      id = R.id.buttonBottomNavExhibitors;
      AppCompatButton buttonBottomNavExhibitors = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomNavExhibitors == null) {
        break missingId;
      }

      id = R.id.buttonBottomNavHome;
      AppCompatButton buttonBottomNavHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomNavHome == null) {
        break missingId;
      }

      id = R.id.buttonBottomNavMyVisits;
      AppCompatButton buttonBottomNavMyVisits = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomNavMyVisits == null) {
        break missingId;
      }

      id = R.id.buttonBottomNavPrograms;
      AppCompatButton buttonBottomNavPrograms = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomNavPrograms == null) {
        break missingId;
      }

      id = R.id.buttonBottomNavSpeaker;
      AppCompatButton buttonBottomNavSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomNavSpeaker == null) {
        break missingId;
      }

      // This comes after all button lookups, so a root that is not a LinearLayout fails this cast
      // only once every button has been found.
      LinearLayout layout = (LinearLayout) rootView;

      return new BottomNavFullBinding((LinearLayout) rootView, buttonBottomNavExhibitors,
          buttonBottomNavHome, buttonBottomNavMyVisits, buttonBottomNavPrograms,
          buttonBottomNavSpeaker, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
