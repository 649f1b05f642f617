/*
 * Immutable: the message is set once at construction and never changes.
 */
package download;

/**
 * Why a download failed, handed to the callback's onError.
 */
public final class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }
}
