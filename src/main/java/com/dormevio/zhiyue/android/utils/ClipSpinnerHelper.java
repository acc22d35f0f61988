/*
 * Builds a clip Spinner's labels from clip names and keeps a parallel list of clips, so that the
 * selected position yields a clip's id, name or flag. Position 0 is a blank entry whose clip id is
 * "". appendClips extends both lists with the same filter. getItems returns a fresh array, so
 * appended clips reach the spinner only through an adapter built from a later getItems call.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.SpinnerItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClipSpinnerHelper {

    public static interface ClipFilter {
        public boolean filter(ClipMeta cm);
    }

    List<String> data;
    List<ClipMeta> clips;
    Spinner spinner;
    ClipFilter filter;

    /**
     * The filter must be set before buildItems runs, because buildItems calls it for each clip.
     */
    public ClipSpinnerHelper(Spinner spinner, ClipMetaList clipList, ClipFilter filter) {
        this.filter = filter;
        this.spinner = spinner;
        data = buildItems(clipList);
    }

    public String[] getItems() {
        return data.toArray(new String[data.size()]);
    }

    public void setAdapter(SpinnerItemAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public String getClipId() {
        return clips.get(spinner.getSelectedItemPosition())
                .getId();
    }
    
    /**
     * At position 0 this reads the flag of the dummy clip as a new ClipMeta leaves it.
     */
    public boolean isNoneAll2(){
    	return clips.get(spinner.getSelectedItemPosition())
                 .isNoneAll();
 }
    
    public String getClipName(){
		return clips.get(spinner.getSelectedItemPosition()).getName();
    }

    private List<String> buildItems(ClipMetaList clipList) {
        List<String> data = new ArrayList<String>(0);
        clips = new ArrayList<ClipMeta>(0);

        // 添加空选项
        data.add("");
        ClipMeta dummyClip = new ClipMeta();
        dummyClip.setId("");
        // The dummy gets id "" so that indexOfId's getId().equals call has a non-null id for this
        // entry.
        clips.add(dummyClip);

        if (clipList != null) {
            for (ClipMeta cm : clipList) {
                // A clip is shown only when filter returns false.
                if (!filter.filter(cm)) {
                    data.add(cm.getName());
                    clips.add(cm);
                }
            }
        }
        return data;
    }

    /**
     * Nothing happens unless the constructor has populated the fields. The argument must be
     * non-null, because it is iterated directly.
     */
    public void appendClips(Collection<ClipMeta> clips) {
        if (data != null && this.clips != null && spinner != null) {
            for (ClipMeta cm : clips) {
                if (!filter.filter(cm)) {
                    data.add(cm.getName());
                    this.clips.add(cm);
                }
            }
        }
    }

    private int indexOfId(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = 0;
            for (ClipMeta clip : clips) {
                // equals is called on each clip's id, so every listed clip needs a non-null id. An
                // unknown id falls through to 0, the blank entry.
                if (clip.getId().equals(id)) {
                    return index;
                }
                ++index;
            }
        }
        return 0;
    }

    public void setClickable(boolean clickable) {
        spinner.setClickable(clickable);
    }

    public void selectById(String id) {
        if (!StringUtils.isBlank(id)) {
            int index = indexOfId(id);
            if (index >= 0) {
                spinner.setSelection(index);
            }
        }
    }

}
