/*
 * Shows a full-screen level-up dialog with the user's new grade, an optional level title, a share
 * button and a close button. showGrade inflates the layout, wires the buttons and shows the
 * dialog. The share and close listeners both receive this object, and dismiss() decides whether
 * the dialog really closes. That decision depends on the application's authorization state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.CustomDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class GradeDialog {
    final Activity activity;
    final CustomDialog dialog;

    public GradeDialog(Activity activity) {
        this.activity = activity;
        dialog = new CustomDialog(activity, R.style.normal_dialog);
    }

    public void showGrade(int grade, final UserGradeShareMeta share) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the dialog window fills the screen in both
        // directions.
        dialog.getWindow().setLayout(-1, -1);
        View dialogView = View.inflate(activity, R.layout.dialog_grade, null);
        ViewGroup v = (ViewGroup) dialogView;
        TextView text_grade = (TextView) v.findViewById(R.id.text_lv);
        // The grade is turned into a string and substituted into the number_user_level format; for
        // example, grade 3 inserts "3".
        text_grade.setText(String.format(activity.getString(R.string.number_user_level), Integer.toString(grade)));
        // share must be non-null because it is read here. Without a level name, the title view
        // keeps the text from the layout.
        if (StringUtils.isNotBlank(share.getLevelName())) {
            TextView text_grade_name = (TextView) v.findViewById(R.id.text_grade);
            text_grade_name.setText("获得【"+share.getLevelName()+"】称号");
        }
        Button btn_share_grade = (Button) v.findViewById(R.id.btn_share_grade);
        btn_share_grade.setOnClickListener(new ShareClickListener(this, share));
        ImageView btn_close_grade = (ImageView) v.findViewById(R.id.btn_close_dialog_grade);
        btn_close_grade.setOnClickListener(new GradeCloseClickListener(this));
        dialog.setContentView(dialogView);
        // A touch outside the dialog closes it directly, without running dismiss(), so flag is
        // left unchanged on that path.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private int minLevel = 1;
    /**
     * Set to false only when dismiss() closes the dialog for an authorized user.
     */
    private boolean flag = true;
    private int maxLevel = 1;

    private int delayMillis = 500;

    public void dismiss() {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // Authorized users get the dialog closed. Others keep it open, and a click handler is
        // attached to its background instead.
        if (app.isAuthorized()) {
            dialog.dismiss();
            flag = false;
        } else {
            // This lookup needs the content view set by showGrade; before that, findViewById has
            // no view to return. The new handler receives this dialog.
            dialog.findViewById(R.id.bg_dialog_grade_in).setOnClickListener(new GradeBackgroundClickListener(this));
        }
    }
}
