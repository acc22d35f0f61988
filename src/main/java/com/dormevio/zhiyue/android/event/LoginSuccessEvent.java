package com.dormevio.zhiyue.android.event;

/**
 * Posted after the user has logged in.
 */
public class LoginSuccessEvent {
}
