/*
 * Copies the id, dir, text and time of an MpMessageBvo for display and adds local fields for
 * posting state, a result and nested messages. toBvo builds a new MpMessageBvo from the same four
 * fields only, so posting, result and messages never go back into it.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;

import java.util.List;

/**
 * A chat message as shown, with the local posting state.
 */
public class ChattingMessage {
    private long id;
    /** 2 marks a system message. */
    private int dir;
    private String text;
    private long time;
    private boolean posting;
    private int result;
    private List<ChattingMessage> messages;

    public ChattingMessage() {
    }

    public ChattingMessage(MpMessageBvo bvo) {
        id = bvo.getId();
        dir = bvo.getDir();
        text = bvo.getText();
        time = bvo.getTime();
    }

    public int getResult() {
        return result;
    }

    public List<ChattingMessage> getMessages() {
        return messages;
    }

    public MpMessageBvo toBvo() {
        MpMessageBvo bvo = new MpMessageBvo();
        bvo.setId(id);
        bvo.setDir(dir);
        bvo.setText(text);
        bvo.setTime(time);
        return bvo;
    }

    /**
     * Takes over the server's copy of a message that was posted locally.
     */
    public void clone(ChattingMessage other) {
        // Copies only the four server fields; posting, result and messages keep their local
        // values, so the caller has to clear posting separately.
        id = other.id;
        dir = other.dir;
        text = other.text;
        time = other.time;
    }

    public long getId() {
        return id;
    }

    public int getDir() {
        return dir;
    }

    public boolean isPosting() {
        return posting;
    }

    public void setPosting(boolean posting) {
        this.posting = posting;
    }
}
