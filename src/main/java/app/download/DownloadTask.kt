/*
 * execute starts a worker thread that streams the URL into a file and posts results to the main
 * thread through one handler. download returns null on success or an error text, and deletes the
 * partial file on cancellation or on an I/O failure. cancel sets a volatile flag that the copy
 * loop and every posted progress and completion callback check.
 */
package app.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a URL on a background thread into "documents/<fileName>" under the app's files
 * directory, where the callers look for the document, and reports to the listener on the main
 * thread.
 */
class DownloadTask(
    private val context: WeakReference<out Context>,
    private val fileName: String,
    private val listener: DownloadListener
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile because cancel writes it on the caller's thread while the worker reads it in its
     * loop.
     */
    @Volatile
    private var cancelled = false

    private var thread: Thread? = null

    fun execute(url: String) {
        // Posted rather than called directly, so onStart also runs on the main thread when execute
        // is called from another thread.
        mainHandler.post { listener.onStart() }
        val worker = Thread {
            val error = download(url)
            mainHandler.post {
                if (!cancelled) {
                    listener.onComplete(error)
                }
            }
        }
        thread = worker
        worker.start()
    }

    /** Stops reporting to the listener; the download stops at its next read and its file is deleted. */
    fun cancel(mayInterruptIfRunning: Boolean) {
        cancelled = true
        if (mayInterruptIfRunning) {
            thread?.interrupt()
        }
    }

    private fun download(url: String): String? {
        // The context is held weakly. Once it is gone, the download never starts and reports "No
        // context".
        val filesDir = context.get()?.filesDir ?: return "No context"
        val file = File(filesDir, "documents" + File.separator + fileName)
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.responseCode + " " + connection.responseMessage
                }
                val length = connection.contentLength
                file.parentFile?.mkdirs()
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(4096)
                        var total = 0L
                        var lastProgress = -1
                        var count = input.read(buffer)
                        while (count != -1 && !cancelled) {
                            output.write(buffer, 0, count)
                            total += count
                            // An unknown length (-1) means no progress is reported. For example,
                            // with length 200000 and total 8192, the progress is 819200 / 200000 =
                            // 4, and it is posted only when this percent changes.
                            if (length > 0) {
                                val progress = (total * 100 / length).toInt()
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    mainHandler.post {
                                        if (!cancelled) {
                                            listener.onProgress(progress)
                                        }
                                    }
                                }
                            }
                            count = input.read(buffer)
                        }
                    }
                }
                // The loop stopped because of cancel, not the end of the stream. The partial file
                // is removed, and the returned text is never delivered because onComplete is
                // skipped when cancelled.
                if (cancelled) {
                    file.delete()
                    return "Cancelled"
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Failures in connecting, reading or writing remove the partial file. The exception's
            // message, or its toString when there is no message, becomes the reported error.
            file.delete()
            return e.message ?: e.toString()
        }
        return null
    }
}
