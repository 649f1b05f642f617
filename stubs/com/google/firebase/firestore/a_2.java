// Stand-in for Firestore's DocumentReference under the shrunken name FeedbackReplyHandler holds it
// by (MainActivity hands it the feedback document): d() is set(), which replaces the document's
// fields with the given map; any other value is refused, as Firestore refuses it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public abstract class a_2 {
    public abstract Task<Void> d(Object data);
}
