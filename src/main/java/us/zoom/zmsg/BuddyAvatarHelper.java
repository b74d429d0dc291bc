package us.zoom.zmsg;

import androidx.annotation.Nullable;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Helpers of the chat screens' lists and menus.
 */
public final class BuddyAvatarHelper {

    private BuddyAvatarHelper() {
    }

    /**
     * The text a menu row shows for item in messengerInst's screens: the item's label (menu
     * labels are built in the messaging context's language already); null for an item of no list.
     */
    @Nullable
    public static String getMenuItemText(@Nullable MessengerInstance messengerInst, @Nullable Object item) {
        return item instanceof BaseListItem ? ((BaseListItem) item).getLabel() : null;
    }
    /** The summary a meeting's chat card shows; empty without one. */
    public static CharSequence getSummaryText(@Nullable android.content.Context context,
            @Nullable us.zoom.zmsg.model.MeetingCardSummaryInfo summaryInfo) {
        return summaryInfo == null || summaryInfo.summary == null ? "" : summaryInfo.summary;
    }

    /**
     * The one line of a scheduled meeting: its topic and day with its start and end time, or that
     * it recurs when it has no start time; empty without a meeting. The message's time is not
     * part of the line.
     */
    public static CharSequence getSummaryText(@Nullable android.content.Context context,
            @Nullable com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo info, long messageTime) {
        if (context == null || info == null) {
            return "";
        }
        String topic = info.getTopic() == null ? "" : info.getTopic();
        if (info.getStartTime() == 0L) {
            return context.getString(us.zoom.videomeetings.R.string.zm_lbl_schedule_meeting_des_in_recurring_pin_311995, topic);
        }
        return context.getString(us.zoom.videomeetings.R.string.zm_lbl_schedule_meeting_des_in_pin_311995, topic,
                android.text.format.DateUtils.formatDateTime(context, info.getStartTime(), android.text.format.DateUtils.FORMAT_SHOW_DATE),
                android.text.format.DateUtils.formatDateTime(context, info.getStartTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME),
                android.text.format.DateUtils.formatDateTime(context, info.getEndTime(), android.text.format.DateUtils.FORMAT_SHOW_TIME));
    }

    /** The name a contact row shows: the meta info's screen name, else email, else JID; empty for none. */
    public static String getDisplayName(@Nullable us.zoom.business.buddy.model.IZmBuddyMetaInfo buddy) {
        return buddy instanceof us.zoom.zmsg.model.ZmBuddyMetaInfo
                ? us.zoom.business.buddy.BuddyDisplayNames.getDisplayName(null, (us.zoom.zmsg.model.ZmBuddyMetaInfo) buddy)
                : buddy == null || buddy.getScreenName() == null ? "" : buddy.getScreenName();
    }

    /** Whether the contact's status message (signature line) is set, so that it can be shown. */
    public static boolean isSignatureVisible(@Nullable MessengerInstance messengerInst, @Nullable String jid) {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy = zoomMessenger == null || jid == null ? null : zoomMessenger.getBuddyWithJID(jid);
        return buddy != null && buddy.getSignature() != null && !buddy.getSignature().isEmpty();
    }

    /** The avatar of a contact: its picture when cached, else its name's initials (round, no background). */
    public static com.belrozo.videobox.view.AvatarView.ParamsBuilder getAvatarInfo(
            @androidx.annotation.NonNull us.zoom.zmsg.model.ZmBuddyMetaInfo buddy) {
        return new com.belrozo.videobox.view.AvatarView.ParamsBuilder(0, true)
                .setName(buddy.getScreenName(), buddy.getJid())
                .setPath(buddy.getAvatarPath());
    }

    /**
     * The avatar of a contact for an AvatarController: its name, and its cached picture unless the
     * interceptor (when given) fills the params its own way.
     */
    public static us.zoom.zmsg.view.AvatarController.AvatarParams buildAvatarParams(
            @androidx.annotation.NonNull us.zoom.zmsg.model.ZmBuddyMetaInfo buddy,
            @Nullable us.zoom.zmsg.view.AvatarInterceptor interceptor) {
        us.zoom.zmsg.view.AvatarController.AvatarParams params =
                new us.zoom.zmsg.view.AvatarController.AvatarParams(buddy.getAccountStatus()).setNames(buddy.getScreenName(), buddy.getJid());
        if (interceptor == null || !interceptor.intercept(params, buddy)) {
            params.setLocalPath(buddy.getAvatarPath());
        }
        return params.setTimestamp(us.zoom.libtools.utils.FileUtils.getLastModified(buddy.getAvatarPath()));
    }

