// Stand-in for jfeinstein10's SlidingMenu (old package com.slidingmenu.lib): a menu behind the
// activity's content that a sideways swipe or toggle() opens.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    /** Width of the edge that opens the menu in TOUCHMODE_MARGIN, dp. */
    private static final int MARGIN_DP = 48;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    private final List<View> ignoredViews = new ArrayList<>();
    private final int touchSlop;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_MARGIN;
    private int behindOffset;
    private View menu;
    private View content;
    private boolean showing;
    private float downX;
    private float downY;
    private boolean tracking;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Empty here; the library draws a shadow of this width along the content's edge.
     */
    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * Ignored here; the library fades the menu by this degree while it slides.
     */
    public void setFadeDegree(float degree) {
    }

    /** Moves the activity's content into this view (SLIDING_CONTENT is the way supported). */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, so SLIDING_WINDOW moves only the content too, while the library
        // then slides the whole decor view, title bar included.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        content = parent.getChildAt(0);
        if (content != null) {
            parent.removeView(content);
            addView(content);
        }
        parent.addView(this);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(showing ? VISIBLE : GONE);
        addView(menu, 0);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    /** isMenuShowing(). */
    public boolean ayV() {
        return showing;
    }

    public void toggle() {
        show(!showing);
    }

    private void show(boolean open) {
        showing = open;
        if (menu != null) {
            menu.setVisibility(open ? VISIBLE : GONE);
        }
        if (content != null) {
            // Jumps at once, where the library's toggle() scrolls the content with an animation.
            int shift = open ? getWidth() - behindOffset : 0;
            content.setTranslationX(mode == RIGHT ? -shift : shift);
        }
        // Both listeners fire together at once; in the library onOpened comes only when the
        // opening has finished.
        if (open && openListener != null) {
            openListener.onOpen();
        }
        if (open && openedListener != null) {
            openedListener.onOpened();
        }
    }

    /**
     * The menu is as wide as this view less the behind offset, on the side of the mode, as the
     * library lays it out.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getLayoutParams();
            params.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
            params.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            tracking = !showing && touchAllowed(event);
        } else if (tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = (mode == RIGHT ? downX - event.getX() : event.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                tracking = false;
                show(true);
                return true;
            }
        }
        return false;
    }

    private boolean touchAllowed(MotionEvent event) {
        if (touchMode == TOUCHMODE_NONE) {
            return false;
        }
        int[] location = new int[2];
        for (View view : ignoredViews) {
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (event.getRawX() >= location[0] && event.getRawX() < location[0] + view.getWidth()
                    && event.getRawY() >= location[1] && event.getRawY() < location[1] + view.getHeight()) {
                return false;
            }
        }
        if (touchMode == TOUCHMODE_MARGIN) {
            float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
            return mode == RIGHT ? event.getX() >= getWidth() - margin : event.getX() <= margin;
        }
        return true;
    }
}
