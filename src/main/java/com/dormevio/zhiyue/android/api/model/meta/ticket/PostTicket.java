/*
 * Mutable holder for the fields of a ticket being posted or edited, where every field has both a
 * getter and a setter. Unlike VoTicket it is not Serializable.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

public class PostTicket {
	private String title;
	/**
	 * A primitive float, so price is 0 until set and can never be null, while VoTicket carries
	 * price as an int.
	 */
	private float price;
	private String shopName;
	private String address;
	private String slogan;
	private String introduce;
	/**
	 * images is a single string, kept apart from the list of picked images below.
	 */
	private String images;
	/**
	 * Boxed Float, so null can mark a raw price that was never given, which 0 cannot; unboxing a
	 * null into a float throws NullPointerException.
	 */
	private Float rawPrice;
	private int canBuy;
	private String lbs;
	private String telephone;
	/**
	 * A long that stays 0 until setTicketId is called.
	 */
	private long ticketId;
	/** Images picked in this session, still to be uploaded. */
	private List<ImageDraftImpl> selectedImageInfos;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public Float getRawPrice() {
		return rawPrice;
	}

	public void setRawPrice(Float rawPrice) {
		this.rawPrice = rawPrice;
	}

	public int getCanBuy() {
		return canBuy;
	}

	public void setCanBuy(int canBuy) {
		this.canBuy = canBuy;
	}

	public String getLbs() {
		return lbs;
	}

	public void setLbs(String lbs) {
		this.lbs = lbs;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public long getTicketId() {
		return ticketId;
	}

	public void setTicketId(long ticketId) {
		this.ticketId = ticketId;
	}

	public List<ImageDraftImpl> getSelectedImageInfos() {
		return selectedImageInfos;
	}

	public void setSelectedImageInfos(List<ImageDraftImpl> selectedImageInfos) {
		this.selectedImageInfos = selectedImageInfos;
	}
}
