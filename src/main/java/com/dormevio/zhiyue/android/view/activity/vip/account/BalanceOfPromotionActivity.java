/*
 * Builds a vertical page in code: a back button, the coin text, buttons for the daily report and
 * the release records, and a list of links. Once the views exist, it asks the model delegate for
 * the advert entry, and BalanceResponseCallback receives the result along with this activity.
 * coinText and linkAdapter are package-visible fields, so code holding the activity can reach
 * them. The link adapter flattens a list of maps into one row per key and keeps each key beside
 * its map, so a tap hands both to BalanceLinkClickListener.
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
 * Promotion balance: the coins the user has and the links the server lists beside them, with
 * the daily report and the release records one tap away.
 */
public class BalanceOfPromotionActivity extends FrameActivity {

    /**
     * Has no text until something sets it after the request returns.
     */
    TextView coinText;
    BalancePromotionLinkAdapter linkAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceOfPromotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(button("返回", new BalanceOfPromotionFinishListener(this)));
        coinText = new TextView(this);
        coinText.setPadding(32, 32, 32, 32);
        body.addView(coinText);
        body.addView(button("日报表", new DailyListClickListener(this)));
        body.addView(button("推广记录", new PromotionReleaseClickListener(this)));
        ListView linkList = new ListView(this);
        linkAdapter = new BalancePromotionLinkAdapter();
        linkList.setAdapter(linkAdapter);
        body.addView(linkList);
        setContentView(body);
        // Requested last, after coinText and linkAdapter exist, because the callback is given this
        // activity.
        ZhiyueApplication.getInstance().getModelDelegate().advertEntry(this, new BalanceResponseCallback(this));
    }

    /**
     * Shared builder for the page's action buttons: it sets the text and the click listener.
     */
    Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * One row per key of the link maps; a row opens the link under its key.
     */
    class BalancePromotionLinkAdapter extends BaseAdapter {
        /**
         * Lets listeners created with this adapter reach the owning activity.
         */
        final BalanceOfPromotionActivity promotionActivity = BalanceOfPromotionActivity.this;
        /**
         * maps and keys are parallel lists: index i holds a key and the map it was read from, so a
         * map appears once per key it has.
         */
        final List<Map> maps = new ArrayList<Map>();
        final List<String> keys = new ArrayList<String>();

        /** Each entry of urls is a map of link names to links. */
        void setUrls(List<?> urls) {
            maps.clear();
            keys.clear();
            for (Object entry : urls) {
                Map map = (Map) entry;
                for (Object key : map.keySet()) {
                    maps.add(map);
                    keys.add(String.valueOf(key));
                }
            }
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
            // Reuses a recycled TextView when one is given. The click listener is replaced on
            // every bind, so a reused row opens the link for its new position.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setText(keys.get(position));
            row.setOnClickListener(new BalanceLinkClickListener(this, maps.get(position), keys.get(position)));
            return row;
        }
    }
}
