/*
 * Empty class that declares no fields or methods and carries no data.
 */
package com.dormevio.zhiyue.android.model.meta.second_hand;

public class SecondHandPortalData {
}
