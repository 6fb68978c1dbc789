/*
 * Makes an async Handler on the main looper and wraps it as a coroutine dispatcher. Because
 * runCatching is used, mainHandler is null if any step throws.
 */
package app.util.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    @JvmField
    val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    }.getOrNull()

    // Async handlers come from createAsync on API 28+, else from the hidden three-argument constructor
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Reflective call to the static createAsync, with null as the receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    // The last argument true marks the handler async. If this constructor is not
                    // found, control falls through to a plain Handler.
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                        .newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    //Ignore
                }
            }
        }

        // Reached when async is false or when the constructor lookup failed.
        return Handler(looper)
    }

}
