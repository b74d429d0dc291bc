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

    /** The apps tip may be shown: it was not shown yet in this meeting. */
    public boolean canShow() {
        return !tipShowed;
    }

    public void setTipShowed(boolean showed) {
        tipShowed = showed;
    }
}
