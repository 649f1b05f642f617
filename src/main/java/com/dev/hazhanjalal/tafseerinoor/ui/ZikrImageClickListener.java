/*
 * Opens ImageFromAyahActivity for a zikr entry, passing item.description as "custom_arabic",
 * item.title as "custom_kurdish" and the host activity's title, in parentheses, as
 * "custom_arabic_what". Two flags mark the source: "custom_arabic_what_arabic" is false and
 * "custom_is_from_zikr" is true.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.view.View;

import app.prayer.Event;

import app.util2.AppUtils;

public final class ZikrImageClickListener implements View.OnClickListener {
    public final ZikrSunnahHolder holder;
    public final Event item;

    public ZikrImageClickListener(ZikrSunnahHolder zikrSunnahHolder, Event event) {
        this.holder = zikrSunnahHolder;
        this.item = event;
    }

    @Override
    public final void onClick(View view) {
        // ZikrSunnahActivity.hidePrefix is read on each click; when it is false, a fixed line
        // ending in a newline goes before the title inside the parentheses, giving "(" + prefix +
        // title + ")".
        String prefix = ZikrSunnahActivity.hidePrefix ? "" : "\u0641\u06d5\u0631\u0645\u0648\u0648\u062f\u06d5 \u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc : \n";
        Intent intent = new Intent(AppUtils.appContext, ImageFromAyahActivity.class);
        intent.putExtra("custom_arabic", item.description);
        intent.putExtra("custom_kurdish", item.title);
        intent.putExtra("custom_arabic_what", "(" + prefix + holder.activity.getTitle().toString() + ")");
        intent.putExtra("custom_arabic_what_arabic", false);
        intent.putExtra("custom_is_from_zikr", true);
        holder.activity.startActivity(intent);
    }
}
