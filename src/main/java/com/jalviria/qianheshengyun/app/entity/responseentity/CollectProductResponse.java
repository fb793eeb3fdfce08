/*
 * Response holding a list of collected products plus an int pagination value, on top of
 * BaseResponse; unlike CollectGoodsListResponse, it does not itself declare Serializable.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.CollectProduct;
import java.util.List;

public class CollectProductResponse extends BaseResponse
{
    private List<CollectProduct> collectionProductList;
    /**
     * Defaults to 0 until set, while the list field stays null until setCollectionProductList is
     * called.
     */
    private int pagination;
    public int getPagination()
    {
        return pagination;
    }
    public void setPagination(int pagination)
    {
        this.pagination = pagination;
    }
    public List<CollectProduct> getCollectionProductList()
    {
        return collectionProductList;
    }
    public void setCollectionProductList(List<CollectProduct> collectionProductList)
    {
        this.collectionProductList = collectionProductList;
    }

   
}
