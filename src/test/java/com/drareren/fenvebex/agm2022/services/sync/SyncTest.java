/*
 * Tests the app's background sync under Robolectric by driving its jobs by hand against the event
 * server started in AppTest. Launching MainActivity enqueues the sync jobs, and runJob checks with
 * JobScheduler that a job is pending before it calls the service's onHandleWork directly.
 * server.getEvent() hands back the live event JSON, so a test edits it in place, runs a job again
 * and polls with waitUntil until Realm, the preferences or the screen show the result. synced() is
 * the shared finish line for the main sync, and the Realm helpers at the end read the records each
 * test checks.
 */
package com.drareren.fenvebex.agm2022.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.activities.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.model.Abstract;
import app.model.AbstractSummary;
import app.model.Exhibitor;
import app.model.Faculty;
import app.model.Session2;
import app.prefs.PreferenceStore;
import io.realm.Realm;
import kotlin.Unit;
import sections.AbstractSection;
import testing.AppTest;

/**
 * The background sync: update references gate each section, "my visits" come from the server, and the old SQLite
 * favourites are migrated once. The host's part is running the jobs the home screen enqueued.
 */
public class SyncTest extends AppTest {
    /**
     * Sent as the hash parameter of every keepVisit request; the second test expects visits posted
     * with it to appear after signing in as that user.
     */
    private static final String ANNA = "a7c3e9f0b2d14c58";

    // Jobs

