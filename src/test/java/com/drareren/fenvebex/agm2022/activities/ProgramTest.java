/*
 * Drives the programme screens end to end under Robolectric with native graphics. Each test opens
 * ProgramActivity through Navigator the way the app would, waits for the sessions that load after
 * start-up, then reads views, adapters, dialogs, toasts, started intents and the Realm store. The
 * private helpers form the shared path: openProgram reaches the programme, chooseMode swaps the
 * container fragment through the toolbar menu, currentPage finds the resumed day page inside it,
 * and openDetails clicks a first-day row to reach ProgramDetailsActivity. Most checks wait for a
 * condition instead of asserting at once, because loading, filtering and server calls finish after
 * the triggering action.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.details.ProgramDetailsActivity;
import com.drareren.fenvebex.agm2022.ui.widgets.CalendarView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapters.Presentation;
import app.dialogs.Navigator;
import app.events.ProgramMapFragment;
import app.list.BaseListAdapter;
import app.model.Event;
import app.model.Faculty;
import app.model.Session2;
import app.prefs.PreferenceStore;
import app.remote.MyVisit;
import app.remote.MyVisitsResponse;
import app.sync.DataRepository;
import io.realm.Realm;
import kotlin.Unit;
import testing.AppTest;

/**
 * The programme (list by day, room x time grid, now/next) and a session's details: chairs, talks, question,
 * favourite, note, rating and the room on the floor plan. Sessions come from the event server (stubs/server).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramTest extends AppTest {

    @Test
    public void listShowsTheSessionsByDay() throws Exception {
        ProgramActivity program = openProgram();
        ViewPager days = program.findViewById(R.id.viewPagerPrograms);
        // The page count is awaited because the sessions arrive after the activity starts; two
        // pages means two event days in the data.
        waitUntil(() -> days.getAdapter().getCount() == 2);
        // A page title is the day, then its session count in parentheses on a second line, so 9
        // June with three sessions reads "09 Jun\n(3)".
        assertEquals("09 Jun\n(3)", days.getAdapter().getPageTitle(0).toString());
        assertEquals("10 Jun\n(3)", days.getAdapter().getPageTitle(1).toString());
        RecyclerView rows = currentPage(program).findViewById(R.id.listRecyclerView);
        // Child count equals row count here only because all three rows fit on screen; titles()
        // reads attached children alone.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("Opening plenary", "Workshop: data in practice", "Poster session"), titles(rows));
        // Writes a screenshot for a person to inspect; nothing is asserted on it.
        save(program, "program-list");
    }

    @Test
    public void searchNarrowsTheList() {
        ProgramActivity program = openProgram();
        ViewPager days = program.findViewById(R.id.viewPagerPrograms);
        waitUntil(() -> days.getAdapter().getCount() == 2);
        EditText search = program.findViewById(R.id.editTextSearch);
        search.setText("Room A");
        // The filter is fired through the editor's search action, as the keyboard would, after the
        // text is set; idle then gives the pages time to re-count.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(200);
        // Titles keep their format but the counts drop to the matches: one Room A session on each
        // day.
        assertEquals("09 Jun\n(1)", days.getAdapter().getPageTitle(0).toString());
        assertEquals("10 Jun\n(1)", days.getAdapter().getPageTitle(1).toString());
        RecyclerView rows = currentPage(program).findViewById(R.id.listRecyclerView);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals(Arrays.asList("Workshop: data in practice"), titles(rows));
    }

    @Test
    public void gridShowsTheSessionsByRoomAndTime() throws Exception {
        ProgramActivity program = openProgram();
        chooseMode(program, 1);
        // In grid mode the current page is itself the CalendarView, so it is cast directly instead
        // of searched for a list.
        CalendarView grid = (CalendarView) currentPage(program);
        waitUntil(() -> grid.getEvents().size() == 3);
        List<String> blocks = grid.getEvents().stream()
                .map(e -> e.getTitle() + " / " + e.getRoom().getName() + " / " + e.getTime()).collect(Collectors.toList());
        // Each block joins title, room name and time range; the expected order is the same as in
        // the list.
        assertEquals(Arrays.asList("Opening plenary / Main hall / 09:00 - 10:30",
                "Workshop: data in practice / Room A / 11:00 - 12:30",
                "Poster session / Room B / 14:00 - 15:30"), blocks);
        save(program, "program-grid");
    }

    @Test
    public void mapShowsNoCurrentOrUpcomingSessionOutsideTheEventDays() {
        ProgramActivity program = openProgram();
        chooseMode(program, 2);
        View view = program.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        // The clock's today is not one of the event days, so both sections show their hints and
        // their lists stay hidden.
        waitUntil(() -> view.findViewById(R.id.textViewCurrentEventsErrorHint).isShown()
                && view.findViewById(R.id.textViewUpcomingEventsErrorHint).isShown());
        assertFalse(view.findViewById(R.id.recyclerViewCurrentEvents).isShown());
        assertFalse(view.findViewById(R.id.recyclerViewUpcomingEvents).isShown());
    }

    /** The map's rule, fed sessions around the clock's now: running now is current; later today is upcoming. */
    @Test
    public void mapSplitsTodaysSessionsIntoCurrentAndUpcoming() {
        Calendar now = Calendar.getInstance();
        // Minute of the day. The sessions below reach from 3 minutes before now to 3 after, and
        // their times must stay on today's date: at 23:57 the later one would end at 00:00, and at
        // 00:02 the ended one would start at 23:59, so such runs are skipped, not failed.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        assumeTrue("too close to midnight for sessions around now", minute >= 3 && minute <= 24 * 60 - 4);
        ProgramActivity program = openProgram();
        chooseMode(program, 2);
        ProgramMapFragment map = (ProgramMapFragment) program.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        View view = map.getView();
        // Offsets are minutes: running began a minute ago and ends in two, later runs from two to
        // three minutes ahead, ended ran from three to one minute ago.
        Session2 running = session("running", now, -1, 2);
        Session2 later = session("later", now, 2, 3);
        Session2 ended = session("ended", now, -3, -1);
        // Cloned so that moving a day forward leaves now, used by the other sessions, untouched.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Same hours as later but on the next day, so only the date keeps it out of the upcoming
        // list.
        Session2 nextDay = session("tomorrow", tomorrow, 2, 3);
        // The sessions are handed straight to the fragment, bypassing the server, so the split is
        // checked against the real clock.
        map.onItemsLoaded(Arrays.asList(running, later, ended, nextDay));
        RecyclerView current = view.findViewById(R.id.recyclerViewCurrentEvents);
        RecyclerView upcoming = view.findViewById(R.id.recyclerViewUpcomingEvents);
        // Exact list equality shows that ended and tomorrow fell into neither list.
        assertEquals(Arrays.asList(running), ((BaseListAdapter<?, ?>) current.getAdapter()).getItems());
        assertEquals(Arrays.asList(later), ((BaseListAdapter<?, ?>) upcoming.getAdapter()).getItems());
        assertTrue(current.isShown() && upcoming.isShown());
        assertFalse(view.findViewById(R.id.textViewCurrentEventsErrorHint).isShown());
    }

    @Test
    public void aSessionOpensItsDetailsWithChairsAndTalks() {
        ProgramDetailsActivity details = openDetails(0);
        assertEquals("Opening plenary", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Main hall", ((TextView) details.findViewById(R.id.textViewRoom)).getText().toString());
        RecyclerView chairs = details.findViewById(R.id.recyclerViewChairmen);
        RecyclerView talks = details.findViewById(R.id.recyclerViewPresentation);
        // Waits on the adapters' item counts rather than on children, so rows need not be laid
        // out.
        waitUntil(() -> chairs.getAdapter().getItemCount() == 1 && talks.getAdapter().getItemCount() == 2);
        assertEquals("Lopez", ((Faculty) ((BaseListAdapter<?, ?>) chairs.getAdapter()).getItems().get(0)).getLastName());
        List<String> talkTitles = new ArrayList<>();
        for (Object item : ((BaseListAdapter<?, ?>) talks.getAdapter()).getItems()) {
            Presentation talk = (Presentation) item;
            // Each talk is summed up by its intervention's title and its first speaker's last
            // name.
            talkTitles.add(talk.getIntervention().getTitle() + " / " + talk.getSpeakers().get(0).getLastName());
        }
        assertEquals(Arrays.asList("Welcome address / Carter", "State of the society / Lopez"), talkTitles);
    }

    /** A session with no tags opens its details; the host hands the intent over parcelled, as between processes. */
    @Test
    public void aSessionWithoutTagsOpensItsDetails() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // session() sets no tags; this one starts now and ends an hour later.
        Navigator.openProgramDetails(from, session("Untagged session", Calendar.getInstance(), 0, 60));
        Parcel parcel = Parcel.obtain();
        // Writing the started intent to a Parcel and reading it back sends the Session2 extra
        // through its parcelled form, as a real process boundary would.
        nextStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without this loader the Session2 extra could not be unparcelled when the details
        // activity reads its extras.
        received.setExtrasClassLoader(Session2.class.getClassLoader());
        ProgramDetailsActivity details = launch(ProgramDetailsActivity.class, received);
        assertEquals("Untagged session", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void aTalkShowsItsAbstractsCoAuthors() {
        DataRepository repository = ((K4App) app()).getRepository();
        // Abstracts are fetched and awaited first so the talk rows can show co-authors; the
        // callback's result is ignored.
        repository.fetchAbstracts(resource -> Unit.INSTANCE);
        waitUntil(() -> repository.getAbstractById(1) != null);
        ProgramDetailsActivity details = openDetails(1);
        RecyclerView talks = details.findViewById(R.id.recyclerViewPresentation);
        waitUntil(() -> talks.getChildCount() == 2);
        // the co-author without a first name shows by the last name alone
        String talk = ((TextView) talks.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString();
        // The text itself is the failure message, so a mismatch prints the whole row.
        assertTrue(talk, talk.startsWith("Handling registry data\n") && talk.contains("A. Tanaka") && talk.contains(", Haddad"));
    }

    @Test
    public void aQuestionIsSentAndAnEmptyOneRefused() {
        ProgramDetailsActivity details = openDetails(0);
        RecyclerView talks = details.findViewById(R.id.recyclerViewPresentation);
        waitUntil(() -> talks.getChildCount() == 2);
        // Opens the question dialog of the first talk.
        talks.getChildAt(0).findViewById(R.id.buttonAskQuestion).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText question = dialog.findViewById(R.id.editTextQuestion);
        // Sent with the field still empty.
        dialog.findViewById(R.id.buttonSendQuestion).performClick();
        idle(500);
        // An empty question gets a field error, the dialog stays open and no toast appears.
        assertEquals("This field is required.", String.valueOf(question.getError()));
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        question.setText("How many members joined this year?");
        dialog.findViewById(R.id.buttonSendQuestion).performClick();
        // A non-empty question is sent; the success toast comes once the send completes, and the
        // dialog is closed by then.
        waitUntil(() -> "Success sent".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouriteNoteAndRatingAreStoredAndSent() {
        signIn("ben", "ben2022");
        PreferenceStore prefs = new PreferenceStore.Factory().create(app());
        // The details screen is opened only after sign-in has written its sign hash to the
        // settings preferences.
        waitUntil(() -> prefs.settingsPreferences().getString(PreferenceStore.SettingsField.SIGNHASH.get(), null) != null);
        ProgramDetailsActivity details = openDetails(2);
        View favourite = details.findViewById(R.id.buttonMyVisits);
        if (favourite.isActivated()) { // kept by an earlier test in this process
            favourite.performClick();
            waitUntil(() -> !favourite.isActivated());
        }
        // From a known off state, one click must switch the favourite on.
        favourite.performClick();
        waitUntil(favourite::isActivated);

        // The nano time makes the note unique, so a note kept from an earlier run cannot pass the
        // checks.
        String note = "Bring the poster list " + System.nanoTime();
        details.findViewById(R.id.buttonNotes).performClick();
        idle(100);
        Dialog noteDialog = ShadowDialog.getLatestDialog();
        ((TextView) noteDialog.findViewById(R.id.editTextNoteContent)).setText(note);
        noteDialog.findViewById(R.id.buttonEvaluateSave).performClick();
        // An activated notes button shows that a note is now held for the session.
        waitUntil(() -> details.findViewById(R.id.buttonNotes).isActivated());

        details.findViewById(R.id.buttonEvaluate).performClick();
        idle(100);
        Dialog ratingDialog = ShadowDialog.getLatestDialog();
        ((RatingBar) ratingDialog.findViewById(R.id.ratingBarEvaluate)).setRating(4);
        ((TextView) ratingDialog.findViewById(R.id.editTextEvaluateComment)).setText("Well chosen posters");
        ratingDialog.findViewById(R.id.buttonEvaluateSave).performClick();
        waitUntil(() -> details.findViewById(R.id.buttonEvaluate).isActivated());
        // Gives the saves time to settle before the store is read.
        idle(500);

        // The stored session is looked up by id and checked field by field.
        Session2 stored = Realm.getDefaultInstance().where(Session2.class).equalTo("sessionId", "103").findFirst();
        assertTrue(stored.isFavorite());
        assertEquals(note, stored.getNote());
        assertEquals(4, stored.getRating());
        assertEquals("Well chosen posters", stored.getComment());
        // what the server failed to take would wait here, unsynced
        assertNull(Realm.getDefaultInstance().where(Event.class).equalTo("name", "session.103").findFirst());
        // A one-element array lets the callback hand its result out, since a lambda may only
        // capture effectively final locals.
        MyVisitsResponse[] visits = new MyVisitsResponse[1];
        details.getRepository().verifySignHash(resource -> {
            visits[0] = resource.getData();
            return Unit.INSTANCE;
        });
        waitUntil(() -> visits[0] != null);
        // Picks session 103 from the server's list, to show the note reached the server and not
        // only the local store.
        MyVisit visit = visits[0].getSessions().stream().filter(v -> v.getId() == 103).findFirst().orElse(null);
        assertEquals(note, visit.getNotes());
    }

    @Test
    public void theRoomOpensTheFloorPlan() {
        ProgramDetailsActivity details = openDetails(0);
        details.findViewById(R.id.textViewRoom).performClick();
        // Clicking the room starts FloorPlanActivity, with the room's position passed as string
        // extras.
        Intent intent = nextStarted();
        assertEquals(FloorPlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("160", intent.getStringExtra("key-location-x"));
        assertEquals("120", intent.getStringExtra("key-location-y"));
    }

    /** Opens the programme as the app does, from a screen through Navigator. */
    private static ProgramActivity openProgram() {
        // A bare activity stands as the screen that launches the programme.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openProgram(from, "Programme");
        return follow(ProgramActivity.class);
    }

    /** Opens the session on the given row of the first day's list. */
    private static ProgramDetailsActivity openDetails(int row) {
        ProgramActivity program = openProgram();
        RecyclerView rows = currentPage(program).findViewById(R.id.listRecyclerView);
        // All three first-day rows must be attached before one is clicked, so getChildAt(row)
        // needs row below 3.
        waitUntil(() -> rows.getChildCount() == 3);
        rows.getChildAt(row).performClick();
        return follow(ProgramDetailsActivity.class);
    }

    /** Picks list (0), grid (1) or map (2) from the toolbar's programme menu. */
    private static void chooseMode(ProgramActivity program, int which) {
        // The toolbar's menu button opens an AlertDialog list whose items are picked by index.
        program.getListBinding().imageViewActionBarProgramMenu.performClick();
        idle(100);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        // Gives the container time to swap in the chosen mode's fragment.
        idle(500);
    }

    /** The view of the day page on screen (the pager resumes only that one), once there is one. */
    private static View currentPage(ProgramActivity program) {
        // A one-element array so the waited-on lambda can hand out the view it finds.
        View[] view = new View[1];
        waitUntil(() -> {
            Fragment mode = program.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // The day pages are child fragments of the mode fragment; when several are resumed,
            // the last one with a view wins.
            for (Fragment page : mode.getChildFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null) {
                    view[0] = page.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached children are read, so rows scrolled out of sight are left out.
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.textViewTitle)).getText().toString());
        }
        return titles;
    }

    /** A session on the given day from now + startOffset to now + endOffset minutes. */
    private static Session2 session(String title, Calendar day, int startOffset, int endOffset) {
        Session2 session = new Session2();
        // The "map-" prefix plus the title gives each built session its own id.
        session.setSessionId("map-" + title);
        session.setTitle(title);
        // The date is always the given day; the times below are not, so a time that crosses
        // midnight keeps the wrong date.
        session.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()));
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Offsets in minutes become milliseconds: with now at 14:30, an offset of -1 gives a start
        // of 14:29.
        session.setStartTime(time.format(new Date(day.getTimeInMillis() + startOffset * 60_000L)));
        session.setEndTime(time.format(new Date(day.getTimeInMillis() + endOffset * 60_000L)));
        return session;
    }

    /** A PNG of the screen in target/screens, to look at. */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under native graphics, draw puts real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is made if absent; if it already exists, mkdirs simply returns false.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
