/*
 * A render proxy that can also redo its layout for a share named by instance type, sharer id and
 * share id.
 */
package us.zoom.meeting.share.controller.viewproxy;

public interface ShareLayoutProxy extends ShareRenderProxy {
    void updateLayout(int confInstType, long sharerId, long shareId, boolean needCheckFreeze);
}
