package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MessageItemData;

/**
 * The SMS conversation page as the parts around it reach it: its input bar's scheduling, the
 * recipient search, the message list's item actions.
 */
public interface SmsFragmentCallback {
    /** The list should show its latest message (the input grew or a panel opened). */
    void onScrollToBottomRequested();

    /** The scheduled message the input was editing was saved (requestId, the scheduled message's id). */
    void onScheduleMessageFinished(String requestId, String messageId);

    /** A scheduled message of the conversation is to be edited (its id; empty for none). */
    void onEditScheduledMessage(@NonNull String scheduleId);

    /** An action was picked on a message of the list (the row and the action's data). */
    void onMessageItemAction(@NonNull MessageGroup item, @Nullable MessageItemData itemData);

    /** The input's text is to go later: the time and images picked for it. */
    void onScheduleMessage(String text, SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo);

    /** A contact was picked in the recipient search (confirmed: added; else taken out). */
    void onRecipientSelected(PBXMessageContact contact, boolean confirmed);
}
