/*
 * Adds nothing to RandomAnimation and draws its single filled circle.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation10 extends RandomAnimation {
    public Animation10() {
    }
}
