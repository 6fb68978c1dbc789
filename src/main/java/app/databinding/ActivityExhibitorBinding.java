/*
 * Wraps the activity_exhibitor layout, whose root is a LinearLayout, and exposes the bottom
 * navigation, footer image, list, search field and swipe-refresh container as typed fields.
 * inflate creates the view tree and passes its root to bind. bind checks each required child in a
 * fixed order and stops at the first one that is missing, so the exception names only that id. The
 * bottom navigation child is not kept as a raw view: it is passed to BottomNavFullBinding.bind,
 * and that result is stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView;

public final class ActivityExhibitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the child with id bottom_nav_full, not the child view itself.
   */
  @NonNull
  public final BottomNavFullBinding bottomNav;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityExhibitorBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavFullBinding bottomNav, @NonNull ImageView footerImage,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.footerImage = footerImage;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExhibitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the optional attach below adds it to parent
    // afterwards.
    View root = inflater.inflate(R.layout.activity_exhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_nav_full;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // This nested bind runs as soon as the navigation child is found, before any of the
      // remaining lookups below.
      BottomNavFullBinding bindingBottomNav = BottomNavFullBinding.bind(bottomNav);

      // Each id is assigned before its lookup so that, after a break, id still names the view that
      // failed. If both imageViewFooter and searchViewExhibitors are missing, the message reports
      // imageViewFooter because it is checked first.
      id = R.id.imageViewFooter;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewExhibitor;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchViewExhibitors;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshExhibitor;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view exception.
      return new ActivityExhibitorBinding((LinearLayout) rootView, bindingBottomNav, footerImage,
          recyclerView, searchView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
