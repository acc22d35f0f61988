/*
 * Records which push messages have arrived, with one row per message key and its arrival time
 * stored as a number. findByKey shows whether a key was already seen, insert records a key, and
 * deleteBefore removes rows by time.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.PushRecord;

/**
 * Push messages already received, with the time they arrived.
 */
public class PushRecordDao extends SQLiteOpenHelper {
    static final String TABLE = "push_record";

    public PushRecordDao(Context context) {
        super(context, "push_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_key TEXT PRIMARY KEY, time_stamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public PushRecord findByKey(String key) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"msg_key", "time_stamp"},
                "msg_key = ?", new String[] {key}, null, null, null);
        try {
            // time_stamp is read with getLong, which matches the INTEGER column it was written
            // into.
            return c.moveToFirst() ? new PushRecord(c.getString(0), c.getLong(1)) : null;
        } finally {
            c.close();
        }
    }

    public void deleteBefore(long timeStamp) {
        // The bound is inclusive: with timeStamp 1000, rows stamped 1000 or earlier are removed
        // and a row stamped 1001 stays.
        getWritableDatabase().delete(TABLE, "time_stamp <= ?", new String[] {String.valueOf(timeStamp)});
    }

    public void insert(PushRecord record) {
        ContentValues values = new ContentValues();
        values.put("msg_key", record.getKey());
        values.put("time_stamp", record.getTimeStamp());
        // Receiving the same key again replaces its row, which moves its time_stamp to the new
        // value.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
