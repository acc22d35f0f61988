/*
 * Receives the result of the top-level sort list query and fills the list controller. When the
 * list is null or empty, for example after an error, it shows a single default entry instead.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

class SortListCallback implements AsyncQueryTask.AsyncQueryCallback {
    final SecondHandTypeHost owner;
    final GenericListController listView;
    final IdNameMeta defaultMeta;

    SortListCallback(SecondHandTypeHost owner, GenericListController listView, IdNameMeta defaultMeta) {
        this.owner = owner;
        this.listView = listView;
        this.defaultMeta = defaultMeta;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handle(Exception e, Object data, int id) {
        // The unchecked cast assumes the task delivers a List of IdNameMeta. The exception and id
        // are passed on, but setListData does not read them.
        setListData(e, (List<IdNameMeta>) data, id);
    }

    @Override
    public void onBegin() {

    }

    public void setListData(Exception e, List<IdNameMeta> result, int id) {
        // Example: a two-item result is shown as is, while a null or zero-size result becomes a
        // one-item list holding defaultMeta.
        if (result != null && result.size() > 0) {
            this.listView.setData(result);
        } else {
            List<IdNameMeta> idNameMetas = new ArrayList<IdNameMeta>();
            idNameMetas.add(defaultMeta);
            this.listView.setData(idNameMetas);
        }
    }
}
