/*
 * Persists AdWebViewActivity's static URL through FileUtil as a Runnable, so the write happens
 * wherever the task is posted.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.FileUtil;

class BootstrapRunnable implements Runnable
{
    final AdWebViewActivity activity;

    BootstrapRunnable(AdWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // 将当前url写入闪购文件
        FileUtil.writeTextFile(AdWebViewActivity.mUrl, FileUtil.flashSaleFilePath());
    }
}
