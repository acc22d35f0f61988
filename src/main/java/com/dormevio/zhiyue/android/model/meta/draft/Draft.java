/*
 * Base of every unsent post: it keeps the fields that all draft kinds share, while subclasses add
 * their own content and report their type and label. Identity rests on the creation time alone, so
 * equals and hashCode treat two objects with the same post_time as one draft in any list or set.
 * Editing the text marks the draft as changed. That flag is left out of JSON, so a draft read back
 * from storage starts unchanged.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * A post waiting for upload. Stored lists hold mixed subclasses, so the JSON names the class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
public abstract class Draft implements Serializable {
    /** Creation time in ms; it identifies the draft in the stored lists. */
    long post_time;
    String postText;
    /** 3 marks a failed upload, 2 a deleted draft. */
    int uploadStat;
    String clipId;
    String tagId;
    String entry;
    String reason;
    @JsonIgnore
    boolean changed;

    public Draft() {
    }

    Draft(long post_time, String postText, int uploadStat, String clipId, String entry) {
        this.post_time = post_time;
        this.postText = postText;
        this.uploadStat = uploadStat;
        this.clipId = clipId;
        this.entry = entry;
    }

    public abstract DraftType type();

    /**
     * Label of the draft kind, shown before its upload status.
     */
    public abstract String name();

    /**
     * Thumbnail of the first attachment and the attachment count, or null without attachments.
     */
    public ImageResult imageResult() {
        // The base draft has no attachments; subclasses that carry images override this.
        return null;
    }

    public String viewPostText() {
        // Gives an empty string instead of null, so callers can show the text without a check.
        return postText == null ? "" : postText;
    }

    /**
     * Name of the draft's clip, followed by its tag's name when it has one.
     */
    public String clipTagName() {
        ClipMetaList clips = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
        // Before the app's clips are loaded there is no name to build, so the result is empty.
        if (clips == null) {
            return "";
        }
        String tag = clips.getTagName(clipId, tagId);
        // For clip name "A" and tag name "B" the result is "A-B"; an empty tag name gives just
        // "A".
        return clips.getClipName(clipId) + (tag.length() == 0 ? "" : "-" + tag);
    }

    public long getPost_time() {
        return post_time;
    }

    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }

    public String getPostText() {
        return postText;
    }

    public void setPostText(String postText) {
        this.postText = postText;
        // Only text edits set the flag here; the clip, tag, status, entry and reason setters leave
        // it as it is.
        changed = true;
    }

    public int getUploadStat() {
        return uploadStat;
    }

    public void setUploadStat(int uploadStat) {
        this.uploadStat = uploadStat;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * True once the text or the attachments were edited after loading.
     */
    @JsonIgnore
    public boolean isChanged() {
        return changed;
    }

    /**
     * Drafts are the same draft when they were created at the same time.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Draft && ((Draft) o).post_time == post_time;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal post times
        // give equal hashes, as equals requires.
        return (int) (post_time ^ (post_time >>> 32));
    }
}
