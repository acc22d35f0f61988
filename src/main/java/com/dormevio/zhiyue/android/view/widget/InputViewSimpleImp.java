/*
 * Builds a comment input bar from the input_zone_layout layout, with a text field, an emoticon
 * toggle and a post button. The emoticon button switches between the emoticon panel and the soft
 * keyboard. When the text field gains focus or is tapped, the panel hides again, so the two never
 * show together. Typing drives the post button, which stays visible only while the text is not
 * blank. The keyboard's editor action goes to the Validator set through setiInputComment; without
 * one, the action is left unhandled.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.Validator;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 简单的输入控件得实现，只提供表情按钮和发布按钮
 */
@NBSInstrumented
public class InputViewSimpleImp extends LinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    EditText editText;
    /**
     * Fetched once in init from the construction context and used only to hide the keyboard when
     * the emoticon panel opens.
     */
    InputMethodManager inputMethodManager;
    View commentPanel;
    private View root;
    private ImageView emoticonButton;
    private Button postButton;
    /**
     * Stays null until setiInputComment is called, and while it is null onEditorAction returns
     * false.
     */
    private Validator commentListener;

    public InputViewSimpleImp(Context context) {
        super(context);
        init(context);
    }

    public InputViewSimpleImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputViewSimpleImp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setiInputComment(Validator commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Runs from every constructor. afterTextChanged dereferences postButton, which is only
     * assigned at the end of this method, so any code that changes editText's text must come after
     * that assignment.
     */
    private void init(Context context) {
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        root = inflate(context, R.layout.input_zone_layout, this);
        commentPanel = root.findViewById(R.id.ll_izl_comment_emoticon_input_panel);
        emoticonButton = (ImageView) root.findViewById(R.id.iv_izl_open_emoticon);
        emoticonButton.setOnClickListener(this);
        editText = (EditText) root.findViewById(R.id.et_izl_text);
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);
        // Covers the field gaining focus from any source, for example a focus request made by code
        // or keyboard navigation.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    commentPanel.setVisibility(GONE);
                }
            }
        });
        // The touch handler is needed as well, because tapping a field that already has focus
        // fires no focus change. Returning false lets the EditText still process the touch, open
        // the keyboard and place the cursor.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction() && editText.isClickable()) {
                    commentPanel.setVisibility(GONE);
                }
                return false;
            }
        });
        postButton = (Button) root.findViewById(R.id.bt_izl_post_comment);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_izl_open_emoticon:
                // Opening the panel hides the keyboard through the window token of the inflated
                // root. Closing the panel does not bring the keyboard back.
                if (commentPanel.getVisibility() == GONE) {
                    commentPanel.setVisibility(VISIBLE);
                    inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
                } else {
                    commentPanel.setVisibility(GONE);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s. Whitespace-only text counts as blank, so typing
        // only spaces keeps the post button hidden.
        if (StringUtils.isBlank(this.editText.getText().toString())) {
            postButton.setVisibility(GONE);
        } else {
            postButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A true result from the validator consumes the editor action. A null text is passed to
        // the validator as an empty string.
        return commentListener != null ? commentListener.isValid(v.getText() == null ? "" : v.getText().toString()) : false;
    }

}
