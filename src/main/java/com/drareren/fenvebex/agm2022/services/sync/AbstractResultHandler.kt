package com.drareren.fenvebex.agm2022.services.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.Abstract
import app.resource.Resource
import app.remote.UpdateRefResponse
import sections.AbstractSection
import app.resource.LoadState

internal class AbstractResultHandler(
        private val service: MainSyncService,
        private val result: Resource<UpdateRefResponse>) : (Resource<out List<Abstract>>) -> Unit {

    override fun invoke(response: Resource<out List<Abstract>>) {
        handleResult(response)
    }

    /**
     * Any status other than LOADING broadcasts the abstracts refresh; only a success saves the
     * abstracts reference, so a failed fetch is retried by the next sync.
     */
    fun handleResult(response: Resource<out List<Abstract>>) {
        if (response.status == LoadState.LOADING) {
            // The same slot, id 1, is shared with the other handlers, so the latest one shows.
            service.showNotification("Résumés", 1)
        } else {
            if (response.status == LoadState.SUCCESS)
                service.pref.updateRefs(abstracts = result.data?.abstracts)

            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.ABSTRACTS.action))
        }
    }
}
