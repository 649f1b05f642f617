/*
 * Lists images with optional captions fetched over the network. onCreate checks connectivity and
 * builds a binder that loads each item's image with Glide and hides empty captions. It then clears
 * the shared items list and starts an ImageListFetcher with a ReadyImagesLoader on a background
 * thread. The fields are static, so they outlive an instance; each onCreate replaces the views and
 * the binder.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ImageTextItem;
import app.handlers.ReadyImagesLoader;
import app.util2.AppUtils;
import app.util2.ImageListFetcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.hazhanjalal.tafseerinoor.R;
import com.pellaria.recycler.widget.FrogoShimmerRecyclerView;

import recycler.ItemBinder;
import recycler.RecyclerAdapter;

import java.util.ArrayList;

public class ReadyImagesActivity extends AppCompatActivity
{
   public static FrogoShimmerRecyclerView recyclerView;
   /**
    * Cleared in onCreate before the fetch starts, so items from an earlier visit are not mixed
    * into the new list.
    */
   public static final ArrayList<ImageTextItem> items = new ArrayList<>();
   public static ItemBinder<ImageTextItem> adapter;
   public static ProgressBar progressBar;


   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ready_images);
      AppUtils.appContext = this;

      recyclerView = findViewById(R.id.frgImageList);
      progressBar = findViewById(R.id.prgrs);

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // When offline, this returns early: no binder is created, no fetch starts, and the progress
      // bar stays visible.
      if (!AppUtils.checkNetwork("\u0647\u06ce\u06b5\u06cc \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5")) {
         return;
      }

      // Binds one row per item; recycle and detach need no cleanup here.
      adapter = new ItemBinder<ImageTextItem>() {
         @Override
         public void bind(View view, ImageTextItem item, int index, RecyclerAdapter.ActionListener listener) {
            // Bind the view and initialize UI components
            ImageView imgMain = view.findViewById(R.id.imgMain);
            TextView tvText = view.findViewById(R.id.tvText);
            ViewGroup viewGroup = view.findViewById(R.id.mainLayout);

            // Set a click listener on the 'viewGroup'.
            viewGroup.setOnClickListener(new CopyTextClickListener(item));

            // DiskCacheStrategy.ALL caches the downloads for later visits, and the placeholder
            // shows until each image loads.
            Glide.with(AppUtils.appContext)
                    .load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(AppUtils.getDrawable(R.drawable.img_loading))
                    .into(imgMain);

            // The progress bar is hidden as soon as any row binds, which means the list has data.
            progressBar.setVisibility(View.GONE);

            // Rows are reused, so visibility is set on both branches; item.text must not be null.
            if (item.text.isEmpty()) {
               tvText.setVisibility(View.GONE);
            }
            else {
               tvText.setVisibility(View.VISIBLE);
            }

            tvText.setText(item.text);
         }

         @Override
         public void recycle(ImageTextItem item) {
         }

         @Override
         public void detach(ImageTextItem item) {
         }
      };

      items.clear();

      // Load the image list in the background
      ImageListFetcher imageListFetcher = new ImageListFetcher(new ReadyImagesLoader());
      // A plain thread runs the fetch off the main thread; it is not tied to this activity's
      // lifecycle.
      new Thread(imageListFetcher).start();
   }

   @Override
   public final void onResume() {
      super.onResume();
      AppUtils.appContext = this;
   }


   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int i = item.getItemId();
      // The up arrow closes the screen; other items are left to the default handling.
      if (i == android.R.id.home) {
         finish();
         return true;
      }
      return false;
   }
}
