/*
 * Response on BaseResponse holding a list of SearchAssociate suggestions, with accessors and a
 * toString.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.SearchAssociate;

import java.util.List;

public class SearchWordsResponseEntity extends BaseResponse{
	private List<SearchAssociate> searchList;

	public List<SearchAssociate> getSearchList() {
		return searchList;
	}

	public void setSearchList(List<SearchAssociate> searchList) {
		this.searchList = searchList;
	}

	@Override
	public String toString() {
		// Prints "searchList=null" when the list was never set.
		return "SearchWordsResponseEntity [searchList=" + searchList + "]";
	}
	
}
