/*
 * Carries the text, links and pictures used to build a share page, all as strings behind getters
 * only. It neither extends BaseResponse nor implements Serializable, so it has no result code of
 * its own and cannot travel as a Serializable value.
 */
package com.jalviria.qianheshengyun.app.entity.response;

public class FriendShareResponseEntity {
	private String imgUrl;
	private String pageTitle;
	private String qrcodeLink;
	private String recommendRuleInfo;
	private String shareContent;
	private String shareLink;
	private String sharePic;
	private String shareTitle;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public String getQrcodeLink() {
		return qrcodeLink;
	}

	public String getRecommendRuleInfo() {
		return recommendRuleInfo;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getSharePic() {
		return sharePic;
	}

	public String getShareTitle() {
		return shareTitle;
	}
}
