/*
 * Loads images for markdown views, either from files already on disk or by asking the messenger to
 * download them into the cache directory, under a file name made from the MD5 of the URL.
 * addRequest decides whether a request is new for its view, and downloadImage then tries the known
 * file, the cache file and finally a download. Pending downloads are kept in requestMap as
 * PendingImageRequest objects, which listen for the messenger's download-finished event only while
 * their view is attached. When a download finishes, the request removes itself from requestMap,
 * and decodeAndDeliver decodes the file, hands the bitmap to the callback and records its path and
 * size in imageInfoCache, which getCachedBounds reads.
 */
package us.zoom.zmsg.markdown.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class MarkdownImageLoader2 implements Releasable {

    private static final String LOG_TAG = "MdImage_TAG";

    /**
     * The outer key is Integer.toHexString(System.identityHashCode(view)), so entries are grouped
     * by view instance without holding the view itself, and the inner key is the URL. Entries are
     * added in downloadImage. They are removed by PendingImageRequest on completion or detach, by
     * addRequest for views that are not a TextView, and all at once by release.
     */
    private final HashMap<String, HashMap<String, PendingImageRequest>> requestMap = new HashMap<>();

    /**
     * Holds up to 20 entries, since LruCache counts each entry as one by default. Each entry maps
     * a URL to the decoded file's path and pixel size, and only decodeAndDeliver writes to it.
     */
    private final LruCache<String, CachedImageInfo> imageInfoCache = new LruCache<>(20);

    @NonNull
    private final MessengerInstance messenger;

    /**
     * onLoadFailed is called only when the messenger reports a non-zero download result. A file
     * that downloads but fails to decode calls neither method, and neither is called when
     * downloadImage returns early.
     */
    public interface ImageLoadCallback {
        void onLoadSucceeded(@NonNull Bitmap bitmap);

        void onLoadFailed();
    }

    /**
     * Registers itself as a Releasable with the messenger; release() empties requestMap.
     */
    public MarkdownImageLoader2(@NonNull MessengerInstance messenger) {
        this.messenger = messenger;
        messenger.addReleasable(this);
    }

    /**
     * Tries three sources in order: the file recorded in imageInfoCache, then the file at the
     * hashed cache path (checked by decoding it), and only then a download. It returns without
     * calling the callback if there is no cache directory, if the parent directory can't be
     * created, or if the main service or ZoomMessenger is unavailable.
     */
    private void downloadImage(@NonNull String url, @NonNull View targetView,
            @NonNull ImageLoadCallback callback, boolean checkTrustedDomain) {
        CachedImageInfo cachedImageInfo = (CachedImageInfo) imageInfoCache.get(url);
        String existedFilePath = cachedImageInfo != null ? cachedImageInfo.filePath : null;
        // A recorded path whose file has since gone falls through to the cache-path check below.
        if (FileUtils.exists(existedFilePath)) {
            decodeAndDeliver(url, existedFilePath, callback, this.messenger);
            return;
        }
        String outputFilePath = getCacheFilePath(url);
        if (StringUtils.isEmptyOrNull(outputFilePath)) {
            return;
        }
        
        Bitmap cachedBitmap = getCachedBitmap(url);
        if (cachedBitmap != null) {
            decodeAndDeliver(url, outputFilePath, callback, this.messenger);
            return;
        }
        // Creates the md_image directory before starting the download into it; if that fails,
        // nothing is downloaded.
        File outputFile = new File(outputFilePath);
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            boolean ret = parent.mkdirs();
            if (!ret) {
                LogHelper.error(LOG_TAG, "Create the parent dir failed.");
                return;
            }
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        ZoomMessenger zoomMessenger = this.messenger.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String msgId;
        // checkTrustedDomain selects the app-card download call. Otherwise the generic call is
        // used, with a flag taken from isZoomWebService(url).
        if (checkTrustedDomain) {
            msgId = zoomMessenger.downloadFileByUrlForAppCard(url, outputFilePath, true);
        } else {
            msgId = zoomMessenger.downloadFileByUrl(url, outputFilePath, true,
                    mainService.isZoomWebService(url));
        }
        // The returned msgId is stored with the request, so that its listener can pick out this
        // download among all download-finished events.
        HashMap<String, PendingImageRequest> urlToRequestMap =
                this.requestMap.get(Integer.toHexString(System.identityHashCode(targetView)));
        if (urlToRequestMap == null) {
            urlToRequestMap = new HashMap<>();
            urlToRequestMap.put(url,
                    new PendingImageRequest(targetView, url, outputFilePath, msgId,
                            callback, this.messenger));
            this.requestMap.put(Integer.toHexString(System.identityHashCode(targetView)),
                    urlToRequestMap);
        } else {
            urlToRequestMap.put(url,
                    new PendingImageRequest(targetView, url, outputFilePath, msgId,
                            callback, this.messenger));
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, or null if the digest can't
     * be created. Each digest byte gives two characters, high nibble first: byte 0xA7 (-89 as a
     * Java byte) becomes 'a' then '7'. The & 0xf after >>> 4 drops the sign bits that widening a
     * negative byte to int brings in.
     */
    @Nullable
    private String md5Hex(@NonNull final String str) {
        final byte[] dataBytes = str.getBytes(StandardCharsets.UTF_8);

        final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(dataBytes);
            final byte[] digestBytes = md.digest();

            final int len = digestBytes.length;
            final char[] digestChars = new char[len << 1];

            int i = 0;
            for (int j = 0; j < len; j++) {
                // digestBytes[j] >>> 4 The highest 4 bits indicate an int, 0-15.
                digestChars[i++] = hexDigits[digestBytes[j] >>> 4 & 0xf];
                // digestBytes[j] & 0x0F The lowest 4 bits indicate an int, 0-15.
                digestChars[i++] = hexDigits[digestBytes[j] & 0xf];
            }
            return new String(digestChars);
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Returns the live map itself, so a caller's changes act directly on this loader's pending
     * requests.
     */
    @NonNull
    public static HashMap getRequestMap(@NonNull MarkdownImageLoader2 loader) {
        return loader.requestMap;
    }

    /**
     * Public entry to decodeAndDeliver; PendingImageRequest calls it once a download reports
     * success.
     */
    public static void deliverBitmap(@NonNull String url, String outputFilePath,
            ImageLoadCallback callback, @NonNull MessengerInstance messenger) {
        decodeAndDeliver(url, outputFilePath, callback, messenger);
    }

    /**
     * Skips a URL that is already pending for the same view instance. For a view that is not a
     * TextView, every pending request of that view is cancelled before the new one starts, so only
     * the newest download stays registered for it.
     */
    public void addRequest(@NonNull String url, @NonNull View targetView,
            @NonNull ImageLoadCallback callback, boolean checkTrustedDomain) {
        LogHelper.info(LOG_TAG,
                String.format(Locale.CHINESE, "add request: mRequestHashMap size = %d",
                        requestMap.size()));
        HashMap<String, PendingImageRequest> urlToRequestMap =
                this.requestMap.get(Integer.toHexString(System.identityHashCode(targetView)));
        // Requests are grouped by target view: a TextView may host several images,
        // any other view keeps only its latest request.
        if (!CollectionUtils.isMapEmpty(urlToRequestMap)) {
            // If url is already in requestMap, the request has already been initiated and will not be performed.
            if (urlToRequestMap.containsKey(url)) {
                return;
            }
            if (!(targetView instanceof TextView)) {
                Collection<PendingImageRequest> collection = urlToRequestMap.values();
                if (!CollectionUtils.isCollectionEmpty(collection)) {
                    Iterator<PendingImageRequest> pendingImageRequestIterator =
                            collection.iterator();
                    while (pendingImageRequestIterator.hasNext()) {
                        PendingImageRequest entry = pendingImageRequestIterator.next();
                        entry.cancel();
                    }
                }
                // Clearing the values() view empties the inner map itself. An empty map is left
                // under the view's key, and downloadImage reuses it.
                collection.clear();
            }
        }
        downloadImage(url, targetView, callback, checkTrustedDomain);
    }

    @NonNull
    public String getCacheFileName(@NonNull String url) {
        final String md5URL = md5Hex(url);
        if (!StringUtils.isEmptyOrNull(md5URL)) {
            return md5URL;
        }
        int lastIndex = url.lastIndexOf(".");
        if (lastIndex < 0) {
            return url;
        }
        return url.substring(lastIndex);
    }

    /**
     * Null when AppUtil reports no cache path; otherwise the result is <cache>/md_image/<name>.
     */
    @Nullable
    public String getCacheFilePath(@NonNull String url) {
        if (StringUtils.isEmptyOrNull(AppUtil.getCachePath())) {
            return null;
        }
        return AppUtil.getCachePath() + File.separator + "md_image" + File.separator
                + getCacheFileName(url);
    }

    @Override
    public void release() {
        this.requestMap.clear();
    }

    /**
     * Decodes the file at the URL's cache path if it exists. Decoding is the only check that the
     * file is usable.
     */
    @Nullable
    public Bitmap getCachedBitmap(@NonNull String url) {
        String outputFilePath = getCacheFilePath(url);
        if (FileUtils.exists(outputFilePath)) {
            return ZmBitmapUtils.loadBitmap(outputFilePath);
        }

        return null;
    }

    /**
     * Being static, it reaches imageInfoCache through messenger.getMarkdownImageLoader() rather
     * than this. If decoding gives null, neither the callback nor the cache is touched.
     */
    private static void decodeAndDeliver(@NonNull String url, @NonNull String filePath,
            @Nullable ImageLoadCallback callback, @NonNull MessengerInstance messenger) {
        Bitmap bitmap = ZmBitmapUtils.loadBitmap(filePath);
        if (bitmap != null) {
            if (callback != null) {
                callback.onLoadSucceeded(bitmap);
            }
            messenger.getMarkdownImageLoader().imageInfoCache.put(url,
                    new CachedImageInfo(filePath, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * A size is known only after a successful decode; for example, a 640x480 image yields Rect(0,
     * 0, 640, 480). Returns null for a null URL, or for one never decoded or already evicted.
     */
    @Nullable
    public Rect getCachedBounds(@Nullable String url) {
        if (url == null) {
            return null;
        }
        CachedImageInfo cachedImageInfo = (CachedImageInfo) imageInfoCache.get(url);
        if (cachedImageInfo != null) {
            return new Rect(0, 0, cachedImageInfo.width, cachedImageInfo.height);
        }
        return null;
    }

    /**
     * Ties one in-flight download to its view. It holds the view weakly and listens for the
     * messenger's download-finished event only while the view is attached to a window.
     */
    private static class PendingImageRequest implements View.OnAttachStateChangeListener {

        @NonNull
        private final WeakReference<View> viewRef;

        @NonNull
        private final String filePath;

        /**
         * The ID returned by the download call, compared with each event's msgId to pick out this
         * request's result.
         */
        @Nullable
        private final String downloadId;

        @NonNull
        private final String url;

        /**
         * Set to null once the result has been handled, so a later matching event cannot call it
         * again.
         */
        @Nullable
        private ImageLoadCallback callback;

        @NonNull
        private final MessengerInstance messenger;

        /**
         * Ignores events for other downloads. On a match it unregisters itself and the attach
         * listener, removes this URL from the view's inner map, and drops the view's key once that
         * map is empty; this cleanup happens only while the view is still reachable. It then
         * reports failure for a non-zero result, or decodes and delivers the file for zero.
         */
        private final IZoomMessengerUIListener listener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_DownloadFileByUrlIml(String msgId, int result) {
                super.Indicate_DownloadFileByUrlIml(msgId, result);
                if (StringUtils.isSameString(downloadId, msgId)) {
                    messenger.getMessengerUIListenerMgr().removeListener(this);

                    // Clear the completed ones in requestMap.
                    if (viewRef.get() != null) {
                        // Since the request has been completed, remove this listener.
                        viewRef.get().removeOnAttachStateChangeListener(PendingImageRequest.this);

                        HashMap<String, PendingImageRequest> urlToRequestMap =
                                messenger.getMarkdownImageLoader().requestMap.get(
                                        Integer.toHexString(System.identityHashCode(viewRef.get())));
                        if (!CollectionUtils.isMapEmpty(urlToRequestMap)) {
                            urlToRequestMap.remove(url);
                        }
                        if (CollectionUtils.isMapEmpty(urlToRequestMap)) {
                            messenger.getMarkdownImageLoader().requestMap.remove(
                                    Integer.toHexString(System.identityHashCode(viewRef.get())));
                        }
                    }

                    if (result != 0) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    } else {
                        deliverBitmap(url, filePath, callback, messenger);
                    }

                    callback = null;
                    LogHelper.info(LOG_TAG,
                            String.format(Locale.CHINESE, "after request: mRequestHashMap size = %d",
                                    messenger.getMarkdownImageLoader().requestMap.size()));
                }
            }
        };

        /**
         * Subscribes at once only if the view is already attached; otherwise
         * onViewAttachedToWindow subscribes later. The attach listener is added in both cases, so
         * detaching and re-attaching keep the subscription in step with the view.
         */
        public PendingImageRequest(@NonNull View viewRef, @NonNull String url,
                @NonNull String filePath, @Nullable String downloadId, @NonNull ImageLoadCallback callback, @NonNull MessengerInstance messenger) {
            this.viewRef = new WeakReference<>(viewRef);
            this.url = url;
            this.filePath = filePath;
            this.downloadId = downloadId;
            this.callback = callback;
            this.messenger = messenger;
            if (viewRef.isAttachedToWindow()) {
                messenger.getMessengerUIListenerMgr().addListener(listener);
            }
            viewRef.addOnAttachStateChangeListener(this);
        }

        /**
         * Stops listening for the result and for attach changes. Nothing here stops the download,
         * and the callback is not called.
         */
        public void cancel() {
            messenger.getMessengerUIListenerMgr().removeListener(listener);
            if (this.viewRef.get() != null) {
                this.viewRef.get().removeOnAttachStateChangeListener(this);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            messenger.getMessengerUIListenerMgr().addListener(listener);
        }

        /**
         * Unsubscribes and drops the whole entry for this view, so every pending request of the
         * view leaves requestMap, not just this one. A later re-attach subscribes this listener
         * again, but the entry is not restored.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            messenger.getMessengerUIListenerMgr().removeListener(listener);
            if (viewRef.get() != null) {
                messenger.getMarkdownImageLoader().requestMap.remove(
                        Integer.toHexString(System.identityHashCode(viewRef.get())));
            }
            LogHelper.info(LOG_TAG,
                    String.format(Locale.CHINESE, "leave context: mRequestHashMap size = %d",
                            messenger.getMarkdownImageLoader().requestMap.size()));
        }
    }

    /**
     * Path and pixel size of a decoded image, as stored in imageInfoCache.
     */
    private static class CachedImageInfo {
        public String filePath;
        public int width;
        public int height;

        public CachedImageInfo(@NonNull String filePath, int width, int height) {
            this.filePath = filePath;
            this.width = width;
            this.height = height;
        }
    }
}
