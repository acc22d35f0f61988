/*
 * setup turns the first maxItems column metas into equally wide text tabs in the footer. It
 * records each tab in the column provider, keyed by column type, and in this controller's view and
 * item maps, keyed by tab type. select and deselect then work by tab type: they move currentItem
 * and flip the tab view's activated and selected states, and leave views alone for a type with no
 * tab. The select and open handlers are only held here, for the tab click listeners that setup
 * attaches.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

/**
 * The fixed navigation bar at the foot of the main screen: one tab per fixed column. Tapping a tab
 * asks the ClipSelectHandler to switch; the selection moves once the switch is done.
 */
public class ClipNavController {

    /** A tab of the bar: its screen type and title. */
    public static class ClipItem {
        /**
         * Tab screen type, after toTabType; for tabs built by setup this is the key in tabViews
         * and tabItems.
         */
        public int type;
        public String title;

        public ClipItem() {
        }

        public ClipItem(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** Maps column types to tabs and keeps the tab built for each column type. */
    public static abstract class ColumnProvider {
        /**
         * Keyed by the raw column type, not the tab type.
         */
        final SparseArray<ClipItem> items = new SparseArray<>();

        /** The tab screen type a column of this type opens. */
        protected int toTabType(int columnType) {
            // Column 6 opens tab type 3 and column 39 opens 13; every other type maps to itself,
            // so 20 stays 20.
            switch (columnType) {
                case 6:
                    return 3;
                case 39:
                    return 13;
                default:
                    return columnType;
            }
        }

        protected abstract String toTitle(ClipMeta clip);

        ClipItem add(ClipMeta clip) {
            ClipItem item = new ClipItem(toTabType(clip.getColumnType()), toTitle(clip));
            // A later clip of the same column type replaces the earlier item.
            items.put(clip.getColumnType(), item);
            return item;
        }

        public ClipItem getItem(int columnType) {
            ClipItem item = items.get(columnType);
            // An unknown column type gets a throwaway item with the mapped type and no title; it
            // is not stored.
            return item != null ? item : new ClipItem(toTabType(columnType), null);
        }
    }

    public interface ClipSelectHandler {
        void onClipSelected(int clipType, ClipItem item, ClipMeta clip, SwitchDoneListener callback);

        void onClose();
    }

    public interface ClipOpenHandler {
        void onClipOpen(ClipMeta clip);
    }

    public interface SwitchDoneListener {
        void onSwitchComplete();
    }

    /** The view of one tab. */
    public class ClipHolder {
        final ClipNavController controller = ClipNavController.this;
        final View view;

        public ClipHolder(View view) {
            this.view = view;
        }
    }

    /** Look of selected and unselected tabs. */
    class HolderState {
        void select(ClipHolder holder) {
            // The selected state is the only look change here; activateItem sets the activated
            // state separately.
            holder.view.setSelected(true);
        }

        void unselect(ClipHolder holder) {
            holder.view.setSelected(false);
        }
    }

    final Context context;
    final ColumnProvider columnProvider;
    final ClipSelectHandler selectHandler;
    final ClipOpenHandler openHandler;
    final InputMethodManager inputMethodManager;
    final HolderState holderState = new HolderState();
    /**
     * Both keyed by tab type; a type with no entry has no tab in the bar.
     */
    final SparseArray<View> tabViews = new SparseArray<>();
    final SparseArray<ClipItem> tabItems = new SparseArray<>();
    /**
     * The selected tab's item; after setup and before any select it is the first tab's item.
     */
    ClipItem currentItem;
    View currentView;

    public ClipNavController(Activity activity, ColumnProvider columnProvider, ClipSelectHandler selectHandler,
                             ClipOpenHandler openHandler) {
        this.context = activity;
        this.columnProvider = columnProvider;
        this.selectHandler = selectHandler;
        this.openHandler = openHandler;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Builds one tab per fixed column, at most maxItems, in the bar of the main screen. */
    void setup(List<ClipMeta> clips, int maxItems) {
        ViewGroup bar = (ViewGroup) ((Activity) context).findViewById(R.id.lay_nav_fix_footer);
        // Stops at whichever is smaller, so seven clips with maxItems 5 give five tabs.
        for (int i = 0; i < clips.size() && i < maxItems; i++) {
            ClipMeta clip = clips.get(i);
            ClipItem item = columnProvider.add(clip);
            TextView view = new TextView(context);
            view.setText(clip.getName());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new ClipItemClickListener(new ClipHolder(view), item, clip));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Two columns that map to the same tab type leave the later one in these maps, while
            // both views stay in the bar.
            tabViews.put(item.type, view);
            tabItems.put(item.type, item);
            // Until a tab is selected, the first one counts as the selected one.
            if (currentItem == null)
                currentItem = item;
        }
    }

    public boolean hasTab(int type) {
        return tabViews.get(type) != null;
    }

    public ClipItem getSelectedItem() {
        return currentItem;
    }

    public void select(int type) {
        View view = tabViews.get(type);
        // A type with no tab still becomes the current item, as a new untitled ClipItem, and
        // currentView becomes null.
        currentItem = tabItems.get(type, new ClipItem(type, null));
        currentView = view;
        // Only a tab that exists is activated and marked selected; select does not clear the
        // previous tab, deselect does that.
        if (view != null) {
            activateItem(type);
            holderState.select(new ClipHolder(view));
        }
    }

    public void deselect(int type) {
        View view = tabViews.get(type);
        if (view != null) {
            // Leaves currentItem unchanged.
            deactivateItem(type);
            holderState.unselect(new ClipHolder(view));
        }
    }

    void activateItem(int type) {
        View view = tabViews.get(type);
        if (view != null)
            view.setActivated(true);
    }

    void deactivateItem(int type) {
        View view = tabViews.get(type);
        if (view != null)
            view.setActivated(false);
    }
}
