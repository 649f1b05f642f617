// Stand-in for Firestore's DocumentReference: get, set (d) and update (e) on one stored document.
// update merges the fields into the document, creating it when missing; a da.k_2.d_2 value adds
// to the number stored in that field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import da.FeedbackDocument;
import da.k_2;
import ia.DocumentField;

public class DocumentReference extends a_2 {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Task<FeedbackDocument> get() {
        synchronized (store) {
            Map<String, Object> fields = store.documents.get(path);
            return Tasks.forResult(new FeedbackDocument(fields == null ? null : new DocumentField(new HashMap<>(fields))));
        }
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (store) {
            store.documents.put(path, new HashMap<String, Object>());
        }
        return update(data);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (store) {
            Map<String, Object> fields = store.documents.get(path);
            // Firestore's update fails on a missing document, but here it creates it, and keys
            // stay flat, with no dotted paths into nested maps.
            if (fields == null) store.documents.put(path, fields = new HashMap<>());
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof k_2.d_2) {
                    Object old = fields.get(entry.getKey());
                    // A stored double is cut to a long first, so 1.5 plus 1 gives 2, where
                    // Firestore gives 2.5.
                    value = (old instanceof Number ? ((Number) old).longValue() : 0L) + ((k_2.d_2) value).delta;
                }
                fields.put(entry.getKey(), value);
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Void> d(Object data) {
        if (!(data instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map, but it was of type: " + data.getClass().getName());
        return set((Map<String, Object>) data);
    }

    public Task<Void> e(Map<String, Object> data) {
        return update(data);
    }
}
