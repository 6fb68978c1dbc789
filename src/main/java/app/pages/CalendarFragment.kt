/*
 * Shows a list of sessions as events in a calendar widget, with one header column per room.
 * Sessions arrive through the fragment arguments, stored by newInstance under the simple class
 * name of Session2. setSessions sorts them by location order, fits the visible time range, and
 * turns them into events, morning ones first. It then sets room headers and scrolls back to the
 * start. The view binding exists only between onCreateView and onDestroyView, so every method that
 * touches the calendar must run inside that window. Colours from the host activity's settings
 * observer restyle the header and today cells.
 */
package app.pages

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.FragmentProgramCalendarPageBinding
import app.dialogs.DateFormatter
import app.dialogs.Navigator
import app.model.Session2
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.activities.ProgramActivity
import com.drareren.fenvebex.agm2022.ui.widgets.CalendarView

class CalendarFragment : Fragment() {
    /**
     * compareValues ranks null before any value, so sessions with no location, or no order, sort
     * first.
     */
    private class SessionOrderComparator : Comparator<Session2> {
        override fun compare(left: Session2, right: Session2): Int {
            return compareValues(left.mapLocation?.order, right.mapLocation?.order)
        }
    }

    private var binding: FragmentProgramCalendarPageBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val requireBinding: FragmentProgramCalendarPageBinding get() = binding!!

    /**
     * Reads minuteOfDay from the parsed time; a null parse result throws NullPointerException.
     */
    private fun minuteOf(time: String?): Int = DateFormatter
        .parse(time, DateFormatter.DatePattern.HH_mm)!!
        .minuteOfDay

    /**
     * Returns null if the title, either parsed date or the location is missing, and buildEvents
     * then drops that session. Each date is parsed from the session's date and time joined by a
     * space.
     */
    private fun buildCalendarEvent(session: Session2): CalendarView.Event? {
        val title = session.title
        val startDate =
            DateFormatter
                .parse(
                    "${session.date} ${session.startTime}",
                    DateFormatter.DatePattern.YYYY_MM_DD_kk_mm
                )
        val endDate =
            DateFormatter
                .parse(
                    "${session.date} ${session.endTime}",
                    DateFormatter.DatePattern.YYYY_MM_DD_kk_mm
                )
        val room = session.mapLocation
        // For example, a start of 09:00 and an end of 10:30 give the label "09:00 - 10:30".
        val time = String.format("%s - %s", session.startTime, session.endTime)
        if (title != null && startDate != null && endDate != null && room != null) {
            // A null or empty colour string falls back to the calendar's current
            // todayBackgroundColor or eventTextColor. A malformed colour string makes
            // Color.parseColor throw IllegalArgumentException.
            return CalendarView.Event(
                title = title,
                startDate = startDate,
                endDate = endDate,
                time = time,
                description = "\n\n${session.description}",
                room = room,
                backgroundColor = session.backgroundColor?.takeIf { it.isNotEmpty() }?.let {
                    Color.parseColor(it)
                } ?: requireBinding.calendarView.todayBackgroundColor,
                eventTextColor = session.foregroundColor?.takeIf { it.isNotEmpty() }?.let {
                    Color.parseColor(it)
                } ?: requireBinding.calendarView.eventTextColor,
                session = session
            )
        }
        return null
    }

    /**
     * Morning sessions are added before afternoon ones, and each group keeps the input order. Only
     * sessions passing one of the two checks reach the result.
     */
    private fun buildEvents(sessions: List<Session2>?): List<CalendarView.Event> {
        return mutableListOf<CalendarView.Event>()
            .apply {
                sessions?.filter {
                    DateFormatter.isMorning(
                        it.startTime,
                        DateFormatter.DatePattern.kk_mm
                    )
                }?.mapNotNull {
                    buildCalendarEvent(session = it)
                }?.let {
                    addAll(it)
                }
                sessions?.filter {
                    DateFormatter.isAfternoon(it.startTime, DateFormatter.DatePattern.kk_mm)
                }?.mapNotNull {
                    buildCalendarEvent(session = it)
                }?.let {
                    addAll(it)
                }
            }
    }

    /**
     * The visible range runs from the earliest start to the latest end. An empty list leaves the
     * range as it is.
     */
    private fun updateTimeRange(sessions: List<Session2>?) {
        // A null list also leaves the range unchanged.
        sessions?.takeIf { it.isNotEmpty() }?.let {
            val start = it.minOfOrNull { session -> minuteOf(session.startTime) }
            val end = it.maxOfOrNull { session -> minuteOf(session.endTime) }
            // The list is non-empty here, so both extremes exist.
            requireBinding.calendarView.setTimeRange(start!!, end!!)
        }
    }

    /**
     * The time range is set before the events are assigned. Headers come from the rooms of the
     * built events, ordered by order and then by name, with null names dropped and duplicates
     * removed. For example, rooms (1, "B"), (1, "A") and (2, "B") give the headers "A" and "B".
     */
    fun setSessions(items: List<Session2>?) {
        val sessions = items?.sortedWith(SessionOrderComparator())
        updateTimeRange(sessions)
        val events = buildEvents(sessions)
        requireBinding.calendarView.events = events
        requireBinding.calendarView
            .setHeaders(
                events.map { it.room }
                    .sortedWith(compareBy({ it.order }, { it.name }))
                    .mapNotNull {
                        it.name
                    }
                    .distinct()
            )
        // Every reload scrolls back to time 0.
        requireBinding.calendarView.scrollToTime(0, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.calendarView.setEventClickListener {
            // The event keeps its session untyped, so it is cast back here.
            Navigator.openProgramDetails(view.context, it.session as Session2)
        }
        val sessions =
            arguments?.getParcelableArrayList<Session2>(Session2::class.java.simpleName)
        setSessions(sessions)
        // The host activity must be a ProgramActivity, or this cast throws.
        val activity = activity as ProgramActivity
        activity.observeSettings {
            // Without a configured colour, the app's colorPrimary is used for all three areas.
            val color = it.topBackgroundColor?.let(Color::parseColor)
                ?: ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            requireBinding.calendarView.headerColBackgroundColor = color
            requireBinding.calendarView.headerRowBackgroundColor = color
            requireBinding.calendarView.todayBackgroundColor = color
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramCalendarPageBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes requireBinding throw after the view is gone.
        binding = null
    }

    companion object {

        /**
         * With null sessions the bundle stays empty, so onViewCreated passes null to setSessions
         * and no events are shown. The list is copied into an ArrayList because
         * putParcelableArrayList needs one.
         */
        fun newInstance(sessions: List<Session2>?): CalendarFragment {
            val fragment = CalendarFragment()
            val bundle = Bundle()
            sessions?.let {
                bundle.putParcelableArrayList(
                    Session2::class.java.simpleName,
                    ArrayList(it)
                )
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
