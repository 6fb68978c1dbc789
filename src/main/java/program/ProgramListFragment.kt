/*
 * Fills a day pager either from the observed session list or from repository searches driven by
 * the search box. Both paths end in showDays, which groups the sessions by date for the pager.
 * Clearing the search goes back to observing.
 */
package program

import android.os.Bundle
import android.view.View
import app.model.Session2
import app.pages.ScheduleDayPagerAdapter
import app.ui.base.BaseProgramFragment
import com.drareren.fenvebex.agm2022.ui.widgets.Filter
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

/**
 * The programme as a list, one tab per day; the search box narrows it to the matching sessions.
 */
class ProgramListFragment : BaseProgramFragment() {

    private lateinit var pagerAdapter: ScheduleDayPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = ScheduleDayPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A live search passes the chosen filters, while a submitted query searches by keyword
        // alone.
        binding.searchView.setListener(object : SearchView.SearchListenerAdapter() {
            override fun onSearch(query: String, filters: List<Filter>) {
                showDays(requireProgramActivity().repository.searchSessionsByFields(keyword = query, filters = filters))
            }

            override fun onQuerySubmitted(q: String) {
                showDays(requireProgramActivity().repository.searchSessionsByFields(keyword = q))
            }

            override fun onSearchCleared() {
                observeItems()
            }
        })
        // Called last, after the adapter exists, because onItemsLoaded writes into the lateinit
        // pagerAdapter.
        observeItems()
    }

    override fun onItemsLoaded(items: List<Session2>?) {
        showDays(items)
    }

    private fun showDays(items: List<Session2>?) {
        pagerAdapter.updateItems(groupItemsByDate(items))
    }
}
