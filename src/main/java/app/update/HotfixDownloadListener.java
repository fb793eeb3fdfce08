/*
 * Receives download events for hotfix patch files queued by VersionRequestListener; only failure
 * and success act. A failure is logged. A finished file's path goes to HotFixProtecter with the
 * same hotfix directory used when queuing, built from the app directory name of the manager's
 * current activity.
 */
package app.update;

import com.dalsaza.libs.core.utils.hotfix.HotFixProtecter;
import app.zalnovo.FloatLogger;
import app.utils.AppPathUtils;
import convert.DownloadListener;
import convert.DownloadTask;

class HotfixDownloadListener implements DownloadListener {

    /**
     * Its activity is read at success time, so it reflects the latest checkUpdate call, not the
     * one that queued the download.
     */
    final UpdateManager manager;

    HotfixDownloadListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        // do nothing
    }

    @Override
    public void onProgress(DownloadTask task, long progress, long secPCount) {
        // do nothing
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        FloatLogger.getInstance().logMessage("download new apatch failed");
    }

    @Override
    public void onDownloadSuccess(DownloadTask task) {
        HotFixProtecter.getInstance().onHotfixDownSuccess(task.getFilePath(), "/jalviria/hotfix/" + AppPathUtils.getAppDirName(manager.activity));
    }

    @Override
    public void onPatchApplied(DownloadTask task) {
        // do nothing
    }

    @Override
    public void onDownloadPause(DownloadTask downloadTask) {
        // do nothing
    }

    @Override
    public void onDownloadWait(DownloadTask downloadTask) {
        // do nothing
    }

    @Override
    public void onDownloadRetry(DownloadTask downloadTask) {
        // do nothing
    }
}
