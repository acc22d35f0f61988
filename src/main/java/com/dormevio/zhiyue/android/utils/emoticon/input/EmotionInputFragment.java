/*
 * Builds the emoticon input area: a container holding the paged emoticon panel, plus an emoticon
 * tab and a backspace tab. inflatePanel inflates the panel, hands it to an EmotionPagerManager and
 * puts it in panelContainer, and panelState makes sure this happens only once per fragment
 * instance. The host activity must implement OnEmoticonBackspaceListener, which onAttach checks.
 * Two static helpers work on any EditText: insertEmoticon puts an emoticon's code at the cursor,
 * and sendBackspace deletes by dispatching a key event.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class EmotionInputFragment extends Fragment {

    /**
     * Assigned in onCreateView before inflatePanel runs, so it is set whenever inflatePanel clears
     * and refills it.
     */
    LinearLayout panelContainer;
    /**
     * Starts at -1 and becomes 0 once the panel has been inflated; inflatePanel reads it to skip
     * repeat work.
     */
    int panelState = -1;

    /**
     * Returns the newly inflated panel, or null without touching the container when panelState is
     * already 0. For example, a second call after onCreateView has built the panel returns null.
     */
    final View inflatePanel(LayoutInflater inflater) {
        if (panelState == 0)
            return null;
        panelState = 0;
        // Inflated without a parent because it is added to panelContainer by hand below.
        View view = inflater.inflate(R.layout.cutt_emoticon_input_panel, null, false);
        // Emptied first so the container holds only this one panel.
        panelContainer.removeAllViews();
        // The manager gets the activity, the fragment manager and the panel view; no reference to
        // it is kept here.
        new EmotionPagerManager(getActivity(),getFragmentManager(),view);
        panelContainer.addView(view);
        return view;
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment", container);
        View inflate = inflater.inflate(R.layout.cutt_emoticon_input, container, false);

        panelContainer = (LinearLayout) inflate.findViewById(R.id.panels);
        inflatePanel(inflater);

        View tab1 = inflate.findViewById(R.id.cutt_emotion_tab_emoticon);
        ((ImageView) (tab1.findViewById(R.id.image))).setImageResource(R
                .drawable.cutt_emoticon_tab_emoticon);
        // The listener gets this fragment and the inflater, which is the argument inflatePanel
        // takes.
        tab1.setOnClickListener(new EmotionTabClickListener(this,inflater));

        View tab2 = inflate.findViewById(R.id.cutt_emotion_tab_backspace);
        ((ImageView) (tab2.findViewById(R.id.image))).setImageResource(R
                .drawable.cutt_emoticon_tab_backspace);
        tab2.setOnClickListener(new BackspaceClickListener(this));
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment");
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked through getActivity, which after super.onAttach returns the activity passed in.
        if (!(getActivity() instanceof OnEmoticonBackspaceListener)) {
            throw new IllegalArgumentException(activity + " must implement interface " +
                    OnEmoticonBackspaceListener.class.getSimpleName());
        }
        listener = (OnEmoticonBackspaceListener) getActivity();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Does nothing when either argument is null, and logs the time the edit took.
     */
    public static void insertEmoticon(EditText input, Emoticon emoticon) {
        if (input != null && emoticon != null) {
            long l = System.currentTimeMillis();
            Logger.d("EmotionInputFragment", ""+l );

            int start = input.getSelectionStart();
            int end = input.getSelectionEnd();
            // A negative selection start means there is no cursor, so the code is appended at the
            // end of the text.
            if (start < 0) {
                input.append(emoticon.getCode());
            } else {
                String content =
                        input.getText().toString();
                int newStart = Math.min(start, end);
                int newEnd = Math.max(start, end);
                String s = content.substring(0, newStart) + emoticon.getCode() + content.substring(newEnd);
                // Inserts at the lower end of the selection, so a selection made backwards still
                // gets the code at its left edge.
                input.getText().insert(newStart,(CharSequence) emoticon.getCode());
                // The caret moves past the inserted code. With the caret at 3 and a 7-character
                // code, the code goes in at 3 and the caret ends at 10.
                input.setSelection(start + emoticon.getCode().length());
            }
            Logger.d("EmotionInputFragment", "input cost = " + (System.currentTimeMillis() - l));
        }
    }
    // 67 is KeyEvent.KEYCODE_DEL
    public static void sendBackspace(EditText view) {
        // The event is dispatched straight to the EditText, which handles it through its own key
        // handling; view must not be null.
        view.dispatchKeyEvent(new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6));
    }

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    OnEmoticonBackspaceListener listener;

    /**
     * The host activity must implement this; onAttach throws for any activity that does not.
     */
    public interface OnEmoticonBackspaceListener {
        void onEmoticonBackspaceClicked(View view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment");
    }
}
