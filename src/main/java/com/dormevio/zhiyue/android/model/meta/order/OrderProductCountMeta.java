package com.dormevio.zhiyue.android.model.meta.order;

public class OrderProductCountMeta {
    private String[] images;
    private String id;

    public String[] getImages() {
        return images;
    }

    public String getId() {
        return id;
    }
}
