/*
 * Progress drawable with no behaviour of its own beyond the base circle.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation11 extends RandomAnimation {
    public Animation11() {
    }
}
