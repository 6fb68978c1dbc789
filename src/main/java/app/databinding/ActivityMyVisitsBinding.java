/*
 * Gives typed access to the activity_my_visits layout: a LinearLayout root holding a tab strip, a
 * pager and an included bottom-navigation block. bind looks up the include first and wraps it in
 * BottomNavFullBinding, then finds the tab and pager views. The first absent id, in that order, is
 * reported in a NullPointerException. Inflation attaches to the parent only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drareren.fenvebex.agm2022.R;

public final class ActivityMyVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavFullBinding bottomNavFull;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerMyVisits;

  private ActivityMyVisitsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavFullBinding bottomNavFull, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerMyVisits) {
    this.rootView = rootView;
    this.bottomNavFull = bottomNavFull;
    this.tabLayout = tabLayout;
    this.viewPagerMyVisits = viewPagerMyVisits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVisitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The include is found by its own id, bottom_nav_full, whose spelling differs from the field
      // name.
      id = R.id.bottom_nav_full;
      View bottomNavFull = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavFull == null) {
        break missingId;
      }
      // The included layout's child checks run here, before tabLayout and the pager are looked up.
      BottomNavFullBinding binding_bottomNavFull = BottomNavFullBinding.bind(bottomNavFull);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerMyVisits;
      ViewPager viewPagerMyVisits = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMyVisits == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyVisitsBinding((LinearLayout) rootView, binding_bottomNavFull, tabLayout,
          viewPagerMyVisits);
    }
    // Turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
