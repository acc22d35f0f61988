/*
 * Inflates and binds a one-line dynamic header for a feed row: a comma-joined list of names, an
 * action text and an optional close icon. bindDynamic fills the texts and sizes the name view so
 * it fits beside the action. bindCloseButton wires the close icon only when the row view carries a
 * feed listener. Both return the holder, so calls can be chained before getView.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedDynamicBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

import java.util.List;

/**
 * 动态布局
 *
 */
public class DynamicFeedViewHolder {

    /**
     * Root of the inflated layout; the three child views below are looked up once in the
     * constructor.
     */
    View root;
    Activity activity;

    TextView nameView;
    TextView actionView;
    ImageView closeView;

    public DynamicFeedViewHolder(Activity activity) {
        this.activity = activity;
        root = activity.getLayoutInflater().inflate(R.layout.feed_dynamic_view, null);
        nameView = (TextView) root.findViewById(R.id.tv_fdv_name);
        actionView = (TextView) root.findViewById(R.id.tv_fdv_action);
        closeView = (ImageView) root.findViewById(R.id.iv_fdv_close);
    }

    public DynamicFeedViewHolder bindDynamic(MixFeedDynamicBvo mixFeedDynamic) {
        // A null dynamic hides the whole row, and the text views keep whatever they showed before.
        if (mixFeedDynamic == null) {
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);

            // 组合name.
            String nameStr = "";
            List<String> names = mixFeedDynamic.getName();
            if (names != null && names.size() > 0) {
                // Blank entries are skipped and commas go only between kept names, so ["a", " ",
                // "b"] gives "a,b".
                for (String name : mixFeedDynamic.getName()) {
                    if (StringUtils.isNotBlank(name)) {
                        if (StringUtils.isNotBlank(nameStr)) {
                            nameStr += ",";
                        }
                        nameStr += name;
                    }
                }
            }

            String actionStr = "";
            // The count prefix and the separating space appear only when there are names, and the
            // count prefix also needs a count above zero. For example, names with count 3 give the
            // formatted count, a space, then the action.
            if (StringUtils.isNotBlank(nameStr)) {
                if (mixFeedDynamic.getCount() > 0) {
                    actionStr = String.format(activity.getString(R.string.dynamic_user_count),
                            mixFeedDynamic.getCount() + "");
                }
                actionStr += " ";
            }
            actionStr += mixFeedDynamic.getAction();
            actionView.setText(actionStr);

            // The action is measured unconstrained after its text is set, so the name view can
            // take the rest of the width. That rest is the screen width minus 51dp minus the
            // action width: 1080px at density 3 with a 300px action leaves 1080 - 153 - 300 =
            // 627px.
            actionView.measure(0, 0);
            int actionWidth = actionView.getMeasuredWidth();
            DisplayMetrics metrics = ZhiyueApplication.getInstance()
                    .getDisplayMetrics();
            int maxWidth = (int) (metrics.widthPixels - 51 * metrics.density - actionWidth);

            nameView.setMaxWidth(maxWidth);

            nameView.setText(nameStr);
        }

        return this;
    }

    public DynamicFeedViewHolder bindCloseButton(View convertView, MixFeedItemBvo item) {
        // The listener is looked up on the row's view; without one the close icon is hidden, so it
        // cannot be tapped.
        final FeedItemActionHelper.FeedItemListener callback = FeedItemActionHelper
                .getItemListener(convertView);
        if (callback != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new DynamicFeedCloseListener(this,  callback, item));
        } else {
            closeView.setVisibility(View.GONE);
        }

        return this;
    }

    public View getView() {
        return root;
    }
}
