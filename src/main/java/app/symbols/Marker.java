/*
 * Holds only a name; flags and unused are dropped, and toString shows the name in angle brackets,
 * such as <x>.
 */
package app.symbols;

public final class Marker {
    public final String name;

    public Marker(String name, int flags, int unused) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
