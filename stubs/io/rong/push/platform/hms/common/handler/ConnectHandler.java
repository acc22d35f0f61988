// Stand-in for RongCloud's HMS connection callback (io.rong.push.platform.hms.common.handler.ConnectHandler).
package io.rong.push.platform.hms.common.handler;

public interface ConnectHandler {
    /** rst 0: connected. */
    void onConnect(int rst);
}
