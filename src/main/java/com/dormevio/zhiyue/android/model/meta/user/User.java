/*
 * Holds a user's profile, status flags and linked records as the app keeps them in memory, and it
 * can be serialized. The constructor that takes a VoUserMe fills every instance field by
 * reflection, then replaces id with that answer's user id when there is one; the plain constructor
 * leaves every field at its default. The getters and setters read and write the fields directly
 * with no checks. Two int fields are read as booleans by comparing them with 1.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserExtInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The signed-in (or guest) user as the app keeps it.
 */
public class User implements Serializable {
    /**
     * Stored as an int; read it through isBooleanBreakNewsTalent, which compares it with 1.
     */
    private int breakNewsTalent;
    /**
     * Stored as an int; read it through isBooleanShareTalent, which compares it with 1.
     */
    private int shareTalent;
    private PortalRegion region;
    private String imToken;
    /**
     * Has a getter but no setter, so only the copying constructor or deserialization sets it.
     */
    private boolean anonymous;
    private String id;
    private String avatar;
    private int nickStatus;
    private String addr;
    private String name;
    private String gender;
    private String birth;
    private String desc;
    /**
     * A Vendors holds a User of its own, so one serialized User can carry another inside it.
     */
    private Vendors vendors;
    private int shop;
    private VoScore score;
    private String phone;
    private boolean binded;
    private UserMeAdminUrls adminUrls;
    private String skillDesc;
    private String isWarmUser;
    private HelpUser helpUser;
    private List<ClipMeta> functions;
    private String bigcityAreaName;
    private JobBvo.JobUser corp;
    private int occupation;
    private boolean codeBlackList;
    private SocialShare socialShare;
    private UserShareMeta shareUser;
    private boolean admin;
    private UserExtInfo extInfo;
    private boolean block;
    private boolean following;
    private String vIcon;
    private String vLink;
    private String hgIcon;
    private boolean talent;
    private String vContent;
    private UserInfoExpert expert;
    private UserAd userAd;
    private UserMeTaskCenter taskCenter;
    private long createTime;
    private String regionName;
    private int role;
    private boolean vip;
    private String bigcityAreaId;
    private VoUserSign userSign;
    private VoAsInfo asInfo;

    /**
     * Leaves references null, numbers 0 and booleans false.
     */
    public User() {
    }

    /**
     * Takes over every field of the /me answer; its user id becomes the id.
     */
    public User(VoUserMe me) {
        // Walks User's own declared fields, skips static ones, and copies each value from me. Each
        // Field belongs to User, so f.get(me) needs me to be a User instance, or it throws
        // IllegalArgumentException, which is not caught here. Fields added to User later are
        // copied by this loop with no change needed.
        for (Field f : User.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    // Needed because every field is private; without it, get and set throw
                    // IllegalAccessException.
                    f.setAccessible(true);
                    f.set(this, f.get(me));
                } catch (IllegalAccessException e) {
                    // Rethrows an access failure unchecked, so the constructor fails and no
                    // half-filled User reaches the caller.
                    throw new IllegalStateException(e);
                }
            }
        }
        // id was already copied from me above; it is replaced only when getUserId() is not null,
        // so a null user id keeps the copied value.
        if (me.getUserId() != null) {
            id = me.getUserId();
        }
    }

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNickStatus() {
        return nickStatus;
    }

    public void setNickStatus(int nickStatus) {
        this.nickStatus = nickStatus;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public VoScore getScore() {
        return score;
    }

    public void setScore(VoScore score) {
        this.score = score;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBinded() {
        return binded;
    }

    public UserMeAdminUrls getAdminUrls() {
        return adminUrls;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }

    public String getIsWarmUser() {
        return isWarmUser;
    }

    public void setIsWarmUser(String isWarmUser) {
        this.isWarmUser = isWarmUser;
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }

    public void setHelpUser(HelpUser helpUser) {
        this.helpUser = helpUser;
    }

    public List<ClipMeta> getFunctions() {
        return functions;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public void setBigcityAreaName(String bigcityAreaName) {
        this.bigcityAreaName = bigcityAreaName;
    }

    public JobBvo.JobUser getCorp() {
        return corp;
    }

    public void setCorp(JobBvo.JobUser corp) {
        this.corp = corp;
    }

    public int getOccupation() {
        return occupation;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    /**
     * Boxes the primitive field, so the result is never null and reads false when never set.
     */
    public Boolean getCodeBlackList() {
        return codeBlackList;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public UserShareMeta getShareUser() {
        return shareUser;
    }

    public boolean isAdmin() {
        return admin;
    }

    public UserExtInfo getExtInfo() {
        return extInfo;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isFollowing() {
        return following;
    }

    public String getvIcon() {
        return vIcon;
    }

    public String getvLink() {
        return vLink;
    }

    public String getHgIcon() {
        return hgIcon;
    }

    public boolean isTalent() {
        return talent;
    }

    public String getvContent() {
        return vContent;
    }

    public UserInfoExpert getExpert() {
        return expert;
    }

    public void setExpert(UserInfoExpert expert) {
        this.expert = expert;
    }

    public UserAd getUserAd() {
        return userAd;
    }

    public UserMeTaskCenter getTaskCenter() {
        return taskCenter;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getRole() {
        return role;
    }

    public boolean isVip() {
        return vip;
    }

    public String getBigcityAreaId() {
        return bigcityAreaId;
    }

    public void setBigcityAreaId(String bigcityAreaId) {
        this.bigcityAreaId = bigcityAreaId;
    }

    public void setUserSign(VoUserSign userSign) {
        this.userSign = userSign;
    }

    public VoAsInfo getAsInfo() {
        return asInfo;
    }

    /**
     * True only for exactly 1; 0, 2 and negative values all give false.
     */
    public boolean isBooleanBreakNewsTalent() {
        return breakNewsTalent == 1;
    }

    /**
     * True only for exactly 1; any other stored value, including the default 0, gives false.
     */
    public boolean isBooleanShareTalent() {
        return shareTalent == 1;
    }
}
