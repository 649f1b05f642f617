/*
 * Builds a picture from an ayah or from custom text over a background image. onCreate stores the
 * views in static fields, hooks the seek bars, colour bars and touch listeners to them, fills the
 * font and background lists, and then loads either a Quran ayah (from intent extras, or chosen by
 * the date) or the custom text the intent carries. loadAyah, updateArabicText and readVerseColumn
 * share surahNumber and ayahNumber, so loadAyah sets those before any read. The static methods
 * reach the screen through instance, which onCreate and onResume refresh. saveImage draws
 * backgroundView into a bitmap, and playFromAyah chains ayahs through the player's completion
 * callback until MessageHelper.toAyah, then calls endPlayback.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Random;

import app.audioplayer.RangeDownloadClick;
import app.audioplayer.PairTextUpdater;
import app.db.QuranDbHelper;
import app.fonts.FontItem;
import app.handlers.ExperimentalInfoClickListener;
import app.handlers.AyahTextColorListener;
import app.handlers.BackgroundColorListener;
import app.handlers.DragTouchListener;
import app.handlers.DraggableTouchListener;
import app.handlers.ImageAlphaSeekListener;
import app.handlers.ImageFromAyahColorListener;
import app.handlers.ImageFromAyahDialogClickListener;
import app.handlers.ImageFromAyahNavButtonsUpdater;
import app.handlers.ImageFromAyahSeekListener;
import app.handlers.ImageShadowSeekListener;
import app.handlers.ImageFromAyahSeekNotifier;
import app.handlers.ImageLayoutSeekListener;
import app.handlers.ImageListViewBinder;
import app.handlers.ImageMarginSeekListener;
import app.handlers.QuranVisibilityUpdater;
import app.handlers.RangeChangeListener;
import app.handlers.RangeItemSelectionListener;
import app.handlers.SecondaryTextColorListener;
import app.handlers.SpinnerSelectionListener;
import app.handlers.FontItemBinder;
import app.handlers.QariSpinnerListener;
import app.handlers.ToggleArrowClickListener;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.model.ImageItem;
import app.prayer.Qari;
import app.support.PrefsHelper;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import databinding.ImageFromAyahBinding;
import models.SurahItem;
import recycler.RecyclerBuilder;

/**
 * Makes a picture of an ayah (or of a text sent by the tasbih and zikr screens) over a background
 * image, to save or share; with "isQuran" it steps through the ayahs, saves a range of them and
 * plays them with their audio. Its state is static and shared by every instance.
 */
public class ImageFromAyahActivity extends AppCompatActivity
{
    /**
     * Set in onCreate; static methods such as updatePreview read fontSizeSeekBar and the panels
     * through it.
     */
    public static ImageFromAyahBinding binding;
    public static ImageFromAyahBinding.NavigationButtons navigationButtons;
    /**
     * Several of these names point at the same view: onCreate makes arabicTextView and previewText
     * the ayahText view, and kurdishTextView the secondaryText view, so setting text or size
     * through any of them changes that one TextView.
     */
    public static TextView ayahText, ayahExtraText, secondaryText, kurdishTextView, arabicTextView, arabicSampleView, previewText;
    public static ImageView backgroundImage;
    /**
     * onCreate assigns the translation TextView to stackedImage and dragContainer to
     * centeredImage.
     */
    public static View stackedImage, centeredImage;
    /**
     * currentSurah and currentAyah drive navigation and the dialogs, while surahNumber and
     * ayahNumber are what the database reads use; loadAyah sets all of them together.
     * currentAyahIndex is zero-based, so ayah 7 gives 6.
     */
    public static int currentSurah = 1, currentAyah = 1, currentAyahIndex, surahNumber = 1, ayahNumber = 1;
    public static String arabicFontName;
    /**
     * Database column of the translation shown under the ayah. readVerseColumn reads it, and the
     * video dialog's translation spinner starts on it.
     */
    public static String selectedOptionValue = QuranDbHelper.COL_TRANSLATION_ASAN;
    /**
     * The latest created or resumed screen. loadAyah, updatePreview and saveImage post to its UI
     * thread, so calling them before any onCreate throws a NullPointerException.
     */
    private static ImageFromAyahActivity instance;

