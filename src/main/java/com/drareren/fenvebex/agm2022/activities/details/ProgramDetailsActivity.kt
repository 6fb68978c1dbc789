/*
 * Shows one conference session, passed in the launching intent under "key-session", as a detail
 * screen. onCreate first binds the header, title, tags and action buttons, then fills date, room,
 * details, chairmen and presentations from that same session. Chairmen and presentations load
 * through repository callbacks, and the presentation lists need a second faculty lookup keyed by
 * intervention item ids. Favorite, note and rating actions go through updateSession, whose
 * callback re-runs bindSession with the record the repository returns. The share action reads back
 * the texts already bound into the views.
 */
package com.drareren.fenvebex.agm2022.activities.details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import adapters.ChairmanAdapter
import adapters.Presentation
import adapters.PresentationAdapter
import app.databinding.ProgramDetailsBinding
import app.decorations.GridSpacingDecoration
import decoration.ItemSpacingDecoration
import app.dialogs.DateFormatter
import app.dialogs.DialogHelper
import app.dialogs.Navigator
import app.dialogs.ShareHelper
import app.dialogs.TextHelper
import app.dialogs.ViewHelper
import app.model.CoAuthor
import app.model.Faculty
import app.model.MapLocation
import app.model.Session2
import app.prefs.PreferenceStore
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drareren.fenvebex.agm2022.R
import io.realm.RealmResults

class ProgramDetailsActivity : ThemedNavActivity() {

    /**
     * Inflated in onCreate before any setup method runs; the companion helpers also read it
     * through the activity they are given.
     */
    private lateinit var binding: ProgramDetailsBinding
    /**
     * Kept so onDestroy can cancel the header image load; each bindSession call replaces it with
     * the newest target.
     */
    private var headerTarget: CustomTarget<Bitmap>? = null

