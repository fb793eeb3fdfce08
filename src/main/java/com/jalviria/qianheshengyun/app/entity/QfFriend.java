/*
 * Holds the second-level friend data returned for one mobile: an APPID flag, a status code, a list
 * of Members_list entries, and seven monthly or member-count values. All values are strings, and
 * the accessors only store and return them without checks. The existing field notes describe the
 * monthly values as yes/no flags, while member_number is a count, so callers must read them in
 * different ways.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/** 
 *@desc： 查询二级好友数据
 */
public class QfFriend {
	// 二级会员手机号
	private String mobile;
	/**		APPID
		0绑定1未绑定*/
	private String APPID;
	// 会员列表
	private List<MembersList>Members_list;
	
	// 返回码
	private String status_code;
	
	/**
	 * The Once_ fields are marked second-level and the Two_/Twos_ fields first-level in the field
	 * notes, so the prefix does not match the level.
	 */
	private String Once_member_number_month; // 二级 本月是否新增会员
	private String Once_active_number_month; // 二级 本月是否是活跃会员
	private String Once_spending_month;   // 二级 本月是否消费
	private String Two_member_number_month; // 一级会员下好友是否是会员
	private String Twos_spending_month; //一级会员下好友是否消费
	private String Two_active_number_month; // 一级会员下好友是否是活跃会员
	/**
	 * A count kept as a String, so callers parse it. It reads null until set.
	 */
	private String member_number; // 一级会员下会员数量
	
	
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAPPID() {
		return APPID;
	}
	/**
	 * The assignment works without "this." because the parameter name differs in case from the
	 * field.
	 */
	public void setAPPID(String aPPID) {
		APPID = aPPID;
	}
	/**
	 * Returns the stored list itself, not a copy, so a change made through the returned list
	 * changes this object.
	 */
	public List<MembersList> getMembers_list() {
		return Members_list;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show up here.
	 */
	public void setMembers_list(List<MembersList> members_list) {
		Members_list = members_list;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}
	public String getOnce_member_number_month() {
		return Once_member_number_month;
	}
	public void setOnce_member_number_month(String once_member_number_month) {
		Once_member_number_month = once_member_number_month;
	}
	public String getOnce_active_number_month() {
		return Once_active_number_month;
	}
	public void setOnce_active_number_month(String once_active_number_month) {
		Once_active_number_month = once_active_number_month;
	}
	public String getOnce_spending_month() {
		return Once_spending_month;
	}
	public void setOnce_spending_month(String once_spending_month) {
		Once_spending_month = once_spending_month;
	}
	public String getTwo_member_number_month() {
		return Two_member_number_month;
	}
	public void setTwo_member_number_month(String two_member_number_month) {
		Two_member_number_month = two_member_number_month;
	}
	public String getTwos_spending_month() {
		return Twos_spending_month;
	}
	public void setTwos_spending_month(String twos_spending_month) {
		Twos_spending_month = twos_spending_month;
	}
	public String getTwo_active_number_month() {
		return Two_active_number_month;
	}
	public void setTwo_active_number_month(String two_active_number_month) {
		Two_active_number_month = two_active_number_month;
	}
	public String getMember_number() {
		return member_number;
	}
	public void setMember_number(String member_number) {
		this.member_number = member_number;
	}
	
}
