/*
 * Network callback for the clip request that ClipSelectDialog.loadData starts. It names
 * ClipMetaResult as the type to parse into. When the response passes its awm() check, it hands the
 * parsed list to the dialog's setData, which then shows or dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

import java.io.IOException;
import java.util.List;

class ClipResponseCallback extends com.okhttplib.a.e {
    final ClipSelectDialog owner;

    ClipResponseCallback(ClipSelectDialog clipSelectDialog) {
        this.owner = clipSelectDialog;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.awm()) {
            ClipMetaResult result = (ClipMetaResult) response.getData();
            // A failed check or a null result never reaches setData, so the show() call that
            // started the request displays nothing.
            if (result != null) {
                List<ClipMetaResultData> list = result.getData();
                owner.setData(list);
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ClipMetaResult.class;
    }
}
