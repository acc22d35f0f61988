/*
 * Builds a row of four equal-width tabs over a frame. Each tab holds one fragment made at creation
 * and swaps it into the frame when tapped. On a fresh start the first kind of list is shown at
 * once; after recreation the fragment manager restores whatever was showing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The user's own activity: grabs posted ("0") and joined, and second-hand posts for sale and
 * wanted, one tab each.
 */
public class DynamicActivity extends FrameActivity {

    FrameLayout container;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DynamicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        // Each tab keeps the one fragment instance made here, so tapping it again replaces the
        // frame with that same instance.
        tabs.addView(tab("我发的抢楼", MyGrabFragment.newInstance("0")));
        tabs.addView(tab("我的抢楼", MyGrabFragment.newInstance("1")));
        // The trade type constants are turned into strings for the fragment argument.
        tabs.addView(tab("我卖的", MySecondHandFragment.newInstance(ArticleBvo.SecondHand.TRADE_TYPE_SELL + "")));
        tabs.addView(tab("我要买的", MySecondHandFragment.newInstance(ArticleBvo.SecondHand.TRADE_TYPE_BUY + "")));
        body.addView(tabs);
        container = new FrameLayout(this);
        // A generated id lets the transactions in show target this frame, which comes from no
        // layout file.
        container.setId(View.generateViewId());
        // The content takes the height left under the tabs, so its list shows all the rows it can.
        body.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(body);
        if (savedInstanceState == null) {
            // A separate instance from the first tab's, showing the same list of grabs posted.
            show(MyGrabFragment.newInstance("0"));
        }
    }

    TextView tab(String label, final Fragment fragment) {
        TextView tab = new TextView(this);
        // Padding values are raw pixels, not scaled by density.
        tab.setPadding(0, 24, 0, 24);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        // Tabs share the width equally so all of them fit on the screen.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tab.setText(label);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(fragment);
            }
        });
        return tab;
    }

    void show(Fragment fragment) {
        // replace removes whatever fragment is in the frame, so only one list shows at a time.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }
}
