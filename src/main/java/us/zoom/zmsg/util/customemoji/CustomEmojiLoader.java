/*
 * Runs emoji load tasks and acts on the status code that each task's load returns: load started,
 * an immediate result, cached, a native download, a deferred task, or an error. Native downloads
 * are tracked by request id and finished through a sticker UI callback listener, which stays
 * registered only while a download is outstanding. Each finished download then resumes the most
 * recently deferred task. Status 5 results go to a retry scheduler that resubmits them through
 * enqueue after a delay on the main looper. obtainLoader lets callers reuse the listener of a task
 * that is in flight, deferred or waiting to retry.
 */
package us.zoom.zmsg.util.customemoji;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.emoji.CustomEmojiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiCache;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiLoadListener;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiLoadResult;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiLoadTask;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiRequestSource;

public class CustomEmojiLoader implements EmojiCache {

    private final RetryScheduler retryScheduler;
    /**
     * Maps a native download request id to its emoji key. getPendingCount reports its size, and
     * once it empties the download listener is unregistered.
     */
    private final HashMap<String, String> fileIdToKey;
    /**
     * Tasks keyed by emoji key, waiting for their native download result. An entry is removed once
     * notifyEmojiResult reports it.
     */
    private final HashMap<String, EmojiLoadTask> loadingEmojis;
    /**
     * Tasks that returned status 6. loadLastPending resumes them from the tail, so the newest one
     * goes first.
     */
    private final LinkedList<EmojiLoadTask> pendingQueue;
    private PrivateStickerUICallBack.IZoomPrivateStickerUIListener downloadListener;

    public CustomEmojiLoader() {
        this.retryScheduler = new RetryScheduler(this);
        this.fileIdToKey = new HashMap<>();
        this.loadingEmojis = new LinkedHashMap<>();
        this.pendingQueue = new LinkedList<>();
    }

    /**
     * Resumes at most one deferred task per call, skipping null entries. If the resumed task
     * returns 6 again, enqueue puts it back on the tail.
     */
    private void loadLastPending() {
        while (!this.pendingQueue.isEmpty()) {
            EmojiLoadTask task = this.pendingQueue.pollLast();
            if (task != null) {
                enqueue(task);
                return;
            }
        }
    }

    @Override
    public void enqueue(EmojiLoadTask task) {
        EmojiLoadResult result = task.load();
        // tryRetry only takes status 5, and only while the source reports a pending request. A
        // status 5 it refuses falls to the default branch and reaches onError.
        if (!this.retryScheduler.tryRetry(task, result)) {
            switch (result.statusCode) {
                case 1:
                    task.listener.onLoadStarted(task.emojiKey);
                    return;
                case 2:
                    task.listener.onResult(task.emojiKey, task.localFilePath);
                    return;
                case 3:
                    // Status 3 is marked cached and then passed to notifyEmojiResult with 3. That
                    // method sends every status except 4 through onError.
                    CustomEmojiHandler.markCached(task.emojiKey);
                    notifyEmojiResult(task, result.statusCode);
                    return;
                case 4:
                    // The download runs natively; its result arrives through the sticker UI callback.
                    if (!StringUtils.isEmptyOrNull(result.requestId)) {
                        this.loadingEmojis.put(task.emojiKey, task);
                        this.fileIdToKey.put(result.requestId, task.emojiKey);
                        // A single listener serves all outstanding downloads. It is registered
                        // lazily on the first tracked request.
                        if (this.downloadListener == null) {
                            DownloadListener downloadListener = new DownloadListener();
                            this.downloadListener = downloadListener;
                            PrivateStickerUICallBack.getInstance().addListener(downloadListener);
                        }
                        return;
                    }
                    return;
                case 6:
                    // Parked until a native download finishes, when handleDownloadFinished calls
                    // loadLastPending.
                    this.pendingQueue.add(task);
                    return;
                default:
                    task.listener.onError(task.emojiKey, result.statusCode);
                    return;
            }
        }
    }

