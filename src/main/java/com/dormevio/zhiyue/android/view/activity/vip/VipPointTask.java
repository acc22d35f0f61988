/*
 * Background task that finds the score rule matching a PointType and toasts the points it awards
 * on the main thread. The rules come from the model's ScoreRulesManager. When none are cached, the
 * task fetches them and reads the cache again. Any failure gives null. Nothing is shown for a null
 * rule, for a score of zero or less, or when the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Tells the user how many score points an action earned, by the app's score rules.
 */
public class VipPointTask extends AsyncTask<Void, Void, ScoreRuleItem> {

    /** Scored actions; the name in lower case is the rule type the server uses. */
    public enum PointType {
        POST
    }

    final Activity activity;
    final PointType type;
    final String itemId;

    public VipPointTask(Activity activity, PointType type, String itemId) {
        this.activity = activity;
        this.type = type;
        this.itemId = itemId;
    }

    @Override
    protected ScoreRuleItem doInBackground(Void... params) {
        try {
            ScoreRulesManager manager = ZhiyueApplication.getInstance().getModel().getScoreRulesManager();
            ScoreRules rules = manager.getScoreRules();
            // The fetch happens only when nothing is cached, and it runs on this worker thread, so
            // it may block without stalling the UI.
            if (rules == null) {
                manager.fetchScoreRules();
                rules = manager.getScoreRules();
            }
            if (rules != null && rules.getItems() != null) {
                for (ScoreRuleItem item : rules.getItems()) {
                    // Compares the enum name without regard to case, so POST matches a rule type
                    // "post". The first matching rule wins.
                    if (type.name().equalsIgnoreCase(item.getType())) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            // No rule known: nothing is shown.
        }
        return null;
    }

    @Override
    protected void onPostExecute(ScoreRuleItem item) {
        // isFinishing keeps the toast off an activity that started closing while the lookup ran.
        if (item != null && item.getScore() > 0 && !activity.isFinishing()) {
            ToastUtils.show(activity, "积分+" + item.getScore());
        }
    }
}
