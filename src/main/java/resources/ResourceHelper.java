/*
 * Static shortcuts over ContextCompat for colours, drawables and the runtime permission check.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and permission checks read through ContextCompat. holder and lock are one
 * shared lock object.
 */
public final class ResourceHelper {
    public static final Object holder = new Object();
    /**
     * Same object as holder, so synchronising on either name locks the same monitor.
     */
    public static final Object lock = holder;

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int checkPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat reports
        // it.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * DrawableCompat and DrawableLoader add nothing of their own; they only make the static
     * getDrawable reachable under their names.
     */
    public static class Drawables {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class DrawableCompat extends Drawables {
    }

    public static final class DrawableLoader extends Drawables {
    }
}
