// Stand-in for Firebase Auth's component registrar: its factory hands out the FirebaseAuth instance.
package com.google.firebase.auth;

public class FirebaseAuthRegistrar {
    public static Object _lambda$getComponents$0(Object container) {
        return FirebaseAuth.getInstance();
    }
}
