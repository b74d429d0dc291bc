package us.zoom.zmsg.message.handler.itf.base;

import android.content.Context;

import java.util.List;

import us.zoom.zmsg.model.ChatAppAction;

/**
 * Handles the links a message shows: a tap on a link or a team-chat link, and the actions a
 * long press on a link offers.
 */
public interface LinkHandler {

    /**
     * True when the link was handled here and needs no further opening.
     */
    boolean onClickLink(String url);

    void onClickTeamChatLink(String guid);

    boolean isMeetingChat();

    List<ChatAppAction> getLinkActions(Context context, String url);
}
