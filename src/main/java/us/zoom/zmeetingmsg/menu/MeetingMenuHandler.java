package us.zoom.zmeetingmsg.menu;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.mm.ItemActionPayload;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Opens a meeting chat message's menu when its view asks for it (a long press, or its more
 * options button), anchored at that view.
 */
public class MeetingMenuHandler implements MessageActionProvider<ItemActionPayload> {

    @NonNull
    private final MMThreadsFragment host;

    public MeetingMenuHandler(@NonNull MMThreadsFragment host) {
        this.host = host;
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Arrays.asList(MessageItemAction.MessageItemShowContextMenu, MessageItemAction.MessageItemClickMoreOptions);
    }

    @Override
    public boolean handleItemAction(@NonNull Fragment fragment, @NonNull AbsMessageView.OnMessageActionListener executor,
            @NonNull MessageItemAction action, ItemActionPayload item) {
        if (item == null || item.getMessageItem() == null) {
            return false;
        }
        View anchor = executor instanceof View ? (View) executor : host.getView();
        if (anchor == null) {
            return false;
        }
        host.showMessageContextMenu(anchor, item.getMessageItem());
        return true;
    }
}
