package us.zoom.unite.base;

import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * Web view behavior callback,
 * always get data or state from this callback, or do something
 */
public interface WebViewCallback {
    /**
     * Domain list plus an allow-all flag, used to decide whether a load may go ahead.
     */
    class DomainPolicy {

        public DomainPolicy(@NonNull List<String> domains, boolean isAllowAll) {
            this.domains = domains;
            this.isAllowAll = isAllowAll;
        }

        private final List<String> domains;

        /**
         * Returns the list that was passed in, not a copy, so changes made by either side are
         * shared.
         */
        public List<String> getDomains() {
            return domains;
        }

        private final boolean isAllowAll;

        /**
         * True in only two cases: allow-all is set and the list contains "*", or allow-all is
         * clear and the list is empty. For example, (["*"], true) gives true, (["a.com"], true)
         * gives false and ([], false) gives true.
         */
        public boolean isAllowed() {
            return isAllowAll && domains.contains("*") || !isAllowAll && domains.isEmpty();
        }

        /**
         * Builds a new 403 response each time, with no headers and no body stream. Android
         * requires a non-empty reason phrase whenever a status code is given.
         */
        public static WebResourceResponse forbiddenResponse() {
            return new WebResourceResponse(
                    "text/html",
                    "utf-8",
                    403,
                    "403 Forbidden",
                    null,
                    null
            );
        }
        
        public boolean isAllowAll() {
            return isAllowAll;
        }
    }

    void release();

    /**
     * get unify WeView https headers
     *
     * @return https headers
     */
    ZmHybridProtos.HttpsHeaders getHttpsHeaders();

    /**
     * get the page performance indicators
     *
     * @return performance metrics
     */
    ZmHybridProtos.PerformanceMetrics getPerformanceMetrics();

    /**
     * get the content of dialog with param
     *
     * @param param dialog param
     * @return String dialog content
     */
    default String getDialogContent(ZmHybridProtos.UnifyWebViewDialogParam param) {
        // Empty string by default, meaning no dialog content is provided.
        return "";
    }

    /**
     * get web view home url
     *
     * @return String home url
     */
    String getHomeUrl();

    /**
     * get current web url
     *
     * @return String current web url
     */
    String getUrl();

    /**
     * on browser request, will get new url
     *
     * @param param open url with new window param
     * @return String new url
     */
    default String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam param) {
        // Empty string by default, meaning no new window URL is provided.
        return "";
    }

    /**
     * web view will open a dialog
     *
     * @param strTitle       TITLE
     * @param strMessage     The Message which will be displayed in the dialog
     * @param strPositive    strPositive
     * @param strNegative    strNegative
     * @param bShow_icon     bShow_icon
     * @param bShow_halfpage bShow_halfpage
     */
    void openDialog(String strTitle, String strMessage, String strPositive,
                    String strNegative, boolean bShow_icon, boolean bShow_halfpage);

    /**
     * web view will open a dialog
     *
     * @param strTitle      TITLE
     * @param strMessage    strMessage
     * @param bNeedFinished bNeedFinished  if true must finish.
     */
    void showAlert(String strTitle, String strMessage, boolean bNeedFinished);

    /**
     * load local url
     *
     * @param param local path param
     */
    void loadLocalPath(ZmHybridProtos.LocalPathInfo param);

    /**
     * show error page
     *
     * @param param ShowErrorPageParam
     */
    void showErrorPage(ZmHybridProtos.ShowErrorPageParam param);

    /**
     * navigate with domain white list
     *
     * @param param NavigateParamWithDomains
     */
    void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains param);

    /**
     * navigate to specify url
     *
     * @param param NavigateParam
     */
    void navigate(ZmHybridProtos.NavigateParam param);

    /**
     * Loads the given URL directly.
     */
    void loadUrl(String url);

    /**
     * refresh current web view
     */
    void refresh();

    /**
     * clear cache
     */
    void clearCache();

    /**
     * update web view process percent
     *
     * @param progress web view process percent
     */
    void onProgress(int progress);

    /**
     * return the url when the web view page has been changed
     *
     * @param strUrl new url
     */
    default void onUrlUpdated(String strUrl) {
    }

    /**
     * set interactive mode, true means interactive
     *
     * @param bAlwaysInteractive interactive flag
     */
    void setInteractive(boolean bAlwaysInteractive);

    /**
     * set web view permissions
     *
     * @param permissions permissions will be set
     */
    void setPermissions(String[] permissions);

    /**
     * check current permissions
     *
     * @param permission will check permission array
     * @param callback   return permission by PermissionCallback
     * @return true for check success, others is check failed.
     */
    boolean checkPermissions(String[] permission, PermissionCallback callback);

    /**
     * request system permission
     *
     * @param permissions will be requested permission
     * @param callback    result by PermissionCallback
     * @return true for handle the request, others will use default functions.
     */
    boolean requestPermissions(String[] permissions, PermissionCallback callback);

    /**
     * save local to ZmDF
     *
     * @param strPath     LocalPath
     * @param strFileName FileName
     * @param type        file type
     */
    void onFileSaved(String strPath, String strFileName, String type);

    /**
     * update local download progress
     *
     * @param dwWebviewID WebViewID
     * @param ulCurrent   current size
     * @param ulTotal     total size
     */
    void onDownloadProgress(int dwWebviewID, long ulCurrent, long ulTotal);

    /**
     * upload zmdf folder path map with webview id
     *
     * @param webViewId webview id
     * @param zmdfPath  zmdf path
     * @param folder    folder
     */
    void setZmdfFolderMap(String webViewId, String zmdfPath, String folder);
}
