package us.zoom.common.meeting.render;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;

/**
 * A renderer that can move one of its units to another conference instance type without making a new renderer.
 */
public interface MeetingRenderSession {

    /** Moves the unit's renderer to the conference instance type; true when the renderer did it. */
    boolean typeTransform(MeetingRenderUnit unit, int confInstType);
}
