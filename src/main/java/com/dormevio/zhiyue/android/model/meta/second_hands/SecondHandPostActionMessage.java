/*
 * Adds to ActionMessage a data object whose only field is an id string, read through
 * getData().getId().
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class SecondHandPostActionMessage extends ActionMessage {
    private Share data;

    public Share getData() {
        return data;
    }

    public static class Share {
        private String id;

        public String getId() {
            return id;
        }
    }
}
