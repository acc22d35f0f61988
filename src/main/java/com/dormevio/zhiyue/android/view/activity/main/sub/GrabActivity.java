/*
 * Screen that hosts a GrabListFragment for one column. start passes the column id, title and
 * red-packet flag as intent extras, and onCreate sets the title and hands the column id to the
 * fragment through its arguments.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The grab (flash sale) screen of a column: its title over the grab list. redPacket marks the
 * screen opened to hand out red packets.
 */
public class GrabActivity extends ZhiyueActivity {

    public static void start(Activity activity, String clipId, String title, boolean redPacket) {
        Intent intent = new Intent(activity, GrabActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("title", title);
        intent.putExtra("redPacket", redPacket);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // An explicit title wins. Without one, the red-packet flag picks between the two fixed
        // titles.
        setTitle(title != null ? title : getIntent().getBooleanExtra("redPacket", false) ? "发红包" : "抢购");
        // On re-creation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start keeps a single list.
        if (savedInstanceState == null) {
            GrabListFragment fragment = new GrabListFragment();
            Bundle args = new Bundle();
            args.putString("clipId", getIntent().getStringExtra("clipId"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
