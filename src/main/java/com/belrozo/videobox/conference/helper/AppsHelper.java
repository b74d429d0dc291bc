package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The apps the meeting runs. */
public final class AppsHelper {

    private AppsHelper() {
    }

    /**
     * Asks for the list of the meeting's apps; the answer comes with ON_REQUEST_CONF_APP_LIST.
     * Returns whether the request went out. force asks even when a list came already; the apps
     * manager asks again on every request, so both ask.
     */
    public static boolean loadAppList(boolean force) {
        CmmConfAppMgr confAppMgr = ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        return confAppMgr != null && confAppMgr.requestConfAppList();
    }
}
