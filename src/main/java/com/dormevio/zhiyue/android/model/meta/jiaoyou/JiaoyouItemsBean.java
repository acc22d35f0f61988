/*
 * One person entry as received: ids, name, area and description, the join time as a long, the age,
 * sex and relations as ints, and a list of tags. Every field is read-only through getters, and
 * nothing here interprets the int codes.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.util.List;

public class JiaoyouItemsBean {
    private String id;
    private String imageId;
    private String name;
    private String area;
    private String description;
    private long joinAppTime;
    private int age;
    private int sex;
    private int relations;
    private List<JiaoYouTagsBean> tags;

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDescription() {
        return description;
    }

    public long getJoinAppTime() {
        return joinAppTime;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getRelations() {
        return relations;
    }

    public List<JiaoYouTagsBean> getTags() {
        return tags;
    }
}
