// Stand-in for a key class that Firebase Auth's bundled crypto keeps under this shrunken name (not served):
// only what app.support.PrefsHelper uses.
package androidx.activity.result;

/** A key: its parameters, its secret bytes and its id requirement. */
public class c_2 {
    public final Object parameters;
    public final Object keyBytes;
    public final Integer idRequirement;

    public c_2(Object parameters, Object keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
