/*
 * Loads a sticker for a callback, using an existing local file when there is one and otherwise
 * asking MMPrivateStickerMgr to download it. loadStickerWithRetry first needs a ZoomFile; while
 * that is missing it reschedules itself with growing delays, and once it exists it queues a
 * StickerLoadTask on the background thread and arms a timeout on the main looper. The task's first
 * pass calls loadFromLocal, and if that started or is waiting on a download, the task is parked in
 * callbacksByStickerId. When notifyDownloadCallbacks wakes it, a second pass reports success,
 * RESULT_CANCELLED, or nothing while a download is still pending. Each path that ends a task calls
 * onTaskDone, which clears the timer and the parked entry.
 */
package us.zoom.zmsg.sticker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.ThreadHelper;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.MessageUtils;

/**
 * Singleton that loads sticker images from local files or starts downloads. Work runs on the
 * background thread (ThreadHelper); timers, retries and callbacks run on the main looper through
 * mainHandler.
 */
public final class StickerLoader {
    public static final StickerLoader INSTANCE;
    public static final int MAX_QUEUE_SIZE;
    /**
     * These are the codes passed to onResult: 0 when there is no ZoomFile and the id is empty, 1
     * from cancelLoad, 2 once the retry count passes three, and 3 when the timeout fires first.
     */
    public static final int RESULT_CANCELLED = 1;
    public static final int RESULT_EMPTY_ID = 0;
    public static final int RESULT_RETRY_EXCEEDED = 2;
    public static final int RESULT_TIMEOUT = 3;
    public static final String TAG = "StickerLoader";
    /**
     * This is the default for loadSticker, and every scheduled retry uses it whatever timeout the
     * first call was given.
     */
    public static final long TIMEOUT_MS = 15000;
    /**
     * Maps a sticker id to the tasks whose first pass is waiting on a download.
     * StickerLoadTask.run adds the entries and onTaskDone removes them.
     */
    private static final ConcurrentHashMap<String, List<LoadTask>> callbacksByStickerId;
    private static final Handler mainHandler;

    // ═══════════════════════════════════════════════════════════════════
    // LoadCallback 接口
    // ═══════════════════════════════════════════════════════════════════

    public interface LoadCallback {
        void onResult(int resultCode);
        void onSuccess(String stickerId);
        /**
         * shouldContinue is checked before a task does its work, when its timeout fires and before
         * each retry. Returning false ends the load without any onResult or onSuccess call.
         */
        default boolean shouldContinue() { return true; }
        default boolean isDone() { return false; }
    }

    // ═══════════════════════════════════════════════════════════════════
    // LoadTask 抽象类
    // ═══════════════════════════════════════════════════════════════════

    public static abstract class LoadTask implements Runnable {
        public static final int DEFAULT_PRIORITY = 8;

        /**
         * onCancel sets this flag so that the next run takes the second-pass branch after
         * notifyDownloadCallbacks.
         */
        private boolean cancelled;
        private Runnable timeoutRunnable;
        /**
         * Once this is true, run and onTimeout only repeat onTaskDone's cleanup and never call the
         * callback again.
         */
        private boolean taskDone;

        public abstract void onCancel();
        public abstract void onTimeout();

        public final boolean isCancelled() { return cancelled; }

        /**
         * Created lazily and cached, so loadStickerWithRetry posts and onTaskDone removes the same
         * instance; Handler.removeCallbacks matches by instance.
         */
        public final Runnable getTimeoutRunnable() {
            if (timeoutRunnable == null) {
                timeoutRunnable = () -> finish(this);
            }
            return timeoutRunnable;
        }

        public final void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public final void setTaskDone(boolean taskDone) { this.taskDone = taskDone; }
        public final boolean isTaskDone() { return taskDone; }

        /**
         * The timer calls onTimeout only while the task is not done, and StickerLoadTask.onTimeout
         * checks again while holding its lock.
         */
        private static final void runIfNotDone(LoadTask task) {
            if (!task.taskDone) {
                task.onTimeout();
            }
        }

