/*
 * Shows a list of document files for this screen and opens the tapped one through Navigator.
 * onCreate fetches title details, attaches the adapter, hooks the repository retry callback and
 * swipe-to-refresh, then does a first load. Both the first load and every refresh go through
 * loadDocuments, which passes each repository update to the adapter and to the refresh indicator.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityDocumentListBinding
import app.dialogs.Navigator
import app.resource.LoadState
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import adapters.DocumentAdapter
import sections.AbstractSection

class DocumentListActivity : ThemedNavActivity() {
    private lateinit var binding: ActivityDocumentListBinding
    private val adapter = DocumentAdapter()

    override fun getSections() = arrayOf(AbstractSection.PDF_FILES)

    override fun getScreenType() = ScreenType.VIEWER

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDocumentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity title must be a non-null String here, because the cast throws for any other
        // value.
        repository.fetchTitleDetails(title as String)

        binding.recyclerView.adapter = adapter
        repository.onRetry = {
            adapter.clear()
        }
        adapter.setOnItemClickListener { item, _, _ ->
            Navigator.openDocument(this, item.title ?: "", item)
        }

        binding.swipeRefreshLayout.setOnRefreshListener { loadDocuments() }
        loadDocuments()
    }

    override fun onActionSelected(view: View) {}

    private fun loadDocuments() {
        repository.observeDocuments { document ->
            binding.swipeRefreshLayout.isRefreshing = document.status == LoadState.LOADING
            // Missing data or a missing file list is shown as an empty list.
            adapter.submitList(document.data?.files ?: emptyList())
        }
    }
}
