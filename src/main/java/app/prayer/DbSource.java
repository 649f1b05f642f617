/*
 * Mutable record that pairs a name and a key with an SQLite database handle.
 */
package app.prayer;

import android.database.sqlite.SQLiteDatabase;

public final class DbSource {
    public String name;
    public String key;
    public SQLiteDatabase database;

    public DbSource(String name, String key) {
        this.name = name;
        this.key = key;
        this.database = null;
    }

    /**
     * This constructor leaves every field null.
     */
    public DbSource() {
    }
}
