/*
 * A response wrapper with an int code, a message string and the resume data as its payload.
 */
package com.dormevio.zhiyue.android.model.meta.job;

public class JobResumeBean {
    private int code;
    private JobResumeData data;
    private String message;

    public int getCode() {
        return code;
    }

    public JobResumeData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
