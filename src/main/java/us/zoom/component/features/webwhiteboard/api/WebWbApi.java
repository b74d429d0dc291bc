/*
 * Declares what the whiteboard component asks of the hosting meeting app: meeting, share and host
 * state queries, user, page and URL details, cache and record paths, UI actions such as starting,
 * showing or hiding the whiteboard, and notifications the component raises as the whiteboard
 * loads, becomes ready and changes state. An implementation is handed to WebWbManager.registerApi
 * and read back with getApi, which returns null until then. Page methods address pages by an int
 * index.
 */
package us.zoom.component.features.webwhiteboard.api;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public interface WebWbApi {
    void clearWbCache();

    boolean canCreateWebViewWhiteboard();

    boolean canOpenDialog(Fragment target);

    PopupWindow createSwitchTipPopup(FragmentActivity activity);

    int getCurrentPageIndex();

    String getCurrentUserName();

    int getDisplayWidth(Context context);

    String getLanguage();

    long getMeetingId();

    String getPageTitle(int index);

    String getPageUrl(int index);

    String getRecordPath();

    int getThemeColor(Context context);

    String getWbCachePath();

    String getWbPageName(int index);

    String getWbStateText(boolean flag);

    String getWbToken();

    String getWbUrl();

    String getZoomUrlPattern();

    void hideWbUi();

    boolean isAllCanGrabShare();

    boolean isAllowedShareWhiteboard();

    boolean isCloudWhiteboardEnabled();

    boolean isLockShare();

    boolean isPresentingWhiteboard();

    boolean isSharingCloudWhiteboard();

    boolean isSharingDocs();

    boolean isSharingPresenter();

    boolean isWbEnabledForUser();

    boolean isWbFullScreen();

    boolean isWbHost();

    boolean isWbLoading();

    boolean isWbMinimized();

    boolean isWbPaused();

    boolean isWbReadonly();

    boolean isWbRunning();

    boolean isWbSaving();

    boolean isWbSupported(String value);

    void logWbEvent(String message);

    void notifyWbLoaded();

    void notifyWbReady();

    void notifyWebWBStart();

    /**
     * Carries the same int, String and long triple as WebWbStateListener.onWbStateChanged, but is
     * called on the host's API.
     */
    void notifyWebWBStateChanged(int state, String info, long extra);

    void onShareStateChanged(int state);

    void onWbClosed();

    /**
     * Outgoing counterpart of WebWbStateListener.onWbDataReceived, with the same key and byte
     * array shape.
     */
    void sendWbData(String key, byte[] data);

    void setCloudWbSwitch(boolean enabled);

    void setCurrentPage(int index);

    void setPageIndex(int index);

    void setSharingUser(int type, long userId);

    void setWbLocked(boolean locked);

    void setWbName(int index, String name);

    void setWbPageOption(int index, String option, boolean enabled);

    void setWbPageText(int index, String text);

    void setWbPresenterFlag(boolean flag);

    void setWbVisible(boolean visible);

    void showWbUi();

    void startWebWhiteboard(FragmentActivity activity);

    void stopCloudWhiteboardAndUI(boolean flag);

    void updatePageName(int index, String name);

    void updateWbPageIds(int index, String name, int[] ids);

    void wbMemlog(String message);

    /** The URL rule the page's JS bridge accepts messages under (empty: no check). */
    String getJsInterfaceOptions();

    /** Reloads the whiteboard after a failed load. */
    void retryLoad();

    /** Whether starting a whiteboard first asks which whiteboard type to open. */
    boolean isWbTypeSelectEnabled();

    /** Selects the old (classic) whiteboard for the next start. */
    void setUseOldWb(boolean useOld);

    String getWebDomain();

    String getClusterName(boolean isInMeeting);
}
