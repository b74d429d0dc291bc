package us.zoom.unite.base;

import android.graphics.Bitmap;

import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * Events sent by the unify web view framework to the app.
 */
public interface WebViewEventListener {

    /**
     * unify web view frameworks will call it when it has been created.
     *
     * @param inWebView created flag
     */
    void onInstCreated(boolean inWebView);

    /**
     * unify web view frameworks will call it when it has been destroyed.
     */
    void onInstDestroyed();

    /**
     * unify web view frameworks will call it when it starts navigating to a URL.
     *
     * @param strUrl url
     * @return OverrideLoadParam
     */
    ZmHybridProtos.OverrideLoadParam onNavigateStart(String strUrl);

    /**
     * Called when navigation to strUrl ends, with its status code and error code.
     */
    void onNavigateFinished(String strUrl, int nStatusCode, int errorCode);

    /**
     * unify web view frameworks will call it when it is going to navigate to an iframe
     *
     * @param strUrl url
     * @return OverrideLoadParam
     */
    ZmHybridProtos.OverrideLoadParam onIframeNavigateStart(String strUrl);

    /**
     * unify web view frameworks will call it when it receive the error from resource loading.
     *
     * @param errorCode error code
     * @param strUrl    url
     */
    void onResourceLoadError(int errorCode, String strUrl);

    /**
     * unify web view frameworks will call it when it is crashed.
     *
     * @param crashReason crash reason
     * @param strErrorMsg error message
     * @return true for the crash has been handled, otherwise false
     */
    boolean onBrowserCrashed(int crashReason, String strErrorMsg);

    /**
     * unify web view frameworks will call it when it successfully generates one frame.
     *
     * @param bmp the bitmap of captured frame
     */
    void onCaptureOneFrameImage(final Bitmap bmp);

    /**
     * unify web view frameworks will call it when it receives messages from web page (from postMessage)
     *
     * @param strPayload message
     * @param strSource  who posted the message to the app
     */
    void onRecvWebMessage(String strPayload, String strSource);

    /**
     * return running javascript code when web page onDocumentCreated
     *
     * @return String
     */
    String onGetDocumentCreatedRunScript();

    /**
     * unify web view frameworks will call it when it get blank status of web view.
     *
     * @param bmp bitmap
     * @return true is blank, else false
     */
    @Deprecated
    default boolean onBlankCheck(Bitmap bmp) {
        // By default no bitmap is reported as blank.
        return false;
    }

    /**
     * set zmdf folder map while start
     *
     * @param strPath   path
     * @param strFolder folder
     * @param strType   type
     */
    default void setZmdfFolderMap(String strPath, String strFolder, String strType) {
    }

    /**
     * theme changed, will send theme to js
     *
     * @param theme theme
     */
    void onThemeChanged(String theme);

    /**
     * app switched between front and back
     *
     * @param bFront true for front
     */
    void onSwitchFrontBack(boolean bFront);

    /**
     * set app type to js, while init webview param with it
     *
     * @return app type
     */
    default int onGetUnifyWebViewAppType() {
        // Returns 0 when the app does not override it.
        return 0;
    }

    /**
     * translate zmdf path
     *
     * @param strLocalPath local path
     * @return link for web view recognized
     */
    default ZmHybridProtos.UnifyWebViewTranslateZmdfPathResult onTranslateZmdfPath(String strLocalPath) {
        // By default returns an empty result rather than null, so callers need no null check.
        return ZmHybridProtos.UnifyWebViewTranslateZmdfPathResult.newBuilder().build();
    }

    /**
     * get modified file picker file path by original file picker file path
     *
     * @param path original file path
     * @return modified path
     */
    String onGetFilePickerFilePath(String path);

    /**
     * while unify web view error, will call it.
     *
     * @param errcode error code
     * @param param   UnifyWebViewErrorParam
     * @return true for handled in App, else feedback
     */
    default boolean onUnifyWebViewError(int errcode, ZmHybridProtos.UnifyWebViewErrorParam param) {
        // Returning false by default leaves the error unhandled by the app.
        return false;
    }

    /**
     * while unify web view event, will call it.
     *
     * @param eventId event id
     * @param param   UnifyWebViewEventParam
     * @return true for handled in App, else feedback
     */
    default boolean onUnifyWebViewEvent(int eventId, ZmHybridProtos.UnifyWebViewEventParam param) {
        // Returning false by default leaves the event unhandled by the app.
        return false;
    }

    /**
     * register file path id by webview id and file path
     *
     * @param dwWebviewId webview id
     * @param strFilePath file path
     * @return file path id
     */
    default String onRegisterFilePathId(int dwWebviewId, String strFilePath) {
        // Empty string by default, meaning no id is registered.
        return "";
    }

    /**
     * notify webview visibility
     *
     * @param bVisible is visible
     */
    default void onWebViewVisibilityChanged(boolean bVisible) {
    }

    /**
     * time zone changed
     *
     * @param strDisplayName display name
     * @param offset         offset from GMT
     */
    void onTimeZoneChanged(String strDisplayName, long offset);

    /**
     * time format changed
     *
     * @param bIs24Hour is 24 hour format
     */
    void onTimeFormatChanged(boolean bIs24Hour);

    /**
     * webview request open new window
     *
     * @param param open new url params
     * @return url to open, empty by default
     */
    default String onWindowOpenRequested(ZmHybridProtos.OpenUrlWithNewWindowParam param) {
        // Empty string by default, meaning no URL to open.
        return "";
    }

    /**
     * check blank with page url, bitmap and webview id
     *
     * @param strUrl url
     * @param bmp bitmap
     * @param strWebViewId webview id
     */
    default void onCheckPageShowBlank(String strUrl, Bitmap bmp, String strWebViewId) {
    }

    /**
     * check js whether unanswered
     *
     * @return param with js code and timeout
     */
    @Deprecated
    default ZmHybridProtos.UnifyWebViewCheckJsUnansweredParam buildJsUnansweredParam() {
        // Default probe: a trivial script that should answer within 10 seconds.
        return ZmHybridProtos.UnifyWebViewCheckJsUnansweredParam.newBuilder()
                .setJsCode("Date.now();")
                .setTimeoutSeconds(10)
                .build();
    }

    /**
     * page blank notify
     *
     * @param strUrl url
     * @param eventId event id
     * @param strReason reason
     */
    default void onPageShowBlankDetected(String strUrl, int eventId, String strReason) {
    }
}
