// Stand-in for Cloud Firestore: a small document store kept on the device, in memory, keyed by
// "collection/document" paths. a(), b() are the shrunken names of collection() and getInstance().
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    /**
     * Needs no FirebaseApp here, unlike Firestore, whose getInstance throws when none is
     * initialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public static FirebaseFirestore b() {
        return getInstance();
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public CollectionReference a(String path) {
        return collection(path);
    }
}
