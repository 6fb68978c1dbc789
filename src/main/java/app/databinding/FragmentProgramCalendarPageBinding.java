/*
 * Wraps fragment_program_calendar_page, whose whole layout is a CalendarView, so no child lookups
 * are made. bind only checks for null and casts the root, and calendarView and getRoot return the
 * same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.ui.widgets.CalendarView;

public final class FragmentProgramCalendarPageBinding implements ViewBinding {
  @NonNull
  private final CalendarView rootView;

  @NonNull
  public final CalendarView calendarView;

  private FragmentProgramCalendarPageBinding(@NonNull CalendarView rootView,
      @NonNull CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramCalendarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the CalendarView itself; parent only supplies layout params
    // unless attachToParent adds the view to it.
    View root = inflater.inflate(R.layout.fragment_program_calendar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramCalendarPageBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CalendarView throws ClassCastException.
    CalendarView calendarView = (CalendarView) rootView;

    return new FragmentProgramCalendarPageBinding((CalendarView) rootView, calendarView);
  }
}
