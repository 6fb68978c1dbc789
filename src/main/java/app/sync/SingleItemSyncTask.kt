/*
 * Keeps a single AbstractSummary in Realm. It reads the first stored summary, fetches a fresh one
 * with the sign hash and copies it in. A fetch happens when force is set or when repo.isNull
 * reports the stored summary as null.
 */
package app.sync

import app.model.AbstractSummary
import app.resource.Resource
import app.resource.SingleResourceTask
import io.realm.Realm
import retrofit2.Call

class SingleItemSyncTask(
    callback: (Resource<AbstractSummary>) -> Unit,
    private val force: Boolean,
    private val repo: DataRepository,
    dependencies: SyncContext
) : SingleResourceTask<AbstractSummary, AbstractSummary>(dependencies, callback) {
    override fun createCall(): Call<AbstractSummary> =
            repo.api.getAbstractSummary(repo.getSignHash())

    override fun saveCallResult(item: AbstractSummary?, realm: Realm) =
            repo.copyToRealm(item, realm)

    override fun loadFromDb(realm: Realm): AbstractSummary? =
            realm.where(AbstractSummary::class.java).findFirst()

    override fun shouldFetch(item: AbstractSummary?): Boolean =
            force || repo.isNull(item)
}
