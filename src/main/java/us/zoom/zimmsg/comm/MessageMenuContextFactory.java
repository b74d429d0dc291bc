package us.zoom.zimmsg.comm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.view.msgMenus.IMMessageMenu;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;

/** Makes the menu of a team chat message on a screen. */
public final class MessageMenuContextFactory {

    private MessageMenuContextFactory() {
    }

    /**
     * The menu of messageItem on the screen host; pinCallback tells whether a message is pinned (it
     * decides between pin and unpin; without it there is no pin entry).
     */
    @NonNull
    public static MessageMenu createMenuContext(@NonNull MessageItem messageItem, @NonNull FakeSessionHost host,
            @Nullable Function1<? super MessageItem, Boolean> pinCallback) {
        MessengerInstance messengerInst = host.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        boolean isGroup = zoomMessenger != null && zoomMessenger.getGroupById(messageItem.sessionId) != null;
        boolean isMine = ChatUtils.isSelfJid(messageItem.senderJid, messengerInst);
        @SuppressWarnings("unchecked")
        Function1<MessageItem, Boolean> pinned = (Function1<MessageItem, Boolean>) pinCallback;
        return new IMMessageMenu(messageItem.sessionId, host, messageItem)
                .setGroupChat(isGroup)
                .setRestricted(!messengerInst.getChatOption().getSessionOption(messageItem.sessionId, isGroup).isInputEnabled())
                .setPinEnabled(pinned != null && ChatSessionHelper.canPinMessage(messengerInst, messageItem))
                .setPinCallback(pinned)
                .setBookmarkEnabled(!messageItem.bookmarkDisabled)
                .setSendEnabled(!messageItem.isReadOnly())
                .setCanEdit(isMine && !messageItem.isEditDisabled && messageItem.canOperate());
    }
}
