/*
 * Runs on the thread started in AlarmClockService.onCreate and stores FileUtil.readFlashSaleFile's
 * result in the service's seltaRiaUrl.
 */
package com.jalviria.qianheshengyun.app.services;

import com.jalviria.qianheshengyun.app.common.utils.FileUtil;

class SeltaRiaUrlLoader implements Runnable {
    final AlarmClockService service;
    SeltaRiaUrlLoader(AlarmClockService service) {
        this.service = service;
    }
    @Override
    public void run() {
        service.seltaRiaUrl = FileUtil.readFlashSaleFile();
    }
}
