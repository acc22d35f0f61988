/*
 * Full-screen comment entry screen built around an InputBarController that is bound to the footer
 * input view. Emoticon picks, emoticon backspace, the edit text's back event and results for
 * request codes 501 and 502 are all passed on to that controller. Callers launch it through start,
 * which packs the article, item, author and reply ids as extras. onInit reads those extras back,
 * records whether the current user wrote the article, and posts a delayed runnable that opens the
 * input. onInputToggled pins the input root to the bottom while the pop panel shows, and hands
 * layout back to the controller when it hides. The lifecycle overrides wrap each base call with
 * NBS tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputBarController;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CommentInputActivity extends FrameActivityBase implements EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmoticonBackspaceListener, EmoticonTextEdit.OnBackListener, InputBarController.InputViewListener {

    /**
     * Created in onInit. finish and every input callback below call into it without a null check,
     * so they depend on onInit having run.
     */
    InputBarController inputController;
    int inputMode = 0;
    /**
     * Set to true in onInit only when the author extra is non-empty and names the current user. It
     * stays false for a null, empty or other author id.
     */
    boolean isOwnArticleComment = false;

    /**
     * The extra keys written here must match the ones onInit reads. The result comes back to
     * the caller's onActivityResult under reqCode.
     */
    public static void start(Activity activity, int reqCode, String articleId, String itemId, String authorId, String replyId, String replyTo, String replyToId) {
        Intent intent = new Intent(activity, CommentInputActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("authorUserId", authorId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("replyCommentId", replyId);
        // replyTo is the display name of the user being replied to and is stored under
        // "replyCommentUserName". Null arguments are stored as they are and read back as null in
        // onInit.
        intent.putExtra("replyCommentUserName", replyTo);
        intent.putExtra("replyCommentUserId", replyToId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        initSlidingMenu();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        relativeLayout.setOnClickListener(new BackgroundClickListener(this));
        // The controller is built before the extras are read, so the delayed runnable and all
        // callbacks find it already set.
        inputController = new InputBarController(this, (CuttInputView) findViewById(R.id.footer), this, false);
        inputController.setInputViewListener((InputBarController.InputViewListener) this);
        String itemId = getIntent().getStringExtra("itemId");
        String authorUserId = getIntent().getStringExtra("authorUserId");
        String articleId = getIntent().getStringExtra("articleId");
        String replyCommentId = getIntent().getStringExtra("replyCommentId");
        String replyTo = getIntent().getStringExtra("replyCommentUserName");
        String replyToId = getIntent().getStringExtra("replyCommentUserId");
        // The hint always starts as the reply-to-owner string. It is handed to ShowInputRunnable
        // together with the reply target and article ids.
        String hint = getString(R.string.hint_reply_owner);

        // TextUtils.isEmpty is true for both null and "", so isMe is only asked about a non-empty
        // id.
        if (!TextUtils.isEmpty(authorUserId) && ZhiyueApplication.getInstance().getModel().isMe(authorUserId)) {
            isOwnArticleComment = true;
        }

        // show the input a little later so the window is laid out first
        new Handler().postDelayed(new ShowInputRunnable(this, replyTo, replyCommentId, replyToId, hint, articleId, itemId), 500);
    }

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        // Keyboard handling is turned off in the immersion bar. onInputToggled moves the input
        // root itself when the pop state changes.
        immersionBar.keyboardEnable(false);
        immersionBar.init();
    }

    @Override
    public void onEmoticonSelected(Emoticon emoticon) {
        // Emoticon taps from the grid fragment are inserted through the controller rather than
        // into a view held here.
        inputController.insertEmoticon(emoticon);
    }

    @Override
    public void onBack() {
        // A back event from the emoticon edit text closes the input. It does not finish the
        // activity.
        inputController.closeInput();
    }

    @Override
    public void onInputToggled(boolean isPopShow, int keyboardHeight, int softkey) {
        // keyboardHeight and softkey are not read. Only the pop state decides which branch runs.
        if (isPopShow) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // For ALIGN_PARENT_BOTTOM, RelativeLayout only checks that the subject is non-zero, so
            // the footer id passed here acts as true and the root sticks to the parent's bottom.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
            inputController.getRootView().setLayoutParams(params);
        } else {
            inputController.restoreLayout();
        }
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        inputController.deleteBackward();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 501 and 502 reach the controller. Any other code, for example 503,
        // returns right after the base call.
        final int reqCode = requestCode;
        switch (reqCode) {
            case 501:
                // fall through
            case 502:
                break;
            default:
                return;
        }
        inputController.onActivityResult(requestCode, resultCode, data);
    }

    public void finish() {
        // The input is closed on every finish path, before the base finish runs.
        inputController.closeInput();

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the trace spans
        // the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below brackets the base call with NBS begin/end or state calls
        // named after this class.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
