package us.zoom.share.base.controller;

/**
 * Direct share (sharing to a room device) as the conference reports it.
 */
public interface DirectShareController {
    boolean isDirectShareClient();

    boolean isDirectShareClientInConfContext();

    void syncDirectShareClientStatus();
}
