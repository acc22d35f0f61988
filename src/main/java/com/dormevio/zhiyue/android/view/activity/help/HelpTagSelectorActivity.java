/*
 * Shows a list of help tags and returns the selection to its caller. onCreate reads the
 * single-select flag, attaches TagAdapter to the list and wires the confirm button. It then starts
 * a request whose TagSelectorCallback feeds tags back through setTags and setTagChildren. Each row
 * is a fresh TextView with a TagClickListener holding the adapter, a view holder and the tag; the
 * selection fields live on the activity, where that listener can reach them through the adapter.
 * Confirming returns every extra at once, whichever mode is on.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the tags of a help question: up to three, or one in single mode. Confirming returns the
 * chosen tag ids and names ("tagIds", "tagNames", or "tagId" in single mode).
 */
public class HelpTagSelectorActivity extends FrameActivity {
    static final String SINGLE = "single";

    boolean singleSelectMode;
    final Map<View, View> selectedViews = new HashMap<View, View>();
    final ArrayList<String> selectedTagIds = new ArrayList<String>();
    final ArrayList<String> selectedTagNames = new ArrayList<String>();
    View selectedSingleView;
    String tagId = "";
    /**
     * Set by setTags and kept apart from the adapter's list, which holds only the tags being
     * shown.
     */
    List<ClipTagFilterMeta> tags;
    TagAdapter adapter;
    View confirmButton;

    /** The tag rows; each row's tag view shows a tag and toggles it when tapped. */
    static class TagAdapter extends BaseAdapter {
        final HelpTagSelectorActivity activity;
        List<ClipTagFilterMeta> tags = new ArrayList<ClipTagFilterMeta>();

        TagAdapter(HelpTagSelectorActivity activity) {
            this.activity = activity;
        }

        static class TagViewHolder {
            final TextView tagView;

            TagViewHolder(TextView tagView) {
                this.tagView = tagView;
            }
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a new TextView with a new listener.
            TextView view = new TextView(activity);
            ClipTagFilterMeta meta = tags.get(position);
            view.setText(meta.getName());
            // The listener gets the adapter, the row's holder and the tag, so a tap knows both
            // which tag it refers to and which view shows it.
            view.setOnClickListener(new TagClickListener(this, new TagViewHolder(view), meta));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tag_selector);
        singleSelectMode = getIntent().getBooleanExtra(SINGLE, false);
        adapter = new TagAdapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        confirmButton = findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three extras are sent in both modes; HelpTougaoActivity reads tagIds from
                // them.
                setResult(RESULT_OK, new Intent().putExtra("tagIds", selectedTagIds)
                        .putExtra("tagNames", selectedTagNames).putExtra("tagId", tagId));
                finish();
            }
        });
        // The button starts disabled, and enabling it is left to whatever code calls
        // updateConfirmButton.
        updateConfirmButton(false);
        // The request starts only after the adapter and the button exist, so its callback can fill
        // the list and change the button.
        ZhiyueApplication.getInstance().getModelDelegate().helpUserTags(this, new TagSelectorCallback(this));
    }

    void updateConfirmButton(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /** The tags of the help column. */
    void setTags(List<ClipTagFilterMeta> tags) {
        this.tags = tags;
    }

    /** The tags the list shows. */
    void setTagChildren(List<ClipTagFilterMeta> children) {
        // A null list becomes an empty one, so getCount and getView never dereference null.
        adapter.tags = children == null ? new ArrayList<ClipTagFilterMeta>() : children;
        adapter.notifyDataSetChanged();
    }
}
