/*
 * Keeps the single app settings object: it is fetched from the server, stored in Realm, and read
 * back as the first stored AppSettings.
 */
package app.sync

import app.model.AppSettings
import app.resource.Resource
import retrofit2.Call
import app.resource.BaseListSyncTask
import io.realm.Realm

internal class SingletonResource(callback: (Resource<AppSettings>) -> Unit, private val repository: DataRepository, syncContext: SyncContext) : BaseListSyncTask<AppSettings, AppSettings>(syncContext, callback) {

    override fun createCall(): Call<AppSettings> {
        return repository.api.getSettings(repository.getSignHash())
    }

    override fun saveCallResult(settings: AppSettings?, realm: Realm) {
        repository.copyToRealm(settings, realm)
    }

    override fun loadFromDb(realm: Realm): AppSettings? {
        // findFirst gives null when no settings have been stored yet.
        val result = realm.where(AppSettings::class.java).findFirst()
        return result
    }

}
