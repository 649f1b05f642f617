/*
 * Only stores the views it is given and finds or inflates nothing. Every view must therefore be
 * looked up before construction, and a null argument stays a null field. getRoot returns the
 * LinearLayout given as rootView, the view to pass to setContentView.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaria.recycler.widget.FrogoRecyclerView;

/**
 * The views of activity_book_list, found by BookListActivity. frgBooks and frgBooksFav are the
 * two FrogoRecyclerViews.
 */
public final class BookListBinding {
    public final LinearLayout rootView;
    public final EditText etBookSearch;
    public final FrogoRecyclerView frgBooks, frgBooksFav;
    public final TextView lblBookCount, lblFav;
    public final LinearLayout loFav, loSearch;

    public BookListBinding(LinearLayout rootView, EditText etBookSearch, FrogoRecyclerView frgBooks, FrogoRecyclerView frgBooksFav,
            TextView lblBookCount, TextView lblFav, LinearLayout loFav, LinearLayout loSearch) {
        this.rootView = rootView;
        this.etBookSearch = etBookSearch;
        this.frgBooks = frgBooks;
        this.frgBooksFav = frgBooksFav;
        this.lblBookCount = lblBookCount;
        this.lblFav = lblFav;
        this.loFav = loFav;
        this.loSearch = loSearch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
