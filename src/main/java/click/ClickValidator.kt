package click

import android.os.SystemClock
import android.view.View

/**
 * Drops a click that comes less than [MIN_INTERVAL_MS] after the last one let through, so a double
 * tap acts once.
 */
object ClickValidator {

    private const val MIN_INTERVAL_MS = 500L

    /**
     * One value for the whole app, so a tap on one view also blocks a tap on another within 500
     * ms.
     */
    private var lastClickTime: Long? = null

    fun isValidClick(item: Any?, view: View, position: Int): Boolean {
        // elapsedRealtime does not jump when the wall clock is changed.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return false
        }
        lastClickTime = now
        return true
    }
}
