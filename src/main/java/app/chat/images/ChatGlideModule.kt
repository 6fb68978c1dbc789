package app.chat.images

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.module.GlideModule
import com.google.firebase.storage.StorageReference
import java.io.InputStream

/**
 * The app's Glide module: Storage references load through [StorageReferenceLoader]. Glide's
 * annotation processor is not on the build, so Glide finds the module by the manifest's meta-data
 * (value "GlideModule"), which is why it also implements GlideModule.
 */
class ChatGlideModule : AppGlideModule(), GlideModule {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append puts this loader after Glide's built-in ones, so it only adds StorageReference
        // models and leaves the others alone.
        registry.append(StorageReference::class.java, InputStream::class.java, StorageReferenceLoader.Factory())
    }
}
