/*
 * Holds a response with a code, message, result and a data payload. The payload carries a status,
 * a type, starting and destination places, a phone, a time, a comment and an item id. There are no
 * setters and no constructor with arguments, so the fields keep their defaults of 0 or null unless
 * something outside this class fills them.
 */
package com.dormevio.zhiyue.android.model.meta;

public class PcInfoBean {
    private DataBean data;
    private int code;
    private String message;
    private int result;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    /**
     * Static nested type, so it can be created without a PcInfoBean; it exposes getters only.
     */
    public static class DataBean {
        private int status;
        private int type;
        private String starting;
        private String destination;
        private String phone;
        private String time;
        private String comment;
        private String itemId;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getStarting() {
            return starting;
        }

        public String getDestination() {
            return destination;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }

        public String getComment() {
            return comment;
        }

        public String getItemId() {
            return itemId;
        }
    }
}
