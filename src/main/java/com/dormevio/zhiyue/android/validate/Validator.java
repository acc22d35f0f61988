/*
 * Contract for checking whether a single piece of text is valid.
 */
package com.dormevio.zhiyue.android.validate;

/**
 * 验证器接口
 */
public interface Validator {

    boolean isValid(String text);
}
