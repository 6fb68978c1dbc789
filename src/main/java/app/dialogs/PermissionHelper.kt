package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Asks for runtime permissions. The callback is how the caller goes on: it runs once the asking
 * is over, whether the permissions were granted or denied.
 */
object PermissionHelper {

    /** Asks for the permissions not granted yet; when all are granted already, goes on at once. */
    fun requestPermissions(
        weakActivity: WeakReference<out Activity>,
        requestCode: Int,
        perms: Array<String>,
        deniedCallback: () -> Unit
    ) {
        // When the activity is gone, nothing runs, and that includes the callback.
        val activity = weakActivity.get() ?: return
        val missing = missing(activity, perms)
        if (missing.isEmpty()) {
            deniedCallback()
        } else {
            // Asks only for the missing permissions. The answer reaches the activity, not this
            // method, and the callback does not run here.
            ActivityCompat.requestPermissions(activity, missing, requestCode)
        }
    }

    /** The user answered the request: goes on, granted or not. */
    fun handleRequestPermissionsResult(
        weakActivity: WeakReference<out Activity>,
        requestCode: Int,
        perms: Array<String>,
        grants: IntArray,
        deniedCallback: () -> Unit
    ) {
        // The request code, permissions and grants are not read: the callback runs whatever the
        // answer, unless the activity is gone.
        if (weakActivity.get() != null) {
            deniedCallback()
        }
    }

    /**
     * Back from a screen where the permissions could be changed: asks again when they are all
     * granted now (which goes on at once), else goes on without them.
     */
    fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        perms: Array<String>,
        deniedCallback: () -> Unit,
        retry: () -> Unit
    ) {
        if (missing(activity, perms).isEmpty()) {
            retry()
        } else {
            deniedCallback()
        }
    }

    /**
     * Empty when every permission is granted. An empty perms array also gives an empty result, so
     * the caller goes on at once.
     */
    private fun missing(context: Context, perms: Array<String>): Array<String> =
        perms.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()
}
