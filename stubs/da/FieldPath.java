// Stand-in for Firestore's FieldPath (named da.FieldPath by the code): the name of a field.
package da;

public class FieldPath {
    public final String path;

    private FieldPath(String path) {
        this.path = path;
    }

    public static FieldPath of(String path) {
        return new FieldPath(path);
    }
}
