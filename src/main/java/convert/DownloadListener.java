package convert;

/**
 * Receives the state changes of a {@link DownloadTask}.
 */
public interface DownloadListener {

    void onDownloadStart(DownloadTask task);

    void onProgress(DownloadTask task, long progress, long secPCount);

    void onDownloadFailed(DownloadTask task);

    void onDownloadSuccess(DownloadTask task);

    void onPatchApplied(DownloadTask task);

    void onDownloadPause(DownloadTask task);

    void onDownloadWait(DownloadTask task);

    void onDownloadRetry(DownloadTask task);

}
