/*
 * Builds the form parameters of one click-statistics record from an ArticleParams event and posts
 * them through userClickCommit in AsyncQueryTask's query step. The server's reply is stored as the
 * task result.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one statistics event (a list click or an opened item) to the server's click log.
 */
public class DetailTask extends AsyncQueryTask<ActionMessage> {

    final ArticleParams event;
    final ZhiyueModel model;

    public DetailTask(ArticleParams event, ZhiyueModel model) {
        this.event = event;
        this.model = model;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // kind is "list" only for the NoticeEvent subclass; every other ArticleParams is sent as a
        // detail view.
        params.add(new BasicNameValuePair("kind", event instanceof ArticleParams.NoticeEvent ? "list" : "detail"));
        params.add(new BasicNameValuePair("type", event.type));
        params.add(new BasicNameValuePair("id", event.id));
        params.add(new BasicNameValuePair("position", String.valueOf(event.position)));
        // source is an enum; calling name() on null would throw, so a missing source is sent as an
        // empty string.
        params.add(new BasicNameValuePair("source", event.source == null ? "" : event.source.name()));
        params.add(new BasicNameValuePair("detail", event.detail));
        params.add(new BasicNameValuePair("source_type", event.sourceType));
        params.add(new BasicNameValuePair("link_type", event.linkType));
        params.add(new BasicNameValuePair("tag", event.tag));
        // Booleans and numbers are sent as text: pin true becomes "1", and page 3 becomes "3".
        params.add(new BasicNameValuePair("pin", event.pin ? "1" : "0"));
        params.add(new BasicNameValuePair("page", String.valueOf(event.page)));
        // When areaId is null, the area_id parameter is left out entirely instead of being sent
        // empty.
        if (event.areaId != null) {
            params.add(new BasicNameValuePair("area_id", event.areaId));
        }
        result.result = model.userClickCommit(params);
    }
}
