/*
 * Keeps one user's post drafts in a SQLite file of its own, with one row per clip id holding the
 * upload status and the whole SavedDraft as JSON. save serializes the draft and replaces the
 * clip's row. load parses the JSON and then overwrites its status with the column's value, so
 * updateStatus can change the status without rewriting the JSON. has tests whether a row exists
 * and delete removes it.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.db.entity.SavedDraft;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * One user's saved post drafts, by clip id: the draft (as JSON) and its upload status.
 */
public class DraftStore extends SQLiteOpenHelper {
    static final String TABLE = "saved_draft";

    public DraftStore(Context context, String userId) {
        // The file name includes the user id: user "42" gets draft_42.db, so different users'
        // drafts never share a table.
        super(context, "draft_" + userId + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (clip_id TEXT PRIMARY KEY, status INTEGER, draft TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean has(String clipId) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"clip_id"}, "clip_id = ?",
                new String[] {clipId}, null, null, null);
        try {
            // clip_id is the primary key, so at most one row matches; true means a draft exists.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Stores the draft under its clip id, replacing an earlier one.
     */
    public void save(SavedDraft draft) {
        ContentValues values = new ContentValues();
        values.put("clip_id", draft.clipId);
        // Status gets its own column so updateStatus can change it alone, without parsing or
        // rewriting the JSON.
        values.put("status", draft.status);
        try {
            values.put("draft", JsonSerializer.toJson(draft));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An existing row for the same clip id is replaced whole.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The draft saved under the clip id, with its current status; null when there is none.
     */
    public SavedDraft load(String clipId) {
        Cursor c = getReadableDatabase().query(TABLE, new String[] {"draft", "status"}, "clip_id = ?",
                new String[] {clipId}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            SavedDraft draft = JsonUtils.fromJson(c.getString(0), SavedDraft.class);
            // The column's value overrides the status stored in the JSON, because updateStatus
            // changes only the column.
            draft.status = c.getString(1);
            return draft;
        } catch (ApiRequestException e) {
            return null;
        } finally {
            c.close();
        }
    }

    public void updateStatus(int status, String clipId) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Only the status column changes; if no row has this clip id, nothing is written.
        getWritableDatabase().update(TABLE, values, "clip_id = ?", new String[] {clipId});
    }

    public void delete(String clipId) {
        getWritableDatabase().delete(TABLE, "clip_id = ?", new String[] {clipId});
    }
}
