/*
 * Asks for the write and read external storage permissions when executed. On failure, it restarts
 * the activity only if runOnSuccess is true, and this constructor sets runOnSuccess to false.
 */
package app.util2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.callbacks.ActionCallback;

public final class StoragePermissionTask
        extends ActionCallback {
    public final boolean runOnSuccess;

    public StoragePermissionTask() {
        super();
        this.runOnSuccess = false;
    }

    @Override
    public final void onFailure() {
        if (runOnSuccess) {
            AppUtils.restartActivity();
        }
    }

    @Override
    public final void execute() {
        String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
        // AppUtils.appContext must be an Activity here, or the cast throws. The answer returns to
        // that activity's permission result callback with request code 31415926.
        ActivityCompat.requestPermissions(
            (Activity) AppUtils.appContext,
            new String[] {writePermission, readPermission},
            31415926);
    }
}
