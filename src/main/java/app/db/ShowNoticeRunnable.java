/*
 * When run, opens the progress dialog through DialogHelper with a fixed message.
 */
package app.db;

import app.audioplayer.DialogHelper;

public final class ShowNoticeRunnable implements Runnable {
	@Override
	public final void run() {
		DialogHelper.showProgressDialog("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
	}
}
