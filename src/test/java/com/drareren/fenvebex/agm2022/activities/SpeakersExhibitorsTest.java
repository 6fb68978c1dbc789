/*
 * Drives the speaker, exhibitor, sponsor and floor-plan screens the way a user would, against the
 * base class's event server, and checks what they show and what reaches the server. Most tests
 * start on the home screen through openTile. They then poll the list with rows, which reduces each
 * laid-out row to its first text so a whole list compares against one expected List. The two
 * details tests share favouriteNoteAndEvaluate, which taps, saves and then reads back through
 * posted what the server recorded for the signed-in user. The rule tests build an Exhibitor by
 * hand and open it through Navigator, so each case depends on one field alone.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.Navigator;
import app.model.Exhibitor;
import app.prefs.PreferenceStore;
import app.resource.LoadState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.details.ExhibitorDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.FacultyDetailsActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/**
 * Speakers, exhibitors, sponsors and the floor plan, each opened from its home tile (Navigator) and
 * worked through its own views. A tall screen keeps every row of the lists laid out.
 */
@Config(qualifiers = "h900dp")
public class SpeakersExhibitorsTest extends AppTest {
    /**
     * Expected faculty rows in screen order; rows() compares for exact equality, so any extra,
     * missing or reordered entry on the server fails every test that waits on this list.
     */
    private static final List<String> FACULTY = List.of("Carter, John", "Lopez, Maria", "Mensah, Samuel", "Tanaka, Aiko");
    /**
     * Expected exhibitor rows in screen order; openExhibitor(2) picks the third of these, whose
     * stand is the one the floor-plan test looks up.
     */
    private static final List<String> FIRMS = List.of("MedTech Solutions", "Northwind Pharma", "Open Science Press");

    // Jobs

    @Test
    public void speakersListTheServersFacultyByNameAndSearchNarrowsThem() {
        FacultyActivity screen = openTile("Faculty", FacultyActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewFaculty);
        // Both conditions are polled together, so the rows are only compared once the refresh
        // spinner has stopped and a half-loaded list cannot pass.
        waitUntil(() -> loaded(screen, R.id.swipeRefreshFaculty) && rows(list).equals(FACULTY));
        // The lower-case query still finds the capitalised name, so the search ignores case.
        submit(screen, "lopez");
        waitUntil(() -> rows(list).equals(List.of("Lopez, Maria")));
        // Cancel must both clear the query and bring back every row, not just the filtered one.
        click(screen, R.id.buttonCancel);
        waitUntil(() -> rows(list).equals(FACULTY));
        // The bottom bar switches screens directly; the title check proves the exhibitor screen
        // was the one started.
        click(screen, R.id.buttonBottomNavExhibitors);
        assertEquals("Exhibitors", follow(ExhibitorActivity.class).getTitle().toString());
    }

    @Test
    public void speakerDetailsShowTheFacultyAndSendFavouriteNoteAndEvaluation() {
        // Favourite, note and evaluation are stored per user, and posted() reads them back under
        // this user, so a sign-in is needed first.
        signInAsAnna();
        FacultyActivity screen = openTile("Faculty", FacultyActivity.class);
        // The details screen builds its session list from stored sessions and talks, and the
        // assertion on one session row below depends on that data being present.
        syncProgramme(screen);
        RecyclerView list = screen.findViewById(R.id.recyclerViewFaculty);
        waitUntil(() -> rows(list).equals(FACULTY));
        // Child 1 is the second row, which is the second entry of FACULTY.
        list.getChildAt(1).performClick();
        FacultyDetailsActivity details = follow(FacultyDetailsActivity.class);
        assertEquals("Lopez, Maria", text(details, R.id.textViewTitle));
        assertEquals("Consultant and society president.", text(details, R.id.textViewShortBio));
        // Her chair (session 101) and her talk (intervention 1002, in session 101): one session.
        RecyclerView sessions = details.findViewById(R.id.recyclerViewProgram);
        assertEquals(1, sessions.getChildCount());
        assertEquals("Opening plenary", text(sessions.getChildAt(0), R.id.textViewTitle));
        // "7" is the key under which posted() finds this speaker's entries on the server.
        favouriteNoteAndEvaluate(details, "faculty", "7");
    }

