package com.dev.hazhanjalal.tafseerinoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import app.util2.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.SplashActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

/** Starts screens the way the app does, for the job tests. */
public final class TestApp {
   private TestApp() {
   }

   public static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   public static void idleFor(long millis) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
   }

   /** The launcher's path: the splash installs the databases and opens the main screen. */
   public static MainActivity startMain() {
      // the app keeps its preferences in a static field: a new test's app gets its own
      AppUtils.prefs = null;
      // screens of earlier tests stay registered with AppCompat, and a night-mode switch would
      // recreate them as well
      try {
         Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
         delegates.setAccessible(true);
         ((Collection<?>) delegates.get(null)).clear();
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
      SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      idleFor(2000);
      return follow(splash, MainActivity.class);
   }

   /** Builds and shows the screen that {@code from} started last, with the intent it used. */
   public static <T extends Activity> T follow(Activity from, Class<T> type) {
      Intent next = shadowOf(from).getNextStartedActivity();
      assertNotNull(type.getSimpleName() + " was started", next);
      assertEquals(type.getName(), next.getComponent().getClassName());
      T screen = Robolectric.buildActivity(type, next).setup().visible().get();
      idle();
      return screen;
   }
}
