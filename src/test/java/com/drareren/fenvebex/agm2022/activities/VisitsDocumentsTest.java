/*
 * Exercises the My visits, search, announcement, document, web and image screens. Each is started
 * the way the app starts it, from a bare host activity through Navigator, and then either followed
 * or rebuilt from the captured intent by start, which keeps a controller for lifecycle calls. Data
 * comes from the app's repository through load, which waits for the first callback that is not
 * LOADING. The Realm store persists between tests, so tests reset the records they rely on. list()
 * reads adapter items from the pager's fragments and titles() reads the tab labels. pdfFile reads
 * the PDF view's file by reflection, and request() builds WebResourceRequests so the WebViewClient
 * can be called directly.
 */
package com.drareren.fenvebex.agm2022.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.drareren.fenvebex.agm2022.K4App;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.details.FacultyDetailsActivity;
import com.drareren.fenvebex.agm2022.activities.details.ProgramDetailsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import adapters.ScheduleAdapter;
import adapters.SpeakerAdapter;
import app.dialogs.Navigator;
import app.list.BaseListAdapter;
import app.model.Announcement;
import app.model.Document;
import app.model.Faculty;
import app.model.Session2;
import app.resource.LoadState;
import app.resource.Resource;
import app.sync.DataRepository;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import testing.AppTest;

/**
 * My visits, search results, announcements, documents, the web viewer and the image viewer, each started the way
 * the app starts it (Navigator, or the toolbar) against the event server.
 */
public class VisitsDocumentsTest extends AppTest {

    // Jobs

    @Test
    public void favouritesOfSessionsAndSpeakersShowInMyVisitsUntilRemoved() {
        // Sessions and speakers must be stored before the details screens and My visits can find
        // them.
        load(repo()::fetchSessions);
        load(repo()::fetchFaculties);
        // The store outlives each test: start from a session and a speaker that are not favourites.
        repo().updateSessionRecord("103", false, null, null, null, null);
        repo().updateFacultyRecord("23", false, null, null, null, null);
        // The controller is kept so the test can pause and resume My visits, which makes it reload
        // its pages.
        ActivityController<MyVisitsActivity> visits = start(MyVisitsActivity.class, () -> Navigator.openMyVisits(host(), "My visits"));
        ViewPager pager = visits.get().findViewById(R.id.viewPagerMyVisits);
        // Two tabs, programme then speakers.
        assertEquals(List.of("PROGRAMME", "SPEAKERS"), titles(pager));

        // Both records are read straight from the store so the details screens get the same
        // objects the app holds.
        Session2 poster = Realm.getDefaultInstance().where(Session2.class).equalTo("sessionId", "103").findFirst();
        Navigator.openProgramDetails(visits.get(), poster);
        ProgramDetailsActivity session = follow(ProgramDetailsActivity.class);
        Faculty tanaka = Realm.getDefaultInstance().where(Faculty.class).equalTo("num", "23").findFirst();
        Navigator.openFacultyDetails(visits.get(), tanaka);
        FacultyDetailsActivity speaker = follow(FacultyDetailsActivity.class);

        // One tap on each details screen adds the favourite.
        click(session, R.id.buttonMyVisits);
        click(speaker, R.id.buttonMyVisits);
        // My visits shows the change only after a pause and resume.
        visits.pause().resume();
        idle(100);
        assertTrue(list(visits.get(), ScheduleAdapter.class, Session2::getSessionId).contains("103"));
        assertTrue(list(visits.get(), SpeakerAdapter.class, Faculty::getNum).contains("23"));

        // A second tap on each removes the favourite, and after the next resume both entries are
        // gone.
        click(session, R.id.buttonMyVisits);
        click(speaker, R.id.buttonMyVisits);
        visits.pause().resume();
        idle(100);
        assertFalse(list(visits.get(), ScheduleAdapter.class, Session2::getSessionId).contains("103"));
        assertFalse(list(visits.get(), SpeakerAdapter.class, Faculty::getNum).contains("23"));
    }

