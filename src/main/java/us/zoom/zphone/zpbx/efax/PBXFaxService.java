/*
 * Wraps one native fax service handle and forwards each request to a matching native method, with
 * the handle as the first argument. A handle of 0 disables the object: every method checks it
 * first and then returns null, false or -1, or does nothing, instead of calling into native code.
 * Sending a fax is the one call that goes through protobuf. The message details are mapped to an
 * input proto and serialized, and the reply bytes are parsed as a draft item proto and mapped
 * back. Event delivery is tied to the shared IPBXFaxEventSinkUI singleton, which registerEventSink
 * attaches and unregisterEventSink detaches and uninitializes.
 */
package us.zoom.zphone.zpbx.efax;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.zpbx.ui.efax.FaxMessageDetails;
import us.zoom.zphone.zpbx.ui.efax.FaxProtoMappersKt;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryItem;

public class PBXFaxService {
    public static final int NO_HANDLE = 0;
    /**
     * Set once by the constructor and never changed, so a service built with 0 stays inert for its
     * whole life.
     */
    private final long nativeHandle;

    public PBXFaxService(long j) {
        this.nativeHandle = j;
    }

    /**
     * Every native method below takes the handle as its first argument, and boolean and int
     * results are returned to callers as they are.
     */
    private final native void addEventSinkImpl(long j, long j2);

    private final native boolean cancelDownloadImpl(long j, String str);

    private final native boolean cancelUploadImpl(long j, String str);

    private final native String downloadFaxImpl(long j, String str, String str2);

    private final native long getDataServiceImpl(long j);

    private final native void initializeImpl(long j);

    private final native boolean isInitedImpl(long j);

    private final native void releaseImpl(long j);

    private final native void removeEventSinkImpl(long j, long j2);

    private final native boolean reqeustFollowUpFaxImpl(long j, List<String> list, boolean z, String str);

    private final native boolean requestBlockFaxNumberImpl(long j, byte[] bArr, String str);

    private final native boolean requestDeleteFaxImpl(long j, List<String> list, String str);

    private final native boolean requestDownloadItemPreviewImpl(long j, String str);

    private final native boolean requestPermanentDeleteFaxImpl(long j, List<String> list, String str);

    private final native boolean requestRecentFaxHistoryImpl(long j, String str);

    private final native boolean requestRecoverFaxImpl(long j, List<String> list, String str);

    private final native boolean requestResendFaxImpl(long j, List<String> list, String str);

    private final native boolean requestSendFaxFromDraftImpl(long j, String str);

    /**
     * Takes and returns serialized protobuf bytes rather than Java objects; requestSendFax does
     * the conversion on both sides.
     */
    private final native byte[] requestSendFaxImpl(long j, byte[] bArr);

    private final native boolean requestUnBlockFaxNumberImpl(long j, byte[] bArr, String str);

    private final native boolean requestUpdateFaxReadStatusImpl(long j, List<String> list, boolean z, String str);

    private final native int validateUploadingFilesImpl(long j, List<String> list);

    @Nullable
    public PBXFaxHistoryItem requestSendFax(@NotNull FaxMessageDetails newFaxBean) {
        Intrinsics.checkNotNullParameter(newFaxBean, "newFaxBean");
        if (this.nativeHandle == 0) {
            return null;
        }
        // The message details are mapped to the fax input proto and serialized for the native
        // call.
        byte[] byteArray = FaxProtoMappersKt.toFaxInputProto(newFaxBean).toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        byte[] requestSendFaxImpl = requestSendFaxImpl(this.nativeHandle, byteArray);
        // A null or zero-length reply counts as no result and skips parsing, so null is returned
        // without a log entry.
        if ((requestSendFaxImpl == null || requestSendFaxImpl.length == 0) == false) {
            try {
                // The reply is decoded as a draft item proto, then mapped to a PBXFaxHistoryItem.
                PhoneProtos.CmmFaxDraftItemProto parseFrom = PhoneProtos.CmmFaxDraftItemProto.parseFrom(requestSendFaxImpl);
                Intrinsics.checkNotNullExpressionValue(parseFrom, "parseFrom(...)");
                return FaxProtoMappersKt.toFaxDraftItem(parseFrom);
            } catch (InvalidProtocolBufferException e) {
                LogHelper.w("PBXFaxService", e, "[requestSendFax] exception");
            }
        }
        return null;
    }

