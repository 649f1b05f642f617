/*
 * Opens TasbihOpenedActivity for the tapped tasbih, passing the Event's title as "tasbih_text" and
 * its start field as "tasbih_id". The Intent uses the application context but is started from the
 * holder's activity.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.prayer.Event;

import app.util2.AppUtils;

public final class TasbihOpenClickListener implements View.OnClickListener {


    public final TasbihItemHolder holder;
    public final Event tasbih;


    public TasbihOpenClickListener(TasbihItemHolder tasbihItemHolder, Event event) {
        this.holder = tasbihItemHolder;
        this.tasbih = event;
    }

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(AppUtils.appContext, TasbihOpenedActivity.class);
        intent.putExtra("tasbih_text", tasbih.title);
        intent.putExtra("tasbih_id", tasbih.start);
        holder.activity.startActivity(intent);
    }
}
