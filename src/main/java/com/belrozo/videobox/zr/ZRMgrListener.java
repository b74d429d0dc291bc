package com.belrozo.videobox.zr;

/** Told when the detection of a nearby room changes state (ZrManager.getDetectState()). */
public interface ZRMgrListener {
    void onDetectZoomRoomStateChange();
}
