/*
 * Implements IUniteDelegate as a bridge between native code and the Java side. It keeps a registry
 * of providers keyed by web view id and routes per-view requests, such as file picking and
 * interrupt paths, to the matching provider. It answers environment queries from the facade host
 * and UnifyWebViewUtil, and sends results such as picked files and chosen download paths back
 * through native methods. ensureJni runs native initialization at most once for each instance.
 */
package us.zoom.unite.jni;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;


import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unifywebview.UnifyWebViewFacade;
import us.zoom.unifywebview.UnifyWebViewHost;
import us.zoom.unifywebview.UnifyWebViewSelectDownloadPathByDialogHandler;
import us.zoom.unifywebview.UnifyWebViewUtil;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.IUniteDelegate;
import us.zoom.unite.base.UniteViewProvider;
import us.zoom.unite.base.UnifyWebviewFileInfo;

public class Delegate implements IUniteDelegate {
    private static final String TAG = "UnifyWebView.Delegate";

    /**
     * Maps each web view id to the provider that serves its requests. A later registration for the
     * same id replaces the earlier one, and lookups for unknown ids fall through to the logged
     * false results below.
     */
    private final HashMap<String, UniteViewProvider> callbackHashMap = new HashMap<>();

    private boolean hasInitJni = false;

    private final UnifyWebViewSelectDownloadPathByDialogHandler selectDownloadPathByDialogHandler = new UnifyWebViewSelectDownloadPathByDialogHandler();

    private native boolean nativeFilePickerCallback(String strWebViewID, int index,
                                                    List<UnifyWebviewFileInfo> list, long lFunctionId);

    private native boolean nativeInitImpl();

    private native void nativeOnSelectDownloadPathByDialog(String strWebviewId, long seq, String strResultPath,
                                                           int nResultFlag);

    /**
     * Static entry that lets FilePickerCallback reach the private native method; the native
     * boolean result is dropped.
     */
    public static void invokeFilePickerCallback(Delegate delegate, String strWebViewID, int index, List list, long lFunctionId) {
        delegate.nativeFilePickerCallback(strWebViewID, index, list, lFunctionId);
    }

    @Override
    public void registerCallback(String strWebViewID, UniteViewProvider callback) {
        // Null ids or callbacks are logged and ignored, so this method never stores a null key or
        // value in the map.
        if (strWebViewID == null) {
            LogHelper.warn(TAG, "register callback, webviewId is null");
            return;
        }
        if (callback == null) {
            LogHelper.warn(TAG, "register callback, callback is null");
            return;
        }
        callbackHashMap.put(strWebViewID, callback);
    }

    @Override
    public void unregisterCallback(String strWebViewID) {
        if (strWebViewID == null) {
            LogHelper.warn(TAG, "unregister callback, webviewId is null");
            return;
        }
        // Removing an id that was never registered does nothing.
        callbackHashMap.remove(strWebViewID);
    }

    @Override
    public boolean openFilePicker(String webViewID, int index, boolean multiSelection, int size,
                                  IFilePickerCallback callback) {
        // Routes the request to the provider registered for this id. If there is none, the picker
        // is not opened and false is returned.
        UniteViewProvider cb = callbackHashMap.get(webViewID);
        if (cb != null) {
            return cb.openFilePicker(index, multiSelection, size, callback);
        }
        LogHelper.warn(TAG, "openFilePicker, can't find callback with id=" + webViewID);
        return false;
    }

    @Override
    public boolean syncFetchInterruptPath(String strWebViewID, String strInterruptPath) {
        UniteViewProvider cb = callbackHashMap.get(strWebViewID);
        // Same lookup-and-forward pattern as openFilePicker; returns false when no provider is
        // registered for the id.
        if (cb != null) {
            return cb.syncFetchInterruptPath(strInterruptPath);
        }
        LogHelper.warn(TAG, "syncFetchInterruptPath, can't find callback with id=" + strWebViewID);
        return false;
    }

    @Override
    public void closeWebViewDialog(String strDialogId) {
        UnifyWebViewHost host = UnifyWebViewFacade.INSTANCE.getHost();
        // If no host is set on the facade, the close request is dropped without notice.
        if (host != null) {
            host.closeWebViewDialog(strDialogId);
        }
    }

    @Override
    public String getLanguageCode() {
        return UnifyWebViewUtil.INSTANCE.getGlobalLang(AppContextProvider.getAppContext());
    }

    @Override
    public boolean selectDownloadPathByDialog(String strBusinessType, String strFileName, long seq) {
        return selectDownloadPathByDialogHandler.handle(strBusinessType, strFileName, seq);
    }

    @Override
    public String getDefaultDownloadPath() {
        Context context = AppContextProvider.getAppContext();
        String cacheFolder = FileUtils.getCachePath(context, true, true);
        // An empty or null cache path gives an empty string rather than a relative path.
        if (StringUtils.isEmptyOrNull(cacheFolder)) {
            return "";
        }
        // Appends two fixed folders using the platform separator. For example, a cache path of
        // /x/cache gives /x/cache/unifywebview/download.
        return "" + cacheFolder + File.separator + "unifywebview" + File.separator + "download";
    }

    @Override
    public String getOriginalUserAgent() {
        return UnifyWebViewUtil.INSTANCE.getOriginalUserAgent(AppContextProvider.getAppContext());
    }

    @Override
    public String getThemeMode() {
        return UnifyWebViewUtil.INSTANCE.getThemeName(AppContextProvider.getAppContext());
    }

    @Override
    public String getWebViewVersionInUse() {
        return UnifyWebViewUtil.INSTANCE.getWebViewVersion(AppContextProvider.getAppContext());
    }

    /**
     * Passes the path and result flag chosen for request seq back to native code.
     */
    public void onSelectDownloadPathByDialog(String strWebviewId, long seq, String strResultPath, int nResultFlag) {
        nativeOnSelectDownloadPathByDialog(strWebviewId, seq, strResultPath, nResultFlag);
    }

    public void ensureJni() {
        if (hasInitJni) {
            return;
        }
        // The flag is set before the native call and its boolean result is not checked, so every
        // later call returns at once, whatever the outcome.
        hasInitJni = true;
        nativeInitImpl();
    }

    /**
     * Carries a picker result back to native code, together with the web view id and native
     * function id that match the pending request.
     */
    public static class FilePickerCallback implements IFilePickerCallback {
        private final String mWebViewID;
        private long mNativeFunctionID;
        // weak reference, so the callback does not keep the delegate alive
        private WeakReference<Delegate> mDelegateRef;

        public FilePickerCallback(Delegate delegate, String webViewID,
                                  long functionID) {
            mDelegateRef = new WeakReference<>(delegate);
            mWebViewID = webViewID;
            mNativeFunctionID = functionID;
        }

        @Override
        public void onPick(int result, List<UnifyWebviewFileInfo> lst) {
            // If the delegate has already been collected, the result is dropped. Otherwise result
            // is passed as the index argument along with the stored function id.
            if (mDelegateRef.get() != null) {
                invokeFilePickerCallback(mDelegateRef.get(), mWebViewID, result, lst,
                        mNativeFunctionID);
            }
        }
    }
}
