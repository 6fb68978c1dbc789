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

/**
 * Detail screen for one exhibitor, with actions for favorite, note and evaluation that persist
 * through the repository.
 */
class ExhibitorDetailsActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityExhibitorDetailsBinding
    override fun getScreenType(): ScreenType = ScreenType.DETAIL

    private fun bindExhibitor(exhibitor: Exhibitor) {

        // The header is loaded through the application context, so the request is not tied to this
        // activity's lifecycle. If the load fails, the header is hidden rather than left blank.
        Glide.with(applicationContext).asBitmap().load(exhibitor.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(result: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.imageViewHeader.setImageBitmap(result)
                    // Fades the header in over 1000 ms, once the bitmap has been set.
                    ViewHelper.animateShow(android.R.anim.fade_in, 1000, binding.imageViewHeader)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ViewHelper.hide(binding.imageViewHeader)
                }

                // Nothing is released here because the bitmap is only set on the image view and
                // never kept by this target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        binding.apply {
            textViewTitle.setText(exhibitor.title)
            typeText.setText(exhibitor.type)

            buttonMyVisits.isActivated = exhibitor.isFavorite
            buttonMyVisits.setOnClickListener {
                // Favorite is toggled from the button's current activated state, and the nulls for
                // the other fields mark them as unchanged in this update.
                updateExhibitor(
                    id = exhibitor.id,
                    favorite = !buttonMyVisits.isActivated,
                    note = null,
                    evaluation = null,
                    evaluationComment = null
                )
            }

            buttonNotes.isActivated = exhibitor.hasNotes
            buttonNotes.setOnClickListener {
                DialogHelper.showNoteDialog(this@ExhibitorDetailsActivity, exhibitor.title, exhibitor.note) {
                    updateExhibitor(
                        id = exhibitor.id,
                        favorite = null,
                        note = it,
                        evaluation = null,
                        evaluationComment = null
                    )
                }
            }

            buttonEvaluate.isActivated = exhibitor.hasEvaluation
            buttonEvaluate.setOnClickListener {
                DialogHelper.showEvaluateDialog(
                    this@ExhibitorDetailsActivity,
                    binding.textViewTitle.text.toString(),
                    exhibitor.evaluation,
                    exhibitor.evaluationComment
                ) { eval, comment ->
                    updateExhibitor(
                        id = exhibitor.id,
                        favorite = null,
                        note = null,
                        evaluation = eval,
                        evaluationComment = comment
                    )
                }
            }

            ViewHelper.hideIfEmpty(textViewTitle)
        }
    }

    private fun updateExhibitor(
        id: Int?,
        favorite: Boolean?,
        note: String?,
        evaluation: Int?,
        evaluationComment: String?
    ) {
        // On completion the whole screen is rebound with the returned exhibitor, which refreshes
        // the three button states and re-registers their listeners with the new values.
        repository.updateFirm(id, favorite, note, evaluation, evaluationComment) {
            bindExhibitor(it)
        }
    }

    override fun getSections(): Array<AbstractSection> = arrayOf(AbstractSection.EXHIBITORS)

    override fun handleIntent(extras: Bundle?, intent: Intent) {}

    override fun onActionSelected(view: View) {
        if (view.id == R.id.imageViewActionBarShare) {
            ShareHelper.share(this, "What to share?")
        }
    }

    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        binding = ActivityExhibitorDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is a cast, so a null or non-String title throws before anything else is bound.
        repository.fetchTitleDetails(title as String)
        binding.scrollView.scrollTo(0, 0)
        // A missing extras bundle or a missing "key-exhibitor" parcel leaves the layout inflated
        // but unbound.
        val extras = intent.extras ?: return
        val exhibitor = extras.getParcelable<Exhibitor>("key-exhibitor") ?: return
        bindExhibitor(exhibitor)
        binding.apply {
            firmText.setText(exhibitor.title)
            // Each contact row is shown only when its text view ended up with non-empty text after
            // binding.
            ViewHelper.setVisible(containerFirm, !firmText.text.isNullOrEmpty())
            standText.setText(exhibitor.stand)
            val floorPlanUrl = exhibitor.floorPlanUrl
            val floorPlanFile = exhibitor.floorPlanFile
            // The stand only opens the floor plan when both its URL and file are known
            if (floorPlanUrl.isNullOrEmpty() || floorPlanFile.isNullOrEmpty()) {
                // Without a floor plan, the stand gets a location icon and no click listener.
                standText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_location_on_black_24dp,
                    0,
                    0,
                    0
                );
            } else {
                standText.setOnClickListener  {
                    Navigator.openFloorPlan(
                        this@ExhibitorDetailsActivity,
                        exhibitor.floorPlanUrl,
                        exhibitor.floorPlanFile,
                        exhibitor.title
                    )
                }
            }
            ViewHelper.setVisible(containerStand, !standText.text.isNullOrEmpty())
            websiteText.setText(exhibitor.website)
            ViewHelper.setVisible(containerWebsite, !websiteText.text.isNullOrEmpty())
            emailText.setText(exhibitor.email)
            ViewHelper.setVisible(containerEmail, !emailText.text.isNullOrEmpty())
            phoneText.setText(exhibitor.phone)
            ViewHelper.setVisible(containerPhone, !phoneText.text.isNullOrEmpty())
            // Kotlin string concatenation turns null parts into the text "null" and always adds
            // separators, so this string is never empty and the address row stays visible even
            // when every part is missing.
            val address = String.format(
                exhibitor.street + " " + exhibitor.postalCode + " " + exhibitor.city + " "
                        + exhibitor.country
            )
            addressText.setText(address)
            ViewHelper.setVisible(containerAddress, !addressText.text.isNullOrEmpty())
            aboutText.setText(exhibitor.about)
            ViewHelper.setVisible(containerAbout, !aboutText.text.isNullOrEmpty())
        }
    }
}
