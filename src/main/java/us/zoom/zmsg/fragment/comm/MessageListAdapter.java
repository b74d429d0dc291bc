/*
 * Adapter listing MenuItem2 rows for the context menu dialog. Each row's text comes from
 * BuddyAvatarHelper.getMenuItemText with the owning handler's messenger instance, so the handler
 * must be non-null.
 */
package us.zoom.zmsg.fragment.comm;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public final class MessageListAdapter extends ListAdapter2<MenuItem2> {
    final MMCommMsgListContextMenuHandler handler;

    public MessageListAdapter(ZMActivity activity, MMCommMsgListContextMenuHandler handler) {
        super(activity);
        this.handler = handler;
    }

    @Override
    public String getItemText(Object obj) {
        return BuddyAvatarHelper.getMenuItemText(this.handler.getMessengerInst(), obj);
    }
}
