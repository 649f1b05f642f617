/*
 * A tap has one of three outcomes: open the stored PDF, start a download when
 * AppUtils.checkOnlineOrNotify returns true, or end with nothing started when it returns false.
 * The download callback turns each DownloadProgress into a whole percent and posts a dialog update
 * only when that percent changes. On completion it flips the row's two icons, dismisses the dialog
 * and shows a message with the book title. The icon views are fixed at construction, so the
 * listener must be built with the views of the row it is attached to.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.audioplayer.DialogHelper;

import app.messages.MessageHelper;

import app.prayer.Book;

import app.util2.AppUtils;

import app.util2.BackupFiles;

import app.download.AppConstants;

import app.callbacks.ActionCallback;

import app.progress.DownloadProgress;

/**
 * Click handler for a book row. It opens the PDF if it is already stored under "books"; otherwise
 * it downloads it and, when done, swaps the download icon for the menu icon.
 */
public final class BookOpenOrDownloadListener implements View.OnClickListener {
    public final SearchBookHolder holder;
    public final Book book;
    /**
     * onComplete hides downloadIcon and shows menuIcon; if these belonged to another row, that
     * row's icons would change instead.
     */
    public final ImageView downloadIcon;
    public final ImageView menuIcon;

    public BookOpenOrDownloadListener(SearchBookHolder searchBookHolder, Book book, ImageView downloadIcon, ImageView menuIcon) {
        this.holder = searchBookHolder;
        this.book = book;
        this.downloadIcon = downloadIcon;
        this.menuIcon = menuIcon;
    }

    @Override
    public final void onClick(View view) {
        Book toView = this.book;
        if (BackupFiles.fileExists("books", toView.fileName + ".pdf")) {
            Intent intent = new Intent(AppUtils.appContext, BookOpenedActivity.class);
            intent.putExtra("custom_pdf", toView.fileName);
            intent.putExtra("custom_pdf_folder", "books");
            intent.putExtra("title", toView.title);
            holder.activity.startActivity(intent);

        } else if (AppUtils.checkOnlineOrNotify()) {
            DialogHelper.showProgressDialog("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0643\u062a\u06ce\u0628");
            AppConstants.downloadFile(toView.url, "books", toView.fileName + ".pdf", toView.title, false, false, new ActionCallback() {
                int lastPercent = 0;

                @Override
                public void onProgress(DownloadProgress progress) {

                    // The division is done in double, so 3 of 8 bytes gives 0.375 × 100 = 37.5,
                    // which is truncated to 37.
                    int percent = (int) (((double) progress.downloaded / progress.total) * 100);
                    if (lastPercent != percent) {
                        lastPercent = percent;
                        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // The message holds the title, the percent line and, inside a
                                // colored font tag, the downloaded and total sizes as formatted by
                                // AppUtils.formatFileSize.
                                String str = book.title + "\n" + percent + "/100" + "%" + "\n\n" +
                                        "<font color=\"#2980b9\">" + AppUtils.formatFileSize(progress.downloaded) + "/" + AppUtils.formatFileSize(progress.total) + "</font>";
                                DialogHelper.updateProgressMessage(str);
                            }
                        });
                    }
                }

                @Override
                public void onComplete() {
                    // The row now shows the menu icon instead of the download icon, matching the
                    // file that is now stored.
                    downloadIcon.setVisibility(View.GONE);
                    menuIcon.setVisibility(View.VISIBLE);
                    DialogHelper.dismissProgressDialog();
                    MessageHelper.showMessage(" \u0643\u062a\u06ce\u0628\u06cc [" + book.title + "] \u062f\u0627\u06af\u06cc\u0631\u0627");
                }
            });
        }
    }
}
