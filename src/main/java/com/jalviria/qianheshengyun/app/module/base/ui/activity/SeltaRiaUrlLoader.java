package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.FileUtil;

/**
 * Runs on a background thread; seltaRiaUrl stays null until the read finishes, or if it yields
 * null.
 */
class SeltaRiaUrlLoader implements Runnable {
    SeltaRiaUrlLoader(BaseActivity activity) {
        owner = activity;
    }

    final BaseActivity owner;

    @Override
    public void run() {
        owner.seltaRiaUrl = FileUtil.readFlashSaleFile();
    }
}
