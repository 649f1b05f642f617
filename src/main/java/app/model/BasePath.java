/*
 * Ordered path held as a raw list of segments; getSegment casts the element at index to String.
 */
package app.model;

import java.util.List;

public class BasePath {
    public final List segments;

    public BasePath(List segments) {
        this.segments = segments;
    }

    public int length() {
        return segments.size();
    }

    public String getSegment(int index) {
        return (String) segments.get(index);
    }
}
