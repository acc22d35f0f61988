/*
 * Screen where the user edits a contact phone number; it is opened for a result. onCreate reads
 * the needContact flag, tints the header button by theme and loads the saved contact into the
 * phone field. The header right button validates the number. An unchanged number returns the saved
 * contact at once; a changed number is saved and, when needContact is set, returned to the caller.
 * Callers read the result back with the static getters, which give false or empty text for missing
 * extras.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ContactService;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;

public class TougaoContactEditActivity extends FrameActivity {

    /**
     * These extra keys are shared by the launch intent and the result intent. The static getters
     * and buildResultIntent must use the same keys.
     */
    private static final String NEED_CONTACT = "needContact";
    private static final String CONTACT_NAME = "contactName";
    private static final String CONTACT_ADDRESS = "needContactAddress";
    private static final String CONTACT_TEL = "needContactTel";

    /**
     * Flag from the launch intent, false when the extra is absent. It is copied into the result
     * and decides whether a successful save finishes the screen.
     */
    Boolean needContact;
    ZhiyueApplication zhiyueApplication;
    AutoHideSoftInputEditView telInput;
    ZhiyueModel zhiyueModel;
    /**
     * The contact from the last load. It stays null until the load callback runs, or when no
     * contact exists, and isTelChanged treats null as changed.
     */
    Contact contact = null;

    /**
     * Launches without the needContact extra, so onCreate reads false and a successful save
     * reloads the contact instead of returning.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TougaoContactEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开联系人编辑界面,并传入needContact
     */
    public static void startWithContact(Activity context, boolean needContact, int requestCode) {
        Intent intent = new Intent(context, TougaoContactEditActivity.class);
        intent.putExtra(NEED_CONTACT, needContact);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 在activity结果回调中，解析联系人的信息
     */
    public static boolean getNeedContact(Intent result) {

        if (result.hasExtra(NEED_CONTACT)) {
            return result.getBooleanExtra(NEED_CONTACT, false);
        }

        return false;
    }

    /**
     * 在activity结果回调中，解析联系人的信息
     */
    public static String getContactName(Intent result) {

        // Gives empty text when the extra is absent. buildResultIntent can store null for name and
        // address, so a present but null extra still yields null.
        if (result.hasExtra(CONTACT_NAME)) {
            return result.getStringExtra(CONTACT_NAME);
        }

        return "";
    }

    /**
     * 在activity结果回调中，解析联系人的信息
     */
    public static String getContactAddress(Intent result) {

        if (result.hasExtra(CONTACT_ADDRESS)) {
            return result.getStringExtra(CONTACT_ADDRESS);
        }

        return "";
    }

    /**
     * 在activity结果回调中，解析联系人的信息
     */
    public static String getContactTel(Intent result) {

        if (result.hasExtra(CONTACT_TEL)) {
            return result.getStringExtra(CONTACT_TEL);
        }

        return "";
    }

    final Intent buildResultIntent(Boolean needContact, String name, String address, String tel) {
        Intent intent = new Intent();
        intent.putExtra(NEED_CONTACT, needContact);
        intent.putExtra(CONTACT_NAME, name);
        intent.putExtra(CONTACT_ADDRESS, address);
        intent.putExtra(CONTACT_TEL, tel);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_contact_edit);
        initSlidingMenu();

        slidingMenu.setTouchModeAbove(0);

        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getModelDelegate();

        telInput = (AutoHideSoftInputEditView) findViewById(R.id.text_tel);

        //检测联系方式是否存在
        Intent intent = getIntent();
        // Defaults to false when the screen was opened with start().
        needContact = intent.getBooleanExtra(NEED_CONTACT, false);

        // This must run after telInput is found, since it reads the field's text and attaches the
        // watcher to it.
        updateButtonColor();
        // When the loaded phone is set into the field, the watcher bound by updateButtonColor
        // recolors the header button.
        loadContact();

        // Touching the body hides the keyboard for the name, phone and address fields. Returning
        // false lets the touch continue to normal handling.
        findViewById(R.id.body).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IntentUtils.hideSoftInput(findViewById(R.id.text_name), getActivity(), true);
                IntentUtils.hideSoftInput(findViewById(R.id.text_tel), getActivity(), true);
                IntentUtils.hideSoftInput(findViewById(R.id.text_address), getActivity(), true);
                return false;
            }

        });
    }

    /**
     * Picks an active color and a grey color from the app's theme code: blue, pink, grey, or
     * otherwise the district pair. It then colors the header button from the phone field's current
     * text and keeps the color updated.
     */
    private void updateButtonColor() {

        int btnColor, btnColorGrey;

        int themeId = zhiyueApplication.getAppStateCode();
        if (themeId == R.style.cuttThemeStyle_Blue) {
            btnColor = getResources().getColor(R.color.text_btn_trans__blue);
            btnColorGrey = getResources().getColor(R.color.nav_btn_text__blue);
            Button btnHeaderRight = (Button) findViewById(R.id.btn_header_right);
            btnHeaderRight.setTextColor(btnColor);
        } else if (themeId == R.style.cuttThemeStyle_Pink) {
            btnColor = getResources().getColor(R.color.text_btn_trans__pink);
            btnColorGrey = getResources().getColor(R.color.nav_btn_text__pink);
            Button btnHeaderRight = (Button) findViewById(R.id.btn_header_right);
            btnHeaderRight.setTextColor(btnColor);
        } else if (themeId == R.style.cuttThemeStyle_Grey) {
            btnColor = getResources().getColor(R.color.text_btn_trans);
            btnColorGrey = getResources().getColor(R.color.nav_btn_text);
            Button btnHeaderRight = (Button) findViewById(R.id.btn_header_right);
            btnHeaderRight.setTextColor(btnColor);
        } else {
            btnColor = getResources().getColor(R.color.text_btn_trans__district);
            btnColorGrey = getResources().getColor(R.color.nav_btn_text__district);
            Button btnHeaderRight = (Button) findViewById(R.id.btn_header_right);
            btnHeaderRight.setTextColor(btnColor);
        }

        // Empty phone text gets btnColor and non-empty text gets the grey color. This matches the
        // watcher below, which receives the grey color as colorDefault and btnColor as colorGray.
        final Button btnHeaderRight = (Button) findViewById(R.id.btn_header_right);
        if (TextUtils.isEmpty(telInput.getText())) {
            btnHeaderRight.setTextColor(btnColor);
        } else {
            btnHeaderRight.setTextColor(btnColorGrey);
        }

        bindTelWatcher(null, telInput, btnHeaderRight, btnColorGrey, btnColor, getActivity());
    }

    // 根据电话输入框中是否有文字，改变按钮文字颜色
    public void bindTelWatcher(TextView input2, TextView input3, final TextView target, final int colorDefault, final int colorGray, final Context context) {
        // The watcher acts in afterTextChanged, so both typing and setText recolor the target:
        // non-empty text gets colorDefault and empty text gets colorGray.
        TextWatcher twAll = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence input1, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    target.setTextColor(colorDefault);
                } else {
                    target.setTextColor(colorGray);
                }
            }
        };

        input3.addTextChangedListener(twAll);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 加载用户电话信息
    private void loadContact() {
        new ContactService(zhiyueModel).loadContact(this::showLoadingFinished);
    }

    private void showLoadingFinished(Contact contact) {
        // The contact is stored even when it is null, so isTelChanged compares against the latest
        // load. The phone field is only filled for a non-null contact.
        TougaoContactEditActivity.this.contact = contact;
        if (contact != null) {
            telInput.setText(contact.getPhone());
        }
    }

    /**
     * Header right action; nothing happens unless validateTel passes. An unchanged number returns
     * the loaded contact immediately. A changed number is saved with null name and address and
     * only the phone text.
     */
    public void btnActionHeaderRight0(View view) {
        if (validateTel()) {
            if (!isTelChanged()) {
                // 联系方式没有变化，直接返回当前联系人信息
                IntentUtils.hideSoftInput(findViewById(R.id.text_name), getActivity(), true);
                IntentUtils.hideSoftInput(findViewById(R.id.text_tel), getActivity(), true);
                IntentUtils.hideSoftInput(findViewById(R.id.text_address), getActivity(), true);
                // contact is non-null here, because isTelChanged returns true whenever contact is
                // null.
                setResult(RESULT_OK, buildResultIntent(needContact, contact.getName(), contact.getAddress(), contact.getPhone()));
                finish();
                return;
            }

            new ContactService(zhiyueModel).saveContact(null, null, telInput.getText().toString(), new ContactService.ContactPostCallback() {
                @Override
                public void onFinished(boolean success, String message) {
                    if (success) {
                        // 保存联系方式成功，如果传进来是需要联系方式的则关掉此界面直接返回。
                        if (needContact) {
                            IntentUtils.hideSoftInput(findViewById(R.id.text_name), getActivity(), true);
                            IntentUtils.hideSoftInput(findViewById(R.id.text_tel), getActivity(), true);
                            IntentUtils.hideSoftInput(findViewById(R.id.text_address), getActivity(), true);

                            // contact may still be null here if none was loaded before, so name
                            // and address fall back to null while the phone comes from the field.
                            setResult(RESULT_OK, buildResultIntent(needContact, contact != null ? contact.getName() : null, contact != null ? contact.getAddress() : null, telInput.getText().toString()));
                            finish();
                        } else if (!needContact) {
                            // Without needContact the screen stays open. Reloading refreshes
                            // contact, so once the load finishes, pressing again with the same
                            // number counts as unchanged.
                            loadContact();
                            showMessage(getString(R.string.add_contact_success));
                        }
                    } else {
                        showShortToastRes(R.string.add_contact_fail);
                    }
                }
            });

        }

    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // Back closes without setResult, so the caller gets the default cancelled result.
        IntentUtils.hideSoftInput(findViewById(R.id.text_name), getActivity(), true);
        IntentUtils.hideSoftInput(findViewById(R.id.text_tel), getActivity(), true);
        IntentUtils.hideSoftInput(findViewById(R.id.text_address), getActivity(), true);

        finish();
    }

    /**
     * True when no contact is loaded or its phone differs from the field text. For example, saved
     * 123 and typed 123 gives false, while typed 124 gives true.
     */
    private boolean isTelChanged() {
        String newTel = telInput.getText().toString();
        if (contact == null || !StringUtils.equals(contact.getPhone(), newTel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Blank text and text that fails isDigitsOrSpaces each show their own message and return
     * false. Only text that passes both checks returns true.
     */
    private boolean validateTel() {
        String tel = telInput.getText().toString();
        if (StringUtils.isBlank(tel)) {
            showMessage("电话不能为空");
        } else if (!StringUtils.isDigitsOrSpaces(tel)) {
            showShortToastRes(R.string.shop_phone_invalid_fail);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void initStatusBar() {
        // Colors the status bar with the district color and sets keyboard mode 0 through
        // ImmersionBar. The bar object is kept in the inherited immersionBar field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .keyboardMode(0).init();
    }
}
