/*
 * Builds a back button above a list and asks myAdvert for the user's releases, and
 * RedPacketCallback receives the result along with this activity. The adapter flattens the records
 * into one row per key and keeps the owning map beside each key, so ReleaseLinkClickListener gets
 * both on a tap. mList and releaseAdapter are package-visible for code that holds this activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's promotion releases: each record is a map of link names to links.
 */
public class BalanceOfPromotionRelaseActivity extends FrameActivity {

    /**
     * Not assigned anywhere in this class.
     */
    List<Map> mList;
    ReleasePromotionLinkAdapter releaseAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionRelaseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new ReleaseFinishClickListener(this));
        body.addView(back);
        ListView list = new ListView(this);
        releaseAdapter = new ReleasePromotionLinkAdapter();
        list.setAdapter(releaseAdapter);
        body.addView(list);
        setContentView(body);
        // Requested after the adapter exists, because the callback is given this activity.
        ZhiyueApplication.getInstance().getModelDelegate().myAdvert(this, new RedPacketCallback(this));
    }

    /**
     * One row per key of each record; a row opens the link under its key.
     */
    class ReleasePromotionLinkAdapter extends BaseAdapter {
        final BalanceOfPromotionRelaseActivity releaseActivity = BalanceOfPromotionRelaseActivity.this;
        /**
         * Parallel lists: keys.get(i) was read from maps.get(i).
         */
        final List<Map> maps = new ArrayList<Map>();
        final List<String> keys = new ArrayList<String>();

        /**
         * A null list just clears the rows. For example, records {a:x} and {b:y, c:z} give three
         * rows a, b, c, with the second record shared by rows b and c. This method notifies the
         * list itself.
         */
        void setData(List<Map> records) {
            maps.clear();
            keys.clear();
            if (records != null) {
                for (Map map : records) {
                    for (Object key : map.keySet()) {
                        maps.add(map);
                        keys.add(String.valueOf(key));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setText(keys.get(position));
            // The listener takes the key before the map, the reverse of BalanceLinkClickListener's
            // order. It is rebound on every call, so recycled rows follow their new position.
            row.setOnClickListener(new ReleaseLinkClickListener(this, keys.get(position), maps.get(position)));
            return row;
        }
    }
}
