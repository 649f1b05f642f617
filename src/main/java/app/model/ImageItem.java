/*
 * Immutable holder of one image name, set at construction.
 */
package app.model;

/**
 * One background image slot; a null name is the slot that adds a picked image.
 */
public final class ImageItem {
    public final String imageName;

    public ImageItem(String imageName) {
        this.imageName = imageName;
    }
}
