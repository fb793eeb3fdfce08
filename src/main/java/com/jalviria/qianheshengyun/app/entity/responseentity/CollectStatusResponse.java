/*
 * Response whose only own field is an int collect status, read and written through one getter and
 * one setter.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

/**
 * 描述：CollectStatusResponse
 */
public class CollectStatusResponse extends BaseResponse
{
    /**
     * Defaults to 0 when the response never sets it.
     */
    private int collectStatus;

    public int getCollectStatus()
    {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus)
    {
        this.collectStatus = collectStatus;
    }

}
