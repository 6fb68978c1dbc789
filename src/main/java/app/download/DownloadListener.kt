package app.download

/**
 * Hears a [DownloadTask] on the main thread: the start, the progress in percent, and the end,
 * with null for success or the error message.
 */
interface DownloadListener {
    fun onStart()

    /**
     * Progress runs from 0 to 100. It is sent only when the length is known and the value has
     * changed.
     */
    fun onProgress(progress: Int)

    fun onComplete(error: String?)
}
