/*
 * Inflates its own calendar binding and, once the view exists, links a day pager to the tab strip
 * and starts observing the programme. Each loaded list of sessions is grouped by date and handed
 * to the pager. The binding is held only between onCreateView and onDestroyView.
 */
package program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentProgramCalendarBinding
import app.model.Session2
import app.pages.DateSessionPagerAdapter
import app.ui.base.BaseProgramFragment

/**
 * The programme as a grid of rooms and hours, one tab per day.
 */
class ProgramGridFragment : BaseProgramFragment() {

    private var calendarBinding: FragmentProgramCalendarBinding? = null
    private lateinit var pagerAdapter: DateSessionPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val calendar = FragmentProgramCalendarBinding.inflate(inflater, container, false)
        calendarBinding = calendar
        return calendar.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by onCreateView just before this runs.
        val calendar = calendarBinding!!
        pagerAdapter = DateSessionPagerAdapter(childFragmentManager)
        calendar.calendarPager.adapter = pagerAdapter
        calendar.tabLayout.setupWithViewPager(calendar.calendarPager)
        // Observing starts only after pagerAdapter is assigned, because onItemsLoaded uses that
        // lateinit adapter.
        observeItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        calendarBinding = null
    }

    override fun onItemsLoaded(items: List<Session2>?) {
        pagerAdapter.updateItems(groupItemsByDate(items))
    }
}
