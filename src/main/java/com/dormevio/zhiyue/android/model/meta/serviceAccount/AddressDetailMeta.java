/*
 * A serializable delivery address: recipient name, phone, zone, city, region, street text, an id
 * and a default flag. Name, phone, street and the default flag can be changed, while id, zone,
 * city and region are read-only.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class AddressDetailMeta implements Serializable {
    private boolean isDefault;
    private String address_id;
    private String fullname;
    private String shipping_telephone;
    private String zone;
    private String city;
    private String region;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getShipping_telephone() {
        return shipping_telephone;
    }

    public void setShipping_telephone(String shipping_telephone) {
        this.shipping_telephone = shipping_telephone;
    }

    public String getZone() {
        return zone;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Changes only this object; no other address is cleared, so keeping a single default across a
     * list is the caller's job.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
