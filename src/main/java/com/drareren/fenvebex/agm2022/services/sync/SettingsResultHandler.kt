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
     * LOADING only shows the progress notification. Any other status, including failure, stores
     * the new reference, so a failed fetch is not retried until the server reference changes
     * again.
     */
    fun handleResult(response: Resource<out AppSettings>) {
        if (response.status == LoadState.LOADING) {
            service.showNotification("Settings", 1)
        } else {
            service.pref.updateRefs(home = result.data?.home)

            // Every handler uses notification id 1, so each one replaces or cancels the previous
            // one.
            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.SETTINGS.action))
        }
    }
}
