package com.jalviria.qianheshengyun.app.entity.responseentity;

/**
 * 描述：CollectStatusResponse
 */
public class CollectStatusResponse extends BaseResponse
{
    /**
     * 0 when nothing sets it.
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
