// Stand-in for the SpinKit loading-sprite base class (shrunken w5.e): a Drawable whose colour is set with e(int).
package w5;

import android.graphics.drawable.Drawable;

public abstract class e extends Drawable {
    public abstract void setColor(int color);

    public void e(int color) {
        setColor(color);
    }
}
