// Stand-in for Firestore's CollectionReference: c() is document(), b() is add().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, path + "/" + id);
    }

    public DocumentReference c(String id) {
        return document(id);
    }

    /** Stores the data as a new document with a generated id. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        // Stored at once, with a finished task, whereas Firestore's task finishes when the server
        // accepts the write.
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.set(data);
        return Tasks.forResult(document);
    }

    public Task<DocumentReference> b(Map<String, Object> data) {
        return add(data);
    }
}
