/*
 * Gives Java callers Docs URLs, availability checks, file path registration and webview
 * registration by forwarding to private native methods. Most of these calls are guarded by
 * isInitialized() from BaseInitializable. When that check fails, string queries return an empty
 * string, boolean queries return false and register or unregister do nothing. register and
 * unregister pass the session id to native code as the webview id. registerFilePathId,
 * getRegisteredFilePath and isDocsLink run without the initialization check, and isDocsLink asks
 * the common config service rather than native code.
 */
package us.zoom.docs.bridge.tocpp;

import us.zoom.business.common.BaseInitializable;
import us.zoom.business.common.CommonConfigManager;

public class PtZoomDocsBridge extends BaseInitializable implements IZoomDocsCommon, IPtZoomDocs {
    private static final String TAG = "PtZoomDocsBridge";

    private native String getDocsHomeUrlImpl();

    private native String getDocsWebviewUserAgentSuffixImpl();

    private native String getRegisteredFilePathImpl(String str, String str2);

    private native boolean isZoomDocsAllowedDomainImpl(String str);

    private native boolean isZoomDocsAvailableImpl();

    private native boolean isZoomDocsSharedFolderUrlImpl(String str);

    private native String registerFilePathIdImpl(String str, String str2);

    private native void registerWebViewImpl(String str);

    private native void unregisterWebViewImpl(String str);

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getDocsHomeUrl() {
        if (!isInitialized()) {
            return "";
        }
        return getDocsHomeUrlImpl();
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
        return isZoomDocsAvailableImpl();
    }

    @Override
    public String registerFilePathId(String folderPath, String fileName) {
        // Like getRegisteredFilePath below, runs native code with no initialization check.
        return registerFilePathIdImpl(folderPath, fileName);
    }

    @Override
    public String getRegisteredFilePath(String folderPath, String fileName) {
        return getRegisteredFilePathImpl(folderPath, fileName);
    }

    @Override
    public void register(String sessionId) {
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(sessionId);
    }

    @Override
    public void unregister(String sessionId) {
        if (!isInitialized()) {
            return;
        }
        unregisterWebViewImpl(sessionId);
    }

    @Override
    public boolean isDocsLink(String url) {
        // Calls the config service's isInternalNavigateUrlAction with a fixed first argument of 4,
        // so the answer does not depend on this bridge's initialization state.
        return CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(4, url);
    }

    @Override
    public String getDocsWebviewUserAgentSuffix() {
        if (!isInitialized()) {
            return "";
        }
        return getDocsWebviewUserAgentSuffixImpl();
    }

    @Override
    public boolean isZoomDocsSharedFolderUrl(String url) {
        if (!isInitialized()) {
            return false;
        }
        return isZoomDocsSharedFolderUrlImpl(url);
    }
}
