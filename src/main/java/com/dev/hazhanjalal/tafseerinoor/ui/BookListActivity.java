/*
 * Shows a searchable grid of books read from the book_data table, with a strip of favourites above
 * it. The static refreshBookList first refills the favourites through loadFavoriteBooks, then
 * queries for the text in the search box and rebuilds the main list through RecyclerBuilder. It
 * runs from onResume, on each search-text change, on the layout toggle and when search is closed.
 * Static fields hold the binding, the two item binders, the options menu and both saved scroll
 * positions, so the static methods and the separate listener classes can reach them. onCreate sets
 * the binding and the binders, so it must run before any refresh.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoRecyclerView;

import app.db.QuranDbHelper;
import databinding.BookListBinding;
import app.download.AppConstants;
import androidx.core.graphics.drawable.DrawableCompat;
import app.logging.ErrorLogger;
import app.messages.MessageHelper;
import app.prayer.Book;
import recycler.RecyclerAdapter;
import recycler.ItemBinder;
import recycler.RecyclerBuilder;
import app.util2.AppUtils;
import app.util2.BackupFiles;
import app.support.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BookListActivity extends AppCompatActivity {
    /**
     * Static so that refreshBookList, loadFavoriteBooks and the listener classes can reach the
     * views; each onCreate replaces it with the views of the new activity.
     */
    public static BookListBinding binding;
    List<Book> favBooks = new ArrayList<>();
    /**
     * Layout-manager state of the main list, saved by SearchScrollListener on each scroll-state
     * change and restored after each rebuild; onCreate clears it so each new activity starts the
     * main list at the top.
     */
    public static Parcelable searchScrollState = null;
    /**
     * The same for the favourites strip, saved by FavScrollListener; onCreate never resets this
     * one, so the position carries over to later instances of the activity within the process.
     */
    public static Parcelable favScrollState = null;
    /**
     * Both binders are created in onCreate and handed to RecyclerBuilder.addCallback on every
     * rebuild.
     */
    public static ItemBinder<Book> searchItemListener;
    public static ItemBinder<Book> favItemListener;
    /**
     * Kept from onCreateOptionsMenu so the back and item handlers can change icons by position:
     * the code treats index 0 as the search item and index 1 as the layout-style item.
     */
    public static Menu optionsMenu;

    /**
     * Each call runs two fresh database queries, favourites first and then the search, and
     * rebuilds both lists from scratch instead of updating them in place.
     */
    public static void refreshBookList() {

        // load favorite books
        loadFavoriteBooks();

        // get search text
        String searchInput = binding.etBookSearch.getText().toString();

        // create arraylist of books
        List<Book> bookList = null;

        // check db
        if (QuranDbHelper.tnBooksDb == null) {
            // With no open database the message is shown and the list stays empty, so the count
            // reads 0 and the empty layout is shown, but the rest of the method still runs.
            MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            // empty list
            bookList = new ArrayList<>();
        } else {
            // create arraylist of books
            bookList = new ArrayList<>();

            // create query, the search text is passed as an argument
            String query = "SELECT * FROM book_data " +
                    "WHERE (title LIKE ? OR writer LIKE ? OR extra_text LIKE ? ) AND " +
                    "unique_text NOT NULL ORDER BY id DESC";
            // One pattern fills all three placeholders, so the input abc becomes %abc% and matches
            // it anywhere in title, writer or extra text; empty input gives %% and matches every
            // row with unique_text set. The text is bound as an argument, so quotes are passed as
            // data, while a typed % or _ still works as a LIKE wildcard.
            String pattern = "%" + searchInput + "%";

            // query db
            Cursor result = QuranDbHelper.tnBooksDb.rawQuery(query, new String[]{pattern, pattern, pattern});

            // loop over results
            while (result.moveToNext()) {
                // get book
                Book book = PrefsHelper.readBookFromCursor(result);
                // add into array list
                bookList.add(book);
            }
            // Rows arrive newest id first because of ORDER BY id DESC, and the list keeps that
            // order.
            result.close();
        }

        // results
        binding.lblBookCount.setText("\u0698\u0645\u0627\u0631\u06d5\u06cc \u0643\u062a\u06ce\u0628 : " + bookList.size());

        // list settings
        RecyclerBuilder requestBuilder = binding.frgBooks.createRequest();
        // A new request replaces the list's data on each call; the empty layout appears when the
        // query returns no rows.
        requestBuilder.addData(bookList);
        requestBuilder.addItemLayout(R.layout.layout_books);
        requestBuilder.addEmptyLayout(R.layout.layout_empty);
        // searchItemListener binds each card and sets its click handlers.
        requestBuilder.addCallback(searchItemListener);

        // column style
        boolean twoColumnStyle = AppUtils.getBooleanPref("book_style_two_column", true);
        // The preference defaults to true, so two columns are used until the user toggles it; the
        // other branch sets a three-span grid directly on the builder and logs the manager type
        // and span count under the builder's class tag.
        if (twoColumnStyle) {
            requestBuilder.useTwoColumnGrid();
        } else {
            requestBuilder.layoutManagerType = "LAYOUT_GRID";
            requestBuilder.spanCount = 3;
            Log.d(RecyclerBuilder.class.getSimpleName(), "FrogoRecyclerView - injector-layoutManager : LAYOUT_GRID");
            Log.d(RecyclerBuilder.class.getSimpleName(), "FrogoRecyclerView - injector-spanCount : " + requestBuilder.spanCount);
        }
        // The saved scroll state is restored only after build, so it applies to the list as just
        // rebuilt.
        requestBuilder.build();

        // prev scroll location
        if (searchScrollState != null) {
            binding.frgBooks.getLayoutManager().onRestoreInstanceState(searchScrollState);
        }
    }

    /**
     * Shows the favourites only when some book has a positive fav_time, most recent favourite
     * first. Any exception is logged; rows read before the failure are still shown, and if none
     * were read the section is hidden.
     */
    public static void loadFavoriteBooks() {

        // create arraylist of books
        List<Book> favBooks = null;

        try {

            // check db
            if (QuranDbHelper.tnBooksDb == null) {
                MessageHelper.showMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } else {
                // create arraylist of books
                favBooks = new ArrayList<>();

                // create query
                String query = String.format("SELECT * FROM book_data " +
                        "WHERE unique_text NOT NULL AND fav_time NOT NULL AND fav_time > 0 ORDER BY fav_time DESC");

                // query db
                Cursor result = QuranDbHelper.tnBooksDb.rawQuery(query, null);

                // loop over results; the cursor is closed on a failed read as well
                try {
                    while (result.moveToNext()) {
                        // get book
                        Book book = PrefsHelper.readBookFromCursor(result);
                        // add into array list
                        favBooks.add(book);
                    }
                } finally {
                    result.close();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // Null and empty lists both take the GONE branch, so the whole loFav section disappears
        // rather than showing the empty layout.
        if (favBooks != null && favBooks.size() > 0) {
            binding.loFav.setVisibility(View.VISIBLE);
            // list settings
            RecyclerBuilder requestBuilder = binding.frgBooksFav.createRequest();
            requestBuilder.addData(favBooks);
            requestBuilder.addItemLayout(R.layout.layout_books_fav);
            // setVertical(false) lays the favourites out as a horizontal strip instead of a grid.
            requestBuilder.setVertical(false);
            requestBuilder.addEmptyLayout(R.layout.layout_empty);
            requestBuilder.addCallback(favItemListener);
            requestBuilder.build();

            // prev scroll location
            if (favScrollState != null) {
                // Restores the strip's position saved by FavScrollListener after the rebuild.
                binding.frgBooksFav.getLayoutManager().onRestoreInstanceState(favScrollState);
            }
        } else {
            binding.loFav.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View, so it can serve as an onClick handler. It collapses or expands only the
     * favourites recycler, not the whole section, points the arrow down when collapsed, and stores
     * the choice so that onCreate opens in the same state.
     */
    public void hideFavList(View view) {
        if (binding.frgBooksFav.getVisibility() == View.VISIBLE) {
            binding.frgBooksFav.setVisibility(View.GONE);
            AppUtils.setDrawableByPosition(R.drawable.ic_arrow_down, "left", binding.lblFav);
            AppUtils.putPref("is_fav_books_hidden", Boolean.TRUE);
        } else {
            binding.frgBooksFav.setVisibility(View.VISIBLE);
            AppUtils.setDrawableByPosition(R.drawable.ic_arrow_up, "left", binding.lblFav);
            AppUtils.putPref("is_fav_books_hidden", Boolean.FALSE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open search box, clears its text and restores the search icon at
        // menu index 0; the activity is left only when no search box is open.
        if (binding.loSearch.getVisibility() == View.VISIBLE) {
            binding.loSearch.setVisibility(View.GONE);
            binding.etBookSearch.setText("");
            optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_search));
            // Clearing the text already fires SearchTextWatcher's refresh; this call rebuilds the
            // lists once more.
            refreshBookList();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the main list at the top for each new activity, while the favourites scroll state
        // is kept.
        searchScrollState = null;

        // inflate layout and look up the required views
        View rootView = getLayoutInflater().inflate(R.layout.activity_book_list, null, false);
        // missingId always holds the id being looked up, and each nested if advances it before the
        // next lookup, so a null result falls through to the exception below, which names that
        // view.
        int missingId = R.id.etBookSearch;
        EditText etBookSearch = (EditText) PrefsHelper.findChildViewById(rootView, R.id.etBookSearch);
        if (etBookSearch != null) {
            missingId = R.id.frgBooks;
            FrogoRecyclerView frgBooks = (FrogoRecyclerView) PrefsHelper.findChildViewById(rootView, R.id.frgBooks);
            if (frgBooks != null) {
                missingId = R.id.frgBooksFav;
                FrogoRecyclerView frgBooksFav = (FrogoRecyclerView) PrefsHelper.findChildViewById(rootView, R.id.frgBooksFav);
                if (frgBooksFav != null) {
                    missingId = R.id.lblBookCount;
                    TextView lblBookCount = (TextView) PrefsHelper.findChildViewById(rootView, R.id.lblBookCount);
                    if (lblBookCount != null) {
                        missingId = R.id.lblFav;
                        TextView lblFav = (TextView) PrefsHelper.findChildViewById(rootView, R.id.lblFav);
                        if (lblFav != null) {
                            missingId = R.id.loFav;
                            LinearLayout loFav = (LinearLayout) PrefsHelper.findChildViewById(rootView, R.id.loFav);
                            if (loFav != null) {
                                missingId = R.id.loSearch;
                                LinearLayout loSearch = (LinearLayout) PrefsHelper.findChildViewById(rootView, R.id.loSearch);
                                if (loSearch != null) {
                                    LinearLayout rootLayout = (LinearLayout) rootView;
                                    // The binding is built only after all seven child views have
                                    // been found, and the root is cast to LinearLayout before it
                                    // becomes the content view.
                                    binding = new BookListBinding(rootLayout, etBookSearch, frgBooks, frgBooksFav,
                                            lblBookCount, lblFav, loFav, loSearch);
                                    setContentView(rootLayout);

                                    // Restores the collapsed state stored by hideFavList; the
                                    // default is false, so the favourites start expanded.
                                    if (!AppUtils.getBooleanPref("is_fav_books_hidden", false)) {
                                        binding.frgBooksFav.setVisibility(View.VISIBLE);
                                        AppUtils.setDrawableByPosition(R.drawable.ic_arrow_up, "left", binding.lblFav);
                                    } else {
                                        binding.frgBooksFav.setVisibility(View.GONE);
                                        AppUtils.setDrawableByPosition(R.drawable.ic_arrow_down, "left", binding.lblFav);
                                    }

                                    // when input changed in edit text
                                    binding.etBookSearch.addTextChangedListener(new SearchTextWatcher());

                                    // create adapter
                                    searchItemListener = new ItemBinder<Book>() {

                                        // Binds one main-list card: text, colours, page progress,
                                        // popup icon and cover, then a click handler that opens or
                                        // downloads the book. Because views are recycled, each
                                        // branch sets visibility both ways.
                                        @Override
                                        public final void bindView(View view, Book book, int position, RecyclerAdapter.ActionListener listener) {

                                            LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
                                            TextView bookTitle = view.findViewById(R.id.lblBookTitle);
                                            TextView lblBookAtPage = view.findViewById(R.id.lblBookAtPage);
                                            TextView lblBookPages = view.findViewById(R.id.lblBookPages);
                                            TextView bookAuthor = view.findViewById(R.id.lblBookAuthor);
                                            TextView lblExtraText = view.findViewById(R.id.lblExtraText);
                                            CardView cardView = view.findViewById(R.id.cardView);
                                            ImageView imgBookCover = view.findViewById(R.id.imgBookCover);
                                            // Reset to the placeholder first, because a recycled
                                            // view may still show another book's cover.
                                            imgBookCover.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                                            ImageView imgDownload = view.findViewById(R.id.imgDownload);
                                            ImageView imgPopup = view.findViewById(R.id.imgPopup);
                                            MaterialProgressBar materialProgressBar = view.findViewById(R.id.prg);

                                            bookTitle.setText(book.title);
                                            bookAuthor.setText(book.writer);
                                            // The theme colours are the fallback. A stored colour
                                            // containing # is parsed as hex, e.g. #FF0000;
                                            // otherwise it is read as a decimal int such as
                                            // -65536, which is the same opaque red packed as ARGB.
                                            // A bad decimal string is logged and the fallback is
                                            // kept.
                                            int bookBgColor = AppUtils.getColor(R.color.modeBackgroundColorLighter);
                                            int textColor = AppUtils.getColor(R.color.modeTextColor);
                                            if (book.backgroundColor != null && !book.backgroundColor.isEmpty()) {
                                                if (book.backgroundColor.contains("#")) {
                                                    bookBgColor = Color.parseColor(book.backgroundColor);
                                                } else {
                                                    try {
                                                        bookBgColor = Integer.parseInt(book.backgroundColor);
                                                    } catch (Exception e) {
                                                        ErrorLogger.logException(e);
                                                    }
                                                }
                                            }
                                            if (book.textColor != null && !book.textColor.isEmpty()) {
                                                if (book.textColor.contains("#")) {
                                                    textColor = Color.parseColor(book.textColor);
                                                } else {
                                                    try {
                                                        textColor = Integer.parseInt(book.textColor);
                                                    } catch (Exception e) {
                                                        ErrorLogger.logException(e);
                                                    }
                                                }
                                            }
                                            // The text colour also tints the progress bar and the
                                            // popup icon below, so they contrast with the card
                                            // colour in the same way.
                                            bookTitle.setTextColor(textColor);
                                            bookAuthor.setTextColor(textColor);
                                            lblBookPages.setTextColor(textColor);
                                            lblExtraText.setTextColor(textColor);
                                            cardView.setCardBackgroundColor(bookBgColor);

                                            // book's extra text
                                            if (book.extraText != null && !book.extraText.isEmpty()) {
                                                // INVISIBLE rather than GONE keeps the label's space
                                                // in the layout when there is no extra text.
                                                lblExtraText.setVisibility(View.VISIBLE);
                                                lblExtraText.setText(book.extraText);
                                            } else {
                                                lblExtraText.setVisibility(View.INVISIBLE);
                                            }

                                            // book pages
                                            if (book.pageCount > 0) {
                                                // With a page count of zero the label is removed
                                                // from the layout altogether.
                                                lblBookPages.setVisibility(View.VISIBLE);
                                                lblBookPages.setText("\u0698. \u067e\u06d5\u0695\u06d5 : " + book.pageCount);
                                            } else {
                                                lblBookPages.setVisibility(View.GONE);
                                            }

                                            // current book loaded page
                                            if (book.atPage > 1) {
                                                // Progress appears only past page 1; for example
                                                // atPage 40 with pageCount 200 fills a fifth of the
                                                // bar.
                                                lblBookAtPage.setVisibility(View.VISIBLE);
                                                lblBookAtPage.setText(AppUtils.toEnglishDigits(book.atPage));

                                                // loading progress bar
                                                materialProgressBar.setVisibility(View.VISIBLE);
                                                // The maximum comes first, or the progress is
                                                // clamped to the default maximum of 100.
                                                materialProgressBar.setMax(book.pageCount);
                                                materialProgressBar.setProgress(book.atPage);
                                                materialProgressBar.setSupportProgressTintList(ColorStateList.valueOf(textColor));
                                                // The secondary progress and the background track
                                                // both use the card colour darkened by 20, so the
                                                // track stands out from the card.
                                                materialProgressBar.setSupportSecondaryProgressTintList(ColorStateList.valueOf(AppUtils.darkenColor(bookBgColor, 20.0F)));
                                                materialProgressBar.setSupportProgressBackgroundTintList(ColorStateList.valueOf(AppUtils.darkenColor(bookBgColor, 20.0F)));

                                            } else {
                                                lblBookAtPage.setVisibility(View.GONE);
                                                // INVISIBLE keeps the bar's space while the label
                                                // above is removed.
                                                materialProgressBar.setVisibility(View.INVISIBLE);
                                            }

                                            // tint the popup icon with the text color
                                            Drawable moreIcon = AppUtils.getDrawable(R.drawable.ic_more_horiz);
                                            // The colour filter is cleared first so that only the
                                            // tint applies, and wrap makes the drawable tintable
                                            // through DrawableCompat on older API levels.
                                            moreIcon.clearColorFilter();
                                            moreIcon = DrawableCompat.wrap(moreIcon);
                                            DrawableCompat.setTint(moreIcon, textColor);
                                            imgPopup.setImageDrawable(moreIcon);

                                            // check if downloaded
                                            if (BackupFiles.fileExists("books", book.fileName + ".pdf")) {
                                                // downloaded
                                                imgDownload.setVisibility(View.GONE);
                                                // A PDF on disk gets the popup menu, and a missing
                                                // one gets the download icon; the two branches set
                                                // opposite visibility, so exactly one is shown.
                                                imgPopup.setVisibility(View.VISIBLE);
                                            } else {
                                                // not downloaded
                                                imgDownload.setVisibility(View.VISIBLE);
                                                imgPopup.setVisibility(View.GONE);
                                            }

                                            // The popup listener receives this binder and the
                                            // book.
                                            imgPopup.setOnClickListener(new PopupMenuClickListener(this, book));

                                            // load image
                                            CoverImageLoader coverImageLoader = new CoverImageLoader(imgBookCover, book);

                                            // check if downloaded
                                            if (BackupFiles.fileExists("books", book.fileName + ".jpg")) {
                                                // downloaded
                                                coverImageLoader.showCover();
                                            } else {
                                                // not downloaded
                                                imgBookCover.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                                                // The cover stays hidden while the .jpg is fetched
                                                // into the books folder under the book's file name;
                                                // the callback is given the loader for this same
                                                // image view.
                                                imgBookCover.setVisibility(View.GONE);

                                                // create folder & download file
                                                AppConstants.run(book.coverUrl, "books", book.fileName + ".jpg", "", false, true,
                                                        new CoverDownloadCallback(coverImageLoader));
                                            }

                                            // The click listener receives both icons whose
                                            // visibility was set above, together with a
                                            // SearchBookHolder for this activity.
                                            mainLayout.setOnClickListener(new BookOpenOrDownloadListener(new SearchBookHolder(BookListActivity.this), book, imgDownload, imgPopup));
                                        }

                                        // Clicks go through the listener set on mainLayout, so
                                        // this callback and the long-click one below do nothing.
                                        @Override
                                        public final void onItemClick(Book book) {

                                        }

                                        @Override
                                        public final void onItemLongClick(Book book) {
                                        }
                                    };

                                    // create adapter for fav books
                                    favItemListener = new ItemBinder<Book>() {

                                        // Binds one favourites tile on the book's card colour: the
                                        // cover image when its .jpg is on disk, otherwise the book
                                        // title in its place.
                                        @Override
                                        public final void bindView(View view, Book book, int position, RecyclerAdapter.ActionListener listener) {

                                            LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
                                            CardView cardView = view.findViewById(R.id.cardView);
                                            ImageView imgBookCover = view.findViewById(R.id.imgBookCover);
                                            imgBookCover.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                                            TextView lblTitle = view.findViewById(R.id.lblTitle);
                                            // The title is hidden by default and shown only in the
                                            // no-cover branch, since a recycled view may still
                                            // show it.
                                            lblTitle.setVisibility(View.GONE);

                                            // Same colour parsing as the main list: # means hex,
                                            // anything else is read as a decimal ARGB int, and the
                                            // theme colours are the fallback.
                                            int bookBgColor = AppUtils.getColor(R.color.modeBackgroundColorLighter);
                                            int textColor = AppUtils.getColor(R.color.modeTextColor);
                                            if (book.backgroundColor != null && !book.backgroundColor.isEmpty()) {
                                                if (book.backgroundColor.contains("#")) {
                                                    bookBgColor = Color.parseColor(book.backgroundColor);
                                                } else {
                                                    try {
                                                        bookBgColor = Integer.parseInt(book.backgroundColor);
                                                    } catch (Exception e) {
                                                        ErrorLogger.logException(e);
                                                    }
                                                }
                                            }
                                            if (book.textColor != null && !book.textColor.isEmpty()) {
                                                if (book.textColor.contains("#")) {
                                                    textColor = Color.parseColor(book.textColor);
                                                } else {
                                                    try {
                                                        textColor = Integer.parseInt(book.textColor);
                                                    } catch (Exception e) {
                                                        ErrorLogger.logException(e);
                                                    }
                                                }
                                            }
                                            lblTitle.setTextColor(textColor);

                                            cardView.setCardBackgroundColor(bookBgColor);

                                            // check if downloaded
                                            if (BackupFiles.fileExists("books", book.fileName + ".jpg")) {
                                                // downloaded
                                                try {
                                                    imgBookCover.setVisibility(View.VISIBLE);
                                                    // Loads the cover directly from its file URI; if
                                                    // that throws, the error is logged and the tile
                                                    // keeps the placeholder.
                                                    imgBookCover.setImageURI(Uri.fromFile(BackupFiles.getBackupFile("books", book.fileName + ".jpg")));
                                                } catch (Exception e) {
                                                    ErrorLogger.logException(e);
                                                }
                                            } else {
                                                // not downloaded, show the title instead of the cover
                                                imgBookCover.setImageResource(R.drawable.img_placeholder_no_book_loaded);
                                                imgBookCover.setVisibility(View.GONE);
                                                lblTitle.setVisibility(View.VISIBLE);
                                                lblTitle.setText(book.title);
                                            }

                                            // Favourite taps go to BookDownloadClickListener with
                                            // a FavBookHolder, not to the open-or-download
                                            // listener used by the main list.
                                            mainLayout.setOnClickListener(new BookDownloadClickListener(new FavBookHolder(BookListActivity.this), book));
                                        }

                                        @Override
                                        public final void onItemClick(Book book) {

                                        }

                                        @Override
                                        public final void onItemLongClick(Book book) {
                                        }
                                    };

                                    // Each scroll-state change saves the layout state into the
                                    // static fields that the refresh methods restore.
                                    binding.frgBooks.addOnScrollListener(new SearchScrollListener());
                                    binding.frgBooksFav.addOnScrollListener(new FavScrollListener());
                                    // Shows the up arrow, which onOptionsItemSelected handles as
                                    // android.R.id.home by finishing.
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    // Success returns here; reaching the code below means one of
                                    // the lookups returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the view that was not found, in the form
        // package:id/name.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_list, menu);
        optionsMenu = menu;

        // change book style icon
        boolean twoColumnStyle = AppUtils.getBooleanPref("book_style_two_column", true);
        // The icon shows the layout a tap would switch to, so three columns are offered while two
        // are active.
        if (twoColumnStyle) {
            optionsMenu.findItem(R.id.menu_layout_style).setIcon(AppUtils.getDrawable(R.drawable.ic_columns_three));
        } else {
            optionsMenu.findItem(R.id.menu_layout_style).setIcon(AppUtils.getDrawable(R.drawable.ic_columns_two));
        }

        // backup and restore
        MenuItem item = menu.add("\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u0643\u0627\u0646");
        item.setIcon(R.drawable.ic_cloud_online);
        // The backup-and-restore item is added in code after inflation and is always shown in the
        // action bar.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Opens BackupRestoreActivity; returning true consumes the click.
                startActivity(new Intent(BookListActivity.this, BackupRestoreActivity.class));
                return true;
            }
        });

        return super.onCreateOptionsMenu(optionsMenu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home finishes the activity; like every branch, it still falls through to the superclass
        // call at the end.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menu_layout_style) {
            // Flips the stored column preference, updates the icon at menu index 1 to the other
            // layout, and rebuilds so the new grid takes effect.
            boolean twoColumnStyle = AppUtils.getBooleanPref("book_style_two_column", true);
            if (twoColumnStyle) {
                // now convert it to off
                AppUtils.putPref("book_style_two_column", Boolean.FALSE);
                // update menu item icon
                optionsMenu.getItem(1).setIcon(AppUtils.getDrawable(R.drawable.ic_columns_two));
            } else {
                // now convert it to on
                AppUtils.putPref("book_style_two_column", Boolean.TRUE);
                // update menu item icon
                optionsMenu.getItem(1).setIcon(AppUtils.getDrawable(R.drawable.ic_columns_three));
            }
            // show books
            refreshBookList();
        } else if (itemId == R.id.menu_search) {
            // toggle search box
            if (binding.loSearch.getVisibility() == View.VISIBLE) {
                // hide search box
                binding.loSearch.setVisibility(View.GONE);
                // clear input text
                binding.etBookSearch.setText("");
                // change icon
                optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_search));
                // show books
                refreshBookList();
            } else {
                // change icon
                optionsMenu.getItem(0).setIcon(AppUtils.getDrawable(R.drawable.ic_close));
                // show search box
                binding.loSearch.setVisibility(View.VISIBLE);
            }
        }
        // Every branch ends here and returns the superclass result rather than true.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points the shared context at this activity before refreshing, so both lists are queried
        // again each time the activity comes back to the foreground.
        AppUtils.appContext = this;
        refreshBookList();
    }
}
