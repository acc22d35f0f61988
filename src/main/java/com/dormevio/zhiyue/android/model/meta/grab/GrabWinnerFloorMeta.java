/*
 * An empty class with no fields or methods of its own.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

public class GrabWinnerFloorMeta {
}
