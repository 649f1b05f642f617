/*
 * Tajweed reference screen. onCreate passes each rule label and its example through highlightText,
 * one color per rule. togglePlayback plays short raw audio clips through one MediaPlayer and keeps
 * the single active play button in static currentImage. Other click handlers open fixed ayahs in
 * AyahListActivity, run stop-sign searches or expand sections. onStop releases the player.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.audioplayer.DialogUtils;
import app.handlers.ImageDelayedResetTask;
import app.util2.AppUtils;

import com.dev.hazhanjalal.tafseerinoor.R;

import html.HtmlHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TajweedActivity extends AppCompatActivity
{
   public static ImageView currentImage;
   public MediaPlayer mediaPlayer;

   /**
    * Every '|' becomes an opening font tag in the given color and every '_' a closing tag, and the
    * result is parsed as HTML. "ab|cd_e" with "#d16a00" becomes ab<font
    * color="#d16a00">cd</font>e, coloring "cd".
    */
   public static Spanned highlightText(String text, String color) {
      // Color part between | and _
      Pattern regEx = Pattern.compile(".*(\\|.{1,2}\\_).*");
      Matcher m = regEx.matcher(text);

      String n = text;
      n = n.replaceAll("\\|", "<font color=\"" + color + "\">");
      n = n.replaceAll("\\_", "</font>");


      return HtmlHelper.fromHtml(n);
   }

   /**
    * Starts the ayah list through the shared context with surah and ayah extras. onResume sets
    * that context to this screen.
    */
   public static void openAyah(int surah, int ayah) {
      Intent i = new Intent(AppUtils.appContext, AyahListActivity.class);
      i.putExtra("selected_surah", surah);
      i.putExtra("selected_ayah", ayah);
      AppUtils.appContext.startActivity(i);
   }


   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tajweed);

      TextView tv = findViewById(R.id.tvGhunna);
      // Each label's text comes from the layout and is replaced by its colored version; a rule and
      // its example share one color.
      tv.setText(highlightText(tv.getText().toString(), "#d16a00"));

      tv = findViewById(R.id.tvGhunnaExample);
      tv.setText(highlightText(tv.getText().toString(), "#d16a00"));

      tv = findViewById(R.id.tvIkhfa);
      tv.setText(highlightText(tv.getText().toString(), "#b60000"));

      tv = findViewById(R.id.tvIkhfaExample);
      tv.setText(highlightText(tv.getText().toString(), "#b60000"));

      tv = findViewById(R.id.tvIdgham);
      tv.setText(highlightText(tv.getText().toString(), "#b955c8"));

      tv = findViewById(R.id.tvIdghamExample);
      tv.setText(highlightText(tv.getText().toString(), "#b955c8"));

      tv = findViewById(R.id.tvIdghamWG);
      tv.setText(highlightText(tv.getText().toString(), "#E59904"));

      tv = findViewById(R.id.tvIdghamWGExample);
      tv.setText(highlightText(tv.getText().toString(), "#E59904"));

      tv = findViewById(R.id.tvIqlab);
      tv.setText(highlightText(tv.getText().toString(), "#3164c5"));

      tv = findViewById(R.id.tvIqlabExample);
      tv.setText(highlightText(tv.getText().toString(), "#3164c5"));

      tv = findViewById(R.id.tvQalqala);
      tv.setText(highlightText(tv.getText().toString(), "#2f9900"));

      tv = findViewById(R.id.tvQalqalaExample);
      tv.setText(highlightText(tv.getText().toString(), "#2f9900"));

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   }


   // Media player for tajweed audios
   public final void togglePlayback(View v, String audioName) {
      // The view's tag holds "playing" while its clip runs, and that tag decides whether a tap
      // stops or starts.
      ImageView playButton = (ImageView)v;

      // A second tap on the active button restores its icon and stops playback. The player stays
      // allocated until the next clip or onStop.
      if (v.getTag() != null && v.getTag().toString().equals("playing")) {
         playButton.setImageResource(R.drawable.ic_play);
         v.setTag(null);

         if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
         }
         return;
      }
      else {
         // Resets the previously active button, so only one button shows pause at a time.
         if (currentImage != null) {
            currentImage.setImageResource(R.drawable.ic_play);
            currentImage.setTag(null);
         }

         currentImage = (ImageView)v;

         playButton.setImageResource(R.drawable.ic_pause);
         v.setTag("playing");

         if (mediaPlayer != null) {
            // Frees the previous clip's player before a new one is created.
            mediaPlayer.release();
         }

         // Looks the clip up by name in the raw resources, e.g. "v_ikhfa".
         mediaPlayer = MediaPlayer.create(this, AppUtils.getResourceId("raw", audioName));

         // Start a delayed thread to change the image back
         Thread delayedThread = new Thread(new ImageDelayedResetTask(mediaPlayer.getDuration(), playButton));
         delayedThread.start();

         mediaPlayer.start(); // Start audio playback
      }
   }


   /**
    * Passes the sign text to the translation search with only the second flag set to true.
    */
   public static void searchStopSign(String searchText) {
      // Search for the stop sign
      DialogUtils.searchInTranslations(searchText, false, true,
              false, false, false, false, false, false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      AppUtils.appContext = this;
   }

   @Override
   public final void onStop() {
      super.onStop();

      // Stops the audio and frees its player when the screen is left.
      if (mediaPlayer != null) {
         // Releasing and nulling the player lets the null checks in togglePlayback skip it later.
         mediaPlayer.release();
         mediaPlayer = null;
      }
   }


   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int i = item.getItemId();
      if (i == android.R.id.home) {
         finish();
         return true;
      }
      return false;
   }

   /**
    * Each play handler only binds its button to one raw clip name.
    */
   public void playIkhfa(View v) {
      togglePlayback(v, "v_ikhfa");
   }

   public void playIdgham(View v) {
      togglePlayback(v, "v_idgham");
   }

   public void playIdghamWG(View v) {
      togglePlayback(v, "v_idghamwg");
   }

   public void playQalqala(View v) {
      togglePlayback(v, "v_qalqala");
   }

   public void playIqlab(View v) {
      togglePlayback(v, "v_iqlab");
   }

   public void playGhunna(View v) {
      togglePlayback(v, "v_ghunna");
   }

   /**
    * Takes the clicked view as the group to expand or collapse.
    */
   public void expandCollapse(View v) {
      ViewGroup vg = (ViewGroup)v;
      AppUtils.toggleCollapsibles(vg);
   }

   public void openIkhlas3(View v) {
      // Surah and ayah numbers are fixed per handler; this one opens 112:3.
      openAyah(112, 3);
   }

   public void openIkhlas4(View v) {
      openAyah(112, 4);
   }

   public void openFil(View v) {
      openAyah(105, 4);
   }

   public void openQuraish(View v) {
      openAyah(106, 4);
   }

   public void openResForTajweed(View v) {
      AppUtils.openUrl("https://gtaf.org/");
   }

   public void openHumaza(View v) {
      openAyah(104, 8);
   }

   public void openHaqqa(View v) {
      openAyah(69, 4);
   }

   public void searchThreeDots(View v) {
      // Each search handler sends its stop-sign text from string resources.
      searchStopSign(getString(R.string.stop_sign_three_dots));
   }

   public void searchJim(View v) {
      searchStopSign(getString(R.string.stop_sign_jim));
   }

   public void searchQafLam(View v) {
      searchStopSign(getString(R.string.stop_sign_qaf_lam));
   }

   public void searchMeem(View v) {
      searchStopSign(getString(R.string.stop_sign_meem));
   }

   public void searchSoadLam(View v) {
      searchStopSign(getString(R.string.stop_sign_soad_lam));
   }

   public void searchLaam(View v) {
      searchStopSign(getString(R.string.stop_sign_laam));
   }

   public void searchSin(View v) {
      searchStopSign(getString(R.string.stop_sign_sin));
   }
}
