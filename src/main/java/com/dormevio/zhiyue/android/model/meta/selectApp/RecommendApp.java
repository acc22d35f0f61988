/*
 * Serializable class with no fields or methods, so it carries no data.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;

public class RecommendApp implements Serializable {
}
