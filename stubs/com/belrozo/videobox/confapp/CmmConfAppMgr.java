/*
 * Stand-in for the native conference engine's manager of the apps a meeting runs (JNI; the engine
 * and the apps' servers can't be had). It keeps whether the apps tip was shown; an app-list request
 * is never accepted, since there is no server to send it to.
 */
package com.belrozo.videobox.confapp;

public class CmmConfAppMgr {

    private static CmmConfAppMgr instance;

    private boolean tipShowed;

    private CmmConfAppMgr() {
    }

    public static synchronized CmmConfAppMgr getInstance() {
        if (instance == null) {
            instance = new CmmConfAppMgr();
        }
        return instance;
    }

    /** Drops the manager at the end of the conference app; the next meeting starts afresh. */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /** Asks the apps' server for the meeting's app list; false: the request was not sent. */
    public boolean requestConfAppList() {
        return false;
    }

    /**
     * The meeting's apps that have real-time access to its content (audio, video, chat). No app
     * runs here: none.
     */
    public java.util.List<ConfAppInfo> getAppsWithRealTimeAccess() {
        return new java.util.ArrayList<>();
    }

    /** The node ids of the meeting's users who run the app; no app runs here: none. */
    public java.util.List<Long> getAppUserIds(String appId) {
        return new java.util.ArrayList<>();
    }

    /**
     * Asks the app's server for the page that tells more about the app; the answer comes with
     * ON_REQUEST_CONF_APP_LEARN_MORE_LINK. False: there is no server to send it to.
     */
    public boolean requestLearnMoreLink(String appId) {
        return false;
    }

    /** The apps tip may be shown: it was not shown yet in this meeting. */
    public boolean canShow() {
        return !tipShowed;
    }

    public void setTipShowed(boolean showed) {
        tipShowed = showed;
    }

    /**
     * The indicator an app shows in the meeting's status strip, by its tab id; null, no app runs
     * here to show one.
     */
    public ConfAppProtos.CmmIndicatorInfo getIndicatorInfo(String tabId) {
        return null;
    }

    private final java.util.Map<String, Boolean> disclaimerAnswers = new java.util.HashMap<>();

    /** Records the user's answer (agreed or left) to the disclaimer of an app streaming the meeting in real time. */
    public void confirmDisclaimer(String disclaimerId, boolean agree) {
        disclaimerAnswers.put(disclaimerId, agree);
    }
}
