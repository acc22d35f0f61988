/*
 * Builds the signed-in user's rows in code from the model's current user and rebuilds them after
 * every completed edit. Name, address and skill rows open editors under REQUEST_EDIT, and birthday
 * uses a date dialog that saves at once. The avatar goes from camera or album, to crop, to upload.
 * Any completed edit sets result 1 for the starter. A type extra is read only on a fresh create,
 * so a recreated screen does not open the editor again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ImagePickerUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePicker;
import com.dormevio.zhiyue.android.view.activity.ImageSourceDialog;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The signed-in user's own information: one row per item, each opening its editor. Started with
 * type "nick", "avatar" or "birth", it opens that item's editor at once.
 */
public class VipInfoActivityV2 extends FrameActivity {

    /**
     * Request codes told apart in onActivityResult; the camera and album codes are also given to
     * the ImagePicker.
     */
    static final int REQUEST_EDIT = 1;
    static final int REQUEST_CAMERA = 2;
    static final int REQUEST_ALBUM = 3;
    static final int REQUEST_CROP = 4;

    LinearLayout body;
    ImagePicker imagePicker;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        setContentView(body);
        // Created before bindRows and before any immediate avatar pick, both of which need it.
        imagePicker = new ImagePicker(this, ZhiyueApplication.getInstance().getDraftStore(), REQUEST_CAMERA,
                REQUEST_ALBUM);
        bindRows();
        // A type other than these three, or none, only shows the rows.
        String type = savedInstanceState == null ? getIntent().getStringExtra("type") : null;
        if (StringUtils.equals("nick", type)) {
            openRename();
        } else if (StringUtils.equals("avatar", type)) {
            pickAvatar();
        } else if (StringUtils.equals("birth", type)) {
            pickBirth();
        }
    }

    void bindRows() {
        // Cleared first so each rebuild replaces the rows instead of adding to them; with no user
        // the screen stays empty.
        body.removeAllViews();
        // The listeners below capture this user, so their prefill values are those of the last
        // rebuild.
        final User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
        if (user == null) {
            return;
        }
        // The avatar row shows the picture after its label
        LinearLayout avatarRow = new LinearLayout(this);
        avatarRow.setGravity(Gravity.CENTER_VERTICAL);
        body.addView(avatarRow);
        TextView label = new TextView(this);
        label.setPadding(32, 32, 32, 32);
        label.setText("头像");
        avatarRow.addView(label);
        ImageView avatar = new ImageView(this);
        // 48 density-independent pixels, for example 96 px at density 2.0.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        avatarRow.addView(avatar, size, size);
        ImageLoader.getInstance().displayImage(user.getAvatar(), avatar);
        avatarRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar();
            }
        });
        addRow("昵称", user.getName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRename();
            }
        });
        addRow("生日", user.getBirth(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBirth();
            }
        });
        addRow("地址", user.getAddr(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipInfoActivityV2.this, VipInfoAddrActivity.class);
                intent.putExtra("address", user.getAddr());
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        addRow("我能做什么", user.getSkillDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatICanDoActivity.startWithUserDesc(VipInfoActivityV2.this, REQUEST_EDIT, user.getSkillDesc());
            }
        });
        // Password change returns nothing to this screen, so it is started without a request code
        // and the rows are not rebuilt.
        addRow("修改密码", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipInfoActivityV2.this, VipChangePasswordActivity.class));
            }
        });
    }

    void addRow(String label, String value, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setPadding(32, 32, 32, 32);
        // A null value shows only the label followed by four spaces.
        row.setText(label + "    " + (value == null ? "" : value));
        row.setOnClickListener(listener);
        body.addView(row);
    }

    void openRename() {
        User user = ((ZhiyueApplication) getApplication()).getModelDelegate().getUser();
        // The result comes back through the REQUEST_EDIT branch, which rebuilds the rows.
        VipInfoRenameActivity.start(this, user == null ? "" : user.getName(), 0, REQUEST_EDIT);
    }

    /** Camera or album, as the guide's avatar step offers; the picture is cropped, then uploaded. */
    void pickAvatar() {
        new ImageSourceDialog(this, imagePicker).showPicker(false, 1, new ArrayList<ImageDraftImpl>(0));
    }

    void pickBirth() {
        // The dialog opens on today's date, not on the saved birthday.
        Calendar today = Calendar.getInstance();
        // The picker's month is zero-based, so March 5 arrives as month 2 and is saved as "3-5";
        // the year is dropped.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Sent as month-day, as the guide's birthday step sends it
                saveBirth((month + 1) + "-" + day);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    void saveBirth(final String birth) {
        new AsyncQueryTask<ResultMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Runs as the task's background query; the outcome is checked in handle.
                result.result = ((ZhiyueApplication) getApplication()).getModelDelegate().updateUserBirth(birth);
            }
        }.setCallback(new AsyncQueryTask.AsyncQueryCallback<ResultMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ResultMessage result, int count) {
                // A failure shows a toast and leaves the rows and the result unchanged.
                if (e != null || result == null || result.getResult() != 0) {
                    ToastUtils.show(VipInfoActivityV2.this, "修改生日失败");
                    return;
                }
                // Result 1 tells the starter something changed; the rows are then rebuilt from the
                // model's user.
                setResult(1);
                bindRows();
            }
        }).execute();
    }

    void uploadAvatar(Bitmap bitmap) {
        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        new AvatarUploadTask(app.getModelDelegate(), bitmap, app.getDraftStore().getImageDir(), false)
                .setCallback(new AvatarUploadTask.Callback() {
                    @Override
                    public void onUploaded(Exception e, String avatarUrl) {
                        // Only a non-null exception counts as failure.
                        if (e != null) {
                            ToastUtils.show(VipInfoActivityV2.this, "上传头像失败");
                            return;
                        }
                        setResult(1);
                        bindRows();
                    }
                }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from an editor, whatever its resultCode, sets result 1 and rebuilds the rows.
        if (requestCode == REQUEST_EDIT) {
            setResult(1);
            bindRows();
        } else if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) {
            // Only the first picture goes on to be cropped, to 120 by 120, with its answer under
            // REQUEST_CROP.
            List<ImageDraftImpl> images = imagePicker.handleResult(requestCode, resultCode, data);
            // A null or empty list, or a null first entry, stops here without a message.
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                ImagePickerUtils.startCrop(this, Uri.fromFile(new File(images.get(0).getPath())), 120, 120,
                        REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // The crop returns its picture as the "data" parcelable extra; a crop that does not
            // end with RESULT_OK never reaches this branch.
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                uploadAvatar(bitmap);
            } else {
                // A missing bitmap toasts instead of uploading.
                ToastUtils.show(this, "截取图片失败");
            }
        }
    }
}
