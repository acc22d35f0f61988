/*
 * Names the actions recorded as the reason for a login prompt, as fixed string constants.
 */
package com.dormevio.zhiyue.android.utils.action;

/**
 * What the user was about to do when the app asked for a login.
 */
public class ActionSource {

    public static class ActionType {
        public static final String ME = "me";
        public static final String POST = "post";
        public static final String MESSAGE = "message";
    }
}
