/*
 * Stand-in for a tap-target tutorial library (not served here): one target of a guide, with the
 * text the guide shows for it and the look the app sets.
 */
package guide;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class GuideItem {
    public final CharSequence title;
    public final CharSequence description;
    public Rect bounds;
    public Drawable icon;
    public int titleSize;
    public int textSize;
    public int titleColor;
    public int textColor;
    public int circleColor;
    public int radius;
    public Typeface titleTypeface;
    public Typeface textTypeface;
    public boolean dismissOnTouch;
    public boolean highlighted;

    public GuideItem(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    public GuideItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }
}
