/*
 * An empty class marked Serializable that holds no fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

public class TabloidFeedBvo implements Serializable {
}
