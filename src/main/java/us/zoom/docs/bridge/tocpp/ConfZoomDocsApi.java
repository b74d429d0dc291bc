/*
 * Exposes the in-meeting Docs operations to Java by wrapping private native methods. Most public
 * methods first check isInitialized() from BaseInitializable. When that reports false, they return
 * a neutral value or do nothing instead of entering native code. The neutral value is an empty
 * string, false, an empty byte array or INVALID_SOURCE_ID, depending on the return type. The only
 * Java-side state is shareClickSourceId: setShareSourceId writes it, and isSharingPresenter reads
 * it and resolves the presenter through getSharingPresenterId. register hooks up the native sink
 * and then calls init on the shared ConfZoomDocsSink instance.
 */
package us.zoom.docs.bridge.tocpp;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.business.common.BaseInitializable;
import us.zoom.core.helper.LogHelper;
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;

public class ConfZoomDocsApi extends BaseInitializable implements IZoomDocsCommon, IConfZoomDocs {
    private static final String TAG = "ConfZoomDocsApi";
    /**
     * Zero marks that no source is recorded. isSharingPresenter and getSharingPresenterId both
     * stop early on it, and getSharingPresenterId also returns it as its fallback.
     */
    private final long INVALID_SOURCE_ID = 0;
    /**
     * Holds the id given to setShareSourceId. Because it starts at INVALID_SOURCE_ID,
     * isSharingPresenter returns false until a non-zero id is stored while initialized.
     */
    private long shareClickSourceId = 0;

    /**
     * Every ...Impl method here is declared native, so its body comes from a loaded native
     * library; calling one before that library is bound throws UnsatisfiedLinkError.
     */
    private native boolean canNewDocImpl();

    private native void enableCaptureForRecordingImpl(boolean z2);

    private native byte[] getCollaborationDocsInfoImpl();

    private native String getDashboardUrlImpl();

    private native byte[] getDocsPermissionImpl();

    private native String getRegisteredFilePathImpl(String str, String str2);

    private native String getShareDocUrlImpl(long j2);

    private native long getSharingPresenterIdImpl(long j2);

    private native void handleJsonMessageImpl(String str, int i2);

    private native boolean isDocsEnabledImpl();

    private native boolean isNewFeatureVersionImpl();

    private native boolean isOtherSharingDocsImpl();

    private native boolean isSharingDocsImpl();

    private native boolean isSharingPresenterImpl();

    private native boolean isZoomDocsAllowedDomainImpl(String str);

    private native byte[] notifyDocsShareDialogResultImpl(String str, boolean z2);

    private native String registerFilePathIdImpl(String str, String str2);

    private native void registerSinkImpl();

    private native void registerWebViewImpl(String str, int i2, long j2);

    private native void setDocsPermissionImpl(byte[] bArr);

    private native void setViewActiveImpl(String str);

    private native void startCompatibilityShareImpl(String str);

    private native void stopAllDocsShareImpl();

    private native void stopAllMyDocsShareImpl();

    private native void stopCompatibilityShareImpl(String str);

    private native void stopDocsShareImpl(long j2);

    private native void unregisterSinkImpl();

    private native void unregisterWebViewImpl(String str);

