/*
 * Lists exhibitors under a search bar, with a bottom navigation bar and an optional footer image
 * taken from the settings. onCreate first wires the buttons and fetches title details, then
 * applies settings, hooks the adapter, retry, refresh and search callbacks, and finally loads the
 * full list. Typed queries replace the list with repository.searchFirmsByName results, while
 * clearing the search or toggling the filter reloads it through observeExhibitors. A tap on the
 * footer fetches the Firebase messaging token and opens the configured link only after that task
 * succeeds.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.databinding.ActivityExhibitorBinding
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import app.resource.LoadState
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import app.prefs.PreferenceStore
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView
import adapters.ExhibitorAdapter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import decoration.ItemSpacingDecoration
import com.google.android.gms.tasks.Task
import sections.AbstractSection

/**
 * Activity for displaying the list of exhibitors.
 * Contains optional image at the bottom and navigation buttons.
 */
class ExhibitorActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityExhibitorBinding
    private val adapter = ExhibitorAdapter()

    override fun getSections() = arrayOf(AbstractSection.EXHIBITORS)

    override fun getScreenType() = ScreenType.LIST

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExhibitorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupButtons()
        // The activity title must be a non-null String here, because the cast throws for any other
        // value.
        repository.fetchTitleDetails(title as String)

        observeSettings { settings ->
            settings.topBackgroundColor?.let {
                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else, so this setting must hold a valid
                // color.
                binding.searchView.background = ColorDrawable(Color.parseColor(it))
            }
            // A null image URL or link leaves that part of the footer untouched.
            settings.exhibitorsBottomImageUrl?.let { loadFooterImage(it) }
            settings.exhibitorsBottomImageLink?.let { bindLinkButton(it) }
        }

        // When the repository reports a retry, the shown exhibitors are removed first.
        repository.onExhibitorsRetry = {
            adapter.clear()
        }
        adapter.setOnItemClickListener { item, _, _ ->
            Navigator.openExhibitorDetails(this, item)
        }
        binding.recyclerView.adapter = adapter
        ViewHelper.addDecorationOnce(binding.recyclerView, ItemSpacingDecoration())

        binding.swipeRefreshLayout.setOnRefreshListener { loadExhibitors(forceRefresh = true) }
        binding.searchView.setListener(object : SearchView.SearchListenerAdapter() {

            override fun onFilterVisibilityChanged(visible: Boolean) {
                // Showing or hiding the filter reloads the full list, which replaces any search
                // results on screen.
                loadExhibitors(forceRefresh = false)
            }

            override fun onQueryChanged(query: String) {
                query ?: return
                // Search results go straight into the adapter without touching the refresh
                // spinner.
                adapter.submitList(repository.searchFirmsByName(query))
            }

            // Closing the search shows the full list again.
            override fun onSearchCleared() = loadExhibitors(forceRefresh = false)

            // The list already follows the query as it is typed.
            override fun onQuerySubmitted(q: String) = Unit
        })
        loadExhibitors(forceRefresh = false)
    }

    override fun onActionSelected(view: View) {}

    private fun setupButtons() {
        binding.bottomNav.run {
            buttonBottomNavHome.setOnClickListener { Navigator.openMain(this@ExhibitorActivity) }
            // Every button except Home passes its own label text as the title of the screen it
            // opens.
            buttonBottomNavPrograms.setOnClickListener { Navigator.openProgram(this@ExhibitorActivity, buttonBottomNavPrograms.text.toString()) }
            buttonBottomNavMyVisits.setOnClickListener { Navigator.openMyVisits(this@ExhibitorActivity, buttonBottomNavMyVisits.text.toString()) }
            buttonBottomNavSpeaker.setOnClickListener { Navigator.openFaculty(this@ExhibitorActivity, buttonBottomNavSpeaker.text.toString()) }
            buttonBottomNavExhibitors.setOnClickListener { Navigator.openExhibitors(this@ExhibitorActivity, buttonBottomNavExhibitors.text.toString()) }
        }
    }

    /** Shows the exhibitor list */
    private fun loadExhibitors(forceRefresh: Boolean) {
        repository.observeExhibitors {
            // The spinner shows only for LOADING, and it.data is handed to the adapter for every
            // status, including while loading.
            binding.swipeRefreshLayout.isRefreshing = it.status == LoadState.LOADING
            adapter.submitList(it.data)
        }
    }

    /** Loads URL into the footer image */
    private fun loadFooterImage(url: String) {
        // The view becomes visible before the request completes and is hidden again only if the
        // load fails.
        ViewHelper.show(binding.footerImage)
        // A request built on the application context is not tied to this activity's lifecycle, so
        // Glide does not cancel it when the activity stops.
        Glide.with(applicationContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    ViewHelper.hide(binding.footerImage)
                }

                // Nothing happens when the request is cleared, so the last bitmap stays in the
                // view.
                override fun onLoadCleared(drawable: Drawable?) = Unit

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.footerImage.setImageBitmap(resource)
                    ViewHelper.show(binding.footerImage)
                }
            })
    }

    private fun bindLinkButton(link: String) {
        binding.footerImage.setOnClickListener {
            // A new token request starts on every tap, and the link opens later, when that task
            // completes.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
                this.openLinkWithToken(link, token)
            }
        }
    }

    /**
     * Opens the link with the stored sign hash once the token task has succeeded
     * @param link to be opened
     * @param token the token task
     */
    private fun openLinkWithToken(link: String, token: Task<String>) {
        // A failed or cancelled token task ends the tap with no feedback to the user.
        if (!token.isSuccessful) return

        // The token value itself is never passed on because the task only gates the call, while
        // the sign hash is read from the preferences on each tap.
        val sign_hash = prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        Navigator.openUrl(this, link, null, sign_hash)
    }
}
