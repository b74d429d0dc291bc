/*
 * Adds one query, whether a render id is suspended, on top of every MeetingRenderer method.
 */
package us.zoom.component.sdk.meetingsdk.api.render;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ExtendedRenderer extends MeetingRenderer {
    boolean isRenderSuspended(ConfInstInfo confInst, long renderId);
}
