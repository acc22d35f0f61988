/*
 * Background reader of the phone's contacts. It queries the phone-number rows for display name and
 * number, turns each row into a map with "name" and "phone", and wraps the list under "contacts".
 * That map is then serialized to JSON and parsed into LocalContactMeta, which becomes the task's
 * result for the callback.
 */
package com.dormevio.zhiyue.android.view.async;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts (name and number) in the background; the callback gets them as a
 * LocalContactMeta, or an exception when contacts may not be read.
 */
public class AsyncLoader {

    final Context context;

    public AsyncLoader(Context context) {
        this.context = context;
    }

    public void execute(AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<LocalContactMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
                // Only the name and number columns are asked for, in that order, with no selection
                // and no sort order, so every phone row is read.
                Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // A null cursor skips the loop, giving a result with an empty contacts list.
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            Map<String, String> contact = new HashMap<String, String>();
                            // Indexes 0 and 1 follow the projection order above; a contact with
                            // two numbers yields two entries with the same name.
                            contact.put("name", cursor.getString(0));
                            contact.put("phone", cursor.getString(1));
                            contacts.add(contact);
                        }
                    } finally {
                        // In finally, so the cursor is closed even if reading a row throws.
                        cursor.close();
                    }
                }
                Map<String, Object> json = new HashMap<String, Object>();
                json.put("contacts", contacts);
                // The round trip through JSON maps the keys "contacts", "name" and "phone" onto
                // the fields of LocalContactMeta.
                result.result = JsonUtils.fromJson(JsonSerializer.toJson(json), LocalContactMeta.class);
            }
        }.setCallback(callback).execute();
    }
}
