/*
 * Builds the sticker list a user sees and keeps track of sticker downloads still in flight.
 * buildStickerList asks the instance's private sticker manager for its stickers and turns each one
 * into a StickerInfo. It sorts them with StickerTimestampComparator and puts a "SETTING" entry
 * first. Two static maps, shared by every instance and by the static helpers, map a sticker id to
 * the request id of a pending preview or full download. prepareSticker and retryDownloadSticker
 * add entries, and removePendingByReqId removes one by reverse lookup and notifies StickerLoader's
 * download callbacks. getStickers returns an empty list until refreshStickers has run, because the
 * constructor builds nothing.
 */
package us.zoom.zmsg.sticker;

import android.content.Context;
import android.util.SparseIntArray;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.MessageUtils;

public class StickerManager {

    private static final String LOG_TAG = "StickerManager";

    public static final int TYPE_PREVIEW = 1;

    public static final int TYPE_STICKER = 2;

    public static final int MAX_STICKER_COUNT = 50;

    public static final int PREVIEW_MAX_WIDTH = 70;

    public static final int MAX_CACHE_SIZE = 8 * 1024 * 1024;

    /**
     * Keyed by sticker id, valued by the request id that downloadStickerPreview returned. Because
     * it is static, entries outlive any one StickerManager.
     */
    private static Map<String, String> pendingPreviewRequests = new HashMap<>();
    /**
     * Same shape as the preview map, but for full sticker downloads started through
     * downloadSticker.
     */
    private static Map<String, String> pendingLocalRequests = new HashMap<>();


    private final Context context;

    /**
     * refreshStickers replaces this list wholesale, and getStickers hands out this list itself.
     */
    private List<StickerInfo> stickerList = new ArrayList<>();

    private final MessengerInstance messageApp;

    private SparseIntArray typeCounts = new SparseIntArray();

    public StickerManager(Context context, MessengerInstance messengerInstance) {
        this.context = context;
        this.messageApp = messengerInstance;
        initState();
    }

    /**
     * True only when item is a non-empty path that is not a valid image and no preview or full
     * download is recorded for stickerId. For example, an unreadable "a.png" with nothing pending
     * gives true; once addPendingPreview records the id, it gives false.
     */
    public static boolean isPendingDownload(String item, String stickerId) {
        return !StringUtils.isEmptyOrNull(item) && !BitmapUtils.isValidImage(item) && !isPreviewPending(stickerId) && !isLocalPending(stickerId);
    }

    public static boolean isPreviewPending(String stickerId) {
        return pendingPreviewRequests.containsKey(stickerId);
    }

    /**
     * The local map is searched before the preview map. Only the first match is removed and
     * notified, so a request id found in both maps clears just the local entry. An unknown id
     * returns without change after the lookups, and each lookup logs its miss.
     */
    public static void removePendingByReqId(String requestId) {
        LogHelper.e(
                "StickerLoader",
                "removeStickerPendingDownloadByReqId, reqId : %s, local: %s, preview: %s",
                requestId, getLocalPathByReqId(requestId), getPreviewFileIdByReqId(requestId));

        String localId = getLocalPathByReqId(requestId);
        if (!StringUtils.isEmptyOrNull(localId)) {
            pendingLocalRequests.remove(localId);
            // Callbacks receive the sticker id (the map key), not the request id.
            StickerLoader.INSTANCE.notifyDownloadCallbacks(localId);
        } else {
            String previewId = getPreviewFileIdByReqId(requestId);
            if (StringUtils.isEmptyOrNull(previewId)) {
                return;
            }
            pendingPreviewRequests.remove(previewId);
            StickerLoader.INSTANCE.notifyDownloadCallbacks(previewId);
        }
    }

    private void initState() {
    }

    public void refreshStickers(MessengerInstance annotateInstance) {
        // Builds from the instance passed in here, which need not be the one given to the
        // constructor.
        stickerList = buildStickerList(annotateInstance);
    }

    public static boolean isLocalPending(String stickerId) {
        return pendingLocalRequests.containsKey(stickerId);
    }

