// Stand-in for Firebase Auth's FirebaseAuth: the app only takes the shared instance.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /**
     * Needs no initialized FirebaseApp here, unlike Firebase Auth, which throws.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }
}
