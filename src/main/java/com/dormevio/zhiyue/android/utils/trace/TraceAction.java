/*
 * Describes one traced action as data type, target id and entrance, and joins them with
 * underscores into a single string once a time stamp is set.
 */
package com.dormevio.zhiyue.android.utils.trace;

/**
 * A traced user action: what happened to which target from which entrance, stamped when sent.
 */
public class TraceAction {

    public static class DataType {
        public static final String AUTHRES = "authres";
    }

    /** The action entered from outside the app (a web page). */
    public static final String ENTRANCE_OUT = "out";

    final String dataType;
    final String targetId;
    final String entrance;
    /**
     * Zero until setStamp is called, so an unstamped action ends in "_0".
     */
    long stamp;

    TraceAction(String dataType, String targetId, String entrance) {
        this.dataType = dataType;
        this.targetId = targetId;
        this.entrance = entrance;
    }

    /**
     * The only way to create an action from outside the package, since the constructor is
     * package-private.
     */
    public static TraceAction build(String dataType, String targetId, String entrance) {
        return new TraceAction(dataType, targetId, entrance);
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    /** The text sent to the server, e.g. "authres_42_out_1700000000000". */
    public String getValue() {
        return dataType + "_" + targetId + "_" + entrance + "_" + stamp;
    }
}
