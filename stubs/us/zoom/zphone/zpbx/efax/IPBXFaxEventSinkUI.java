// Stand-in for the native phone engine's fax event sink (IPBXFaxEventSinkUI). The engine binds
// the sink to a fax service and reports fax events to the listeners kept here; without the engine
// the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.efax;

import java.util.List;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXFaxEventSinkUI extends ISIPBaseListenerUI {
    public static final Companion Companion = new Companion();

    private static IPBXFaxEventSinkUI instance;

    public static synchronized IPBXFaxEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXFaxEventSinkUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    public static final class Companion {
        public IPBXFaxEventSinkUI getInstance() {
            return IPBXFaxEventSinkUI.getInstance();
        }
    }

    /** The fax events the engine reports. */
    public interface FaxEventListener extends ListenerArrayProvider {
        void onFaxUpdated(String faxId);
        void onFaxRemoved(String faxId);
        void onFaxResendResult(boolean success, String requestId);
        void onFaxSearchResult(boolean success, byte[] data, String requestId);
        void onFaxReadStateChanged(String faxId, boolean read);
        void onFaxListLoaded(boolean success, byte[] data, String requestId);
        void onFaxDeleteResult(boolean success, String requestId);
        void onFaxServiceReady();
        void onFaxesDeleted(List<String> faxIds);
        void onFaxSettingsChanged();
        void onFaxReceived(byte[] data, boolean isNew);
        void onFaxDataCleared();
        void onFaxMarkReadResult(boolean success, String requestId);
        void onFaxSendResult(boolean success, byte[] data, String requestId);
        void onFaxProgress(String faxId, int current, int total, int errorCode);
        void onFaxDetailLoaded(byte[] data, boolean success, String requestId);
        void onFaxDownloadFinished(String faxId, boolean success);
        void onFaxAdded(byte[] data);
        void onUnreadCountChanged(long count);
        void onFaxChanged(byte[] data);
        void onFaxStatusChanged(byte[] data);
        void onFaxSendFailed(byte[] data);
        void onFaxCancelResult(boolean success, String requestId);
        void onFaxRestoreResult(boolean success, String requestId);
        void onTotalCountChanged(long count);
        /** A delete request is done; data lists the deleted faxes. */
        default void onDeleteFaxDone(boolean result, byte[] data, String reqId) {}
        /** A follow-up request is done; data lists the faxes it changed. */
        default void onFollowupFaxDone(boolean result, byte[] data, String reqId) {}
        /** A fax's preview image is downloaded (requestDownloadItemPreview) to localPath. */
        default void onDownloadItemPreview(byte[] identificationToken, boolean success, String localPath) {}
        /** The files of the fax being sent from draftID are uploading: ratio percent done. */
        default void OnFileTransferProgress(String draftID, int ratio, int completeSize, int bitPerSecond) {}
        /** The files of the fax being sent from draftID are uploaded (success), or the upload failed. */
        default void OnFileTransferUploaded(String draftID, boolean success) {}
    }
}
