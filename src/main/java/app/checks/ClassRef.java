/*
 * Wraps a raw Class as a TypeRef and hands back the same Class unchanged.
 */
package app.checks;

import app.reflect.TypeRef;

public final class ClassRef implements TypeRef {
    private final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }
}
