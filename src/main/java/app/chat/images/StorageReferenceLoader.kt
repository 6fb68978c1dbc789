/*
 * A Glide model loader that turns a Firebase Storage reference into an input stream. Factory
 * builds the loader, and buildLoadData keys each request by the reference's text form and gives
 * Glide a Fetcher. The Fetcher downloads the whole object into memory and hands it on as a byte
 * stream.
 */
package app.chat.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

/** Lets Glide load a chat image from its Storage reference (the message's gs:// photoUrl). */
class StorageReferenceLoader : ModelLoader<StorageReference, InputStream> {

    /**
     * The cache key is the reference's toString, so references with the same text form share one
     * cached result.
     */
    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.toString()), Fetcher(model))

    override fun handles(model: StorageReference) = true

    /** Runs on Glide's loading thread, so it waits for the download. */
    class Fetcher(private val reference: StorageReference) : DataFetcher<InputStream> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // Long.MAX_VALUE removes getBytes' size limit. Tasks.await blocks this thread
                // until the download ends and throws if it fails, and the catch turns that into
                // onLoadFailed.
                callback.onDataReady(ByteArrayInputStream(Tasks.await(reference.getBytes(Long.MAX_VALUE))))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() = Unit

        override fun cancel() = Unit

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = StorageReferenceLoader()

        override fun teardown() = Unit
    }
}
