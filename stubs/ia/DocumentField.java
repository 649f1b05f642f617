// Stand-in for Firestore's stored document (named ia.DocumentField by the code): its fields.
package ia;

import java.util.Map;

public class DocumentField {
    private final Map<String, Object> fields;

    public DocumentField(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Map<String, Object> getData() {
        return fields;
    }

    public Object getField(String path) {
        return fields.get(path);
    }
}
