/*
 * Runs a full-screen camera scanner built on ZXingScannerView. The view is created in onCreate,
 * the camera starts in onResume and stops in onPause, and each decoded result is passed to
 * handleResult. That method opens https links in the web viewer and then closes the activity.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.QrReaderBinding
import app.dialogs.Navigator
import com.google.zxing.Result
import app.prefs.PreferenceStore
import me.dm7.barcodescanner.zxing.ZXingScannerView
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class QRReaderActivity : ThemedNavActivity(), ZXingScannerView.ResultHandler {

    // region Variablen
    private lateinit var binding: QrReaderBinding
    // Camera preview that decodes the scanned codes
    private var scannerView: ZXingScannerView? = null
    // endregion

    // region Zyklus
    override fun getScreenType(): ScreenType =
        ScreenType.VIEWER

    /**
     * This screen returns no sections to the base class.
     */
    override fun getSections(): Array<AbstractSection>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)
        // onPause and onResume dereference scannerView with !!, which relies on this assignment
        // having run first.
        scannerView = ZXingScannerView(this)
        binding.contentFrame.addView(scannerView)
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onPause() {
        super.onPause()
        scannerView!!.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again before the camera starts on every resume, so results keep
        // coming back to this activity.
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera()
    }
    // endregion

    // region Events
    override fun onActionSelected(view: View) { }

    override fun handleResult(rawResult: Result) {
        if (rawResult.text.startsWith("https:")) {
            val signHash = prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
            Navigator.openWebViewer(this, "SCAN QR CODE", rawResult.text, signHash)
        }
        // finish runs whether or not a link was opened, so each launch handles a single scan.
        finish()
    }
    // endregion
}
