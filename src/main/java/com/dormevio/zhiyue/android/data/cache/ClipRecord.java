package com.dormevio.zhiyue.android.data.cache;

/**
 * A clip as kept in the local clip store; the post editor shows it while the clip loads.
 */
public class ClipRecord {
}
