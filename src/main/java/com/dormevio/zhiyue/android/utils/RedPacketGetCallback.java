/*
 * Handles the server's reply to a red-packet open request made by RedPacketOpenClickListener. It
 * reads the listener's packet data, its button and its owning popup. On success it may notify the
 * sender and mark the packet opened, then dismisses the dialog and shows RedPacketResultDialog. On
 * failure it re-enables the button and shows a toast. parserResultBean returns the same type that
 * onResponse checks getData against.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.utils.im.OpenRedPackageMessageExtraMeta;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class RedPacketGetCallback extends e<RedPacketGetMessage> {

    final RedPacketOpenClickListener clickListener;

    RedPacketGetCallback(RedPacketOpenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        if (response != null) {
            // Ret code 1 goes on to the parsed payload. Any other code re-enables the button and
            // shows either a fixed message (codes 2 and 4) or the text from response.awq().
            if (response.getRetCode() == 1) {
                if (response.getData() instanceof RedPacketGetMessage) {
                    RedPacketGetMessage message = (RedPacketGetMessage) response.getData();
                    if (message != null) {
                        // Payload code 0 means success. Any other code re-enables the button for a
                        // retry and shows the server's message only when it is non-blank.
                        if (message.getCode() == 0) {
                            //领取成功
                            if (clickListener.redPacketData.getSourceType() == 3 || clickListener.isFromMessage) {
                                OpenRedPackageMessageExtraMeta openRedPackageMessageExtraMeta = new OpenRedPackageMessageExtraMeta(clickListener.redPacketData.getRedPacketId() + "", clickListener.redPacketData.getSender().getName(),
                                        clickListener.redPacketData.getSender().getUserId() + "", clickListener.owner.zhiyueModel.getUser().getName(), clickListener.owner.zhiyueModel.getUserId());
                                if (clickListener.isFromMessage) {
                                    clickListener.owner.markRedPacketOpened(clickListener.redPacketData.getRedPacketId());
                                }
                                RongCloudWrapper.sendMessageOpenRedPackage(clickListener.redPacketData.getSender().getUserId() + "", clickListener.redPacketData.getSender().getName()
                                        , ApiConfig.getImageUrl(clickListener.redPacketData.getSender().getAvatar()), openRedPackageMessageExtraMeta);
                            }

                            // The dialog is dismissed before the result dialog is built. The
                            // button stays disabled because its dialog is going away.
                            clickListener.owner.dialog.dismiss();
                            new RedPacketResultDialog(clickListener.owner.activity).show(message, clickListener.redPacketData);
                        } else {
                            clickListener.button.setEnabled(true);
                            if (StringUtils.isNotBlank(message.getMessage())) {
                                ToastUtils.show(clickListener.owner.activity, message.getMessage());
                            }
                        }
                    } else {
                        clickListener.button.setEnabled(true);
                        ToastUtils.show(clickListener.owner.activity, "获取红包失败，请重试");
                    }

                }
            } else {
                clickListener.button.setEnabled(true);
                if (response.getRetCode() == 2 || response.getRetCode() == 4) {
                    ToastUtils.show(clickListener.owner.activity, "网络中断，请检查网络");
                } else {
                    ToastUtils.show(clickListener.owner.activity, response.awq());
                }

            }
        }
    }

    @Override
    public Class<RedPacketGetMessage> parserResultBean() {
        return RedPacketGetMessage.class;
    }
}
