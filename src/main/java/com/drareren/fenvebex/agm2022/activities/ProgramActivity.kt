/*
 * Shows the session programme in one fragment container, starting with the list view and swapping
 * to grid or map when an entry is picked from the action-bar menu dialog. Observed settings can
 * supply a footer image, loaded with Glide, and a footer link that opens with the stored sign hash
 * when the image is tapped. The bottom bar buttons route through Navigator as on the other
 * screens.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.ui.base.BaseProgramFragment
import com.bumptech.glide.Glide
import com.drareren.fenvebex.agm2022.R
import app.databinding.ProgrammeBinding
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.afollestad.materialdialogs.MaterialDialog
import app.prefs.PreferenceStore
import program.ProgramGridFragment
import program.ProgramListFragment
import app.events.ProgramMapFragment
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class ProgramActivity : ThemedNavActivity() {

    // region Variablen
    private lateinit var binding: ProgrammeBinding
    // endregion

    // region Zyklus
    override fun getScreenType(): ScreenType =
        ScreenType.LIST

    override fun getSections(): Array<AbstractSection> = arrayOf(AbstractSection.SESSIONS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgrammeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The menu icon is set on the base class's action bar so that onActionSelected can
        // recognise taps on this exact view.
        listBinding.imageViewActionBarProgramMenu.setImageResource(R.drawable.ic_program_menu)
        setupClickListeners()
        repository.fetchTitleDetails(title as String)
        // The list view is the default each time the activity is created.
        showFragment(ProgramListFragment())
        observeSettings { settings ->
            settings.programmeBottomImageUrl()?.let(this::loadFooterImage)
            settings.programmeBottomImageLink()?.let(this::bindFooterLink)
        }
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }
    // endregion

    // region GUI
    private fun showFragment(fragment: BaseProgramFragment) {
        // replace drops whatever fragment is in the container, and with no addToBackStack call the
        // back button does not return to the previous view; commit runs the change asynchronously.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
    }
    // endregion

    private fun setupClickListeners() {
        binding.bottomNav.buttonBottomNavHome.setOnClickListener{
            Navigator.openMain(this)
        }
        binding.bottomNav.buttonBottomNavPrograms.setOnClickListener{
            Navigator.openProgram(this, binding.bottomNav.buttonBottomNavPrograms.text.toString())
        }
        binding.bottomNav.buttonBottomNavMyVisits.setOnClickListener{
            Navigator.openMyVisits(this, binding.bottomNav.buttonBottomNavMyVisits.text.toString())
        }
        binding.bottomNav.buttonBottomNavSpeaker.setOnClickListener{
            Navigator.openFaculty(this, binding.bottomNav.buttonBottomNavSpeaker.text.toString())
        }
        binding.bottomNav.buttonBottomNavExhibitors.setOnClickListener{
            Navigator.openExhibitors(this, binding.bottomNav.buttonBottomNavExhibitors.text.toString())
        }

    }

    // region GUI
    private fun loadFooterImage(imgUrl: String) {
        // The footer is made visible before the load starts and is hidden again only if the load
        // fails.
        ViewHelper.show(binding.imageViewFooter)
        // Using the application context ties this request to the application's lifecycle rather
        // than to this activity's.
        Glide
                .with(applicationContext)
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // loading failed
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load hides the footer, so no empty image area is left.
                        ViewHelper.hide(binding.imageViewFooter)
                    }

                    // load cleared
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // bitmap ready
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // On success the bitmap replaces the footer content and the footer is
                        // shown again.
                        binding.imageViewFooter.setImageBitmap(resource)
                        ViewHelper.show(binding.imageViewFooter)
                    }
                })
    }
    // endregion

    // region GUI
    private fun bindFooterLink(link: String) {
        // Each settings emission with a link installs a new listener, which replaces the previous
        // one.
        binding.imageViewFooter.setOnClickListener {
            // The sign hash is read at click time, so the value stored when the footer is tapped
            // is the one used.
            val signHash = prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
            Navigator.openUrl(this, link, null, signHash)
        }
    }
    // endregion

    // region Events
    override fun onActionSelected(view: View) {
        // Only taps on the menu icon react; other action views are ignored.
        if (view == listBinding.imageViewActionBarProgramMenu) {
            MaterialDialog.Builder(this)
                    .items(R.array.program_menu)
                    .itemsCallback { _, _, which, _ ->
                        val fragment = when (which) {
                            1 -> ProgramGridFragment()
                            2 -> ProgramMapFragment()
                            else -> ProgramListFragment()
                        }
                        showFragment(fragment)
                    }
                    .show()
        }
    }
    // endregion
}
