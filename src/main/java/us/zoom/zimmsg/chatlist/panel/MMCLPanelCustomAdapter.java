/*
 * Adapter for the chat-list panel custom-order list; each row's text comes from BuddyAvatarHelper,
 * resolved against the row's data and the shared messenger instance.
 */
package us.zoom.zimmsg.chatlist.panel;

import android.content.Context;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.uicommon.adapter.ListAdapter2;

public final class MMCLPanelCustomAdapter extends ListAdapter2<BaseListItem> {
    public MMCLPanelCustomAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemText(Object data) {
        String label = BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInstance(), data);
        // Throws a NullPointerException if no text was resolved, instead of handing null to the
        // list.
        label.getClass();
        return label;
    }
}
