/*
 * Value object built once per preset; readers take textColor and backgroundColor as int colours
 * and check invertImage for the page image.
 */
package app.prayer;

/**
 * Immutable text and background colour of a mushaf colour preset, with whether the page image is inverted.
 */
public final class MushafColorOption {
    public final int textColor;
    public final int backgroundColor;
    public final boolean invertImage;

    public MushafColorOption(int textColor, int backgroundColor, boolean invertImage) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.invertImage = invertImage;
    }
}