    public boolean requestUpdateFaxReadStatus(@NotNull List<String> faxIds, boolean z, @NotNull String callerTn) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestUpdateFaxReadStatusImpl(this.nativeHandle, faxIds, z, callerTn);
    }

    public boolean requestRecoverFax(@NotNull List<String> faxIds, @NotNull String callerTn) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestRecoverFaxImpl(this.nativeHandle, faxIds, callerTn);
    }

    public final boolean requestResendFax(@NotNull List<String> faxIds, @NotNull String callerTn) {
        Intrinsics.checkNotNullParameter(faxIds, "faxIds");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestResendFaxImpl(this.nativeHandle, faxIds, callerTn);
    }

    public boolean requestSendFaxFromDraft(@NotNull String draftId) {
        Intrinsics.checkNotNullParameter(draftId, "draftId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestSendFaxFromDraftImpl(this.nativeHandle, draftId);
    }

    public final void registerEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXFaxEventSinkUI iPBXFaxEventSinkUI = IPBXFaxEventSinkUI.Companion.getInstance();
        // An already initialized sink is reused. Otherwise init is tried, and a return of 0 leaves
        // the sink unregistered with no error reported.
        if (iPBXFaxEventSinkUI.initialized() || iPBXFaxEventSinkUI.init() != 0) {
            addEventSinkImpl(this.nativeHandle, iPBXFaxEventSinkUI.getMNativeHandler());
        }
    }

    public final void release() {
        long j = this.nativeHandle;
        if (j == 0) {
            return;
        }
        releaseImpl(j);
    }

    public final void initialize() {
        long j = this.nativeHandle;
        if (j == 0) {
            return;
        }
        initializeImpl(j);
    }

    public final boolean requestRecentFaxHistory(@NotNull String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestRecentFaxHistoryImpl(this.nativeHandle, phoneNumber);
    }

    public boolean requestDownloadItemPreview(@NotNull String faxId) {
        Intrinsics.checkNotNullParameter(faxId, "faxId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestDownloadItemPreviewImpl(this.nativeHandle, faxId);
    }

    /**
     * False for a zero handle. PBXFaxManager.init then proceeds, but initialize and
     * registerEventSink each return early on that same handle.
     */
    public final boolean isInited() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isInitedImpl(this.nativeHandle);
    }

    public final boolean cancelUpload(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        if (this.nativeHandle == 0) {
            return false;
        }
        return cancelUploadImpl(this.nativeHandle, str);
    }

    public boolean requestPermanentDeleteFax(@NotNull List<String> faxIDs, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(faxIDs, "faxIDs");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestPermanentDeleteFaxImpl(this.nativeHandle, faxIDs, accountId);
    }

    /**
     * Asks native code for the data service handle on each call and wraps it in a new
     * PBXFaxDataService. Returns null when either this handle or the returned one is 0.
     */
    @Nullable
    public PBXFaxDataService getDataService() {
        long j = this.nativeHandle;
        if (j == 0) {
            return null;
        }
        long dataServiceImpl = getDataServiceImpl(j);
        if (dataServiceImpl == 0) {
            return null;
        }
        return new PBXFaxDataService(dataServiceImpl);
    }

    public final boolean requestUnBlockFaxNumber(@NotNull byte[] blockerByteArray, @NotNull String callerTn) {
        Intrinsics.checkNotNullParameter(blockerByteArray, "blockerByteArray");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestUnBlockFaxNumberImpl(this.nativeHandle, blockerByteArray, callerTn);
    }

    /**
     * Returns -1 for a zero handle; any other value comes from the native validation.
     */
    public int validateUploadingFiles(@NotNull List<String> faxFilePaths) {
        Intrinsics.checkNotNullParameter(faxFilePaths, "faxFilePaths");
        if (this.nativeHandle == 0) {
            return -1;
        }
        return validateUploadingFilesImpl(this.nativeHandle, faxFilePaths);
    }

    public final void unregisterEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        IPBXFaxEventSinkUI iPBXFaxEventSinkUI = IPBXFaxEventSinkUI.Companion.getInstance();
        // Only an initialized sink is removed. After removal its native side is uninitialized, so
        // the next registerEventSink goes through init again.
        if (iPBXFaxEventSinkUI.initialized()) {
            removeEventSinkImpl(this.nativeHandle, iPBXFaxEventSinkUI.getMNativeHandler());
            iPBXFaxEventSinkUI.nativeUninit();
        }
    }

    @Nullable
    public final String downloadFax(@NotNull String url, @NotNull String path) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        if (this.nativeHandle == 0) {
            return null;
        }
        return downloadFaxImpl(this.nativeHandle, url, path);
    }

    public final boolean cancelDownload(@NotNull String faxId) {
        Intrinsics.checkNotNullParameter(faxId, "faxId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return cancelDownloadImpl(this.nativeHandle, faxId);
    }

    public boolean requestDeleteFax(@NotNull List<String> faxIDs, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(faxIDs, "faxIDs");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return requestDeleteFaxImpl(this.nativeHandle, faxIDs, accountId);
    }

    /**
     * Written as a single short-circuit expression, but it behaves like the other methods: false
     * without calling native code when the handle is 0.
     */
    public final boolean requestBlockFaxNumber(@NotNull byte[] blockerByteArray, @NotNull String callerTn) {
        Intrinsics.checkNotNullParameter(blockerByteArray, "blockerByteArray");
        Intrinsics.checkNotNullParameter(callerTn, "callerTn");
        return this.nativeHandle != 0 && requestBlockFaxNumberImpl(this.nativeHandle, blockerByteArray, callerTn);
    }

    /**
     * The list and flag are passed unchanged together with the account id; false for a zero
     * handle.
     */
    public boolean requestFollowUpFax(@NotNull List<String> whatNeedsToBeDone, boolean z, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(whatNeedsToBeDone, "whatNeedsToBeDone");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        if (this.nativeHandle == 0) {
            return false;
        }
        return reqeustFollowUpFaxImpl(this.nativeHandle, whatNeedsToBeDone, z, accountId);
    }
}
