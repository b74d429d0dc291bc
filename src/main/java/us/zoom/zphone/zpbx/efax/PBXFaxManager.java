/*
 * Exposes the fax feature through one process-wide singleton that every caller reaches via
 * INSTANCE. Each public method looks up the fax service afresh from the SIP module manager's PBX
 * module. For data queries it goes one step further to that service's data service before
 * forwarding the call. When either lookup yields null, the method returns a fixed fallback
 * instead: null, false, -1, or 0 for the draft count. The only state is two static flags:
 * initialized pairs init with release so their setup and teardown run once per cycle, and busy is
 * raised by markBusy and lowered only by release.
 */
package us.zoom.zphone.zpbx.efax;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.efax.FaxContactItem;
import us.zoom.zphone.zpbx.ui.efax.FaxCover;
import us.zoom.zphone.zpbx.ui.efax.FaxMessageDetails;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxFilterParamBean;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryItem;

public final class PBXFaxManager {
    public static final int MAX_ATTACHMENTS = 8;
    /**
     * Single shared instance; the constructor is private, so every method below is reached through
     * this object, and the methods themselves also go through INSTANCE for their lookups.
     */
    public static final PBXFaxManager INSTANCE = new PBXFaxManager();
    private static final String LOG_TAG = "PBXFaxManager";

    private static final int DEFAULT_PAGE_SIZE = 50;
    /**
     * Static, so it is shared by the whole process; init sets it and release clears it, and each
     * of the two returns at once when the flag is already in the state it would produce.
     */
    private static boolean initialized = false;
    /**
     * Raised by markBusy and lowered only by release; apart from isBusy, nothing in this class
     * reads it.
     */
    private static boolean busy = false;

    private PBXFaxManager() {
    }

