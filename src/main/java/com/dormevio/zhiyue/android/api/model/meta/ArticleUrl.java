/*
 * Serializable class that declares no fields or methods of its own.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleUrl implements Serializable {
}
