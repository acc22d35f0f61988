/*
 * A single action applied to one draft; each implementation defines what handle does with it.
 */
package com.dormevio.zhiyue.android.view.action.in;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Something the draft box does with one draft: send it again, edit it, delete it.
 */
public interface DraftOperation {
    void handle(Draft draft);
}