    override fun getScreenType(): ScreenType {
        return ScreenType.DETAIL
    }
    override fun getSections(): Array<AbstractSection> {
        return arrayOf(AbstractSection.SESSIONS)
    }
    /**
     * Left empty, because onCreate reads the session extra directly.
     */
    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }
    override fun onActionSelected(view: View) {
        // The body is five newline-separated lines: title, description, date, time and room, taken
        // from what the views currently show.
        if (view.id == R.id.imageViewActionBarShare) {
            val body = String.format(
                "%s\n%s\n%s\n%s\n%s",
                binding.textViewTitle.text.toString(),
                binding.textViewSessionDescription.text.toString(),
                binding.textViewDate.text.toString(),
                binding.textViewTime.text.toString(),
                binding.textViewRoom.text.toString(),
            )
            ShareHelper.share(this, body)
        }
    }

    /**
     * Lists the session's faculty as chairmen in a two-column grid and shows the moderator block
     * when the stored user number matches one of them.
     */
    private fun setupChairmen(session: Session2) {
        // The session id must be non-null here, because the `!!` throws otherwise.
        val sessionId = session.sessionId!!
        val adapter = ChairmanAdapter(sessionId)
        adapter.setOnItemClickListener { item, _, _ -> Navigator.openFacultyDetails(this, item) }

        ViewCompat.setNestedScrollingEnabled(binding.recyclerViewChairmen, false)
        binding.recyclerViewChairmen.adapter = adapter
        binding.recyclerViewChairmen.layoutManager = GridLayoutManager(this, 2)

        val spacingSize = resources.getDimensionPixelSize(R.dimen.margin_8dp)
        ViewHelper.addDecorationOnce(
            binding.recyclerViewChairmen,
            GridSpacingDecoration(2, spacingSize, false)
        )
        // The callback returns early without touching visibility when the result carries no data.
        repository.fetchFacultiesById(sessionId) { faculty ->
            val speakers = faculty.data ?: return@fetchFacultiesById
            // Chairmen are ordered by their quality order within this session
            adapter.updateItems(
                speakers.sortedWith(Comparator { left, right ->
                    val leftOrder: Int? = left.sessions
                        ?.firstOrNull { sessionObj -> sessionObj.sessionId?.equals(sessionId) == true }
                        ?.chairmanQualityOrder
                    val rightOrder: Int? = right.sessions
                        ?.firstOrNull { sessionObj -> sessionObj.sessionId?.equals(sessionId) == true }
                        ?.chairmanQualityOrder
                    // compareValues puts null before any number, so a speaker without an order for
                    // this session comes first. For example, orders 2, null and 1 sort as null, 1,
                    // 2.
                    compareValues(leftOrder, rightOrder)
                })
            )

            // For keynote sessions the chairmen header text is blanked, while the list itself
            // stays visible.
            if (session.typeLabel == "KEYNOTE") {
                binding.textViewChairmenHeader.text = ""
            }
            ViewHelper.setVisible(binding.containerChairmen, speakers.isNotEmpty())
            // The NUMBER preference is compared against each faculty num without regard to case.
            val number = prefs.get<String>(PreferenceStore.SettingsField.NUMBER)
            val isModerator = speakers.any { facultyItem ->
                facultyItem.num.equals(number, true)
            }
            ViewHelper.setVisible(binding.containerModerator, isModerator)
        }
    }

    /**
     * Fills the header image, texts, tag line and the favorite, note and evaluate buttons.
     * updateSession calls it again, so it can run several times on one session screen.
     */
    private fun bindSession(session: Session2) {
        // Glide is bound to the application context; the load is cleared when this activity is
        // destroyed.
        headerTarget = Glide.with(applicationContext)
            .asBitmap()
            .load(session.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // deliberately empty
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (resource.height > 0) {
                        resource.height
                    } else {
                        resource.height = 0
                    }
                    // The decoded bitmap is put straight into the header view once Glide delivers
                    // it.
                    binding.imageViewHeader.setImageBitmap(resource)
                }
            })
        val categories: MutableList<String> = ArrayList()
        // Tags are collected only when the categories list is non-null and non-empty. Each label
        // is stringified, so a null label becomes the text "null".
        if (!(session.categories?.isEmpty() != false)) {
            for (category in session.categories!!) {
                categories.add(category.label.toString())
            }
        }
        binding.textViewTitle.text = session.title

        binding.textViewSessionDescription.text = TextHelper.joinNonEmpty(session.description)
        // joinToString uses ", " as separator, so the labels "A" and "B" become "A, B".
        binding.textViewSessionTag.text = categories.joinToString()
        if (!session.color.isNullOrEmpty()) {
            // Color.parseColor throws on a string it cannot parse, so session.color must be a
            // valid color such as "#1E88E5".
            binding.textViewSessionDescription.setTextColor(Color.parseColor(session.color))
        }
        // The activation states mirror the stored favorite, note and evaluation flags. Rebinding
        // after an update refreshes them.
        binding.buttonMyVisits.isActivated = session.isFavorite()
        binding.buttonMyVisits.setOnClickListener { view ->
            toggleFavorite(
                this,
                session,
                view
            )
        }
        binding.buttonNotes.isActivated = session.hasNotes()
        binding.buttonNotes.setOnClickListener { view -> editNote(this, session, view) }
        // For these two description values the evaluate button is hidden.
        if (session.description == "Symposium intégré" || session.description == "Groupe de travail") {
            binding.buttonEvaluate.visibility = View.GONE
        }
        binding.buttonEvaluate.isActivated = session.isEvaluated()
        binding.buttonEvaluate.setOnClickListener { view -> pickRating(this, session, view) }
        val actionButton = binding.buttonMyVisits

        // The listener runs once, before the next draw, when layout has given the favorite button
        // its width. The moderator and interact buttons are then sized to match it.
        OneShotPreDrawListener.add(actionButton) {
            val buttonWidth = actionButton.width
            binding.buttonModerator.setWidth(buttonWidth)
            binding.buttonInteract.setWidth(buttonWidth)
        }
        binding.buttonInteract.setOnClickListener { view -> openSignedLink(this, session, view) }
        binding.buttonModerator.setOnClickListener { view -> openModeratorLink(this, session, view) }
        binding.buttonSurvey.setOnClickListener { view -> openPollLink(this, session, view) }

        ViewHelper.hideIfEmpty(binding.textViewSessionDescription, binding.textViewTitle)
        // The interact and survey blocks appear only when their URL is non-empty.
        ViewHelper.setVisible(binding.containerInteract, !session.interactiveUrl.isNullOrEmpty())
        ViewHelper.setVisible(binding.containerSurvey, !session.surveyUrl.isNullOrEmpty())
    }

    /**
     * Shows the room name. When the repository knows the room, it shows either a plain location
     * icon or a click that opens the floor plan.
     */
    private fun setupRoom(session: Session2) {
        binding.textViewRoom.text = session.room

        val location = repository.getRoom(session.roomId)
        if (location != null) {
            // The icon appears only when both map coordinates are empty. If either one is present,
            // tapping the room opens the map.
            if (location.mapX.isNullOrEmpty() && location.mapY.isNullOrEmpty()) {
                binding.textViewRoom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_on_black_24dp, 0, 0, 0)
            } else {
                binding.textViewRoom.setOnClickListener { view -> openRoomMap(this, location, view) }
            }
        }

        ViewHelper.hideIfEmpty(binding.textViewRoom)
        // The room block is hidden when the session has no room text.
        ViewHelper.setVisible(binding.containerRoom, !binding.textViewRoom.text.isNullOrEmpty())
    }

    /**
     * DateFormatter receives the session date together with two patterns. Start and finish are
     * each formatted with the hour-minute pattern and joined as "start - finish", for example
     * "09:00 - 10:30".
     */
    private fun setupDateAndTime(session: Session2) {
        binding.textViewDate.text = DateFormatter.format(
            session.date,
            DateFormatter.DatePattern.YYYY_MM_DD, DateFormatter.DatePattern.dd_MMMM_YYYY
        )
        val timePattern = DateFormatter.DatePattern.kk_mm
        val formattedTimeRange = String.format(
            "%s - %s",
            DateFormatter.format(session.start, timePattern, timePattern),
            DateFormatter.format(session.finish, timePattern, timePattern)
        )
        binding.textViewTime.text =
            formattedTimeRange.replace(":", ":")

        // The date block is always shown, even if formatting produced empty text.
        ViewHelper.setVisible(binding.containerDate, true)
    }

    private fun setupDetails(session: Session2) {
        binding.textViewDetails.text = session.details

        ViewHelper.hideIfEmpty(binding.textViewDetails)
        ViewHelper.setVisible(
            binding.containerDetails,
            !(binding.textViewDetails.text.isNullOrEmpty())
        )
    }

    /**
     * Builds the presentation list. Each entry combines an intervention, the faculty linked to it
     * and the co-authors of its abstract.
     */
    private fun setupSpeakers(session: Session2) {
        val presentationAdapter = PresentationAdapter(repository)
        // Tapping a presentation opens a question dialog only when speaker links are enabled for
        // the session, and only for interventions with an itemId.
        if (session.isSpeakerLinkEnabled) {
            presentationAdapter.setPresentationListener { presentation ->
                presentation.intervention.itemId?.let { itemId ->
                    DialogHelper.askQuestion(this, itemId, repository, null)
                }
            }
        }
        presentationAdapter.setInterventionListener { intervention ->
            val abstract = repository.getAbstractByCodeInt(intervention.abstractText!!.toInt())
            Navigator.openAbstractDetails(this, abstract!!)
        }

        ViewCompat.setNestedScrollingEnabled(binding.recyclerViewPresentation, false)
        binding.recyclerViewPresentation.adapter = presentationAdapter

        ViewHelper.addDecorationOnce(
            binding.recyclerViewPresentation,
            ItemSpacingDecoration()
        )
        repository.fetchInterventionsById(session.sessionId) { interventions ->
            val interventionItems = interventions.data ?: return@fetchInterventionsById
            ViewHelper.setVisible(
                binding.containerPresentation,
                interventionItems.isNotEmpty()
            )
            // With no interventions the container stays hidden and the faculty lookup is skipped.
            if (interventionItems.isEmpty()) {
                return@fetchInterventionsById
            }
            // Interventions without an itemId are dropped from the lookup keys. They still produce
            // entries below but cannot match any speaker.
            val itemIds = interventionItems
                .mapNotNull { item -> item.itemId }
                .toTypedArray()

                repository.fetchFacultiesByInterventions(
                    itemIds
                ) { speakersResult ->
                    val speakers = speakersResult.data
                    val items = interventionItems.map { intervention ->
                        val abstractText = intervention.abstractText ?: ""
                        // Stays null when the intervention has no abstract text, no abstract is
                        // found, or the abstract has no co-author list.
                        var coAuthors: RealmResults<CoAuthor>? = null
                        if (abstractText.isNotEmpty()) {
                            // Non-empty abstract text is parsed as an Int here, so text like "12a"
                            // throws NumberFormatException.
                            val legacyId = abstractText.toInt()
                            val abstract = repository.getAbstractById(legacyId)
                            val authorIds = abstract?.coAuthors
                                ?.map { author -> author.authorId }
                                ?.toTypedArray()
                            if (authorIds != null) {
                                coAuthors = repository.getPartners(*authorIds)
                            }
                        }
                        // A faculty member is attached to an intervention when any of their
                        // interventions has its itemId; a null speakers list gives null for every
                        // intervention.
                        val speakersForIntervention: List<Faculty>? = speakers?.filter {
                                faculty -> faculty.interventions?.any { tag -> tag.interventionIdText == intervention.itemId } ?: false
                        }
                        Presentation(speakersForIntervention, intervention, coAuthors)
                    }
                    ViewHelper.setVisible(binding.containerPresentation, items.isNotEmpty())
                    presentationAdapter.updateItems(items)
                }
        }
    }

    /**
     * Each caller passes only the fields it changes and null for the rest. The returned session
     * record is then rebound to refresh the screen.
     */
    private fun updateSession(
        sessionId: String?,
        isFavorite: Boolean?,
        notes: String?,
        rating: Int?,
        comment: String?) {
        repository
            .updateSessionRecord(
                sessionId,
                isFavorite,
                notes,
                rating,
                comment
            ) { session ->
                bindSession(session)
            }
    }

    override fun onDestroy() {
        // The load was started with the application context, so it is cancelled here explicitly
        // rather than by the activity lifecycle.
        headerTarget?.let { Glide.with(applicationContext).clear(it) }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgramDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity title is cast to String, which throws if the title is null or not a String.
        repository.fetchTitleDetails(title as String)

        binding.scrollView.scrollTo(0, 0)
        // Without the parcelable extra, the layout stays as inflated and no setup method runs.
        val session: Session2? = intent.extras?.getParcelable("key-session")
        if (session != null) {
            bindSession(session)
        }
        if (session != null) {
            setupDateAndTime(session)
        }
        if (session != null) {
            setupRoom(session)
        }
        if (session != null) {
            setupDetails(session)
        }
        if (session != null) {
            setupChairmen(session)
        }
        if (session != null) {
            setupSpeakers(session)
        }
    }

    /**
     * The click handlers are static helpers that take the activity explicitly. The listeners in
     * bindSession and setupRoom pass `this`.
     */
    companion object {
        private fun openRoomMap(activity: ProgramDetailsActivity, location: MapLocation, view: View) {
            Navigator.openFloorPlan(activity, location.mapX, location.mapY, location.name)
        }

        private fun openSignedLink(activity: ProgramDetailsActivity, session: Session2, view: View) {
            val url = session.interactiveUrl
            val signature =
                activity.prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
            // The POST body is the stored signature followed by "&session=" and the id. Signature
            // "abc" and id "S1" give "abc&session=S1". A null value is appended as "null".
            val postBody = StringBuilder()
                .append(signature)
                .append("&session=")
                .append(session.sessionId)
                .toString()
            Navigator.openWebViewer(activity, null, url, postBody)
        }

        private fun openModeratorLink(
            activity: ProgramDetailsActivity,
            session: Session2,
            view: View
        ) {
            // Unlike the interact and survey links, the moderator page uses a fixed address rather
            // than a URL from the session.
            val url = "https://srv3.registration.example/register/chairman.aspx?e=17&top=0&menu=0"
            val signature =
                activity.prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
            val postBody = StringBuilder()
                .append(signature)
                .append("&session=")
                .append(session.sessionId)
                .toString()
            Navigator.openWebViewer(activity, "Moderator", url, postBody)
        }

        private fun openPollLink(activity: ProgramDetailsActivity, session: Session2, view: View) {
            val url = session.surveyUrl
            val signature =
                activity.prefs.get<String>(PreferenceStore.SettingsField.SIGNHASH)
            val postBody = StringBuilder()
                .append(signature)
                .append("&session=")
                .append(session.sessionId)
                .toString()
            Navigator.openWebViewer(activity, "Sondage", url, postBody)
        }

        private fun editNote(activity: ProgramDetailsActivity, session: Session2, view: View) {
            DialogHelper.showNoteDialog(
                activity,
                session.title,
                session.note
            ) { notes -> activity.updateSession(session.sessionId, null, notes, null, null) }
        }

        private fun toggleFavorite(activity: ProgramDetailsActivity, session: Session2, view: View) {
            val sessionId = session.sessionId
            // The new favorite value is the negation of the button's current activation state,
            // which bindSession keeps in step with the stored flag.
            activity.updateSession(sessionId, !activity.binding.buttonMyVisits.isActivated(), null, null, null)
        }

        private fun pickRating(activity: ProgramDetailsActivity, session: Session2, view: View) {
            DialogHelper.showEvaluateDialog(
                activity,
                session.title,
                session.rating,
                session.comment
            ) { rating, comment ->
                activity.updateSession(session.sessionId, null, null, rating, comment)
            }
        }
    }
}
