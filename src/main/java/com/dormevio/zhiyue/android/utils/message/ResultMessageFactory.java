/*
 * Holds a constant for the result kind and an immutable value class. Outside this package, create
 * is the only way to build a ResultMessage, since its constructor is package-private.
 */
package com.dormevio.zhiyue.android.utils.message;

/**
 * Results of third-party account actions, posted on the event bus for the screen that started
 * them.
 */
public class ResultMessageFactory {

    public static class MessageType {
        /** An authorization (login) request came back. */
        public static final int AUTHRES = 1;
    }

    /** One result: its type, the vendor it came from and the vendor's result code. */
    public static class ResultMessage {
        /**
         * Public final fields: readers use them directly, and a message cannot change after it is
         * created.
         */
        public final int type;
        public final String vender;
        public final String code;

        ResultMessage(int type, String vender, String code) {
            this.type = type;
            this.vender = vender;
            this.code = code;
        }
    }

    public static ResultMessage create(int type, String vender, String code) {
        return new ResultMessage(type, vender, code);
    }
}
