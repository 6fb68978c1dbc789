/*
 * Shows one faculty's details from a Faculty parcelable passed under the "key-faculty" extra: a
 * header image, a formatted name, three action buttons, a plain-text bio and the faculty's
 * sessions. The three bind methods fill these sections from a Faculty value and may run many
 * times. Each button opens a dialog or toggles a state, then hands the change to updateFaculty,
 * which sends it to the repository. When the repository calls back with an updated faculty,
 * updateFaculty rebinds all three sections. The view binding must be inflated before any bind
 * method runs.
 */
package com.drareren.fenvebex.agm2022.activities.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide

import com.drareren.fenvebex.agm2022.R

import app.databinding.FacultyDetailsBinding

import sections.AbstractSection

import adapters.ScheduleAdapter

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import decoration.ItemSpacingDecoration

import app.dialogs.DialogHelper
import app.dialogs.Navigator
import app.dialogs.ShareHelper
import app.dialogs.TextHelper
import app.dialogs.ViewHelper

import app.model.Faculty

import app.ui.ScreenType
import app.ui.ThemedNavActivity

class FacultyDetailsActivity : ThemedNavActivity() {

    private lateinit var binding: FacultyDetailsBinding

    //region Lifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating first matters because the lateinit binding is read by every bind method and by
        // the click listeners.
        binding = FacultyDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        repository.fetchTitleDetails(title as String)
        binding.scrollView.scrollTo(0, 0)

        // If the extra is missing, faculty is null and none of the bind methods run, so the views
        // keep their layout defaults.
        val faculty =
            intent.extras?.getParcelable<Faculty>("key-faculty")
        faculty?.let(::bindFaculty)
        faculty?.let(::bindSummary)
        faculty?.let(::bindSessions)
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
        // The faculty is read from the intent extras in onCreate
    }
    //endregion

    //region Data Binding + listeners
    private fun bindFaculty(faculty: Faculty) {
        val drawableTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.imageViewHeader.setImageBitmap(resource)
                // The header is shown only once the bitmap arrives, fading in over 1,000 ms.
                ViewHelper.animateShow(android.R.anim.fade_in, 1_000, binding.imageViewHeader)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ViewHelper.hide(binding.imageViewHeader)
            }


            // Nothing is done when the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) = Unit

        }

        Glide.with(this)
            .asBitmap()
            .load(faculty.logoUrl)
            // If there's an error, no other image is displayed
            .into(drawableTarget)

        // For example, firstName "Ann" and lastName "Lee" gives "Lee, Ann". Only one name gives
        // that name alone, and neither gives null, which the hideIfEmpty call at the end then
        // hides.
        binding.textViewTitle.text = when {
            !faculty.firstName.isNullOrEmpty() && !faculty.lastName.isNullOrEmpty() ->
                String.format("%s, %s", faculty.lastName, faculty.firstName)
            !faculty.firstName.isNullOrEmpty() -> faculty.firstName
            !faculty.lastName.isNullOrEmpty() -> faculty.lastName
            else -> null
        }

        binding.buttonMyVisits.isActivated = faculty.isFavorite()
        binding.buttonMyVisits.setOnClickListener {
            // The new value is the opposite of the button's current activated state. The other
            // update fields stay null.
            updateFaculty(faculty.num, isVisited = !binding.buttonMyVisits.isActivated)
        }
        binding.buttonNotes.isActivated = faculty.hasSubtitle()
        binding.buttonNotes.setOnClickListener {
            // The note dialog receives the displayed title and faculty.organization. Its single
            // result is saved as notes.
            DialogHelper.showNoteDialog(
                this,
                binding.textViewTitle.text.toString(),
                faculty.organization
            ) { updateFaculty(faculty.num, notes = it) }
        }
        binding.buttonEvaluate.isActivated = faculty.hasContent()
        binding.buttonEvaluate.setOnClickListener {
            // Both dialog results are forwarded together in a single repository update.
            DialogHelper.showEvaluateDialog(
                this,
                binding.textViewTitle.text.toString(),
                faculty.order,
                faculty.notes
            ) { evaluation, evaluate_notes ->
                updateFaculty(
                    faculty.num,
                    evaluation = evaluation,
                    evaluateNotes = evaluate_notes
                )
            }
        }
        ViewHelper.hideIfEmpty(binding.textViewTitle)
    }

    private fun bindSessions(faculty: Faculty) {
        // Turns off the list's own nested scrolling.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerViewProgram, false)
        // A new adapter is created on every call, so rebinding after an update replaces the
        // previous one. The decoration goes through addDecorationOnce because this method runs
        // again after every update.
        val adapter = ScheduleAdapter().also { binding.recyclerViewProgram.adapter = it }
        ViewHelper.addDecorationOnce(binding.recyclerViewProgram, ItemSpacingDecoration())
        adapter.setOnItemClickListener { session, itemView, _ ->
            Navigator.openProgramDetails(this, session)
        }

        // When the repository's check calls back, the adapter redraws whatever items it holds.
        repository.checkSessionsExist { adapter.notifyDataSetChanged() }
        val sessions = repository.getFacultySessions(faculty)
        adapter.updateItems(sessions)
        // The session section is hidden when the faculty has no sessions.
        ViewHelper.setVisible(binding.containerProgram, sessions.isNotEmpty())

    }

    private fun bindSummary(faculty: Faculty) {
        // HTML is stripped from the CV, and the bio container is hidden if nothing remains.
        binding.textViewShortBio.text = TextHelper.stripHtml(faculty.cv)
        ViewHelper.setVisible(
            binding.containerShortBio,
            !binding.textViewShortBio.text.isNullOrEmpty()
        )
    }
    //endregion

    //region Data Updates
    private fun updateFaculty(
        objectID: String?,
        isVisited: Boolean? = null,
        notes: String? = null,
        evaluation: Int? = null,
        evaluateNotes: String? = null
    ) {
        // The callback rebinds with the returned faculty. This also re-registers the click
        // listeners, so later clicks use the updated values.
        repository.updateFacultyRecord(
            objectID,
            isVisited, notes,
            evaluation, evaluateNotes
        ) { faculty ->
            bindFaculty(faculty)
            bindSummary(faculty)
            bindSessions(faculty)
        }
    }
    //endregion

    //region Navigation
    override fun getSections(): Array<AbstractSection> = arrayOf(AbstractSection.FACULTIES)

    override fun getScreenType(): ScreenType =
        ScreenType.DETAIL

    /**
     * Only the share action is handled. Clicks on any other view are ignored.
     */
    override fun onActionSelected(view: View) {
        if (view.id == R.id.imageViewActionBarShare)
            ShareHelper.share(this, "What to share?")
    }
    //endregion
}
