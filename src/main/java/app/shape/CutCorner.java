/*
 * Subclass of PrefsHelper that adds no fields or methods of its own.
 */
package app.shape;

import app.support.PrefsHelper;

public class CutCorner extends PrefsHelper {
}
