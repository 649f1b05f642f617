/*
 * Handles a tap on a favourite-book row: if the book's PDF is already stored in the "books" folder
 * it opens it in BookOpenedActivity, and otherwise it shows a progress dialog and starts a
 * download. The download reports back through an ActionCallback. Each progress report becomes a
 * whole percent, and the dialog text is updated on the UI thread only when that percent changes.
 * On completion the callback dismisses the dialog and shows a message naming the book.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.audioplayer.DialogHelper;

import app.messages.MessageHelper;

import app.prayer.Book;

import app.util2.AppUtils;

import app.util2.BackupFiles;

import app.download.AppConstants;

import app.callbacks.ActionCallback;

import app.progress.DownloadProgress;

public final class BookDownloadClickListener implements View.OnClickListener {
    public final FavBookHolder holder;
    public final Book book;


    public BookDownloadClickListener(FavBookHolder favBookHolder, Book book) {
        this.holder = favBookHolder;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        Book toView = book;
        // The stored name is fileName plus ".pdf", the same name given to downloadFile below, so
        // after a finished download the next tap takes this branch and opens the file.
        if (BackupFiles.fileExists("books", toView.fileName + ".pdf")) {
            Intent intent = new Intent(AppUtils.appContext, BookOpenedActivity.class);
            intent.putExtra("custom_pdf", toView.fileName);
            intent.putExtra("custom_pdf_folder", "books");
            intent.putExtra("title", toView.title);
            holder.activity.startActivity(intent);
        } else {
            DialogHelper.showProgressDialog("\u062f\u0627\u06af\u0631\u062a\u0646\u06cc \u0643\u062a\u06ce\u0628");
            AppConstants.downloadFile(toView.url, "books", toView.fileName + ".pdf", toView.title, false, false, new ActionCallback() {
                // Last percent written to the dialog; it starts at 0, so reports that compute 0
                // post no update.
                int lastPercent = 0;

                @Override
                public void onProgress(DownloadProgress progress) {
                    // Example: 512 of 2048 bytes gives 0.25 × 100 = 25; the cast truncates, so
                    // 2047 of 2048 bytes shows 99 until the last report.
                    int percent = (int) (((double)progress.downloaded / (double)progress.total) * 100.0); // Calculate the percentage downloaded
                    // Update the dialog only if the percentage has changed
                    if (lastPercent != percent) {
                        // Stored before posting so repeated reports with the same percent post no
                        // further work; the cast below requires AppUtils.appContext to be an
                        // Activity.
                        lastPercent = percent;
                        ((Activity) AppUtils.appContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                DialogHelper.updateProgressMessage(book.title+"\n"+percent+"/100");
                            }
                        });
                    }
                }

                @Override
                public void onComplete() {
                    DialogHelper.dismissProgressDialog();
                    MessageHelper.showMessage(" \u0628\u06d5 \u0633\u06d5\u0631\u0643\u06d5\u0648\u062a\u0648\u0648\u06cc "+book.title+" \u062f\u0627\u06af\u06cc\u0631\u0627");
                }
            });
        }
    }

}
