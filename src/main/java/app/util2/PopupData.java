/*
 * A plain holder of one message's fields: duration defaults to "onetime", the flags to false and
 * the colours to 0.
 */
package app.util2;

/**
 * The remote "popup" message. text and the addresses default to empty, as showPopupMessage reads
 * them without a null check.
 */
public final class PopupData {
    public long time;
    public String text = "", imageUrl = "", visitUrl = "", duration = "onetime";
    public boolean isAyah, canTapImage;
    public int colorBackground, colorText;
}
