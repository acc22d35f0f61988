/*
 * Fragment listing a column's grab articles. onCreateView builds a hidden network panel over a
 * load-more list and wires the adapter, binder and load callbacks. onActivityCreated starts the
 * first load through DiscountRequest. Rows waiting to start are counted down by CountdownTimers in
 * countdownMap, and one handler loop ticks them each second. Subscriptions wait in pendingArticles
 * until the login screen returns signed in.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.DiscountRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The list of grab (flash sale) articles of a column: each row counts down to its start, and a
 * row not started yet can be subscribed to (a reminder).
 */
public class GrabListFragment extends Fragment {
    static final int BG_ASK = 0xff4a90e2;
    static final int BG_DOING = 0xffe8453c;

    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;
    Activity activity;
    String clipId;
    GrabListAdapter adapter;
    /**
     * Null until filled. The countdown loop treats null the same as empty and stops.
     */
    Map<String, CountdownTimer> countdownMap;
    /** Rows whose subscription waits for a login. */
    final Map<GrabViewHolder, Article> pendingArticles = new HashMap<GrabViewHolder, Article>();
    /**
     * Compared with the request code in onActivityResult. A login that returns while the user is
     * still anonymous leaves the pending rows waiting.
     */
    int loginRequestCode = 1;
    /**
     * Posts the countdown ticks on the thread that created the fragment. onDestroyView removes
     * everything still queued.
     */
    final Handler handler = new Handler();
    /**
     * Set while a tick loop is queued, so startCountdown never runs two loops at once.
     */
    boolean counting;

    class GrabViewHolder extends GenericListController.ViewHolder {
        ImageView image;
        ImageView doingIcon;
        TextView hourText;
        TextView minText;
        TextView secText;
        TextView title;
        TextView descText;
        TextView commentText;
        Button actionButton;
        Button jumpButton;
        TextView statusText;
        TextView statusDetailText;
        LinearLayout timeLayout;
        View greyImage;
        String articleId;
    }

    /** Shows the hours, minutes and seconds left until the article's grab starts. */
    class CountdownTimer {
        final LinearLayout timeLayout;
        final Article article;

        CountdownTimer(LinearLayout timeLayout, Article article) {
            this.timeLayout = timeLayout;
            this.article = article;
        }

        /** @return false once the start has come */
        boolean tick() {
            // Counts whole seconds left, never below zero. For example, 3 725 000 ms ahead gives
            // 3725 s, shown as 1 h, 2 min (3725/60 = 62, 62 % 60 = 2) and 5 s.
            long left = Math.max(0, (article.getStartTime() - System.currentTimeMillis()) / 1000);
            ((TextView) timeLayout.findViewById(R.id.hour_grab_item)).setText(String.valueOf(left / 3600));
            ((TextView) timeLayout.findViewById(R.id.min_grab_item)).setText(String.valueOf(left / 60 % 60));
            ((TextView) timeLayout.findViewById(R.id.sec_grab_item)).setText(String.valueOf(left % 60));
            // Returns false once zero is reached, so the last tick still writes 0, 0, 0 before the
            // timer is dropped.
            return left > 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModelDelegate();
        // Without an arguments bundle, clipId stays null and is passed on as null to the request.
        clipId = getArguments() == null ? null : getArguments().getString("clipId");
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout networkPanel = new LinearLayout(activity);
        // The panel and its refresh text get resource ids, so loadPage can find the panel by id
        // later.
        networkPanel.setId(R.id.lay_network_unusable);
        networkPanel.setVisibility(View.GONE);
        TextView refresh = new TextView(activity);
        refresh.setId(R.id.text_refresh);
        refresh.setText("重新加载");
        networkPanel.addView(refresh);
        root.addView(networkPanel);
        LoadMoreListView list = new LoadMoreListView(activity);
        root.addView(list);
        // The adapter takes the list and this fragment; loading and binding reach back through
        // GrabItemBinder and GrabLoadCallback.
        adapter = new GrabListAdapter(this, activity, R.layout.item_grab_list, list, null,
                new GrabItemBinder(this), new GrabLoadCallback(this));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the activity exists and requests the first page.
        loadPage("2", true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // resultCode is ignored; only the model's current login state decides whether pending rows
        // are subscribed.
        if (requestCode == loginRequestCode && !zhiyueModel.isUserAnonymous())
            doSubscribe();
    }

    @Override
    public void onDestroyView() {
        // Queued ticks are removed and counting is reset, so no tick touches a destroyed view and
        // a new view can start a fresh loop.
        handler.removeCallbacksAndMessages(null);
        counting = false;
        super.onDestroyView();
    }

    /** Loads the grab articles of the given type, from the first page when refresh is set. */
    void loadPage(String type, boolean refresh, boolean showLoading) {
        // loadPage can run before a view exists, and findViewById would then fail on the null
        // view.
        if (getView() != null)
            findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
        // showLoading is not read here; the outcome is handled by GrabLoadResultCallback.
        new DiscountRequest(zhiyueModel).loadGrabs(clipId, type, refresh, new GrabLoadResultCallback(this));
    }

    View findViewById(int id) {
        // Callers must make sure getView() is not null.
        return getView().findViewById(id);
    }

    void showErrorToast(int res) {
        ToastUtils.show(activity, res);
    }

    void showMessage(String message) {
        ToastUtils.show(activity, message);
    }

    /** A timer counts only while its article has not started. */
    boolean registerCountdown(CountdownTimer timer) {
        // Ticks once straight away, so the row shows its time at once. true means the start is
        // still ahead.
        return timer.tick();
    }

    /** Ticks every registered timer once a second; finished ones are dropped. */
    void startCountdown() {
        if (counting)
            return;
        counting = true;
        // The first tick comes one second after the call, and later ticks are reposted from the
        // run itself.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdownMap != null) {
                    // The iterator's remove drops finished timers while looping, which removing
                    // from the map directly would not allow.
                    for (Iterator<CountdownTimer> it = countdownMap.values().iterator(); it.hasNext(); )
                        if (!it.next().tick())
                            it.remove();
                }
                // The loop ends when no timers remain or the view is gone. A last
                // notifyDataSetChanged lets the adapter rebind rows whose start has come.
                if (countdownMap == null || countdownMap.isEmpty() || getView() == null) {
                    counting = false;
                    if (getView() != null && adapter != null)
                        adapter.notifyDataSetChanged();
                    return;
                }
                // Reposting the same Runnable keeps a single loop. Each delay starts after the
                // work, so ticks drift slightly past one second.
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /** Sets the reminders the user asked for. */
    void doSubscribe() {
        // Each pending article gets its own request, in HashMap order, which is unspecified.
        for (Article article : pendingArticles.values())
            new DiscountRequest(zhiyueModel).subscribeGrab(article.getId());
        // Cleared after sending, so a later login does not send them again.
        pendingArticles.clear();
        showMessage("已设置提醒");
    }
}
