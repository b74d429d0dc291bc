package us.zoom.zmsg.fragment.textmenu;

import unnamed.EnumEntryHelper;
import unnamed.EnumEntryList;

public enum TextMenuAction {
    MoreMenus,
    Format,
    Mention,
    Emoji,
    CancelFormat,
    ShowVoice,
    SendMessage,
    CancelEdit,
    ConfirmEdit,
    OnLongClickSend,
    CancelScheduleMessage,
    ConfirmScheduleMessage;

    /**
     * Built once from values(), so entry order follows declaration order.
     */
    private static final EnumEntryList entries = EnumEntryHelper.createEntries(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
