/*
 * Loads the session with the given sessionId, fetching every session from the server only when
 * none is stored under that id.
 */
package app.sync

import app.model.Session
import app.resource.Resource
import retrofit2.Call
import app.resource.SingleResourceTask
import io.realm.Realm

internal class SessionsBySessionIdResource(callback: (Resource<List<Session>>) -> Unit, private val repository: DataRepository, private val sessionId: String, syncContext: SyncContext) : SingleResourceTask<List<Session>, List<Session>>(syncContext, callback) {

    override fun createCall(): Call<List<Session>> {
        return repository.api.getSessions(repository.getSignHash())
    }

    override fun shouldFetch(list: List<Session>?): Boolean {
        return repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Session>?, realm: Realm) {
        // Unlike the faculty tasks, the fetched sessions go to Realm as they arrive, with no merge
        // against stored rows.
        repository.copyListToRealm(list, realm)
    }

    override fun loadFromDb(realm: Realm): List<Session> {
        val query = realm.where(Session::class.java).equalTo("sessionId", sessionId)
        // The sort is added before findAll, so the returned results already carry it.
        repository.sortInterventionsByStart(query)
        val result = query.findAll()
        return result
    }

}
