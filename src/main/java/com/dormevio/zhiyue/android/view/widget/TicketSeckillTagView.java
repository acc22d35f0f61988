/*
 * A LinearLayout that tracks one selected tag by index and styles tag text views in three states.
 * Before any view holders exist, setSelect only remembers the index. After that it restyles the
 * previous selection and then the new one, choosing each state from the item's status. tagItems
 * and tagViews are read with the same index, so they must line up one to one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;

public class TicketSeckillTagView extends LinearLayout {
    private Context context;

    public TicketSeckillTagView(Context context) {
        super(context);
        init(context);
    }

    public TicketSeckillTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TicketSeckillTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    ArrayList<TagItem> tagItems;
    ArrayList<TagViewHolder> tagViews;
    TagCallback callback;
    private int textSize;
    /**
     * -1 means no tag is selected.
     */
    int position = -1;
    int density;

    private void init(Context context) {
        this.context = context;
        // Density is cut to an int, e.g. 2.75 becomes 2.
        density = (int) context.getResources().getDisplayMetrics().density;
    }


    public void setCallback(TagCallback callback) {
        this.callback = callback;
    }

    public void setTextSize(int right) {
        this.textSize = right;
    }

    public static class TagItem {
        int status;

        public int getStatus() {
            return status;
        }
    }

    /**
     * The old tag becomes state 3 when its status is 0, and state 2 otherwise. The new tag becomes
     * state 1 when its status is 0, and state 2 otherwise. E.g. moving from a status-0 tag to a
     * status-1 tag gives the old one the gray style and the new one the bold style.
     */
    public void setSelect(int position) {
        if (tagViews == null || tagViews.size() == 0) {
            this.position = position;
            return;
        }
        if (this.position != -1 && tagItems.get(this.position).getStatus() == 0) {
            if (this.position != -1) tagViews.get(this.position).setSelect(3);
        } else {
            if (this.position != -1) tagViews.get(this.position).setSelect(2);
        }

        // A position out of range throws here, before this.position changes.
        TagViewHolder viewHolder = tagViews.get(position);
        this.position = position;
        if (viewHolder != null) {
            if (tagItems.get(position).getStatus() == 0) {
                viewHolder.setSelect(1);
            } else {
                viewHolder.setSelect(2);
            }
        }
    }

    public class TagViewHolder {
        /**
         * Read for its context when converting the padding in state 2, so it must be set before
         * that state is applied.
         */
        TicketSeckillTagView owner;
        TextView name;

        /**
         * State 1 disables the tag and gives it the highlighted background. State 2 disables it,
         * removes the background, makes it bold and adds 5dp of vertical padding. Any other value
         * enables it with the gray background.
         */
        public void setSelect(int select) {
            if (select == 1) {
                name.setEnabled(false);
                name.setTextColor(Color.parseColor("#FA5D1D"));
                name.setBackgroundResource(R.drawable.shape_ticket_seckill_tag_yellow);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (select == 2) {
                name.setEnabled(false);
                name.setTextColor(Color.parseColor("#333333"));
                name.setBackground(null);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                name.setPadding(0, DisplayUtils.dp2px(owner.context, 5), 0, DisplayUtils.dp2px(owner.context, 5));
            } else {
                name.setEnabled(true);
                name.setTextColor(Color.parseColor("#999999"));
                name.setBackgroundResource(R.drawable.shape_ticket_seckill_tag_gray);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


    public interface TagCallback {

    }


}
