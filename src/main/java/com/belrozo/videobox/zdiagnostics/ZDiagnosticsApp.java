/*
 * Tells the native diagnostics layer which web view ids to attach to or detach from. Each call
 * logs the id and then forwards it only if ZmMainBoardMgr has a mainboard and it reports being
 * initialized.
 */
package com.belrozo.videobox.zdiagnostics;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;

public class ZDiagnosticsApp {
    private static final String TAG = "ZDiagnosticsApp";

    private native void registerImpl(String str);

    private native void unregisterImpl(String str);

    public void registerWebView(String str) {
        LogHelper.e(TAG, ListUtils.concat(",register webviewId==", str));
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // If the mainboard is absent or not initialized, the id is dropped after logging and no
        // retry is made.
        if (mainboard != null && mainboard.isInitialized()) {
            ZDiagnosticsNative.registerImpl(str);
        }
    }

    public void unregisterWebView(String str) {
        LogHelper.e(TAG, ListUtils.concat(",unregister webviewId==", str));
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            ZDiagnosticsNative.unregisterImpl(str);
        }
    }
}
