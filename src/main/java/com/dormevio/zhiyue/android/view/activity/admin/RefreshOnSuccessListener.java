/*
 * Publish callback that refreshes the sale fragment after a successful publish. A failed publish
 * does nothing here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class RefreshOnSuccessListener implements DraftPublisher.PublishCallback {
    final SecondHandSaleTougaoFragment fragment;

    RefreshOnSuccessListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.refresh();
    }

    @Override
    public void onFailed() {

    }
}
