/*
 * Subclass of PrefsHelper that, like CutCorner, adds no members of its own.
 */
package app.shape;

import app.support.PrefsHelper;

public class RoundedCorner extends PrefsHelper {
}
