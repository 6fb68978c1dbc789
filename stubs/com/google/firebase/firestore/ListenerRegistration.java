// Stand-in for Cloud Firestore's ListenerRegistration (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** No snapshot reaches the listener afterwards, not even one already on its way. */
    void remove();
}
