/*
 * Keeps announcements in sync. It fetches from the server when forced or when nothing is stored,
 * merges the response with stored rows by announcementId, and returns every stored announcement
 * unfiltered.
 */
package app.sync

import app.model.Announcement
import app.resource.Resource
import retrofit2.Call
import app.resource.SingleResourceTask
import io.realm.Realm

internal class ItemsResource(callback: (Resource<List<Announcement>>) -> Unit, private val forceRefresh: Boolean, private val repository: DataRepository, syncContext: SyncContext) : SingleResourceTask<List<Announcement>, List<Announcement>>(syncContext, callback) {

    override fun createCall(): Call<List<Announcement>> {
        return repository.api.getAnnouncements(repository.getSignHash())
    }

    override fun shouldFetch(list: List<Announcement>?): Boolean {
        return forceRefresh || repository.isEmptyList(list)
    }

    override fun saveCallResult(list: List<Announcement>?, realm: Realm) {
        // Despite its name, this holds the announcements already stored, which mergeWith pairs
        // with the fetched ones via ItemKeyComparator and CopyReadStateFn.
        val new = realm.where(Announcement::class.java).findAll()
        val mergeList = repository.mergeWith(list, new, ItemKeyComparator, CopyReadStateFn)
        repository.copyListToRealm(mergeList, realm)
    }

    override fun loadFromDb(realm: Realm): List<Announcement>? {
        val result = realm.where(Announcement::class.java).findAll()
        return result
    }

}
