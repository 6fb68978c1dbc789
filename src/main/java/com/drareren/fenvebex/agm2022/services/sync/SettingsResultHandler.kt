package com.drareren.fenvebex.agm2022.services.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.AppSettings
import app.resource.Resource
import app.remote.UpdateRefResponse
import sections.AbstractSection
import app.resource.LoadState

internal class SettingsResultHandler(
        private val service: MainSyncService,
        private val result: Resource<UpdateRefResponse>) : (Resource<out AppSettings>) -> Unit {

    override fun invoke(response: Resource<out AppSettings>) {
        handleResult(response)
    }

    /**
     * LOADING only shows the progress notification. Only a success stores the new reference, so
     * a failed fetch is retried by the next sync.
     */
    fun handleResult(response: Resource<out AppSettings>) {
        if (response.status == LoadState.LOADING) {
            service.showNotification("Settings", 1)
        } else {
            if (response.status == LoadState.SUCCESS)
                service.pref.updateRefs(home = result.data?.home)

            // Every handler uses notification id 1, so each one replaces or cancels the previous
            // one.
            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.SETTINGS.action))
        }
    }
}
