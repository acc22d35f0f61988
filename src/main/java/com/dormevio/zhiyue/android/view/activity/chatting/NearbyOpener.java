/*
 * Starts NearbyActivity with the kind's title and type as intent extras, under the keys that
 * activity defines.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

/**
 * Opens the list of nearby users of a kind, under the kind's title.
 */
public class NearbyOpener {

    public static void open(Context context, DiscoverType type) {
        // type must not be null, since its title and type are read before the intent is sent.
        context.startActivity(new Intent(context, NearbyActivity.class).putExtra(NearbyActivity.TITLE, type.getTitle())
                .putExtra(NearbyActivity.TYPE, type.getType()));
    }
}
