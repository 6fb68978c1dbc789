// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase:firebase-storage), in memory.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The last segment of the path. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Reads the content at uri at once, with the application's resolver, and keeps its bytes under this path. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            synchronized (storage) {
                storage.files.put(path, bytes.toByteArray());
            }
            task.source.setResult(task.new TaskSnapshot());
        } catch (Exception e) {
            task.source.setException(e);
        }
        return task;
    }

    /** The bytes kept under this path; fails when there are none. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes;
        synchronized (storage) {
            bytes = storage.files.get(path);
        }
        // maxDownloadSizeBytes is ignored here, where Firebase fails the task when the object is
        // larger.
        return bytes != null ? Tasks.forResult(bytes) : Tasks.forException(new Exception("Object does not exist at location."));
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
