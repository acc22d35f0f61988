/*
 * Copies a chosen type pair into the sale activity. The label shows the sub type's name, while the
 * draft stores the sub type's id and name alongside the top type's id (as the parent id) and name.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class TypeSelectionListener implements SecondHandTypeHost.TypeSelectorListener {
    final SecondHandSaleTougaoActivity activity;

    TypeSelectionListener(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(IdNameMeta topNameMeta, IdNameMeta subNameMeta) {
        activity.typeText.setText(subNameMeta.getName());
        activity.secondHandDraft.setTypeId(subNameMeta.getId());
        activity.secondHandDraft.setParentTypeId(topNameMeta.getId());
        activity.secondHandDraft.setTypeName(topNameMeta.getName());
        activity.secondHandDraft.setSubTypeName(subNameMeta.getName());
    }
}
