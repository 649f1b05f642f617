/*
 * Lists every surah from QuranDbHelper.getSurahNames through AudioSurahItemBinder, for one reciter
 * named by the selected_qari extra. onCreate stores the reciter name and its folder in public
 * static fields, each under two names, so other code can read them without a reference to the
 * activity. onResume then rebuilds the list through refreshList. refreshList is static and uses
 * the static surahList, so it works only after onCreate has run.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.db.QuranDbHelper;
import app.handlers.AudioSurahItemBinder;
import app.util2.AppUtils;
import models.SurahItem;
import recycler.RecyclerBuilder;

/**
 * The surahs of one reciter (extra selected_qari), each with download and, when its audio is
 * there, delete. selectedQari and audioType are the reciter's name; qariFolder and reciterFolder
 * its folder under mp3/.
 */
public class AudioSurahListActivity extends AppCompatActivity {
    public static String selectedQari, audioType, qariFolder, reciterFolder;
    private static FrogoRecyclerView surahList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_surah_list);
        AppUtils.appContext = this;
        // If the extra is missing, both names are null and findSurahEnglishName receives null too.
        selectedQari = audioType = getIntent().getStringExtra("selected_qari");
        qariFolder = reciterFolder = QuranDbHelper.findSurahEnglishName(selectedQari);
        surahList = findViewById(R.id.frgSurahList);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.appContext = this;
        refreshList();
    }

    public static void refreshList() {
        RecyclerBuilder<SurahItem> builder = surahList.createRequest();
        builder.setItems(QuranDbHelper.getSurahNames());
        builder.setItemLayout(R.layout.layout_surah_download);
        builder.setBinder(new AudioSurahItemBinder());
        builder.build();
    }
}
