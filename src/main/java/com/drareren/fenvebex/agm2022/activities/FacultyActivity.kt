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
            // Once the existence check completes, the adapter refreshes its current content.
            adapter.notifyDataSetChanged()
        }

        // Click listener
        adapter.setOnItemClickListener { faculty, _, _ ->
            Navigator.openFacultyDetails(this, faculty)
        }

        binding.recyclerViewFaculty.adapter = adapter
        ViewHelper.addDecorationOnce(binding.recyclerViewFaculty, ItemSpacingDecoration())

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadFaculty(true)
        }

        binding.searchView.listener =
            object : SearchView.SearchListenerAdapter() {
                override fun onSearchCleared() {
                    // Clearing the search reloads the full faculty list.
                    loadFaculty(false)
                }

                override fun onQuerySubmitted(query: String?) {
                    // A null query is ignored. Search results go straight to the adapter without
                    // touching the refresh spinner.
                    query?.let { q ->
                        adapter.submitList(repository.searchFacultiesByName(q))
                    }
                }
            }

        loadFaculty(false)
    }

    private fun loadFaculty(reload: Boolean) {
        repository.fetchFaculties { result ->
            binding.swipeRefreshLayout.isRefreshing = result.status == LoadState.LOADING
            // Data is submitted on every status update, including while still loading.
            adapter.submitList(result.data)
        }
    }

    // Labels passed to the navigator come from the base activity's navigation bar
    private fun bindClickListeners() {
        // Home opens without a label. The other destinations pass the current text of the matching
        // navigationBar entry.
        binding.bottomNav.home.setOnClickListener { Navigator.openMain(this) }
        binding.bottomNav.programme.setOnClickListener { Navigator.openProgram(this, navigationBar.programme.text.toString()) }
        binding.bottomNav.visits.setOnClickListener { Navigator.openMyVisits(this, navigationBar.visits.text.toString()) }
        binding.bottomNav.faculty.setOnClickListener { Navigator.openFaculty(this, navigationBar.faculty.text.toString()) }
        binding.bottomNav.exhibitors.setOnClickListener { Navigator.openExhibitors(this, navigationBar.exhibitors.text.toString()) }
    }
}
