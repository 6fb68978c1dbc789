/*
 * onCreate inflates the layout, wires the search box, starts the sync services and calls loadHome.
 * loadHome passes each settings result to showSettings, which sets the images and builds the menu
 * table through showMenu and createTile. A tile tap runs openMenuItem, which checks sign-in and
 * then opens the screen for the tile's type. Signed-in state is read every time from the stored
 * sign hash. A SETTINGS broadcast from the base class reloads the home.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityMainBinding
import app.dialogs.DialogHelper
import app.dialogs.LoginMode
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import app.model.AppSettings
import app.model.MenuItem2
import app.prefs.PreferenceStore
import app.resource.LoadState
import app.suggestions.HeaderItem
import app.suggestions.SuggestionAdapter
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.services.sync.AbstractSyncService
import com.drareren.fenvebex.agm2022.services.sync.DocumentSyncService
import com.drareren.fenvebex.agm2022.services.sync.MainSyncService
import com.drareren.fenvebex.agm2022.services.sync.MyVisitsSyncService
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView
import sections.AbstractSection

/**
 * The home screen: the tiles of the event's menu (from the home settings) open each screen, the
 * top, bottom and background images open their links, and the search box suggests sessions,
 * faculty, exhibitors and abstracts. Starts the background syncs.
 */
class MainActivity : ThemedNavActivity() {

    /**
     * Set in onCreate after super.onCreate, so the base class's toolbar setup and handleIntent run
     * before it exists.
     */
    private lateinit var binding: ActivityMainBinding
    private val suggestionAdapter = SuggestionAdapter()

    /**
     * SETTINGS is the only section whose broadcast reaches onSectionUpdated on this screen.
     */
    override fun getSections() = arrayOf(AbstractSection.SETTINGS)

    override fun getScreenType() = ScreenType.MAIN

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerViewSearchSuggestions.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSearchSuggestions.adapter = suggestionAdapter
        // Typing shows suggestions, submitting opens the results screen for the query, and
        // clearing collapses the suggestion panel.
        binding.searchViewMain.setListener(object : SearchView.SearchListenerAdapter() {
            override fun onQueryChanged(q: String) = showSuggestions(q)

            override fun onQuerySubmitted(q: String) = Navigator.openSearchResults(this@MainActivity, q)

            override fun onSearchCleared() = binding.expandableLayoutSearchSuggestions.collapse()
        })

