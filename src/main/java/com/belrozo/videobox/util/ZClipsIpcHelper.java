/*
 * Sends commands and queries to the Clips business line through the messenger handler that
 * BLCoreMgr holds for it. Both calls look the handler up by the Clips ordinal each time, send over
 * AIDL with an unspecified thread mode, and return false when no handler is registered.
 * getInstance creates the single instance lazily.
 */
package com.belrozo.videobox.util;

import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineSender;
import us.zoom.component.blbase.blcore.messenger.messages.clips.IZmClipsAwareMessage;
import us.zoom.libtools.utils.SerializationUtils;

public class ZClipsIpcHelper {
    private static final String TAG = "ZClipsIPCHelper";

    private static ZClipsIpcHelper instance;

    private ZClipsIpcHelper() {
    }

    public boolean stopZClips(boolean cleanUp) {
        IZmBusinessLine businessLine = IZmBusinessLine.Clips;
        BusinessLineSender sender = BLCoreMgr.INSTANCE
                .getMessengerHandler(businessLine.ordinal());
        if (sender != null) {
            // The cleanUp flag travels as a serialized payload, and the sender's boolean result is
            // returned unchanged.
            return sender.doAction(
                    businessLine.ordinal(),
                    "stopZClipsWithCleanUp",
                    IZmClipsAwareMessage.ACTION_STOP_ZCLIPS_WITH_CLEAN_UP.ordinal(),
                    SerializationUtils.serialize(cleanUp),
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal()
            );
        } else {
            return false;
        }
    }

    public boolean isInFront() {
        IZmBusinessLine businessLine = IZmBusinessLine.Clips;
        BusinessLineSender sender = BLCoreMgr.INSTANCE
                .getMessengerHandler(businessLine.ordinal());
        if (sender != null) {
            // Sends a null payload. A false result means either that the sender answered false or
            // that no sender exists, and callers cannot tell which.
            return sender.queryBoolean(
                    businessLine.ordinal(),
                    "isInFront",
                    IZmClipsAwareMessage.QUERY_IS_IN_FRONT.ordinal(),
                    false,
                    null,
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal()
            );
        } else {
            return false;
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot each create their own instance.
     */
    public synchronized static ZClipsIpcHelper getInstance() {
        if (instance == null) {
            instance = new ZClipsIpcHelper();
        }
        return instance;
    }
}
