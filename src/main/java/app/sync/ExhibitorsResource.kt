/*
 * Syncs the exhibitor list by supplying the base task with the fetch call, a reference-check call,
 * a staleness test, the save step and the local query. A reference string kept in preferences
 * marks which server version was last saved.
 */
package app.sync

import app.dialogs.NullChecks
import app.model.Exhibitor
import app.prefs.PreferenceStore
import app.remote.UpdateRefResponse
import app.resource.Resource
import retrofit2.Call
import app.resource.BaseSyncTask
import io.realm.Realm

internal class ExhibitorsResource(callback: (Resource<List<Exhibitor>>) -> Unit, private val repository: DataRepository, syncContext: SyncContext) : BaseSyncTask<UpdateRefResponse, List<Exhibitor>, List<Exhibitor>>(syncContext, callback) {

    override fun createCall(): Call<List<Exhibitor>> {
        return repository.api.getExhibitors(repository.getSignHash())
    }

    override fun createUpdateCall(): Call<UpdateRefResponse?> {
        return repository.api.updateReference()
    }

    override fun shouldUpdate(list: List<Exhibitor>?, updateRefs: UpdateRefResponse?): Boolean {
        // Stale when the saved reference differs from the server's (stored "a1", server "a2") or
        // when nothing is stored locally.
        return !NullChecks.areEqual(repository.pref.get<String>(PreferenceStore.AbstractsSource.EXHIBITORS), updateRefs?.exhibitors) || repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Exhibitor>?, realm: Realm, updateRefs: UpdateRefResponse?) {
        repository.copyListToRealm(repository.mergeExhibitors(list, realm), realm)
        // Recorded only after the copy, so if the copy throws, the old reference stays and the
        // next check still sees a mismatch.
        repository.pref.updateRefs(exhibitors = updateRefs?.exhibitors)
    }

    override fun loadFromDb(realm: Realm): List<Exhibitor> {
        val query = realm.where(Exhibitor::class.java)
        repository.applyFirmFilter(query)
        return query.findAll()
    }

}
