/*
 * Serves as the base for background sync jobs that show an ongoing, indeterminate progress
 * notification while work runs. onCreate gets the shared repository and preferences and registers
 * a low-importance channel whose id is built from the package name and the subclass's
 * notificationIdSuffix. createProgressNotification builds the same id, so the two must stay in
 * step. Subclasses supply the work in onHandleWork and post or cancel the notification by id.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drareren.fenvebex.agm2022.K4App
import com.drareren.fenvebex.agm2022.R
import app.prefs.PreferenceStore
import app.sync.DataRepository

abstract class BaseSyncService : JobIntentService() {

    protected lateinit var repo: DataRepository

    lateinit var pref: PreferenceStore

    /**
     * This is read in onCreate, so a subclass must provide it by then: suffix docs in package a.b
     * gives channel id a.b.notificationId.docs.
     */
    abstract val notificationIdSuffix: String

    private lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()

        repo = (application as K4App).repository

        pref = PreferenceStore.factory.create(this)

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(
                            "$packageName.notificationId.$notificationIdSuffix",
                            "Sync Channel",
                            NotificationManager.IMPORTANCE_LOW
                    )
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Override with worked related work
    }

    fun showNotification(workName: String, notificationId: Int) {
        notificationManager.notify(notificationId, createProgressNotification(workName))
    }

    fun cancelNotification(notificationId: Int) {
        // Before the notification is removed, a local broadcast is sent whose action is the
        // class's simple name, BaseSyncService, so receivers in the same process that are
        // registered for that action are told.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BaseSyncService::class.java.simpleName))

        notificationManager.cancel(notificationId)
    }

    private fun createProgressNotification(workName: String): Notification {
        return NotificationCompat.Builder(this, "$packageName.notificationId.$notificationIdSuffix")
                .setSmallIcon(R.drawable.ic_notification_sync_data)
                .setOngoing(true)
                .setProgress(0, 0, true)
                .setContentTitle("Syncing")
                .setContentText("Syncing $workName")
                .build()
    }
}
