/*
 * Progress drawable that draws only the inherited plain filled circle.
 */
package app.animation.effects;

import app.animation.RandomAnimation;

public final class Animation1 extends RandomAnimation {
    public Animation1() {
    }
}
