/*
 * Shows a dialog fragment with a transparent window for placing a call to a phone number. The
 * number comes either from setPhoneInfo or from the arguments bundle built by newInstance.
 * onViewCreated binds the layout's views, shows the number and attaches cancel, call and
 * change-number listeners, each given this fragment. runCallTask starts a CallTask whose callback
 * gets the TextView and ProgressBar to update. saveFormattedPhone groups a number as 3-4-4 with
 * dashes and stores it in shared preferences, and the lifecycle methods are wrapped with
 * NetworkBench tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.open.utils.Global;

@NBSInstrumented
public class CallDialog extends DialogFragment {


    TextView cancelCallView;
    TextView callView;
    private TextView cancelCallText;
    TextView callText;
    private TextView telNumText;
    private LinearLayout changeTelLayout;
    LinearLayout callLayout;
    RelativeLayout inputTelLayout;
    EditText telEdit;
    private RelativeLayout callRelative;
    RelativeLayout callRelative2;
    ProgressBar loadingBar;
    ProgressBar loadingBar2;

    /**
     * phoneNum is the number displayed in the dialog; receivePhone and type travel with it and are
     * always set together through newInstance or setPhoneInfo.
     */
    String phoneNum;
    String receivePhone;
    String pendingPhone;
    String pendingReceivePhone;
    String type = "";
    private String TAG = "CallDialog";

    ZhiyueModel zhiyueModel;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Packs the three values into arguments so they survive fragment recreation; onCreate reads
     * them back under the same keys.
     */
    public static CallDialog newInstance(String phoneNum, String receivePhone, String type) {
        Bundle args = new Bundle();
        args.putString("phoneNum", phoneNum);
        args.putString("receivePhone", receivePhone);
        args.putString("type", type);
        CallDialog fragment = new CallDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Arguments are read only while phoneNum is still empty, so values given through
        // setPhoneInfo before onCreate take precedence over the bundle.
        if (TextUtils.isEmpty(phoneNum)) {
            Bundle bundle = getArguments();
            if (null != bundle) {
                phoneNum = bundle.getString("phoneNum");
                receivePhone = bundle.getString("receivePhone");
                type = bundle.getString("type");
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Sets the values directly without touching the arguments. Call it before onCreate for it to
     * override the bundle, and before onViewCreated for the number to be displayed.
     */
    public void setPhoneInfo(String phoneNum, String receivePhone, String type) {
        this.phoneNum = phoneNum;
        this.receivePhone = receivePhone;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_call_dialog, container, false);
        // The window background is made transparent so only the inflated layout's own drawing
        // shows around the dialog content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelCallText = (TextView) view.findViewById(R.id.text_cancel_call);
        cancelCallView = (TextView) view.findViewById(R.id.tv_cancel_call);
        callText = (TextView) view.findViewById(R.id.text_call);
        callView = (TextView) view.findViewById(R.id.tv_call);
        telNumText = (TextView) view.findViewById(R.id.text_tel_num);
        changeTelLayout = (LinearLayout) view.findViewById(R.id.lin_change_tel_num);
        callLayout = (LinearLayout) view.findViewById(R.id.lin_call);
        inputTelLayout = (RelativeLayout) view.findViewById(R.id.rela_input_tel);
        telEdit = (EditText) view.findViewById(R.id.edit_tel);
        changeTelLayout = (LinearLayout) view.findViewById(R.id.lin_change_tel_num);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        loadingBar2 = (ProgressBar) view.findViewById(R.id.loading2);
        callRelative = (RelativeLayout) view.findViewById(R.id.rela_call);
        callRelative2 = (RelativeLayout) view.findViewById(R.id.rela_call2);
        // Starts in call mode: the call view is shown and the number-input section stays hidden
        // until the change-number listener acts.
        callView.setVisibility(View.VISIBLE);
        inputTelLayout.setVisibility(View.GONE);
        telNumText.setText(phoneNum);
        cancelCallText.setOnClickListener(new CancelCallListener(this));
        callRelative.setOnClickListener(new CallClickListener(this));
        changeTelLayout.setOnClickListener(new ChangeNumListener(this));
    }

    /**
     * The TextView and ProgressBar passed here go to the task's callback, so the caller chooses
     * which text and spinner reflect the call's progress.
     */
    final void runCallTask(TextView tv, ProgressBar pb) {
        new CallTask(this).setCallback(new CallTaskCallback(this, tv, pb))
                .execute();
    }

    /**
     * Rebuilds formattedPhone only when s differs from its current contents, then saves the result
     * under "lastPhoneNum" with a synchronous commit. s must be non-null because its length is
     * read. Dashes already in s are dropped and re-inserted by position.
     */
    final void saveFormattedPhone(String s) {
        if (!TextUtils.equals(s, formattedPhone)) {
            formattedPhone = new StringBuffer();
            int len = s.length();
            for (int i = 0; i < len; i++) {
                char c = s.charAt(i);
                if (c != separator) {
                    formattedPhone.append(c);
                }
                // a separator goes after each group; earlier separators shift later group ends
                int groupEnd = 0;
                int index = 0;
                for (int groupLength : groupLengths) {
                    // Group ends are 3, 8 and 14, because each earlier dash adds one (3+0, 3+4+1,
                    // 8+4+2). For "13812345678" a dash goes in at lengths 3 and 8, giving
                    // "138-1234-5678". Eleven digits never reach 14, so there is no trailing dash.
                    groupEnd += groupLength + index;
                    if (formattedPhone.length() == groupEnd) {
                        formattedPhone.append(separator);
                        break;
                    }
                    index++;
                }
            }
            SharedPreferences sp = Global.getSharedPreferences("test", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("lastPhoneNum", formattedPhone.toString());
            editor.commit();
        }
    }

    /**
     * Holds the last formatted number; since it starts empty, the first non-empty input always
     * gets formatted and saved.
     */
    private StringBuffer formattedPhone = new StringBuffer();
    private char separator = '-';
    /**
     * Digit count of each group; changing these moves every dash position computed in
     * saveFormattedPhone.
     */
    private int[] groupLengths = {3, 4, 4};

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
        super.onStart();
        // The navigation bar is hidden each time the dialog starts, and a listener is registered
        // on the same decor view to receive later visibility changes.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟栏
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal after the fragment's own handling, and only when a listener has
        // been set.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dormevio.zhiyue.android.view.activity.CallDialog");
    }
}