        public static void finish(LoadTask task) {
            runIfNotDone(task);
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // StickerLoadTask 内部类
    // ═══════════════════════════════════════════════════════════════════

    public static final class StickerLoadTask extends LoadTask {
        final LoadCallback callback;
        final MMFileContentMgr fileContentMgr;
        final String stickerId;
        final boolean originalFirst;
        final String uploadPath;
        final MMPrivateStickerMgr privateStickerMgr;
        final boolean autoDownload;
        final ZoomFile zoomFile;
        final String taskId;

        public StickerLoadTask(LoadCallback callback, MMFileContentMgr fileContentMgr,
                               String stickerId, boolean originalFirst, String uploadPath,
                               MMPrivateStickerMgr privateStickerMgr, boolean autoDownload,
                               ZoomFile zoomFile, String taskId) {
            this.callback = callback;
            this.fileContentMgr = fileContentMgr;
            this.stickerId = stickerId;
            this.originalFirst = originalFirst;
            this.uploadPath = uploadPath;
            this.privateStickerMgr = privateStickerMgr;
            this.autoDownload = autoDownload;
            this.zoomFile = zoomFile;
            this.taskId = taskId;
        }

        @Override
        public synchronized void run() {
            if (!isTaskDone() && (callback == null || callback.shouldContinue())) {
                if (isCancelled()) {
                    // The first pass handed its ZoomFile to destroyFileObject, so the second pass
                    // fetches a new one by id.
                    ZoomFile file = fileContentMgr.getFileWithWebFileID(stickerId);
                    StickerLoader.loadFromLocal(INSTANCE, originalFirst, stickerId, uploadPath,
                            file, fileContentMgr, privateStickerMgr, autoDownload, false, callback);
                    onTaskDone("download file from internet and job done");
                } else if (StickerLoader.loadFromLocal(INSTANCE, originalFirst, stickerId, uploadPath,
                        zoomFile, fileContentMgr, privateStickerMgr, autoDownload, true, callback)) {
                    // The task is not marked done here, so its timeout stays armed while it waits
                    // for the download.
                    INSTANCE.addDownloadCallback(stickerId, this);
                    LogHelper.e(TAG, "set up call back for stickerId: " + stickerId);
                } else {
                    onTaskDone("local file and job done");
                }
            } else {
                onTaskDone("should not continue job, stickerId = " + stickerId + ", drop the callback");
            }
        }

        @Override
        public synchronized void onTimeout() {
            // The task is ended first, which also removes it from callbacksByStickerId so a later
            // download notice finds nothing, and only then is RESULT_TIMEOUT reported.
            if (!isTaskDone() && (callback == null || callback.shouldContinue())) {
                onTaskDone("onTimeout, task id:" + taskId);
                if (callback != null) callback.onResult(RESULT_TIMEOUT);
            } else {
                onTaskDone("onTimeout, task id:" + taskId + ", should not continue, drop the callback");
            }
        }

        @Override
        public void onCancel() {
            // Called from notifyDownloadCallbacks. Rather than loading on the caller's thread, it
            // requeues this task on the background thread with the cancelled flag set.
            setCancelled(true);
            INSTANCE.runOnBackground(this);
        }

        /**
         * Removes the pending timeout from the main handler, drops this task from its sticker's
         * waiting list and sets taskDone. Calling it again only repeats the removals.
         */
        public final void onTaskDone(String reason) {
            Runnable timeoutRunnable = getTimeoutRunnable();
            if (timeoutRunnable != null) {
                LogHelper.e(TAG, "task id:" + taskId + ", remove timeout timer");
                INSTANCE.cancelTask(timeoutRunnable);
            }
            INSTANCE.removeDownloadCallback(stickerId, this);
            setTaskDone(true);
            LogHelper.e(TAG, "task id:" + taskId + ", taskDone ==>>> " + reason);
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // 单例和初始化
    // ═══════════════════════════════════════════════════════════════════

    static {
        StickerLoader loader = new StickerLoader();
        INSTANCE = loader;
        MAX_QUEUE_SIZE = 8;
        callbacksByStickerId = new ConcurrentHashMap<>();
        // The handler is bound to the main looper, so timeouts, retries, success and cancel
        // notices, and download requests posted through postTask all run on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private StickerLoader() {
    }

    // ═══════════════════════════════════════════════════════════════════
    // 公开 API
    // ═══════════════════════════════════════════════════════════════════

    public final void addDownloadCallback(String stickerId, LoadTask task) {
        // Null or empty ids and null tasks are ignored. computeIfAbsent creates each list
        // atomically, and the CopyOnWriteArrayList gives notifyDownloadCallbacks a snapshot to
        // iterate while tasks remove themselves.
        if (stickerId != null && stickerId.length() != 0 && task != null) {
            callbacksByStickerId.computeIfAbsent(stickerId, key -> new CopyOnWriteArrayList<>())
                    .add(task);
        }
    }

    public final void removeDownloadCallback(String stickerId, LoadTask task) {
        if (stickerId != null && stickerId.length() != 0 && task != null) {
            List<LoadTask> list = callbacksByStickerId.get(stickerId);
            if (list != null) {
                list.remove(task);
                if (list.isEmpty()) {
                    // The two-argument remove drops the mapping only if the key still points to
                    // this same list object.
                    callbacksByStickerId.remove(stickerId, list);
                }
            }
        }
    }

    /**
     * stickerId must be non-null here. Each waiting task gets onCancel, which for a
     * StickerLoadTask queues its second pass; tasks leave the list through their own onTaskDone,
     * not here.
     */
    public final void notifyDownloadCallbacks(String stickerId) {
        if (stickerId.length() != 0) {
            List<LoadTask> list = callbacksByStickerId.get(stickerId);
            if (list != null) {
                for (LoadTask task : list) {
                    task.onCancel();
                }
            }
        }
    }

    public final void runOnBackground(Runnable runnable) {
        ThreadHelper.post(runnable);
    }

    public final void postTask(Runnable runnable, long delayMs) {
        // A delay of zero or less posts for the next turn of the main looper, which is how
        // loadFromLocal moves callbacks and download requests onto the main thread.
        if (delayMs > 0) {
            mainHandler.postDelayed(runnable, delayMs);
        } else {
            mainHandler.post(runnable);
        }
    }

    public final void cancelTask(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    // ═══════════════════════════════════════════════════════════════════
    // 核心加载逻辑
    // ═══════════════════════════════════════════════════════════════════

    public final void loadSticker(boolean originalFirst, String stickerId, String uploadPath,
                                  MMFileContentMgr fileContentMgr, MMPrivateStickerMgr privateStickerMgr,
                                  boolean autoDownload, LoadCallback callback) {
        // Starts at retry 0 with the 15000 ms default timeout.
        loadStickerWithRetry(originalFirst, stickerId, uploadPath, fileContentMgr,
                privateStickerMgr, autoDownload, callback, TIMEOUT_MS, 0);
    }

    // Uses the default timeout when bit 0x80 of defaultsMask is set.
    public static void loadStickerWithRetry(StickerLoader loader, boolean originalFirst,
                                            String stickerId, String uploadPath,
                                            MMFileContentMgr fileContentMgr,
                                            MMPrivateStickerMgr privateStickerMgr,
                                            boolean autoDownload,
                                            LoadCallback callback,
                                            long timeoutMs, int retryCount,
                                            int defaultsMask, Object marker) {
        // For example, with defaultsMask 0x81 and timeoutMs 0 the call still arms a 15000 ms
        // timer, while with 0x01 it arms none, because a timer needs timeoutMs > 0.
        loader.loadStickerWithRetry(originalFirst, stickerId, uploadPath, fileContentMgr,
                privateStickerMgr, autoDownload, callback,
                (defaultsMask & 0x80) != 0 ? TIMEOUT_MS : timeoutMs, retryCount);
    }

    public final void loadStickerWithRetry(boolean originalFirst, String stickerId, String uploadPath,
                                           MMFileContentMgr fileContentMgr,
                                           MMPrivateStickerMgr privateStickerMgr, boolean autoDownload,
                                           LoadCallback callback, long timeoutMs, int currentRetry) {
        // If the id is non-empty but no ZoomFile exists yet, the method reschedules itself instead
        // of failing. Starting from 0, the waits are 1, 4, 9 and 16 s (doubled without
        // autoDownload), and the fifth attempt arrives with currentRetry 4 and reports
        // RESULT_RETRY_EXCEEDED.
        if (isRetryExceeded(currentRetry)) {
            if (callback != null) callback.onResult(RESULT_RETRY_EXCEEDED);
            LogHelper.e(TAG, "loadSticker result 1: failed, too many retry, currentRetryCount=" + currentRetry);
            return;
        }

        ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(stickerId);
        if (zoomFile == null) {
            if (StringUtils.isEmptyOrNull(stickerId)) {
                LogHelper.e(TAG, "loadSticker result: failed, stickerId empty");
                if (callback != null) callback.onResult(RESULT_EMPTY_ID);
                return;
            }

            if (isRetryExceeded(currentRetry)) {
                if (callback != null) callback.onResult(RESULT_RETRY_EXCEEDED);
                LogHelper.e(TAG, "loadSticker result 2: failed, too many retry, currentRetryCount=" + currentRetry);
                return;
            }

            int nextRetryCount = currentRetry + 1;
            long delayMs = computeRetryDelay(nextRetryCount, autoDownload);
            LogHelper.e(TAG, "loadSticker result: sticker " + stickerId + " is not empty but ZoomFile is null, we will retry later, currentRetryCount = " + nextRetryCount + ", delay=" + delayMs);

            // The lambda passes currentRetry and retryLoadSticker adds one, so the next call sees
            // nextRetryCount.
            postTask(() -> retryLoadSticker(callback, stickerId, originalFirst, uploadPath,
                    fileContentMgr, privateStickerMgr, autoDownload, currentRetry), delayMs);
            return;
        }

        // Joins the id, the start time and uploadPath with underscores, and is used only in log
        // lines.
        String taskId = stickerId + "_" + System.currentTimeMillis() + "_" + uploadPath;
        LogHelper.e(TAG, "loadSticker start: " + taskId);

        StickerLoadTask task = new StickerLoadTask(callback, fileContentMgr, stickerId,
                originalFirst, uploadPath, privateStickerMgr, autoDownload, zoomFile, taskId);
        // The timer is armed after the task is queued. If the task finishes first, onTaskDone
        // removes the timer; otherwise onTimeout reports RESULT_TIMEOUT while a parked task may
        // still be waiting.
        runOnBackground(task);

        // A timeoutMs of 0 or less arms no timer, so a parked task then waits until
        // notifyDownloadCallbacks wakes it.
        if (timeoutMs > 0 && task.getTimeoutRunnable() != null) {
            postTask(task.getTimeoutRunnable(), timeoutMs);
        }
    }

    private static void retryLoadSticker(LoadCallback callback, String stickerId, boolean originalFirst,
                                         String uploadPath, MMFileContentMgr fileContentMgr,
                                         MMPrivateStickerMgr privateStickerMgr, boolean autoDownload,
                                         int currentRetry) {
        // A callback that no longer wants results stops the retry chain without any onResult call.
        if (callback != null && !callback.shouldContinue()) {
            LogHelper.e(TAG, "retry loadsticker: " + stickerId + ", taskDone ==>>> should not continue to retry");
            return;
        }
        INSTANCE.loadStickerWithRetry(originalFirst, stickerId, uploadPath, fileContentMgr,
                privateStickerMgr, autoDownload, callback, TIMEOUT_MS, currentRetry + 1);
    }

    private boolean isRetryExceeded(int retryCount) {
        // Counts 0 through 3 go ahead, and 4 or more fail.
        return retryCount > 3;
    }

    private long computeRetryDelay(int retryCount, boolean autoDownload) {
        // Gives n squared seconds, doubled when autoDownload is off: n = 2 gives 4000 ms, or 8000
        // ms without autoDownload.
        double delay = retryCount * retryCount * 1.0;
        if (!autoDownload) delay *= 2.0;
        return (long) (delay * 1000.0);
    }

    public static final boolean loadFromLocal(StickerLoader loader, boolean originalFirst, String stickerId,
                                               String uploadPath, ZoomFile zoomFile,
                                               MMFileContentMgr fileContentMgr,
                                               MMPrivateStickerMgr privateStickerMgr,
                                               boolean autoDownload, boolean retryIfCorrupted,
                                               LoadCallback callback) {
        return loader.loadFromLocal(originalFirst, stickerId, uploadPath, zoomFile,
                fileContentMgr, privateStickerMgr, autoDownload, retryIfCorrupted, callback);
    }

    // ═══════════════════════════════════════════════════════════════════
    // 文件加载和下载
    // ═══════════════════════════════════════════════════════════════════

    // Returns true when no usable local file was found and a download was requested or is already running.
    private boolean loadFromLocal(boolean originalFirst, String stickerId, String uploadPath,
                                   ZoomFile zoomFile, MMFileContentMgr fileContentMgr,
                                   MMPrivateStickerMgr privateStickerMgr, boolean autoDownload,
                                   boolean retryIfCorrupted, LoadCallback callback) {
        // Paths and the file name are held in locals because the empty-path check and the download
        // lambdas read them after destroyFileObject has released the ZoomFile.
        String localPath;
        String picturePreviewPath;
        String fileName;
        if (zoomFile != null) {
            localPath = zoomFile.getLocalPath();
            picturePreviewPath = zoomFile.getPicturePreviewPath();
            fileName = zoomFile.getFileName();
        } else {
            localPath = null;
            picturePreviewPath = null;
            fileName = null;
        }

        LogHelper.e(TAG, "loadSticker id: " + stickerId
                + ", size(uploadPath/localPath/picturePreviewPath/previewPath): "
                + fileSizeText(uploadPath) + " / "
                + fileSizeText(zoomFile != null ? zoomFile.getLocalPath() : null) + "/ "
                + fileSizeText(zoomFile != null ? zoomFile.getPicturePreviewPath() : null) + "/ "
                + fileSizeText(zoomFile != null ? zoomFile.getPreviewPath() : null));

        // Kept as Boolean objects so the status log prints null when there is no ZoomFile.
        Boolean isFileDownloaded = null;
        Boolean isPreviewDownloaded = null;
        String previewPath = null;
        if (zoomFile != null) {
            isFileDownloaded = zoomFile.isFileDownloaded();
            isPreviewDownloaded = zoomFile.isPreviewDownloaded();
            localPath = zoomFile.getLocalPath();
            picturePreviewPath = zoomFile.getPicturePreviewPath();
            previewPath = zoomFile.getPreviewPath();
        }
        LogHelper.e(TAG, "loadSticker status: isFileDownloaded=" + isFileDownloaded
                + ", isPreviewDownloaded=" + isPreviewDownloaded
                + ", uploadPath=" + uploadPath + ",localPath=" + localPath
                + ", picturePreviewPath=" + picturePreviewPath + ",previewPath=" + previewPath);

        boolean shouldRequestLoadFromInternet = false;
        String validPath = null;
        boolean hasLocalFile = false;
        String source = "";

        // An existing uploadPath is used ahead of any downloaded copy, and on its own it never
        // requests a download.
        if (isLocalFileValid(uploadPath, false)) {
            hasLocalFile = true;
            validPath = uploadPath;
            source = "uploadPath";
        } else if (originalFirst) {
            // Local original first, then local preview. Serving the preview still requests an
            // original download.
            if (zoomFile != null && zoomFile.isFileDownloaded() && isLocalFileValid(localPath, false)) {
                hasLocalFile = true;
                shouldRequestLoadFromInternet = false;
                validPath = localPath;
                source = "original image";
            } else if (zoomFile != null && zoomFile.isPreviewDownloaded() && isLocalFileValid(picturePreviewPath, false)) {
                hasLocalFile = true;
                shouldRequestLoadFromInternet = true;
                validPath = picturePreviewPath;
                source = "preview image";
            } else {
                hasLocalFile = false;
                shouldRequestLoadFromInternet = true;
            }
        } else {
            // Preview-first mode: a valid preview needs nothing more, while falling back to the
            // original still requests the preview.
            if (zoomFile != null && zoomFile.isPreviewDownloaded() && isLocalFileValid(picturePreviewPath, false)) {
                hasLocalFile = true;
                shouldRequestLoadFromInternet = false;
                validPath = picturePreviewPath;
                source = "preview image";
            } else if (zoomFile != null && zoomFile.isFileDownloaded() && isLocalFileValid(localPath, false)) {
                hasLocalFile = true;
                shouldRequestLoadFromInternet = true;
                validPath = localPath;
                source = "original image";
            } else {
                hasLocalFile = false;
                shouldRequestLoadFromInternet = true;
            }
        }

        if (zoomFile != null) {
            // The ZoomFile is released on every call that passes one in, so callers must not use
            // it afterwards.
            fileContentMgr.destroyFileObject(zoomFile);
        }

        // Outcomes: success from a local file; nothing when a download is pending or, on the first
        // pass, all three paths are empty; a new download on the first pass; RESULT_CANCELLED on
        // the second pass.
        if (hasLocalFile) {
            LogHelper.e(TAG, "loadSticker result: success, from local, source: " + source
                    + ", shouldRequestLoadFromInternet: " + shouldRequestLoadFromInternet);
            String successPath = validPath;
            // onSuccess receives the chosen file path, delivered on the main thread.
            postTask(() -> notifySuccess(successPath, callback), 0L);
        } else if (TextUtils.isEmpty(uploadPath) && TextUtils.isEmpty(picturePreviewPath)
                && TextUtils.isEmpty(localPath)) {
            // 空文件，首次加载不做任何动作
            if (!retryIfCorrupted) {
                postTask(() -> cancelLoad(callback), 0L);
            }
        } else if (StickerManager.isPreviewPending(stickerId) || StickerManager.isLocalPending(stickerId)) {
            // 下载中，不做任何动作
        } else if (retryIfCorrupted) {
            LogHelper.e(TAG, "loadSticker result: failed, file is corrupted, but we will try to reload it again");
            shouldRequestLoadFromInternet = true;
        } else {
            LogHelper.e(TAG, "loadSticker result: failed, file is corrupted, sticker: " + stickerId);
            postTask(() -> cancelLoad(callback), 0L);
        }

        // Downloads are requested only on the first pass, with a ZoomFile and a non-empty id; the
        // second pass always returns false.
        if (retryIfCorrupted && !TextUtils.isEmpty(stickerId) && zoomFile != null) {
            boolean isRetryNeeded = false;

            if (shouldRequestLoadFromInternet) {
                // originalFirst requests the full sticker and the other mode requests the preview;
                // each request is skipped while StickerManager reports that kind as pending.
                if (originalFirst) {
                    if (!StickerManager.isLocalPending(stickerId)) {
                        postTask(() -> startInternetDownload(privateStickerMgr, stickerId, fileName), 0L);
                    } else {
                        LogHelper.e(TAG, "loadSticker result: download in progress, no action");
                    }
                } else {
                    if (!StickerManager.isPreviewPending(stickerId)) {
                        postTask(() -> startPreviewDownload(privateStickerMgr, stickerId), 0L);
                    } else {
                        LogHelper.e(TAG, "loadSticker result: download in progress, no action");
                    }
                }
                // Returns true only when nothing local was served. A task that already delivered a
                // preview or an original ends instead of waiting for the better copy.
                if (!hasLocalFile) {
                    isRetryNeeded = true;
                }
            }

            // In preview-first mode with autoDownload, the original is also fetched when no local
            // original path is known, separately from the preview request.
            if (autoDownload && !originalFirst && TextUtils.isEmpty(localPath)
                    && !StickerManager.isLocalPending(stickerId)) {
                postTask(() -> startOriginalDownload(privateStickerMgr, stickerId, fileName), 0L);
            }

            return isRetryNeeded;
        }
        return false;
    }

    private String fileSizeText(String path) {
        long size = 0;
        if (!TextUtils.isEmpty(path)) {
            size = new File(path).length();
        }
        // Missing or empty paths report 0, and sizes use US digit grouping, so 1234567 becomes
        // 1,234,567.
        return String.format(Locale.US, "%,d", Arrays.copyOf(new Object[]{size}, 1));
    }

    private static void downloadFromInternet(MMPrivateStickerMgr privateStickerMgr,
                                              String stickerId, String fileName) {
        // The target path comes from MessageUtils.getStickerDownloadPath. Only a non-empty request
        // id is recorded with addPendingLocal, so nothing is recorded when no id comes back.
        String requestId = privateStickerMgr.downloadSticker(stickerId,
                MessageUtils.getStickerDownloadPath(stickerId, fileName));
        if (!StringUtils.isEmptyOrNull(requestId)) {
            StickerManager.addPendingLocal(stickerId, requestId);
        }
        LogHelper.e(TAG, "loadSticker result: start to download from internet, " + requestId);
    }

    public static void startInternetDownload(MMPrivateStickerMgr privateStickerMgr,
                                              String stickerId, String fileName) {
        downloadFromInternet(privateStickerMgr, stickerId, fileName);
    }

    private static void downloadPreviewFromInternet(MMPrivateStickerMgr privateStickerMgr,
                                                     String stickerId) {
        // The value returned here, not a request id, is what addPendingPreview records.
        String previewPath = privateStickerMgr.downloadStickerPreview(stickerId);
        if (!StringUtils.isEmptyOrNull(previewPath)) {
            StickerManager.addPendingPreview(stickerId, previewPath);
        }
        LogHelper.e(TAG, "loadSticker result: start to download from internet, " + previewPath);
    }

    public static void startPreviewDownload(MMPrivateStickerMgr privateStickerMgr, String stickerId) {
        downloadPreviewFromInternet(privateStickerMgr, stickerId);
    }

    private static void downloadOriginalImage(MMPrivateStickerMgr privateStickerMgr,
                                               String stickerId, String fileName) {
        // Makes the same request and pending record as downloadFromInternet; only the log text
        // differs.
        String requestId = privateStickerMgr.downloadSticker(stickerId,
                MessageUtils.getStickerDownloadPath(stickerId, fileName));
        if (!StringUtils.isEmptyOrNull(requestId)) {
            StickerManager.addPendingLocal(stickerId, requestId);
        }
        LogHelper.e(TAG, "loadSticker result: start to download original image");
    }

    public static void startOriginalDownload(MMPrivateStickerMgr privateStickerMgr,
                                              String stickerId, String fileName) {
        downloadOriginalImage(privateStickerMgr, stickerId, fileName);
    }

    // ═══════════════════════════════════════════════════════════════════
    // 工具方法
    // ═══════════════════════════════════════════════════════════════════

    private static void notifyCallbackSuccess(String stickerId, LoadCallback callback) {
        // A null path or a null callback makes this do nothing.
        if (stickerId != null && callback != null) {
            callback.onSuccess(stickerId);
        }
    }

    public static void notifySuccess(String stickerId, LoadCallback callback) {
        notifyCallbackSuccess(stickerId, callback);
    }

    private static void notifyCallbackCancelled(LoadCallback callback) {
        if (callback != null) callback.onResult(RESULT_CANCELLED);
    }

    public static void cancelLoad(LoadCallback callback) {
        notifyCallbackCancelled(callback);
    }

    private static List invokeListFunction(Function1 function1, Object callback) {
        // Applies the Kotlin function to callback and casts whatever it returns to a raw List.
        return (List) function1.invoke(callback);
    }

    public static List createList(Function1 function, Object callback) {
        return invokeListFunction(function, callback);
    }

    /**
     * 检查本地文件是否有效。
     */
    public final boolean isLocalFileValid(String path, boolean checkBitmapValidity) {
        // Every call in this class passes false, so only the existence of a non-empty path is
        // checked; passing true also requires BitmapUtils.isValidImage.
        if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
            return checkBitmapValidity ? BitmapUtils.isValidImage(path) : true;
        }
        return false;
    }
}
