/*
 * Wraps stopSelf on the sync service as a no-argument callback that onHandleWork queues with
 * runAsync.
 */
package com.drareren.fenvebex.agm2022.services.sync

internal class StopServiceAction(private val service: MainSyncService) : () -> Unit {

    override fun invoke() {
        stopService()
    }

    fun stopService() {
        service.stopSelf()
    }
}
