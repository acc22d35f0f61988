/*
 * Declares an empty class holding no fields and no methods.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

public class TopicTopBean {
}
