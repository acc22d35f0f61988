/*
 * Wraps another callback for a topic-top request, typed to TopicTopBean. onResponse and both
 * parser classes delegate to the wrapped callback. memery runs only the base handling and is not
 * forwarded.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class TopicTopCallback extends e<TopicTopBean> {
    final UserRequestHelper requestHelper;
    final e callbackOk;

    TopicTopCallback(UserRequestHelper userRequestHelper, e callbackOk) {
        this.requestHelper = userRequestHelper;
        this.callbackOk = callbackOk;
    }

    /**
     * Returns the wrapped callback's class unchecked; the raw e type lets it pass as
     * Class<TopicTopBean>.
     */
    @Override
    public Class<TopicTopBean> parserResultBean() {
        return this.callbackOk.parserResultBean();
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        this.callbackOk.onResponse(response);
    }

    @Override
    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    @Override
    public void memery(a_2 response) {
        super.memery(response);
    }
}
