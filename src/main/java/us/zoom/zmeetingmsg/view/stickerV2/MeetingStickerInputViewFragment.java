/*
 * Fits the shared sticker input fragment to in-meeting chat by overriding only the three context
 * getters with the meeting chat option, messenger and navigation context singletons; everything
 * else is inherited.
 */
package us.zoom.zmeetingmsg.view.stickerV2;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

public final class MeetingStickerInputViewFragment extends StickerInputViewFragment {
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