    @Override
    public EmojiLoadListener obtainLoader(String str, boolean z) {
        EmojiLoadTask emojiLoadTask = this.loadingEmojis.get(str);
        if (emojiLoadTask != null) {
            return emojiLoadTask.listener;
        }
        if (!this.pendingQueue.isEmpty()) {
            Iterator<EmojiLoadTask> iterator = this.pendingQueue.iterator();
            while (iterator.hasNext()) {
                EmojiLoadTask next = iterator.next();
                if (TextUtils.equals(next.emojiKey, str)) {
                    if (z) {
                        iterator.remove();
                        this.pendingQueue.addLast(next);
                    }
                    return next.listener;
                }
            }
        }
        if (!this.retryScheduler.queue.isEmpty()) {
            Iterator it = this.retryScheduler.queue.iterator();
            while (it.hasNext()) {
                EmojiLoadTask emojiLoadTask2 = (EmojiLoadTask) it.next();
                if (TextUtils.equals(emojiLoadTask2.emojiKey, str)) {
                    if (z) {
                        it.remove();
                        this.retryScheduler.queue.addFirst(emojiLoadTask2);
                    }
                    return emojiLoadTask2.listener;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isLoaded(String str) {
        return this.loadingEmojis.containsKey(str);
    }

    @Override
    public int getPendingCount() {
        // Counts native request ids whose download callback has not arrived yet.
        return this.fileIdToKey.size();
    }

    /**
     * str is the native request id and i is the status already mapped by DownloadListener. The
     * listener is unregistered before the task is notified, and one deferred task is resumed even
     * when the id was unknown. Example: the callback reports 0, which maps to 4, so the task gets
     * onResult with its localFilePath.
     */
    private void handleDownloadFinished(String str, int i) {
        String str2 = this.fileIdToKey.get(str);
        if (!StringUtils.isEmptyOrNull(str2) && i == 3) {
            CustomEmojiHandler.markCached(str2);
        }
        this.fileIdToKey.remove(str);
        if (this.fileIdToKey.isEmpty()) {
            PrivateStickerUICallBack.IZoomPrivateStickerUIListener downloadListener = this.downloadListener;
            if (downloadListener != null) {
                PrivateStickerUICallBack.getInstance().removeListener(downloadListener);
                this.downloadListener = null;
            }
        }
        if (str2 != null) {
            EmojiLoadTask emojiLoadTask = this.loadingEmojis.get(str2);
            if (emojiLoadTask != null) {
                notifyEmojiResult(emojiLoadTask, i);
            }
        }
        loadLastPending();
    }

    private void notifyEmojiResult(EmojiLoadTask task, int i) {
        // Only 4 counts as success. In both branches the task is removed from loadingEmojis
        // afterwards, so isLoaded turns false.
        if (i == 4) {
            task.listener.onResult(task.emojiKey, task.localFilePath);
        } else {
            task.listener.onError(task.emojiKey, i);
        }
        this.loadingEmojis.remove(task.emojiKey);
    }

    private class DownloadListener extends PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener {
        private DownloadListener() {}

        @Override
        public void OnCustomEmojiDownloaded(String str, int i) {
            super.OnCustomEmojiDownloaded(str, i);
            // Maps the native code: 0 becomes 4 (success), 5061 becomes 3 (marked cached, then
            // reported through onError), and any other code becomes 5. This path does not go
            // through the retry scheduler.
            CustomEmojiLoader.this.handleDownloadFinished(str, i != 0 ? i != 5061 ? 5 : 3 : 4);
        }
    }

    // Delays and re-submits loads that returned status 5, switching the source before giving up.
    private static class RetryScheduler {
        private static final int MAX_RETRY_COUNT = 3;
        /**
         * Tasks waiting for the next delayed flush. obtainLoader reads and reorders this list.
         */
        private final LinkedList<EmojiLoadTask> queue = new LinkedList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Non-null while a flush is posted, so at most one delayed flush is pending at a time.
         */
        private Runnable pendingRunnable = null;
        /**
         * Retry attempts per task, cleared whenever tryRetry declines a task.
         */
        private final Map<EmojiLoadTask, Integer> retryCounts = new HashMap();
        private final EmojiCache listener;

        public RetryScheduler(EmojiCache emojiCache) {
            this.listener = emojiCache;
        }

        /**
         * Counts 0, 1 and 2 resubmit with the same source. At count 3 a CustomEmojiSource switches
         * to its fallback before resubmitting. A count above 3 gives up. With a CustomEmojiSource
         * the fallback's isRequestPending is false, so the next status 5 after the switch ends
         * retrying through the second branch. Returns true when the task was taken for a later
         * retry.
         */
        public boolean tryRetry(EmojiLoadTask task, EmojiLoadResult result) {
            if (result.statusCode != 5) {
                this.retryCounts.remove(task);
                return false;
            } else if (!task.source.isRequestPending()) {
                this.retryCounts.remove(task);
                return false;
            } else {
                Integer num = this.retryCounts.get(task);
                int intValue = num != null ? num : 0;
                if (intValue > 3) {
                    this.retryCounts.remove(task);
                    return false;
                } else if (intValue == 3) {
                    EmojiRequestSource source = task.source;
                    if (source instanceof CustomEmojiSource) {
                        ((CustomEmojiSource) source).useFallbackSource();
                    }
                }
                this.retryCounts.put(task, Integer.valueOf(intValue + 1));
                enqueue(task);
                return true;
            }
        }

        /**
         * Tasks added while a flush is already posted join that same flush, 6000 ms after the
         * first one was queued.
         */
        private void enqueue(EmojiLoadTask task) {
            this.queue.add(task);
            if (this.pendingRunnable == null) {
                Runnable r2 = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before flushing so that a task failing again during the flush
                        // can post a new delayed run.
                        RetryScheduler.this.pendingRunnable = null;
                        RetryScheduler.this.flush();
                    }
                };
                this.pendingRunnable = r2;
                this.handler.postDelayed(r2, 6000);
            }
        }

        private void flush() {
            // Copied and cleared first, because listener.enqueue can call tryRetry, which adds to
            // this same queue.
            ArrayList arrayList = new ArrayList(this.queue);
            this.queue.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                this.listener.enqueue((EmojiLoadTask) it.next());
            }
        }
    }
}
