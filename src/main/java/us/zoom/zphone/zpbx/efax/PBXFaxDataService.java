/*
 * Wraps a native fax data store, reached through a long handle, and exposes its drafts, history,
 * cover templates and limits to Java callers. Most methods first check isReady, call a private
 * native method, and for byte-array results parse a PhoneProtos message and map each entry into a
 * UI bean through FaxProtoMappersKt. Filter and save calls go the other way: the Java bean is
 * mapped to a proto and serialized before it crosses into native code. Failures such as a zero
 * handle, null or empty bytes, or a parse error come back as null, false or -1 instead of an
 * exception, and parse errors are logged. attachDataStorageSink and detachDataStorageSink share
 * one singleton sink and should be called as a pair.
 */
package us.zoom.zphone.zpbx.efax;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.ui.efax.FaxMessageDetails;
import us.zoom.zphone.zpbx.ui.efax.FaxProtoMappersKt;
import us.zoom.zphone.zpbx.ui.efax.FaxCover;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxFilterParamBean;
import us.zoom.zphone.zpbx.ui.efax.FaxContactItem;

public class PBXFaxDataService {
    /**
     * Log tag passed to every LogHelper.error call in the parse-failure branches.
     */
    private static final String TAG = "PBXFaxDataService";
    public static final int STATUS_OK = 0;
    /**
     * Opaque pointer to the native store. Zero means there is no native object, and every public
     * method checks for it before any native call.
     */
    private final long nativeHandle;

    public PBXFaxDataService(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Both conditions must hold. For example, with a nonzero handle whose local data is not yet
     * loaded, getDraftCount returns -1 and the list methods return null.
     */
    private final boolean isReady() {
        return this.nativeHandle != 0 && isLocalDataLoaded();
    }

    /**
     * Null when the store is not ready; otherwise the path comes straight from native code.
     */
    public final String getDataFolder() {
        if (!isReady()) {
            return null;
        }
        return getDataFolderImpl(this.nativeHandle);
    }

    /**
     * The sink is created lazily: init runs only when the singleton is not yet initialized, and an
     * init result of 0 counts as failure, so the sink is never registered. An already initialized
     * sink skips init and is registered again with its native handler.
     */
    public final void attachDataStorageSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI sinkUI = IPBXFaxDataStorageSinkUI.Companion.getInstance();
        if (!sinkUI.initialized() && sinkUI.init() == 0) {
            return;
        }
        setDataStorageSinkImpl(this.nativeHandle, sinkUI.getMNativeHandler());
    }

