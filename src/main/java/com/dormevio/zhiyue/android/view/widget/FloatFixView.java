/*
 * Shows a draggable floating icon that loads a remote image, opens a clip link when tapped, and
 * can draw a small blinking red dot in its upper-right corner. bindImage loads the image, shows
 * the view and installs the touch listener. attachTo places the icon on the right side of a
 * RelativeLayout or FrameLayout parent. onDraw draws the dot from badgeVisible and alpha, while
 * setBln starts a background BlinkTask and onDetachedFromWindow clears running and drops that
 * thread. The view is shown or hidden only through hide and show, because the overridden
 * setVisibility only updates the dot.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

public class FloatFixView extends DragGifImageView {
    boolean running = true;
    /**
     * Opacity factor for the dot, which onDraw applies as 255 * alpha, so 1 gives full 255 and 0.5
     * gives 127.
     */
    float alpha = (float) 1;
    int t = 0;
    private String clipId;
    private Thread blinkThread;
    /**
     * Time of the last accepted tap in milliseconds, which openClipLink uses to ignore taps less
     * than 500 ms apart.
     */
    public long lastClickTime = 0L;
    boolean badgeVisible;
    private boolean showTip;
    public FloatFixView(Context context) {
        this(context, null);
    }

    public FloatFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatFixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
    }

    /**
     * Sets whether the dot is drawn and starts the blink thread on the first call. Later calls
     * reuse that thread until onDetachedFromWindow drops the reference.
     */
    public void setBln(boolean bln) {
        badgeVisible = bln;
        if(blinkThread == null) {
            blinkThread = new Thread(new BlinkTask(this));
            blinkThread.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(badgeVisible) {
            int width = getWidth();
            int height = getHeight();

            Paint paint = new Paint();
            paint.setColor(0xFFE74C3C);
            paint.setAlpha((int) (255 * alpha));
            RectF r = new RectF();
            int size = DisplayUtils.dp2px(getContext(), 8);
            int margin = DisplayUtils.dp2px(getContext(), 4);

            // Example at density 2: size is 16 px and margin is 8 px, so for a 120 px wide view
            // the oval is (96, 8, 112, 24), a 16 px dot inset 8 px from the top and right edges.
            r.set(width - size - margin, margin, width - margin, size + margin);
            canvas.drawOval(r, paint);
        }
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void bindImage(String imageURL, String itemId, String metaId) {
        if (TextUtils.isEmpty(imageURL)) {
            hide();
        } else {
            // Requests the image at 60 dp square, the same size attachTo gives the view.
            final String url = ApiConfig.getSizedImageUrl(imageURL, DisplayUtils.dp2px(getContext(), 60), DisplayUtils.dp2px(getContext(), 60));

            // The view's context must be an Activity. While that activity is finishing the image
            // load is skipped, but the view is still shown and given its touch listener.
            Activity activity = (Activity) getContext();
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(url).into(this);
            }
            show();
            setOnTouchListener(new FloatClickListener(this, itemId, metaId));
        }
    }

    public void openClipLink(String clipLink, String clipMetaId) {
        // A tap within 500 ms of the last accepted one does nothing and does not move
        // lastClickTime. For example, after an accepted tap at 1000 ms, a tap at 1300 is ignored
        // and one at 1600 is accepted.
        if((System.currentTimeMillis() - lastClickTime) >= 500) {
            if (!TextUtils.isEmpty(clipLink)) {
                StatisticalUtil.runDetailTask(ArticleParams.create(ArticleParams.EventType.FLOAT_FIX_ICON, clipMetaId, 0, ArticleParams.EventSource.UNKNOW));
                new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.RESULT_OK, clipId, clipLink, ActionTracker.ClickType.NULL, clipMetaId, "");
                LinkHandler.openLinkDefault((Activity) getContext(), new LinkBvo(clipLink, clipMetaId));
            }
            // Recorded even when the link is empty, so a tap on an empty link still starts a new
            // 500 ms window.
            lastClickTime = System.currentTimeMillis();
        }
    }

    public void attachTo(View view) {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        // For a parent that is neither a RelativeLayout nor a FrameLayout, nothing is added.
        if(view instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DisplayUtils.dp2px(getContext(),60);
            layoutParams.height = DisplayUtils.dp2px(getContext(),60);
            // Places the icon 160 dp above the vertical middle of the screen. For example, a 1920
            // px screen at density 3 gives 960 - 480 = 480 px.
            layoutParams.topMargin = screenHeight /2 - DisplayUtils.dp2px(getContext(), 160);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            ((RelativeLayout)view).addView(this, layoutParams);
        } else if(view instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = DisplayUtils.dp2px(getContext(),60);
            layoutParams.height = DisplayUtils.dp2px(getContext(),60);
            layoutParams.topMargin = screenHeight /2 - DisplayUtils.dp2px(getContext(), 160);
            layoutParams.gravity = Gravity.RIGHT;
            ((FrameLayout)view).addView(this, layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only clears running and the thread reference; the thread is not interrupted or joined
        // here.
        if(blinkThread != null) {
            running = false;
            blinkThread = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        // Does not call super, so the view's own visibility is unchanged. The dot is shown only
        // when VISIBLE is requested and showTip is already true, so setShowTip must be called
        // first.
        setBln(visibility == View.VISIBLE && showTip);
    }

    public void hide() {
        super.setVisibility(View.GONE);
    }

    public void show() {
        super.setVisibility(View.VISIBLE);
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
