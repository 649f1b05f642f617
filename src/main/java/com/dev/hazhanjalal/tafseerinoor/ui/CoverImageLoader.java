/*
 * Binds one ImageView to one Book; showCover posts a task that loads the jpg by file URI and then
 * makes the view visible.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.prayer.Book;
import app.util2.BackupFiles;

/**
 * Shows a book's stored cover, books/<fileName>.jpg, in the row's image view. showCover() may be called
 * from the download thread, so the view is changed on its own thread.
 */
public final class CoverImageLoader {
    public final ImageView imageView;
    public final Book book;

    public CoverImageLoader(ImageView imageView, Book book) {
        this.imageView = imageView;
        this.book = book;
    }

    public final void showCover() {
        // post queues the runnable for the view's UI thread, so the file is read when the runnable
        // runs, not when showCover is called.
        imageView.post(new Runnable() {
            @Override
            public final void run() {
                // The image is set before the view is made visible, so the view never appears
                // without it.
                imageView.setImageURI(Uri.fromFile(BackupFiles.getBackupFile("books", book.fileName + ".jpg")));
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }
}
