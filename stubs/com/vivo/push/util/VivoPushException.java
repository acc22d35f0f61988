// Stand-in for the vivo push SDK's set-up error (com.vivo.push.util.VivoPushException).
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
