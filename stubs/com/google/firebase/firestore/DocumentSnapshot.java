// Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase:firebase-firestore), in memory.
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

/**
 * A document as it was when read. Fields are read by dotted paths ("lastMessage.seenStatus"); server
 * timestamps read as java.util.Date.
 */
public class DocumentSnapshot {

    final String path;
    /** Null when the document doesn't exist. */
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(FirebaseFirestore.field(data, field));
    }

    public String getString(String field) {
        // A field of another type throws ClassCastException here; Firestore throws a
        // RuntimeException that names the field.
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }
}
