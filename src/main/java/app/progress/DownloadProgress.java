/*
 * Immutable snapshot; with a known total the fraction done is downloaded / total, e.g. 512 of 2048
 * is a quarter.
 */
package app.progress;

/**
 * Bytes received so far and the full size of one download (total is -1 when the server does not
 * say).
 */
public final class DownloadProgress {
    public final long downloaded;
    public final long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
