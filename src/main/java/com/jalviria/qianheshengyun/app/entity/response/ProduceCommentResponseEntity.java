/*
 * One page of product comments with per-rating counts, a picture count, a total and paging state;
 * the counts are primitive ints that read 0 when absent.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.CdogProductComment;

import java.util.List;

/**
 * 商品评价列表.
 */
public class ProduceCommentResponseEntity extends BaseResponse {
	private int commonPraiseCounts;
	private int highPraiseCounts;
	private int lowPraiseCounts;
	private int pictureCounts;
	private PageResults paged;
	private List<CdogProductComment> productComment;
	/**
	 * Stored on its own rather than summed here, so it need not equal high plus common plus low.
	 */
	private int commentSumCounts;

	public int getCommonPraiseCounts() {
		return commonPraiseCounts;
	}

	public int getHighPraiseCounts() {
		return highPraiseCounts;
	}

	public int getLowPraiseCounts() {
		return lowPraiseCounts;
	}

	public int getPictureCounts() {
		return pictureCounts;
	}

	public PageResults getPaged() {
		return paged;
	}

	public List<CdogProductComment> getProductComment() {
		return productComment;
	}

	public int getCommentSumCounts() {
		return commentSumCounts;
	}
}
