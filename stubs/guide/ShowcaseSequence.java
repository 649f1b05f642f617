/*
 * Stand-in for a tap-target tutorial library (not served here): a guide target that points at a
 * view.
 */
package guide;

import android.view.View;

public class ShowcaseSequence extends GuideItem {
    public final View view;

    public ShowcaseSequence(View view, CharSequence title, CharSequence description) {
        super(title, description);
        this.view = view;
    }
}
