/*
 * Static front to a single MeetingUIChecker supplied through setChecker. Each query copies the
 * current checker into a local and delegates to it when present. Otherwise it reports a null
 * pointer through ErrorReporter and answers false, so a call made before setChecker yields false
 * instead of throwing.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.model.intefaces.MeetingUIChecker;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

public class MeetingUiProxyMgr {
    private static final String TAG = "ZmMeetingUIProxyMgr";
    private static MeetingUIChecker checker;

    public static void setChecker(MeetingUIChecker checker) {
        MeetingUiProxyMgr.checker = checker;
    }

    public static boolean isMainMeetingUiShown() {
        LogHelper.debug(TAG, "isInMainMeetingUI mChecker=" + checker, new Object[0]);
        // Reading the static field once means the null check and the call use the same checker,
        // even if setChecker runs in between.
        MeetingUIChecker current = checker;
        if (current != null) {
            return current.isInMainMeetingUI();
        }
        ErrorReporter.reportNullPointer("isInMainMeetingUI");
        return false;
    }

    /**
     * The three lists go to the checker unchanged. Without a checker the update is dropped and
     * false is returned.
     */
    public static boolean updateMasterConfUserList(List<String> list, List<String> list2, List<String> list3) {
        LogHelper.debug(TAG, "createAnnotationSessionInfo mChecker=" + checker, new Object[0]);
        MeetingUIChecker current = checker;
        if (current != null) {
            return current.onMasterConfUserListUpdated(list, list2, list3);
        }
        ErrorReporter.reportNullPointer("onMasterConfUserListUpdated");
        return false;
    }

    public static boolean isSdkMode() {
        LogHelper.debug(TAG, "isSDKMode: ", new Object[0]);
        MeetingUIChecker current = checker;
        if (current != null) {
            return current.isSDKMode();
        }
        ErrorReporter.reportNullPointer("isSDKMode");
        return false;
    }
}
