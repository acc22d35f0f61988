/*
 * Builds and shows the dialog for opening a red packet, inside a CustomDialog. showDialog fills
 * the sender's avatar, name, message and receiver count from RedPacketData. It then attaches
 * RedPacketOpenClickListener and RedPacketDetailClickListener, and both read this object's
 * activity, dialog and model. The open path sends its request through RedPacketGetCallback, which
 * dismisses the dialog on success. For dialogs opened from a message, that callback also calls
 * markRedPacketOpened to persist the opened state. Whether a UIMessage was passed in decides both
 * the layout and whether that persistence happens.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.db.dao.RedPackageDao;
import com.dormevio.zhiyue.android.db.entity.RedPackage;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import io.rong.imkit.model.UIMessage;

import java.util.HashMap;

public class AgreeHintPopup {
    final Activity activity;
    final CustomDialog dialog;

    ZhiyueModel zhiyueModel;
    /**
     * Null when the one-argument constructor is used. When it is set, the dialog hides the detail
     * link and the receiver count, and markRedPacketOpened records the packet locally.
     */
    UIMessage uiMessage;

    public AgreeHintPopup(Activity activity) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        dialog = new CustomDialog(activity, R.style.signin_dialog);
    }

    public AgreeHintPopup(Activity activity, UIMessage uiMessage) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        dialog = new CustomDialog(activity, R.style.signin_dialog);
        this.uiMessage = uiMessage;
    }

    public void showDialog(RedPacketData redPacketData, boolean fromMessage) {

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
        // takes the height of its content.
        dialog.getWindow().setLayout(-1, -2);
        View contentView = View.inflate(activity, R.layout.dialog_open_red_packet, null);

        RoundImageView redPacketAvatar = (RoundImageView) contentView.findViewById(R.id.img_sender_avatar_red_packet);
        TextView redPacketSenderName = (TextView) contentView.findViewById(R.id.name_sender_red_packet);
        TextView tvThanksFollowText = (TextView) contentView.findViewById(R.id.tv_thanks_follow_text);
        Button btnOpen = (Button) contentView.findViewById(R.id.btn_open_red_packet);
        TextView tvNumberOfPersonAndMoney = (TextView) contentView.findViewById(R.id.tv_count_of_person_and_money);
        TextView btnCheckOutRedPacketDetail = (TextView) contentView.findViewById(R.id.btn_check_out_red_packet_detail);
        // Both views depend only on whether a message was given, not on the packet data.
        btnCheckOutRedPacketDetail.setVisibility(uiMessage != null ? View.GONE : View.VISIBLE);
        tvNumberOfPersonAndMoney.setVisibility(uiMessage != null ? View.GONE : View.VISIBLE);

        // With no sender, the avatar keeps whatever the layout defines, and the name below falls
        // back to the empty string.
        if (null != redPacketData.getSender()) {
            if (StringUtils.isNotBlank(redPacketData.getSender().getAvatar())) {
                ImageLoader.getInstance().displayImage(redPacketData.getSender().getAvatar(), redPacketAvatar, null);
            } else {
                redPacketAvatar.setImageResource(R.drawable.default_avatar_ios7);
            }
        }
        // A blank message leaves the layout's own text in place.
        if (StringUtils.isNotBlank(redPacketData.getMessage())) {
            tvThanksFollowText.setText(redPacketData.getMessage());
        }
        tvNumberOfPersonAndMoney.setText("已有" + redPacketData.getReceiverNumber() + "人领取了红包，不拆包视为自动放弃");
        redPacketSenderName.setText(redPacketData.getSender() != null && StringUtils.isNotBlank(redPacketData.getSender().getName()) ?
                redPacketData.getSender().getName() : "");

        // The open listener is given the button so that its callback can re-enable it after a
        // failed request.
        btnOpen.setOnClickListener(new RedPacketOpenClickListener(this, btnOpen, redPacketData, fromMessage));
        btnCheckOutRedPacketDetail.setOnClickListener(new RedPacketDetailClickListener(this, redPacketData));

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    public void showDialog(RedPacketData redPacketData) {
        showDialog(redPacketData, false);
    }

    /**
     * Called from the get callback only when the dialog came from a message. It does nothing
     * without uiMessage or for id 0. The id is stored as its decimal string, so 123 becomes "123".
     * An existing row only has its status set to "2"; a new row also takes the message's target id
     * and received time. The row is then put into the model's shared map so the in-memory state
     * matches the database.
     */
    final void markRedPacketOpened(long redPacketId) {
        if (uiMessage != null) {
            if (redPacketId != 0) {
                HashMap<String, RedPackage> mRedPackages = zhiyueModel.getRedPackages();
                RedPackageDao redPackageDB = new RedPackageDao(activity);
                RedPackage redPackage = redPackageDB.query(redPacketId + "");
                if (redPackage == null) {
                    redPackage = new RedPackage(redPacketId + "", uiMessage.getTargetId(), "2", uiMessage.getReceivedTime() + "");
                    redPackageDB.insert(redPackage);
                } else {
                    redPackage.status = "2";
                    redPackageDB.update(redPackage);
                }
                mRedPackages.put(redPackage.getKey(), redPackage);
            }
        }
    }
}
