// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), in memory: the library is not served here.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/** One bucket for the whole process: uploaded bytes kept by path. */
public class FirebaseStorage {

    static final String BUCKET = "app.appspot.com";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final Map<String, byte[]> files = new HashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }

    /** fullUrl is a reference's string form, gs://bucket/path. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        // The bucket in the URL is assumed to be this one and isn't checked, where Firebase throws
        // for another bucket.
        return new StorageReference(this, fullUrl.substring(("gs://" + BUCKET + "/").length()));
    }
}
