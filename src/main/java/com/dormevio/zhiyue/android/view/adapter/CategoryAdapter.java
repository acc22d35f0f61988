/*
 * Horizontal strip adapter for the job categories chosen so far. It keeps its own list of
 * CategoryItemBean. Every change goes through changed(), which redraws the strip and then tells
 * the Callback, so setData, addItem and removeItem all notify in the same way. Rows are plain
 * TextViews built in code, and each row removes its own item when tapped.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The job categories chosen so far, in a horizontal strip. Tapping a chosen category removes
 * it; every add or removal is told to the {@link Callback} so the category grid can redraw its
 * marks.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    /** Told after the list of chosen categories changed. */
    public interface Callback {
        void onDataChanged();
    }

    final Context context;
    final RecyclerView recyclerView;
    /**
     * The adapter owns this list; setData copies the entries into it rather than keeping the
     * caller's list.
     */
    final List<CategoryItemBean> data = new ArrayList<CategoryItemBean>();
    /**
     * May be null, in which case changes only redraw the strip.
     */
    Callback callback;

    public CategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The live list of chosen categories. */
    public List<CategoryItemBean> getData() {
        // Edits made through the returned list skip notifyDataSetChanged and the Callback.
        return data;
    }

    /** Replaces the chosen categories; null clears them. */
    public void setData(List<CategoryItemBean> list) {
        // The old entries are cleared first, so passing the same list as getData() leaves the
        // strip empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        changed();
    }

    public void addItem(CategoryItemBean item) {
        // No check for duplicates, so the same category can be added twice.
        data.add(item);
        changed();
    }

    public void removeItem(int position) {
        // Positions out of range, such as the -1 a row reports while it is being removed, are
        // ignored and nothing is notified.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            changed();
        }
    }

    private void changed() {
        // The whole strip is redrawn before the Callback runs, so the Callback sees the strip
        // already showing the new data.
        notifyDataSetChanged();
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12dp across and 6dp down, turned into pixels for this screen's density.
        int padH = DisplayUtils.dp2px(context, 12);
        int padV = DisplayUtils.dp2px(context, 6);
        text.setPadding(padH, padV, padH, padV);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setBackgroundResource(R.drawable.shape_h0_2);
        text.setTextColor(context.getResources().getColor(R.color.font_white));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 4dp margin on every side, so neighbouring chips sit 8dp apart.
        int margin = DisplayUtils.dp2px(context, 4);
        params.setMargins(margin, margin, margin, margin);
        text.setLayoutParams(params);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CategoryItemBean item = data.get(position);
        // A category named "Sales" shows as "Sales ×", and a null entry shows blank text.
        holder.text.setText(item != null ? item.getName() + " ×" : "");
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than the one bound here,
                // since earlier removals shift the rows.
                removeItem(holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            this.text = view;
        }
    }
}
