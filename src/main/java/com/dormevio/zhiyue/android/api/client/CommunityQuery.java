/*
 * Only a Range enum is defined here; its single constant is ALL.
 */
package com.dormevio.zhiyue.android.api.client;

/**
 * A query of the community (discussion) posts.
 */
public class CommunityQuery {

    /** Whose posts: everybody's. */
    public enum Range {
        ALL
    }
}