    /**
     * Returns the file's downloaded state, adjusted for an invalid image path. As side effects it
     * may start a preview download and a full download when they are missing and not already
     * recorded. It returns false early for an empty id, a missing manager, or a sticker that has
     * neither a file nor a path.
     */
    private boolean prepareSticker(MessengerInstance acc, StickerInfo sticker) {
        if (StringUtils.isEmptyOrNull(sticker.getStickerId())) {
            return false;
        }
        MMFileContentMgr fileContentMgr = acc.getFileContentMgr();
        if (fileContentMgr == null) {
            return false;
        }

        MMPrivateStickerMgr stickerMgr = acc.getPrivateStickerMgr();
        if (stickerMgr == null) {
            return false;
        }

        // The file object fetched here is released by the single destroyFileObject call at the
        // end. Every path past the next check reaches that call.
        ZoomFile zmFile = fileContentMgr.getFileWithWebFileID(sticker.getStickerId());
        if (zmFile == null && StringUtils.isEmptyOrNull(sticker.getPath())) {
            return false;
        }

        String localPath = null;
        String unzippedPreview = null;
        if (zmFile != null) {
            localPath = zmFile.getLocalPath();
            unzippedPreview = zmFile.getPicturePreviewPath();
        }

        String preview = sticker.getPath();
        String item = preview;
        // Without a path of its own, the sticker falls back to the ZoomFile's preview or local path
        if (StringUtils.isEmptyOrNull(item) && zmFile != null) {
            if (!StringUtils.isEmptyOrNull(unzippedPreview)) {
                item = unzippedPreview;
            } else {
                item = localPath;
            }
        }

        boolean zmFileIsDownloaded = false;
        boolean previewValid = false;
        LogHelper.e(LOG_TAG, "id: %s isDownloaded: %s", sticker.getStickerId(), sticker.isFileDownloaded());
        if (zmFile != null && zmFile.isFileDownloaded()) {
            zmFileIsDownloaded = true;
        }
        if (!StringUtils.isEmptyOrNull(unzippedPreview) && BitmapUtils.isValidImage(unzippedPreview)) {
            previewValid = true;
        }
        // ret starts from the downloaded flag alone and only the next block can lower it.
        boolean ret = zmFileIsDownloaded;
        // When the file is downloaded but item is empty or not a valid image, ret stays true only
        // if isPendingDownload holds or checkImagePaths accepts item and the unzipped preview.
        // Otherwise it drops to false. An empty item always fails isPendingDownload.
        if ((zmFileIsDownloaded) && (StringUtils.isEmptyOrNull(item) || !BitmapUtils.isValidImage(item))) {
            if (isPendingDownload(item, sticker.getStickerId()) || BitmapUtils.checkImagePaths(item, unzippedPreview)) {
                ret = true;
            } else {
                ret = false;
            }
        }

        // A preview request is made only when the unzipped preview is not a valid image and none
        // is recorded. An empty request id records nothing, so the next call asks again.
        if (!previewValid && !isPreviewPending(sticker.getStickerId())) {
            String reqId = stickerMgr.downloadStickerPreview(sticker.getStickerId());
            if (!StringUtils.isEmptyOrNull(reqId)) {
                addPendingPreview(sticker.getStickerId(), reqId);
            }
        }

        // The full sticker is only downloaded while the network type is 1
        if (zmFile != null && AudioTypeUtils.getNetworkType(context) == 1 && (!zmFileIsDownloaded || StringUtils.isEmptyOrNull(localPath))) {
            // This also covers a file that reports as downloaded but has no local path. Nothing is
            // sent while a full download for this id is already recorded.
            if (!isLocalPending(sticker.getStickerId())) {
                String reqId = stickerMgr.downloadSticker(sticker.getStickerId(), MessageUtils.getStickerDownloadPath(sticker.getStickerId(), zmFile.getFileName()));
                if (!StringUtils.isEmptyOrNull(reqId)) {
                    addPendingLocal(sticker.getStickerId(), reqId);
                }
            }

        }
        // The file object is released whatever the outcome of both download requests.
        if (zmFile != null) {
            fileContentMgr.destroyFileObject(zmFile);
        }

        return ret;
    }

    /**
     * Empty keys or values are ignored, so the map never holds an empty id. A second call for the
     * same sticker id overwrites the earlier request id.
     */
    public static void addPendingPreview(String param1, String param2) {
        if (!StringUtils.isEmptyOrNull(param1) && !StringUtils.isEmptyOrNull(param2)) {
            pendingPreviewRequests.put(param1, param2);
        }
    }

