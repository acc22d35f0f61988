/*
 * Single-method contract: take a draft, send it, and return the answer untyped.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Sends one kind of draft; returns what the server answered.
 */
public interface DraftProcessor {
    Object execute(Draft draft);
}
