package us.zoom.zmsg.message.handler.impl.base;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.itf.base.LinkHandler;
import us.zoom.zmsg.model.ChatAppAction;
import us.zoom.zmsg.msgapp.MsgAppHelper;

/**
 * The links of a chat screen's messages: a tap goes to the screen's internal-link handling (pages
 * of the client, meeting join links), a team-chat link to its message, and a long press on a
 * number offers call, message and copy.
 */
public class DefaultLinkHandler implements LinkHandler {

    /** How the screen's links are handled: whether the screen is Team Chat's. */
    public static final class LinkOptions {
        private final boolean fromTeamChat;

        public LinkOptions(boolean fromTeamChat) {
            this.fromTeamChat = fromTeamChat;
        }

        public boolean isFromTeamChat() {
            return fromTeamChat;
        }
    }

    @NonNull
    protected final MMThreadsFragment host;
    @NonNull
    protected final MessageContext.SessionInfo session;
    @NonNull
    protected final LinkOptions options;

    public DefaultLinkHandler(@NonNull MMThreadsFragment host, @NonNull MessageContext.SessionInfo session,
            @NonNull LinkOptions options) {
        this.host = host;
        this.session = session;
        this.options = options;
    }

    @Override
    public boolean onClickLink(String url) {
        return host.handleInternalLink(url);
    }

    @Override
    public void onClickTeamChatLink(String guid) {
        host.jumpToTeamChatByDeeplink(guid);
    }

    @Override
    public boolean isMeetingChat() {
        return !options.isFromTeamChat();
    }

    @Override
    public List<ChatAppAction> getLinkActions(Context context, String url) {
        ArrayList<ChatAppAction> actions = new ArrayList<>();
        actions.add(new ChatAppAction(context.getString(R.string.zm_btn_call), 1));
        if (!MsgAppHelper.isCallOnlyNumber(url)) {
            actions.add(new ChatAppAction(context.getString(R.string.zm_sip_send_message_117773), 3));
        }
        actions.add(new ChatAppAction(context.getString(R.string.zm_btn_copy), 2));
        return actions;
    }
}
