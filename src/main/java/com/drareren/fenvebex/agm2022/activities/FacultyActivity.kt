/*
 * Shows the faculty list with pull-to-refresh, name search, a themed search bar and a bottom
 * navigation bar. onCreate binds the bottom navigation, theme, adapter and listeners, then starts
 * the first fetch. loadFaculty and the search handler both replace the adapter's list directly. No
 * query is remembered, so a refresh always reloads the full list and drops any search results.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import adapters.SpeakerAdapter
import app.resource.LoadState
import app.databinding.ActivityFacultyBinding
import decoration.ItemSpacingDecoration
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

class FacultyActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityFacultyBinding
    /**
     * The same instance receives every list submitted from fetches and searches.
     */
    private val adapter = SpeakerAdapter()

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {}

    override fun getSections(): Array<AbstractSection> =
        arrayOf(AbstractSection.FACULTIES)

    override fun onActionSelected(view: View) {}
    override fun getScreenType(): ScreenType = ScreenType.LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacultyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners()

        repository.fetchTitleDetails(title as String)

        // Theme settings
        observeSettings { settings ->
            settings.topBackgroundColor?.let { binding.searchView.background = ColorDrawable(Color.parseColor(it)) }
        }

        // Check if faculties exist
        repository.checkFacultiesExist {
            // Rebinds all rows once the repository's existence check calls back.
            adapter.notifyDataSetChanged()
        }

        // Click listener
        adapter.setOnItemClickListener { faculty, _, _ ->
            Navigator.openFacultyDetails(this, faculty)
        }

        binding.recyclerView.adapter = adapter
        ViewHelper.addDecorationOnce(binding.recyclerView, ItemSpacingDecoration())

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Reloads the full list even after a search, replacing the search results.
            loadFaculty(true)
        }

        binding.searchView.setListener(
            object : SearchView.SearchListenerAdapter() {
                override fun onSearchCleared() {
                    // Clearing the search restores the full list through a normal fetch.
                    loadFaculty(false)
                }

                override fun onQuerySubmitted(query: String) {
                    // No trimming or blank check is applied here before the query reaches
                    // searchFacultiesByName.
                    query?.let { q ->
                        adapter.submitList(repository.searchFacultiesByName(q))
                    }
                }
            })

        loadFaculty(false)
    }

    private fun loadFaculty(reload: Boolean) {
        repository.fetchFaculties { result ->
            binding.swipeRefreshLayout.isRefreshing = result.status == LoadState.LOADING
            // result.data is submitted on every callback, including LOADING ones, so the list
            // follows each update rather than only the finished one.
            adapter.submitList(result.data)
        }
    }

    // Labels passed to the navigator come from the bottom navigation bar
    private fun bindClickListeners() {
        // Home opens without a label. The other destinations pass the current text of the matching
        // bottom navigation button.
        binding.bottomNav.buttonBottomNavHome.setOnClickListener { Navigator.openMain(this) }
        binding.bottomNav.buttonBottomNavPrograms.setOnClickListener { Navigator.openProgram(this, binding.bottomNav.buttonBottomNavPrograms.text.toString()) }
        binding.bottomNav.buttonBottomNavMyVisits.setOnClickListener { Navigator.openMyVisits(this, binding.bottomNav.buttonBottomNavMyVisits.text.toString()) }
        // The speaker button opens this same faculty screen again through the navigator.
        binding.bottomNav.buttonBottomNavSpeaker.setOnClickListener { Navigator.openFaculty(this, binding.bottomNav.buttonBottomNavSpeaker.text.toString()) }
        binding.bottomNav.buttonBottomNavExhibitors.setOnClickListener { Navigator.openExhibitors(this, binding.bottomNav.buttonBottomNavExhibitors.text.toString()) }
    }
}
