/*
 * Progress drawable whose whole drawing comes from the base class circle.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation4 extends RandomAnimation {
    public Animation4() {
    }
}
