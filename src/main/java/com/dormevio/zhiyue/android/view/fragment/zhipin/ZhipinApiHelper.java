/*
 * Relative paths of the zhipin stat pages; the leading slash makes
 * ActivityZhipinMainDispatch.openUrl prefix the api host.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

/**
 * Pages of the zhipin statistics on the app's server, opened through ActivityZhipinMainDispatch.
 */
class ZhipinApiHelper {
    /**
     * The company stats come first, followed by the resume ones.
     */
    static final String URL_ZHIPIN_CORP_HOME_STAT_RECEIVE_RESUME = "/zhipin/corp/stat/receive";
    static final String URL_ZHIPIN_CORP_HOME_STAT_CONTACT_RESUME = "/zhipin/corp/stat/contact";
    static final String URL_ZHIPIN_CORP_HOME_STAT_COUNT_VIEW = "/zhipin/corp/stat/view";
    static final String URL_ZHIPIN_RESUME_HOME_STAT_SEND_RESUME = "/zhipin/resume/stat/send";
    static final String URL_ZHIPIN_RESUME_HOME_STAT_CONTACT_RESUME = "/zhipin/resume/stat/contact";
}
