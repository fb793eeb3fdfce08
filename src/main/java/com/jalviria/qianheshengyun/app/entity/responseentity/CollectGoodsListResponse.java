/*
 * Response carrying a page of collected products together with paging data, on top of the shared
 * BaseResponse fields.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.CollectProduct;
import com.jalviria.qianheshengyun.app.entity.response.CollectPager;
import java.io.Serializable;
import java.util.List;

public class CollectGoodsListResponse extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 返回商品列表
     */
    private List<CollectProduct> productLists;

    /**
     * 返回分页信息
     */
    private CollectPager pager = new CollectPager();

    public List<CollectProduct> getProductLists()
    {
        return productLists;
    }

    public void setProductLists(List<CollectProduct> productLists)
    {
        this.productLists = productLists;
    }

    /**
     * This is never null unless setPager was given null, because the field starts as an empty
     * CollectPager. productLists, by contrast, stays null until it is set.
     */
    public CollectPager getPager()
    {
        return pager;
    }

    public void setPager(CollectPager pager)
    {
        this.pager = pager;
    }

    /**
     * Static accessor for the serialization ID; it is not a bean property of any instance.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }
}
