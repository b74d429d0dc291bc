/*
 * Builds a menu that offers joining a meeting, deep links, copying a link and pinning, appended in
 * that order. It is also the base of several menus that add nothing of their own. Without a
 * messenger it adds nothing. It never reads the session id, and the item's read-only flag removes
 * only pin.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.internal.MeetingState;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public class MeetingLinkMenu extends MessageMenuBase<MeetingLinkMenu.MeetingLinkMenuArgs> {

    public MeetingLinkMenu(MeetingLinkMenuArgs meetingLinkMenuArgs) {
        super(meetingLinkMenuArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Every item here waits on the messenger, so a null one leaves the list untouched.
        if (zoomMessenger == null)
            return;

        //加入会议
        if (!MeetingState.isConfActive()) {
            // Join (78) appears only while MeetingState reports no active conference, so it is
            // gone during a meeting.
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_btn_mm_join_meeting_160566), 78));
        }

        // Deep links need deep linking enabled on the messenger and a message that is neither
        // sending nor failed.
        if (!args.hasSending() && !args.hasSendFail() && zoomMessenger.isEnableDeepLink()) {
            addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
        }

        // 复制会议链接
        if (args.enableMsgCopy()) {
            // Copy link (12) needs only message copying enabled, and read-only items keep it.
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_copy_url_160566), 12));
        }

        if (!getMessageItem().isReadOnly()) {
            //置顶
            if (args.getPinMessageArgs().isPinEnabled() && !args.isArchivedGroupMessage()) {
                Function1<MessageItem, Boolean> pinFunction = args.getPinMessageArgs().getPinFunction();
                // A pin function reporting the item pinned gives unpin (42); a null function or
                // false gives pin (39).
                if (pinFunction != null && pinFunction.invoke(getMessageItem())) {
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
                } else {
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
                }
            }

        }
    }

    static public final class MeetingLinkMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public MeetingLinkMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }
        public final boolean getBooleanValue() {
            // A null or non-Boolean extra reads as false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
