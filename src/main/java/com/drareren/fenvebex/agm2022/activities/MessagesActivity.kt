/*
 * Shows the announcement list. On open it marks every stored message read, attaches the adapter
 * with a spacing decoration, and fetches messages with refresh on; pull-to-refresh repeats that
 * fetch. Each repository callback sets the refresh spinner from the load status and replaces the
 * adapter's items. The section, intent and action hooks of the base class are left empty.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import adapters.MessageAdapter
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import app.databinding.ActivityMessagesBinding
import decoration.ItemSpacingDecoration
import app.dialogs.ViewHelper
import sections.AbstractSection
import app.resource.LoadState

class MessagesActivity : ThemedNavActivity() {
    private lateinit var binding: ActivityMessagesBinding

    /**
     * Created with the activity and attached in onCreate, so the updates from loadMessages reach
     * the list shown.
     */
    private val adapter = MessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        repository.fetchTitleDetails(title as String)

        // Every stored announcement is marked read, so the toolbar's unread counter clears.
        repository.markMessagesRead()

        binding.recyclerViewMessages.adapter = adapter
        ViewHelper.addDecorationOnce(binding.recyclerViewMessages, ItemSpacingDecoration())

        binding.refreshLayout.setOnRefreshListener {
            loadMessages(true)
        }

        loadMessages(true)
    }

    private fun loadMessages(refresh: Boolean) {
        repository.fetchMessages(refresh) { response ->
            binding.refreshLayout.isRefreshing = response.status === LoadState.LOADING
            adapter.updateItems(response.data)
        }
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.VIEWER
    }

    override fun getSections(): Array<AbstractSection>? {
        // Returning null means this screen supplies no sections to the base activity.
        return null
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onActionSelected(view: View) {
    }

}
