/*
 * Shows one exhibitor, read as a parcelable from the launching intent under "key-exhibitor", on a
 * detail screen. onCreate inflates the binding, fills the contact rows once and hides each row
 * whose text is empty. bindExhibitor fills the header, title and type and wires the favorite, note
 * and evaluate buttons. Each button sends a change through updateExhibitor, whose repository
 * callback calls bindExhibitor again with the returned exhibitor. The header's Glide target is
 * kept in a field so that onDestroy can clear it, and the binding must be inflated before
 * bindExhibitor runs.
 */
package com.drareren.fenvebex.agm2022.activities.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drareren.fenvebex.agm2022.R
import app.databinding.ActivityExhibitorDetailsBinding
import app.dialogs.DialogHelper
import app.dialogs.Navigator
import app.dialogs.ShareHelper
import app.dialogs.ViewHelper
import app.model.Exhibitor
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity

class ExhibitorDetailsActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityExhibitorDetailsBinding
    /**
     * Holds the target of the latest header load, which onDestroy passes to Glide to clear; each
     * call to bindExhibitor replaces it.
     */
    private var headerTarget: CustomTarget<Bitmap>? = null
    override fun getScreenType(): ScreenType = ScreenType.DETAIL

    /**
     * Runs from onCreate and again after every repository update, so each listener is set anew and
     * captures the latest exhibitor rather than the one from the intent.
     */
    private fun bindExhibitor(exhibitor: Exhibitor) {

        // The header is loaded through the application context and cleared when this activity is
        // destroyed. If the load fails, the header is hidden rather than left blank.
        headerTarget = Glide.with(applicationContext).asBitmap().load(exhibitor.logoUrlText)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(result: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.headerImage.setImageBitmap(result)
                    ViewHelper.animateShow(android.R.anim.fade_in, 1000, binding.headerImage)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ViewHelper.hide(binding.headerImage)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        binding.apply {
            textViewTitle.setText(exhibitor.firmText)
            textViewType.setText(exhibitor.typeText)

            // The button's activated state mirrors the favorite flag, and a click sends its
            // inverse: when isActivated is true, favorite = false is sent and the other fields go
            // as null.
            buttonMyVisits.isActivated = exhibitor.isFavorite
            buttonMyVisits.setOnClickListener {
                updateExhibitor(
                    id = exhibitor.exhibitorIdValue,
                    favorite = !buttonMyVisits.isActivated,
                    note = null,
                    evaluation = null,
                    evaluationComment = null
                )
            }

            // The note dialog opens with subtitleText as the current note, and the text it returns
            // is sent as note with the other fields null.
            buttonNotes.isActivated = exhibitor.hasSubtitle()
            buttonNotes.setOnClickListener {
                DialogHelper.showNoteDialog(this@ExhibitorDetailsActivity, exhibitor.firmText, exhibitor.subtitleText) {
                    updateExhibitor(
                        id = exhibitor.exhibitorIdValue,
                        favorite = null,
                        note = it,
                        evaluation = null,
                        evaluationComment = null
                    )
                }
            }

            // The evaluation dialog is seeded with sortOrderValue and notesText; its title comes
            // from the title view's current text rather than straight from firmText.
            buttonEvaluate.isActivated = exhibitor.hasOrderOrNotes()
            buttonEvaluate.setOnClickListener {
                DialogHelper.showEvaluateDialog(
                    this@ExhibitorDetailsActivity,
                    binding.textViewTitle.text.toString(),
                    exhibitor.sortOrderValue,
                    exhibitor.notesText
                ) { eval, comment ->
                    updateExhibitor(
                        id = exhibitor.exhibitorIdValue,
                        favorite = null,
                        note = null,
                        evaluation = eval,
                        evaluationComment = comment
                    )
                }
            }

            // Runs after setText, so the title is hidden exactly when firmText left it empty.
            ViewHelper.hideIfEmpty(textViewTitle)
        }
    }

    /**
     * Every argument is nullable and is forwarded unchanged to repository.updateFirm; the callback
     * redraws the screen with the exhibitor it returns.
     */
    private fun updateExhibitor(
        id: Int?,
        favorite: Boolean?,
        note: String?,
        evaluation: Int?,
        evaluationComment: String?
    ) {
        repository.updateFirm(id, favorite, note, evaluation, evaluationComment) {
            bindExhibitor(it)
        }
    }

    override fun getSections(): Array<AbstractSection> = arrayOf(AbstractSection.EXHIBITORS)

    /**
     * Left empty; the exhibitor is read from the intent in onCreate instead.
     */
    override fun handleIntent(extras: Bundle?, intent: Intent) {}

    override fun onActionSelected(view: View) {
        if (view.id == R.id.imageViewActionBarShare) {
            // Shares a fixed text, not details of this exhibitor.
            ShareHelper.share(this, "What to share?")
        }
    }

    override fun onDestroy() {
        // Clears the header load before the activity is torn down, so a late result does not reach
        // this activity's views.
        headerTarget?.let { Glide.with(applicationContext).clear(it) }
        super.onDestroy()
    }

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        binding = ActivityExhibitorDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity title must be a String here; the cast throws if it is anything else,
        // including null.
        repository.fetchTitleDetails(title as String)
        binding.scrollView.scrollTo(0, 0)
        // Without extras or an exhibitor the method returns after setting the layout, so the rows
        // keep whatever the layout defines.
        val extras = intent.extras ?: return
        val exhibitor = extras.getParcelable<Exhibitor>("key-exhibitor") ?: return
        bindExhibitor(exhibitor)
        binding.apply {
            textViewFirm.setText(exhibitor.firmText)
            ViewHelper.setVisible(containerFirm, !textViewFirm.text.isNullOrEmpty())
            textViewStand.setText(exhibitor.standNameText)
            val standX = exhibitor.standXText
            val standY = exhibitor.standYText
            // The stand only opens the floor plan when both its coordinates are known
            if (standX.isNullOrEmpty() || standY.isNullOrEmpty()) {
                // Without coordinates the stand text only gets a start icon and no click listener.
                textViewStand.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_location_on_black_24dp,
                    0,
                    0,
                    0
                );
            } else {
                textViewStand.setOnClickListener  {
                    Navigator.openFloorPlan(
                        this@ExhibitorDetailsActivity,
                        standX,
                        standY,
                        exhibitor.firmText
                    )
                }
            }
            // The stand row's visibility depends only on its text, so a named stand without
            // coordinates stays shown.
            ViewHelper.setVisible(containerStand, !textViewStand.text.isNullOrEmpty())
            textViewWebsite.setText(exhibitor.urlText)
            ViewHelper.setVisible(containerWebsite, !textViewWebsite.text.isNullOrEmpty())
            textViewEmail.setText(exhibitor.contactEmailText)
            ViewHelper.setVisible(containerEmail, !textViewEmail.text.isNullOrEmpty())
            textViewPhone.setText(exhibitor.contactPhoneText)
            ViewHelper.setVisible(containerPhone, !textViewPhone.text.isNullOrEmpty())
            // Missing address parts are left out, so with none the address row is hidden.
            val address = listOf(
                exhibitor.contactAddressText, exhibitor.contactZipCodeText, exhibitor.contactCityText,
                exhibitor.contactCountryText
            ).filterNot { it.isNullOrEmpty() }.joinToString(" ")
            textViewAddress.setText(address)
            // Each row is shown only when its text is non-empty, following the same check as the
            // rows above.
            ViewHelper.setVisible(containerAddress, !textViewAddress.text.isNullOrEmpty())
            textViewAbout.setText(exhibitor.descriptionText)
            ViewHelper.setVisible(containerAbout, !textViewAbout.text.isNullOrEmpty())
        }
    }
}