    /**
     * Returns the fax service's string result for the url and path, or null when no PBX module or
     * fax service is reachable.
     */
    public final String downloadFax(String url, String path) {
        // Both arguments are checked before logging, so a null url or path throws instead of
        // returning the null fallback.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        LogHelper.d(LOG_TAG, "downloadFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.downloadFax(url, path);
        }
        return null;
    }

    /**
     * Looks up through the data service's getDraftBeanById and returns a history item, whereas
     * getFaxDraftItemByID returns a PBXFaxDraftItem.
     */
    @Nullable
    public final PBXFaxHistoryItem getFaxDraftItemBeanByID(@NotNull String str) {
        // Returns null both when no data service is reachable and when the data service has no
        // draft for the id; callers cannot tell the two apart.
        Intrinsics.checkNotNullParameter(str, "str");
        LogHelper.d(LOG_TAG, "getFaxDraftItemBeanByID", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getDraftBeanById(str);
        }
        return null;
    }

    /**
     * Falls back to -1 when no data service is reachable, the same sentinel used by
     * getUnreadCount, getFileSizeLimit and getFileQuantityLimit.
     */
    public final int getRecipientsLimit() {
        LogHelper.d(LOG_TAG, "getRecipientsLimitImpl", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getRecipientsLimit();
        }
        return -1;
    }

    public final int getUnreadCount() {
        LogHelper.d(LOG_TAG, "getUnreadCount", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getUnreadCount();
        }
        return -1;
    }

    /**
     * False both when no older faxes remain and when no data service is reachable; the two cases
     * are not distinguished.
     */
    public final boolean hasMoreOldFaxs() {
        LogHelper.d(LOG_TAG, "hasMoreOldFaxs", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.hasMoreOldFaxs();
        }
        return false;
    }

    /**
     * Brings up the native fax service in this order: initialize the service, register the UI
     * event sink with it, then attach the data storage sink to its data service. These steps run
     * only when the native side reports that it is not yet initialized. If it already is, or if no
     * fax service is reachable, nothing is registered here. The flag is still set either way, so
     * later init calls return early until release clears it.
     */
    public final void init() {
        if (initialized) {
            return;
        }
        LogHelper.e(LOG_TAG, "init");
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null && !faxService.isInited()) {
            faxService.initialize();
            faxService.registerEventSink();
            PBXFaxDataService dataService = INSTANCE.getDataService();
            if (dataService != null) {
                dataService.attachDataStorageSink();
            }
        }
        initialized = true;
    }

    public final boolean isBusy() {
        return busy;
    }

    /**
     * One-way until release: no other method here clears busy, so once set it stays set for the
     * rest of the init cycle.
     */
    public final void markBusy() {
        busy = true;
    }

    /**
     * Resolves the data service by way of getFaxService on every call.
     * PBXFaxService.getDataService builds a new wrapper around the native handle each time, so
     * callers should not rely on getting the same object twice.
     */
    private final PBXFaxDataService getDataService() {
        PBXFaxService faxService = getFaxService();
        if (faxService != null) {
            return faxService.getDataService();
        }
        return null;
    }

    /**
     * Looks up the PBX module through the SIP module manager singleton on every call. No service
     * reference is cached here, so a module that appears or disappears later is picked up by the
     * next call.
     */
    private final PBXFaxService getFaxService() {
        IPBXModule pbxModule = CmmSIPModuleManager.getInstance().getPbxModule();
        if (pbxModule != null) {
            return pbxModule.getFaxService();
        }
        return null;
    }

    /**
     * Unlike the other count and limit getters, this falls back to 0 rather than -1 when no data
     * service is reachable, so an absent service reads the same as having no drafts.
     */
    public final int getDraftCount() {
        LogHelper.d(LOG_TAG, "getDraftCount", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService == null) {
            return 0;
        }
        return dataService.getDraftCount();
    }

    public final int getFileSizeLimit() {
        LogHelper.d(LOG_TAG, "getFileSizeLimit", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getFileSizeLimit();
        }
        return -1;
    }

    /**
     * The string goes straight to the fax service, whose parameter is named faxId; false covers
     * both a native refusal and an unreachable service.
     */
    public final boolean cancelDownload(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        LogHelper.d(LOG_TAG, "cancelDownload", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.cancelDownload(str);
        }
        return false;
    }

    @Nullable
    public final List<PBXFaxHistoryItem> filterDraft(PBXFaxFilterParamBean pbxFaxFilterParamBean) {
        Intrinsics.checkNotNullParameter(pbxFaxFilterParamBean, "pbxFaxFilterParamBean");
        LogHelper.d(LOG_TAG, "filterDraft", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.filterDraft(pbxFaxFilterParamBean);
        }
        return null;
    }

    public final int getFileQuantityLimit() {
        LogHelper.d(LOG_TAG, "getFileQuantityLimit", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getFileQuantityLimit();
        }
        return -1;
    }

    /**
     * The phone number reaches the service as its callerTn argument. False means either that the
     * native request returned false or that no fax service was reachable.
     */
    public final boolean requestResendFax(List<String> faxIds, String phoneNumber) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        LogHelper.d(LOG_TAG, "requestResendFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestResendFax(faxIds, phoneNumber);
        }
        return false;
    }

    /**
     * Returns the native validation code for the paths. A -1 comes back both from here and from
     * PBXFaxService itself when it holds a zero native handle.
     */
    public final int validateUploadingFiles(List<String> faxFilePaths) {
        Intrinsics.checkNotNullParameter(faxFilePaths, "faxFilePaths");
        LogHelper.d(LOG_TAG, "validateUploadingFiles", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.validateUploadingFiles(faxFilePaths);
        }
        return -1;
    }

    public final String getDataFolder() {
        LogHelper.d(LOG_TAG, "getDataFolder", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getDataFolder();
        }
        return null;
    }

    /**
     * The phone number is passed into the service's accountId parameter, exactly as
     * requestDeleteFax does.
     */
    public final boolean requestPermanentDeleteFax(List<String> faxIDs, String phoneNumber) {
        Intrinsics.checkNotNullParameter(faxIDs, "faxIDs");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        LogHelper.d(LOG_TAG, "requestPermanentDeleteFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestPermanentDeleteFax(faxIDs, phoneNumber);
        }
        return false;
    }

    public final boolean cancelUpload(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        LogHelper.d(LOG_TAG, "cancelUpload", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.cancelUpload(str);
        }
        return false;
    }

    /**
     * Null here means no data service was reachable, not that there are no drafts.
     */
    public final List<PBXFaxHistoryItem> getAllDraft() {
        LogHelper.d(LOG_TAG, "getAllDraft", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getAllDrafts();
        }
        return null;
    }

    /**
     * Returns the FaxContactItem that the data service's getHistoryById yields for the id, or null
     * when there is no data service.
     */
    public final FaxContactItem getFaxHistoryItemByID(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        LogHelper.d(LOG_TAG, "getFaxHistoryItemByID", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getHistoryById(id);
        }
        return null;
    }

    public final List<FaxContactItem> getAllHistory() {
        LogHelper.d(LOG_TAG, "getAllHistory", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getAllHistory();
        }
        return null;
    }

    /**
     * Returns the draft as a PBXFaxDraftItem through getDraftById; getFaxDraftItemBeanByID gives
     * the PBXFaxHistoryItem form of a draft instead.
     */
    public final PBXFaxDraftItem getFaxDraftItemByID(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        LogHelper.d(LOG_TAG, "getFaxDraftItemByID", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getDraftById(id);
        }
        return null;
    }

    public final boolean requestDeleteFax(List<String> faxIDs, String phoneNumber) {
        Intrinsics.checkNotNullParameter(faxIDs, "faxIDs");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        LogHelper.d(LOG_TAG, "requestDeleteFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestDeleteFax(faxIDs, phoneNumber);
        }
        return false;
    }

    /**
     * The byte array is forwarded unchanged together with the caller number. PBXFaxService also
     * checks its own native handle, so false covers a missing module, a missing service, a zero
     * handle, or a native refusal.
     */
    public final boolean requestBlockFaxNumber(byte[] blockerByteArray, String callerTn) {
        Intrinsics.checkNotNullParameter(blockerByteArray, "blockerByteArray");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        LogHelper.d(LOG_TAG, "requestBlockFaxNumber", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestBlockFaxNumber(blockerByteArray, callerTn);
        }
        return false;
    }

    /**
     * Deletes through the data service rather than the fax service; false when no data service is
     * reachable.
     */
    public final boolean deleteFaxDraft(List<String> draftIds) {
        Intrinsics.checkNotNullParameter(draftIds, "draftIds");
        LogHelper.d(LOG_TAG, "deleteFaxDraft", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.deleteDraft(draftIds);
        }
        return false;
    }

    public final List<FaxCover> getAllCoverTemplates() {
        LogHelper.d(LOG_TAG, "getAllCoverTemplates", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getAllCoverTemplates();
        }
        return null;
    }

    /**
     * Overload taking the filter bean; the list overload below filters history by integers
     * instead, and both return null without a data service.
     */
    public final List<FaxContactItem> filterHistory(PBXFaxFilterParamBean pbxFaxFilterParamBean) {
        Intrinsics.checkNotNullParameter(pbxFaxFilterParamBean, "pbxFaxFilterParamBean");
        LogHelper.d(LOG_TAG, "filterHistory", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.filterHistory(pbxFaxFilterParamBean);
        }
        return null;
    }

    /**
     * The boolean is passed unchanged along with the id list, and the phone number becomes the
     * service's callerTn.
     */
    public final boolean requestUpdateFaxReadStatus(List<String> faxIds, boolean action, String phoneNumber) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        LogHelper.d(LOG_TAG, "requestUpdateFaxReadStatus", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestUpdateFaxReadStatus(faxIds, action, phoneNumber);
        }
        return false;
    }

    /**
     * Overload keyed by a list of integers, forwarded to the data service's filterHistory; null when no data
     * service is reachable.
     */
    public final List<FaxContactItem> filterHistory(List<Integer> statusList) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        LogHelper.d(LOG_TAG, "filterHistory", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.filterHistory(statusList);
        }
        return null;
    }

    /**
     * Mirror of requestBlockFaxNumber with the same arguments and the same false fallbacks.
     */
    public final boolean requestUnBlockFaxNumber(byte[] blockerByteArray, String callerTn) {
        Intrinsics.checkNotNullParameter(blockerByteArray, "blockerByteArray");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        LogHelper.d(LOG_TAG, "requestUnBlockFaxNumber", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestUnBlockFaxNumber(blockerByteArray, callerTn);
        }
        return false;
    }

    /**
     * Tears down in this order: unregister the event sink, release the native service, detach the
     * data storage sink, then clear both flags. The fax service is looked up again before each
     * step, and each step is skipped on its own when its lookup fails. The flags are therefore
     * reset even if no native object was reached. The method does nothing unless init has set
     * initialized.
     */
    public final void release() {
        if (!initialized) {
            return;
        }
        LogHelper.e(LOG_TAG, "release");
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            faxService.unregisterEventSink();
        }
        PBXFaxService faxService2 = INSTANCE.getFaxService();
        if (faxService2 != null) {
            faxService2.release();
        }
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            dataService.detachDataStorageSink();
        }
        busy = false;
        initialized = false;
    }

    /**
     * webUserId is passed into the service's callerTn parameter.
     */
    public final boolean requestRecoverFax(List<String> faxIds, String webUserId) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(webUserId, "webUserId");
        LogHelper.d(LOG_TAG, "requestRecoverFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestRecoverFax(faxIds, webUserId);
        }
        return false;
    }

    public final boolean requestDownloadItemPreview(String faxId) {
        Intrinsics.checkNotNullParameter(faxId, "faxId");
        LogHelper.d(LOG_TAG, "requestDownloadItemPreview", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestDownloadItemPreview(faxId);
        }
        return false;
    }

    public final boolean requestSendFaxFromDraft(String draftId) {
        Intrinsics.checkNotNullParameter(draftId, "draftId");
        LogHelper.d(LOG_TAG, "requestSendFaxFromDraft", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestSendFaxFromDraft(draftId);
        }
        return false;
    }

    /**
     * Stores the message as a draft through the data service and returns the stored item, or null
     * when no data service is reachable.
     */
    public final PBXFaxHistoryItem saveDraft(FaxMessageDetails newFaxBean) {
        Intrinsics.checkNotNullParameter(newFaxBean, "newFaxBean");
        LogHelper.d(LOG_TAG, "saveDraft", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.saveDraft(newFaxBean);
        }
        return null;
    }

    /**
     * The list and isToFollowUp flag go to the service unchanged, with webUserId as its accountId.
     */
    public final boolean requestFollowUpFax(List<String> whatNeedsToBeDone, boolean isToFollowUp, String webUserId) {
        Intrinsics.checkNotNullParameter(whatNeedsToBeDone, "whatNeedsToBeDone");
        Intrinsics.checkNotNullParameter(webUserId, "webUserId");
        LogHelper.d(LOG_TAG, "requestFollowUpFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestFollowUpFax(whatNeedsToBeDone, isToFollowUp, webUserId);
        }
        return false;
    }

    @Nullable
    public final PBXFaxHistoryItem requestSendFax(@NotNull FaxMessageDetails faxMessageDetails) {
        Intrinsics.checkNotNullParameter(faxMessageDetails, "faxMessageDetails");
        LogHelper.d(LOG_TAG, "requestSendFax", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestSendFax(faxMessageDetails);
        }
        return null;
    }

    /**
     * Asks the fax service to fetch recent history for the number; false covers both a native
     * refusal and an unreachable service.
     */
    public final boolean requestRecentFaxHistory(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        LogHelper.d(LOG_TAG, "requestRecentFaxHistory", new Object[0]);
        PBXFaxService faxService = INSTANCE.getFaxService();
        if (faxService != null) {
            return faxService.requestRecentFaxHistory(phoneNumber);
        }
        return false;
    }

    /**
     * Returns null both without a data service and when the data service finds no cover template
     * for the id.
     */
    public final FaxCover getCoverTemplatesByID(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        LogHelper.d(LOG_TAG, "getCoverTemplatesByID", new Object[0]);
        PBXFaxDataService dataService = INSTANCE.getDataService();
        if (dataService != null) {
            return dataService.getCoverTemplatesByID(id);
        }
        return null;
    }

    /**
     * True once the data service has loaded the local fax data; false with no data service.
     */
    public final boolean isLocalDataLoaded() {
        PBXFaxDataService dataService = INSTANCE.getDataService();
        return dataService != null && dataService.isLocalDataLoaded();
    }
}
