/*
 * Stores cache records in a one-table SQLite database where record_key is the primary key, so each
 * key holds at most one row. findByKey turns a matching row back into a CacheRecord, and save
 * writes a record, replacing any row with the same key.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.model.CacheRecord;

/**
 * Cached values by key, with the time each was saved.
 */
public class CacheRecordDao extends SQLiteOpenHelper {
    static final String TABLE = "cache_record";

    public CacheRecordDao(Context context) {
        // Schema version 1, and onUpgrade is empty, so raising this number would leave the
        // existing table as it is.
        super(context, "cache_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (record_key TEXT PRIMARY KEY, json TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CacheRecord findByKey(String key) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"json", "record_key", "time"},
                "record_key = ?", new String[] {key}, null, null, null);
        try {
            // Columns come back in the order requested above (json, record_key, time) and go in
            // that order to the CacheRecord constructor; no row gives null.
            return c.moveToFirst() ? new CacheRecord(c.getString(0), c.getString(1), c.getString(2)) : null;
        } finally {
            c.close();
        }
    }

    public void save(CacheRecord record) {
        ContentValues values = new ContentValues();
        values.put("record_key", record.getKey());
        values.put("json", record.getJson());
        values.put("time", record.getTime());
        // With CONFLICT_REPLACE, saving a key that already exists swaps in the new row, so one
        // call serves for both insert and update.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
