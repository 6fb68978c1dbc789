package com.drareren.fenvebex.agm2022.services.sync

import app.resource.LoadState
import app.resource.Resource

/**
 * Runs an action once every fetch handed to waitFor has delivered its result. The fetches deliver
 * it on the main thread after the callback that starts them has returned, so an action given to
 * whenDone in that callback runs after all of them, or at once when none was started.
 */
internal class PendingFetches {
    private var pending = 0

    private var action: (() -> Unit)? = null

    fun <T> waitFor(handler: (Resource<T>) -> Unit): (Resource<T>) -> Unit {
        // The wait is counted when the wrapper is made, not when it is called, so whenDone waits
        // for every fetch already started.
        pending++
        return { response ->
            handler(response)
            // A LOADING result is passed on without counting; every other result ends one wait.
            if (response.status != LoadState.LOADING) {
                pending--
                runIfDone()
            }
        }
    }

    fun whenDone(action: () -> Unit) {
        this.action = action
        runIfDone()
    }

    private fun runIfDone() {
        if (pending == 0) {
            action?.invoke()
            action = null
        }
    }
}
