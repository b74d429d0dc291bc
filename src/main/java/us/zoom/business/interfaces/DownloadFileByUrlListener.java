package us.zoom.business.interfaces;

/**
 * Hears when a file that the main service was asked to download by its address
 * (IMainService.downloadFileByUrl) is done.
 */
public interface DownloadFileByUrlListener {

    /**
     * The download with this request id is over: the file's local path (empty when there is none)
     * and the result (0: downloaded).
     */
    void OnDownloadCompleted(String requestId, String localFilePath, int result);
}
