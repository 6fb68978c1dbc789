/*
 * Keeps the locally stored abstracts in step with the remote list. It builds a request for the
 * full list and a separate summary request. It writes the lookup lists and the merged abstracts
 * into Realm and records the summary's sessionId in preferences. It calls for an update when that
 * id differs from the stored one or the local list is empty.
 */
package app.sync

import app.dialogs.NullChecks
import app.model.Abstract
import app.model.AbstractSummary
import app.prefs.PreferenceStore
import app.remote.AbstractListResponse
import app.resource.BaseSyncTask
import app.resource.Resource
import io.realm.Realm
import retrofit2.Call

class AbstractSyncTask(
        callback: (Resource<List<Abstract>>) -> Unit,
        private val repo: DataRepository,
        dependencies: SyncContext
) : BaseSyncTask<AbstractSummary, List<Abstract>, AbstractListResponse>(dependencies, callback) {
    override fun createCall(): Call<AbstractListResponse> =
            repo.api.getAbstracts(repo.getSignHash())

    override fun createUpdateCall(): Call<AbstractSummary> =
            repo.api.getAbstractSummary(repo.getSignHash())

    override fun saveCallResult(response: AbstractListResponse?, realm: Realm, settings: AbstractSummary?) {
        // The five lookup lists (types, coauthors, themes, subthemes, categories) are copied
        // before the abstracts are merged and stored.
        repo.copyListToRealm(response?.types, realm)
        repo.copyListToRealm(response?.coauthors, realm)
        repo.copyListToRealm(response?.themes, realm)
        repo.copyListToRealm(response?.subthemes, realm)
        repo.copyListToRealm(response?.categories, realm)

        // What gets stored is the result of mergeAbstracts over the remote list and the open
        // realm, not the raw list.
        val mergedItems = repo.mergeAbstracts(response?.list, realm)
        repo.copyListToRealm(mergedItems, realm)
        // The sessionId stored here is what shouldUpdate compares against, so after a save no
        // update is called for until the summary's id changes or the list is empty.
        repo.pref.updateRefs(
            abstracts=settings?.sessionId
        )
    }

    override fun loadFromDb(realm: Realm): List<Abstract> =
        repo.sortAbstractsByNumber(realm.where(Abstract::class.java)).findAll()

    override fun shouldUpdate(list: List<Abstract>?, settings: AbstractSummary?): Boolean {
        val savedId: String? = repo.pref.get(PreferenceStore.AbstractsSource.ABSTRACTS)
        // Example: stored id "7" and summary id "8" give true; equal ids still give true when the
        // local list is empty.
        return !NullChecks.areEqual(savedId, settings?.sessionId) || repo.isEmptyList(list)
    }
}
