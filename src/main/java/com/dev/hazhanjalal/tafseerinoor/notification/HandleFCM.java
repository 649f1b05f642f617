/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. The title and
 * body come from the message's notification part. Optional data keys "url", "purpose",
 * "channel_id", "button_color" and "button_text" choose the tap target, channel, accent color and
 * action button. On Android O and later, a high-importance channel with the chosen id is created
 * before posting. That same channel id also serves as the notification id.
 */
package com.dev.hazhanjalal.tafseerinoor.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import g5.b_2;
import g5.f_2;

import com.google.firebase.messaging.RemoteMessage;

import androidx.collection.ArrayMap;

import app.logging.ErrorLogger;

public class HandleFCM extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {

        try {
            // This guarded call runs before anything else, and any exception it throws is only
            // logged, so it cannot stop the notification from being built.
            if (f_2.b != null) {
                b_2.a();
            }
        } catch (final Exception e) {
            ErrorLogger.log(e);
        }

        final String title = remoteMessage.getNotification().getTitle();
        final String message = remoteMessage.getNotification().getBody();
        String URL = null;

        // A "url" entry wins over a "purpose" of "new_update"; with neither, URL stays null and
        // the notification gets no tap target.
        if (remoteMessage.getData().containsKey("url")) {
            URL = remoteMessage.getData().getOrDefault("url", null);
        } else if (remoteMessage.getData().containsKey("purpose") && remoteMessage.getData().getOrDefault("purpose", null).equals("new_update")) {
            URL = "https://play.google.com/store/apps/details?id=com.dev.hazhanjalal.tafseerinoor";
        }

        if (URL != null && !URL.startsWith("http")) {
            URL = "http://" + URL;
        }

        final String channelId;

        // The channel id must be numeric text because it is later parsed with Integer.parseInt; a
        // non-numeric value throws there and nothing is posted.
        if (remoteMessage.getData().containsKey("channel_id")) {
            channelId = remoteMessage.getData().getOrDefault("channel_id", null);
        } else {
            channelId = "762009";
        }

        final Notification.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            //noinspection deprecation
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setSmallIcon(R.drawable.logo_tafseerinoor);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_tafseerinoor));
        builder.setContentTitle(title);
        builder.setContentText(message);
        if (remoteMessage.getData().containsKey("button_color")) {
            // Color.parseColor expects a form such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            builder.setColor(Color.parseColor(remoteMessage.getData().getOrDefault("button_color", null)));
        } else {
            builder.setColor(Color.parseColor("#388e3c"));
        }

        PendingIntent intent = null;
        if (URL != null) {
            // FLAG_IMMUTABLE stops the receiving activity from altering the wrapped intent, and
            // FLAG_UPDATE_CURRENT refreshes a matching existing pending intent instead of keeping
            // its old extras.
            intent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(URL)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        if (intent != null) {
            builder.setContentIntent(intent);
        }

        if (remoteMessage.getData().containsKey("button_text")) {
            // The button reuses the content intent, so when URL is null it has no target.
            builder.addAction(new Notification.Action(android.R.drawable.ic_menu_view, remoteMessage.getData().getOrDefault("button_text", null), intent));
        } else if (remoteMessage.getData().containsKey("purpose")) {
            // A "new_update" purpose gets a fixed label; any other purpose value is shown as the
            // button label itself.
            String buttonText = remoteMessage.getData().getOrDefault("purpose", null).equals("new_update") ? "\u0633\u06d5\u0631\u062f\u0627\u0646" : remoteMessage.getData().getOrDefault("purpose", null);
            builder.addAction(new Notification.Action(android.R.drawable.ic_menu_view, buttonText, intent));
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u0643\u0631\u062f\u0646\u06d5\u0648\u06d5", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("\u0626\u0627\u06af\u0627\u062f\u0627\u0631\u06a9\u0631\u062f\u0646\u06d5\u0648\u06d5\u0643\u0627\u0646\u06cc \u0626\u06ce\u0645\u06d5");
            builder.setChannelId(channelId);
            notificationChannel.enableVibration(true);
            // Creating a channel whose id already exists does not add a second channel, so this
            // can repeat for every message.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Because the id comes from the channel id, a newer message on the same channel replaces
        // the earlier notification.
        notificationManager.notify(Integer.parseInt(channelId), builder.build());

    }

    /**
     * Left empty, so notices that pending messages were dropped are ignored.
     */
    @Override
    public final void onDeletedMessages() {

    }

}
