/*
 * Holds one chat conversation's messages as a list, the prev and next ID cursors used for paging
 * older history and catching up on newer messages, the newest system message kept aside, and a map
 * of outgoing messages keyed by session ID. Server lists enter through addList, which the
 * constructor also uses. An outgoing message goes through addSession, then stopSession or
 * updateSession when its send ends. toBvo turns the state back into a list object for saving.
 * Messages with dir 2 never enter the list; addList keeps only the one with the largest ID in
 * lastSystemMessage.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChattingMessages {
    /**
     * sessionId => 正在发送的消息
     */
    Map<Integer, ChattingMessage> sessions = new HashMap<Integer, ChattingMessage>();
    /**
     * 下一段历史消息的开始ID号
     */
    String prev;
    /**
     * 已更新到的最新消息ID号
     */
    String next;
    /**
     * Newest dir-2 message seen by addList, compared by ID; null until one arrives or after
     * clearLastSystemMessage.
     */
    ChattingMessage lastSystemMessage;
    /**
     * 聊天消息列表，按照时间顺序排列
     */
    List<ChattingMessage> messages;

    public ChattingMessages(MpMessageListBvo list) {
        if (list != null) {
            // 初始化list
            this.prev = list.getPrev();
            // next is still null at this point, so whether addList takes the list's next depends
            // on how isLongGreater treats a null first argument; addList always leaves messages
            // non-null.
            addList(list, false, false);
        } else {
            this.prev = null;
            this.next = null;
            this.messages = new ArrayList<ChattingMessage>();
            lastSystemMessage = null;
        }
    }

    public MpMessageListBvo toBvo() {
        MpMessageListBvo list = new MpMessageListBvo();
        list.setNext(next);
        list.setPrev(prev);
        if (messages != null && messages.size() > 0) {
            // Only the newest 50 entries are written: with 120 messages the loop copies indexes 70
            // to 119 in order, with 10 it copies all of them, and an empty list leaves the
            // result's messages unset.
            final int SAVE_MAX_SIZE = 50;
            final int saveSize = Math.min(messages.size(),
                    SAVE_MAX_SIZE);
            List<MpMessageBvo> bmessages = new ArrayList<MpMessageBvo>(
                    saveSize);
            for (int i = messages.size() - saveSize, size = messages
                    .size(); i < size; i++) {
                bmessages.add(messages.get(i).toBvo());
            }
            list.setMessages(bmessages);
        }
        return list;
    }

    /**
     * Removes only the first message with this ID and stops; an unknown ID changes nothing.
     */
    public void remove(long id) {
        Iterator<ChattingMessage> iterator = this.messages.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 加到聊天消息列表，其中beFirst为真时表示需要加到消息头部
     */
    public void addList(MpMessageListBvo list, boolean beFirst,
            boolean afterLastSystemMessage) {
        List<MpMessageBvo> messages = list.getMessages();
        if (messages != null) {
            if (messages.size() > 0) {
                if (this.messages == null) {
                    this.messages = new ArrayList<ChattingMessage>(
                            messages.size());
                }
                // With beFirst, each message goes in at the next index from the head, so a batch
                // a, b, c ends up as a, b, c ahead of the existing messages, keeping the batch's
                // own order.
                int insertIndex = 0;
                for (MpMessageBvo message : messages) {
                    ChattingMessage addone = new ChattingMessage(message);
                    if (addone.getDir() != 2) {
                        if (beFirst) {
                            this.messages.add(insertIndex++, addone);
                        } else {
                            if (afterLastSystemMessage) {
                                // A message is appended only when isLongGreater(next, its ID,
                                // true) holds; the others are dropped, not queued.
                                if (StringUtils.isLongGreater(next,
                                        Long.toString(addone.getId()), true)) {
                                    this.messages.add(addone);
                                }
                            } else {
                                this.messages.add(addone);
                            }
                        }
                    } else {
                        // 系统消息不加入列表，只保留最新一条
                        if (lastSystemMessage == null
                                || lastSystemMessage.getId() < addone.getId()) {
                            lastSystemMessage = addone;
                        }
                    }
                }
            }

            // The cursors move even when the batch is empty but non-null: prepending always takes
            // the list's prev, even a null one, while appending takes the list's next only when
            // isLongGreater(next, it, true) holds.
            if (beFirst) {
                this.prev = list.getPrev();
            } else {
                if (StringUtils.isLongGreater(next, list.getNext(), true)) {
                    this.next = list.getNext();
                }
            }
        }
        // A null message list from the server still leaves an empty list here, so later calls such
        // as getLastMessage and addSession can use messages without a null check.
        if (this.messages == null) {
            this.messages = new ArrayList<ChattingMessage>(0);
        }
    }

    /**
     * Marks the message as posting and registers it under sessionId; a repeated sessionId replaces
     * the earlier map entry. With afterLastSystemMessage the message is tracked but not shown in
     * the list.
     */
    public void addSession(int sessionId, ChattingMessage cm,
            boolean afterLastSystemMessage) {
        cm.setPosting(true);
        sessions.put(sessionId, cm);
        if (!afterLastSystemMessage) {
            messages.add(cm);
        }
    }

    /**
     * Only clears the posting flag; the message stays in the map, so a later updateSession for the
     * same session still finds it.
     */
    public void stopSession(int sessionId) {
        ChattingMessage session = sessions.get(sessionId);
        if (session != null) {
            session.setPosting(false);
        }
    }

    public void updateSession(int sessionId, ChattingMessage result,
            boolean afterLastSystemMessage) {
        // Removing the session here ends its tracking. A result of 0 copies the server's data into
        // the local message in place, and any other result takes the local message out of the
        // list.
        ChattingMessage cm = sessions.remove(sessionId);
        if (cm != null) {
            if (result.getResult() == 0) {
                cm.clone(result);
            } else {
                messages.remove(cm);
            }
        }

        // The messages carried by the result are added in the same way addList appends: filtered
        // through isLongGreater(next, id, true) when afterLastSystemMessage is set, otherwise all
        // of them.
        List<ChattingMessage> messageList = result.getMessages();
        if (messageList != null) {
            if (afterLastSystemMessage) {
                for (ChattingMessage message : messageList) {
                    if (StringUtils.isLongGreater(next,
                            Long.toString(message.getId()), true)) {
                        messages.add(message);
                    }
                }
            } else {
                messages.addAll(messageList);
            }
        }
        // next moves to the result's ID only when that ID is positive and isLongGreater(next, it,
        // true) holds.
        if (StringUtils.isLongGreater(next, Long.toString(result.getId()), true) && result.getId() > 0) {
            next = result.getId() + "";
        }
    }

    public ChattingMessage getLastSystemMessage() {
        return this.lastSystemMessage;
    }

    public void clearLastSystemMessage() {
        this.lastSystemMessage = null;
    }

    public List<ChattingMessage> getMessages() {
        return this.messages;
    }

    /**
     * Returns null for an empty list rather than throwing.
     */
    public ChattingMessage getLastMessage() {
        return messages.size() == 0 ? null : messages.get(messages.size() - 1);
    }

    public String getPrev() {
        return prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

}
