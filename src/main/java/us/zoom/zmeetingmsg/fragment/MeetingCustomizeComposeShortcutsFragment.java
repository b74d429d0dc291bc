package us.zoom.zmeetingmsg.fragment;

import java.util.List;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The compose shortcuts screen of a meeting's chat: the meeting's messenger, options and
 * navigation, and the plain list adapter.
 */
public class MeetingCustomizeComposeShortcutsFragment extends MMCustomizeComposeShortcutsFragment {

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

    @Override
    public ListAdapter2<BaseListItem> createAdapter(List<? extends BaseListItem> items) {
        ListAdapter2<BaseListItem> adapter = new ListAdapter2<>(requireContext());
        for (BaseListItem item : items) {
            adapter.addItem(item);
        }
        return adapter;
    }
}
