/*
 * Loads the product clips in the background and lists their names. A tap sends an apply request
 * for the intent's productId and the tapped clip's id. The clips field and the adapter are filled
 * from the same list in the same order, so a row position indexes straight into clips. A
 * successful request closes the screen; a failed one leaves it open for another try.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.OrderProductManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a merchant ask for a product to be shown in one of the app's product clips.
 */
public class ShopProductApplyClipActivity extends FrameActivity {

    /**
     * Empty until the load finishes, so no row exists to tap before then; it is replaced wholesale
     * by the loaded list.
     */
    List<ClipMeta> clips = new ArrayList<ClipMeta>();

    public static void start(Activity activity, String productId, OrderItemMeta shop, int type, boolean groupBuy) {
        Intent intent = new Intent(activity, ShopProductApplyClipActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    /**
     * Looked up afresh on each call rather than cached.
     */
    OrderProductManager manager() {
        return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderManagers().getOrderProductManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the clip index because onPostExecute adds the names in list
                // order; for example, the third row is clips.get(2).
                apply(clips.get(position));
            }
        });
        setContentView(listView);
        new AsyncTask<Void, Void, List<ClipMeta>>() {
            @Override
            protected List<ClipMeta> doInBackground(Void... params) {
                try {
                    return manager().loadProductClips();
                } catch (Exception e) {
                    // A failed load gives null, which leaves the list empty with no message.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<ClipMeta> result) {
                if (result != null) {
                    clips = result;
                    for (ClipMeta clip : result) {
                        adapter.add(clip.getName());
                    }
                }
            }
        }.execute();
    }

    /**
     * Each tap starts its own request, so several taps can have requests in flight at once.
     */
    void apply(final ClipMeta clip) {
        final String productId = getIntent().getStringExtra("productId");
        new AsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return manager().productApplyClip(productId, clip.getId());
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                // Only code 0 counts as success, and that path also finishes the activity; a
                // failure keeps the list open so that another clip can be picked.
                if (message != null && message.getCode() == 0) {
                    showShortToastRes(R.string.action_success);
                    finish();
                } else {
                    showShortToastRes(R.string.action_fail);
                }
            }
        }.execute();
    }
}
