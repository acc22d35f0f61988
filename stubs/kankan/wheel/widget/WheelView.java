// Stand-in for android-wheel's WheelView (kankan.wheel.widget.WheelView): shows the visible items
// around the current one in a column; tapping an item makes it current.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private final List<b_2> changingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.min(currentItem, count - 1);
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setWheelBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setWheelForeground(int resId) {
        setForeground(getContext().getDrawable(resId));
    }

    /** Colours of the shadows above and below the current item: this plain column draws none. */
    public void setShadowColor(int start, int middle, int end) {
    }

    /** addChangingListener. */
    public void a(b_2 listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is wrapped when cyclic and clamped to the ends otherwise, unlike
        // android-wheel, which ignores an out-of-range index on a wheel that is not cyclic.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (b_2 listener : changingListeners) {
            listener.a(this, old, index);
        }
    }

    private void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int offset = -visibleItems / 2; count > 0 && offset <= visibleItems / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = adapter.getItem(index, null, this);
            final int target = index;
            item.setOnClickListener(v -> setCurrentItem(target));
            addView(item);
        }
    }
}
