/*
 * Opens the chat session for the channel named in a template message when it receives
 * MessageItemTemplateJumpChannel; handleItemAction returns false for every action.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.itf.opt.OptionActionHandler;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.ItemActionPayload;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class TemplateJumpChannelHandler extends ChatMessageModule implements OptionActionHandler {

    public TemplateJumpChannelHandler(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, ItemActionPayload data) {
        if (action == MessageItemAction.MessageItemTemplateJumpChannel) {
            jumpToChannel(action, data);
        }
        return false;
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Collections.singletonList(MessageItemAction.MessageItemTemplateJumpChannel);
    }

    /**
     * Needs a host activity and a non-null, non-empty channel id from the payload, or it returns
     * without opening anything. The session is opened through ChatSessionHelper with the messenger
     * and navigation context.
     */
    public void jumpToChannel(MessageItemAction action, ItemActionPayload data) {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String channelId = data.getChannelId();
        if (StringUtils.isEmptyOrNull(channelId)) {
            return;
        }
        ChatSessionHelper.openChatSession(getHostActivity(), channelId, getMessengerInst(), getNavContext());
    }
}
