/*
 * Turns incoming notices into popups shown one at a time. enqueue appends a notice and starts a
 * SnackPopDispatcher thread when the list was empty. That thread calls showNext, which decides off
 * the UI thread whether the head may appear in the current activity. If so, showNext posts a
 * SnackPopShowRunnable to the UI thread, and that runnable sets popWindow. The match is a bit test
 * between the screen's Priority value and the notice's show type.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.util.ArrayList;

public class SnackPopQueue {

    public static String TAG = "SnackPop";

    /**
     * The head stays in the list while it is shown. The dispatcher removes it afterwards. The list
     * is guarded by this queue's lock.
     */
    ArrayList<NotifyDataMeta> queue = new ArrayList<NotifyDataMeta>();

    PopupDialog popWindow;

    public synchronized void enqueue(NotifyDataMeta meta) {
        if (meta == null)
            return;
        queue.add(meta);
        // A size of 1 after the add means the list was empty, so no dispatcher is running.
        if (queue.size() == 1) {
            new Thread(new SnackPopDispatcher(this)).start();
        }
    }

    /**
     * 弹出下一个推送消息
     *
     * @return 是否弹出
     */
    final synchronized boolean showNext() {
        if (queue.size() == 0) {
            return false;
        }

        NotifyDataMeta notifyDataMeta = queue.get(0);
        if (notifyDataMeta == null) {
            return false;
        }

        Activity activity = HomeActivityHolder.getInstance().getCurrentActivity();
        if (activity == null)
            return false;

        if (activity.getWindow() == null)
            return false;

        if (activity.getWindow().getDecorView() == null)
            return false;

        String showType = notifyDataMeta.getShowType();
        if (StringUtils.isBlank(showType))
            return false;

        int showPriority = -1;
        // Inside FixNavActivity, the current nav controller's annotation takes precedence over the
        // activity's, and with neither the priority defaults to 2. Other activities without the
        // annotation get -1 and never show a notice.
        if (activity instanceof FixNavActivity) {
            BaseController currentController = ((FixNavActivity) activity).getNavController().getCurrentController();
            Priority priority = null;
            if (currentController == null)
                priority = activity.getClass().getAnnotation(Priority.class);
            else
                priority = currentController.getClass().getAnnotation(Priority.class);

            if (priority == null)
                showPriority = 2;
            else
                showPriority = priority.value();
        } else {
            Priority priority = activity.getClass().getAnnotation(Priority.class);
            if (priority != null)
                showPriority = priority.value();
        }

        if (showPriority < 0)
            return false;
        // Example: a screen with priority 2 and show type "article" (4) gives 2 & 4 = 0, so no
        // popup appears. "all" (63) matches any priority with one of its low six bits set.
        if ((showPriority & getShowTypeFlag(showType)) == 0)
            return false;

        SnackPopShowRunnable showRunnable = new SnackPopShowRunnable(this, activity, notifyDataMeta);
        activity.runOnUiThread(showRunnable);

        return true;
    }

    /**
     * Blank or unknown types map to 0 and so never show. Each named type has one bit, and "all" is
     * all six bits together.
     */
    public static int getShowTypeFlag(String showType) {
        if (StringUtils.isBlank(showType))
            return 0;

        switch (showType) {
            case "home":
                return 1;
            case "clip":
                return 2;
            case "article":
                return 4;
            case "chat":
                return 8;
            case "me":
                return 16;
            case "profile":
                return 32;
            case "all":
                return 63;
            default:
                return 0;
        }
    }
}
