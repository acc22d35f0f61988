/*
 * Copies the splash image with its size, duration and link, the navigation title image and the
 * headlines from the server record onto a new AppResource, field by field.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

/**
 * Turns the server's app resources (splash, title image, headlines) into the model's AppResource.
 */
public class AppResBuilder {
    final ArticleAbstractTransform transform;
    final HtmlParserImpl htmlParser;
    final int maxWidthPixels;

    public AppResBuilder(ArticleAbstractTransform transform, HtmlParserImpl htmlParser, int maxWidthPixels) {
        this.transform = transform;
        this.htmlParser = htmlParser;
        this.maxWidthPixels = maxWidthPixels;
    }

    /**
     * bvo is dereferenced at once, so a null record throws NullPointerException; each value is
     * passed on as is, with no defaults.
     */
    public AppResource build(AppResourceBvo bvo) {
        AppResource res = new AppResource();
        res.setSplash(bvo.getSplash());
        res.setSplashWidth(bvo.getSplashWidth());
        res.setSplashHeight(bvo.getSplashHeight());
        res.setSplashDuration(bvo.getSplashDuration());
        res.setSplashLink(bvo.getSplashLink());
        res.setNaviTitleImg(bvo.getNaviTitleImg());
        res.setHeadLines(bvo.getHeadLines());
        return res;
    }
}
