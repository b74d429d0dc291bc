/*
 * Names the actions a text input menu can report through TextMenuActionListener.onAction.
 * getEntries returns them in declaration order.
 */
package us.zoom.zmsg.fragment.textmenu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
     * Built once from values(), so the order matches the declaration order above.
     */
    private static final EnumEntries<TextMenuAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextMenuAction> getEntries() {
        return entries;
    }
}
