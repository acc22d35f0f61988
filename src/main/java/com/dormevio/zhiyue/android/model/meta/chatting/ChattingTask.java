/*
 * Holds only the TaskType enum, which has the single kind USER.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * A chat target; the launcher takes the kind's ordinal.
 */
public class ChattingTask {
    public enum TaskType {
        USER
    }
}