    /**
     * 215 dp converted to pixels with this manager's context.
     */
    public int getPreviewWidth() {
        return UiUtils.dpToPxWithContext(context, 215.0f);
    }

    /**
     * Reverse lookup by value that scans every pending preview. It returns the sticker id key, or
     * logs and returns null when no entry holds param1.
     */
    public static String getPreviewFileIdByReqId(String param1) {
        for (Map.Entry<String, String> entry : pendingPreviewRequests.entrySet()) {
            if (Objects.equals(entry.getValue(), param1)) {
                return entry.getKey();
            }
        }
        LogHelper.e(LOG_TAG, "getStickerPreviewFileIdByReqId can not find zoom file id with %s", param1);
        return null;
    }

    /**
     * Same rules as addPendingPreview: empty arguments are ignored and a repeated sticker id takes
     * the newer request id.
     */
    public static void addPendingLocal(String param1, String param2) {
        if (!StringUtils.isEmptyOrNull(param1) && !StringUtils.isEmptyOrNull(param2)) {
            pendingLocalRequests.put(param1, param2);
        }
    }

    /**
     * localPath is used as a request id here. The retry only runs when that request is recorded
     * for stickerId. zoomFile is released before the request id is checked, so the early return
     * does not keep it alive. On success, the old entry is cleared, which notifies the download
     * callbacks. stickerId is then recorded again against the new request id.
     */
    public static void retryDownloadSticker(String localPath, String stickerId, MessengerInstance annotate) {
        if (StringUtils.isEmptyOrNull(localPath) || StringUtils.isEmptyOrNull(stickerId)) {
            return;
        }

        String localFileId = getLocalPathByReqId(localPath);
        if (StringUtils.isSameString(localFileId, stickerId)) {
            MMPrivateStickerMgr stickerMgr = annotate.getPrivateStickerMgr();
            if (stickerMgr == null) {
                return;
            }

            MMFileContentMgr fileContentMgr = annotate.getFileContentMgr();
            if (fileContentMgr == null) {
                return;
            }

            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(stickerId);
            if (zoomFile == null) {
                return;
            }

            String reqId = stickerMgr.downloadSticker(localFileId, MessageUtils.getStickerDownloadPath(stickerId, zoomFile.getFileName()));
            fileContentMgr.destroyFileObject(zoomFile);
            if (StringUtils.isEmptyOrNull(reqId)) {
                return;
            }

            // This must run before addPendingLocal. Once stickerId is re-keyed to the new request
            // id, a lookup by the old request id in the local map would miss and no local
            // callbacks would fire.
            StickerManager.removePendingByReqId(localPath);
            addPendingLocal(stickerId, reqId);
        }
    }

    /**
     * 230 dp converted to pixels for the given context.
     */
    public static int getStickerWidth(Context context) {
        return UiUtils.dpToPxWithContext(context, 230.0f);
    }


    public List<StickerInfo> getStickers() {
        return stickerList;
    }

    public int getTypeCount(int position) {
        // Returns 0 for any position with no stored count, as SparseIntArray.get does.
        return typeCounts.get(position);
    }

    /**
     * When shouldHideStickers is true, the result is empty with no setting entry. Otherwise the
     * type-5 "SETTING" entry sits at index 0, ahead of the sorted stickers. For example, three
     * stickers give a list of four.
     */
    private List<StickerInfo> buildStickerList(MessengerInstance annotate) {
        List<StickerInfo> list = new ArrayList<>();
        if (annotate.shouldHideStickers()) {
            return list;
        }
        StickerInfo stickerInfo = new StickerInfo("SETTING");
        stickerInfo.setType(5);
        List<StickerInfo> commonStickers = getCommonStickers(annotate);
        list.addAll(commonStickers);
        // Inserting at index 0 after addAll keeps the setting entry first whatever the common
        // stickers are.
        list.add(0, stickerInfo);
        return list;
    }

    /**
     * Returns the sticker id key whose value equals the given request id, or null after logging
     * when none does.
     */
    public static String getLocalPathByReqId(String param1) {
        for (Map.Entry<String, String> entry : pendingLocalRequests.entrySet()) {
            if (Objects.equals(entry.getValue(), param1)) {
                return entry.getKey();
            }
        }
        LogHelper.e(LOG_TAG, "getStickerLocalPathFileIdByReqId can not find zoom file id with %s", param1);
        return null;
    }