    @Test
    public void changedReferenceResyncsThatSectionAloneAndTheOpenScreenShowsIt() {
        // Must come first: the launch is what enqueues MainSyncService, and runJob asserts the job
        // is pending.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        runJob(MainSyncService.class);
        // Waiting for the first full sync before registering the receiver keeps its broadcasts out
        // of the list.
        waitUntil(SyncTest::synced);
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        // Listening for every section's action means any extra resync would show up in actions.
        for (AbstractSection section : AbstractSection.values()) {
            filter.addAction(section.getAction());
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(app()).registerReceiver(receiver, filter);

        // A random label cannot match text already on screen, so shows() only passes once the new
        // settings are loaded.
        String label = "Photo booth " + UUID.randomUUID();
        JsonObject event = server.getEvent();
        // Only the "Home" reference changes, yet the label sits in the settings menu; the test
        // expects that reference to gate the settings section and nothing else.
        event.getAsJsonObject("updates").addProperty("Home", "home-" + label);
        // Needs at least nine Menu entries in the event; get(8) throws otherwise.
        event.getAsJsonObject("settings").getAsJsonArray("Menu").get(8).getAsJsonObject().addProperty("Label", label);
        runJob(MainSyncService.class);
        waitUntil(() -> shows(main, label));
        // Extra 500 ms so a late broadcast from another section would still be caught before the
        // receiver goes.
        idle(500);
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(receiver);
        // List equality checks both count and order, so a second SETTINGS broadcast fails this
        // too.
        assertEquals(List.of(AbstractSection.SETTINGS.getAction()), actions);
    }

    /**
     * Visits are posted to the server before sign-in, so the only way they can reach Realm is
     * through the visits sync.
     */
    @Test
    public void favouritesAndNotesKeptOnTheServerAppearInTheApp() throws Exception {
        String[] notes = {"session " + UUID.randomUUID(), "exhibitor " + UUID.randomUUID(), "faculty " + UUID.randomUUID()};
        keepVisit("session=101", notes[0]);
        keepVisit("exhibitor=1", notes[1]);
        keepVisit("faculty=7", notes[2]);
        // follow waits for the login screen to start MainActivity and launches it; that launch
        // enqueues the jobs.
        signIn("anna", "anna2022");
        follow(MainActivity.class);
        runJob(MainSyncService.class);
        // The main sync runs first so session 101, exhibitor 1 and faculty 7 exist in Realm; the
        // condition below calls getters on them and would throw on null.
        waitUntil(SyncTest::synced);
        runJob(MyVisitsSyncService.class);

        // Pins where each note lands: the session's question URL, the exhibitor's subtitle text
        // and the faculty member's organization.
        waitUntil(() -> notes[0].equals(session("101").getQuestionUrl()) && notes[1].equals(exhibitor(1).getSubtitleText())
                && notes[2].equals(faculty("7").getOrganization()));
        assertTrue(session("101").getBookmarked() && exhibitor(1).isStarredValue() && faculty("7").getActive());
    }

    /**
     * The old file must exist before the launch so the first main sync finds it.
     */
    @Test
    public void oldDatabaseIsMigratedOnceAndDeleted() {
        String note = "note " + UUID.randomUUID();
        String comment = "comment " + UUID.randomUUID();
        File file = oldDatabase(note, comment);
        launch(MainActivity.class, new Intent(app(), MainActivity.class));
        runJob(MainSyncService.class);
        // synced() also waits for the MIGRATED flag, so this covers the migration.
        waitUntil(SyncTest::synced);

        assertFalse(file.exists());
        // Session row 102 had favorite 1 and the note, so it is bookmarked, its question URL holds
        // the note, and its NULL comment leaves the stream URL null.
        assertTrue(session("102").getBookmarked());
        assertEquals(note, session("102").getQuestionUrl());
        assertNull(session("102").getStreamUrl());
        // Exhibitor row 2 had the comment and favorite 0.
        assertEquals(comment, exhibitor(2).getNotesText());
        assertFalse(exhibitor(2).isStarredValue());
        // Both old tables feed Faculty: chairmen "12" brings its note to organization, speaker "7"
        // brings its comment to notes.
        assertEquals(note, faculty("12").getOrganization());
        assertEquals(comment, faculty("7").getNotes());

        // Once: a later sync leaves an old file alone.
        oldDatabase("later " + note, "later " + comment);
        // The file was deleted, so oldDatabase recreated it at the same path; with MIGRATED
        // already set this sync must leave it.
        runJob(MainSyncService.class);
        // There is nothing to wait for when nothing should happen, so 2 s lets any work the job
        // started run first.
        idle(2000);
        assertTrue(file.exists());
        assertEquals(note, session("102").getQuestionUrl());
    }

    @Test
    public void abstractsThatFailedToLoadAreFetchedByTheNextSync() {
        launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // The original abstracts element is kept and put back in finally, so later syncs and tests
        // see a working event.
        JsonObject event = server.getEvent();
        JsonElement abstracts = event.get("abstracts");
        // A random SessionId marks the summary fetched in this run.
        String id = "abstracts-" + UUID.randomUUID();
        event.getAsJsonObject("abstractSummary").addProperty("SessionId", id);
        List<Intent> ends = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ends.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app()).registerReceiver(receiver, new IntentFilter(AbstractSection.ABSTRACTS.getAction()));
        SharedPreferences refs = PreferenceStore.factory.create(app()).abstractsSourcePreferences();
        // A plain string in place of the abstracts object makes loading them fail.
        event.add("abstracts", new JsonPrimitive("unavailable"));
        try {
            runJob(MainSyncService.class);
            // The ABSTRACTS broadcast still arrives after the failed load.
            waitUntil(() -> ends.size() == 1);
            // No stored reference means the next sync treats abstracts as not loaded.
            assertNull(refs.getString(PreferenceStore.AbstractsSource.ABSTRACTS.get(), null));
            // runJob asserts AbstractSyncService is pending, so the main sync must have enqueued
            // it.
            runJob(AbstractSyncService.class);
            waitUntil(() -> {
                AbstractSummary summary = Realm.getDefaultInstance().where(AbstractSummary.class).findFirst();
                return summary != null && id.equals(summary.getSessionId());
            });
            // the abstracts fetches the summary started are queued on the repository's one disk thread
            AtomicBoolean fetched = new AtomicBoolean();
            ((K4App) app()).getRepository().runAsync(() -> {
                // Once this marker runs, the fetches queued ahead of it have finished, so the
                // check below sees their outcome.
                fetched.set(true);
                return Unit.INSTANCE;
            });
            waitUntil(fetched::get);
            // Those fetches also failed, so the reference is still unset.
            assertNull(refs.getString(PreferenceStore.AbstractsSource.ABSTRACTS.get(), null));
        } finally {
            event.add("abstracts", abstracts);
            LocalBroadcastManager.getInstance(app()).unregisterReceiver(receiver);
        }

        String title = "Abstract " + UUID.randomUUID();
        // A new title on the restored first entry shows that the next abstracts sync really
        // fetches again.
        abstracts.getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().addProperty("Title", title);
        runJob(AbstractSyncService.class);
        waitUntil(() -> Realm.getDefaultInstance().where(Abstract.class).equalTo("title", title).findFirst() != null);
    }

