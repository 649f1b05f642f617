package app.audioplayer;

/**
 * Runnable that shows the progressDialog.
 */
public final class ShowDialogRunnable implements Runnable {
    /**
     * progressDialog must be set; showProgressDialog assigns it before posting this.
     */
    @Override
    public void run() {
        DialogHelper.progressDialog.show();
    }
}
