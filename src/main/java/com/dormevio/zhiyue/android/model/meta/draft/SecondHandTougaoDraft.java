package com.dormevio.zhiyue.android.model.meta.draft;

public class SecondHandTougaoDraft extends TougaoDraft {
    /** 0 sells, 1 buys, -1 lets the user pick. */
    int tradeType;

    public SecondHandTougaoDraft() {
    }

    public SecondHandTougaoDraft(long post_time, String postText, int uploadStat, String clipId,
            int tradeType, String entry) {
        this(post_time, postText, uploadStat, clipId, tradeType, entry, null);
    }

    public SecondHandTougaoDraft(long post_time, String postText, int uploadStat, String clipId,
            int tradeType, String entry, String showType) {
        super(post_time, postText, uploadStat, clipId, entry, showType, null);
        this.tradeType = tradeType;
    }

    private String typeId;
    private String salePrice;
    private String oldPrice;
    private String qualityLevel;

    public String getTypeId() {
        return typeId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getSalePrice() {
        return salePrice;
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
