/*
 * Implements WebServiceProvider by sending each query to a native method, but only after
 * CommonSdkManager reports that it is initialized. Before initialize or after release, every
 * method returns a fixed fallback without reaching native code: null for the string queries, 0 for
 * the int queries and false for the boolean checks. The gate reads a static flag on each call, so
 * results change as soon as the SDK is initialized or released.
 */
package us.zoom.component.sdk.commonsdk.jni;


import us.zoom.component.sdk.commonsdk.CommonSdkManager;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider;
import us.zoom.core.helper.LogHelper;

public class ZmWebServiceNative implements WebServiceProvider {
    /**
     * Instance field that getWebDomain uses as its log tag.
     */
    private final String tag = "ZmWebServiceNative";

    /**
     * The native methods are private, so the public overrides below are the only way in, and each
     * of them applies the initialization gate.
     */
    private native int checkIfZoomInternalNavigateURLActionImpl(String url);

    private native String getClusterDBNameImpl(boolean isInMeeting);

    private native String getDigitalSignageZakImpl();

    private native String getWebDomainImpl(boolean isInMeeting);

    private native int getZoomSessionIDStateImpl();

    private native boolean isCheckIfZoomInternalNavigateURLActionImpl(int actionType, String url);

    private native boolean isValidJoinMeetingLinkImpl(String url);

    private native boolean isValidZoomInternalNavigateLinkImpl(String url);

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public String getWebDomain(boolean isInMeeting) {
        // Logs before the initialization check, so a call made while uninitialized is still logged
        // even though it returns null.
        LogHelper.log(this.tag, "[getWebDomain] is called. isInMeeting=" + isInMeeting, new Object[0]);
        return !CommonSdkManager.INSTANCE.isInitialized() ? null : getWebDomainImpl(isInMeeting);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public int checkInternalNavigateUrlAction(String url) {
        // Returns 0 without calling native code while uninitialized; the caller gets no separate
        // signal for that case.
        return !CommonSdkManager.INSTANCE.isInitialized() ? 0 : checkIfZoomInternalNavigateURLActionImpl(url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public boolean isValidInternalNavigateLink(String url) {
        if (!CommonSdkManager.INSTANCE.isInitialized()) {
            return false;
        }
        return isValidZoomInternalNavigateLinkImpl(url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public String getDigitalSignageZak() {
        return !CommonSdkManager.INSTANCE.isInitialized() ? null : getDigitalSignageZakImpl();
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public String getClusterDBName(boolean isInMeeting) {
        return !CommonSdkManager.INSTANCE.isInitialized() ? null : getClusterDBNameImpl(isInMeeting);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public boolean isInternalNavigateUrlAction(int actionType, String url) {
        if (!CommonSdkManager.INSTANCE.isInitialized()) {
            return false;
        }
        return isCheckIfZoomInternalNavigateURLActionImpl(actionType, url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public int getSessionIdState() {
        // Same gate as above: the native session state is read only after initialization,
        // otherwise 0.
        return !CommonSdkManager.INSTANCE.isInitialized() ? 0 : getZoomSessionIDStateImpl();
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
    public boolean isValidJoinMeetingLink(String url) {
        if (!CommonSdkManager.INSTANCE.isInitialized()) {
            return false;
        }
        return isValidJoinMeetingLinkImpl(url);
    }
}
