/*
 * On click, passes the wrapped item's imageUrl string to DialogUtils.showPopupText; nothing is
 * read from the clicked view.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.view.View;

import app.audioplayer.DialogUtils;

import app.handlers.ImageTextItem;

public final class CopyTextClickListener implements View.OnClickListener {
    public final ImageTextItem item;

    public CopyTextClickListener(ImageTextItem imageTextItem) {
        this.item = imageTextItem;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showPopupText(this.item.imageUrl);
    }
}
