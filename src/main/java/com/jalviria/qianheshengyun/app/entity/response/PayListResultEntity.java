/*
 * The getter returns the stored list itself, so a caller's edits change this object.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.util.List;

public class PayListResultEntity {
	private List<String> paymentTypeAll;

	public List<String> getPaymentTypeAll() {
		return paymentTypeAll;
	}
}
