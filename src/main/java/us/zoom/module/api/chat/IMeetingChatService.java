package us.zoom.module.api.chat;

import us.zoom.bridge.template.IZmService;

/**
 * The meeting chat module's service, looked up through the service bridge.
 */
public interface IMeetingChatService extends IZmService, ICommonChatService {

    /** The meeting's UI is up: the chat module registers its UI callbacks with the meeting messenger. */
    void registerUI();

    /** The channel id of the meeting's persistent chat (PMC) in team chat, or null when none. */
    String getZoomMeetPMCChannelID();
}
