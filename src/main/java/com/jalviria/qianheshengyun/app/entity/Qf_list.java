/*
 * Holds one contribution row: APPID, order time, contributed money, friend degree and order
 * status, all as strings with plain accessors.
 */
package com.jalviria.qianheshengyun.app.entity;

public class Qf_list {
		private String APPID;
		// 下单时间
		private String Order_time;
		// 二级会员贡献金额
		private String Qf_moeny;
		// 二级会员级别
		private String degree;  //m_members表好友等级
		// 订单状态支付0订单状态
		private String Order_status;
		
		public String getDegree() {
			return degree;
		}
		public void setDegree(String degree) {
			this.degree = degree;
		}
		public String getQf_moeny() {
			return Qf_moeny;
		}
		public void setQf_moeny(String qf_moeny) {
			Qf_moeny = qf_moeny;
		}
		public String getOrder_status() {
			return Order_status;
		}
		public void setOrder_status(String order_status) {
			Order_status = order_status;
		}
		public String getOrder_time() {
			return Order_time;
		}
		public void setOrder_time(String order_time) {
			Order_time = order_time;
		}
		public String getAPPID() {
			return APPID;
		}
		public void setAPPID(String aPPID) {
			APPID = aPPID;
		}
		
}
