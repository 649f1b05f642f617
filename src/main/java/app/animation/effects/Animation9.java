/*
 * Inherits colour, alpha and the circle drawing from RandomAnimation unchanged.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation9 extends RandomAnimation {
    public Animation9() {
    }
}
