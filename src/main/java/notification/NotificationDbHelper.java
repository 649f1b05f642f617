/*
 * Opens the SQLite file Notification.db at schema version 2 and creates its single notification
 * table. A version change in either direction drops that table and creates it again, so all stored
 * notifications are lost.
 */
package notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotificationDbHelper extends SQLiteOpenHelper {
    public NotificationDbHelper(Context context) {
        // Opening a file stored at any other version makes SQLiteOpenHelper call onUpgrade or
        // onDowngrade.
        super(context, "Notification.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,time LONG,dstart LONG,actions TEXT,actions_text TEXT,color INTEGER,actions_dismiss TEXT,rrule TEXT,led_color INTEGER,custom_id TEXT,small_icon TEXT,large_icon TEXT,actions_collapse TEXT,content TEXT)");
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws; delegating here rebuilds the table
        // instead.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notification");
        // This DDL must match onCreate, or a rebuilt table would differ from a freshly created
        // one.
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,time LONG,dstart LONG,actions TEXT,actions_text TEXT,color INTEGER,actions_dismiss TEXT,rrule TEXT,led_color INTEGER,custom_id TEXT,small_icon TEXT,large_icon TEXT,actions_collapse TEXT,content TEXT)");
    }
}
