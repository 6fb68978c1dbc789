/*
 * Drives the application's DataRepository against a local EventServer that is started once for the
 * class, with its address published in the agm.api.url system property. Repository calls report
 * through callbacks of Resource values. load collects these and pumps the main looper until one is
 * no longer LOADING; success also requires SUCCESS and returns that result's data.
 */
package app.sync

import android.os.Looper
import app.api.ZeppelinApi
import app.model.Exhibitor
import app.model.Faculty
import app.model.Session2
import app.resource.LoadState
import app.resource.Resource
import com.drareren.fenvebex.agm2022.K4App
import io.realm.Realm
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.EventServer

/**
 * The data layer's jobs against the event server stand-in, through the app's own K4App repository.
 * The store and the repository live for the whole run, so each test loads what it reads.
 */
@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {

    companion object {
        /**
         * Port 0 lets the system pick a free port.
         */
        private val server = EventServer(0)

        @BeforeClass @JvmStatic
        fun startServer() {
            server.start()
            System.setProperty("agm.api.url", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A getter rather than a stored value, so each access reads the current application's
     * repository.
     */
    private val repo: DataRepository
        get() = (RuntimeEnvironment.getApplication() as K4App).repository

    /** Runs the main looper until the condition holds (results are posted there or to the executors). */
    private fun waitUntil(condition: () -> Boolean) {
        // There is a ten-second limit, and on timeout the assertion fails the test instead of
        // looping forever.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Robolectric's main looper runs only when idled, so this delivers posted results; the
            // sleep gives the executors time to work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The first result after loading. */
    private fun <T> load(start: ((Resource<T>) -> Unit) -> Unit): Resource<T> {
        // A thread-safe list, because callbacks may arrive from other threads while the wait loop
        // reads it.
        val results = CopyOnWriteArrayList<Resource<T>>()
        start { results.add(it) }
        waitUntil { results.any { it.status != LoadState.LOADING } }
        // LOADING updates are skipped; for example, LOADING then SUCCESS yields the SUCCESS
        // result.
        return results.first { it.status != LoadState.LOADING }
    }

    private fun <T> success(start: ((Resource<T>) -> Unit) -> Unit): T {
        val result = load(start)
        assertEquals(result.message, LoadState.SUCCESS, result.status)
        return result.data!!
    }

    // Jobs: fetching a section into the store

    @Test
    fun fetchesAnnouncementsAndKeepsTheReadMarkOnRefresh() {
        // The second fetch checks that the read mark set locally survives a refresh.
        assertEquals(2, success<List<app.model.Announcement>> { repo.fetchMessages(true, it) }.size)
        repo.markMessagesRead()
        val again = success<List<app.model.Announcement>> { repo.fetchMessages(true, it) }
        assertTrue(again.all { it.isRead })
    }

    // Lookups the screens make in the store

    @Test
    fun listsADaysSessionsByStartTime() {
        success<List<Session2>> { repo.fetchSessions(it) }
        val day = repo.sortSessionsQuery(Realm.getDefaultInstance().where(Session2::class.java).equalTo("date", "2022-06-10")).findAll()
        assertEquals(listOf("09:00", "10:30", "16:00"), day.map { it.startTime })
    }

    @Test
    fun listsASpeakersSessionsFromChairsAndTalks() {
        success<List<Session2>> { repo.fetchSessions(it) }
        success<List<app.model.Session>> { repo.refreshInterventions(it) }
        val carter = success<List<Faculty>> { repo.fetchFaculties(it) }.first { it.num == "12" }
        // Sessions and interventions are both fetched first, because faculty 12's sessions come
        // from both.
        assertEquals(listOf("101", "104", "106"), repo.getFacultySessions(carter).map { it.sessionId })
    }

    @Test
    fun searchesByNameIgnoringCaseAndAccents() {
        success<List<Faculty>> { repo.fetchFaculties(it) }
        success<List<Exhibitor>> { repo.fetchExhibitors(it) }
        assertEquals(listOf("Aiko"), repo.searchFacultiesByName("TANAKA").map { it.firstName })
        // The upper-case and accented queries still match.
        assertEquals(listOf(2), repo.searchFirmsByName("northwind phärma").map { it.exhibitorIdValue })
    }

    // The user's data, sent to the server

    @Test
    fun favouriteAndNoteReachTheServerAndComeBackInMyVisits() {
        val login = success<app.remote.LoginResponse> { repo.login("anna", "anna2022", it) }
        repo.pref.saveLogin(login.number, login.firstName, login.lastName, login.email, login.culture, login.signHash, login.pictureUrl)
        success<List<Session2>> { repo.fetchSessions(it) }
        val updated = CopyOnWriteArrayList<Session2>()
        repo.updateSessionRecord("102", favorite = true, note = "Bring a laptop") { updated.add(it) }
        assertTrue(updated.single().bookmarked)
        var visit: app.remote.MyVisit? = null
        waitUntil {
            // Each pass makes a fresh request, since the note reaches the server asynchronously.
            visit = success<app.remote.MyVisitsResponse> { repo.verifySignHash(it) }.sessions.firstOrNull { it.id == 102 }
            visit?.notes != null
        }
        assertEquals("Bring a laptop", visit!!.notes)
    }

    @Test
    fun aFailedCallGivesAnErrorWithTheStoredData() {
        success<List<app.model.Announcement>> { repo.fetchMessages(true, it) }
        success<List<Exhibitor>> { repo.fetchExhibitors(it) }
        // This client's paths all miss, so every call fails while the store keeps what was loaded
        // above.
        val wrongPath = Retrofit.Builder().baseUrl(server.baseUrl + "missing/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ZeppelinApi::class.java)
        val broken = DataRepository(repo.pref, wrongPath, SyncContext())
        val messages = load<List<app.model.Announcement>> { broken.fetchMessages(true, it) }
        assertEquals(LoadState.ERROR, messages.status)
        // The error result still carries the stored rows.
        assertEquals(2, messages.data!!.size)
        val exhibitors = load<List<Exhibitor>> { broken.fetchExhibitors(it) }
        assertEquals(LoadState.ERROR, exhibitors.status)
        assertEquals(3, exhibitors.data!!.size)
    }

    // Rules the jobs rest on

    @Test
    fun aRefreshKeepsTheUsersDataAndReplacesRowsByKey() {
        success<List<Session2>> { repo.fetchSessions(it) }
        repo.updateSessionRecord("105", favorite = true, note = "Front row")
        // Rows are replaced by key, yet session 105 keeps its bookmark and its note, which is read
        // back through questionUrl.
        val refreshed = success<List<Session2>> { repo.refreshSessions(it) }
        assertEquals(6, refreshed.size)
        val panel = refreshed.single { it.sessionId == "105" }
        assertTrue(panel.bookmarked)
        assertEquals("Front row", panel.questionUrl)
    }

    @Test
    fun aQueuedEditIsDroppedOnceFavouriteNoteAndRatingAreSynced() {
        // The three upserts merge into one queued event, exhibitor.3. It stays queued while the
        // favourite is unsynced and is dropped once that is synced too.
        repo.upsertRecord("exhibitor", "3", favorite = true, favoriteSynced = false)
        repo.upsertRecord("exhibitor", "3", note = "Ask for samples", noteSynced = true)
        repo.upsertRecord("exhibitor", "3", rating = 4, ratingSynced = true)
        val queued = repo.getEvents().single { it.name == "exhibitor.3" }
        // The note and the rating are read back through description and capacity.
        assertEquals(listOf<Any?>(true, "Ask for samples", 4), listOf(queued.favorite, queued.description, queued.capacity))
        repo.upsertRecord("exhibitor", "3", favoriteSynced = true)
        assertTrue(repo.getEvents().none { it.name == "exhibitor.3" })
    }
}
