/*
 * Checks the home screen after a sign-in. It covers the tile grid built from the server's menu,
 * what each tile and toolbar button starts, the search suggestions and search submission, and the
 * sync jobs the screen schedules. Helpers read the grid row by row out of the TableLayout, find
 * tiles by their label, and poll for the next started activity within ten seconds. For the
 * suggestions test, data is first loaded through the app's DataRepository with load, which waits
 * for a SUCCESS status. One test clears the stored preferences to see the signed-out home.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;
import app.resource.LoadState;
import app.resource.Resource;
import app.sync.DataRepository;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.details.AbstractDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.ExhibitorDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.FacultyDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.ProgramDetailsActivity;
import com.drareren.fenvebex.agm2022.services.sync.AbstractSyncService;
import com.drareren.fenvebex.agm2022.services.sync.DocumentSyncService;
import com.drareren.fenvebex.agm2022.services.sync.MainSyncService;
import com.drareren.fenvebex.agm2022.services.sync.MyVisitsSyncService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.robolectric.shadows.ShadowJobScheduler;

import testing.AppTest;

/** The home: the server's menu tiles, the search suggestions, the toolbar buttons and the syncs it starts. */
public class MainActivityTest extends AppTest {

    /** Signs in through the login screen and opens the home the app starts after it, its tiles shown. */
    private static MainActivity home() {
        signIn("anna", "anna2022");
        return shown(follow(MainActivity.class));
    }

    private static MainActivity shown(MainActivity home) {
        // Tiles are added once the menu loads, so an empty table means the home is not ready yet;
        // callers get a home with at least one row.
        waitUntil(() -> ((TableLayout) home.findViewById(R.id.tableLayoutHome)).getChildCount() > 0);
        return home;
    }

