/*
 * Loads the faculty members linked to one session, fetching and merging the full faculty list from
 * the server only when no stored faculty is linked to that sessionId.
 */
package app.sync

import app.model.Faculty
import app.resource.Resource
import retrofit2.Call
import app.resource.SingleResourceTask
import io.realm.Realm

internal class SessionsByIdsResource(callback: (Resource<List<Faculty>>) -> Unit, private val repository: DataRepository, private val sessionId: String, syncContext: SyncContext) : SingleResourceTask<List<Faculty>, List<Faculty>>(syncContext, callback) {

    override fun createCall(): Call<List<Faculty>> {
        return repository.api.getFaculties(repository.getSignHash())
    }

    override fun shouldFetch(list: List<Faculty>?): Boolean {
        return repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Faculty>?, realm: Realm) {
        repository.copyListToRealm(repository.mergeFaculties(list, realm), realm)
    }

    override fun loadFromDb(realm: Realm): List<Faculty> {
        // Link query over the sessions relation: a faculty matches if any of its sessions carries
        // this sessionId.
        val query = realm.where(Faculty::class.java).equalTo("sessions.sessionId", sessionId).findAll()
        return query
    }

}
