/*
 * Caches coupon JSON per integer id, plus a single member-card JSON, each in its own file under
 * the store root. Blank JSON is never written, so earlier content stays.
 */
package com.dormevio.zhiyue.android.api.cache;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class CouponCache extends BaseFileCache {
    public CouponCache(CacheStore storage) {
        super(storage);
    }

    /**
     * Id 5 maps to my_coupon_5; negative ids keep their sign, e.g. my_coupon_-1.
     */
    private String couponKey(int id) {
        return "my_coupon_" + id;
    }

    public void saveCoupon(int id, String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, couponKey(id));
        }
    }

    public String loadCoupon(int id) throws IOException {
        return loadFile(couponKey(id));
    }

    public void saveMemberCard(String json) throws IOException {
        if (!StringUtils.isBlank(json)) {
            saveFile(json, "my_member_card");
        }
    }

    public String loadMemberCard() throws IOException {
        return loadFile("my_member_card");
    }
}
