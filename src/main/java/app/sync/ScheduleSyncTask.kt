/*
 * Syncs the schedule from one response that carries sessions, rooms and tags. Each session gets
 * its room as its track, and its categories are resolved against the tags. Local sessions missing
 * from the response are deleted. The merged sessions, rooms and tags are then stored, and reads
 * return sessions in the repository's sort order.
 */
package app.sync

import android.util.Log
import app.model.Category2
import app.model.Session2
import app.resource.BaseListSyncTask
import app.resource.Resource
import app.remote.SessionsResponse
import io.realm.Realm
import io.realm.RealmList
import retrofit2.Call

class ScheduleSyncTask(
    callback: (Resource<List<Session2>>) -> Unit,
    private val repo: DataRepository,
    dependencies: SyncContext
) : BaseListSyncTask<List<Session2>, SessionsResponse>(dependencies, callback) {

    override fun createCall(): Call<SessionsResponse> {
        val mobileHash = repo.getSignHash()
        Log.d("Tobias", "mobileHash: $mobileHash")
        return repo.api.getSchedule(mobileHash)
    }

    override fun saveCallResult(item: SessionsResponse?, realm: Realm) {
        val rooms = item?.rooms
        val tags = item?.tags
        // attach the room and resolve each category against its tag
        val merged = item?.sessions?.map {
          // find returns the first room whose id equals roomId, or null, so a session with an
          // unknown room gets a null track.
          val mapLocation = rooms?.find { room -> it.roomId == room.id }
          it.track = mapLocation
          // Example: a category with categoryId 5 and a tag with venueId 5 become a Category2
          // built from that tag's venueId, venueCode and venueLabel. Categories with no matching
          // tag are kept as they are, and a session with null tags gets an empty RealmList.
          it.tags = RealmList<Category2>().apply { addAll(it.tags?.map {
            var resolvedCategory: Category2 = it
            val tag = tags?.find { tag -> it.categoryId == tag.venueId }
            if (tag != null) {
              // A matched category is replaced by a new Category2 built from the tag's venue
              // fields.
              resolvedCategory = Category2(
                  tag.venueId,
                  tag.venueCode,
                  tag.venueLabel
              )
            }
            resolvedCategory
          } ?: emptyList()) }
          it
        }
        // Stale sessions are found through a separate default instance but deleted through the
        // passed realm; the default instance is closed before storing.
        val defaultRealm = Realm.getDefaultInstance()
        val local: Collection<Session2> = defaultRealm
                .where(Session2::class.java)
                .findAll()
        // local sessions that are no longer part of the response
        var staleSessions: MutableCollection<Session2> = mutableListOf()
        for(l in local)
        {
          // Response sessions with a null sessionId are dropped from the id list that each local
          // row is checked against.
          val itemSessionId = item?.sessions?.mapNotNull { it.sessionId }!!
          val isStillInResponse = itemSessionId.contains(l.sessionId)
          if (!isStillInResponse) {
            staleSessions.add(l)
          }
        }
        for (m in staleSessions)
        {
          realm
            .where(Session2::class.java)
            .equalTo("sessionId", m.sessionId)
            .findAll()
            .deleteAllFromRealm()
        }
        defaultRealm.close()
        // Sessions are merged and stored first, then rooms and tags are copied from the raw
        // response.
        repo.copyListToRealm(repo.mergeSessions(merged, realm), realm)
        repo.copyListToRealm(item?.rooms, realm)
        repo.copyListToRealm(item?.tags, realm)
    }

    override fun loadFromDb(realm: Realm): List<Session2> =
        repo.sortSessionsQuery(realm.where(Session2::class.java)).findAll()
}