    @Test
    public void exhibitorsListTheServersFirmsAndSearchNarrowsThem() {
        ExhibitorActivity screen = openTile("Exhibitors", ExhibitorActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewExhibitor);
        waitUntil(() -> loaded(screen, R.id.swipeRefreshExhibitor) && rows(list).equals(FIRMS));
        // Row 2 is the third firm; its stand label is the same stand the floor-plan test locates.
        assertEquals("B4", text(list.getChildAt(2), R.id.textViewExhibitorStand));
        ((EditText) screen.findViewById(R.id.editTextSearch)).setText("northwind pharma");
        waitUntil(() -> rows(list).equals(List.of("Northwind Pharma")));
        click(screen, R.id.buttonCancel);
        waitUntil(() -> rows(list).equals(FIRMS));
    }

    @Test
    public void exhibitorDetailsShowTheFirmAndSendFavouriteNoteAndEvaluation() {
        signInAsAnna();
        ExhibitorDetailsActivity details = openExhibitor(2);
        // Field ids in the order they appear on screen, gathered into one list so a mismatch shows
        // every value at once.
        int[] fields = {R.id.textViewTitle, R.id.textViewType, R.id.textViewStand, R.id.textViewAddress, R.id.textViewPhone,
                R.id.textViewEmail, R.id.textViewWebsite, R.id.textViewAbout};
        List<String> shown = new ArrayList<>();
        for (int id : fields) {
            shown.add(text(details, id));
        }
        // The address line joins street, postal code, city and country with single spaces.
        assertEquals(List.of("Open Science Press", "STAND TECH", "B4", "1 Market Street 10115 Lyon France", "+00 000 0000",
                "ines@open.example", "https://open.example", "Journals and open-access books."), shown);
        // "3" is the key under which posted() finds this exhibitor's entries.
        favouriteNoteAndEvaluate(details, "exhibitor", "3");
    }

    @Test
    public void theStandOpensTheFloorPlanWithThePinOnTheStand() {
        // No sign-in is needed; tapping the stand label alone opens the plan for that firm.
        click(openExhibitor(2), R.id.textViewStand);
        FloorPlanActivity plan = follow(FloorPlanActivity.class);
        assertEquals("Open Science Press", plan.getTitle().toString());
        SubsamplingScaleImageView map = showPlan(plan);
        View pin = plan.findViewById(R.id.imageViewExhibitorLocation);
        // Converts the stand's position in plan pixels (520, 620) to screen pixels at the current
        // scale, so the check holds however the plan is zoomed.
        PointF stand = map.sourceToViewCoord(520, 620);
        assertEquals(View.VISIBLE, pin.getVisibility());
        // The pin's horizontal centre must fall within 1 px of the stand.
        assertEquals(stand.x, pin.getX() + pin.getWidth() / 2f, 1);
        // The pin's bottom edge, not its centre, must sit within 2 px of the stand, so the pin
        // points down onto it.
        assertEquals(stand.y, pin.getY() + pin.getHeight(), 2);
    }

    @Test
    public void sponsorsShowTheFirmsUnderTheirCategoriesAndSearchKeepsTheHeaders() {
        ExhibitorHeaderActivity screen = openTile("Sponsors", ExhibitorHeaderActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewExhibitor);
        // Category headers and firms share one list; a header stays even when no firm follows it,
        // and the last row's first text view is empty.
        waitUntil(() -> rows(list).equals(List.of("PARTENAIRE OR", "MedTech Solutions", "Northwind Pharma", "PARTENAIRE ARGENT",
                "PARTENAIRE", "STAND TECH", "Open Science Press", "ASSOCIATION", "")));
        // The search drops firms that do not match but keeps every header, so the one firm left is
        // still under its category.
        submit(screen, "open science press");
        waitUntil(() -> rows(list).equals(List.of("PARTENAIRE OR", "PARTENAIRE ARGENT", "PARTENAIRE", "STAND TECH",
                "Open Science Press", "ASSOCIATION", "")));
        // After filtering, index 4 is the only remaining firm row.
        list.getChildAt(4).performClick();
        // The details screen gets the whole Exhibitor as a parcelable extra under "key-exhibitor".
        assertEquals("Open Science Press", follow(ExhibitorDetailsActivity.class).getIntent()
                .<Exhibitor>getParcelableExtra("key-exhibitor").getFirmText());
    }

    // Rules

