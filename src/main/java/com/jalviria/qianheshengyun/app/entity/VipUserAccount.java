/*
 * Holds a user's account profile as strings, such as names, phone, card and money figures, plus
 * one boolean for the binding state. All members are plain getters and setters except setIs_band,
 * which takes a string and turns it into the boolean that getIs_band returns. There is no
 * toString.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * @类: VipUserAccount
 * @描述: VIP用户信息封装
 * 
 */
public class VipUserAccount {
	
	private String nickname;
	private String mobile;
	/**
	 * Every string field is null until its setter runs.
	 */
	private String true_name;
	private String identitycard;
	private String level_name;
	private String vipuser_card;
	private String addup_money;
	private String account_money;
	private String usable_integral;
	private String buy_count; //票券
	private String qflist; //签购单
	/**
	 * Held as a boolean even though its setter accepts a string.
	 */
	private boolean is_band; //是否绑定
	private String had_bank_car; //有银行信息
	private String headImg;
	
	
	
	
	public String getHad_bank_car() {
		return had_bank_car;
	}
	public void setHad_bank_car(String had_bank_car) {
		this.had_bank_car = had_bank_car;
	}
	
	/**
	 * Returns the stored boolean, which is false until setIs_band runs.
	 */
	public boolean getIs_band() {
		return is_band;
	}
	/**
	 * Only the exact string "0" gives false. "1", "", null or any other text gives true, because
	 * "0".equals is false for all of them and does not throw on null.
	 */
	public void setIs_band(String is_band) {
		if("0".equals(is_band)){
			this.is_band = false;
		}else{
			this.is_band = true;
		}
		
	}
	
	public String getLevel_name() {
		return level_name;
	}
	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getTrue_name() {
		return true_name;
	}
	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}
	public String getIdentitycard() {
		return identitycard;
	}
	public void setIdentitycard(String identitycard) {
		this.identitycard = identitycard;
	}
	public String getVipuser_card() {
		return vipuser_card;
	}
	public void setVipuser_card(String vipuser_card) {
		this.vipuser_card = vipuser_card;
	}
	public String getAddup_money() {
		return addup_money;
	}
	public void setAddup_money(String addup_money) {
		this.addup_money = addup_money;
	}
	public String getAccount_money() {
		return account_money;
	}
	public void setAccount_money(String account_money) {
		this.account_money = account_money;
	}
	public String getUsable_integral() {
		return usable_integral;
	}
	public void setUsable_integral(String usable_integral) {
		this.usable_integral = usable_integral;
	}
	public String getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public String getQflist() {
		return qflist;
	}
	public void setQflist(String qflist) {
		this.qflist = qflist;
	}
	
}
