package us.zoom.component.sdk.meetingsdk.api.render;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * The renderer of shared content, addressed like the video renderer: by conference instance and render ID.
 */
public interface ShareRenderNative extends MeetingRenderer {
    /** Shows the share source on the renderer. */
    boolean startShareRender(ConfInstInfo confInst, long renderId, long shareSourceId, boolean showAnnotation);

    boolean stopShareRender(ConfInstInfo confInst, long renderId);

    /** Where the shared content is drawn inside the renderer, scaled to the given size. */
    boolean changeDestArea(ConfInstInfo confInst, long renderId, int left, int top, int scaleWidth, int scaleHeight);

    /** Where the shared content is drawn inside the renderer (a CmmVideoRect), or null. */
    Object getRenderRect(ConfInstInfo confInst, long renderId);

    /** The renderer has drawn the first frame of the share it shows. */
    boolean isFirstFrameReceived(ConfInstInfo confInst, long renderId);
}
