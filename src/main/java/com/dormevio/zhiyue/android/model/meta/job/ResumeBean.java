/*
 * A resume as received: experience, name, phone and status strings plus the fromEnroll int, all
 * read-only through getters.
 */
package com.dormevio.zhiyue.android.model.meta.job;

public class ResumeBean {
    private String experience;
    private String name;
    private String phone;
    private String status;
    private int fromEnroll;

    public String getExperience() {
        return experience;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public int getFromEnroll() {
        return fromEnroll;
    }
}
