/*
 * Wraps the fragment_program_calendar layout, a RelativeLayout root holding a TabLayout and a
 * CalendarViewPager. inflate builds the tree unattached and hands its root to bind. bind looks up
 * the tab layout first and then the pager, and throws naming the first missing id. The constructor
 * takes the pager before the tabs, but that order does not affect which missing id is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.ui.widgets.CalendarViewPager;

public final class FragmentProgramCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarViewPager calendarPager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentProgramCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarViewPager calendarPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; adding to parent happens afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCalendarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked first, so with both views missing the message names tabLayout, not
      // viewPagerCalendar.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerCalendar;
      // The calendarPager field is bound from the layout id viewPagerCalendar.
      CalendarViewPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor: pager first, then tabs.
      return new FragmentProgramCalendarBinding((RelativeLayout) rootView, calendarPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
