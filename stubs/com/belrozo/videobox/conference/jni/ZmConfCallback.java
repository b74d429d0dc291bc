/*
 * Stand-in for the native conference engine's callback base (JNI; the engine can't be had): the
 * engine reports each conference instance's events to the callback of that instance type (main
 * meeting, breakout rooms, green room, personal breakout room), which hands the conference
 * lifecycle to the handler BizManager gives it, and the meeting sink's events (IZmConfCallback's
 * members) to those the instance's callback handles. The stand-in's engine reports no lifecycle events.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

import us.zoom.biz_wrraper.ConfLifecycleHandler;

public abstract class ZmConfCallback extends ConfInstSession implements IZmConfCallback {

    private ConfLifecycleHandler mConfLifecycleHandler;

    protected ZmConfCallback(int confinstType) {
        super(confinstType);
    }

    /** The handler this instance's conference lifecycle events go to; the last one set wins. */
    public void setmConfLifecycleHandler(ConfLifecycleHandler handler) {
        this.mConfLifecycleHandler = handler;
    }
}
