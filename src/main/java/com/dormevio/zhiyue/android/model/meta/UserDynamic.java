/*
 * An empty type with no fields or behavior; it implements Serializable, so instances can be
 * serialized.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.io.Serializable;

public class UserDynamic implements Serializable {
}
