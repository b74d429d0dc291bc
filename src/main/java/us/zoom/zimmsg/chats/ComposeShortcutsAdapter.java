/*
 * Adapter for the compose-shortcuts list; each row's text comes from ZmMenuTextUtils for the row's
 * data and the shared messenger instance.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ZmMenuTextUtils;

public final class ComposeShortcutsAdapter extends ListAdapter2<BaseListItem> {
    public ComposeShortcutsAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemText(Object data) {
        return ZmMenuTextUtils.getMenuText(MessengerModule.getMessengerInstance(), data);
    }
}