    @Test
    public void aKeywordShowsItsSessionsAndSpeakersInCountedTabs() {
        load(repo()::fetchSessions);
        load(repo()::fetchFaculties);
        SearchResultsActivity results = start(SearchResultsActivity.class, () -> Navigator.openSearchResults(host(), "tanaka")).get();
        ViewPager pager = results.findViewById(R.id.pager);
        // Each tab title carries its match count on a second line, here one session and one
        // speaker.
        assertEquals(List.of("PROGRAMME\n(1)", "SPEAKERS\n(1)"), titles(pager));
        assertEquals(List.of("102"), list(results, ScheduleAdapter.class, Session2::getSessionId));
        assertEquals(List.of("Tanaka"), list(results, SpeakerAdapter.class, Faculty::getLastName));
    }

    @Test
    public void announcementsListAndTheirUnreadCountClears() {
        // true is passed through to fetchMessages along with the callback.
        load(callback -> repo().fetchMessages(true, callback));
        // Every announcement is marked unread, so the counter starts from the full count, 2.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (Announcement message : realm.where(Announcement.class).findAll()) {
                message.setRead(false);
            }
        });
        MyVisitsActivity visits = start(MyVisitsActivity.class, () -> Navigator.openMyVisits(host(), "My visits")).get();
        TextView counter = visits.findViewById(R.id.textViewActionBarNotificationCounter);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2", counter.getText().toString());

        // The messages button in the toolbar opens the list of both announcements, newest text
        // first in row 0.
        click(visits, R.id.textViewActionBarMessages);
        MessagesActivity messages = follow(MessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerViewMessages);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Welcome to AGM 2022! Registration is open in the main hall.",
                ((TextView) list.getChildAt(0).findViewById(R.id.textViewMessage)).getText().toString());

        // A My visits screen opened after the messages screen shows no counter, so opening the
        // messages cleared the unread count.
        MyVisitsActivity again = start(MyVisitsActivity.class, () -> Navigator.openMyVisits(host(), "My visits")).get();
        assertEquals(View.GONE, again.findViewById(R.id.textViewActionBarNotificationCounter).getVisibility());
    }

    @Test
    public void aDocumentDownloadsOpensAndOpensFromTheLocalCopyNextTime() throws Exception {
        // The list was fetched from this server before (the home's document sync), the document never downloaded.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Document.class).findAll().deleteAllFromRealm());
        load(repo()::observeDocuments);
        DocumentActivity first = openFirstDocument();
        // The download lands under the app's files directory in documents/, named after the
        // document's file name.
        File local = new File(app().getFilesDir(), "documents/programme.pdf");
        waitUntil(() -> pdfFile(first) != null);
        assertEquals(local, pdfFile(first));
        // A real PDF begins with the bytes "%PDF".
        assertTrue(new String(Files.readAllBytes(local.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertEquals(View.GONE, first.findViewById(R.id.linearDownloadProgress).getVisibility());

        // Overwriting the copy with a marker shows whether a second open downloads again.
        Files.write(local.toPath(), "%PDF kept".getBytes(StandardCharsets.ISO_8859_1));
        DocumentActivity second = openFirstDocument();
        assertEquals(local, pdfFile(second));
        // An empty download title and the unchanged marker after 500 ms show the second open used
        // the local copy.
        assertEquals("", ((TextView) second.findViewById(R.id.textViewDownloadTitle)).getText().toString());
        idle(500);
        assertEquals("%PDF kept", new String(Files.readAllBytes(local.toPath()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void theWebViewerLoadsThePageAndHandsMailAndPhoneLinksToTheirApps() {
        String page = server.getBaseUrl() + "web?event=agm";
        Navigator.openWebViewer(host(), null, page, null);
        WebViewerActivity viewer = follow(WebViewerActivity.class);
        WebView web = viewer.findViewById(R.id.webView);
        // The viewer appends device=android and a deviceID parameter to the given address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page + "&device=android&deviceID="));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the page must stop the pull-to-refresh spinner that wraps the WebView.
        client.onPageFinished(web, page);
        assertFalse(((SwipeRefreshLayout) web.getParent()).isRefreshing());

        // A mailto link is handled, not loaded, and starts ACTION_SENDTO with the same address.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:info@agm2022.example")));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@agm2022.example", mail.getDataString());
        // A tel link starts ACTION_DIAL with the number unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:+000000000")));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+000000000", call.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theImageViewerShowsTheImageItIsGiven() {
        Activity host = host();
        ImageView thumbnail = new ImageView(host);
        // The thumbnail must be in a window before it can be passed to the viewer.
        host.setContentView(thumbnail);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ActivityImageViewer.show(new WeakReference<>(host), bitmap, thumbnail);
        ActivityImageViewer viewer = follow(ActivityImageViewer.class);
        ImageView image = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap keeps the 40 : 30 shape even if scaled; for 40 x 30 itself, 4 x 30 =
        // 120 = 3 x 40.
        assertEquals(4 * shown.getHeight(), 3 * shown.getWidth());
        // The centre pixel shows the image content survived, not just its size.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    // Rules the jobs rest on

    @Test
    public void aSearchMatchesWholeFieldsAsWellAsTheSpeakersSessions() {
        load(repo()::fetchSessions);
        load(repo()::fetchFaculties);
        // A full field value matches regardless of case, giving two sessions and no speaker.
        SearchResultsActivity results = start(SearchResultsActivity.class, () -> Navigator.openSearchResults(host(), "research METHODS")).get();
        assertEquals(List.of("PROGRAMME\n(2)", "SPEAKERS\n(0)"), titles(results.findViewById(R.id.pager)));
        assertEquals(List.of("102", "103"), list(results, ScheduleAdapter.class, Session2::getSessionId));
        // "research" alone is only part of a field and matches nothing, so no partial matches are
        // made.
        SearchResultsActivity partial = start(SearchResultsActivity.class, () -> Navigator.openSearchResults(host(), "research")).get();
        assertEquals(List.of("PROGRAMME\n(0)", "SPEAKERS\n(0)"), titles(partial.findViewById(R.id.pager)));
    }

    @Test
    public void aStaleCopyIsDownloadedAgainAndAFailedDownloadShowsNothing() throws Exception {
        File stale = new File(app().getFilesDir(), "documents/stale.pdf");
        stale.getParentFile().mkdirs();
        // An existing file with this name stands in for an earlier download.
        Files.write(stale.toPath(), "old".getBytes(StandardCharsets.ISO_8859_1));
        Navigator.openDocument(host(), "Final programme", new Document("stale-1", "Final programme", "2022-06-02 10:00",
                "stale.pdf", server.getBaseUrl() + "files/programme.pdf", "2022-06-01 09:00"));
        DocumentActivity updating = follow(DocumentActivity.class);
        // With a copy already on disk, the screen shows it is updating rather than downloading
        // fresh.
        assertEquals("Updating file ...", ((TextView) updating.findViewById(R.id.textViewDownloadTitle)).getText().toString());
        waitUntil(() -> pdfFile(updating) != null);
        // The old content is replaced by the downloaded PDF.
        assertTrue(new String(Files.readAllBytes(stale.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // This address does not exist on the server.
        Navigator.openDocument(host(), "Gone", new Document("missing-1", "Gone", "2022-06-01 09:00",
                "missing.pdf", server.getBaseUrl() + "files/missing.pdf", null));
        DocumentActivity failing = follow(DocumentActivity.class);
        // The progress panel hides when the download fails, so it marks the end.
        waitUntil(() -> failing.findViewById(R.id.linearDownloadProgress).getVisibility() == View.GONE);
        assertNull(pdfFile(failing));
        // A failed download must leave no file behind.
        assertFalse(new File(app().getFilesDir(), "documents/missing.pdf").exists());
    }

    @Test
    public void theWebViewerSendsPdfsToTheOnlineViewerAndLoadsOtherLinksItself() {
        Navigator.openWebViewer(host(), null, server.getBaseUrl() + "web?event=agm", null);
        WebView web = follow(WebViewerActivity.class).findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link to a .pdf is handled by starting the online viewer with the link in its url
        // parameter.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://agm.example/files/guide.pdf?v=2")));
        assertEquals("https://agm.example/files/guide.pdf?v=2", Uri.parse(nextStarted().getDataString()).getQueryParameter("url"));
        // the viewer gets the whole address, its own parameters and fragment too
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://agm.example/files/guide.pdf?v=2&lang=en#page=3")));
        Uri viewer = Uri.parse(nextStarted().getDataString());
        assertEquals("docs.google.com", viewer.getHost());
        assertEquals("https://agm.example/files/guide.pdf?v=2&lang=en#page=3", viewer.getQueryParameter("url"));
        assertTrue(client.shouldOverrideUrlLoading(web, request(
                "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fagm.example%2Fapp;end")));
        assertEquals("https://agm.example/app", shadowOf(web).getLastLoadedUrl());
        // An ordinary link is loaded in place.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://agm.example/venue")));
        assertEquals("https://agm.example/venue", shadowOf(web).getLastLoadedUrl());
        // Neither of the last two links started a screen.
        assertNull(nextStarted());
    }

    // Helpers

    /** The screen the app starts the others from (the home, here a plain activity). */
    private static Activity host() {
        // A new, fully set-up activity on each call, so no test reuses another's host.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static DataRepository repo() {
        return ((K4App) app()).getRepository();
    }

    /** Runs a repository load and waits for its end. */
    private static void load(Consumer<Function1<Object, Unit>> start) {
        // Callbacks may add results while the wait iterates, and a copy-on-write list allows both
        // without a ConcurrentModificationException.
        List<Resource<?>> results = new CopyOnWriteArrayList<>();
        start.accept(resource -> {
            results.add((Resource<?>) resource);
            return Unit.INSTANCE;
        });
        // Any end status counts, error included, so a failed load ends the wait too.
        waitUntil(() -> results.stream().anyMatch(r -> r.getStatus() != LoadState.LOADING));
    }

    /** Lets the app start a screen through Navigator and keeps its controller, as the host would. */
    private static <A extends Activity> ActivityController<A> start(Class<A> type, Runnable open) {
        // Navigator only asks for the start here; the activity is rebuilt from the captured intent
        // so the test holds its controller.
        open.run();
        idle(50);
        Intent intent = nextStarted();
        // The started intent must name the expected screen, otherwise the wrong screen would be
        // rebuilt.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the idle after it lets the screen's loads run.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return controller;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** The items of the screen's page list that has the given adapter. */
    private static <T> List<String> list(FragmentActivity activity, Class<? extends BaseListAdapter<T, ?>> type, Function<T, String> key) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // requireView throws if a fragment has no view; each page is expected to hold a
            // listRecyclerView.
            RecyclerView recycler = fragment.requireView().findViewById(R.id.listRecyclerView);
            if (type.isInstance(recycler.getAdapter())) {
                // Maps the adapter's items, not the laid-out rows, so items off screen are
                // included.
                return type.cast(recycler.getAdapter()).getItems().stream().map(key).collect(Collectors.toList());
            }
        }
        // Fails the test when no page shows the requested kind of list.
        throw new AssertionError("no page with " + type.getSimpleName());
    }

    /** Opens the document list the way the home menu does and taps its first document. */
    private static DocumentActivity openFirstDocument() {
        DocumentListActivity documents = start(DocumentListActivity.class, () -> Navigator.openDocumentList(host(), "Documents")).get();
        RecyclerView list = documents.findViewById(R.id.recyclerViewDocuments);
        waitUntil(() -> list.getChildCount() > 0);
        // Each document row is a single TextView holding the title.
        assertEquals("Final programme", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        return follow(DocumentActivity.class);
    }

    private static File pdfFile(DocumentActivity activity) {
        // Reads the PDF view's private file field; it stays null until a file is shown.
        return ReflectionHelpers.getField(activity.findViewById(R.id.pdfView), "file");
    }

    private static WebResourceRequest request(String url) {
        // Only the URL varies; every request is a main-frame GET with a gesture, no redirect and
        // no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