        // These syncs start on every creation of the screen.
        MainSyncService.start(this)
        AbstractSyncService.companion.enqueue(this)
        DocumentSyncService.start(this)
        // The visits sync is queued only if a sign hash is stored at the moment the screen is
        // created.
        if (isSignedIn()) {
            MyVisitsSyncService.companion.enqueue(this)
        }
        loadHome()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, because logging in or out on another screen changes the
        // stored sign hash.
        showLoginLabel()
    }

    /** The login label: login when signed out, the logout dialog when signed in. */
    override fun onActionSelected(view: View) {
        // Acts only on the view whose id is textViewActionBarLogin. Any other toolbar view that
        // reaches here is ignored.
        if (view.id != R.id.textViewActionBarLogin) return
        if (isSignedIn()) {
            // The block given to the dialog opens login and finishes this screen, so the home
            // screen does not stay behind the login screen.
            DialogHelper.showLogoutDialog(this, prefs) {
                Navigator.openLogin(this, LoginMode.NORMAL)
                finish()
            }
        } else {
            Navigator.openLogin(this, LoginMode.NORMAL)
        }
    }

    /** The settings were synced: the home is shown again from them. */
    override fun onSectionUpdated(section: AbstractSection) = loadHome()

    /**
     * Null when no hash is stored. Both null and "" count as signed out.
     */
    private fun signHash() = prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)

    private fun isSignedIn() = !signHash().isNullOrEmpty()

    private fun showLoginLabel() {
        mainBinding.loginLabel.setText(if (isSignedIn()) R.string.home_logout else R.string.home_login)
    }

    /** Shows the home settings, cached then fresh; the progress shows while they load. */
    private fun loadHome() {
        // The callback can run more than once. The progress views show only while the status is
        // LOADING, and any non-null data is shown at once, so cached settings appear during
        // loading and are then redrawn with the fresh ones.
        repository.fetchHome(false) { resource ->
            val loading = resource.status == LoadState.LOADING
            ViewHelper.setVisible(binding.contentHome.progressBar, loading)
            ViewHelper.setVisible(binding.contentHome.progressDescription, loading)
            resource.data?.let { showSettings(it) }
        }
    }

    private fun showSettings(settings: AppSettings) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws on text it can't parse.
        settings.topBackgroundColor?.let { binding.searchViewMain.setBackgroundColor(Color.parseColor(it)) }
        showImage(binding.contentHome.imageViewMainBackground, settings.homeBackgroundUrl, null)
        showImage(binding.contentHome.imageViewHomeTop, settings.homeTopImageUrl, settings.homeTopImageLink)
        showImage(binding.contentHome.imageViewHomeBottom, settings.homeBottomImageUrl, settings.homeBottomImageLink)
        showMenu(settings.columns(), settings.menu().orEmpty())
    }

    private fun showImage(view: ImageView, url: String?, link: String?) {
        // The view is hidden when there is no URL. A click listener is set only when a link is
        // given.
        ViewHelper.setVisible(view, url != null)
        url ?: return
        Glide.with(this).load(url).into(view)
        if (link != null) {
            view.setOnClickListener { Navigator.openUrl(this, link, null, signHash()) }
        }
    }

    /** Fills the table row by row: each tile takes its column span, a row holds [columns]. */
    private fun showMenu(columns: Int, menu: List<MenuItem2>) {
        val table = binding.contentHome.tableLayout
        val height = resources.getDimensionPixelSize(R.dimen.home_tile_height)
        val margin = resources.getDimensionPixelSize(R.dimen.home_tile_margin)
        // Cleared first, so a reload after a settings update replaces the tiles instead of adding
        // to them.
        table.removeAllViews()
        table.isStretchAllColumns = true
        // used counts the columns taken in the current row. Example with columns = 3 and spans 2,
        // 2, 1, 5: the rows come out as [2], then [2, 1], then [3], because the 5 is capped to 3
        // and starts its own row.
        var row = TableRow(this)
        var used = 0
        for (item in menu.sortedBy { it.order }) {
            // Caps the span at the row width, so a tile wider than the table still fits alone on a
            // row.
            val span = minOf(item.columnsColspan, columns)
            // If the tile does not fit in what is left of the row, the current row is closed and a
            // new one is started.
            if (used + span > columns) {
                table.addView(row)
                row = TableRow(this)
                used = 0
            }
            // A width of 0 lets the stretched columns share the table's width, and the span sets
            // how many columns the tile covers.
            val params = TableRow.LayoutParams(0, height)
            params.span = span
            params.setMargins(margin, margin, margin, margin)
            row.addView(createTile(item), params)
            used += span
        }
        // Skips adding an empty row when the menu is empty.
        if (used > 0) {
            table.addView(row)
        }
    }

    private fun createTile(item: MenuItem2): TextView {
        val tile = TextView(this)
        tile.text = item.label
        tile.gravity = Gravity.CENTER
        item.backgroundColor?.let { tile.setBackgroundColor(Color.parseColor(it)) }
        item.foregroundColor?.let { tile.setTextColor(Color.parseColor(it)) }
        // The images arrive asynchronously. The background image replaces the color background,
        // and the icon is drawn above the label.
        item.backgroundUrl?.let { url -> loadDrawable(url) { tile.background = it } }
        item.iconUrl?.let { url -> loadDrawable(url) { tile.setCompoundDrawablesWithIntrinsicBounds(null, it, null, null) } }
        tile.setOnClickListener { openMenuItem(item) }
        return tile
    }

    /**
     * Loads into a custom target instead of a view, so the caller decides where the drawable goes.
     */
    private fun loadDrawable(url: String, onReady: (Drawable) -> Unit) {
        Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onReady(resource)

            // Does nothing, so a drawable already applied stays on the tile.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    private fun openMenuItem(item: MenuItem2) {
        // The sign-in check comes before the type, so any tile that requires auth sends a
        // signed-out user to login instead.
        if (item.isAuthRequired && !isSignedIn()) {
            Navigator.openLogin(this, LoginMode.NORMAL)
            return
        }
        val title = item.label.orEmpty()
        // A menuType not listed here does nothing when tapped.
        when (item.menuType) {
            "PROGRAM" -> Navigator.openProgram(this, title)
            "FACULTY" -> Navigator.openFaculty(this, title)
            "EXHIBITORS" -> Navigator.openExhibitors(this, title)
            "SPONSORS" -> Navigator.openSponsors(this, title)
            "ABSTRACTS" -> Navigator.openAbstract(this, title)
            "MYVISITS" -> Navigator.openMyVisits(this, title)
            "DOCUMENTS" -> Navigator.openDocumentList(this, title)
            "DOCUMENT" -> repository.observeDocuments { resource ->
                if (resource.status != LoadState.LOADING) {
                    // Waits for a result that is not LOADING, then opens the first file whose
                    // documentId matches the tile's. If no file matches, nothing opens.
                    resource.data?.files?.firstOrNull { it.documentId == item.documentId }
                        ?.let { Navigator.openDocument(this, title, it) }
                }
            }
            "FLOORPLAN" -> Navigator.openFloorPlan(this, null, null, title)
            "CAMERA" -> Navigator.openCamera(this, title)
            "NETWORKING" -> Navigator.openNetworking(this, title)
            "WEB" -> Navigator.openWebViewer(this, title, item.webUrl, null)
        }
    }

    /** Suggestions for the query under a header per kind; an empty query closes them. */
    private fun showSuggestions(query: String) {
        // An empty query closes the panel and leaves the adapter's last suggestions in place.
        if (query.isEmpty()) {
            binding.expandableLayoutSearchSuggestions.collapse()
            return
        }
        // Kinds are added in a fixed order: sessions, faculty, exhibitors, abstracts. For example,
        // a query that matches only 2 abstracts gives [abstracts header, abstract, abstract].
        val suggestions = ArrayList<Any>()
        addSuggestions(suggestions, R.string.home_suggestions_sessions, repository.searchSessions(query))
        addSuggestions(suggestions, R.string.home_suggestions_faculty, repository.searchFaculty(query))
        addSuggestions(suggestions, R.string.home_suggestions_exhibitors, repository.searchExhibitors(query))
        addSuggestions(suggestions, R.string.home_suggestions_abstracts, repository.searchAbstracts(query))
        suggestionAdapter.updateData(suggestions)
        binding.expandableLayoutSearchSuggestions.expand()
    }

    private fun addSuggestions(suggestions: MutableList<Any>, header: Int, items: List<Any>) {
        // A kind with no matches adds nothing, not even its header.
        if (items.isNotEmpty()) {
            suggestions.add(HeaderItem(getString(header)))
            suggestions.addAll(items)
        }
    }
}
