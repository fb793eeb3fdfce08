/*
 * Groups a total money string with the list of Qf entries it covers; nothing here checks that the
 * total matches the entries.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

public class QfVipUser {
	private String allmoney;
	private List<Qf> qf_list;
	public String getAllmoney() {
		return allmoney;
	}
	public void setAllmoney(String allmoney) {
		this.allmoney = allmoney;
	}
	public List<Qf> getQf_list() {
		return qf_list;
	}
	public void setQf_list(List<Qf> qf_list) {
		this.qf_list = qf_list;
	}

}