    @Test
    public void theHomeFloorPlanTileShowsNoPin() {
        // The home tile opens the plan with no exhibitor, so there is nothing to pin.
        FloorPlanActivity plan = openTile("Floor plan", FloorPlanActivity.class);
        showPlan(plan);
        assertEquals(View.GONE, plan.findViewById(R.id.imageViewExhibitorLocation).getVisibility());
    }

    @Test
    public void aStandWithoutCoordinatesOpensNoFloorPlan() {
        // The exhibitor has a stand name but no coordinates.
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.setExhibitorId(90);
        exhibitor.setFirm("Stand Only Ltd");
        exhibitor.setStandName("C9");
        MainActivity home = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        Navigator.openExhibitorDetails(home, exhibitor);
        ExhibitorDetailsActivity details = follow(ExhibitorDetailsActivity.class);
        TextView stand = details.findViewById(R.id.textViewStand);
        assertEquals("C9", stand.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable; the location icon is shown even
        // though tapping it leads nowhere.
        assertTrue("location icon", stand.getCompoundDrawables()[0] != null);
        stand.performClick();
        // The pause gives any delayed start time to happen before checking that none did.
        idle(100);
        assertNull(nextStarted());
    }

    @Test
    public void anAddressShowsOnlyItsGivenPartsAndIsHiddenWithNone() {
        MainActivity home = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.setExhibitorId(91);
        exhibitor.setFirm("City Only Ltd");
        // Only the city is set, so the address line must hold that city alone with no stray
        // separators.
        exhibitor.setContactCity("Lyon");
        Navigator.openExhibitorDetails(home, exhibitor);
        assertEquals("Lyon", text(follow(ExhibitorDetailsActivity.class), R.id.textViewAddress));
        // The same object is reopened with the city cleared; with no address part left, the whole
        // address container is hidden.
        exhibitor.setContactCity(null);
        Navigator.openExhibitorDetails(home, exhibitor);
        assertEquals(View.GONE, follow(ExhibitorDetailsActivity.class).findViewById(R.id.containerAddress).getVisibility());
    }

    @Test
    public void aCoordinateThatIsNoNumberShowsThePlanWithoutAPin() {
        MainActivity home = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // "B4" is passed where a coordinate is read; the plan must still load, only without a pin.
        Navigator.openFloorPlan(home, "B4", "620", "Open Science Press");
        FloorPlanActivity plan = follow(FloorPlanActivity.class);
        showPlan(plan);
        assertEquals(View.GONE, plan.findViewById(R.id.imageViewExhibitorLocation).getVisibility());
    }

    // Helpers

    /** Opens the home screen and taps the tile with that label, as a person would. */
    private static <A extends Activity> A openTile(String label, Class<A> type) {
        // Each call launches a new home screen.
        MainActivity home = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        ArrayList<View> tiles = new ArrayList<>();
        // The tiles appear only after the home content loads, so this polls. findViewsWithText
        // appends every view whose text contains the label, ignoring case, so repeated polls only
        // grow the list and only the first match is tapped.
        waitUntil(() -> {
            home.getWindow().getDecorView().findViewsWithText(tiles, label, View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        tiles.get(0).performClick();
        return follow(type);
    }

    private static ExhibitorDetailsActivity openExhibitor(int row) {
        // Waiting for the full firm list first makes the row index point at a known firm.
        RecyclerView list = openTile("Exhibitors", ExhibitorActivity.class).findViewById(R.id.recyclerViewExhibitor);
        waitUntil(() -> rows(list).equals(FIRMS));
        list.getChildAt(row).performClick();
        return follow(ExhibitorDetailsActivity.class);
    }

    private static void signInAsAnna() {
        signIn("anna", "anna2022");
        // A stored sign hash marks the sign-in as finished; the details screens need it before
        // they can post anything.
        waitUntil(() -> PreferenceStore.factory.create(app()).settingsPreferences()
                .getString(PreferenceStore.SettingsField.SIGNHASH.get(), null) != null);
    }

    /** The programme sync the home screen asks for (sessions and talks), run as the host would run it. */
    private static void syncProgramme(FacultyActivity screen) {
        // One counter is shared by both loads. LOADING callbacks add 0 and any other status, error
        // included, adds 1, so the count reaches 1 when sessions end and 2 when talks end.
        AtomicInteger done = new AtomicInteger();
        screen.getRepository().fetchSessions(result -> {
            done.addAndGet(result.getStatus() == LoadState.LOADING ? 0 : 1);
            return Unit.INSTANCE;
        });
        waitUntil(() -> done.get() > 0);
        // This load starts only after the first has ended, so talks are fetched against stored
        // sessions.
        screen.getRepository().refreshInterventions(result -> {
            done.addAndGet(result.getStatus() == LoadState.LOADING ? 0 : 1);
            return Unit.INSTANCE;
        });
        waitUntil(() -> done.get() > 1);
    }

    /** The first text of each row on screen. */
    private static List<String> rows(RecyclerView list) {
        // Only the children currently laid out are read; rows scrolled off screen are not counted.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(firstText(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Depth-first over the children in order. The first TextView found wins even if its text is
     * empty, which gives "" rather than null; a row with no TextView at all gives null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at the lookup.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean loaded(Activity screen, int refresh) {
        // The list counts as loaded when its pull-to-refresh spinner is not showing.
        return !((SwipeRefreshLayout) screen.findViewById(refresh)).isRefreshing();
    }

    private static void submit(Activity screen, String query) {
        EditText search = screen.findViewById(R.id.editTextSearch);
        search.setText(query);
        // This simulates the keyboard's search key, which the screen treats as submitting the
        // query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the filtering posted by the search action run before the caller polls.
        idle(100);
    }

    /**
     * Waits until the plan view shows the plan from the event server (its 800 x 800 placeholder). The view is ready
     * once drawn, so the test draws it as the host would.
     */
    private static SubsamplingScaleImageView showPlan(FloorPlanActivity plan) {
        SubsamplingScaleImageView map = plan.findViewById(R.id.imageViewMap);
        waitUntil(() -> {
            // Each poll draws onto a 1 x 1 bitmap so the view goes through a draw pass, which it
            // needs before it can report ready.
            map.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return map.isReady();
        });
        // Lets the scale settle before callers convert plan coordinates to screen coordinates.
        idle(200);
        // A source width of 800 confirms the image loaded is the server's plan.
        assertEquals(800, map.getSWidth());
        return map;
    }

    /**
     * Taps the favourite button, saves a note and an evaluation on a details screen; each reaches the server and the
     * screen is bound again from the stored entry (buttons lit, the note dialog holds the note).
     */
    private static void favouriteNoteAndEvaluate(Activity details, String type, String id) {
        // The stored state outlives each test, so the current state is read first and the toggled
        // value is expected.
        boolean favourite = details.findViewById(R.id.buttonMyVisits).isActivated();
        click(details, R.id.buttonMyVisits);
        // The server keeps Favorite as the text "true" or "false".
        waitUntil(() -> posted(type, id, "Favorite").equals(String.valueOf(!favourite)));
        // A nanoTime suffix makes the note differ on every run, so a note left from an earlier run
        // cannot satisfy the wait.
        String note = "note " + System.nanoTime();
        click(details, R.id.buttonNotes);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editTextNoteContent)).setText(note);
        // The note dialog's save button has the same id as the evaluation dialog's.
        dialog.findViewById(R.id.buttonEvaluateSave).performClick();
        waitUntil(() -> posted(type, id, "Notes").equals(note));
        String comment = "comment " + System.nanoTime();
        click(details, R.id.buttonEvaluate);
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBarEvaluate)).setRating(4);
        ((TextView) dialog.findViewById(R.id.editTextEvaluateComment)).setText(comment);
        dialog.findViewById(R.id.buttonEvaluateSave).performClick();
        // Both rating and comment must arrive; waiting for only one could end the wait between the
        // two posts.
        waitUntil(() -> posted(type, id, "Rating").equals("4") && posted(type, id, "Comment").equals(comment));
        // The buttons are checked only after every post has landed, since the screen is rebound
        // from the stored entry.
        assertEquals(!favourite, details.findViewById(R.id.buttonMyVisits).isActivated());
        assertTrue(details.findViewById(R.id.buttonNotes).isActivated());
        click(details, R.id.buttonNotes);
        // Reopening the note dialog must show the saved note, read back from the store.
        assertEquals(note, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.editTextNoteContent));
    }

    private static String posted(String type, String id, String field) {
        JsonObject posted = server.posted("anna", type, id);
        // Returns "" for a missing entry, a missing field or a JSON null, so callers compare with
        // equals without null checks.
        return posted == null || !posted.has(field) || posted.get(field).isJsonNull() ? "" : posted.get(field).getAsString();
    }
}
