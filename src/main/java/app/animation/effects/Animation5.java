/*
 * Draws the base filled circle, and the style argument is ignored.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation5 extends RandomAnimation {
    public Animation5(int style) {
    }
}
