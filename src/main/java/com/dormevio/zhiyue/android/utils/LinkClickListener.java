/*
 * Click handler for a link shown in a PopupDialog: it turns the notification link bean's type and
 * id into a LinkBvo, opens it with LinkHandler's default handling in the dialog's activity, then
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.im.NotifyDataMeta;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkClickListener implements View.OnClickListener {

    final PopupDialog     dialog;
    final NotifyDataMeta.LinkBean notifyLinkBean;

    LinkClickListener(PopupDialog popupdialog, NotifyDataMeta.LinkBean linkBean) {
        this.dialog = popupdialog;
        notifyLinkBean = linkBean;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the whole handler for the NBS event tracer, so the exit
        // call must stay last.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        LinkHandler.openLinkDefault(dialog.activity, new LinkBvo(notifyLinkBean.getType(), notifyLinkBean.getId()));
        // The dialog is closed only after openLinkDefault returns; if that call throws, the dialog
        // stays open.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
