/*
 * On success, finishes the controller's activity only when the controller is standalone; an
 * embedded controller is left as is.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * Default handler for an anonymous user in the user centre: a standalone centre closes its screen.
 */
class VipCenterSuccessHandler implements VipCenterController.SuccessCallback {

    final VipCenterController controller;

    VipCenterSuccessHandler(VipCenterController owner) {
        controller = owner;
    }

    @Override
    public void onSuccess() {
        if (controller.standalone) {
            controller.getActivity().finish();
        }
    }
}
