/*
 * Builds a new list of PickerItems in a fixed order: WeChat, Moments, QQ, then more. The names
 * come from string resources read through the given context, so they follow its locale.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the app shares to: WeChat friends, Moments, QQ and the system share sheet.
 */
public class ShareChannelProvider {

    final Context context;

    public ShareChannelProvider(Context context) {
        this.context = context;
    }

    public List<PickerItem> getChannels() {
        List<PickerItem> items = new ArrayList<PickerItem>();
        items.add(new PickerItem(PickerItem.WECHAT, context.getString(R.string.share_wechat)));
        items.add(new PickerItem(PickerItem.MOMENTS, context.getString(R.string.share_moments)));
        items.add(new PickerItem(PickerItem.QQ, context.getString(R.string.share_qq)));
        items.add(new PickerItem(PickerItem.MORE, context.getString(R.string.share_more)));
        return items;
    }

    /** The channels for a grid whose columns are columnWidthDip wide. */
    public static List<PickerItem> getShareItems(Activity activity, int columnWidthDip) {
        // Each call builds a new provider and a new list, so callers may change the result freely.
        return new ShareChannelProvider(activity).getChannels();
    }
}
