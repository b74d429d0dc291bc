package us.zoom.meeting.remotecontrol

/**
 * A remote control session of the shown share, as the floater's callback hears it change
 * (RemoteControlFloaterCallback.onSessionChanged). No file reads a member of it.
 */
class RemoteControlState
