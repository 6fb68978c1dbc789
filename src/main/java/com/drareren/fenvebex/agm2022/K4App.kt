package com.drareren.fenvebex.agm2022

import android.app.Application
import app.api.ZeppelinApi
import app.prefs.PreferenceStore
import app.sync.DataRepository
import app.sync.SyncContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application: holds the one DataRepository, on the event server's API. The server's base URL
 * is the system property "agm.api.url" when set, else the api_base_url string resource.
 */
class K4App : Application() {

    /**
     * Built once, on first use; lazy's default locking keeps that true across threads.
     */
    val repository: DataRepository by lazy {
        // Retrofit throws when the base URL does not end in "/".
        val api = Retrofit.Builder()
                .baseUrl(System.getProperty("agm.api.url") ?: getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ZeppelinApi::class.java)
        DataRepository.create(PreferenceStore.factory.create(this), api, SyncContext())
    }
}
