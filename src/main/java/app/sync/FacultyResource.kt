/*
 * Syncs the faculty list the same way. The faculty reference saved in preferences is checked
 * against the server's update references to decide whether to refetch. After the fetched faculties
 * are merged with stored ones and saved, the new reference is written back.
 */
package app.sync

import app.dialogs.NullChecks
import app.model.Faculty
import app.prefs.PreferenceStore
import app.remote.UpdateRefResponse
import app.resource.Resource
import retrofit2.Call
import app.resource.BaseSyncTask
import io.realm.Realm

internal class FacultyResource(callback: (Resource<List<Faculty>>) -> Unit, private val repository: DataRepository, syncContext: SyncContext) : BaseSyncTask<UpdateRefResponse, List<Faculty>, List<Faculty>>(syncContext, callback) {

    override fun createCall(): Call<List<Faculty>> {
        return repository.api.getFaculties(repository.getSignHash())
    }

    override fun createUpdateCall(): Call<UpdateRefResponse?> {
        return repository.api.updateReference()
    }

    override fun shouldUpdate(list: List<Faculty>?, updateRefs: UpdateRefResponse?): Boolean {
        // A null updateRefs makes the server side of the comparison null; an empty local list
        // makes this return true regardless.
        return !NullChecks.areEqual(repository.pref.get<String>(PreferenceStore.AbstractsSource.FACULTY), updateRefs?.faculties) || repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Faculty>?, realm: Realm, updateRefs: UpdateRefResponse?) {
        repository.copyListToRealm(repository.mergeFaculties(list, realm), realm)
        repository.pref.updateRefs(faculties = updateRefs?.faculties)
    }

    override fun loadFromDb(realm: Realm): List<Faculty> {
        val query = realm.where(Faculty::class.java)
        repository.sortFacultyByName(query)
        return query.findAll()
    }

}
