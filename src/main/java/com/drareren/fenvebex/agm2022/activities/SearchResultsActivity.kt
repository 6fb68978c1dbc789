/*
 * Shows search results for a keyword read from the launching intent's "key-keyword" extra, with
 * one pager page per result category from KeywordPagerAdapter. If the extras or the keyword are
 * missing, the pager is left without an adapter and stays empty.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.SearchResultsBinding
import app.pages.KeywordPagerAdapter
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class SearchResultsActivity : ThemedNavActivity() {

    // region Variablen
    private lateinit var binding: SearchResultsBinding
    // endregion

    // region Zyklus
    override fun getScreenType(): ScreenType =
        ScreenType.VIEWER

    /**
     * Returned to the base class as this screen's sections; these are the three categories the
     * search results cover.
     */
    override fun getSections(): Array<AbstractSection> = arrayOf(
        AbstractSection.SESSIONS,
        AbstractSection.FACULTIES,
        AbstractSection.EXHIBITORS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)
        intent.extras?.apply {
            getString("key-keyword")?.let {
                val adapter = KeywordPagerAdapter(it, supportFragmentManager)
                binding.pager.adapter = adapter
                // The offscreen limit is set to the page count, so every page stays alive once
                // created; with 3 pages the limit is 3 and swiping never destroys a page.
                binding.pager.offscreenPageLimit = adapter.count
            }
        }
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }
    // endregion

    // region Events
    override fun onActionSelected(view: View) { }
    // endregion
}
