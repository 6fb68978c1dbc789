/*
 * Gives typed access to the views of the activity_main layout. Inflation reads the layout
 * detached, adds it to the given parent only when asked, then hands the root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names that resource. The root ConstraintLayout is reachable through
 * both getRoot and the container field. contentHome is itself a binding, built over an included
 * child view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeViewBinding contentHome;

  @NonNull
  public final ExpandableLayout expandableLayoutSearchSuggestions;

  /**
   * Same object as the root: bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerViewSearchSuggestions;

  @NonNull
  public final SearchView searchViewMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull HomeViewBinding contentHome,
      @NonNull ExpandableLayout expandableLayoutSearchSuggestions, @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerViewSearchSuggestions, @NonNull SearchView searchViewMain) {
    this.rootView = rootView;
    this.contentHome = contentHome;
    this.expandableLayoutSearchSuggestions = expandableLayoutSearchSuggestions;
    this.container = container;
    this.recyclerViewSearchSuggestions = recyclerViewSearchSuggestions;
    this.searchViewMain = searchViewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no parent layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because LayoutInflater returns the parent instead of the
    // layout root when attaching, and bind needs the root; parent is still passed so its layout
    // params apply.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentHome;
      View contentHome = ViewBindings.findChildViewById(rootView, id);
      if (contentHome == null) {
        break missingId;
      }
      // The nested bind runs its own checks and may throw for a view missing inside the included
      // layout.
      HomeViewBinding binding_contentHome = HomeViewBinding.bind(contentHome);

      id = R.id.expandableLayoutSearchSuggestions;
      ExpandableLayout expandableLayoutSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutSearchSuggestions == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recyclerViewSearchSuggestions;
      RecyclerView recyclerViewSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.searchViewMain;
      SearchView searchViewMain = ViewBindings.findChildViewById(rootView, id);
      if (searchViewMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_contentHome,
          expandableLayoutSearchSuggestions, container, recyclerViewSearchSuggestions, searchViewMain);
    }
    // id still holds the last value assigned, which is the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
