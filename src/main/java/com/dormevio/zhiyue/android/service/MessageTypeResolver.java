/*
 * The mapping is the identity: resolve returns its argument unchanged.
 */
package com.dormevio.zhiyue.android.service;

/**
 * The notice type a push payload type stands for, which decides the screen a push opens (3, 6, 10:
 * user centre; 1: messages; 4: community; 16: not shown ...). The server sends the notice type
 * itself as the payload type.
 */
public class MessageTypeResolver {

    public static int resolve(int type) {
        return type;
    }
}
