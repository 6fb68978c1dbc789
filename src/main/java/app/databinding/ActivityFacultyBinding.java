/*
 * Wraps the activity_faculty layout, whose root is a LinearLayout, and exposes the bottom
 * navigation binding, list, search field and swipe-refresh container. inflate builds the tree and
 * passes its root to bind, which checks four children in order and throws on the first one that is
 * absent. The child found under bottom_nav_full is passed to BottomNavFullBinding.bind, and that
 * result, not the raw view, is stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView;

public final class ActivityFacultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavFullBinding bottomNav;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityFacultyBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavFullBinding bottomNav, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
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
  public static ActivityFacultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching to parent, when requested, is done
    // separately by addView.
    View root = inflater.inflate(R.layout.activity_faculty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacultyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_nav_full;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      BottomNavFullBinding bindingBottomNav = BottomNavFullBinding.bind(bottomNav);

      // Checked only after the bottom navigation binding is made. If both recyclerViewFaculty and
      // swipeRefreshFaculty are missing, the message names recyclerViewFaculty.
      id = R.id.recyclerViewFaculty;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchViewFaculty;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshFaculty;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Here the SwipeRefreshLayout is a child found by id, and only the root is cast, to
      // LinearLayout; a root of another type throws ClassCastException.
      return new ActivityFacultyBinding((LinearLayout) rootView, bindingBottomNav, recyclerView,
          searchView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
