/*
 * A ListView whose header row tracks a pull gesture through three states. A touch down while the
 * first visible position is 0 records its y. Each move then switches between the pull and release
 * states by distance. Lifting in the release state starts refreshing on a new thread. While
 * refreshing, touches reach the list without changing state until completeRefresh resets it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * List that refreshes when pulled down from its top: a header row tells the state, and on
 * release the refresh listener runs off the UI thread, after which the refresh ends.
 */
public class PullToRefreshListView extends ListView {

    public enum State {
        PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The work of a refresh; it runs off the UI thread. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Runs the refresh, then ends it on the UI thread. */
    static class RefreshTask implements Runnable {
        final PullToRefreshListView listView;

        RefreshTask(PullToRefreshListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            // A null listener skips the work, but the post below still runs.
            if (listView.listener != null) {
                listView.listener.onRefresh();
            }
            // This runs on the background thread, so the end of the refresh is handed to the UI
            // thread through post.
            listView.post(new RefreshRunnable(this));
        }
    }

    final TextView header;
    State state;
    OnRefreshListener listener;
    /**
     * -1 means no pull is being tracked.
     */
    float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        addHeaderView(header, null, false);
        setState(State.PULL_TO_REFRESH);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header asks for a pull again. */
    public void completeRefresh() {
        setState(State.PULL_TO_REFRESH);
    }

    void setState(State state) {
        this.state = state;
        // The case number comes from RefreshStateMap.STATE_CASES, indexed by the enum's ordinal. A
        // value outside 1 to 3 leaves the header text unchanged.
        switch (RefreshStateMap.STATE_CASES[state.ordinal()]) {
            case 1:
                header.setText(R.string.pull_list_release);
                break;
            case 2:
                header.setText(R.string.pull_list_pull);
                break;
            case 3:
                header.setText(R.string.pull_list_refreshing);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != State.REFRESHING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Tracks only when the list is at its top, so a pull from the middle of the
                    // list never refreshes.
                    downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0) {
                        // The threshold is twice the header's height: a 40 px header needs a drag
                        // of more than 80 px. A header that is not laid out yet has height 0, so
                        // any downward move counts.
                        boolean farEnough = event.getY() - downY > header.getHeight() * 2;
                        setState(farEnough ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                        new Thread(new RefreshTask(this)).start();
                    }
                    // Reset on every lift, so the next gesture starts untracked.
                    downY = -1;
                    break;
            }
        }
        // The list's own handling always runs, so it scrolls as usual during a pull.
        return super.onTouchEvent(event);
    }
}
