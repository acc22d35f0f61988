/*
 * Keeps the search history in a SQLite table where each word has one row and the time it was last
 * searched. Saving a word that is already there replaces its row with the new time. getAll then
 * sorts by that time, newest first, so a word searched again moves to the top.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The words the user searched for, newest first; searching a word again moves it to the top.
 */
public class SearchHistoryStore extends SQLiteOpenHelper {
    static final String TABLE = "search_history";

    public SearchHistoryStore(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (word TEXT PRIMARY KEY, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<SearchHistoryItem> getAll() {
        List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"word", "time"}, null, null, null, null,
                "CAST(time AS INTEGER) DESC");
        try {
            while (c.moveToNext()) {
                items.add(new SearchHistoryItem(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
        return items;
    }

    public void save(SearchHistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("word", item.getWord());
        values.put("time", item.getTime());
        // word is the primary key, so saving an existing word replaces its row and the new time
        // moves it to the top.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String word) {
        getWritableDatabase().delete(TABLE, "word = ?", new String[] {word});
    }

    public void clear() {
        // A null where clause removes every row.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
