package us.zoom.module.api.chat;

import androidx.annotation.Keep;

import us.zoom.bridge.template.IZmService;

/**
 * The meeting's side of the in-meeting chat, found through the service bridge: what kind of
 * meeting the chat belongs to.
 */
@Keep
public interface INewMeetingChatHelper extends IZmService {

    /** The meeting was started at once, not scheduled. */
    boolean isInstantMeeting();
}
