package app.resource

/**
 * A value with its load state, as the sync tasks and the repository deliver it: loading with the
 * cached data, success with the fresh data, or error with a message and the cached data.
 */
class Resource<out T>(val status: LoadState, val data: T?, val message: String?) {

    /** The same as [status]. */
    val state: LoadState
        get() = status

    companion object {
        /** Java callers reach the factory methods through this field. */
        @JvmField
        val companion: Companion = this

        fun <T> success(data: T?): Resource<T> = Resource(LoadState.SUCCESS, data, null)

        /**
         * The message comes first and the data second, unlike the constructor.
         */
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(LoadState.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(LoadState.LOADING, data, null)
    }
}
