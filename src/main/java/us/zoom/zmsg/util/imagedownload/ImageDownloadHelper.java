/*
 * Downloads images by URL into a disk cache and shows them through Glide, merging requests for the
 * same URL into one download. A caller gets a DownloadSession for a messenger instance and calls
 * download on it. All sessions share one static helper, so its task maps span every instance. A
 * file already in the cache is loaded at once. Otherwise the messenger downloads into a .temp file
 * while a DownloadTask collects the waiting callbacks. When the download ends, the shared listener
 * renames the file into place and the task loads it into each target or reports failure.
 */
package us.zoom.zmsg.util.imagedownload;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.bumptech.glide.request.target.SizeReadyCallback;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ImageDownloadHelper {
    /**
     * Holds one session per messenger instance, created lazily by getSession and never removed.
     */
    private static final HashMap<MessengerInstance, DownloadSession> sessionMap = new HashMap<>();
    /**
     * Keyed by the download id that downloadFileByUrl returns, with the cache key as value. The
     * listener looks it up with the url argument it receives and ignores values that have no
     * entry.
     */
    private final HashMap<String, String> keyByUrl = new HashMap<>();
    /**
     * Pending downloads by cache key. An entry lives until notifyTargets or notifyFailed ends it.
     */
    private final HashMap<String, DownloadTask> taskByKey = new HashMap<>();

    private final IZoomMessengerUIListener uiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_DownloadFileByUrlIml(String url, int result) {
            super.Indicate_DownloadFileByUrlIml(url, result);
            String key = keyByUrl.get(url);
            if (!StringUtils.isEmptyOrNull(key)) {
                DownloadTask task = taskByKey.get(key);
                if (task != null) {
                    // Move the finished temp download into the cache path, then hand it to waiting targets
                    File tempFile = new File(task.filePath + ".temp");
                    // Only a task whose temp file exists is completed. Otherwise the task fails and
                    // its map entries are removed.
                    if (tempFile.exists()) {
                        tempFile.renameTo(new File(task.filePath));
                        task.notifyTargets();
                    } else {
                        task.notifyFailed();
                    }

                }
            }
        }
    };
    private static final String LOG_TAG = "ImageDownloadHelper_TAG";
    private static final boolean DEBUG = false;

    private ImageDownloadHelper() {
    }

    /**
     * Called after a task has removed itself from taskByKey. Returns early while any remaining
     * task belongs to the same messenger instance, which keeps the listener in place for it.
     */
    private void releaseListener(DownloadSession session) {
        for (DownloadTask t : taskByKey.values()) {
            if (t.session.getApp().equals(session.getApp())) {
                return;
            }
        }
        session.getApp().getMessengerUIListenerMgr().removeListener(uiListener);
    }

    /**
     * Returns the session stored for app, creating and storing one on the first request. Lookup
     * relies on equals and hashCode of MessengerInstance.
     */
    public static DownloadSession getSession(MessengerInstance app) {
        DownloadSession session = sessionMap.get(app);
        if (session == null) {
            session = new DownloadSession(app);
            sessionMap.put(app, session);
        }
        return session;
    }

    /**
     * Order: join a running download for the key, serve an existing cached file, otherwise start
     * a download into a temp file and register the task.
     */
    public void download(DownloadSession session, @NonNull String url, final ImageDownloadCallback callback) {
        // The cache key is derived from the URL alone, so requests merge by URL even across
        // different sessions.
        String cacheKey = ImageDownloadUtil.getCacheFileName(url);
        DownloadTask task = taskByKey.get(cacheKey);
        // A running download for this key is joined; a callback already waiting is not queued
        // again.
        if (task != null) {
            task.addTarget(callback);
            return;
        }

        // A null path means there is no cache directory, and the callback then receives nothing,
        // not even onFailed.
        String filePath = ImageDownloadUtil.getCacheFilePath(url);
        if (StringUtils.isEmptyOrNull(filePath)) {
            //no cache
            return;
        }

        File cachedFile = new File(filePath);
        if (cachedFile.exists()) {
            Context context = callback.getContext();
            if (context == null) {
                return;
            }
            com.bumptech.glide.Glide.with(context)
                .load(cachedFile)
                .into(new ImageDownloadTarget(callback));
        } else {
            File parentFile = cachedFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService == null) {
                return;
            }

            boolean secure = mainService.isZoomWebService(url);
            ZoomMessenger zoomMessenger = session.getApp().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // The download writes to the .temp name and is renamed only on completion, so a partly
            // written file never sits at the path that the exists() check above serves from.
            String filename = filePath + ".temp";
            File tempFile = new File(filename);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            String downloadId = zoomMessenger.downloadFileByUrl(url, filename, true, secure);
            // An empty id means no download started. No task is registered and the callback gets
            // no result.
            if (StringUtils.isEmptyOrNull(downloadId)) {
                return;
            }
            // The listener is registered only once a download id exists. notifyTargets and
            // notifyFailed remove it when this instance has no pending task left.
            session.getApp().getMessengerUIListenerMgr().addListener(uiListener);
            // A running task for the key was joined above, so the task here is always new.
            if (task == null) {
                task = new DownloadTask(session, cacheKey, filePath);
            }
            task.downloadId = downloadId;
            task.addTarget(callback);
            // Both maps are filled together, and notifyTargets and notifyFailed clear both.
            taskByKey.put(cacheKey, task);
            keyByUrl.put(downloadId, cacheKey);
        }
    }

    public interface ImageDownloadCallback {
        Context getContext();

        void onReady(Drawable drawable);

        void onFailed();

        void getSize(SizeReadyCallback sizeCallback);
    }

    /**
     * Ties a messenger instance to the single static helper, through which every session's
     * download runs.
     */
    public static class DownloadSession {
        private static final ImageDownloadHelper HELPER = new ImageDownloadHelper();
        private final MessengerInstance app;

        public DownloadSession(MessengerInstance app) {
            this.app = app;
        }

        public void download(@NonNull String url, final ImageDownloadCallback callback) {
            HELPER.download(this, url, callback);
        }

        public MessengerInstance getApp() {
            return this.app;
        }
    }

    /**
     * An inner class, so it can reach the helper's maps. There is at most one task per cache key
     * while its download is pending.
     */
    private class DownloadTask {
        private final DownloadSession session;
        private final String cacheKey;
        private String downloadId;
        private final String filePath;
        private final List<ImageDownloadTarget> targets = new LinkedList<>();

        public DownloadTask(DownloadSession session, String cacheKey, String filePath) {
            this.session = session;
            this.cacheKey = cacheKey;
            this.filePath = filePath;
        }

        /**
         * Starts a Glide load of the cache file into each target, and Glide then calls
         * onResourceReady or onLoadFailed on that target. A target whose callback returns a null
         * context is skipped and never notified.
         */
        public void notifyTargets() {
            File cacheFile = new File(this.filePath);
            for (ImageDownloadTarget target : targets) {
                Context context = target.getCallback().getContext();
                if (context == null) {
                    continue;
                }
                com.bumptech.glide.Glide.with(context)
                    .load(cacheFile)
                    .into(target);
            }

            taskByKey.remove(cacheKey);
            if (!StringUtils.isEmptyOrNull(downloadId)) {
                keyByUrl.remove(downloadId);
            }
            // The listener stays registered while any download of this instance is still pending.
            releaseListener(this.session);
        }

        /**
         * Unlike notifyTargets, this calls onFailed on every target directly, with no context
         * check.
         */
        private void notifyFailed() {
            taskByKey.remove(cacheKey);
            keyByUrl.remove(downloadId);
            for (ImageDownloadTarget target : targets) {
                target.getCallback().onFailed();
            }
            releaseListener(this.session);
        }

        public boolean hasTarget(ImageDownloadCallback callback) {
            for (ImageDownloadTarget target : targets) {
                if (callback.equals(target.getCallback())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Duplicates are judged by equals on the callback, so the same callback passed twice for
         * one key is notified once.
         */
        public void addTarget(ImageDownloadCallback callback) {
            for (ImageDownloadTarget target : targets) {
                if (callback.equals(target.getCallback())) {
                    return;
                }
            }
            targets.add(new ImageDownloadTarget(callback));
        }
    }
}
