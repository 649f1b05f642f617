/*
 * Reports whether the device runs Android 8.0 (API 26) or later.
 */
package app.platform;

import android.os.Build;

public final class Versions {
    public static boolean atLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
