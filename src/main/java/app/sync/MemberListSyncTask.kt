/*
 * Syncs sessions as a plain list. They are fetched with the sign hash and copied into Realm as
 * received, with no merge or stale-row removal. Reads return every stored Session unsorted.
 */
package app.sync

import app.model.Session
import app.resource.BaseListSyncTask
import app.resource.Resource
import io.realm.Realm
import retrofit2.Call

class MemberListSyncTask(
        callback: (Resource<List<Session>>) -> Unit,
        private val repo: DataRepository,
        dependencies: SyncContext
) : BaseListSyncTask<List<Session>, List<Session>>(dependencies, callback) {
    override fun createCall(): Call<List<Session>> =
            repo.api.getSessions(repo.getSignHash())

    override fun saveCallResult(item: List<Session>?, realm: Realm)  =
        repo.copyListToRealm(item, realm)

    override fun loadFromDb(realm: Realm):  List<Session> =
            realm.where(Session::class.java).findAll()

}
