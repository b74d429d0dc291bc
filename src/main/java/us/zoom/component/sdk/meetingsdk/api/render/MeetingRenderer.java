/*
 * Rendering contract keyed mostly by a ConfInstInfo and a long renderId that selects one render
 * target; isRenderSupported and validateRenderArea take neither, and drawPreview takes a
 * conference but no render id. setRenderMode, resetRender, setRenderSize and releaseRender return
 * nothing, while the other setters return a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.render;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface MeetingRenderer {
    void setRenderMode(ConfInstInfo confInst, long renderId, int mode);

    boolean isRenderSupported(int feature);

    /** Stores a mask's pixels (width x height) under its type, before the mask is applied. */
    boolean validateRenderArea(int maskType, int[] data, int width, int height);

    boolean isRenderReady(ConfInstInfo confInst, long renderId);

    /**
     * Takes two source rectangles, each given as x, y, width and height (srcX to srcH, then srcX2
     * to srcH2), plus a strides array, and returns a long rather than a boolean.
     */
    long drawFrame(ConfInstInfo confInst, long renderId,
                   int width, int[] strides,
                   int srcX, int srcY, int srcW, int srcH,
                   int srcX2, int srcY2, int srcW2, int srcH2,
                   int rotation, boolean vFlip);

    long drawPreview(ConfInstInfo confInst, boolean isPreview,
                     boolean mirror, int showSelfView,
                     int previewCameraId, int x, int y,
                     int width, int height, int videoScale, int flipMode);

    boolean applyRenderOption(ConfInstInfo confInst, long renderId, int option, int value);

    boolean updateRenderRect(ConfInstInfo confInst, long renderId, int left, int top, int right, int bottom, int degree);

    /**
     * Carries two coordinate sets, l, t, r, b and then left, top, plus a pos value, unlike
     * updateRenderRect, which takes one rectangle and a degree.
     */
    boolean updateRenderRectFull(ConfInstInfo confInst, long renderId, int l, int t, int r, int b, int left, int top, int pos);

    boolean setRenderMirror(ConfInstInfo confInst, long renderId, boolean mirror);

    boolean setRenderRotation(ConfInstInfo confInst, long renderId, int degree);

    boolean setRenderScale(ConfInstInfo confInst, long renderId, int width, int height);

    void resetRender(ConfInstInfo confInst, long renderId);

    boolean isRenderVisible(ConfInstInfo confInst, long renderId, int mode);

    void setRenderSize(ConfInstInfo confInst, long renderId, int width, int height);

    void releaseRender(ConfInstInfo confInst, long renderId);

    boolean isRenderEnabled(ConfInstInfo confInst, long renderId);

    boolean hasRenderFrame(ConfInstInfo confInst, long renderId);

    boolean isRenderLocked(ConfInstInfo confInst, long renderId);

    boolean isRenderPaused(ConfInstInfo confInst, long renderId);
}
