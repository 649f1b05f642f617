/*
 * UI-thread step run once a per-ayah surah download has every ayah: it closes the progress dialog,
 * shows a success message and refreshes the surah list.
 */
package app.handlers;

import app.audioplayer.DialogHelper;
import com.dev.hazhanjalal.tafseerinoor.ui.AudioSurahListActivity;
import app.messages.MessageHelper;

public final class ShowDownloadDoneRunnable implements Runnable {
  @Override
  public void run() {
      DialogHelper.dismissProgressDialog();
      MessageHelper.showSuccess("\u062f\u06d5\u0646\u06af\u06d5\u0643\u0627\u0646 \u062f\u0627\u06af\u06cc\u0631\u0627");
      AudioSurahListActivity.refreshList();
  }
}
