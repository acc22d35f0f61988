/*
 * Each public method maps one JSON text to one model type through the shared JsonUtils. Single
 * objects go through the private parse helper, so all of them report failures the same way; the
 * image list has its own path because it needs parseList and an element type.
 */
package com.dormevio.zhiyue.android.api.model.parser;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import java.util.List;

/**
 * Reads drafts and article records from their JSON text; text that does not parse is an
 * ApiRequestException.
 */
public class DraftApi {
    final JsonUtils json;

    public DraftApi(JsonUtils json) {
        this.json = json;
    }

    public TougaoDraft loadDraft(String draftJson) throws ApiRequestException {
        return parse(draftJson, TougaoDraft.class);
    }

    @SuppressWarnings("unchecked")
    public List<ImageDraftImpl> parseImageInfos(String imagesJson) throws ApiRequestException {
        try {
            return (List<ImageDraftImpl>) json.parseList(imagesJson, ImageDraftImpl.class);
        } catch (Exception e) {
            throw new ApiRequestException("not an image list", e);
        }
    }

    public VoArticleDetail toArticleDetail(String articleJson) throws ApiRequestException {
        return parse(articleJson, VoArticleDetail.class);
    }

    public GrabActionMessage toGrabActionMessage(String grabJson) throws ApiRequestException {
        return parse(grabJson, GrabActionMessage.class);
    }

    public TabloidArticleBean toTabloidArticle(String articleJson) throws ApiRequestException {
        return parse(articleJson, TabloidArticleBean.class);
    }

    private <T> T parse(String text, Class<T> type) throws ApiRequestException {
        try {
            return json.fromJson(text, type);
        } catch (Exception e) {
            // The message names the target type, so a failed loadDraft reports "not a
            // TougaoDraft"; catching Exception also wraps runtime errors, and the original is kept
            // as cause.
            throw new ApiRequestException("not a " + type.getSimpleName(), e);
        }
    }
}
