/*
 * Hosts a tabbed pager screen with the shared bottom navigation bar. onCreate inflates the layout,
 * wires the bottom buttons to Navigator, requests title details for the activity title, tints the
 * tab strip from observed settings and finally attaches a TabsPagerAdapter built on the support
 * fragment manager.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import app.databinding.ActivityMyVisitsBinding
import app.dialogs.Navigator
import app.pages.TabsPagerAdapter
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class MyVisitsActivity: ThemedNavActivity() {

    // region Variablen
    private lateinit var binding: ActivityMyVisitsBinding
    // endregion

    // region Zyklus
    override fun getScreenType(): ScreenType =
        ScreenType.LIST

    /**
     * Returned to the base class as this screen's sections; this screen lists five, where
     * ProgramActivity lists only SESSIONS.
     */
    override fun getSections(): Array<AbstractSection> = arrayOf(AbstractSection.SESSIONS,
        AbstractSection.FACULTIES,
        AbstractSection.EXHIBITORS,
        AbstractSection.ABSTRACTS,
        AbstractSection.MY_VISITS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupClickListeners and the settings callback run,
        // since both read it and reading an unassigned lateinit throws.
        binding = ActivityMyVisitsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        // The cast throws if the activity title is null or is not a String.
        repository.fetchTitleDetails(title as String)
        observeSettings { settings ->
            settings.topBackgroundColor()?.let {
                binding.tabLayout.background = ColorDrawable(Color.parseColor(it))
            }
        }
        binding.viewPagerMyVisits.adapter = TabsPagerAdapter(supportFragmentManager)
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }
    // endregion

    private fun setupClickListeners() {
        binding.bottomNavFull.buttonBottomNavHome.setOnClickListener{
            Navigator.openMain(this)
        }
        binding.bottomNavFull.buttonBottomNavPrograms.setOnClickListener{
            // Each button passes its own label text to Navigator, so the label shown on the button
            // becomes the argument for the opened screen.
            Navigator.openProgram(this, binding.bottomNavFull.buttonBottomNavPrograms.text.toString())
        }
        binding.bottomNavFull.buttonBottomNavMyVisits.setOnClickListener{
            Navigator.openMyVisits(this, binding.bottomNavFull.buttonBottomNavMyVisits.text.toString())
        }
        binding.bottomNavFull.buttonBottomNavSpeaker.setOnClickListener{
            Navigator.openFaculty(this, binding.bottomNavFull.buttonBottomNavSpeaker.text.toString())
        }
        binding.bottomNavFull.buttonBottomNavExhibitors.setOnClickListener{
            Navigator.openExhibitors(this, binding.bottomNavFull.buttonBottomNavExhibitors.text.toString())
        }

    }

    // region Events
    override fun onActionSelected(view: View) { }
    // endregion
}