    /**
     * onCreate sets OverlayView to the background ImageView; backgroundView is the view that
     * saveImage draws into the bitmap.
     */
    public View backgroundView, dragContainer, OverlayView, tabsView;
    public float dragOffsetX, dragOffsetY;
    public int lastTouchAction;
    public CompoundButton moveVerticalCheck, moveHorizontalCheck;
    private IndicatorSeekBar translationSizeSeekBar, extraSizeSeekBar, shadowSeekBar;
    private ColorSeekBar shadowColorBar;
    /**
     * The audio of the ayah that is playing. playFromAyah releases the previous player before it
     * creates the next, and onDestroy releases the last one.
     */
    private MediaPlayer mediaPlayer;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView, and the findViewById lookups below depend
        // on its root being the content view.
        binding = ImageFromAyahBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Points the shared context at this screen; onResume repeats this, so coming back from
        // another screen restores it.
        AppUtils.appContext = this;
        instance = this;

        navigationButtons = binding.navigationButtons;
        ayahText = findViewById(R.id.lblAyah);
        arabicTextView = ayahText;
        previewText = ayahText;
        secondaryText = findViewById(R.id.lblTranslation);
        kurdishTextView = secondaryText;
        stackedImage = secondaryText;
        ayahExtraText = findViewById(R.id.lblAyahExtra);
        arabicSampleView = findViewById(R.id.lblArabicSample);
        backgroundImage = findViewById(R.id.imgPicture);
        OverlayView = backgroundImage;
        backgroundView = findViewById(R.id.backgroundView);
        dragContainer = findViewById(R.id.dragContainer);
        centeredImage = dragContainer;
        tabsView = findViewById(R.id.tabsView);
        moveVerticalCheck = findViewById(R.id.chkMoveVertical);
        moveHorizontalCheck = findViewById(R.id.chkMoveHorizontal);
        translationSizeSeekBar = findViewById(R.id.translationSizeSeekBar);
        extraSizeSeekBar = findViewById(R.id.extraSizeSeekBar);
        shadowSeekBar = findViewById(R.id.shadowSeekBar);
        shadowColorBar = findViewById(R.id.shadowColorBar);

        // This needs the theme to provide an action bar, because getSupportActionBar returning
        // null would throw here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Opens the Quran database before loadAyah or loadTodaysAyah run their queries on it.
        QuranDbHelper.quranDb = QuranDbHelper.getQuranDatabase();
        // The ayah font preference, "me_quran" by default, later decides which end-of-ayah mark
        // updateArabicText appends.
        arabicFontName = AppUtils.getStringPref("selected_font_ayah", "me_quran");

        backgroundImage.setImageResource(R.drawable.background_image_01);
        ayahText.setTypeface(AppUtils.getAyahTypeface());
        arabicSampleView.setTypeface(AppUtils.getAyahTypeface());
        secondaryText.setTypeface(AppUtils.getTafseerTypeface());
        ayahExtraText.setTypeface(AppUtils.getAyahTypeface());

        // Dragging on the picture moves the whole text block up or down; dragging a text moves it
        // alone along the checked axes.
        backgroundView.setOnTouchListener(new DragTouchListener(this));
        ayahText.setOnTouchListener(new DraggableTouchListener(this, ayahText));
        secondaryText.setOnTouchListener(new DraggableTouchListener(this, secondaryText));
        ayahExtraText.setOnTouchListener(new DraggableTouchListener(this, ayahExtraText));

        // PrefsHelper handles changes on the ayah size bar, and updatePreview reads the same bar's
        // progress to size previewText.
        binding.fontSizeSeekBar.setOnSeekChangeListener(new PrefsHelper());
        translationSizeSeekBar.setOnSeekChangeListener(new ImageFromAyahSeekListener(this));
        extraSizeSeekBar.setOnSeekChangeListener(new ImageFromAyahSeekNotifier(this));
        shadowSeekBar.setOnSeekChangeListener(new ImageShadowSeekListener(this));
        ((IndicatorSeekBar) findViewById(R.id.ayahMarginSeekBar)).setOnSeekChangeListener(new ImageMarginSeekListener());
        ((IndicatorSeekBar) findViewById(R.id.translationMarginSeekBar)).setOnSeekChangeListener(new ImageLayoutSeekListener());
        ((IndicatorSeekBar) findViewById(R.id.alphaSeekBar)).setOnSeekChangeListener(new ImageAlphaSeekListener(this));

        ((ColorSeekBar) findViewById(R.id.ayahColorBar)).setOnColorChangeListener(new AyahTextColorListener());
        ((ColorSeekBar) findViewById(R.id.translationColorBar)).setOnColorChangeListener(new SecondaryTextColorListener());
        ((ColorSeekBar) findViewById(R.id.backgroundColorBar)).setOnColorChangeListener(new BackgroundColorListener(this));
        shadowColorBar.setOnColorChangeListener(new ImageFromAyahColorListener(this));

