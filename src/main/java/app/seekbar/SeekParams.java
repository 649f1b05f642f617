/*
 * Immutable snapshot of one progress int, which the constructor copies into progress, a and b
 * alike.
 */
package app.seekbar;

/**
 * The seek bar's state handed to onSeeking; progress is also read as a and b.
 */
public final class SeekParams {
    public final int progress;
    public final int a;
    public final int b;

    public SeekParams(int progress) {
        this.progress = progress;
        this.a = progress;
        this.b = progress;
    }
}
