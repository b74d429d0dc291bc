/*
 * Fits the shared private-sticker fragment to in-meeting chat: it overrides only the three context
 * getters, returning the meeting chat option, messenger and navigation context, and inherits the
 * rest.
 */
package us.zoom.zmeetingmsg.view.stickerV2;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.stickerV2.PrivateStickerFragment;

/**
 * Not final, unlike the sibling meeting fragments, so it can be subclassed.
 */
public class MeetingPrivateStickerFragment extends PrivateStickerFragment {
    public static final int $stable = 0;

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }
}
