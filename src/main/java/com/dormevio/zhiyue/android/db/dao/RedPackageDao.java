/*
 * Stores the red packets the user has seen in one SQLite table keyed by packet id, along with
 * target id, status and time. query reads one packet back, insert writes one and replaces an
 * earlier row with the same key, and update rewrites an existing row. Both writers build their
 * values through the same helper, so the two always write the same four columns.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.RedPackage;

/**
 * Red packets the user has seen, with their state.
 */
public class RedPackageDao extends SQLiteOpenHelper {
    static final String TABLE = "red_package";

    public RedPackageDao(Context context) {
        super(context, "red_package.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (package_key TEXT PRIMARY KEY, target_id TEXT, status TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RedPackage query(String key) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"package_key", "target_id", "status", "time"},
                "package_key = ?", new String[] {key}, null, null, null);
        try {
            // Columns come back in the order requested, which is the order of the RedPackage
            // constructor's parameters; no row gives null.
            return c.moveToFirst() ? new RedPackage(c.getString(0), c.getString(1), c.getString(2), c.getString(3))
                    : null;
        } finally {
            c.close();
        }
    }

    public void insert(RedPackage redPackage) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(redPackage), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(RedPackage redPackage) {
        // update changes only a row that already exists; for an unseen key it writes nothing, so
        // the packet has to be inserted first.
        getWritableDatabase().update(TABLE, values(redPackage), "package_key = ?",
                new String[] {redPackage.getKey()});
    }

    /**
     * package_key is included as well, so update rewrites the key with its own value.
     */
    private static ContentValues values(RedPackage redPackage) {
        ContentValues values = new ContentValues();
        values.put("package_key", redPackage.getKey());
        values.put("target_id", redPackage.getTargetId());
        values.put("status", redPackage.status);
        values.put("time", redPackage.getTime());
        return values;
    }
}
