/*
 * An empty type with no fields or behavior.
 */
package com.dormevio.zhiyue.android.model.meta.ad;

public class AdItemMetas {
}
