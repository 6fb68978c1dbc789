/*
 * Runs the code-verification step of login: a code typed by the user or taken from an incoming SMS
 * goes through verifyCode to the repository. handleLoginResult then either stores the returned
 * profile and opens the main screen, or shows an error. The SMS receiver is created and registered
 * in onCreate and unregistered in onDestroy, so its listener only acts while the activity exists.
 * setLoadingState swaps the progress block with the code-entry block, and setStatusMessage toggles
 * the error text around each attempt.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.resource.LoadState
import app.databinding.VerificationBinding
import app.dialogs.Navigator
import app.dialogs.ShareHelper
import app.remote.LoginResponse
import app.sync.DataRepository
import com.drareren.fenvebex.agm2022.K4App
import app.prefs.PreferenceStore
import listeners.SmsListener
import receivers.SmsReceiver
import app.resource.Resource

class VerificationActivity : AppCompatActivity() {
    private lateinit var binding: VerificationBinding
    private lateinit var repo: DataRepository
    private lateinit var pref: PreferenceStore
    /**
     * Held so that the same instance registered in onCreate can be unregistered in onDestroy.
     */
    private var smsReceiver: SmsReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = application as K4App
        repo = app.repository
        pref = PreferenceStore.factory.create(applicationContext)

        supportActionBar?.hide()
        smsReceiver = SmsReceiver(createSmsListener())
        registerSmsReceiver()

        binding.buttonVerifyCode.setOnClickListener { onVerifyClick(it) }
        binding.buttonCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so codes
        // are no longer delivered once the activity is gone.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    override fun onBackPressed() {
        Navigator.openMain(this)
        finish()
    }

    /**
     * Matches one or more digits and nothing else, because matches needs the whole string to fit:
     * "1234" passes, while "" or "12a4" fail.
     */
    private fun isNumeric(toCheck: String): Boolean {
        val regex = "\\d+".toRegex()
        return toCheck.matches(regex)
    }

    private fun createSmsListener() = object : SmsListener {
        override fun onCodeReceived(code: String) {
            // Non-numeric SMS text is ignored. A numeric code is put into the field and verified
            // at once, with no button press.
            if (isNumeric(code)) {
                binding.editTextCode.setText(code)
                verifyCode(code)
            }
        }
    }

    private fun onVerifyClick(view: View) {
        verifyCode(binding.editTextCode.text.toString())
    }

    private fun onCancelClick(view: View) {
        Navigator.openMain(this)
        finish()
    }

    private fun registerSmsReceiver() {
        smsReceiver?.run {
            val filter = IntentFilter().apply {
                addAction("android.provider.Telephony.SMS_RECEIVED")
            }
            registerReceiver(this, filter)
        }
    }

    private fun setStatusMessage(state: Boolean, message: String = "") {
        binding.textViewError.text = message
        // INVISIBLE keeps the error's space in the layout, unlike the GONE used in
        // setLoadingState.
        binding.textViewError.visibility = if (state) View.VISIBLE else View.INVISIBLE
    }

    private fun setLoadingState(state: Boolean, message: String = "") {
        binding.textViewMessage.text = message
        // The progress block and the code-entry block are never shown together: true shows
        // progress and hides entry, false does the reverse.
        binding.linearProcess.visibility = if (state) View.VISIBLE else View.GONE
        binding.linearCode.visibility = if (state) View.GONE else View.VISIBLE
    }

    private fun unregisterSmsReceiver() {
        smsReceiver?.run {
            unregisterReceiver(this)
        }
    }

    private fun verifyCode(code: String) {
        // Codes shorter than four characters are rejected locally, with no repository call. For
        // example, "123" shows the error and "1234" is sent. Typed input is not checked for digits
        // here.
        if (code.length >= 4) {
            setStatusMessage(false)
            setLoadingState(true, "Logging in")
            // With no saved token, an empty string is sent in its place.
            val token = ShareHelper.getSavedToken(this) ?: ""
            repo.verifyCode(code, token) {
                handleLoginResult(it)
            }
        } else {
            setStatusMessage(true, "Invalid code")
        }
    }

    private fun handleLoginResult(result: Resource<LoginResponse>) {
        when(result.status) {
            LoadState.SUCCESS -> {
                setLoadingState(false)
                // A success without a signHash still counts as a wrong code. isNullOrEmpty also
                // covers a missing data object.
                if (result.data?.signHash.isNullOrEmpty()) {
                    setStatusMessage(true, "Invalid code")
                }
                else {
                    result.data?.let {
                        pref.saveLogin(
                            it.number,
                            it.firstName,
                            it.lastName,
                            it.email,
                            it.culture,
                            it.signHash,
                            it.pictureUrl
                        )
                    }
                    Navigator.openMain(this)
                    finish()
                }
            }
            // An error restores the entry form with the same message as a rejected code. Any other
            // status falls through and changes nothing.
            LoadState.ERROR -> {
                setLoadingState(false)
                setStatusMessage(true, "Invalid code")
            }
            else -> {}
        }
    }
}
