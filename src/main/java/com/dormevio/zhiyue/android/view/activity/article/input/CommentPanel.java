/*
 * Drives the comment text field and send button of an article screen. initListeners must be called
 * once after construction: it sets the button's enabled state from the current text, keeps it in
 * step as the text changes, and makes a click call send. Send posts the trimmed text for the
 * current draft through CommentSender and, on success, drops the text saved for that draft and
 * clears the field. Drafts switch through setDraft or setDraftFromCache, and saveComment stores
 * the typed text under the draft's "articleId/commentId" key in a static map shared by all panels.
 */
package com.dormevio.zhiyue.android.view.activity.article.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.draft.CommentModel;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The real comment input of an article screen: the text field R.id.text and its send button
 * R.id.ll_send_comment. Typed text is kept per reply target while the app runs.
 */
public class CommentPanel {
    /** Unsent texts by "articleId/commentId". */
    private static final Map<String, String> savedTexts = new HashMap<>();

    private final Activity activity;
    private final CommentCountView voicePanel;
    /**
     * Request codes whose results onActivityResult accepts as picked pictures; results with any
     * other code are ignored.
     */
    private final int imageRequestCode;
    private final int cameraRequestCode;
    private final EditText textView;
    /** The send button; enabled while there is text to send. */
    public final View inputBar;
    /**
     * The target that send uses; while it is null, send does nothing.
     */
    private CommentEditor.CommentDraft draft;
    /**
     * Stays the construction draft even after setDraft or setDraftFromCache replaces draft.
     */
    private final CommentEditor.CommentDraft lastDraft;
    /**
     * Picture paths added as strings by onActivityResult. setImageList replaces this with the
     * caller's list, which must then allow add and clear.
     */
    private List images = new ArrayList();
    private boolean fromDraft;
    /**
     * Fallback comment target for send when the draft has no comment id; "0" unless setReplyTo
     * changes it.
     */
    private String replyTo = "0";
    private String userId;
    private String areaId = "0";
    private String entry = "";
    private CommentSender.ArticleCommentCallback listener;

    public CommentPanel(Activity activity, CommentCountView voicePanel, int voiceRequestCode, boolean anonymous,
                        CommentEditor.CommentDraft draft, int imageRequestCode, int cameraRequestCode, String hint) {
        this.activity = activity;
        this.voicePanel = voicePanel;
        this.imageRequestCode = imageRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.draft = draft;
        this.lastDraft = draft;
        // Both views are looked up in the activity's content, so the activity's layout must
        // already be set when the panel is built.
        this.textView = (EditText) activity.findViewById(R.id.text);
        this.inputBar = activity.findViewById(R.id.ll_send_comment);
        // A null hint keeps whatever hint the layout gives.
        if (hint != null) {
            textView.setHint(hint);
        }
    }

