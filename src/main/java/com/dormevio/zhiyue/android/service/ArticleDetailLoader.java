/*
 * Loads article data by id in two ways: as parsed objects through its own DraftApi, and as raw
 * JSON strings through the injected ZhiyueModel. The load methods skip the call and return null
 * for a null or empty id, and let ApiRequestException reach the caller. The JSON getters instead
 * catch HttpException and ApiRequestException, print the stack trace and return null. The loader
 * keeps no state between calls beyond its two final collaborators.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidArticleBean;

import org.apache.http.HttpException;

public class ArticleDetailLoader {
    private final ZhiyueModel zhiyueModel;
    /**
     * Built per loader with its own JsonUtils and used only by the three load methods; the JSON
     * getters go through zhiyueModel instead.
     */
    private final DraftApi articleApi = new DraftApi(new JsonUtils());

    public ArticleDetailLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public VoArticleDetail loadArticleDetail(String articleId) throws ApiRequestException {
        VoArticleDetail voArticleDetail = null;

        // A null or empty id returns null without any API call, so callers must null-check the
        // result even when no exception is thrown.
        if (articleId != null && articleId.length() > 0) {
            voArticleDetail = articleApi.toArticleDetail(articleId);
        }

        return voArticleDetail;
    }

    public GrabActionMessage loadArticleGrab(String articleId) throws ApiRequestException {
        GrabActionMessage grabActionMessage = null;

        if (articleId != null && articleId.length() > 0) {
            grabActionMessage = articleApi.toGrabActionMessage(articleId);
        }

        return grabActionMessage;
    }

    public TabloidArticleBean loadTabloidArticle(String articleId) throws ApiRequestException {
        TabloidArticleBean tabloidArticleBean = null;

        if (articleId != null && articleId.length() > 0) {
            tabloidArticleBean = articleApi.toTabloidArticle(articleId);
        }

        return tabloidArticleBean;
    }

    /**
     * A null result stands for either a network or an API failure, and the caller cannot tell
     * which. The checkVersion and version arguments are passed to the model unchanged.
     */
    public String getArticleDetailJsonById(String articleId, boolean checkVersion, int version) {
        try {
            return zhiyueModel.getArticleDetailJSONFromId(articleId, checkVersion, version);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getArticleDetailJsonByItemId(String itemId, boolean checkVersion, int version) {
        try {
            return zhiyueModel.getArticleDetailJSONFromItemId(itemId, checkVersion, version);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getArticleGrabJson(String articleId) {
        try {
            return zhiyueModel.getArticleGrabJSONFromId(articleId);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }
        return null;
    }
}
