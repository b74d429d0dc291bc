package us.zoom.common.meeting.render.units;

/**
 * A meeting render unit bound to one user's stream.
 */
public interface StreamRenderUnit extends MeetingRenderUnit {

    long getStreamId();

    @Override
    long getUserId();
}
