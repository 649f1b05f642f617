/*
 * Runnable that sets the progress dialog's message to one fixed text; it keeps no state, so it can
 * be posted repeatedly.
 */
package app.db;

import app.audioplayer.DialogHelper;

public final class ShowSavingOnlineRunnable implements Runnable {
	@Override
	public final void run() {
		// This only replaces the message text and never opens a dialog itself.
		DialogHelper.updateProgressMessage("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646 \u0644\u06d5 \u0626\u06c6\u0646\u06b5\u0627\u06cc\u0646...");
	}
}
