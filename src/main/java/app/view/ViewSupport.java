/*
 * A static map from View to ViewAnimator, whose entries drop once their View is otherwise
 * unreachable, plus an elevation getter that goes straight to View.
 */
package app.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, ViewAnimator> ANIMATORS = new WeakHashMap<>();

    public static final class Elevation {
        public static float getElevation(View view) {
            return view.getElevation();
        }
    }
}
