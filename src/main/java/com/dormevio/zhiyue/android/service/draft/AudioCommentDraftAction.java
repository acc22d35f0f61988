/*
 * Uploads an audio comment draft through ZhiyueModel.uploadAudio, passing the audio file, comment
 * type, duration, article and comment ids, text and area. execute adapts this to DraftProcessor
 * and returns the resulting ArticleComment. A draft that is not an AudioCommentDraft fails the
 * cast.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import org.apache.http.HttpException;

/**
 * 文章评论草稿上报
 */
public class AudioCommentDraftAction implements DraftProcessor {

    private final ZhiyueModel zhiyueModel;

    @Override
    public Object execute(Draft draft) {
        return uploadAudioComment(draft);
    }

    public AudioCommentDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * 提交评论
     *
     * @param draft 评论对象
     * @return 提交结果
     */
    public ArticleComment uploadAudioComment(Draft draft) {
        AudioCommentDraft audioCommentDraft = (AudioCommentDraft) draft;
        // HTTP and API request errors are logged and turned into a null return, so callers see
        // null for a failed upload instead of an exception.
        try {
            return zhiyueModel.uploadAudio(audioCommentDraft.getAudioFile(), audioCommentDraft.getCommentType(),
                    audioCommentDraft.getDuration(), audioCommentDraft.getArticleId(),
                    audioCommentDraft.getCommentId(), audioCommentDraft.getPostText(), audioCommentDraft.getAreaId());
        } catch (HttpException e) {
            Logger.e("AudioCommentActionImpl", "上传audio出错", e);
        } catch (ApiRequestException e) {
            Logger.e("AudioCommentActionImpl", "上传audio出错", e);
        }
        return null;
    }

}
