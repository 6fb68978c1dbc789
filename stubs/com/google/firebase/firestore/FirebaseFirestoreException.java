// Stand-in for Cloud Firestore's FirebaseFirestoreException (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    /** Only the code the stand-in gives: an update of a missing document. */
    public enum Code { NOT_FOUND }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
