/*
 * Lists exhibitors grouped under fixed category headers. The screen also has search,
 * pull-to-refresh, a themed search bar and an optional tappable footer image. onCreate wires the
 * adapter, the theme observer, and the refresh and search listeners, then starts the first load.
 * loadExhibitors and searchExhibitors both rebuild the rows from the categories array and hand a
 * new list to the adapter. exhibitorList is shared state: every completed load and every search
 * replaces it, and the item click handler looks up the tapped id in it. searchQuery decides
 * whether a refresh reruns the search or reloads everything.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import adapters.SponsorAdapter
import adapters.ListItem as ExhibitorRow
import app.resource.LoadState
import app.databinding.ActivityExhibitorBinding
import decoration.ItemSpacingDecoration
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import app.model.Exhibitor
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

class ExhibitorHeaderActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityExhibitorBinding

    /**
     * The order here is the order in which sections are shown. An exhibitor whose typeText matches
     * none of these entries gets no row at all.
     */
    private val categories = arrayListOf(
        "PARTENAIRE OR",
        "PARTENAIRE ARGENT",
        "PARTENAIRE",
        "STAND TECH",
        "ASSOCIATION",
        ""
    )
    /**
     * Working buffer for loadExhibitors, cleared and refilled each time a fetch completes.
     */
    private val exhibitors = ArrayList<ExhibitorRow>()
    /**
     * Holds the full fetch result or the latest search result, whichever ran last, so taps resolve
     * against what is currently listed.
     */
    private var exhibitorList = emptyList<Exhibitor>()
    private var searchQuery = ""

    private val adapter = SponsorAdapter()

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {}

    override fun getSections(): Array<AbstractSection> =
        arrayOf(AbstractSection.EXHIBITORS)

    override fun onActionSelected(view: View) {}
    override fun getScreenType(): ScreenType = ScreenType.LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExhibitorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        repository.fetchTitleDetails(title as String)

        // Observe theme settings
        observeSettings { settings ->
            settings.topBackgroundColor?.let { binding.searchView.background = ColorDrawable(Color.parseColor(it)) }
            settings.exhibitorsBottomImageUrl?.let { loadFooterImage(it) }
            settings.exhibitorsBottomImageLink?.let { setFooterLink(it) }
        }

        // Check firms exist
        repository.checkFirmsExist {
            // Rebinds every visible row once the repository check calls back, without submitting a
            // new list.
            adapter.notifyDataSetChanged()
        }

        // Click listener
        adapter.setOnItemClickListener { exhibitor, _, _ ->
            exhibitorList.firstOrNull { it.exhibitorIdValue == exhibitor.id }?.let {
                // The adapter row only carries an id, so the full Exhibitor is found by id in
                // exhibitorList. If no entry matches, the tap does nothing.
                Navigator.openExhibitorDetails(this, it)
            }
        }

        binding.recyclerView.adapter = adapter
        ViewHelper.addDecorationOnce(binding.recyclerView, ItemSpacingDecoration())

        binding.swipeRefreshLayout.setOnRefreshListener {
            // A search runs synchronously, so the spinner is turned off right away. With no active
            // query, the full list is reloaded and the spinner follows the load status instead.
            if (searchQuery.isNotEmpty()) {
                searchExhibitors(searchQuery)
                binding.swipeRefreshLayout.isRefreshing = false
            } else {
                loadExhibitors(true)
            }
        }

        binding.searchView.setListener(
            object : SearchView.SearchListenerAdapter() {
                override fun onSearchCleared() {
                    searchQuery = ""
                    loadExhibitors(true)
                }

                override fun onQuerySubmitted(query: String) {
                    searchQuery = query.orEmpty()
                    searchExhibitors(searchQuery)
                }
            })

        loadExhibitors(false)
    }

    private fun loadExhibitors(reload: Boolean) {
        repository.fetchExhibitors { result ->
            exhibitorList = result.data.orEmpty()
            // The spinner is on exactly while the status is LOADING. Rows are rebuilt only once
            // the fetch reports any other status.
            binding.swipeRefreshLayout.isRefreshing = result.status == LoadState.LOADING

            if (result.status != LoadState.LOADING) {
                exhibitors.clear()
                // Each category gets a header row with id 0 and blank fields, even when no
                // exhibitor falls under it. Example: with firm A typed "PARTENAIRE OR" and firm B
                // typed "ASSOCIATION", the rows are OR header, A, four headers, B, then the last
                // header.
                categories.forEach { category ->
                    exhibitors.add(ExhibitorRow(category, 0, "", "", ""))
                    for (e in exhibitorList.filter { it.typeText == category }) {
                        exhibitors.add(
                            ExhibitorRow(
                                e.typeText,
                                e.exhibitorIdValue,
                                e.firmText,
                                e.logoUrlText,
                                e.standNameText
                            )
                        )
                    }
                }
                // toList copies the buffer, so clearing exhibitors on the next load does not alter
                // the list the adapter already holds.
                adapter.submitList(exhibitors.toList())
            }
        }
    }

    private fun searchExhibitors(query: String) {
        // A blank or whitespace-only query leaves both the displayed list and exhibitorList
        // unchanged.
        if (query.trim().isEmpty()) return

        val results = ArrayList<ExhibitorRow>()
        categories.forEach { category ->
            results.add(ExhibitorRow(category, 0, "", "", ""))
            // Reassigning exhibitorList here makes taps after a search resolve against the search
            // results rather than the full list.
            exhibitorList = repository.searchFirmsByName(query)
            val row = exhibitorList.filter { it.typeText == category }
                .map { ExhibitorRow(it.typeText, it.exhibitorIdValue, it.firmText, it.logoUrlText, it.standNameText) }
            results.addAll(row)
        }
        adapter.submitList(results)
    }

    private fun loadFooterImage(url: String) {
        // The view is made visible before the request starts and is hidden again only if the load
        // fails.
        ViewHelper.show(binding.footerImage)
        // Using applicationContext ties the request to the application rather than to this
        // activity's lifecycle.
        Glide.with(applicationContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.footerImage.setImageBitmap(resource)
                    ViewHelper.show(binding.footerImage)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ViewHelper.hide(binding.footerImage)
                }
            })
    }

    private fun setFooterLink(link: String) {
        // Calling this again replaces the previous listener, so only the latest link is opened.
        binding.footerImage.setOnClickListener {
            Navigator.openWebViewer(this, null, link, null)
        }
    }
}