    /**
     * Clears the native store's sink reference by passing 0 before uninitializing the sink, so the
     * store no longer points at the sink when it is torn down. Does nothing if the sink was never
     * initialized.
     */
    public final void detachDataStorageSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXFaxDataStorageSinkUI sinkUI = IPBXFaxDataStorageSinkUI.Companion.getInstance();
        if (!sinkUI.initialized()) {
            return;
        }
        setDataStorageSinkImpl(this.nativeHandle, 0L);
        sinkUI.nativeUninit();
    }

    /**
     * Returns a live wrapper around a native draft object, unlike getDraftBeanById, which returns
     * a parsed snapshot. A zero handle from native code means no such draft and gives null.
     */
    public PBXFaxDraftItem getDraftById(String id) {
        if (!isReady()) {
            return null;
        }
        long faxDraftItemByIDImpl = getFaxDraftItemByIDImpl(this.nativeHandle, id);
        if (faxDraftItemByIDImpl == 0) {
            return null;
        }
        return new PBXFaxDraftItem(faxDraftItemByIDImpl);
    }

    public FaxContactItem getHistoryById(String id) {
        if (!isReady()) {
            return null;
        }
        byte[] faxHistoryItemByIDImpl = getFaxHistoryItemByIDImpl(this.nativeHandle, id);
        // Null or zero-length bytes mean not found. Parsing zero bytes would succeed with a
        // default proto, so the length check keeps an empty item from being mapped.
        if (faxHistoryItemByIDImpl != null) {
            if (!(faxHistoryItemByIDImpl.length == 0)) {
                try {
                    PhoneProtos.CmmFaxHistoryItemProto parseFaxHistoryItem = PhoneProtos.CmmFaxHistoryItemProto.parseFrom(faxHistoryItemByIDImpl);
                    return FaxProtoMappersKt.toFaxHistoryItem(parseFaxHistoryItem);
                } catch (InvalidProtocolBufferException e) {
                    // A malformed payload is logged and treated the same as not found.
                    LogHelper.error(TAG, e, "[getFaxHistoryItemByID] exception");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Null covers not ready, no data and a parse error alike, so callers cannot tell an empty
     * history from a failure.
     */
    public List<FaxContactItem> getAllHistory() {
        if (!isReady()) {
            return null;
        }
        byte[] allHistoryImpl = getAllHistoryImpl(this.nativeHandle);
        if (allHistoryImpl != null) {
            if (!(allHistoryImpl.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxHistoryItemProto> faxHistorysList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(allHistoryImpl).getFaxHistorysList();
                    // For a List, collectionSizeOrDefault gives the list's own size, so three
                    // parsed items give an ArrayList of capacity 3. The 10 is used only for
                    // non-collection iterables.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxHistorysList, 10));
                    for (PhoneProtos.CmmFaxHistoryItemProto item : faxHistorysList) {
                        arrayList.add(FaxProtoMappersKt.toFaxHistoryItem(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    // After logging, control falls through to the final return null.
                    LogHelper.error(TAG, e, "[getAllHistory] exception");
                }
            }
        }
        return null;
    }

    /**
     * Same parse-and-map path as getAllHistory, but with the draft list proto and toFaxDraftItem.
     */
    public List<PBXFaxHistoryItem> getAllDrafts() {
        if (!isReady()) {
            return null;
        }
        byte[] allDraftImpl = getAllDraftImpl(this.nativeHandle);
        if (allDraftImpl != null) {
            if (!(allDraftImpl.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxDraftItemProto> faxDraftsList = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(allDraftImpl).getFaxDraftsList();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxDraftsList, 10));
                    for (PhoneProtos.CmmFaxDraftItemProto item : faxDraftsList) {
                        arrayList.add(FaxProtoMappersKt.toFaxDraftItem(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[getAllDraft] exception");
                }
            }
        }
        return null;
    }

    /**
     * The filter bean is converted to a proto and serialized before the native call. The result is
     * decoded exactly as in getAllDrafts.
     */
    public List<PBXFaxHistoryItem> filterDraft(PBXFaxFilterParamBean filterParam) {
        if (!isReady()) {
            return null;
        }
        byte[] filterDraftImpl = filterDraftImpl(this.nativeHandle, FaxProtoMappersKt.toFilterParamProto(filterParam).toByteArray());
        if (filterDraftImpl != null) {
            if (!(filterDraftImpl.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxDraftItemProto> faxDraftsList = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(filterDraftImpl).getFaxDraftsList();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxDraftsList, 10));
                    for (PhoneProtos.CmmFaxDraftItemProto item : faxDraftsList) {
                        arrayList.add(FaxProtoMappersKt.toFaxDraftItem(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[filterDraft] exception");
                }
            }
        }
        return null;
    }

    /**
     * The ids list goes to native code unchanged. The result is false when not ready, otherwise
     * whatever the native delete reports.
     */
    public boolean deleteDraft(List<String> ids) {
        if (!isReady()) {
            return false;
        }
        return deleteFaxDraftImpl(this.nativeHandle, ids);
    }

    /**
     * Bean-based overload: sends a serialized filter proto to the V2 native entry point.
     */
    public List<FaxContactItem> filterHistory(PBXFaxFilterParamBean filterParam) {
        if (!isReady()) {
            return null;
        }
        byte[] filterHistoryImplV2 = filterHistoryImplV2(this.nativeHandle, FaxProtoMappersKt.toFilterParamProto(filterParam).toByteArray());
        if (filterHistoryImplV2 != null) {
            if (!(filterHistoryImplV2.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxHistoryItemProto> faxHistorysList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(filterHistoryImplV2).getFaxHistorysList();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxHistorysList, 10));
                    for (PhoneProtos.CmmFaxHistoryItemProto item : faxHistorysList) {
                        arrayList.add(FaxProtoMappersKt.toFaxHistoryItem(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[filterHistory] exception");
                }
            }
        }
        return null;
    }

    /**
     * List-based overload: passes the raw integer type codes to the older native filter, with no
     * proto encoding on the way in.
     */
    public List<FaxContactItem> filterHistory(List<Integer> typeList) {
        if (!isReady()) {
            return null;
        }
        byte[] filterHistoryImpl = filterHistoryImpl(this.nativeHandle, typeList);
        if (filterHistoryImpl != null) {
            if (!(filterHistoryImpl.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxHistoryItemProto> faxHistorysList = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(filterHistoryImpl).getFaxHistorysList();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxHistorysList, 10));
                    for (PhoneProtos.CmmFaxHistoryItemProto item : faxHistorysList) {
                        arrayList.add(FaxProtoMappersKt.toFaxHistoryItem(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[filterHistory] exception");
                }
            }
        }
        return null;
    }

    /**
     * Native code returns the stored draft serialized as a draft proto, which is parsed back, so
     * the caller gets the saved state rather than its own input.
     */
    public PBXFaxHistoryItem saveDraft(FaxMessageDetails input) {
        if (!isReady()) {
            return null;
        }
        byte[] saveDraftImpl = saveDraftImpl(this.nativeHandle, FaxProtoMappersKt.toFaxInputProto(input).toByteArray());
        if (saveDraftImpl != null) {
            if (!(saveDraftImpl.length == 0)) {
                try {
                    PhoneProtos.CmmFaxDraftItemProto parseFaxDraftId = PhoneProtos.CmmFaxDraftItemProto.parseFrom(saveDraftImpl);
                    return FaxProtoMappersKt.toFaxDraftItem(parseFaxDraftId);
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[saveDraft] exception");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * -1 separates not ready from a real count of zero.
     */
    public final int getDraftCount() {
        if (!isReady()) {
            return -1;
        }
        return getDraftCountImpl(this.nativeHandle);
    }

    public final int getUnreadCount() {
        if (!isReady()) {
            return -1;
        }
        return getUnreadCountImpl(this.nativeHandle);
    }

    /**
     * False both when not ready and when native code reports no older faxes.
     */
    public final boolean hasMoreOldFaxs() {
        if (!isReady()) {
            return false;
        }
        return hasMoreOldFaxsImpl(this.nativeHandle);
    }

    /**
     * Parsed snapshot of a draft. Later changes to the native draft do not reach the returned
     * bean.
     */
    public PBXFaxHistoryItem getDraftBeanById(String id) {
        if (!isReady()) {
            return null;
        }
        byte[] faxDraftItemBeanByIDImpl = getFaxDraftItemBeanByIDImpl(this.nativeHandle, id);
        if (faxDraftItemBeanByIDImpl != null) {
            if (!(faxDraftItemBeanByIDImpl.length == 0)) {
                try {
                    PhoneProtos.CmmFaxDraftItemProto parseFaxDraftItem = PhoneProtos.CmmFaxDraftItemProto.parseFrom(faxDraftItemBeanByIDImpl);
                    return FaxProtoMappersKt.toFaxDraftItem(parseFaxDraftItem);
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[getFaxDraftItemByID] exception");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Checks the handle itself instead of calling isReady, because isReady calls this method and
     * would otherwise recurse.
     */
    public boolean isLocalDataLoaded() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return false;
        }
        return isLocalDataLoadedImpl(handle);
    }

    /**
     * Guards only on the handle, not on isLocalDataLoaded, so cover templates can be read before
     * local data has loaded.
     */
    public FaxCover getCoverTemplatesByID(String id) {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] coverTemplatesByIDImpl = getCoverTemplatesByIDImpl(handle, id);
        if (coverTemplatesByIDImpl != null) {
            if (!(coverTemplatesByIDImpl.length == 0)) {
                try {
                    PhoneProtos.CmmFaxCoverProto item = PhoneProtos.CmmFaxCoverProto.parseFrom(coverTemplatesByIDImpl);
                    return FaxProtoMappersKt.toFaxCover(item);
                } catch (InvalidProtocolBufferException e) {
                    // Logged, then control falls through to return null.
                    LogHelper.error(TAG, e, "[getCoverTemplatesByID] exception");
                }
            }
        }
        return null;
    }

    /**
     * Handle-only guard, as in getCoverTemplatesByID. Each cover proto in the list is mapped
     * through toFaxCover.
     */
    public List<FaxCover> getAllCoverTemplates() {
        long handle = this.nativeHandle;
        if (handle == 0) {
            return null;
        }
        byte[] allCoverTemplatesImpl = getAllCoverTemplatesImpl(handle);
        if (allCoverTemplatesImpl != null) {
            if (!(allCoverTemplatesImpl.length == 0)) {
                try {
                    List<PhoneProtos.CmmFaxCoverProto> faxCoversList = PhoneProtos.CmmFaxCoverListProto.parseFrom(allCoverTemplatesImpl).getFaxCoversList();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(faxCoversList, 10));
                    for (PhoneProtos.CmmFaxCoverProto item : faxCoversList) {
                        arrayList.add(FaxProtoMappersKt.toFaxCover(item));
                    }
                    return arrayList;
                } catch (InvalidProtocolBufferException e) {
                    LogHelper.error(TAG, e, "[getAllCoverTemplates] exception");
                }
            }
        }
        return null;
    }

    /**
     * The limit getters return -1 when not ready, so a caller comparing sizes against them must
     * handle the negative sentinel.
     */
    public int getFileSizeLimit() {
        if (!isReady()) {
            return -1;
        }
        return getFileSizeLimitImpl(this.nativeHandle);
    }

    public int getRecipientsLimit() {
        if (!isReady()) {
            return -1;
        }
        return getRecipientsLimitImpl(this.nativeHandle);
    }

    public int getFileQuantityLimit() {
        if (!isReady()) {
            return -1;
        }
        return getFileQuantityLimitImpl(this.nativeHandle);
    }

    /**
     * Each native method takes the store handle as its first argument. byte[] results carry
     * serialized PhoneProtos messages, and byte[] parameters carry serialized input protos.
     */
    private final native boolean deleteFaxDraftImpl(long handle, List<String> ids);

    private final native byte[] getAllCoverTemplatesImpl(long handle);

    private final native byte[] getAllDraftImpl(long handle);

    private final native byte[] getAllHistoryImpl(long handle);

    private final native byte[] getCoverTemplatesByIDImpl(long handle, String id);

    private final native String getDataFolderImpl(long handle);

    private final native byte[] getFaxDraftItemBeanByIDImpl(long handle, String id);

    private final native long getFaxDraftItemByIDImpl(long handle, String id);

    private final native byte[] getFaxHistoryItemByIDImpl(long handle, String id);

    private final native int getFileQuantityLimitImpl(long handle);

    private final native int getFileSizeLimitImpl(long handle);

    private final native int getRecipientsLimitImpl(long handle);

    private final native boolean hasMoreOldFaxsImpl(long handle);

    private final native byte[] saveDraftImpl(long handle, byte[] data);

    private final native void setDataStorageSinkImpl(long handle, long sinkHandle);

    private final native byte[] filterDraftImpl(long handle, byte[] data);

    private final native byte[] filterHistoryImpl(long handle, List<Integer> types);

    private final native byte[] filterHistoryImplV2(long handle, byte[] data);

    private final native int getDraftCountImpl(long handle);

    private final native int getUnreadCountImpl(long handle);

    private final native boolean isLocalDataLoadedImpl(long handle);
}
