package us.zoom.unite.base;

/**
 * What native asks of the app for all web views: the per-view providers registered by web view id,
 * and app-wide values such as the language, theme, user agent and download path.
 */
public interface IUniteDelegate {
    void registerCallback(String strWebViewID, UniteViewProvider callback);

    void unregisterCallback(String strWebViewID);

    boolean openFilePicker(String webViewID, int index, boolean multiSelection, int size, IFilePickerCallback callback);

    boolean syncFetchInterruptPath(String strWebViewID, String strInterruptPath);

    void closeWebViewDialog(String strDialogId);

    String getLanguageCode();

    boolean selectDownloadPathByDialog(String strBusinessType, String strFileName, long seq);

    String getDefaultDownloadPath();

    String getOriginalUserAgent();

    String getThemeMode();

    String getWebViewVersionInUse();
}
