/*
 * Holds a contact's user id, name, address and phone; it is Serializable so it can be stored or
 * passed whole.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class Contact implements Serializable {
    /**
     * Set only through the four-argument constructor; it has no getter or setter.
     */
    private String userId;
    private String name;
    private String address;
    private String phone;

    /**
     * Leaves every field null, so the setters must fill what is needed.
     */
    public Contact() {
    }

    /**
     * Takes its arguments in the order userId, name, address, phone; swapping two strings would
     * still compile, so keep this order.
     */
    public Contact(String userId, String name, String address, String phone) {
        this.userId = userId;
        this.name = name;
        this.address = address;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
