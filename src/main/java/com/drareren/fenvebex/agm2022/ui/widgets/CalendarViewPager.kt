package com.drareren.fenvebex.agm2022.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the programme grid, one [CalendarView] per day. It does not page on swipes, so
 * the calendar can scroll sideways through its rooms; the days change through the tabs.
 */
class CalendarViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Never intercepting leaves horizontal drags to the CalendarView inside; the tabs still change
     * pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
