/*
 * Maps an instance type and a sink type to a ConfInstSession singleton, and drives initialize and
 * unInitialize across sink types 0 to 7. initSinks and uninitSinks go through getConfCallback,
 * while initSessions and uninitSessions ask the instance returned by ConfInstMgr.getConfInst for
 * each session and skip sink type 4. Null results from either source are passed over, so sink
 * types without a session do nothing.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.ZmConfGRCallback;
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmPBOCallback;
import com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmNewBOLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmPBOLTTEventSinkUI;


import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;

public class ConfInstSinkFactory implements ConfInstSinkController {

    private static final String TAG = "ZmConfInstStateMgr";
    private static ConfInstSinkFactory sInstance;

    private ConfInstSinkFactory() {
    }

    /**
     * Sink type 0 gives the main callback for instance types 1, 2, 4, 5 and 8. Any other instance
     * type is logged, reported, and then returns null. Sink type 7 gives the
     * LTT sink, only for types 1, 5 and 8. Every other combination returns null. Calls off the
     * main thread are reported but still served.
     */
    public ConfInstSession getConfCallback(int confinstType, int sinkType) {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.report("ZmConfInstSinkFactory getConfCallback");
        }
        ConfInstSession localConfInstSink = null;
        if (sinkType == 0) {
            if (confinstType == 1) {
                return ZmConfDefaultCallback.getInstance();
            }
            if (confinstType == 2) {
                return ZmConfBoMasterCallback.getInstance();
            }
            if (confinstType == 4) {
                return ZmConfGRCallback.getInstance();
            }
            if (confinstType == 5) {
                return ZmConfNewBoMasterCallback.getInstance();
            }
            if (confinstType == 8) {
                return ZmPBOCallback.getInstance();
            }
            LogHelper.logError("ZmConfInstStateMgr", "can not getConfSink confinstType=" + confinstType);
            ErrorReporter.report("getConfSink confinstType=" + confinstType);
            return null;
        }
        // Sink type 4 also yields nothing here; the session loops skip it separately, so it is
        // never initialized on either path.
        if (sinkType == 4) {
            LogHelper.logInfo("ZmConfInstStateMgr", "new share architecture not need this sink.");
            return null;
        }
        // Sink types 1, 2, 3, 5 and 6 end here with null, so within initSinks only types 0 and 7
        // reach initialize.
        if (sinkType != 7) {
            return null;
        }
        if (confinstType == 1) {
            return CmmConfLTTEventSinkUI.getInstance();
        }
        if (confinstType == 5) {
            return ZmNewBOLTTEventSinkUI.getInstance();
        }
        if (confinstType == 8) {
            return ZmPBOLTTEventSinkUI.getInstance();
        }
        // Still null here, as for sink 7 with instance type 2 or 4.
        return localConfInstSink;
    }

    @Override
    public void uninitSinks(int confinstType) {
        LogHelper.logFormat("ZmConfInstStateMgr", "unInitConfInstSink confinstType=%d", new Object[]{confinstType});
        for (int sinkType : getSinkTypes()) {
            ConfInstSession callback = getConfCallback(confinstType, sinkType);
            if (callback != null) {
                callback.unInitialize();
            }
        }
    }

    @Override
    public void initSessions(int confinstType) {
        for (int sessionType : getSinkTypes()) {
            ConfInstSession confInstSink = ConfInstMgr.getInstance().getConfInst(confinstType).getConfInstSession(sessionType);
            if (confInstSink != null && sessionType != 4) {
                confInstSink.initialize();
            }
        }
        LogHelper.logFormat("ZmConfInstStateMgr", "initConfInstSession success confinstType=%d", new Object[]{confinstType});
    }

    @Override
    public void uninitSessions(int confinstType) {
        for (int sessionType : getSinkTypes()) {
            ConfInstSession confInstSink = ConfInstMgr.getInstance().getConfInst(confinstType).getConfInstSession(sessionType);
            if (confInstSink != null && sessionType != 4) {
                confInstSink.unInitialize();
            }
        }
        LogHelper.logFormat("ZmConfInstStateMgr", "uninitConfInstSession success confinstType=%d", new Object[]{confinstType});
    }

    /**
     * Lazily creates the single factory; synchronized so concurrent first calls share one object.
     */
    public static synchronized ConfInstSinkFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ConfInstSinkFactory();
        }
        return sInstance;
    }

    @Override
    public void initSinks(int confinstType) {
        LogHelper.logFormat("ZmConfInstStateMgr", "initConfInstSink confinstType=%d", new Object[]{confinstType});
        for (int sinkType : getSinkTypes()) {
            ConfInstSession callback = getConfCallback(confinstType, sinkType);
            if (callback != null) {
                callback.initialize();
            }
        }
    }

    /**
     * A fresh array each call; its order sets the loop order, so the main sink 0 runs first and
     * the LTT sink 7 last.
     */
    private int[] getSinkTypes() {
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    }
}
