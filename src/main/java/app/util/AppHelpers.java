package app.util;

import android.database.Cursor;

import java.util.ArrayList;

import app.db.QuranDbHelper;
import app.prayer.Event;

/**
 * The favourite farmuda (hadith) chapters of farmuda.db, as the backup writes and restores them.
 */
public final class AppHelpers {

   /**
    * Chapters with a favourite time, each as an Event holding the chapter id (start) and the time
    * it was marked (timestamp).
    */
   public static ArrayList<Event> getFavorites() {
      ArrayList<Event> favorites = new ArrayList<>();
      Cursor cursor = QuranDbHelper.farmudaDb.rawQuery("SELECT _id, fav_time FROM azkar_chapters WHERE fav_time > 0", null);
      while (cursor.moveToNext()) {
         favorites.add(new Event(cursor.getLong(cursor.getColumnIndex("fav_time")), cursor.getInt(cursor.getColumnIndex("_id"))));
      }
      cursor.close();
      return favorites;
   }

   public static void updateFavoriteTime(long time, int id) {
      QuranDbHelper.farmudaDb.execSQL("UPDATE azkar_chapters SET fav_time=? WHERE _id=?", new Object[]{time, id});
   }
}