    public ConfZoomDocsApi() {
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getDocsHomeUrl() {
        // The home URL is the native dashboard URL; before initialization callers get an empty
        // string instead.
        if (!isInitialized()) {
            return "";
        }
        return getDashboardUrlImpl();
    }

    @Override
    public boolean isZoomDocsAllowedDomain(String url) {
        if (!isInitialized()) {
            return false;
        }
        return isZoomDocsAllowedDomainImpl(url);
    }

    @Override
    public boolean isZoomDocsAvailable() {
        if (!isInitialized()) {
            return false;
        }
        return isDocsEnabledImpl();
    }

    @Override
    public String registerFilePathId(String folderPath, String fileName) {
        // Forwards to native code without the initialization check that most other methods here
        // apply.
        return registerFilePathIdImpl(folderPath, fileName);
    }

    @Override
    public String getRegisteredFilePath(String folderPath, String fileName) {
        // Takes the same folder path and file name arguments as registerFilePathId and likewise
        // skips the initialization check.
        return getRegisteredFilePathImpl(folderPath, fileName);
    }

    @Override
    public void setViewActive(String viewId) {
        if (!isInitialized()) {
            return;
        }
        setViewActiveImpl(viewId);
    }

    @Override
    public void registerWebView(String webViewId, int from, long instance) {
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(webViewId, from, instance);
    }

    @Override
    public void unregisterWebView(String webViewId) {
        if (!isInitialized()) {
            return;
        }
        unregisterWebViewImpl(webViewId);
    }

    @Override
    public void setDocsPermission(byte[] permission) {
        if (!isInitialized()) {
            return;
        }
        setDocsPermissionImpl(permission);
    }

    @Override
    public byte[] getDocsPermission() {
        if (!isInitialized()) {
            // A fresh zero-length array, not null, stands for no permission data here, so callers
            // need no null check on this path.
            return new byte[0];
        }
        return getDocsPermissionImpl();
    }

    @Override
    public void enableCaptureForRecording(boolean enable) {
        if (!isInitialized()) {
            return;
        }
        enableCaptureForRecordingImpl(enable);
    }

    @Override
    public boolean isNewFeatureVersion() {
        if (!isInitialized()) {
            return false;
        }
        return isNewFeatureVersionImpl();
    }

    @Override
    public boolean isSharingPresenter() {
        // Both checks short-circuit before any native call. For example, with shareClickSourceId
        // still 0 the result is false even when initialized.
        if (!isInitialized() || shareClickSourceId == INVALID_SOURCE_ID) {
            return false;
        }
        // Resolves the presenter for the stored source first, then asks whether that user is
        // myself in the current conference instance.
        return ConfHelper2.isMyself(ConfInstMgr.getInstance().getCurrentConfInstType(), getSharingPresenterId(shareClickSourceId));
    }

    @Override
    public void register(String sessionId) {
        if (!isInitialized()) {
            return;
        }
        // Registers the native sink first, then runs nativeInit through the process-wide
        // ConfZoomDocsSink; sessionId is not used by this class.
        registerSinkImpl();
        ConfZoomDocsSink.Instance.get().init();
    }

    @Override
    public void unregister(String sessionId) {
        if (!isInitialized()) {
            return;
        }
        // Only undoes the native sink registration and leaves the shared ConfZoomDocsSink as it
        // is; a later register calls its init again.
        unregisterSinkImpl();
    }

    @Override
    public void handleJsonMessage(String message, int type) {
        if (!isInitialized()) {
            return;
        }
        handleJsonMessageImpl(message, type);
    }

    @Override
    public byte[] notifyDocsShareDialogResult(String packetId, boolean result) {
        if (!isInitialized()) {
            return new byte[0];
        }
        // Logs the packet id under the label jsCallID, together with the result, before
        // forwarding.
        LogHelper.d(TAG, "notifyDocsShareDialogResult:jsCallID=" + packetId + ";result=" + result, new Object[0]);
        return notifyDocsShareDialogResultImpl(packetId, result);
    }

    @Override
    public void setShareSourceId(long sourceId) {
        if (!isInitialized()) {
            return;
        }
        // The id is stored only while initialized. A call made earlier leaves the previous value,
        // such as the starting 0, in place.
        shareClickSourceId = sourceId;
    }

    @Override
    public long getShareSourceId() {
        // Returns the field without the initialization check, so it may report 0 or an id stored
        // earlier.
        return shareClickSourceId;
    }

    @Override
    public long getSharingPresenterId(long sourceId) {
        // A source id of 0 is answered with 0 without entering native code, which matches the
        // invalid-value guard in isSharingPresenter.
        if (!isInitialized() || sourceId == INVALID_SOURCE_ID) {
            return INVALID_SOURCE_ID;
        }
        return getSharingPresenterIdImpl(sourceId);
    }

    @Override
    public void stopDocsShare(long sourceId) {
        if (!isInitialized()) {
            return;
        }
        stopDocsShareImpl(sourceId);
    }

    @Override
    public void stopCompatibilityShare(String shareId) {
        if (!isInitialized()) {
            return;
        }
        stopCompatibilityShareImpl(shareId);
    }

    @Override
    public void stopAllDocsShare() {
        if (!isInitialized()) {
            return;
        }
        stopAllDocsShareImpl();
    }

    @Override
    public void stopAllMyDocsShare() {
        if (!isInitialized()) {
            return;
        }
        stopAllMyDocsShareImpl();
    }

    @Override
    public boolean isSharingDocs() {
        if (!isInitialized()) {
            return false;
        }
        return isSharingDocsImpl();
    }

    @Override
    public boolean isOtherSharingDocs() {
        if (!isInitialized()) {
            return false;
        }
        return isOtherSharingDocsImpl();
    }

    @Override
    public boolean canNewDoc() {
        if (!isInitialized()) {
            return false;
        }
        return canNewDocImpl();
    }

    @Override
    public String getShareDocUrl(long fileId) {
        if (!isInitialized()) {
            return "";
        }
        return getShareDocUrlImpl(fileId);
    }
}
