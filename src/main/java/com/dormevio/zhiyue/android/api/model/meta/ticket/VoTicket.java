/*
 * Read-only ticket as received: ids, texts, prices, purchase and shop flags, share data and
 * banners, exposed through getters only. Implementing Serializable lets it be Java-serialized
 * whole, as ScanTicketResult and VoCorporateProfile hold it, which requires every non-null nested
 * object, the SocialShare and each TicketBanner, to be serializable too.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;

import java.io.Serializable;
import java.util.List;

public class VoTicket implements Serializable {
	private long ticketId;
	private String title;
	private String slogan;
	/**
	 * Prices are ints here, while PostTicket uses a float price and a nullable Float rawPrice; a
	 * missing value reads as 0.
	 */
	private int price;
	private int rawPrice;
	private String rawIntroduce;
	private int textType;
	private String images;
	private int canBuy;
	private String shopName;
	private String address;
	private String lbs;
	private String telephone;
	private SocialShare socialShare;
	private String market;
	private int sellOutCnt;
	private int shopAudit;
	private String introduce;
	private String tags;
	private int buyStatus;
	private int status;
	private List<TicketBanner> banner;
	/**
	 * userId is an int while sellId is a string; when absent they read 0 and null respectively.
	 */
	private int userId;
	private String sellId;

	public long getTicketId() {
		return ticketId;
	}

	public String getTitle() {
		return title;
	}

	public String getSlogan() {
		return slogan;
	}

	public int getPrice() {
		return price;
	}

	public int getRawPrice() {
		return rawPrice;
	}

	public String getRawIntroduce() {
		return rawIntroduce;
	}

	public int getTextType() {
		return textType;
	}

	public String getImages() {
		return images;
	}

	public int getCanBuy() {
		return canBuy;
	}

	public String getShopName() {
		return shopName;
	}

	public String getAddress() {
		return address;
	}

	public String getLbs() {
		return lbs;
	}

	public String getTelephone() {
		return telephone;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public String getMarket() {
		return market;
	}

	public int getSellOutCnt() {
		return sellOutCnt;
	}

	public int getShopAudit() {
		return shopAudit;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getTags() {
		return tags;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public int getStatus() {
		return status;
	}

	public List<TicketBanner> getBanner() {
		return banner;
	}

	public int getUserId() {
		return userId;
	}

	public String getSellId() {
		return sellId;
	}
}
