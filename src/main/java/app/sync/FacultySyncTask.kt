/*
 * Syncs the faculty list. It fetches the list from the remote API and deletes local faculties
 * whose num no longer appears in the response. It then stores the repository's merge of the
 * response. Reads return faculties sorted by name.
 */
package app.sync

import android.util.Log
import app.model.Faculty
import app.resource.BaseListSyncTask
import app.resource.Resource
import io.realm.Realm
import io.realm.RealmResults
import retrofit2.Call

class FacultySyncTask(
        callback: (Resource<List<Faculty>>) -> Unit,
        private val repo: DataRepository,
        dependencies: SyncContext
) : BaseListSyncTask<List<Faculty>, List<Faculty>>(dependencies, callback) {
    override fun createCall(): Call<List<Faculty>> =
            repo.api.getFaculties(repo.getSignHash())

    override fun saveCallResult(item: List<Faculty>?, realm: Realm) {
        // Local rows are read through a separate default Realm instance, while deletions go
        // through the realm passed in; the default instance is closed before merging.
        val defaultRealm = Realm.getDefaultInstance()
        val query: RealmResults<Faculty> = defaultRealm
            .where(Faculty::class.java)
            .findAll()
        // local faculties that are no longer part of the remote list
        val local: MutableCollection<Faculty> = mutableListOf()

        for(faculty in query) {
            val localFacultyNumber = faculty.num

            // Remote entries with a null num are left out. Example: remote nums [1, 2] and local
            // nums [1, 3] mark only faculty 3 as stale.
            val remoteFacultyNumber = item?.mapNotNull { it.num }!!
            val hasRemoteFacultySameAsLocal = remoteFacultyNumber.contains(localFacultyNumber)
            val isStale = !hasRemoteFacultySameAsLocal
            Log.i("Marisol", "K4Repo syncFaculties saveCall A local: $isStale")
            if (!hasRemoteFacultySameAsLocal) {
                local.add(faculty)
            }
        }

        for (faculty in local)
        {
            Log.i("Marisol", "K4Repo syncFaculties saveCall B local: ${faculty.num}")

            // Deletes every row carrying that num, so rows that share a num are removed together.
            realm
                .where(Faculty::class.java)
                .equalTo("num", faculty.num)
                .findAll()
                .deleteAllFromRealm()
        }
        defaultRealm.close()

        // Merging and copying happen only after the stale rows have been deleted.
        val mergedItems = repo.mergeFaculties(item, realm)
        repo.copyListToRealm(mergedItems, realm)
    }

    override fun loadFromDb(realm: Realm): List<Faculty> =
            repo.sortFacultyByName(realm.where(Faculty::class.java)).findAll()


}
