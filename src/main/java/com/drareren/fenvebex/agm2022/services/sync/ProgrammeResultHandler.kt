package com.drareren.fenvebex.agm2022.services.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.Session2
import app.resource.Resource
import app.remote.UpdateRefResponse
import sections.AbstractSection
import app.resource.LoadState

internal class ProgrammeResultHandler(
        private val service: MainSyncService,
        private val result: Resource<UpdateRefResponse>) : (Resource<out List<Session2>>) -> Unit {

    override fun invoke(response: Resource<out List<Session2>>) {
        handleResult(response)
    }

    /**
     * Any status other than LOADING refreshes the sessions views; only a success saves the sessions
     * reference, so a failed fetch is retried by the next sync.
     */
    fun handleResult(response: Resource<out List<Session2>>) {
        if (response.status == LoadState.LOADING) {
            // Uses the same notification id 1 as the other handlers, so a newer section overwrites
            // this one.
            service.showNotification("Programme scientifique", 1)
        } else {
            if (response.status == LoadState.SUCCESS)
                service.pref.updateRefs(sessions = result.data?.sessions)

            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.SESSIONS.action))
        }
    }
}
