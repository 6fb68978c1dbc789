// Stand-in for Cloud Firestore's FieldValue (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

/** Only the server timestamp: replaced by the time of the write (a java.util.Date) when written. */
public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
