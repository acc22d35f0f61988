// Stand-in for Umeng push's message (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

public class UMessage {
    /** The custom message's text. */
    public String custom;
}
