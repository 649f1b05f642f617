/*
 * Draws the base filled circle and adds no state of its own.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation8 extends RandomAnimation {
    public Animation8() {
    }
}
