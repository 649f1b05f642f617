/*
 * Entry screen that applies the saved night mode and then routes on storage permission. With
 * permission, a one-second delayed task opens the database, loads audio availability and refreshes
 * prayer widgets. It then starts MainActivity with the launch extras and finishes. Without
 * permission, onResume explains why it is needed and shows a confirm dialog backed by
 * StoragePermissionTask. When a result arrives with the expected request code, a background thread
 * waits a second and restarts the activity. That rerun repeats the permission check in onCreate.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.audioplayer.AyahAudioDialog;
import app.audioplayer.DialogHelper;
import app.db.QuranDbHelper;
import app.util2.AppUtils;
import app.util2.DateFormats;
import app.util2.StoragePermissionTask;

import app.callbacks.ActionCallback;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.dev.hazhanjalal.tafseerinoor.widget.PrayerWidgetHorizontal;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;

import app.logging.ErrorLogger;

import app.messages.MessageHelper;

public class SplashActivity extends AppCompatActivity {
   public static final int defaultFlag = 0;
   public TextView statusText;

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      // AppUtils is built first because isNightMode and the later helpers read from it. Night mode
      // is set before super.onCreate so the first inflation uses the right theme.
      new AppUtils(this);

      // Change colors
      if (AppUtils.isNightMode()) {
         AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
      } else {
         AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      }

      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_splash);

      TextView lblWarning = findViewById(R.id.lblWarning);
      statusText = findViewById(R.id.lblStatus);
      TextView lblActions = findViewById(R.id.lblActions);

      // Only initializes analytics; the returned instance is not kept.
      FirebaseAnalytics.getInstance(this);

      SimpleDateFormat dateFormat = DateFormats.dateFormat;
      // Without permission nothing is scheduled here, and onResume takes over.
      if (AppUtils.hasStoragePermission()) {
         AppUtils.runAfterDelay(1000, new ActionCallback() {
            @Override
            public void execute() {
               try {
                  Intent i = new Intent(SplashActivity.this, MainActivity.class);
                  // Copies the launching intent's extras so data sent to this screen reaches
                  // MainActivity.
                  i.putExtras(SplashActivity.this.getIntent());

                  // The database is opened before the audio and widget steps and before
                  // MainActivity starts.
                  new QuranDbHelper(SplashActivity.this);
                  AyahAudioDialog.loadAvailability();
                  PrayerWidgetHorizontal.updateWidgets(SplashActivity.this);

                  SplashActivity.this.startActivity(i);
                  // Finishing removes the splash from the back stack.
                  SplashActivity.this.finish();
               }
               catch (Exception ex) {
                  ErrorLogger.log(ex);
                  // Resets the shared context to this activity before the error message is shown,
                  // with the exception text appended.
                  AppUtils.appContext = SplashActivity.this;
                  MessageHelper.showError("\u0647\u06d5\u06b5\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627!\n" + ex.getMessage());
               }
            } // end execute
         });
      }
   }

   @Override
   public final void onResume() {
      super.onResume();

      // Runs on every resume while permission is missing, so the dialog reappears after returning
      // from settings.
      if (!AppUtils.hasStoragePermission()) {
         statusText.setText("\u062a\u0643\u0627\u06cc\u06d5 \u0695\u06ce\u06af\u06d5 \u0628\u06d5 \u062e\u0648\u06ce\u0646\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0641\u0627\u06cc\u0644 \u0628\u062f\u06d5 \u062a\u0627 \u0628\u062a\u0648\u0627\u0646\u0631\u06ce\u062a \u0626\u06d5\u0648 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u0627\u0646\u06d5\u06cc \u062a\u0627\u06cc\u0628\u06d5\u062a\u06d5 \u0628\u06d5 \u0642\u0648\u0631\u0626\u0627\u0646\u06d5\u0643\u06d5 \u0695\u06ce\u0643 \u0628\u062e\u0631\u06ce\u062a.");
         final Button btnSettings = findViewById(R.id.btnSettings);
         // The settings button is hidden while the permission dialog is offered.
         btnSettings.setVisibility(View.GONE);

         DialogHelper.showConfirmDialogWithLabels(new StoragePermissionTask(), "\u0695\u06ce\u06af\u06d5\u062f\u0627\u0646 \u0628\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5", "\u062a\u0643\u0627\u06cc\u06d5 \u0644\u06d5 \u0695\u0648\u0648\u0643\u0627\u0631\u06cc \u062f\u0648\u0627\u062a\u0631 \u0626\u06d5\u06af\u06d5\u0631 \u0633\u0645\u0627\u062d/Allow \u062f\u06d5\u0631\u0643\u06d5\u0648\u062a \u062f\u06d5\u0633\u062a\u06cc \u0644\u06ce \u0628\u062f\u06d5 \u062a\u0627 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u0643\u06d5 \u0628\u062a\u0648\u0627\u0646\u06ce\u062a \u0643\u0627\u0631\u0628\u0643\u0627\u062a \u0628\u06d5\u0628\u06ce \u0643\u06ce\u0634\u06d5.", "\u0628\u0627\u0634\u06d5", "\u0644\u0627\u0628\u0631\u062f\u0646");
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode,
                                          String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      switch (requestCode) {
         // Only this request code is handled; the restart happens whatever grantResults holds.
         case 31415926: {
            new Thread(new Runnable() {
               @Override
               public void run() {
                  try {
                     // Waits one second off the main thread before restarting the activity.
                     Thread.sleep(1000);
                     AppUtils.restartActivity();
                  } catch (Exception ex) {
                     ErrorLogger.log(ex);
                  }
               }
            }).start();
         }
      }
   }

   public void openSettings(View v) {
      // Opens this app's system details page through a package: URI built from its own package
      // name.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.parse("package:" + getPackageName());
      intent.setData(uri);
      startActivity(intent);
   }
}
