/*
 * Path subtype with a shared EMPTY instance whose length is 0.
 */
package app.model;

import java.util.Collections;
import java.util.List;

public final class DocPath extends BasePath {
    public static final DocPath EMPTY = new DocPath(Collections.emptyList());

    public DocPath(List segments) {
        super(segments);
    }
}
