/*
 * Shows a compass screen whose arrow points along a bearing computed from the coordinates of the
 * stored city. onCreate computes that bearing once, uses it for a label and the arrow's starting
 * rotation, then registers for orientation sensor events. onSensorChanged rounds each reading and
 * compares it with the bearing. It colors the readout, vibrates once each time alignment begins,
 * and animates the arrow from its previous angle. The static aligned flag and lastAzimuth carry
 * state between events, and onDestroy unregisters the listener. onResume shows a guide that points
 * at the location label until that guide is completed.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.audioplayer.DialogUtils;
import app.db.QuranDbHelper;
import app.geo.Point2D;
import app.util2.AppUtils;

import com.dev.hazhanjalal.tafseerinoor.R;

import resources.ResourceHelper;

import guide.GuideBuilder;
import guide.GuideItem;

import java.util.Collections;

import app.support.PrefsHelper;

import app.logging.ErrorLogger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.messages.MessageHelper;

public class QiblaActivity extends AppCompatActivity implements SensorEventListener
{
   /**
    * Static, so every instance shares it; onCreate resets it to false. It turns true on the first
    * matching reading, which is what limits vibration to the moment alignment begins.
    */
   public static boolean aligned;
   /**
    * Holds the rotation the last animation ended at, which is the negated azimuth, so the next
    * animation starts from there instead of jumping.
    */
   public float lastAzimuth = 0f;
   public TextView degreeText;
   public TextView qiblaDegreeText;
   public TextView locationText;
   public ImageView arrowImage;
   public SensorManager sensorManager;
   public Sensor compassSensor;

   /**
    * Looks up the saved city's coordinates, with first as latitude and second as longitude. It
    * returns atan2(sin Δλ, cos φu·tan φk − sin φu·cos Δλ) in degrees, the initial bearing from
    * north toward the fixed target coordinates.
    */
   public static double qiblaBearing() {
      Point2D userLocation = PrefsHelper.findCityCoordinates(AppUtils.getLocationName(false));

      double lambdaUser = Math.toRadians(userLocation.second);
      double lambdaKaaba = Math.toRadians(39.8261818);
      double phiUser = Math.toRadians(userLocation.first);
      double phiKaaba = Math.toRadians(21.4225241);
      double deltaLambda = lambdaKaaba - lambdaUser;

      double y = Math.sin(deltaLambda);
      double x = Math.cos(phiUser) * Math.tan(phiKaaba) - Math.sin(phiUser) * Math.cos(deltaLambda);

      double bearingRad = Math.atan2(y, x);
      double bearingDeg = Math.toDegrees(bearingRad);

      // atan2 yields (−180, 180]; for −45 this gives −45 − 360·floor(−0.125) = 315, while 90 stays
      // 90.
      return bearingDeg - 360 * Math.floor(bearingDeg / 360); // Normalize to [0, 360)
   }


   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_qibla);
      // Sets the shared context that the db helper constructor below is given.
      AppUtils.appContext = this;
      getSupportActionBar().hide();
      aligned = false;

      try {
         // The db helper is built only when no prayer-times database is open yet; a failure is
         // logged and the screen still opens.
         if (QuranDbHelper.prayerTimesDb == null) {
            new QuranDbHelper(AppUtils.appContext);
         }
      }
      catch (Exception ex) {
         ErrorLogger.log(ex);
      }

      degreeText = findViewById(R.id.tvDegree);
      qiblaDegreeText = findViewById(R.id.tvDegreeQibla);
      locationText = findViewById(R.id.tvLocation);
      LinearLayout loInfo = findViewById(R.id.loInfo);
      MaterialProgressBar prg = findViewById(R.id.prg);

      locationText.setText(PrefsHelper.getPrayerCityLabel(AppUtils.getLocationName(false)));

      arrowImage = findViewById(R.id.imgArrow);

      // The bearing is truncated for display, so 127.8 shows as 127.
      String qiblaDegreeTemp = "\u0626\u0627\u0695\u0627\u0633\u062a\u06d5\u06cc \u0642\u06cc\u0628\u0644\u06d5 \u0644\u06d5\u0645 \u0634\u0648\u06ce\u0646\u06d5 \u0644\u06d5 \u067e\u0644\u06d5\u06cc " + (int)qiblaBearing() + "\u00b0";
      qiblaDegreeText.setText(qiblaDegreeTemp);

      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

      // The base rotation is set here, and the sensor animations are layered on top of it. The
      // arrow therefore ends at bearing − azimuth; for bearing 127 and azimuth 127 it points
      // straight up.
      arrowImage.setRotation((float) qiblaBearing());

      // Register listener if available
      if(compassSensor != null) {
         // SENSOR_DELAY_GAME delivers frequent updates. Without the sensor a message is shown and
         // the arrow stays at the bearing.
         sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_GAME);
      }
      else {
         MessageHelper.showMessage("\u0626\u0627\u0645\u06ce\u0631\u06d5\u0643\u06d5\u062a \u062a\u0648\u0627\u0646\u0627\u06cc \u0628\u06d5\u0643\u0627\u0631\u0647\u06ce\u0646\u0627\u0646\u06cc \u0642\u06cc\u0628\u0644\u06d5\u0646\u0645\u0627\u06cc \u0646\u06cc\u06cc\u06d5");
      }
   }

   @Override
   public final void onResume()
   {
      super.onResume();
      AppUtils.appContext = this;

      // Show tutorial if first use
      if (AppUtils.getBooleanPref("first_open_qibla", true)) {
         try {
            GuideBuilder builder = new GuideBuilder(this);
            Collections.addAll(builder.items,
                    AppUtils.createTooltipWithDrawable(locationText, "\u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646", "\u0628\u06c6 \u06af\u06c6\u0695\u06cc\u0646\u06cc \u0634\u0648\u06ce\u0646 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0628\u06d5\u0634\u06cc \u0633\u06d5\u0631\u06d5\u0648\u06d5 \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a \u0628\u062f\u06d5.", ResourceHelper.DrawableLoader.getDrawable(this, R.drawable.ic_baseline_location_on_24)));

            builder.listener = new GuideBuilder.GuideListener() {
               @Override
               public void onComplete() {
                  AppUtils.putPref("first_open_qibla", Boolean.FALSE);
               }

               @Override
               public void onStep(GuideItem step) {
               }

               @Override
               public void onSkip() {
               }
            };
            builder.build();
         }
         catch (Exception e) {
            ErrorLogger.log(e);
         }
      }
   }


   @Override
   public final void onSensorChanged(SensorEvent event) {
      // Get azimuth value in degrees
      float azimuth = Math.round(event.values[0]);
      // The reading was rounded to whole degrees, so it displays as e.g. "127.0°".
      degreeText.setText(Float.toString(azimuth) + "\u00b0");

      // Both sides are truncated to int, so a reading of 127 matches a bearing of 127.8. The
      // bearing is recomputed from the current location name on every event.
      if ((int)azimuth == (int)qiblaBearing()) {
         degreeText.setTextColor(AppUtils.getColor(R.color.colorRedChosen));

         // Vibrates only on the transition into alignment, not on each matching event.
         if (!aligned) {
            AppUtils.vibrateTwice();
            aligned = true;
         }
      }
      else {
         degreeText.setTextColor(AppUtils.getColor(R.color.modeTextColor));
         // Leaving alignment clears the flag, so the next match vibrates again.
         aligned = false;
      }

      // Create a rotation animation
      float rotation = -azimuth;
      // The rotation pivots on the image center and runs from the last angle to the new one; last
      // −10 and azimuth 20 animate from −10 to −20.
      Animation animation = new RotateAnimation(lastAzimuth, rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      // With 10 ms the arrow nearly snaps, and fillAfter keeps the end angle until the next
      // animation replaces it.
      animation.setDuration(10);
      animation.setFillAfter(true);

      // Start animation
      arrowImage.startAnimation(animation);
      lastAzimuth = rotation;
   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
      // Not used, but required to implement
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Stops sensor delivery so events no longer reach this destroyed activity.
      sensorManager.unregisterListener(this);
   }

   /**
    * Takes a View so the layout can bind it as a click handler; it opens the location picker.
    */
   public void openLocationDialog(View view) {
      DialogUtils.showLocationPicker(false);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int i = item.getItemId();
      // The up arrow closes the screen; other items are reported as unhandled.
      if (i == android.R.id.home) {
         finish();
         return true;
      }
      return false;
   }

   public void finishThisActivity(View view) {
      finish();
   }
}