    /**
     * The result code of an engine error given as text (AddBuudyToGroupResult.error_code): its
     * number, or 1 (failed) when it is none.
     */
    public static int mapErrorCode(@Nullable String errorCode) {
        if (errorCode == null || errorCode.isEmpty()) {
            return 1;
        }
        try {
            return Integer.parseInt(errorCode.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Tells the user that adding (or removing) apps in a channel or chat failed, in a message
     * dialog shown from dialog's fragment manager; nothing without one.
     */
    public static void showEditBotsError(@Nullable us.zoom.uicommon.fragment.ZMDialogFragment dialog,
            @Nullable com.belrozo.videobox.ptapp.IMProtos.ChatAppsEditBotsRsp rsp, boolean isAdd, boolean isChannel,
            @Nullable MessengerInstance messengerInst) {
        if (dialog == null || rsp == null || dialog.getContext() == null) {
            return;
        }
        androidx.fragment.app.FragmentManager fm = dialog.getParentFragmentManager();
        int messageRes = isAdd
                ? (isChannel ? us.zoom.videomeetings.R.string.zm_mm_msg_add_apps_to_channel_failed_chat4
                        : us.zoom.videomeetings.R.string.zm_mm_msg_add_apps_to_chat_failed_chat4)
                : (isChannel ? us.zoom.videomeetings.R.string.zm_mm_msg_remove_apps_from_channel_failed_chat4
                        : us.zoom.videomeetings.R.string.zm_mm_msg_remove_apps_from_chat_failed_chat4);
        com.belrozo.videobox.fragment.SimpleMessageDialog.newInstance(dialog.getContext().getString(messageRes))
                .show(fm, com.belrozo.videobox.fragment.SimpleMessageDialog.class.getName());
    }

    /**
     * The background of a chat's classification label: the classification's colour (0 gray, 1 blue,
     * 2 green, 3 yellow, 4 orange, 5 red; another value gray), or one dark tint on a dark or
     * highlighted row.
     */
    public static int getClassificationColorRes(int color, boolean dark) {
        if (dark) {
            return us.zoom.videomeetings.R.color.zm_chat_classification_dark;
        }
        switch (color) {
            case 1:
                return us.zoom.videomeetings.R.color.zm_chat_classification_blue;
            case 2:
                return us.zoom.videomeetings.R.color.zm_chat_classification_green;
            case 3:
                return us.zoom.videomeetings.R.color.zm_chat_classification_yellow;
            case 4:
                return us.zoom.videomeetings.R.color.zm_chat_classification_orange;
            case 5:
                return us.zoom.videomeetings.R.color.zm_chat_classification_red;
            default:
                return us.zoom.videomeetings.R.color.zm_chat_classification_gray;
        }
    }

    /** The account lets its users send GIFs in team chats (the messenger's GIF option is 1). */
    public static boolean isGiphyEnabled() {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger =
                us.zoom.zimmsg.module.MessengerModule.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getGiphyOption() == 1;
    }

    /**
     * Appends the text of a template message's body elements to buffer, one line each: a rich text
     * or banner element's text, a section's elements in turn, else an element's fallback text;
     * elements with none add nothing.
     */
    public static void appendTemplateText(@Nullable MessengerInstance messengerInst,
            @Nullable java.util.List<us.zoom.zmsg.tempbean.TemplateElement> elements, StringBuffer buffer) {
        if (elements == null) {
            return;
        }
        for (us.zoom.zmsg.tempbean.TemplateElement element : elements) {
            if (element instanceof us.zoom.zmsg.tempbean.SectionBlock) {
                appendTemplateText(messengerInst, ((us.zoom.zmsg.tempbean.SectionBlock) element).getElements(), buffer);
                continue;
            }
            String text = null;
            if (element instanceof us.zoom.zmsg.tempbean.RichTextBlock) {
                text = ((us.zoom.zmsg.tempbean.RichTextBlock) element).getText();
            } else if (element instanceof us.zoom.zmsg.tempbean.Banner) {
                text = ((us.zoom.zmsg.tempbean.Banner) element).getText();
            }
            if (text == null || text.isEmpty()) {
                text = element == null ? null : element.getFallBack();
            }
            if (text != null && !text.isEmpty()) {
                buffer.append(text).append("\n");
            }
        }
    }

    /**
     * The description line of a list row: the text view under the row's title, inflated from the
     * row's description stub (stubDescription) on first use; null when the row has neither.
     */
    @Nullable
    public static us.zoom.zmsg.view.ZMSimpleEmojiTextView findDescriptionView(
            @androidx.annotation.NonNull android.view.View row,
            @androidx.annotation.NonNull us.zoom.zmsg.chat.ChatNavContext navContext) {
        return navContext.findSimpleEmojiTextView(row, us.zoom.videomeetings.R.id.stubDescription,
                us.zoom.videomeetings.R.id.txtDescription);
    }
}
