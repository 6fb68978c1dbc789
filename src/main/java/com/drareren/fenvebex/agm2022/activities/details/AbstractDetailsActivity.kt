/*
 * Displays one abstract, passed as a parcelable extra, as HTML in a WebView, with buttons to
 * toggle favorite and to edit a note. showAbstract binds the buttons to the given abstract and
 * loads its content. Favorite and note changes go through fetchAbstract to the repository, whose
 * callback calls showAbstract again with the updated record, so button states and listeners are
 * rebuilt each time. loadWebContent fetches day data for the section titles, then merges them with
 * the abstract's texts, authors, type and theme into HTML built by CitationBuilder.
 */
package com.drareren.fenvebex.agm2022.activities.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.ActivityAbstractDetailsBinding
import app.dialogs.CitationBuilder
import app.dialogs.DialogHelper
import app.model.Abstract
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import sections.AbstractSection

class AbstractDetailsActivity : ThemedNavActivity() {
    private lateinit var binding: ActivityAbstractDetailsBinding

    override fun getSections(): Array<AbstractSection>? = arrayOf(AbstractSection.ABSTRACTS)
    override fun getScreenType() = ScreenType.VIEWER
    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {}
    override fun onActionSelected(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAbstractDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)
        // If the extra is missing, nothing is shown and no listeners are set.
        intent.extras?.getParcelable<Abstract>("key-abstractId")?.run {
            showAbstract(this)
        }
    }

    private fun showAbstract(abstract: Abstract) {
        binding.buttonMyVisits.isActivated = abstract.isFavorite
        binding.buttonNotes.isActivated = abstract.hasSubtitle()

        binding.buttonMyVisits.setOnClickListener {
            onFavoriteClick(abstract, it)
        }
        binding.buttonNotes.setOnClickListener {
            onNoteClick(abstract, it)
        }
        binding.swipeRefreshWebViewer.setOnRefreshListener {
            onRefreshAbstract(abstract)
        }
        loadWebContent(forceRefresh = false, abstract)
    }

    private fun onFavoriteClick(abstract: Abstract, view: View) {
        val abstractId = abstract.id
        // The favorite flag sent is the inverse of the button's current state, so each tap toggles
        // it. The button itself changes only after the repository callback re-runs showAbstract.
        fetchAbstract(abstractId, !binding.buttonMyVisits.isActivated)
    }

    private fun onNoteClick(abstract: Abstract, view: View) {
        DialogHelper.showNoteDialog(this, abstract.title, abstract.summary) { note ->
            val abstractId = abstract.id
            // Only the note is sent; favorite, score and score comment stay null.
            fetchAbstract(abstractId, note = note)
        }
    }

    private fun onRefreshAbstract(abstract: Abstract) {
        // A swipe passes forceRefresh true to fetchDayData, while the first load from showAbstract
        // passes false.
        loadWebContent(forceRefresh = true, abstract)
    }

    private fun loadWebContent(forceRefresh: Boolean, abstract: Abstract) {
        // A new client is installed on every load. Any loaded resource turns the spinner on and a
        // finished page turns it off, so the spinner follows each render.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                binding.swipeRefreshWebViewer.isRefreshing = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.swipeRefreshWebViewer.isRefreshing = false
            }
        }
        repository.fetchDayData(forceRefresh) { result ->
            val summary = result.data
            // A result without data loads nothing into the WebView.
            if (summary != null) {
                // Authors map to their co-author ids, and co-authors are looked up all at once; with no
                // authors, groups stays null.
                val authors = abstract.coAuthors?.map { it.authorId }
                val groups = authors?.let { repository.getPartners(*it.toTypedArray()) }
                // Section titles interleaved with the matching section texts of the abstract
                val contents = arrayOf(
                    summary.firstSectionTitle, abstract.area1,
                    summary.secondSectionTitle, abstract.area2,
                    summary.thirdSectionTitle, abstract.area3,
                    summary.fourthSectionTitle, abstract.area4,
                    summary.fifthSectionTitle, abstract.area5,
                    summary.sixthSectionTitle, abstract.area6,
                    summary.seventhSectionTitle, abstract.area7,
                    summary.eighthSectionTitle, abstract.area8,
                    summary.ninthSectionTitle, abstract.area9,
                    summary.tenthSectionTitle, abstract.area10
                )
                // Type and theme may not be found, and their labels are then passed to the
                // builder as null.
                val type = repository.getType(abstract.type)
                val theme = repository.getTheme(abstract.theme)
                val html = CitationBuilder()
                    .setNumber(abstract.number)
                    .setTitle(abstract.title)
                    .setAuthors(groups)
                    .setType(type?.label)
                    .setTheme(theme?.label)
                    .setContents(contents)
                    .toHtml()
                // The HTML string is loaded directly, with no base URL or history URL, and decoded
                // as UTF-8.
                binding.webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null)
            }
        }
    }

    /**
     * Every optional field defaults to null, so each caller passes only what it changes. The
     * updated abstract from the callback goes back through showAbstract, which resets the
     * listeners and reloads the content.
     */
    private fun fetchAbstract(abstractId: Int?, favorite: Boolean? = null, note: String? = null, score: Int? = null, scoreComment: String? = null) {
        repository.updateAbstractRecord(abstractId, favorite, note, score, scoreComment) {
            showAbstract(it)
        }
    }
}
