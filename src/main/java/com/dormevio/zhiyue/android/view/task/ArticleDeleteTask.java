/*
 * An ActionTask whose run() returns the model's ActionMessage for removing itemId. The callback
 * given to the constructor is handed straight to ActionTask.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Deletes one of the user's articles by its item id.
 */
public class ArticleDeleteTask extends ActionTask {

    final ZhiyueModel zhiyueModel;
    final String itemId;

    public ArticleDeleteTask(ZhiyueModel zhiyueModel, String itemId, ActionCallback callback) {
        super(callback);
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
    }

    @Override
    protected ActionMessage run() throws Exception {
        return zhiyueModel.userRemoveItem(itemId);
    }
}
