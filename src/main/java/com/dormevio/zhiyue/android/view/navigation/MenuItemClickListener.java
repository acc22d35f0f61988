/*
 * Handles a tap on a clip row. It may move the menu's selection to that row, then routes the clip
 * to the ClipNavigator method matching its column type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuItemClickListener implements View.OnClickListener {

    final ClipMenuAdapter adapter;
    final int columnType;
    final MenuItemView itemView;
    final int position;
    final ClipMeta meta;

    MenuItemClickListener(ClipMenuAdapter adapter, int columnType, MenuItemView itemView, int position,
                          ClipMeta meta) {
        this.adapter = adapter;
        this.columnType = columnType;
        this.itemView = itemView;
        this.position = position;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.application.getModelDelegate().getAppCountsManager();
        // Column types 4, 6, 5 and 1 leave the current selection unchanged. Any other tap
        // highlights this row and stores its position as the adapter's selected index.
        if (columnType != 4 && columnType != 6
                && columnType != 5 && columnType != 1) {
            adapter.menuView.setSelectedMenu(itemView);
            adapter.selected = position;
        }
        // Only types 3 and 2 and the default branch close the menu before navigating; the other
        // listed types call their navigator method with the menu left as it is.
        switch (meta.getColumnType()) {
            case 4:
                // The unread flag comes from hasUnreadContribs, so anonymous users always pass
                // false.
                adapter.callback.openContribution(meta, adapter.hasUnreadContribs());
                break;

            case 3:
                adapter.controller.closeMenu();
                adapter.callback.openInnerPage(meta, true);
                break;

            case 2:
                adapter.controller.closeMenu();
                adapter.callback.openOuterPage(meta, true);
                break;

            case 6:
                adapter.callback.openRecommend(null);
                break;

            case 20:
                adapter.callback.openNews(null);
                break;
            case 19:
                adapter.callback.openAppDownload(meta.getItemId(), meta.getName());
                break;
            case 5:
                adapter.callback.openSearch();
                break;
            case 10:
                adapter.callback.openIdentityVerification();
                break;
            case 17:
                adapter.callback.openExpert();
                break;
            default:
                adapter.controller.closeMenu();
                // Any column type not listed above, including 1, is opened as a generic clip.
                adapter.callback.openClip(meta, true);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
