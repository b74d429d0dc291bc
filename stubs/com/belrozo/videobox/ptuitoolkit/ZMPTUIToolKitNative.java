/*
 * Stand-in for the native client engine's PT UI toolkit (JNI; the engine can't be had). It keeps
 * the whiteboard canvas the home screen's whiteboard page reports (whether a board is open, its doc
 * id and name), which the engine would show to a paired room.
 */
package com.belrozo.videobox.ptuitoolkit;

import androidx.annotation.Nullable;

public class ZMPTUIToolKitNative {

    private static final ZMPTUIToolKitNative INSTANCE = new ZMPTUIToolKitNative();

    private boolean canvasOpen;
    @Nullable
    private String docId;
    @Nullable
    private String docName;

    public static ZMPTUIToolKitNative getInstance() {
        return INSTANCE;
    }

    public void updateWhiteboardCanvas(boolean isOpen, @Nullable String docId, @Nullable String docName) {
        this.canvasOpen = isOpen;
        this.docId = docId;
        this.docName = docName;
    }
}
