// Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth), in memory.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
