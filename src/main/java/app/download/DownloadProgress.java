/*
 * Posts and removes one ongoing download notification, each instance under its own id. update()
 * rebuilds the whole notification on every call from title, textHolder.text and the given bar
 * values. finish() and setLoading() cancel it.
 */
package app.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.text.TextHolder;
import app.util2.AppUtils;

/**
 * A progress notification for a run of downloads: title and text line, a bar of max steps.
 * current is the bar's length as given to the constructor.
 */
public final class DownloadProgress {
    private static int lastId;

    public String title;
    public TextHolder textHolder = new TextHolder();
    public int max;
    public int current;
    private final Context context;
    /**
     * Ids count up from 1 across all instances, so two downloads never replace each other's
     * notification.
     */
    private final int id = ++lastId;

    public DownloadProgress(Context context) {
        this(context, 0);
    }

    public DownloadProgress(Context context, int max) {
        this.context = context;
        this.max = max;
        // current starts equal to max. Nothing shown here changes either field afterwards, and
        // update() uses its own max argument instead of the field.
        this.current = max;
    }

    public DownloadProgress(int max, int surahNumber, String title) {
        this(AppUtils.appContext, max);
        this.title = title;
    }

    public void show() {
        update(max, 0);
    }

    public void update(int max, int value) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on every update is allowed; its id must match the one
            // given to the builder below.
            manager.createNotificationChannel(new NotificationChannel("downloads", "داگرتن", NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing(true) keeps the user from swiping the notification away, so only finish()
        // removes it.
        manager.notify(id, new NotificationCompat.Builder(context, "downloads")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(textHolder.text)
                .setProgress(max, value, false)
                .setOngoing(true)
                .build());
    }

    /**
     * Removes the notification, whether the run succeeded or not.
     */
    public void finish(boolean success) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public void setLoading(boolean success) {
        finish(success);
    }
}
