/*
 * Response handler given to the dislike request; in the code here it only keeps the
 * FeedDislikeCallback that created it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class FeedDislikeResponseCallback extends com.okhttplib.a.e<VoActionResult> {
    final FeedDislikeCallback parent;

    FeedDislikeResponseCallback(FeedDislikeCallback parent) {
        this.parent = parent;
    }
}
