package com.drareren.fenvebex.agm2022.services.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.Faculty
import app.resource.Resource
import app.remote.UpdateRefResponse
import sections.AbstractSection
import app.resource.LoadState

internal class FacultyResultHandler(
        private val service: MainSyncService,
        private val result: Resource<UpdateRefResponse>) : (Resource<out List<Faculty>>) -> Unit {

    override fun invoke(response: Resource<out List<Faculty>>) {
        handleResult(response)
    }

    /**
     * Any status other than LOADING broadcasts the faculty refresh; only a success saves the faculty
     * reference, so a failed fetch is retried by the next sync.
     */
    fun handleResult(response: Resource<out List<Faculty>>) {
        if (response.status == LoadState.LOADING) {
            // The same slot, id 1, is shared with the other handlers, so the latest one shows.
            service.showNotification("Intervenants", 1)
        } else {
            if (response.status == LoadState.SUCCESS)
                service.pref.updateRefs(faculties = result.data?.faculties)

            service.cancelNotification(1)

            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent(AbstractSection.FACULTIES.action))
        }
    }
}
