package us.zoom.component.businessline.meeting.api;

/**
 * The meeting's status queries that the business line hands out (MeetingManager.getFeatureApi);
 * MeetingStatusQuerier answers them.
 */
public interface MeetingFeatureApi {
}
