/*
 * Response carrying a list of SearchAssociate entries on top of BaseResponse.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;

import java.util.List;

public class SearchWordsResponseEntity extends BaseResponse
{
    private List<SearchAssociate> searchList;

    public List<SearchAssociate> getSearchList()
    {
        return searchList;
    }

    public void setSearchList(List<SearchAssociate> searchList)
    {
        this.searchList = searchList;
    }

    public String toString()
    {
        // Prints only searchList, through the list's own toString, so BaseResponse fields never
        // appear; a null list prints as null.
        return "SearchWordsResponseEntity [searchList=" + searchList + "]";
    }
}