    // Rules the jobs rest on

    @Test
    public void signedOutTheHomeStartsNoVisitsSync() {
        // No sign-in happened, so only the main sync should be queued.
        launch(MainActivity.class, new Intent(app(), MainActivity.class));
        assertTrue(enqueued(MainSyncService.class));
        assertFalse(enqueued(MyVisitsSyncService.class));
    }

    /** The host's part: runs the work of the job the app enqueued for that service, as JobIntentService does. */
    private static void runJob(Class<? extends BaseSyncService> type) {
        assertTrue(type.getSimpleName() + " not enqueued", enqueued(type));
        // The service is built and created by Robolectric and handed an empty Intent on the test
        // thread, so the work runs before runJob returns.
        BaseSyncService service = Robolectric.buildService(type).create().get();
        service.onHandleWork(new Intent());
    }

    /**
     * True if any pending job's service component has this class name.
     */
    private static boolean enqueued(Class<?> type) {
        for (JobInfo job : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getService().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The main sync is done: every section's reference stored and the old database looked at. */
    private static boolean synced() {
        // Each reference except MIGRATED must hold a string; MIGRATED is a boolean that defaults
        // to false. One missing section reference makes the result false.
        SharedPreferences refs = PreferenceStore.factory.create(app()).abstractsSourcePreferences();
        for (PreferenceStore.AbstractsSource ref : PreferenceStore.AbstractsSource.values()) {
            if (ref != PreferenceStore.AbstractsSource.MIGRATED && refs.getString(ref.get(), null) == null) {
                return false;
            }
        }
        return refs.getBoolean(PreferenceStore.AbstractsSource.MIGRATED.get(), false);
    }

    private static boolean shows(MainActivity main, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Searches every view in the activity's window for views showing the text.
        main.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    /** Another device of anna's kept this favourite with its note on the server. */
    private static void keepVisit(String item, String note) throws Exception {
        // Two POSTs per item, favourites then notes; the trailing "?" or "&" lets item follow as a
        // query parameter. For example, item "session=101" with note "a b" gives
        // notes?note=a+b&session=101&hash=… after the base URL.
        for (String path : new String[]{"favorites?", "notes?note=" + URLEncoder.encode(note, StandardCharsets.UTF_8) + "&"}) {
            HttpURLConnection post = (HttpURLConnection) new URL(server.getBaseUrl() + path + item + "&hash=" + ANNA).openConnection();
            post.setRequestMethod("POST");
            // getResponseCode sends the request; each post must answer 200.
            assertEquals(200, post.getResponseCode());
        }
    }

    /** The previous app version's database: a favourite session with a note, an exhibitor with a comment, faculty. */
    private static File oldDatabase(String note, String comment) {
        File file = app().getDatabasePath("agm2022.sqlite");
        // A fresh test's database folder may not exist yet.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // IF NOT EXISTS lets a second call reuse tables if the file is still there, adding rows
        // rather than failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS session (SessionId INTEGER, comment TEXT, favorite INTEGER, note TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS exhibitor (ExhibitorId INTEGER, comment TEXT, favorite INTEGER, note TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS chairmen (Num TEXT, comment TEXT, favorite INTEGER, note TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS speaker (Num TEXT, comment TEXT, favorite INTEGER, note TEXT)");
        db.execSQL("INSERT INTO session VALUES (?, NULL, 1, ?)", new Object[]{102, note});
        db.execSQL("INSERT INTO exhibitor VALUES (?, ?, 0, NULL)", new Object[]{2, comment});
        db.execSQL("INSERT INTO chairmen VALUES (?, NULL, 1, ?)", new Object[]{"12", note});
        db.execSQL("INSERT INTO speaker VALUES (?, ?, 0, NULL)", new Object[]{"7", comment});
        // Closed so the app can open and delete the file itself.
        db.close();
        return file;
    }

    private static Session2 session(String id) {
        // First match or null; sessionId and num are matched as strings, exhibitorId as an int.
        return Realm.getDefaultInstance().where(Session2.class).equalTo("sessionId", id).findFirst();
    }

    private static Exhibitor exhibitor(int id) {
        return Realm.getDefaultInstance().where(Exhibitor.class).equalTo("exhibitorId", id).findFirst();
    }

    private static Faculty faculty(String num) {
        return Realm.getDefaultInstance().where(Faculty.class).equalTo("num", num).findFirst();
    }
}
