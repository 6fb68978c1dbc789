package app.sync

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The executors the repository and the sync tasks run on: one thread for the database, a pool for
 * network calls, and the main thread for results.
 */
class SyncContext {
    /**
     * A single thread runs database work one task at a time, so writes never overlap.
     */
    private val disk: Executor = Executors.newSingleThreadExecutor()

    /**
     * At most three network calls run at once; any more wait in the queue.
     */
    private val network: Executor = Executors.newFixedThreadPool(3)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Commands are posted, so they run after the main thread's current work, even when submitted
     * from it.
     */
    private val main = Executor { command -> mainHandler.post(command) }

    fun diskIO(): Executor = disk

    fun networkIO(): Executor = network

    fun mainThread(): Executor = main
}