        // The list is copied before the tafseer fonts are added, so AppUtils.ayahFonts itself does
        // not gain them. The horizontal list shows the ayah fonts first, then the tafseer fonts.
        ArrayList<FontItem> fonts = new ArrayList<>(AppUtils.ayahFonts);
        fonts.addAll(AppUtils.tafseerFonts);
        RecyclerBuilder<FontItem> fontBuilder = binding.fontList.createRequest();
        fontBuilder.layoutRes(R.layout.layout_image_font_item);
        fontBuilder.items(fonts);
        fontBuilder.binder(new FontItemBinder());
        fontBuilder.setVertical(false);
        fontBuilder.build();

        // Fills AppUtils.backgroundImages before that list is handed to the builder below.
        AppUtils.loadBackgroundImages();
        RecyclerBuilder<ImageItem> imageBuilder = binding.imageList.createRequest();
        imageBuilder.layoutRes(R.layout.layout_image_background_item);
        imageBuilder.items(AppUtils.backgroundImages);
        imageBuilder.binder(new ImageListViewBinder());
        imageBuilder.setVertical(false);
        imageBuilder.build();

        Intent intent = getIntent();
        // In Quran mode a "surah" extra opens that surah at the "ayah" extra, which defaults to 1.
        // Without a "surah" extra the screen shows the ayah of the day.
        if (intent.getBooleanExtra("isQuran", false)) {
            if (intent.hasExtra("surah")) {
                // currentSurah must be set before loadAyah, because loadAyah copies it into
                // surahNumber for the reads.
                currentSurah = intent.getIntExtra("surah", 1);
                loadAyah(intent.getIntExtra("ayah", 1));
            }
            else {
                loadTodaysAyah();
            }
        }
        else {
            // Custom text has no ayah range, so the range-save and video buttons are hidden.
            findViewById(R.id.btnSaveRange).setVisibility(View.GONE);
            findViewById(R.id.btnVideo).setVisibility(View.GONE);
            ayahText.setText(intent.getCharSequenceExtra("custom_arabic"));
            // A missing or empty extra hides its TextView through setOrHide.
            setOrHide(secondaryText, intent.getStringExtra("custom_kurdish"));
            setOrHide(ayahExtraText, intent.getStringExtra("custom_arabic_what"));
            // The extra line keeps the ayah font unless the sender passes false for
            // "custom_arabic_what_arabic"; when the extra is missing it counts as true.
            if (!intent.getBooleanExtra("custom_arabic_what_arabic", true)) {
                ayahExtraText.setTypeface(AppUtils.getTafseerTypeface());
            }
            // Azkar are paragraphs rather than one ayah, so they start smaller.
            if (intent.getBooleanExtra("custom_is_from_zikr", false)) {
                binding.fontSizeSeekBar.setProgress(20);
            }
        }
        // Called from onCreate, which already runs on the UI thread, so runOnUiThread runs the
        // updater at once rather than queuing it.
        runOnUiThread(new QuranVisibilityUpdater());
        // Applies the sizes of the seek bars to the texts, including the value 20 set above for
        // azkar.
        updatePreview(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.appContext = this;
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops audio left over from a video playback; the player is set to null so that nothing
        // later releases it a second time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // The image picker (ImagePickerClickListener) returns the picked image here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2404 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            backgroundImage.setImageURI(data.getData());
        }
    }

    /**
     * The text is set even when the view is hidden, so an empty or null value also clears the text
     * shown before.
     */
    private static void setOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The ayah of the day: the same ayah all day long, picked among every verse of the quran table.
     */
    private void loadTodaysAyah() {
        // The date in yyyyMMdd form, with its digits turned Western, becomes one integer seed. A
        // Random with the same seed returns the same index all day long, from 0 to count-1, and
        // that index is the row OFFSET in surah and verse order, so index 0 is surah 1 verse 1.
        // Random.nextInt throws when count is 0.
        int count = (int) DatabaseUtils.queryNumEntries(QuranDbHelper.quranDb, "quran");
        int day = Integer.parseInt(AppUtils.toEnglishDigits(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime())));
        int index = new Random(day).nextInt(count);
        Cursor cursor = QuranDbHelper.quranDb.rawQuery("SELECT surah_id, verse_id FROM quran ORDER BY surah_id, verse_id LIMIT 1 OFFSET CAST(? AS INTEGER)",
                  new String[]{String.valueOf(index)});
        // Because index is below count, the query always returns one row here.
        cursor.moveToNext();
        currentSurah = cursor.getInt(0);
        int ayah = cursor.getInt(1);
        cursor.close();
        // currentSurah is set first so that loadAyah copies it into surahNumber.
        loadAyah(ayah);
    }

    /**
     * Reads the given column for surahNumber and ayahNumber rather than for any argument, so those
     * two fields must be set first. It returns the first row's first column and closes the cursor
     * before returning.
     */
    private static String readVerseColumn(String column) {
        Cursor cursor = QuranDbHelper.queryVerseColumn(surahNumber, ayahNumber, column);
        cursor.moveToNext();
        String text = cursor.getString(0);
        cursor.close();
        return text;
    }

    /**
     * Shows ayah number ayah of currentSurah with the chosen translation. Any thread may call it.
     */
    public static void loadAyah(final int ayah) {
        // The body is posted because it touches views. The fields are set inside the runnable, so
        // they change only when it runs; from a background thread, they change later than the
        // moment loadAyah returns.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAyah = ayah;
                ayahNumber = ayah;
                surahNumber = currentSurah;
                currentAyahIndex = ayah - 1;
                // A failed read or view update is logged, and the navigation buttons below are
                // still updated.
                try {
                    updateArabicText();
                    setOrHide(secondaryText, readVerseColumn(selectedOptionValue));
                    // Shows a tag such as "[surah name : number]", with the number in Arabic-Indic
                    // digits.
                    setOrHide(ayahExtraText, "[" + QuranDbHelper.getSurahArabicName(currentSurah) + " : " + AppUtils.toArabicDigits(ayah) + "]");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                // Called directly because this code already runs on the UI thread.
                new ImageFromAyahNavButtonsUpdater().run();
            }
        });
    }

    /**
     * Sets the Arabic text of the current ayah with its end mark: me_quran draws the number inside
     * its own sign, the other fonts get ornate brackets.
     */
    public static void updateArabicText() {
        // Must run on the UI thread after ayahNumber is set; arabicFontName comes from the
        // preference loaded in onCreate.
        String number = AppUtils.toArabicDigits(ayahNumber);
        String mark = "me_quran".equals(arabicFontName) ? " \u06dd" + number : " \ufd3f" + number + "\ufd3e";
        arabicTextView.setText(readVerseColumn(QuranDbHelper.COL_QURAN_ARABIC) + mark);
    }

    /**
     * Applies the text sizes of the seek bars to the picture.
     */
    public static void updatePreview(ImageFromAyahActivity activity) {
        // setTextSize(float) uses sp units, so a bar progress of 20 gives 20sp text. previewText
        // is the same view as ayahText.
        previewText.setTextSize(binding.fontSizeSeekBar.getProgress());
        secondaryText.setTextSize(activity.translationSizeSeekBar.getProgress());
        ayahExtraText.setTextSize(activity.extraSizeSeekBar.getProgress());
    }

    /**
     * An overload for callers without a reference to the screen; it posts to instance's UI thread
     * and passes instance.
     */
    public static void updatePreview() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePreview(instance);
            }
        });
    }

    /**
     * Redraws the texts' shadow with the radius and colour chosen on their bars.
     */
    public static void refreshImage(ImageFromAyahActivity activity) {
        // The three texts get the same shadow, with zero offsets, so it spreads evenly around the
        // letters. A radius of 0 removes the shadow layer.
        float radius = activity.shadowSeekBar.getProgress();
        int color = activity.shadowColorBar.getColor();
        ayahText.setShadowLayer(radius, 0, 0, color);
        secondaryText.setShadowLayer(radius, 0, 0, color);
        ayahExtraText.setShadowLayer(radius, 0, 0, color);
    }

    /**
     * Draws the picture into a bitmap of its own size, then shares it (share) or adds it to the
     * gallery. AppUtils.shareBitmap sets DialogUtils.imageSaved when done, which RangeDownloadClick
     * waits for. Any thread may call it.
     */
    public static void saveImage(final boolean share) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View picture = instance.backgroundView;
                // The bitmap has the view's current size, so this works only after layout: a width
                // or height of 0 makes createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
                picture.draw(new Canvas(bitmap));
                // The two flags are always opposite: save passes (true, false) and share passes
                // (false, true).
                AppUtils.shareBitmap(bitmap, !share, share);
            }
        });
    }

    public void save(View view) {
        saveImage(false);
    }

    public void share(View view) {
        saveImage(true);
    }

    /**
     * Both buttons step from currentAyah, which loadAyah updates only once its posted runnable has
     * run.
     */
    public void previousAyah(View view) {
        loadAyah(currentAyah - 1);
    }

    public void nextAyah(View view) {
        loadAyah(currentAyah + 1);
    }

    /**
     * Slides the settings panel out of the picture, or back in. Any thread may call it.
     */
    public void hideTabs(View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A translation of 0 or less means the panel is in place, so it slides down by its
                // own height; any other value brings it back to 0. endPlayback calls this with a
                // null view.
                if (tabsView.getTranslationY() <= 0) {
                    tabsView.setTranslationY(tabsView.getHeight());
                }
                else {
                    tabsView.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Saves one picture per ayah of a range of the current surah.
     */
    public void saveRange(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_image_range);
        CrystalRangeSeekbar rangeBar = dialog.findViewById(R.id.rangeImages);
        // The surah's ayah count and currentAyah go into the bar's fields before b() is called.
        // PairTextUpdater mirrors the bar into txtStart and txtEnd, and RangeDownloadClick saves
        // the chosen range when Save is pressed.
        int count = QuranDbHelper.getAyahNumber(currentSurah);
        rangeBar.o = 1;
        rangeBar.s = 1;
        rangeBar.n = count;
        rangeBar.r = count;
        rangeBar.t = currentAyah;
        rangeBar.p = currentAyah;
        rangeBar.b();
        rangeBar.setOnRangeSeekbarChangeListener(new PairTextUpdater(dialog.findViewById(R.id.txtStart), dialog.findViewById(R.id.txtEnd)));
        dialog.findViewById(R.id.btnSave).setOnClickListener(new RangeDownloadClick(rangeBar, dialog));
        dialog.show();
    }

    /**
     * The ayah-to-video dialog: surah, range of ayahs, reciter and translation, then start.
     */
    public void openVideo(View view) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.show_ayah_to_video);

        View panel = dialog.findViewById(R.id.panelExperimental);
        View arrow = dialog.findViewById(R.id.imgArrow);
        // While the preference keeps its default of true, the experimental panel starts open with
        // the arrow turned 180 degrees; otherwise the panel starts collapsed.
        if (AppUtils.getBooleanPref("show_ayah_to_video_is_experimental", true)) {
            arrow.setRotation(180);
        }
        else {
            panel.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.layoutExperimental).setOnClickListener(new ToggleArrowClickListener(panel, arrow));
        dialog.findViewById(R.id.btnInfo).setOnClickListener(new ExperimentalInfoClickListener());

        CrystalRangeSeekbar rangeBar = dialog.findViewById(R.id.rangeAyahs);
        TextView txtFrom = dialog.findViewById(R.id.txtFrom);
        TextView txtTo = dialog.findViewById(R.id.txtTo);
        int count = QuranDbHelper.getAyahNumber(currentSurah);
        // MessageHelper holds the dialog's choices. The range starts at currentAyah and ends at
        // the last ayah, so ayah 5 of a 20-ayah surah gives 5 to 20, and playFromAyah later stops
        // at toAyah.
        MessageHelper.surahNumber = currentSurah;
        MessageHelper.fromAyah = currentAyah;
        MessageHelper.toAyah = count;
        rangeBar.o = 1;
        rangeBar.s = 1;
        rangeBar.n = count;
        rangeBar.r = count;
        rangeBar.t = currentAyah;
        rangeBar.p = count;
        rangeBar.b();
        // The range labels use Western digits, while the surah list below uses Arabic-Indic
        // digits.
        txtFrom.setText(AppUtils.toEnglishDigits(MessageHelper.fromAyah));
        txtTo.setText(AppUtils.toEnglishDigits(MessageHelper.toAyah));
        // This counter, like surahSelectCount and spinnerSelectionCount below, is set back to 0
        // each time the dialog opens.
        MessageHelper.rangeChangeCount = 0;
        rangeBar.setOnRangeSeekbarChangeListener(new RangeChangeListener(rangeBar, txtFrom, txtTo));

        ArrayList<SurahItem> surahs = QuranDbHelper.getSurahNames();
        ArrayList<String> surahNames = new ArrayList<>();
        for (SurahItem surah : surahs) {
            surahNames.add(AppUtils.toArabicDigits(surah.number) + " - " + surah.name);
        }
        Spinner spSurah = dialog.findViewById(R.id.spSurah);
        spSurah.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, surahNames));
        // Spinner positions are zero-based, so surah 1 is position 0. Passing false selects it
        // without animation.
        spSurah.setSelection(currentSurah - 1, false);
        MessageHelper.surahSelectCount = 0;
        spSurah.setOnItemSelectedListener(new RangeItemSelectionListener(rangeBar, surahs, txtFrom, txtTo));

        ArrayList<Qari> qaris = QuranDbHelper.getAudioList();
        ArrayList<String> qariNames = new ArrayList<>();
        // The reciter whose name matches the saved one is preselected, and with no match the first
        // one is. With an empty list, reciterFolder and audioBaseUrl keep their earlier values.
        int selected = 0;
        for (int i = 0; i < qaris.size(); i++) {
            qariNames.add(qaris.get(i).name);
            if (qaris.get(i).name.equals(QuranDbHelper.getSelectedQari())) {
                selected = i;
            }
        }
        if (qaris.size() > 0) {
            MessageHelper.reciterFolder = qaris.get(selected).folder;
            MessageHelper.audioBaseUrl = qaris.get(selected).url;
        }
        Spinner spQari = dialog.findViewById(R.id.spQari);
        spQari.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, qariNames));
        spQari.setSelection(selected, false);
        MessageHelper.spinnerSelectionCount = 0;
        spQari.setOnItemSelectedListener(new QariSpinnerListener(qaris));

        // A LinkedHashMap keeps insertion order, so the positions of keys and values line up with
        // the spinner's positions.
        LinkedHashMap<String, String> translations = new LinkedHashMap<>();
        translations.put("\u0626\u0627\u0633\u0627\u0646", QuranDbHelper.COL_TRANSLATION_ASAN);
        translations.put("\u067e\u0648\u062e\u062a\u06d5", QuranDbHelper.COL_TRANSLATION_PUXTA);
        translations.put("\u0695\u0627\u0645\u0627\u0646", QuranDbHelper.COL_TRANSLATION_RAMAN);
        translations.put("\u0633\u06d5\u0646\u0627\u0647\u06cc", QuranDbHelper.COL_TRANSLATION_SANAHI);
        ArrayList<String> labels = new ArrayList<>(translations.keySet());
        Spinner spTranslation = dialog.findViewById(R.id.spTranslation);
        spTranslation.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
        // indexOf returns -1 when selectedOptionValue is not one of the four columns, and Math.max
        // then falls back to the first entry.
        spTranslation.setSelection(Math.max(0, new ArrayList<>(translations.values()).indexOf(selectedOptionValue)), false);
        spTranslation.setOnItemSelectedListener(new SpinnerSelectionListener(translations, spTranslation));

        dialog.findViewById(R.id.btnStart).setOnClickListener(new ImageFromAyahDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows ayah and plays its audio from mp3/<reciter>/, then the next one up to
     * MessageHelper.toAyah; after the last one the panels come back. Any thread may call it.
     */
    public void playFromAyah(final int ayah) {
        // Runs on the UI thread, so the loadAyah call inside runs its own posted runnable at once,
        // and currentSurah is current when the file name is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAyah(ayah);
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // Files are named by zero-padded surah and ayah numbers under
                    // mp3/<reciterFolder>/, so surah 2 ayah 255 gives "002255.mp3".
                    // MediaPlayer.create returns null when it fails, and the next call then throws
                    // into the catch below.
                    mediaPlayer = MediaPlayer.create(ImageFromAyahActivity.this, Uri.fromFile(BackupFiles.getBackupFile("mp3/" + MessageHelper.reciterFolder + "/",
                              String.format("%03d%03d.mp3", currentSurah, ayah))));
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // Each listener keeps its own ayah. With toAyah 7, the end of ayah 6
                            // starts ayah 7, and the end of ayah 7 ends playback.
                            if (ayah < MessageHelper.toAyah) {
                                playFromAyah(ayah + 1);
                            }
                            else {
                                endPlayback();
                            }
                        }
                    });
                    mediaPlayer.start();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    // Any failure, such as a missing file, stops the chain and restores the screen
                    // instead of leaving it in playback state.
                    endPlayback();
                }
            }
        });
    }

    private void endPlayback() {
        // Clears audioReady, restores the window flags and the action bar, and fades both panels
        // back in over 300 ms. hideTabs then toggles the settings panel.
        MessageHelper.audioReady = false;
        getWindow().clearFlags(128);
        getWindow().clearFlags(1024);
        getSupportActionBar().show();
        AppUtils.animateViews(1, 300, binding.topPanel, binding.bottomPanel);
        hideTabs(null);
    }
}
