/*
 * The two kinds of saved screen data, as enum constants.
 */
package com.dormevio.zhiyue.android.view.cache;

/**
 * The data a navigation screen saves with its state and restores when it comes back.
 */
public enum DataKey {
    NAV_DATA, CLIP_META
}
