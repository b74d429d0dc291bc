/*
 * Keeps an in-memory list of opened apps, newest first, with at most one entry per appId because
 * addOpenedApp reuses any existing entry instead of adding another. Closing an app keeps its entry
 * but marks it status 2. As a result, getActiveApps and getActiveSingleLaunchApps filter on status
 * 1, while getOpenedAppInfoBytes serializes every entry, open or closed. drainAppIds is the only
 * way entries leave the list.
 */
package us.zoom.zapp.repository;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Maintains item list of openedApps
 */
public final class OpenedAppRepository {
    private static final String LOG_TAG = "ZAppInfoRepository";

    /**
     * Entries are added at the head, so iteration runs from the most recently first-opened app to
     * the oldest.
     */
    private final LinkedList<OpenedAppInfo> openedApps = new LinkedList<>();

    /**
     * Receives each appId that drainAppIds removes, in list order.
     */
    public interface AppIdCallback {
        void onAppId(String appId);
    }

    public void addOpenedApp(String appId, String appName, String webviewId, int runningEnv, String appUrl, int launchMode, int approvalResult) {
        LogHelper.info(LOG_TAG, ListUtils.concat(launchMode, "addOpenedAppInfo.", appName, ",launchMode=", "\uff0capprovalState=") + approvalResult);
        // Reopening an existing appId only resets the status to 1 and updates launch mode and
        // approval state. The stored name, URL, web view id and runningEnv are kept, and the entry
        // keeps its position in the list.
        OpenedAppInfo appInfo = this.findOpenedApp(appId);
        if (appInfo != null) {
            appInfo.setAppStatus(1);
            appInfo.setLaunchMode(launchMode);
            appInfo.setApprovalState(approvalResult);
        } else {
            appInfo = new OpenedAppInfo(appId, appName, 1, appUrl, webviewId, runningEnv, launchMode, approvalResult);
            this.openedApps.addFirst(appInfo);
        }

    }

    /**
     * Serializes all entries, closed ones included, in list order into one AppInfoOnUIList; an
     * empty repository yields the bytes of an empty list.
     */
    public byte[] getOpenedAppInfoBytes() {
        ZappProtos.AppInfoOnUIList.Builder builder = ZappProtos.AppInfoOnUIList.newBuilder();
        Iterator<OpenedAppInfo> iterator = this.openedApps.iterator();

        while(iterator.hasNext()) {
            OpenedAppInfo info = iterator.next();
            builder.addAppInfoList(info.toProto());
        }

        LogHelper.info(LOG_TAG, "getOpenedAppInfo" + builder.toString());
        return builder.build().toByteArray();
    }

    public List<OpenedAppInfo> getActiveApps() {
        List<OpenedAppInfo> openedList = new ArrayList<>();
        Iterator<OpenedAppInfo> iterator = this.openedApps.iterator();

        while(iterator.hasNext()) {
            OpenedAppInfo info = iterator.next();
            if (info.getAppStatus() == 1) {
                openedList.add(info);
            }
        }

        return openedList;
    }

    /**
     * Example: an app opened with launchMode 1 is returned until closeOpenedApp sets its status to
     * 2 and its launchMode to -1.
     */
    public List<OpenedAppInfo> getActiveSingleLaunchApps() {
        List<OpenedAppInfo> openedList = new ArrayList<>();
        Iterator<OpenedAppInfo> iterator = this.openedApps.iterator();

        while(iterator.hasNext()) {
            OpenedAppInfo info = iterator.next();
            if (info.isSingleLaunch() && info.getAppStatus() == 1) {
                openedList.add(info);
            }
        }

        return openedList;
    }

    /**
     * Matches on appId alone and ignores runningEnv, unlike equals. TextUtils.equals lets a null
     * id match an entry whose id is null. Returns null when nothing matches.
     */
    public OpenedAppInfo findOpenedApp(String appID) {
        Iterator<OpenedAppInfo> iterator = this.openedApps.iterator();

        OpenedAppInfo info;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            info = iterator.next();
        } while(!TextUtils.equals(info.getAppId(), appID));

        return info;
    }

    /**
     * Returns whether an entry was found; the entry itself stays in the list.
     */
    public boolean closeOpenedApp(String appID) {
        OpenedAppInfo info = this.findOpenedApp(appID);
        if (info != null) {
            info.setAppStatus(2);
            info.setLaunchMode(-1);
            return true;
        } else {
            return false;
        }
    }

    // removes every app from the list and reports its id
    public void drainAppIds(AppIdCallback callback) {
        // The size is captured first so the loop removes exactly that many head entries. For
        // example, with 3 entries it calls remove three times and reports the ids from the head
        // onward, leaving the list empty.
        int size = this.openedApps.size();

        for(int i = 1; i < size + 1; ++i) {
            OpenedAppInfo app = this.openedApps.remove();
            if (app != null) {
                callback.onAppId(app.getAppId());
            }
        }

    }
}