    /** The tiles row by row. */
    private static List<List<TextView>> rows(MainActivity home) {
        TableLayout table = home.findViewById(R.id.tableLayoutHome);
        List<List<TextView>> rows = new ArrayList<>();
        // Every child of the table is cast to a TableRow of TextView tiles; any other view type
        // fails the test with a ClassCastException.
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            List<TextView> tiles = new ArrayList<>();
            for (int t = 0; t < row.getChildCount(); t++) {
                tiles.add((TextView) row.getChildAt(t));
            }
            rows.add(tiles);
        }
        return rows;
    }

    private static TextView tile(MainActivity home, String label) {
        for (List<TextView> row : rows(home)) {
            for (TextView tile : row) {
                if (tile.getText().toString().equals(label)) {
                    return tile;
                }
            }
        }
        // Labels are matched exactly, and the first match in row order wins.
        throw new AssertionError("no tile " + label);
    }

    private static String started() {
        return started("no activity started");
    }

    /** The class of the next activity the app starts, waiting 10 s at most (failing with the message). */
    private static String started(String message) {
        // The deadline is checked only after a null, so an activity that has already started is
        // returned even past the limit; each miss idles 50 ms, which gives about 200 polls in all.
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = nextStarted()) == null) {
            assertTrue(message, System.currentTimeMillis() < end);
            idle(50);
        }
        // The fully qualified class name is returned, so tests can compare it with Class.getName.
        return next.getComponent().getClassName();
    }

    private static TextView loginLabel(MainActivity home) {
        return home.findViewById(R.id.textViewActionBarLogin);
    }

    private static ShadowJobScheduler jobs() {
        // Robolectric's shadow exposes the jobs scheduled through the system JobScheduler, looked
        // up by id.
        return shadowOf(app().getSystemService(JobScheduler.class));
    }

    @Test
    public void homeShowsTheServersTilesLabelledInItsColumns() {
        MainActivity home = home();
        List<List<String>> labels = new ArrayList<>();
        for (List<TextView> row : rows(home)) {
            List<String> tiles = new ArrayList<>();
            row.forEach(tile -> tiles.add(tile.getText().toString()));
            labels.add(tiles);
        }
        // Two columns; the programme spans both.
        assertEquals(Arrays.asList(Arrays.asList("Programme"), Arrays.asList("Faculty", "Exhibitors"),
                Arrays.asList("Abstracts", "My visits"), Arrays.asList("Documents", "Final programme"),
                Arrays.asList("Floor plan", "Camera"), Arrays.asList("Networking", "Event website"),
                Arrays.asList("Sponsors")), labels);
        // A span of 2 lets the first tile fill a whole row of the two-column table; the last tile,
        // alone in its row, keeps span 1.
        assertEquals(2, ((TableRow.LayoutParams) tile(home, "Programme").getLayoutParams()).span);
        assertEquals(1, ((TableRow.LayoutParams) tile(home, "Sponsors").getLayoutParams()).span);
        // When signed in, the toolbar's login label reads Logout.
        assertEquals("Logout", loginLabel(home).getText().toString());
    }

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity home = home();
        // Insertion order follows the tiles, but lookups are by label; a label missing here makes
        // screens.get return null and the test fails.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Programme", ProgramActivity.class);
        screens.put("Faculty", FacultyActivity.class);
        screens.put("Exhibitors", ExhibitorActivity.class);
        screens.put("Abstracts", AbstractActivity.class);
        screens.put("My visits", MyVisitsActivity.class);
        screens.put("Documents", DocumentListActivity.class);
        screens.put("Final programme", DocumentActivity.class);
        screens.put("Floor plan", FloorPlanActivity.class);
        screens.put("Camera", CameraActivity.class);
        screens.put("Networking", NetworkingActivity.class);
        screens.put("Event website", WebViewerActivity.class);
        screens.put("Sponsors", ExhibitorHeaderActivity.class);
        int walked = 0;
        for (List<TextView> row : rows(home)) {
            for (TextView tile : row) {
                String label = tile.getText().toString();
                tile.performClick();
                // Each click must start the mapped screen next; the label serves as both the
                // assertion message and the wait message, so a failure names the tile.
                assertEquals(label, screens.get(label).getName(), started(label));
                walked++;
            }
        }
        // Together with the lookups, the count ties the grid's tiles to the twelve mapped entries.
        assertEquals(screens.size(), walked);
    }

    @Test
    public void signedOutAnAuthRequiredTileAndTheLoginLabelOpenLogin() {
        // Clearing the stored preferences drops the sign-in, so the home is launched directly in
        // its signed-out state.
        PreferenceStore.factory.create(app()).clear();
        MainActivity home = shown(launch(MainActivity.class, new Intent(app(), MainActivity.class)));
        tile(home, "My visits").performClick();
        // My visits needs a sign-in and leads to login, while Faculty opens without one.
        assertEquals(LoginActivity.class.getName(), started());
        tile(home, "Faculty").performClick();
        assertEquals(FacultyActivity.class.getName(), started());
        assertEquals("Login", loginLabel(home).getText().toString());
        loginLabel(home).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        // Signed out, the favourites are not synced.
        assertNull(jobs().getPendingJob(3));
    }

    @Test
    public void theHomeStartsTheBackgroundSyncs() {
        home();
        // The expected services are keyed by job ids 0, 2 and 3; the document sync is started as a
        // plain service rather than as a job.
        assertEquals(MainSyncService.class.getName(), jobs().getPendingJob(0).getService().getClassName());
        assertEquals(AbstractSyncService.class.getName(), jobs().getPendingJob(2).getService().getClassName());
        assertEquals(MyVisitsSyncService.class.getName(), jobs().getPendingJob(3).getService().getClassName());
        assertEquals(DocumentSyncService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /** Loads a section into the store as the sync does. */
    private static <T> void load(Consumer<Function1<Resource<? extends T>, Unit>> fetch) {
        // An array lets the lambda set the flag, and |= keeps it true once any SUCCESS arrives,
        // even if later calls carry another status.
        boolean[] done = new boolean[1];
        fetch.accept(resource -> {
            done[0] |= resource.getStatus() == LoadState.SUCCESS;
            // The Kotlin callback type must return Unit, hence Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        waitUntil(() -> done[0]);
    }

    /** The suggestion rows' texts, scrolling through the list. */
    private static Map<String, TextView> suggestions(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerViewSearchSuggestions);
        Map<String, TextView> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows on screen have view holders, so each position is scrolled into view and
            // laid out before it is read.
            list.scrollToPosition(i);
            idle(50);
            TextView row = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            // Rows are keyed by text, so section headers and entries share one map; a repeated
            // text keeps the later row.
            rows.put(row.getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void typingSuggestsSessionsSpeakersExhibitorsAndAbstractsThatOpenTheirDetails() {
        DataRepository repository = ((K4App) app()).getRepository();
        // All four sections are loaded before the home opens, so the search has data to match;
        // each load waits for its own success.
        load(repository::fetchSessions);
        load(repository::fetchFaculties);
        load(repository::fetchExhibitors);
        load(repository::fetchAbstracts);
        MainActivity home = home();
        ((EditText) home.findViewById(R.id.editTextSearch)).setText("ar");
        // The test expects this two-letter query to match a header and at least one entry in every
        // section.
        idle(100);
        Map<String, TextView> rows = suggestions(home);
        // containsAll allows other matches too; the key set is the failure message, so a failure
        // shows the actual suggestions.
        assertTrue(rows.keySet().toString(), rows.keySet().containsAll(Arrays.asList("Sessions", "Opening plenary",
                "Faculty", "Lopez, Maria", "Carter, John", "Exhibitors", "Northwind Pharma",
                "Abstracts", "Ten years of a national registry")));
        rows.get("Opening plenary").performClick();
        assertEquals(ProgramDetailsActivity.class.getName(), started());
        rows.get("Carter, John").performClick();
        assertEquals(FacultyDetailsActivity.class.getName(), started());
        rows.get("Northwind Pharma").performClick();
        assertEquals(ExhibitorDetailsActivity.class.getName(), started());
        rows.get("Ten years of a national registry").performClick();
        assertEquals(AbstractDetailsActivity.class.getName(), started());
    }

    @Test
    public void submittingTheSearchOpensItsResults() {
        MainActivity home = home();
        EditText search = home.findViewById(R.id.editTextSearch);
        search.setText("registry");
        // The IME search action submits the keyword, and the results screen receives it under
        // key-keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        // nextStarted is read once after 100 ms rather than polled, so the results screen must
        // start within that idle.
        Intent results = nextStarted();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("registry", results.getStringExtra("key-keyword"));
    }

    @Test
    public void theMessagesAndQrButtonsOpenTheirScreens() {
        MainActivity home = home();
        click(home, R.id.textViewActionBarMessages);
        assertEquals(MessagesActivity.class.getName(), started());
        click(home, R.id.textViewActionBarQR);
        assertEquals(QRReaderActivity.class.getName(), started());
    }
}
