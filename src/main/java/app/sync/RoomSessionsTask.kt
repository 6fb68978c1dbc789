package app.sync

import app.model.Session2
import app.resource.Resource
import io.realm.Realm

/**
 * The programme as ItemSyncTask fetches it, read back by room and then by time.
 */
class RoomSessionsTask(
        callback: (Resource<List<Session2>>) -> Unit,
        private val repo: DataRepository,
        dependencies: SyncContext
) : DataRepository.ItemSyncTask(callback, repo, dependencies) {

    /**
     * findAll never returns null; an empty table gives an empty list.
     */
    override fun loadFromDb(realm: Realm): List<Session2>? =
            repo.sortSessionsByRoomAndTime(realm.where(Session2::class.java)).findAll()
}
