/*
 * Draws the base filled circle and adds no state of its own.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation2 extends RandomAnimation {
    public Animation2() {
    }
}
