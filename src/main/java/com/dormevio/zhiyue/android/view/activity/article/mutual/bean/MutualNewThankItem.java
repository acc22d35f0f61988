/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

public class MutualNewThankItem {
}
