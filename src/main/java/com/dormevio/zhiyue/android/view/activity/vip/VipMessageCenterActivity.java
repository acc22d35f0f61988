/*
 * Builds a screen of three message lists and hands them, with the progress bar, to a
 * MessageTabController that loads and switches them. onCreate creates the controller with the
 * signed-in user's id and the list views, wires each tab view to a type string, and then selects
 * "-1" so the all-messages tab is shown first. A tab click passes only its type string to the
 * controller. onDestroy releases the controller after the activity's own teardown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Message centre of the signed-in user: all messages, type 3 and type 10, one tab each.
 */
public class VipMessageCenterActivity extends FrameActivity {

    /**
     * Created in onCreate and released in onDestroy, so it is null before onCreate runs.
     */
    MessageTabController tabController;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class));
    }

    /**
     * Same screen, but the caller gets onActivityResult with requestCode when this screen closes.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipMessageCenterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center);
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        // The user id is read once here, so the controller is tied to whoever is signed in when
        // the screen opens. The four null arguments are slots this screen does not fill.
        tabController = new MessageTabController(app, this, app.getModelDelegate().getUserId(),
                (LoadMoreListView) findViewById(R.id.vmc_list_all),
                (LoadMoreListView) findViewById(R.id.vmc_list_three),
                (LoadMoreListView) findViewById(R.id.vmc_list_ten), null,
                (ProgressBar) findViewById(R.id.vmc_progress), null, null, null);
        bindTab(R.id.vmc_tab_all, "-1");
        bindTab(R.id.vmc_tab_three, "3");
        bindTab(R.id.vmc_tab_ten, "10");
        // Runs after all tabs are bound, so the first selection follows the same path as a later
        // tab click.
        tabController.selectType("-1");
    }

    /**
     * type is final so the anonymous listener can capture it. Each tab's click hands its own type
     * string to selectType.
     */
    void bindTab(int tabId, final String type) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabController.selectType(type);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabController.destroy();
    }
}
