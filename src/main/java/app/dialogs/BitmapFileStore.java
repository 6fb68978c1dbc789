/*
 * Keeps bitmaps as files in the app's private files directory, reaching the Context only through a
 * weak reference so callers need not keep it alive. Each method first reads that reference and, if
 * it has been cleared, does nothing or returns null. saveBitmap writes PNG bytes that loadBitmap
 * later decodes from the same name. getDocumentFile only builds a path under the files directory,
 * and clearDocuments empties its documents subdirectory.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public final class BitmapFileStore {
    public static final BitmapFileStore INSTANCE = new BitmapFileStore();

    private BitmapFileStore() {
    }

    /**
     * Deletes each entry directly inside filesDir/documents while the directory itself stays. A
     * missing directory, or a path that is a plain file, leaves everything untouched. Delete
     * results are ignored, so a subdirectory that still has contents stays in place.
     */
    public static final void clearDocuments(WeakReference<? extends Context> context) {
        Intrinsics.checkNotNullParameter(context, "weakContext");
        Context weakContext = context.get();
        if (weakContext != null) {
            File file = new File(weakContext.getFilesDir(), "documents");
            boolean isDirectory = true;
            if (!file.isDirectory()) {
                isDirectory = false;
            }
            if (isDirectory) {
                String[] names = file.list();
                Intrinsics.checkNotNullExpressionValue(
                        names,
                        "docDir.list()"
                );
                for (String name : names) {
                    new File(file, name).delete();
                }
            }
        }
    }

    /**
     * Returns null when the Context is gone or the named file does not exist. Otherwise it decodes
     * the file's full bytes, which also gives null if BitmapFactory cannot read them as an image.
     */
    public static final Bitmap loadBitmap(WeakReference<? extends Context> context, String filename) {
        Intrinsics.checkNotNullParameter(context, "weakContext");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Context weakContext = context.get();
        Bitmap bitmap = null;
        if (weakContext != null) {
            File file = new File(weakContext.getFilesDir(), filename);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeByteArray(
                        FilesKt.readBytes(file),
                        0,
                        FilesKt.readBytes(file).length
                );
            }
        }
        return bitmap;
    }

    /**
     * Only builds the File object and neither checks nor creates anything on disk, so the file may
     * not exist yet.
     */
    public static final File getDocumentFile(WeakReference<? extends Context> context, String filename) {
        Intrinsics.checkNotNullParameter(context, "weakContext");
        Intrinsics.checkNotNullParameter(filename, "filename");
        File file = null;
        Context weakContext = context.get();
        if (weakContext != null) {
            file = new File(
                    weakContext.getFilesDir(),
                    filename
            );
        }
        return file;
    }

    /**
     * Encodes the bitmap to lossless PNG in memory first, then writes the bytes in one call;
     * MODE_PRIVATE replaces any earlier file of the same name. Any failure, checked exceptions
     * included, reaches the caller as thrown, through rethrow.
     */
    public static final void saveBitmap(WeakReference<? extends Context> context, Bitmap bitmap, String fileName) {
        try {
            Intrinsics.checkNotNullParameter(context, "weakContext");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Context weakContext = context.get();
            if (weakContext != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        outputStream
                );
                FileOutputStream fos = weakContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                Throwable noError = null;
                try {
                    fos.write(outputStream.toByteArray());
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        // Closes the stream before the error propagates; a failure while closing
                        // is attached to the original error instead of replacing it.
                        CloseableKt.closeFinally(fos, error);
                        throw rethrown;
                    }
                }
                CloseableKt.closeFinally(fos, noError);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
