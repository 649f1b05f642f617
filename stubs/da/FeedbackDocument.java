// Stand-in for Firestore's DocumentSnapshot (named da.FeedbackDocument by the code): the fields
// of a document read by DocumentReference.get(); document is null when it does not exist.
package da;

import ia.DocumentField;

import java.util.Map;

public class FeedbackDocument {
    public final DocumentField document;

    public FeedbackDocument(DocumentField document) {
        this.document = document;
    }

    public Map<String, Object> getData() {
        return document == null ? null : document.getData();
    }

    public String getString(String field) {
        Object value = document == null ? null : document.getField(field);
        // Any value is turned into text, whereas Firestore's getString throws for a non-string
        // value.
        return value == null ? null : value.toString();
    }
}
