/*
 * Keeps one notification text and a static cutter for overlong text.
 */
package app.text;

/**
 * The text line of a progress notification.
 */
public final class TextHolder {
    public CharSequence text;

    /**
     * Cuts text longer than 5120 characters, the most a notification keeps.
     */
    public static CharSequence limit(CharSequence text) {
        // A text of 6000 characters comes back as its first 5120; null and shorter text come back
        // as the same object.
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
