/*
 * Handles completion of a Task<Void> by closing the progress dialog and then reporting success, or
 * the failure's message. Each step is handed separately to runOnUiThread on the app context, so
 * the listener itself may be called on any thread.
 */
package app.db;

import android.app.Activity;

import app.audioplayer.DialogHelper;
import app.util2.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.messages.MessageHelper;

public final class OnlineBackupListener implements OnCompleteListener<Void> {
	/**
	 * AppUtils.appContext is cast to Activity, so it must hold an Activity when this runs.
	 */
	@Override
	public final void onComplete(Task<Void> task) {
		((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// Queued before either message, so the UI thread closes the dialog before the
				// result appears.
				DialogHelper.dismissProgressDialog();
			}
		});
		// The dialog is dismissed in both outcomes, and on failure the exception's message is
		// appended to the error text.
		if (task.isSuccessful()) {
			((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					MessageHelper.showSuccess("\u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u0643\u0627\u0646 \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627\u0646.");
				}
			});
		} else {
			((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// The task is read when this runnable runs, and on failure getException()
					// supplies the text placed after the line break.
					MessageHelper.showError("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627.\n" + task.getException().getMessage());
				}
			});
		}
	}
}
