/*
 * Holds filter values that a constructor sets once and getters then read, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * Which users the nearby list shows and under which title.
 */
public class DiscoverType {
    private int type;
    private String title;
    private int gender;
    private int age;
    private String userType;

    public DiscoverType(int type, String title, int gender, int age) {
        // Passes null on as userType, so this shorter form always leaves it unset.
        this(type, title, gender, age, null);
    }

    /**
     * Makes no checks: type, gender and age are stored exactly as given, and so is a null title or
     * userType.
     */
    public DiscoverType(int type, String title, int gender, int age, String userType) {
        this.type = type;
        this.title = title;
        this.gender = gender;
        this.age = age;
        this.userType = userType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getUserType() {
        return userType;
    }
}
