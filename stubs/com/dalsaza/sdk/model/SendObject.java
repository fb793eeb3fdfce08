// Stand-in for com.dalsaza.sdk.model.SendObject (the vendor's data-collection SDK, not
// available): one request of the collector, with the stored nodes it carries.
package com.dalsaza.sdk.model;

import java.util.List;

public class SendObject {
	public String url;
	public String apiName;
	public String json;
	public List<DBNodeModel> list;

	/** True when there is no request body to send. */
	public boolean isEmpty() {
		return json == null || json.length() == 0;
	}
}
