// Stand-in for Remote Config's parameter lookup (shrunken name wa.d_2): activated values in c,
// defaults in d, and the patterns of true (e) and false (f) values.
package wa;

import android.util.Log;

import java.util.regex.Pattern;

public class d_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final b_2 c = new b_2();
    public final b_2 d = new b_2();

    /** The value stored under key, or null. */
    public static String d(b_2 cache, String key) {
        return cache.values.get(key);
    }

    /** The cache whose value was read, for b(). */
    public static b_2 c(b_2 cache) {
        return cache;
    }

    /** Told that an activated value was read; the stand-in has no listeners to tell. */
    public void b(b_2 cache, String key) {
    }

    /** Logs that key holds no value of the given type. */
    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "no " + type + " value for " + key);
    }

    /** The activated value of key, else its default, else "". */
    public String get(String key) {
        // Unlike Remote Config, which tells its listeners when an activated value is read and logs
        // a warning for a missing key, this stub calls neither b() nor e().
        String value = d(c, key);
        if (value == null) value = d(d, key);
        return value == null ? "" : value;
    }
}
