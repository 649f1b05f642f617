/*
 * Copies a zikr entry to the clipboard as share text: a hashtag made from the host activity's
 * title, the item's description and title, an optional section carrying item.next.title, and a
 * closing #TafseeriNoor tag.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;
import android.widget.TextView;

import app.prayer.Event;

import app.util2.AppUtils;

import app.style.AyahStyles;

public final class ShareZikrClickListener implements View.OnClickListener {
    public final ZikrSunnahHolder holder;
    public final TextView textView;
    public final Event item;

    public ShareZikrClickListener(ZikrSunnahHolder zikrSunnahHolder, TextView textView, Event event) {
        this.holder = zikrSunnahHolder;
        this.textView = textView;
        this.item = event;
    }

    @Override
    public final void onClick(View view) {
        String nextZikr = "";
        // The next-item section is added only while textView is VISIBLE; when it is GONE or
        // INVISIBLE, nextZikr stays empty and adds no blank lines.
        if (this.textView.getVisibility() == View.VISIBLE) {
            nextZikr = AyahStyles.concat(new StringBuilder("\u0633\u06d5\u0631\u0686\u0627\u0648\u06d5 : \n"), item.next.title, "\n\n");
        }
        // The title is cleaned as in the ayah share text: brackets, commas, question marks and two
        // escaped characters are removed and spaces become underscores, e.g. "(Morning, Evening)"
        // gives "#Morning_Evening".
        String sharedText = "#" + holder.activity.getTitle().toString().replaceAll("\\)", "").replaceAll("\\(", "").replaceAll(",", "").replaceAll("\u060c", "").replaceAll("\u061f", "").replaceAll("\\?", "").trim().replaceAll(" ", "_") + "\n\n" + item.description + "\n\n" + item.title + "\n\n" + nextZikr + "#TafseeriNoor";
        AppUtils.copyToClipboard(sharedText, true);
    }
}
