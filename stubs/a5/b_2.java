// Stand-in for JcPlayer's audio origin (shrunken name a5.b_2): where an audio item's path points.
package a5;

public enum b_2 {
    FILE_PATH, URL
}
