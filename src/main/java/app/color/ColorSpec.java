/*
 * Base color description holding only its model code, which is fixed at construction.
 */
package app.color;

public class ColorSpec {
    public final long model;

    public ColorSpec(long model) {
        this.model = model;
    }
}
