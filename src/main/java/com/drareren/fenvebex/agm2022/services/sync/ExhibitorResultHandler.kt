package com.drareren.fenvebex.agm2022.services.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.Exhibitor
import app.resource.Resource
import app.remote.UpdateRefResponse
import sections.AbstractSection
import app.resource.LoadState

internal class ExhibitorResultHandler(
        private val service: MainSyncService,
        private val result: Resource<UpdateRefResponse>) : (Resource<out List<Exhibitor>>) -> Unit {

    override fun invoke(response: Resource<out List<Exhibitor>>) {
        handleResult(response)
    }

    /**
     * Any status other than LOADING notifies the exhibitors views; only a success saves the exhibitors
     * reference, so a failed fetch is retried by the next sync.
     */
    fun handleResult(response: Resource<out List<Exhibitor>>) {
        if (response.status == LoadState.LOADING) {
            // The same slot, id 1, is shared with all the other section handlers.
            service.showNotification("Exposants", 1)
        } else {
            if (response.status == LoadState.SUCCESS)
                service.pref.updateRefs(exhibitors = result.data?.exhibitors)

            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.EXHIBITORS.action))
        }
    }
}
