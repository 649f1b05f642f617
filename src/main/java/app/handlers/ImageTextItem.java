/*
 * Plain holder for one ready image entry, holding its caption text and image URL.
 */
package app.handlers;

public final class ImageTextItem {
    public String text;
    public String imageUrl;
}
