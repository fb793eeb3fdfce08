/*
 * Request naming one address string to delete. The field is set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class DeleteAddressRequestEntity {
	private String address;

	public void setAddress(String address) {
		this.address = address;
	}
}
