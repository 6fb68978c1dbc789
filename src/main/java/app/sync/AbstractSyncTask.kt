package app.sync

import app.dialogs.TextCompare
import app.model.Abstract
import app.model.AbstractSummary
import app.prefs.PreferenceStore
import app.remote.AbstractListResponse
import app.resource.Resource
import io.realm.Realm
import retrofit2.Call

/**
 * Fetches the abstract list and the summary separately; the summary id tells whether the local
 * list is current.
 */
class AbstractSyncTask(
        callback: (Resource<List<Abstract>>) -> Unit,
        private val repo: DataRepository,
        dependencies: SyncContext
) : BaseSyncTask<AbstractSummary, List<Abstract>, AbstractListResponse>(dependencies, callback) {
    override fun createAbstractCall(): Call<AbstractListResponse> =
            repo.zeppelinApi.getAbstracts(repo.signHash)

    override fun createSettingsCall(): Call<AbstractSummary> =
            repo.zeppelinApi.getAbstractSummary(repo.signHash)

    override fun writeLocal(response: AbstractListResponse?, realm: Realm, settings: AbstractSummary?) {
        // Related lists are stored before the merged abstracts; null lists are passed through to
        // copyListToRealm.
        copyListToRealm(repo, response?.types, realm)
        copyListToRealm(repo, response?.coauthors, realm)
        copyListToRealm(repo, response?.themes, realm)
        copyListToRealm(repo, response?.subthemes, realm)
        copyListToRealm(repo, response?.categories, realm)

        val negativeOneResponse = response
        val mergedItems = repo.mergeAbstracts(negativeOneResponse?.list, realm)
        copyListToRealm(repo, mergedItems, realm)
        // The id is saved only after the write, so a failed write leaves the old id and the next
        // run refetches.
        repo.prefs.updateRefs(
            abstracts=settings?.sessionId
        )
    }

    override fun readLocal(realm: Realm): List<Abstract> =
        repo.sortAbstractsByNumber(realm.where(Abstract::class.java)).findAll()

    /**
     * Refetches when the saved id differs from the summary id, for example "a1" against "a2", or
     * when the local list is empty.
     */
    override fun shouldFetch(list: List<Abstract>?, settings: AbstractSummary?): Boolean {
        val savedId: String? = repo.prefs.get(PreferenceStore.AbstractsSource.ABSTRACTS)
        return !TextCompare.areEqual(savedId, settings?.sessionId) || isListEmpty(list)
    }
}
