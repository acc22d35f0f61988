/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * Has no members; an instance only stands for its own type.
 */
public class CanLikeMeta {
}
