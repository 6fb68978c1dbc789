/*
 * Loads the faculty members linked to any of the given intervention ids, fetching the full faculty
 * list from the server only when no stored faculty matches.
 */
package app.sync

import app.model.Faculty
import app.resource.Resource
import retrofit2.Call
import app.resource.SingleResourceTask
import io.realm.Realm

internal class InterventionsByIdsResource(callback: (Resource<List<Faculty>>) -> Unit, private val repository: DataRepository, private val ids: Array<out String>, syncContext: SyncContext) : SingleResourceTask<List<Faculty>, List<Faculty>>(syncContext, callback) {

    override fun createCall(): Call<List<Faculty>> {
        return repository.api.getFaculties(repository.getSignHash())
    }

    override fun shouldFetch(list: List<Faculty>?): Boolean {
        // Returns false as soon as one stored faculty matches, whatever its age.
        return repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Faculty>?, realm: Realm) {
        repository.copyListToRealm(repository.mergeFaculties(list, realm), realm)
    }

    override fun loadFromDb(realm: Realm): List<Faculty> {
        // Link query: a faculty matches when any of its interventions has an interventionId
        // contained in ids.
        val query = realm.where(Faculty::class.java).`in`("interventions.interventionId", ids).findAll()
        return query
    }

}
