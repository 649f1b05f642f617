/*
 * Opens ZikrSunnahActivity for a chapter, passing the Event's start as "chapter_id" and its title
 * as "chapter_name". "is_zikr" is read from ZikrChaptersActivity.isZikrMode() at click time, not
 * at construction, so a mode change after the row was bound still applies.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.prayer.Event;

import app.util2.AppUtils;

public final class ZikrChapterClickListener implements View.OnClickListener {

    public final ZikrChapterHolder holder;
    public final Event chapter;


    public ZikrChapterClickListener(ZikrChapterHolder zikrChapterHolder, Event zikrOrSunnah) {
        this.holder = zikrChapterHolder;
        this.chapter = zikrOrSunnah;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(AppUtils.appContext, ZikrSunnahActivity.class);
        intent.putExtra("is_zikr", ZikrChaptersActivity.isZikrMode());
        intent.putExtra("chapter_id", chapter.start);
        intent.putExtra("chapter_name", chapter.title);
        holder.activity.startActivity(intent);
    }
}
