/*
 * A draft of a voice comment. It adds the audio file, the comment type, the duration and the ids
 * of the article, comment and area it belongs to. Its type() value AUDIO_COMMENT decides which
 * draft list holds it.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public class AudioCommentDraft extends Draft {
    private String audioFile;
    private String commentType;
    private String duration;
    private String articleId;
    private String commentId;
    private String areaId;

    public String getAudioFile() {
        return audioFile;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getDuration() {
        return duration;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    public DraftType type() {
        return DraftType.AUDIO_COMMENT;
    }

    @Override
    public String name() {
        return "语音评论";
    }
}
