/*
 * Extends the tougao draft with second-hand trade data: the category given by type and parent type
 * ids and names, whether the item is free, the sale and old prices, the quality level and the
 * trade type. Both constructors go through the tougao constructor that takes a show type and
 * always pass null images, so a new second-hand draft starts without attachments. Its type is
 * SECOND_HAND even though it inherits the tougao fields and the thumbnail logic.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public class SecondHandTougaoDraft extends TougaoDraft {
    /** 0 sells, 1 buys, -1 lets the user pick. */
    int tradeType;

    public SecondHandTougaoDraft() {
    }

    public SecondHandTougaoDraft(long post_time, String postText, int uploadStat, String clipId,
            int tradeType, String entry) {
        // Same as the longer constructor, with no show type.
        this(post_time, postText, uploadStat, clipId, tradeType, entry, null);
    }

    public SecondHandTougaoDraft(long post_time, String postText, int uploadStat, String clipId,
            int tradeType, String entry, String showType) {
        super(post_time, postText, uploadStat, clipId, entry, showType, null);
        // Only tradeType comes from the arguments here; the category, price and quality fields
        // keep their defaults.
        this.tradeType = tradeType;
    }

    private String typeId;
    private String parentTypeId;
    private String typeName;
    private String subTypeName;
    private boolean free;
    private String salePrice;
    private String oldPrice;
    private String qualityLevel;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(String parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    @Override
    public DraftType type() {
        return DraftType.SECOND_HAND;
    }

    @Override
    public String name() {
        return "二手";
    }
}
