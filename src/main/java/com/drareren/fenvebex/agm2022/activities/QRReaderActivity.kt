package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.QrReaderBinding
import app.dialogs.Navigator
import j8.n_2
import prefs.PreferenceStore
import sd.a_2
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class QRReaderActivity : ThemedNavActivity(), a_2.b_2 {

    // region Variablen
    private lateinit var binding: QrReaderBinding
    // Camera preview that decodes the scanned codes
    private var scannerView: a_2? = null
    // endregion

    // region Zyklus
    override val screenType: ScreenType
        get() = ScreenType.VIEWER

    override fun sections(): Array<AbstractSection>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerViewModel().fetchTitleDetails(title as String)
        scannerView = a_2(this)
        binding.contentFrame.addView(scannerView)
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onPause() {
        super.onPause()
        scannerView!!.g()
    }

    override fun onResume() {
        super.onResume()
        scannerView!!.setResultHandler(this)
        scannerView!!.e()
    }
    // endregion

    // region Events
    override fun onActionSelected(view: View) { }

    override fun g(rawResult: n_2) {
        if (rawResult.f().startsWith("https:")) {
            val signHash = preferenceStore().load<String>(PreferenceStore.SettingsField.SIGNHASH)
            Navigator.openWebViewer(this, "SCAN QR CODE", rawResult.f(), signHash)
        }
        finish()
    }
    // endregion
}
