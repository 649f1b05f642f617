package app.text;

/**
 * LEVEL is read by PrefsHelper.isNullOrEmpty, which does not use the value.
 */
public final class TextChecks {
   public static int LEVEL;
}