    /**
     * Returns the immutable Collections.emptyList when there is no sticker manager. Otherwise it
     * returns a new mutable list, which is empty when the manager has no stickers.
     */
    public static List<StickerInfo> getCommonStickers(MessengerInstance annotate) {
        MMPrivateStickerMgr stickerMgr = annotate.getPrivateStickerMgr();
        if (stickerMgr == null) {
            return Collections.emptyList();
        }

        List<StickerInfo> stickerList = new ArrayList<>();
        IMProtos.StickerInfoList stickers = stickerMgr.getStickers();
        if (stickers != null && stickers.getStickersCount() > 0) {
            LogHelper.e(LOG_TAG, "getCommonStickers stickers count %d", stickers.getStickersCount());
            for (int i = 0; i < stickers.getStickersCount(); i++) {
                IMProtos.StickerInfo sticker = stickers.getStickers(i);
                if (sticker == null) {
                    continue;
                }
                StickerInfo stickerInfo = new StickerInfo(sticker.getFileId());
                stickerInfo.setPath(sticker.getUploadingPath());
                // The proto's status is stored through setRetryCount, and every entry starts
                // marked as not downloaded.
                stickerInfo.setRetryCount(sticker.getStatus());
                stickerInfo.setFileDownloaded(false);
                stickerList.add(stickerInfo);
            }
            // Ascending by timestamp, so stickers whose time resolves to 0 sort first.
            Collections.sort(stickerList, new StickerTimestampComparator(annotate));
        }
        return stickerList;
    }

    /**
     * Caches timestamps per sticker id for the life of one comparator, so repeated comparisons
     * during a sort reuse the first value found.
     */
    public static class StickerTimestampComparator implements Comparator<StickerInfo> {

        private MMFileContentMgr fileContentMgr;
        private Map<String, Long> timestampCache = new HashMap<>();

        public StickerTimestampComparator(MessengerInstance annotate) {
            fileContentMgr = annotate.getFileContentMgr();
        }

        /**
         * Resolution order is the cache, then the file's own timestamp, which is cached after the
         * file is released. A sticker with no file but a path gets the current time, also cached.
         * Anything else gets 0, which is not cached.
         */
        private long getStickerTimestamp(StickerInfo sticker) {
            long timestamp = 0;
            if (sticker == null) {
                return timestamp;
            }

            String stickerId = sticker.getStickerId();
            if (StringUtils.isEmptyOrNull(stickerId)) {
                return timestamp;
            }

            Long cachedTimeStamp = timestampCache.get(stickerId);
            if (cachedTimeStamp != null) {
                return cachedTimeStamp;
            }

            if (fileContentMgr == null) {
                return timestamp;
            }

            ZoomFile file = fileContentMgr.getFileWithWebFileID(stickerId);
            if (file == null) {
                if (!StringUtils.isEmptyOrNull(sticker.getPath())) {
                    cachedTimeStamp = timestampCache.get(stickerId);
                    if (cachedTimeStamp == null) {
                        // Storing the first now() for the id keeps its timestamp fixed across
                        // comparisons, so compare stays consistent during one sort.
                        cachedTimeStamp = CmmTime.now();
                        timestampCache.put(stickerId, cachedTimeStamp);
                    }
                    timestamp = cachedTimeStamp;
                }
            } else {
                timestamp = file.getTimeStamp();
                fileContentMgr.destroyFileObject(file);
                timestampCache.put(stickerId, timestamp);
            }
            return timestamp;
        }

        @Override
        public int compare(StickerInfo sticker1, StickerInfo sticker2) {
            // A null argument compares as equal to anything.
            if (sticker1 == null || sticker2 == null) return 0;

            long s1Timestamp = getStickerTimestamp(sticker1);
            long s2Timestamp = getStickerTimestamp(sticker2);
            // Only the sign of the difference is returned. For example, 100 against 250 gives -1,
            // so the first sticker sorts earlier.
            long diff = s1Timestamp - s2Timestamp;
            if (diff > 0) {
                return 1;
            } else if (diff == 0) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