    public void initListeners() {
        // Applies the watcher's rule to text already present, so whitespace-only text leaves the
        // button disabled from the start.
        inputBar.setEnabled(textView.getText().toString().trim().length() > 0);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so typing only spaces keeps the button disabled.
                inputBar.setEnabled(s.toString().trim().length() > 0);
            }
        });
        inputBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // The trimmed text is what gets sent; an empty result or a missing draft ends here and
        // leaves the button as it is.
        final String text = textView.getText().toString().trim();
        if (text.length() == 0 || draft == null) {
            return;
        }
        // Disabled while the request is out, so a second tap cannot send the same text again. The
        // failure branch re-enables it, and on success the cleared field keeps it disabled.
        inputBar.setEnabled(false);
        // A reply's draft names the comment it answers.
        String target = TextUtils.isEmpty(draft.getCommentId()) ? replyTo : draft.getCommentId();
        // For example, a draft with comment id "35" sends to "35", while one with a null or empty
        // comment id sends to replyTo.
        new CommentSender(activity, ZhiyueApplication.getInstance().getModelDelegate()).send(draft.getArticleId(), draft.getItemId(),
                target, text, new CommentSender.ArticleCommentCallback() {
                    @Override
                    public void onCommentSent(com.dormevio.zhiyue.android.api.model.meta.ActionMessage msg, boolean success) {
                        if (success) {
                            // The key comes from draft as it is when the result arrives, not as it
                            // was when send began.
                            savedTexts.remove(key(draft));
                            clearDraft();
                        } else {
                            // On failure the typed text stays, and the button returns to the state
                            // the current text calls for.
                            inputBar.setEnabled(textView.getText().toString().trim().length() > 0);
                        }
                        // The outside listener hears of every result, success or not, after the
                        // panel has updated itself.
                        if (listener != null) {
                            listener.onCommentSent(msg, success);
                        }
                    }
                });
    }

    public void setOnCommentListener(CommentSender.ArticleCommentCallback listener) {
        this.listener = listener;
    }

    /** Shows or hides the input row. */
    public void setVisible(boolean visible) {
        ((View) textView.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Focus is requested first because the input method shows the keyboard for the focused view.
     */
    public void showKeyboard() {
        textView.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
    }

    /** false hides the keyboard and leaves the field. */
    public void setActive(boolean active) {
        if (active) {
            showKeyboard();
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The field's window token tells the input method which window's keyboard to hide.
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            textView.clearFocus();
        }
    }

    /**
     * Same as setActive.
     */
    public void setKeyboardVisible(boolean visible) {
        setActive(visible);
    }

    /** Closes the emoticon panel of the input, where the screen has one. */
    public void hideEmoticons() {
        // Looked up by id on each call; screens without that view are left as they are.
        View panel = activity.findViewById(R.id.ll_izl_comment_emoticon_input_panel);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Also passes the target to the voice panel, so both hold the same reply target.
     */
    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        voicePanel.setReplyTo(replyTo);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    /**
     * Unlike setDraftFromCache, this leaves the field's text and hint as they are.
     */
    public void setDraft(CommentEditor.CommentDraft draft) {
        this.draft = draft;
    }

    /** Makes draft current and shows the text kept for it, with its reply prefix as hint. */
    public void setDraftFromCache(CommentEditor.CommentDraft draft) {
        this.draft = draft;
        // An empty or null prefix keeps the previous hint.
        if (!TextUtils.isEmpty(draft.getReservedText())) {
            textView.setHint(draft.getReservedText());
        }
        // With no saved text for this key the field is emptied, so text typed for the previous
        // target does not carry over unless saveComment kept it.
        String saved = savedTexts.get(key(draft));
        textView.setText(saved == null ? "" : saved);
    }

    public CommentEditor.CommentDraft getCommentDraft() {
        return draft;
    }

    /** The draft of a reply to the article itself, given at construction. */
    public CommentEditor.CommentDraft getLastDraft() {
        return lastDraft;
    }

    /**
     * Pictures count too, so a comment with only an image is not empty, while whitespace text
     * alone is.
     */
    public boolean isDraftEmpty() {
        return textView.getText().toString().trim().length() == 0 && images.isEmpty();
    }

    /**
     * Leaves the saved-text map alone; send removes the entry itself before calling this.
     */
    public void clearDraft() {
        textView.setText("");
        images.clear();
        fromDraft = false;
    }

    /** Keeps the typed text of the current reply target for later. */
    public void saveComment(CommentModel comment) {
        // With no draft nothing is stored; the stored text is untrimmed and overwrites any earlier
        // text for the same key.
        if (draft != null) {
            savedTexts.put(key(draft), textView.getText().toString());
        }
    }

    public void setImageList(List images) {
        this.images = images;
    }

    public List getImageInfos() {
        return images;
    }

    /** true when the images came from a saved draft. */
    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }

    /** Takes a picked picture (its path in the "path" extra) into the comment's images. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs a success result, non-null data and one of the two request codes; anything else is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == imageRequestCode || requestCode == cameraRequestCode)) {
            String path = data.getStringExtra("path");
            // A null or empty path adds nothing.
            if (!TextUtils.isEmpty(path)) {
                images.add(path);
            }
        }
    }

    /** Back from voice recording: the voice area returns to idle. */
    public void resumeVoice() {
        voicePanel.refreshVoice();
    }

    public void insertEmoticon(Emoticon emoticon) {
        // The selection start is -1 when the field has no selection, so it is clamped to 0 and the
        // code goes in at the start.
        int start = Math.max(textView.getSelectionStart(), 0);
        textView.getText().insert(start, emoticon.getCode());
    }

    public void onEmoticonBackspaceClicked(View view) {
        // Only a key-down for delete is dispatched, so the field handles it like a single
        // backspace press at the cursor.
        textView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * For example, article "7" with comment "0" gives "7/0"; a null comment id gives "7/null",
     * which is a different key from "7/0".
     */
    private static String key(CommentEditor.CommentDraft draft) {
        return draft.getArticleId() + "/" + draft.getCommentId();
    }
}
