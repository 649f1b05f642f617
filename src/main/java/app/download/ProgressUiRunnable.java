/*
 * Snapshots a notification's bar values when it is built.
 */
package app.download;

/**
 * Moves a progress notification to value of max; post it to the main thread.
 */
public final class ProgressUiRunnable implements Runnable {
    public final DownloadProgress progress;
    public final int max;
    public final int value;

    public ProgressUiRunnable(DownloadProgress progress, int max, int value) {
        this.progress = progress;
        this.max = max;
        this.value = value;
    }

    @Override
    public void run() {
        // The values were fixed at construction, so a runnable built at 37 of 100 shows 37 even if
        // the download has moved on.
        progress.update(max, value);
    }
}
