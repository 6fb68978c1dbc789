/*
 * Shows a web page whose address arrives as the "key-url" extra, in a WebView wrapped by a
 * swipe-to-refresh layout. The refresh spinner is switched on before the first load and switched
 * off by the client's onPageFinished. Each swipe reloads the same address. The section and intent
 * hooks required by ThemedNavActivity are left empty.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.databinding.ActivityWebViewBinding
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import sections.AbstractSection
import java.lang.ref.WeakReference
import webview.UrlOverrideClient

class WebViewerActivity : ThemedNavActivity() {
    lateinit var binding: ActivityWebViewBinding

    override fun getSections(): Array<AbstractSection>? = null
    override fun getScreenType() = ScreenType.VIEWER
    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {}
    override fun onActionSelected(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)

        val url = intent.extras?.getString("key-url")
        binding.swipeRefreshLayout.isRefreshing = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadPage(url)
        }
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        // The client gets only a weak reference to the activity, so it holds no strong reference
        // to it. This subclass adds nothing but stopping the spinner when a page finishes.
        binding.webView.webViewClient = object : UrlOverrideClient(WeakReference(this)) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // If the extra is missing, url is null and toString turns it into the text "null", which
        // is what gets loaded.
        binding.webView.loadUrl(url.toString())
    }

    private fun reloadPage(url: String?) {
        binding.webView.loadUrl(url.toString())
    }
}
