/*
 * Shows the first page of the user's red packets of one type in a plain one-line list. The type is
 * taken from the intent and sent as a string with offset 0 and PAGE_SIZE, and the items are added
 * as they come.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's red packets of one type, first page.
 */
public class MyRedPackageListActivity extends FrameActivity {

    /**
     * Number of records asked for in the single request this screen makes.
     */
    static final int PAGE_SIZE = 20;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyRedPackageListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // Each row shows the item's toString in the platform one-line layout.
        final ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setContentView(listView);
        // Offset 0 with PAGE_SIZE asks for the first 20 records; the type travels as a decimal
        // string, "0" if the extra is missing.
        ZhiyueApplication.getInstance().getModelDelegate().redPacketList(this, 0, PAGE_SIZE,
                String.valueOf(getIntent().getIntExtra("type", 0)), new com.okhttplib.a.e<VoRedPackage>() {
                    @Override
                    public void onSuccess(VoRedPackage data) {
                        // A null response or a null item list leaves the list empty.
                        if (data != null && data.getItems() != null) {
                            adapter.addAll(data.getItems());
                        }
                    }
                });
    }
}
