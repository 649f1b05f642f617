/*
 * Mutable layout record of position, size, minimum sizes, baseline distance, visibility, two
 * dimension behaviours and five anchors: one for each edge and one for the baseline.
 */
package app.widgets;

public class Widget {
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
    public int[] dimensionBehaviors = new int[2];
    public Anchor left = new Anchor();
    public Anchor right = new Anchor();
    public Anchor top = new Anchor();
    public Anchor bottom = new Anchor();
    public Anchor baseline = new Anchor();

    /**
     * getWidth and getHeight return the raw fields, with neither visibility nor minimum sizes
     * applied.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
