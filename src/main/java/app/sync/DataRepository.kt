package app.sync

import app.base.BaseListSyncTask
import app.base.BaseSyncTask
import app.resource.Resource
import app.dialogs.NullChecks
import app.model.Abstract
import app.model.AppSettings
import app.model.Category2
import app.model.EnvironmentFaculty
import app.model.Faculty
import app.model.Session2
import app.model.Venue as VenueTag
import app.prefs.PreferenceStore
import app.prefs.PreferenceStore.AbstractsSource
import app.remote.AbstractListResponse
import app.remote.SessionsResponse
import app.remote.UpdateRefResponse
import io.realm.Realm
import io.realm.RealmList
import java.util.Comparator
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class DataRepository(private val dbFactory: DatabaseFactory, private val prefs: PreferenceStore,
                     private val conferenceApi: ConferenceApi) {

    class ItemSyncTask(
            callback: (Resource<List<Session2>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, List<Session2>, SessionsResponse>(context, callback) {

        override fun queryLocalItems(realm: Realm): List<Session2>? {
            return realm.where(Session2::class.java).apply {
                repository.sortSessionQuery(this)
            }.findAll()
        }

        override fun fetchSyncParams(): Call<UpdateRefResponse> {
            return repository.conferenceApi.getUpdateRef(repository.signHash())
        }

        override fun hasPendingItems(remote: List<Session2>?, params: UpdateRefResponse?): Boolean {
            val sessionUpdatedAt = repository.prefs.get<String>(AbstractsSource.SESSIONS)
            // A sync runs when the stored sessions time differs from the one the server reports,
            // or when the remote list is null or empty. Two null times count as equal here, so a
            // missing time alone never forces a sync.
            return !NullChecks.areEqual(sessionUpdatedAt, params?.sessions)
                    || remote.isNullOrEmpty()
        }

        override fun fetchRemoteItems(): Call<SessionsResponse?> {
            return repository.conferenceApi.getSessions(repository.signHash())
        }

        override fun saveItems(remote: SessionsResponse?, realm: Realm, params: UpdateRefResponse?) {
            // Links each session to its room and replaces its categories with the matching tag data
            val sessions = remote?.sessions?.map { session ->
                session.track = remote.rooms?.firstOrNull { it.id == session.roomId }
                session.tags = RealmList<Category2>().apply {
                    // A category with no tag whose venueId matches its categoryId is kept as it
                    // is. One with a match is rebuilt with the tag's code and label. If a session
                    // has no categories, it ends up with an empty list instead of null.
                    session.tags?.map { cat ->
                        val tagCategory: VenueTag? = remote.tags?.firstOrNull { it.venueId == cat.categoryId }
                        tagCategory?.let { tag -> Category2(cat.categoryId, tag.venueCode, tag.venueLabel) }
                                ?: cat
                    }?.also { addAll(it) }
                }
                session
            }
            // Sessions pass through mergeSessions against the open realm before they are copied,
            // so the merge sees the rows that exist before this write.
            repository.copyListToRealm(repository.mergeSessions(sessions, realm), realm)
            // Rooms are written after the sessions that refer to them, so each room is stored both
            // through its session link and from the response's own list.
            repository.copyListToRealm(remote?.rooms, realm)
            repository.copyListToRealm(remote?.tags, realm)
            // The sync time is stored only after every copy in this method has run. If any copy
            // throws first, the old time stays and the next check still sees a mismatch.
            repository.prefs.updateRefs(sessions = params?.sessions)
        }

    }

    class SessionSyncTask(
            callback: (Resource<List<Session2>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, List<Session2>, SessionsResponse>(context, callback) {

        override fun fetchRemoteItems(): Call<SessionsResponse?> {
            return repository.conferenceApi.getSessions(repository.signHash())
        }

        override fun fetchSyncParams(): Call<UpdateRefResponse> {
            return repository.conferenceApi.getUpdateRef(repository.signHash())
        }

        override fun queryLocalItems(realm: Realm): List<Session2>? {
            return realm.where(Session2::class.java).apply {
                repository.applySessionFilter(this)
            }.findAll()
        }

        override fun saveItems(remote: SessionsResponse?, realm: Realm, params: UpdateRefResponse?) {
            // Links each session to its room and replaces its categories with the matching tag data
            val sessions = remote?.sessions?.map { session ->
                session.track = remote.rooms?.firstOrNull { it.id == session.roomId }
                session.tags = RealmList<Category2>().apply {
                    session.tags?.map { cat ->
                        val tagCategory: VenueTag? = remote.tags?.firstOrNull { it.venueId == cat.categoryId }
                        tagCategory?.let { tag -> Category2(cat.categoryId, tag.venueCode, tag.venueLabel) }
                                ?: cat
                    }?.also { addAll(it) }
                }
                session
            }
            repository.copyListToRealm(repository.mergeSessions(sessions, realm), realm)
            // Unlike ItemSyncTask, this task does not store the tags.
            repository.copyListToRealm(remote?.rooms, realm)
            repository.prefs.updateRefs(sessions = params?.sessions)
        }

        override fun hasPendingItems(local: List<Session2>?, params: UpdateRefResponse?): Boolean {
            val sessionUpdatedAt = repository.prefs.get<String>(AbstractsSource.SESSIONS)
            // Unlike ItemSyncTask, this check looks at the local sessions through
            // isSessionsOutdated instead of at whether the remote list is empty.
            return !NullChecks.areEqual(sessionUpdatedAt, params?.sessions)
                    || repository.isSessionsOutdated(local)
        }

    }

    class SettingsSyncTask(
            callback: (Resource<AppSettings>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, AppSettings, AppSettings>(context, callback) {

        override fun fetchRemoteItems(): Call<AppSettings> {
            return repository.conferenceApi.getSettings(repository.signHash())
        }

        override fun fetchSyncParams(): Call<UpdateRefResponse> {
            return repository.conferenceApi.getUpdateRef(repository.signHash())
        }

        override fun queryLocalItems(realm: Realm): AppSettings? {
            return realm.where(AppSettings::class.java).findFirst()
        }

        override fun saveItems(remote: AppSettings?, realm: Realm, params: UpdateRefResponse?) {
            repository.saveSettings(remote, realm)
            // Only the home time is written, so the sessions time and any sessions sync stay
            // unaffected.
            repository.prefs.updateRefs(home = params?.home)
        }

        override fun hasPendingItems(local: AppSettings?, params: UpdateRefResponse?): Boolean {
            val homeUpdatedAt = repository.prefs.get<String>(AbstractsSource.HOME)
            // This check follows the same rule as the session tasks, using the HOME time and
            // isSettingsOutdated.
            return !NullChecks.areEqual(homeUpdatedAt, params?.home)
                    || repository.isSettingsOutdated(local)
        }

    }

    /**
     * Treats two abstracts as the same item when their ids match, whatever their other fields
     * hold.
     */
    private class IdEqualityFunction : Lambda<Boolean>(2), (Abstract, Abstract) -> Boolean {
        override fun invoke(a: Abstract, b: Abstract): Boolean {
            return a.id == b.id
        }
    }

    // Carries the locally kept values of one abstract over to another
    private class CopyLocalFieldsFunction : Lambda<Unit>(2), (Abstract, Abstract) -> Unit {
        override fun invoke(target: Abstract, source: Abstract) {
            target.isBookmarked = source.isBookmarked
            target.visited = source.visited
            target.bookmarkedAt = source.bookmarkedAt
            target.visitedAt = source.visitedAt
        }
    }

    private class FacultyIdEqualityFunction : Lambda<Boolean>(2), (Faculty, Faculty) -> Boolean {
        override fun invoke(a: Faculty, b: Faculty): Boolean {
            return a.num == b.num
        }
    }

    class SortKeyComparator<T> : Comparator<Faculty> {
        override fun compare(a: Faculty, b: Faculty): Int {
            // compareValues orders a null sortKey before any value that is not null.
            return compareValues(a.sortKey, b.sortKey)
        }
    }

    class AbstractSyncTask2(
            callback: (Resource<List<Abstract>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseListSyncTask<List<Abstract>, AbstractListResponse>(context, callback) {

        override fun queryLocalAbstracts(realm: Realm): List<Abstract>? {
            return realm.where(Abstract::class.java).findAll()
        }

        override fun fetchRemoteAbstracts(): Call<AbstractListResponse?> {
            return repository.conferenceApi.getAbstracts(repository.signHash())
        }

        override fun saveAbstracts(remote: AbstractListResponse?, realm: Realm) {
            repository.copyListToRealm(remote?.types, realm)
            repository.copyListToRealm(remote?.coauthors, realm)
            repository.copyListToRealm(remote?.themes, realm)
            // Types, coauthors and themes are written first. The merged abstract list is written
            // last, after those related records already exist in the realm.
            repository.copyListToRealm(repository.mergeAbstracts(remote?.list, realm), realm)
        }

    }

    class TitleSortComparator<T> : Comparator<EnvironmentFaculty> {
        override fun compare(a: EnvironmentFaculty, b: EnvironmentFaculty): Int {
            // A null sortField sorts before any value that is not null.
            return compareValues(a.sortField, b.sortField)
        }
    }

}
