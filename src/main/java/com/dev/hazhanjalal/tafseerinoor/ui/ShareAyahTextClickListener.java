/*
 * Copies share text for an Event to the clipboard: a hashtag made from item.next.label, then
 * item.description, item.next.title and a closing #TafseeriNoor tag, separated by blank lines.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.prayer.Event;

import app.util2.AppUtils;

public final class ShareAyahTextClickListener implements View.OnClickListener {
    public final Event item;

    public ShareAyahTextClickListener(Event event) {
        this.item = event;
    }

    @Override
    public final void onClick(View view) {
        // The label loses parentheses, commas, question marks and two escaped characters, is
        // trimmed, and then each space becomes an underscore, e.g. "(Juz 3, page 40)" becomes
        // "#Juz_3_page_40".
        String sharedText = "#" + item.next.label.toString().replaceAll("\\)", "").replaceAll("\\(", "").replaceAll(",", "").replaceAll("\u060c", "").replaceAll("\u061f", "").replaceAll("\\?", "").trim().replaceAll(" ", "_") + "\n\n" + item.description + "\n\n" + item.next.title + "\n\n#TafseeriNoor";
        AppUtils.copyToClipboard(sharedText, true);
    }
}
