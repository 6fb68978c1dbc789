/*
 * Handles push messages and token changes. Each message goes through two independent checks: with
 * no senderId, the message list is refetched and, once that load succeeds, a general notification
 * that opens MainActivity replaces any earlier one; with a conversationId plus a notification
 * title and body, a notification that opens NetworkingActivity is posted for that conversation.
 * One message can pass both checks and give two notifications. The repository and notification
 * manager are set in onCreate and used by every callback.
 */
package com.drareren.fenvebex.agm2022.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drareren.fenvebex.agm2022.K4App
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.activities.MainActivity
import com.drareren.fenvebex.agm2022.activities.NetworkingActivity
import app.dialogs.ShareHelper
import app.resource.LoadState
import app.sync.DataRepository

class K4FirebaseMessagingService : FirebaseMessagingService() {

    private lateinit var repo: DataRepository
    private lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()
        // The cast requires the application class to be K4App.
        repo = (application as K4App).repository
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        fetchSenderConversations(remoteMessage)
        showConversationNotification(remoteMessage)
    }

    /**
     * The new token value is not used; the repository is only told to refresh its token.
     */
    override fun onNewToken(token: String) {
        repo.refreshToken()
    }

    private fun fetchSenderConversations(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val senderId = data["senderId"]
        // Only a missing or empty senderId triggers the refetch.
        if (senderId.isNullOrEmpty()) {
            repo.fetchMessages(true) { state ->

                if (state.status == LoadState.SUCCESS) {
                    // The notification body wins over the data payload's message field; if both
                    // are absent the text is null.
                    val message = remoteMessage.notification?.body ?: data["message"]

                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                    val builder =
                            NotificationCompat.Builder(this, "standard-messages-channel")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentText(message)
                                    .setTicker(message)
                                    .setColorized(true)
                                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                                    .setAutoCancel(true)
                                    .setContentIntent(pending)

                    val notification = builder.build()

                    // The badge count is the number of fetched messages not yet read: 5 messages
                    // with 2 unread gives 2, and null data gives 0.
                    ShareHelper.updateUnreadCount(this@K4FirebaseMessagingService, state.data?.filterNot { it.isRead }?.size ?: 0)

                    // On Android 8 and later a notification is posted only to an existing channel,
                    // so the channel is created before notify.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(
                                NotificationChannel("standard-messages-channel",
                                        getString(R.string.app_name),
                                        NotificationManager.IMPORTANCE_DEFAULT)
                        )
                    }

                    // The fixed id 0 makes each new notification here replace the previous one
                    // instead of stacking.
                    notificationManager.notify(0, notification)
                }
            }
        }
    }

    private fun showConversationNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val conversationId = data["conversationId"]

        if (conversationId != null) {
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body

            if (title != null && body != null) {
                val intent = Intent(this, NetworkingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                val pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                // The conversationId also serves as the channel id, so each conversation gets its
                // own channel.
                val builder = NotificationCompat
                        .Builder(this, conversationId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(body)
                        .setContentIntent(pending)

                val notification = builder.build()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                            NotificationChannel(conversationId,
                                    getString(R.string.app_name),
                                    NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }

                // Because the id is derived from the conversationId, a new message in the same
                // conversation replaces that conversation's notification.
                notificationManager.notify(conversationId.hashCode(), notification)
            }
        }
    }
}
