/*
 * Controls the comment bar inflated into a CuttInputView: showInput records the article and opens
 * the keyboard, the post button sends the trimmed text through CommentSender, and the emoticon
 * button swaps the keyboard for an emoticon panel. An anonymous user is sent to log in for a
 * result instead, and the host activity must forward onActivityResult so that a successful login
 * posts the waiting text. A global layout listener compares the window's visible frame with the
 * decor view to detect the keyboard and reports each change once to the InputViewListener.
 * showInput must run before posting, because nothing is sent while articleId is null.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Drives the comment bar at the bottom of a page: shows it for an article (or a reply to one of
 * its comments), posts what the user types, and tells the page when the keyboard opens or closes.
 */
public class InputBarController implements View.OnClickListener, View.OnKeyListener,
        ViewTreeObserver.OnGlobalLayoutListener, CommentSender.ArticleCommentCallback {

    /** The page's side of the bar. */
    public interface InputViewListener {
        /** The user pressed back while typing. */
        void onBack();

        /** The keyboard opened or closed; height is the keyboard's, topY the bar's top on screen. */
        void onInputToggled(boolean shown, int height, int topY);
    }

    final Activity activity;
    final CuttInputView rootView;
    /**
     * The layout params the bar had when the controller was built, which restoreLayout puts back
     * after the page has changed them.
     */
    final ViewGroup.LayoutParams rootParams;
    final EditText editText;
    final View emoticonPanel;
    /**
     * May be null; back-key handling and keyboard reports are skipped then.
     */
    InputViewListener listener;
    /** Login is asked for under this request code before an anonymous user posts. */
    int loginRequestCode = 501;
    String articleId;
    String itemId;
    /**
     * "0" is the reply target passed to CommentSender when setReplyTargetId was never called.
     */
    String replyTargetId = "0";
    /**
     * The last keyboard state reported, so that onGlobalLayout reports only changes; it starts
     * false, as closed.
     */
    boolean keyboardShown;

    public InputBarController(Activity activity, CuttInputView rootView, InputViewListener listener, boolean shown) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
        rootParams = rootView.getLayoutParams();
        // The bar layout is inflated into rootView itself, so the ids below are looked up inside
        // it.
        View.inflate(activity, R.layout.cutt_input_bar, rootView);
        editText = (EditText) rootView.findViewById(R.id.text);
        editText.setOnKeyListener(this);
        emoticonPanel = rootView.findViewById(R.id.ll_izl_comment_emoticon_input_panel);
        rootView.findViewById(R.id.bt_izl_post_comment).setOnClickListener(this);
        rootView.findViewById(R.id.iv_izl_open_emoticon).setOnClickListener(this);
        rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The listener stays registered for the controller's whole life, and every layout pass of
        // the tree runs onGlobalLayout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setInputViewListener(InputViewListener listener) {
        this.listener = listener;
    }

    public void setReplyTargetId(String replyTargetId) {
        this.replyTargetId = replyTargetId;
    }

    /** Opens the bar with the keyboard for a comment on the article. */
    public void showInput(String hint, String articleId, String itemId) {
        this.articleId = articleId;
        this.itemId = itemId;
        editText.setHint(hint);
        rootView.setVisibility(View.VISIBLE);
        IntentUtils.showSoftInput(editText);
    }

    public void closeInput() {
        IntentUtils.hideSoftInput(editText, activity, true);
        // Both inputs are closed, the keyboard and the emoticon panel, so the bar is left with
        // neither open.
        emoticonPanel.setVisibility(View.GONE);
    }

    public void insertEmoticon(Emoticon emoticon) {
        EmotionInputFragment.insertEmoticon(editText, emoticon);
    }

    public void deleteBackward() {
        EmotionInputFragment.sendBackspace(editText);
    }

    public View getRootView() {
        return rootView;
    }

    public View getInputView() {
        return editText;
    }

    /** Gives the bar back the layout it had in the page. */
    public void restoreLayout() {
        rootView.setLayoutParams(rootParams);
    }

    /** The user logged in: the comment that waited for it is posted. */
    public void setLoggedIn(boolean loggedIn) {
        // Text made only of whitespace counts as empty, so a login with nothing typed posts
        // nothing.
        if (loggedIn && !TextUtils.isEmpty(editText.getText().toString().trim())) {
            post();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login started by post() is handled here; a canceled login leaves the text in
        // the field for another try.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            setLoggedIn(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click comes from the emoticon button, which switches between the panel and the
        // keyboard.
        if (v.getId() == R.id.bt_izl_post_comment) {
            post();
        } else if (emoticonPanel.getVisibility() == View.VISIBLE) {
            emoticonPanel.setVisibility(View.GONE);
            IntentUtils.showSoftInput(editText);
        } else {
            // The keyboard is hidden before the panel is shown, so only one of the two inputs is
            // open at a time.
            IntentUtils.hideSoftInput(editText, activity, true);
            addEmoticonInput();
            emoticonPanel.setVisibility(View.VISIBLE);
        }
    }

    /** The panel gets the emoticon input when it first opens on a page that takes emoticon picks. */
    void addEmoticonInput() {
        // An empty panel means no fragment was added yet, so opening the panel again never adds a
        // second one. The activity must also be a FragmentActivity, or the cast throws.
        if (((ViewGroup) emoticonPanel).getChildCount() == 0 && activity instanceof EmoticonGridFragment.OnEmoticonSelectedListener) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_izl_comment_emoticon_input_panel, new EmotionInputFragment()).commit();
        }
    }

    /** Returns whether the comment went off; an anonymous user is sent to log in first. */
    boolean post() {
        String text = editText.getText().toString().trim();
        // Empty text, or no article set by showInput, means nothing is sent and false is returned.
        if (text.length() == 0 || articleId == null) {
            return false;
        }
        // The text stays in the field during the login; onActivityResult with loginRequestCode
        // then calls setLoggedIn, which posts it.
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            VipLoginActivity.startForResult(activity, loginRequestCode);
            return false;
        }
        // This controller is the callback, so onCommentSent runs once the send finishes.
        new CommentSender(activity, ZhiyueApplication.getInstance().getModel()).send(articleId, itemId,
                replyTargetId, text, this);
        return true;
    }

    @Override
    public void onCommentSent(ActionMessage msg, boolean success) {
        // On failure the text and the open bar stay as they were, so the user can send again.
        if (success) {
            editText.setText("");
            closeInput();
            // RESULT_OK tells whoever started the activity that a comment was posted.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys other than back, and back when no listener is set, go on to the field.
        if (keyCode != KeyEvent.KEYCODE_BACK || listener == null) {
            return false;
        }
        // Both the down and the up event are consumed, but onBack fires only on up, so one press
        // calls it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            listener.onBack();
        }
        return true;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // The part of the decor below the visible frame is taken as the keyboard height: a 2000 px
        // decor with a frame bottom of 1200 gives 800.
        int height = decor.getHeight() - frame.bottom;
        // More than a quarter of the decor counts as the keyboard being open, so smaller gaps
        // below the frame are not taken for it; in the example 800 > 500, so it is shown.
        boolean shown = height > decor.getHeight() / 4;
        // Layout passes that leave the state unchanged return here, so the listener hears each
        // open and each close only once.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener != null) {
            int[] location = new int[2];
            // The bar's top is read on screen after the layout, so the page gets the bar's current
            // position.
            rootView.getLocationOnScreen(location);
            listener.onInputToggled(shown, height, location[1]);
        }
    }
}
