// Stand-in for com.dalsaza.sdk.model.DBNodeModel (the vendor's data-collection SDK, not
// available): one stored event row.
package com.dalsaza.sdk.model;

public class DBNodeModel {
	public String id;
	public String data;
	public String time;
	public String ext;
}
