package app.dialogs

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Small app-wide jobs: running an action after a pause, the saved messaging token, sharing a text
 * and the launcher's unread badge.
 */
object ShareHelper {

    /**
     * Posted actions are held until they run; nothing here removes them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the action on the main thread once the given milliseconds have passed. */
    fun runAfterDelay(millis: Long, action: () -> Unit) {
        mainHandler.postDelayed({ action() }, millis)
    }

    /**
     * The messaging token this install keeps, when the messaging library already has it; null
     * while it has none yet.
     */
    fun getSavedToken(context: Context): String? {
        val token = FirebaseMessaging.getInstance().token
        // Returns null instead of waiting while the token task is still running or has failed.
        return if (token.isComplete && token.isSuccessful) token.result else null
    }

    /** Offers the text to the apps that can send plain text. */
    fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        // Without FLAG_ACTIVITY_NEW_TASK, the context should be an Activity. A null title leaves
        // the chooser its default one.
        context.startActivity(Intent.createChooser(send, null))
    }

    /** Shows the count on the app's launcher icon, on launchers that take the badge broadcast. */
    fun updateUnreadCount(context: Context, count: Int) {
        // Null when the package has no launch activity; the class name extra is then null.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
        val badge = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher?.className)
        context.sendBroadcast(badge)
    }
}
