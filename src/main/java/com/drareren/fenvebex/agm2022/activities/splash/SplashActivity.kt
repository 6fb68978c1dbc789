/*
 * Runs a startup chain. The permission helper ends in deniedCallback, which checks consent and
 * then picks a splash background colour and image from the server, from the preference store or
 * from a bitmap saved by an earlier run. When an image is found, the third splash screen opens
 * after a three-second delay. Without one, the flow goes to the GDPR screen or, after the same
 * delay, to login or the main screen. The stored date, the stored colour and the file named
 * file-second-splash are the state shared across runs.
 */
package com.drareren.fenvebex.agm2022.activities.splash

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.drareren.fenvebex.agm2022.R
import data.ConsentManager
import app.prefs.PreferenceStore
import app.databinding.SplashBinding
import sections.AbstractSection
import app.resource.LoadState
import app.ui.BaseActivity
import app.dialogs.BitmapFileStore
import app.dialogs.LoginMode
import utils.RefUtils
import app.dialogs.Navigator
import app.dialogs.PermissionHelper
import app.dialogs.ShareHelper
import java.lang.ref.WeakReference

/**
 * Splash screen: requests the camera and storage permissions, applies the splash
 * configuration and then opens the GDPR, login or main screen.
 */
class SplashActivity : BaseActivity() {

    private lateinit var binding: SplashBinding
    private val permissions = listOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
    /**
     * The three PermissionHelper calls share this callback, so each path through the helper goes
     * on to the consent check. It is the only caller of checkConsentStatus here.
     */
    private val deniedCallback: () -> Unit = { checkConsentStatus() }

    override fun getSections(): Array<AbstractSection>? = null

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper gets requestPermissions as its trailing lambda, so it can start the same
        // request again with the same list.
        PermissionHelper.handleActivityResult(
            this,
            requestCode,
            permissions.toTypedArray(),
            deniedCallback
        ) { requestPermissions() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This call starts the whole chain; nothing is loaded until the helper invokes
        // deniedCallback.
        requestPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handleRequestPermissionsResult(
            WeakReference(this),
            1000,
            permissions,
            grantResults,
            deniedCallback
        )
    }

    private fun requestPermissions() {
        PermissionHelper.requestPermissions(
            weakActivity = WeakReference(this),
            requestCode = 1000,
            perms = permissions.toTypedArray(),
            deniedCallback = deniedCallback
        )
    }

    private fun fetchSplashConfig() {
        // The response is used only for SUCCESS and ERROR; any other status is ignored.
        getRepository().fetchSplash { splashResource ->
            when (splashResource.status) {
                LoadState.SUCCESS -> {
                    val date = splashResource.data?.date
                    val color = splashResource.data?.backgroundColor
                    applySplashConfig(date, color)
                    // This runs after applySplashConfig, so the date comparison inside that method
                    // reads the value stored before this response.
                    getPrefs().saveSplashConfig(date, color)
                }
                LoadState.ERROR -> {
                    // On failure the stored values are reused. The stored date is then compared
                    // with a fresh read of itself, so the download is skipped whenever
                    // RefUtils.isSame treats equal values as the same.
                    val date = getPrefs().get<String>(PreferenceStore.ExhibitorsField.DATE)
                    val color = getPrefs().get<String>(PreferenceStore.ExhibitorsField.BACKGROUND_COLOR)
                    applySplashConfig(date, color)
                }
                else -> Unit
            }
        }
    }

    private fun checkConsentStatus() {
        // Without completed consent no request is made, and the splash is built from the
        // preference store alone.
        if (ConsentManager.getInstance(applicationContext).isCompleted()) {
            fetchSplashConfig()
        } else {
            val savedDate = getPrefs().get<String>(PreferenceStore.ExhibitorsField.DATE)
            val savedColor = getPrefs().get<String>(PreferenceStore.ExhibitorsField.BACKGROUND_COLOR)
            applySplashConfig(savedDate, savedColor)
        }
    }

    private fun checkGdprAndProceed() {
        // A null or empty GDPR value opens the GDPR screen, which finishes this activity from its
        // callback. Any stored value goes straight to the delayed routing.
        if (getPrefs().get<String>(PreferenceStore.AbstractsField.GDPR).isNullOrEmpty()) {
            Navigator.openGdpr(this) {
                this.finish()
            }
        } else {
            proceedAfterDelay()
        }
    }

    /** Method to handle the splash config logic */
    private fun applySplashConfig(date: String?, backgroundColor: String?) {
        backgroundColor?.let {
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            binding.splashLayout.background = ColorDrawable(Color.parseColor(it))
        }

        val savedDate = getPrefs().get<String>(PreferenceStore.ExhibitorsField.DATE)
        // A differing date triggers a download. The image is written to file-second-splash, and
        // the date is stored only in onResourceReady, so a failed download is tried again on the
        // next launch. For example, with stored date A and server date B the image is downloaded;
        // with server date A the saved file is used.
        if (!RefUtils.isSame(date, savedDate)) {
            Glide.with(applicationContext)
                .asBitmap()
                .load(System.getProperty("agm.splash.url") ?: getString(R.string.splash_url))
                .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    // On a failed download the stored image from an earlier run is shown if one
                    // exists; without one the GDPR/login flow starts.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val image = BitmapFileStore.loadBitmap(WeakReference(this@SplashActivity), "file-second-splash")
                        image?.let { showSplashImage(it, backgroundColor) } ?: checkGdprAndProceed()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide calls this when the request is cleared, and the flow then also
                        // continues to the GDPR/login step.
                        checkGdprAndProceed()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        BitmapFileStore.saveBitmap(WeakReference(this@SplashActivity), resource, "file-second-splash")
                        showSplashImage(resource, backgroundColor)
                        // The date is stored after the file write is attempted and the image is
                        // scheduled for display.
                        getPrefs().setValue(PreferenceStore.ExhibitorsField.DATE, date)
                    }
                })
        } else {
            // With the same date the saved file is reused; if there is none, the flow continues
            // without a picture.
            val image = BitmapFileStore.loadBitmap(WeakReference<SplashActivity>(this@SplashActivity), "file-second-splash")
            image?.let {
                showSplashImage(it, backgroundColor)
            } ?: run {
                checkGdprAndProceed()
            }
        }
    }

    private fun proceedAfterDelay() {
        // After 3000 ms, a null or empty SIGNHASH opens login, otherwise the main screen opens.
        // Only the main-screen branch finishes this activity.
        ShareHelper.runAfterDelay(3000) {
            if (getPrefs().get<String>(PreferenceStore.SettingsField.SIGNHASH).isNullOrEmpty()) {
                Navigator.openLogin(this@SplashActivity, LoginMode.NORMAL)
            } else {
                Navigator.openMain(this@SplashActivity)
                this@SplashActivity.finish()
            }
        }
    }

    private fun showSplashImage(image: Bitmap, backgroundColor: String?) {
        // This uses the same three-second delay as proceedAfterDelay; the bitmap and the raw
        // colour string go to the third splash screen.
        ShareHelper.runAfterDelay(3000) {
            Navigator.openThirdSplash(this@SplashActivity, image, backgroundColor)
            this@SplashActivity.finish()
        }
    }

    companion object
}
