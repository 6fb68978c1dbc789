// Stand-in for Cloud Firestore's EventListener (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** The stand-in never fails, so error is always null. */
    void onEvent(T value, FirebaseFirestoreException error);
}
