/*
 * Runs phone registration in two panels: a verify panel where a number is entered and a code
 * requested, and an upload panel listing up to three carrier numbers with a send button each.
 * onCreate fixes the action, stage and type and builds a RegisterService on the app model.
 * initView binds the views and attaches listener classes that call back into this fragment. A code
 * request passes through canSendCode, which enforces a one-minute gap per phone, then through the
 * confirm dialog and requestVerifyCode. startWaitCountdown and scheduleCountdownTick drive the
 * shared static waitSeconds. setState switches panels to match RegisterState, and checkVerifyCode
 * compares an MD5 of phone plus code with a given hash.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.track.RegisterService;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

@NBSInstrumented
public class UserRegisterFragment extends Fragment {
    Map<String, VoSendSmsResult> smsResults = new TreeMap<>();
    int maxProgress = 100;
    int progress = 0;
    /**
     * Static, so one countdown value is shared by every instance of this fragment and outlives
     * view recreation; startWaitCountdown sets it and resetWaitSeconds zeroes it.
     */
    static public int waitSeconds;
    public enum RegisterState {
        INVALID, WAITING_RESULT, SUCCESS
    }

    /**
     * Starts INVALID; in this file only setState changes it, and that method also redraws the
     * views to match.
     */
    RegisterState state = RegisterState.INVALID;

    /**
     * Set to 0 in onCreate and passed to RegisterService with every code request; when it is 1,
     * setState swaps the second notice for the bind-phone text.
     */
    int registerType;
    String action;
    String stage;
    RegisterService registerService;
    ZhiyueApplication app;
    /**
     * setState(WAITING_RESULT) keeps the upload panel only if this notice and at least one of the
     * three carrier numbers below are non-blank; otherwise it falls back to INVALID.
     */
    String uploadNotice = "";
    String mobileNumber = "";
    String unicomNumber = "";
    String teleNumber = "";
    String successPhone = "";

    private View view;

    private LinearLayout phoneVerifyLayout;
    private ScrollView uploadScroll;

    EditText phoneEdit;

    RelativeLayout sendLayout;
    Button sendVerifyButton;
    private TextView sendText;
    RelativeLayout unsendLayout;
    private TextView unsendText;
    RelativeLayout waitLayout;
    TextView waitText;
    Button sendVerifyButtonDisabled;
    EditText codeEdit;

    private TextView noticeText2;
    private TextView upMsgText1;
    private TextView upMsgText2;
    private TextView upMsgText3;
    private TextView mobileNumberText;
    private TextView unicomNumberText;
    private TextView teleNumberText;

    private Button uploadSuccessButton;
    private Button sendMobileButton;
    private Button sendUnicomButton;
    private Button sendTeleButton;

    private LinearLayout messageSuccessLayout;
    private LinearLayout messageWaitingLayout;
    private TextView messagePhoneText;

    private LinearLayout chinaMobileLayout;
    private LinearLayout chinaUnicomLayout;
    private LinearLayout chinaTeleLayout;
    private View bindPhoneAgreeView;
    private TextView bindPhoneAgreeText;

    private TextView callForCodeText;

    Map<String, String> codeMap;

    String phone;

    String voiceCodeFlag;
    String appChannel;

    ProgressBar progressBar;

    AlertDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // These defaults are set on every creation, so a recreated fragment starts again at the
        // register start stage with type 0.
        action = "register";
        stage = "start";
        registerType = 0;

        app = (ZhiyueApplication) getActivity().getApplication();
        registerService = new RegisterService(app.getModel());
        codeMap = new TreeMap<>();


        // Read here, before onCreateView, because initCallForCodeHint uses it to decide whether
        // the call-for-code hint appears.
        appChannel = app.getCurrentChannel();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment",container);
        view = inflater.inflate(R.layout.fragment_user_register, container, false);
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment");
        return view;
    }

    private void initView(View rootView){
        phoneVerifyLayout = (LinearLayout) rootView.findViewById(R.id.vip_register_phone_verify);
        uploadScroll = (ScrollView) rootView.findViewById(R.id.vip_register_phone_verify_upload);

        sendVerifyButton = (Button) rootView.findViewById(R.id.btn_phone_verify_in_fragment);
        sendVerifyButtonDisabled = (Button) rootView.findViewById(R.id.btn_phone_verify_in_fragment_unclickable);

        sendLayout = (RelativeLayout) rootView.findViewById(R.id.lay_verify_send_in_fragment);
        sendText = (TextView) rootView.findViewById(R.id.text_verify_send_in_fragment);

        unsendLayout = (RelativeLayout) rootView.findViewById(R.id.lay_verify_unsend_in_fragment);
        unsendText = (TextView) rootView.findViewById(R.id.text_verify_unsend_in_fragment);

        waitLayout = (RelativeLayout) rootView.findViewById(R.id.lay_verify_wait_in_fragment);
        waitText = (TextView) rootView.findViewById(R.id.text_verify_wait_in_fragment);

        phoneEdit = (EditText) rootView.findViewById(R.id.phone_num_new);
        codeEdit = (EditText) rootView.findViewById(R.id.input_verify_code);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);

        voiceCodeFlag = ZhiyueApplication.getInstance().getVoiceCodeFlag();

        // Only the value 1, in any letter case, relabels both send controls for a voice code;
        // otherwise the layout's labels stay.
        if ("1".equalsIgnoreCase(voiceCodeFlag)) {
            sendText.setText(R.string.btn_send_verify_voice_code);
            unsendText.setText(R.string.btn_send_verify_voice_code);
        }

        noticeText2 = (TextView) rootView.findViewById(R.id.text_notice_2);
        upMsgText1 = (TextView) rootView.findViewById(R.id.text_up_msg_1);
        upMsgText2 = (TextView) rootView.findViewById(R.id.text_up_msg_2);
        upMsgText3 = (TextView) rootView.findViewById(R.id.text_up_msg_3);

        mobileNumberText = (TextView) rootView.findViewById(R.id.text_mobile_number);
        unicomNumberText = (TextView) rootView.findViewById(R.id.text_unicom_number);
        teleNumberText = (TextView) rootView.findViewById(R.id.text_tele_number);

        uploadSuccessButton = (Button) rootView.findViewById(R.id.btn_upload_success);
        sendMobileButton = (Button) rootView.findViewById(R.id.btn_send_to_mobile);
        sendUnicomButton = (Button) rootView.findViewById(R.id.btn_send_to_unicom);
        sendTeleButton = (Button) rootView.findViewById(R.id.btn_send_to_tele);

        messageSuccessLayout = (LinearLayout) rootView.findViewById(R.id.lay_message_success);
        messageWaitingLayout = (LinearLayout) rootView.findViewById(R.id.lay_message_waiting);
        messagePhoneText = (TextView) rootView.findViewById(R.id.text_message_phone);

        chinaMobileLayout = (LinearLayout) rootView.findViewById(R.id.lay_china_mobile);
        chinaUnicomLayout = (LinearLayout) rootView.findViewById(R.id.lay_china_unicom);
        chinaTeleLayout = (LinearLayout) rootView.findViewById(R.id.lay_china_tele);
        bindPhoneAgreeView = rootView.findViewById(R.id.bind_phone_agree);
        bindPhoneAgreeText = (TextView) rootView.findViewById(R.id.text_bind_phone_agree);
        callForCodeText = (TextView) rootView.findViewById(R.id.tv_call_for_verifycode);

        // These calls come after every findViewById because they use the bound views; the keyboard
        // then opens on the phone field.
        setBindPhoneAgree(true);
        initCallForCodeHint();
        IntentUtils.showSoftInput(phoneEdit);

        addInputWatchers();

        sendLayout.setOnClickListener(sendClickListener);
        sendVerifyButton.setOnClickListener(verifyClickListener);

    }

    private void initCallForCodeHint() {
        if (StringUtils.isNotBlank(appChannel)) {
            SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.vip_registe_unreceive_verifycode));
            // Colours characters 9 through 12 of the resource string, so the string must be at
            // least 13 characters long or setSpan throws. The hint and its click listener appear
            // only when a channel is set.
            str.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_d__district)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            callForCodeText.setText(str);
            callForCodeText.setVisibility(View.VISIBLE);
            callForCodeText.setOnClickListener(new RegisterCallForCodeClickListener(this));
        } else {
            callForCodeText.setVisibility(View.GONE);
        }
    }

    /**
     * true sets the agreement text and click target but leaves visibility as the layout defines
     * it; false only hides the view.
     */
    protected void setBindPhoneAgree(boolean showAgree) {
        if (showAgree) {
            bindPhoneAgreeText.setText("注册手机号表明您同意我们的");
            bindPhoneAgreeView.setOnClickListener(new RegisterBindPhoneAgreeClickListener(this));
        } else {
            bindPhoneAgreeView.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so both listeners already exist
     * when initView attaches them; each holds this fragment.
     */
    View.OnClickListener sendClickListener = new RegisterSendCodeClickListener(this);

    View.OnClickListener verifyClickListener = new RegisterVerifyPhoneClickListener(this);

    private void addInputWatchers() {

        phoneEdit.addTextChangedListener(new RegisterPhoneInputWatcher(this));

        codeEdit.addTextChangedListener(new RegisterCodeInputWatcher(this));

    }

    /**
     * Sends with the current registerType; the callback is given the phone so its result stays
     * tied to the number that was requested.
     */
    final void requestVerifyCode(String phone, String voiceCodeFlag) {
        String authKey = "";

        registerService.sendVerifyCode(registerType, phone, authKey, voiceCodeFlag, new RegisterVerifyCodeCallback(this, phone));
    }

    final void showConfirmDialog(String voiceCodeFlag) {

        // The dialog is built once and reused. The phone it shows, and the phone and voiceCodeFlag
        // given to the confirm listener, are the ones from the first call; later edits to the
        // phone field or a different flag do not reach it.
        if (confirmDialog == null) {
            // The same formatted string is both displayed and handed to the confirm listener.
            final String phone = IntentUtils.formatPhone(phoneEdit.getText().toString());

            View dialogSmsLayout = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);
            TextView dialogPhone = (TextView) dialogSmsLayout.findViewById(R.id.tv_dsl_phone);
            dialogPhone.setText(phone);
            TextView dialogNotice = (TextView) dialogSmsLayout.findViewById(R.id.tv_dsl_phone_notice);
            dialogNotice.setText(ZhiyueApplication.getInstance().getSmsPhoneNotice());

            confirmDialog = new AlertDialog.Builder(getActivity()).setPositiveButton("确认", new RegisterSmsConfirmClickListener(this, phone, voiceCodeFlag))
                    .setNegativeButton("取消", new RegisterSmsCancelClickListener(this)).create();

            confirmDialog.setView(dialogSmsLayout, 0, 0, 0, 0);
        }

        confirmDialog.show();
    }

    final void resetWaitSeconds() {
        waitSeconds = 0;
    }

    /**
     * A send is allowed once more than 58 seconds have passed since the last send time stored for
     * this phone. Otherwise it toasts, starts the countdown with the rest of a 60-second window,
     * and returns false. Example: a last send 20000 ms ago gives (60000 - 20000) / 1000 = 40
     * seconds; at exactly 58000 ms it still refuses, with 2 seconds. A negative delta gives more
     * than 60.
     */
    final boolean canSendCode(String phone) {
        long delta = Calendar.getInstance().getTimeInMillis()
                - ((ZhiyueApplication) getActivity().getApplication()).getSettings().getLastSendTime(phone);
        if (delta > 58000) {
            return true;
        }

        int seconds = (int) ((60 * 1000 - delta) / 1000);

        ToastUtils.show(getActivity(), R.string.msg_waiting_verify_code);
        startWaitCountdown(seconds);
        return false;
    }

    /**
     * Hides the send control and shows the starting count before the first tick is posted one
     * second later.
     */
    final void startWaitCountdown(int seconds) {

        waitSeconds = seconds;

        sendLayout.setVisibility(View.GONE);
        waitText.setText(String.format(getString(R.string.verify_code_waiting_second), waitSeconds));
        waitLayout.setVisibility(View.VISIBLE);

        scheduleCountdownTick();

    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, normally the main thread; each call posts one tick after 1000 ms.
     */
    final void scheduleCountdownTick() {
        Handler h = new Handler();
        h.postDelayed(new RegisterCountdownRunnable(this), 1000);
    }

    /**
     * The field is stored first, then both panels are redrawn for the new state.
     */
    final void setState(RegisterState state) {

        this.state = state;

        // This method only ever sets the bind text here and never restores the register text.
        if (registerType == 1) {
            noticeText2.setText(R.string.vip_send_message_notice_2_bind);
        }

        switch (state) {
            // Clears every upload text, returns to the verify panel and disables all upload
            // buttons, but leaves any listeners attached earlier in place.
            case INVALID:

                upMsgText1.setText("");
                upMsgText2.setText("");
                upMsgText3.setText("");
                mobileNumberText.setText("");
                unicomNumberText.setText("");
                teleNumberText.setText("");
                uploadScroll.setVisibility(View.GONE);
                phoneVerifyLayout.setVisibility(View.VISIBLE);

                uploadSuccessButton.setEnabled(false);
                uploadSuccessButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radius_grey));
                sendMobileButton.setEnabled(false);
                sendUnicomButton.setEnabled(false);
                sendTeleButton.setEnabled(false);

                messageSuccessLayout.setVisibility(View.GONE);
                messageWaitingLayout.setVisibility(View.VISIBLE);
                messagePhoneText.setText("");

                break;
            case WAITING_RESULT: {

                uploadScroll.setVisibility(View.VISIBLE);
                phoneVerifyLayout.setVisibility(View.GONE);

                uploadSuccessButton.setEnabled(false);
                uploadSuccessButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radius_grey));
                messageSuccessLayout.setVisibility(View.GONE);
                messageWaitingLayout.setVisibility(View.VISIBLE);
                messagePhoneText.setText("");
                // Becomes true as soon as any carrier row is shown.
                boolean hasShownMobileNumber = false;

                if (StringUtils.isNotBlank(mobileNumber)) {
                    mobileNumberText.setText(mobileNumber);
                    sendMobileButton.setEnabled(true);
                    sendMobileButton.setOnClickListener(new RegisterSendToMobileClickListener(this));
                    chinaMobileLayout.setVisibility(View.VISIBLE);
                    hasShownMobileNumber = true;
                } else {
                    chinaMobileLayout.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(unicomNumber)) {
                    unicomNumberText.setText(unicomNumber);
                    sendUnicomButton.setEnabled(true);
                    sendUnicomButton.setOnClickListener(new RegisterSendToUnicomClickListener(this));
                    chinaUnicomLayout.setVisibility(View.VISIBLE);
                    hasShownMobileNumber = true;
                } else {
                    chinaUnicomLayout.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(teleNumber)) {
                    teleNumberText.setText(teleNumber);
                    sendTeleButton.setEnabled(true);
                    sendTeleButton.setOnClickListener(new RegisterSendToTeleClickListener(this));
                    chinaTeleLayout.setVisibility(View.VISIBLE);
                    hasShownMobileNumber = true;
                } else {
                    chinaTeleLayout.setVisibility(View.GONE);
                }

                // On success the same notice goes to all three rows and a state update is posted
                // one second later. Otherwise it toasts and calls setState(INVALID), which resets
                // the views and leaves INVALID as the stored state.
                if (StringUtils.isNotBlank(uploadNotice) && hasShownMobileNumber) {
                    scheduleUploadStateUpdate();
                    upMsgText1.setText(uploadNotice);
                    upMsgText2.setText(uploadNotice);
                    upMsgText3.setText(uploadNotice);
                } else {
                    ToastUtils.show(getActivity(), R.string.vip_upload_message_init_failed);
                    setState(RegisterState.INVALID);
                }
                break;
            }
            // Carrier buttons go off, the success layout shows successPhone, and the finish button
            // is enabled with a new listener.
            case SUCCESS:
                uploadScroll.setVisibility(View.VISIBLE);
                phoneVerifyLayout.setVisibility(View.GONE);

                sendMobileButton.setEnabled(false);
                sendUnicomButton.setEnabled(false);
                sendTeleButton.setEnabled(false);

                messageSuccessLayout.setVisibility(View.VISIBLE);
                messageWaitingLayout.setVisibility(View.GONE);
                messagePhoneText.setText(successPhone);

                uploadSuccessButton.setEnabled(true);
                uploadSuccessButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login__ios7));
                uploadSuccessButton.setOnClickListener(new RegisterUploadSuccessClickListener(this));

                break;
        }
    }

    /**
     * Same looper rule as scheduleCountdownTick: one post per call, 1000 ms later.
     */
    final void scheduleUploadStateUpdate() {
        Handler h = new Handler();
        h.postDelayed(new RegisterUploadStateRunnable(this), 1000);
    }

    /**
     * Joins phone and code with no separator, hashes the result with MD5 and compares
     * case-insensitively, so phone P with code 1234 matches only the hash of P followed by 1234. A
     * null codeHash gives false.
     */
    protected boolean checkVerifyCode(String phone, String verifyCode, String codeHash) {
        String raw = phone + verifyCode;
        String md5 = MD5Utils.getMD5(raw);
        return md5.equalsIgnoreCase(codeHash);
    }

    /**
     * These two overrides add nothing beyond the superclass; the ones below only wrap super
     * between tracing hooks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dormevio.zhiyue.android.view.activity.vip.UserRegisterFragment");
    }
}
