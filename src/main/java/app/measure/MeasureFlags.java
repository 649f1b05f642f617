/*
 * Shared static raw list, empty at start and mutable.
 */
package app.measure;

import java.util.ArrayList;
import java.util.List;

public final class MeasureFlags {
    public static final List DEFAULTS = new ArrayList();
}
