/*
 * Helpers for meeting cards in chat messages: filling an overlapping row of participant avatars
 * with a "+N" overflow label, building the accessibility description of attachment indicators,
 * formatting a meeting's date and time range, and showing the AI Companion settings menu.
 * showAICConfSettingsMenu builds a list dialog whose click callback goes through
 * onAICConfSettingClicked to raise an action on the message listener, and updateCardAccessibility
 * feeds the visible indicator texts into the recursive joinNames. The class holds no mutable
 * state; avatar size and overlap are converted from dp once when the class loads.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import unnamed.AttachmentIndicator;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.AICSettingItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public final class MeetingCardUtils {

    public static final MeetingCardUtils INSTANCE = new MeetingCardUtils();

    public static final int MODE_NONE = -1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_FIRST = 0;

    /**
     * Width and height of every avatar view added by fillAvatarStack.
     */
    private static final int AVATAR_SIZE = UiUtils.dpToPx(24f);

    /**
     * Amount each added avatar is pulled under its right neighbour through a negative right
     * margin.
     */
    private static final int AVATAR_OVERLAP = UiUtils.dpToPx(4f);

    private MeetingCardUtils() {
    }

    public final int getAvatarSize() {
        return AVATAR_SIZE;
    }

    public final int getAvatarOverlap() {
        return AVATAR_OVERLAP;
    }

    /**
     * Reuses the avatar views already in avatarLayout, adding or hiding children so that exactly
     * min(maxCount, avatarJids.size()) are visible, and shows the overflow label from amount
     * rather than from the list size. Every child of avatarLayout must be an AvatarView, since the
     * fill loop casts without checking.
     */
    public static final void fillAvatarStack(MessengerInstance zmMessengerInst, LinearLayout avatarLayout, TextView avatarMoreView,
                                             List<String> avatarJids, long amount, int maxCount) {
        int avatarCount = Math.min(maxCount, avatarJids.size());
        int childCount = avatarLayout.getChildCount();
        if (childCount < avatarCount) {
            // Only the newly added views get the overlap: with no children and 3 needed, the first
            // two get a right margin of minus AVATAR_OVERLAP and the third none; margins of
            // existing children are left as they are.
            int diff = avatarCount - childCount;
            for (int i = 0; i < diff; i++) {
                ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
                // avatars overlap each other except for the last one
                if (i < diff - 1) {
                    params.rightMargin = -AVATAR_OVERLAP;
                }
                avatarLayout.addView(new AvatarView(avatarLayout.getContext()), params);
            }
        } else if (avatarLayout.getChildCount() > avatarCount) {
            int totalChildCount = avatarLayout.getChildCount();
            // Hidden views stay in the layout, so a later call with more avatars can show them
            // again instead of creating new ones.
            for (int index = avatarCount; index < totalChildCount; index++) {
                View childAt = avatarLayout.getChildAt(index);
                // Surplus views are hidden, not removed.
                childAt.setVisibility(View.GONE);
            }
        }

        Context context = avatarLayout.getContext();
        for (int index = 0; index < avatarCount; index++) {
            View child = avatarLayout.getChildAt(index);
            AvatarView avatarView = (AvatarView) child;
            // Set back to visible because an earlier call may have hidden this child as surplus.
            avatarView.setVisibility(View.VISIBLE);
            String jid = avatarJids.get(index);
            // Defaults to the no-avatar image and an empty name, used when the buddy provider
            // knows no contact for this jid.
            AvatarView.ParamsBuilder avatarInfo = new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null);
            String fallbackName = "";
            ZmBuddyMetaInfo byJid = zmMessengerInst.getBuddyProvider().getBuddyByJid(jid);
            if (byJid != null) {
                avatarInfo = BuddyAvatarHelper.getAvatarInfo(byJid);
                fallbackName = StringUtils.safeString(byJid.getScreenName());
            }
            avatarView.show(avatarInfo);
            avatarView.setFocusable(true);
            // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so screen readers announce each avatar on
            // its own.
            avatarView.setImportantForAccessibility(1);
            String format = context.getString(R.string.zm_sub_cmc_meeting_card_ax_participant_list_589214);
            // The format receives the screen name, the 1-based position and the number of avatars
            // shown, not the total amount.
            String description = String.format(format, Arrays.copyOf(new Object[]{fallbackName, Integer.valueOf(index + 1), Integer.valueOf(avatarCount)}, 3));
            avatarView.setContentDescription(description);
        }

        // Overflow is measured against maxCount: with maxCount 3, amount 10 gives "+7", amount 102
        // gives "+99" and amount 103 gives "99+"; at an amount of 3 or less the label is hidden.
        if (amount <= maxCount) {
            avatarMoreView.setVisibility(View.GONE);
            return;
        }
        avatarMoreView.setVisibility(View.VISIBLE);
        if (amount > maxCount + 99) {
            avatarMoreView.setText("99+");
            avatarMoreView.setContentDescription(avatarLayout.getContext().getString(R.string.zm_sub_cmc_meeting_card_ax_participant_more_than_99_857876));
            return;
        }
        String moreText = "+" + (amount - maxCount);
        avatarMoreView.setText(moreText);
        avatarMoreView.setContentDescription(avatarLayout.getContext().getString(R.string.zm_sub_cmc_meeting_card_ax_more_participant_857876, Long.valueOf(amount - maxCount)));
    }

    /**
     * Throws if messageItem is null, and position must index into list; when no listener is given,
     * the tap is dropped after the lookup.
     */
    private static final void onAICConfSettingClicked(List<? extends ZMsgProtos.AICConfSetting> list, AbsMessageView.OnMessageActionListener actionListener, MessageItem messageItem, View view, int position) {
        Objects.requireNonNull(messageItem);
        ZMsgProtos.AICConfSetting setting = list.get(position);
        if (actionListener != null) {
            actionListener.onMessageAction(MessageItemAction.MessageItemClickOpenAICPannel, new AICSettingItem(Objects.requireNonNull(setting), messageItem));
        }
    }

    /**
     * Does nothing when the messenger has no schedule-meeting manager; the manager takes the
     * interaction type first, then the session and message ids.
     */
    public static final void reportAssetsCardInteraction(MessengerInstance zmMessengerInst, String sessionId, String messageId, int interactionType) {
        ScheduleChannelMeetingMgr scheduleChannelMeetingMgr = zmMessengerInst.getScheduleChannelMeetingMgr();
        if (scheduleChannelMeetingMgr != null) {
            scheduleChannelMeetingMgr.monitorMeetingAssetsCardInteraction(interactionType, sessionId, messageId);
        }
    }

    /**
     * Returns without showing anything when there is no message, no ZoomMessenger, no settings
     * result for type, or an empty settings list.
     */
    public static final void showAICConfSettingsMenu(final MessageItem messageItem, FragmentActivity fragmentActivity, final AbsMessageView.OnMessageActionListener actionListener, int type) {
        ZoomMessenger zoomMessenger;
        ZMsgProtos.AICConfSettingResult settingResult;
        if (messageItem == null || (zoomMessenger = messageItem.getMessengerInst().getZoomMessenger()) == null || (settingResult = zoomMessenger.getAIConfSettings(type)) == null || settingResult.getListCount() == 0) {
            return;
        }
        ListAdapter2<BaseListItem> adapter = new ListAdapter2<BaseListItem>(fragmentActivity) {
            public String getItemKey(Object object) {
                return null;
            }
        };
        // Items are added in list order, so the dialog position passed to the click callback
        // indexes straight back into listList.
        final List<ZMsgProtos.AICConfSetting> listList = settingResult.getListList();
        for (ZMsgProtos.AICConfSetting setting : listList) {
            adapter.addItem(new BaseListItem(0, setting.getTitle()));
        }
        BaseContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(fragmentActivity).setAdapter(adapter, (view, position) -> onAICConfSettingClicked(listList, actionListener, messageItem, view, position)).build();
        dialog.show(fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null);
    }

    /**
     * True only when the messenger has not disabled AI Companion and the main service exists and
     * reports AI Companion Plus enabled; a missing service counts as disabled.
     */
    public static final boolean isAICompanionEnabled(MessengerInstance zmMessengerInst) {
        if (zmMessengerInst.isAICompanionDisabled()) {
            return false;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        return iMainService != null && iMainService.isAICompanionPlusEnabled();
    }

    /**
     * Forwards a settings menu click to onAICConfSettingClicked with the same arguments.
     */
    public static void joinNames$lambda$3(List list, AbsMessageView.OnMessageActionListener actionListener, MessageItem messageItem, View view, int position) {
        onAICConfSettingClicked(list, actionListener, messageItem, view, position);
    }

    /**
     * Joins recursively: two names use the "and" format, and three or more put the first name into
     * the comma format with the join of the rest. For [A, B, C] that is comma(A, and(B, C)); an
     * empty list gives "" and a single name is returned as is.
     */
    private static final String joinNames(Context context, List<String> list) {
        if (list.isEmpty()) {
            return "";
        }
        if (list.size() != 1) {
            if (list.size() == 2) {
                return context.getString(R.string.zm_im_meeting_card_attachments_and_823878, list.get(0), list.get(1));
            }
            return context.getString(R.string.zm_im_meeting_card_attachments_comma_823878, list.get(0), joinNames(context, list.subList(1, list.size())));
        }
        return list.get(0);
    }

    /**
     * Each key of contentDescriptionItems is a bit mask that counts as present when all of its
     * bits are set in flags, so a key of 0 always matches. Matching indicator views are shown and
     * contribute text, and the others are hidden. Returns early, changing nothing, when viewGroup
     * or its context is null.
     */
    public static final void updateCardAccessibility(ViewGroup viewGroup, TextView textView, Map<Integer, AttachmentIndicator> contentDescriptionItems, int flags) {
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        if (context == null) {
            return;
        }
        ArrayList<String> descriptions = new ArrayList<>();
        for (Map.Entry<Integer, AttachmentIndicator> entry : contentDescriptionItems.entrySet()) {
            int flag = ((Number) entry.getKey()).intValue();
            AttachmentIndicator value = entry.getValue();
            // The first matching entry in the map's iteration order uses emptyTextRes and later
            // ones use textRes, so that order decides the wording.
            boolean isFirst = descriptions.isEmpty();
            if ((flags & flag) == flag) {
                ((View) value.view).setVisibility(View.VISIBLE);
                descriptions.add(context.getString(((Number) (isFirst ? value.emptyTextRes : value.textRes)).intValue()));
            } else {
                ((View) value.view).setVisibility(View.GONE);
            }
        }
        String string = joinNames(context, descriptions);
        // With no matching entries the joined text is empty and the whole group is hidden;
        // textView is still updated, to the empty string.
        if (!StringUtils.isEmptyOrNull(string)) {
            viewGroup.setContentDescription(string);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setText(string);
        }
    }

    /**
     * When bit 4 of mask is set, useMeetingEndTime is forced to false before delegating to
     * formatMeetingTimeRange.
     */
    public static Pair formatMeetingTimeRange$default(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo, Context context, boolean useMeetingEndTime, int mask, Object marker) {
        if ((mask & 4) != 0) {
            useMeetingEndTime = false;
        }
        return formatMeetingTimeRange(scheduleMeetingInfo, context, useMeetingEndTime);
    }

    /**
     * Returns the date text and the time text as a pair. In the range case the second date is the
     * meeting end time when useMeetingEndTime is true, and otherwise the recurring end time.
     */
    public static final Pair<String, String> formatMeetingTimeRange(IMProtos.ScheduleMeetingInfo scheduleMeetingInfo, Context context, boolean useMeetingEndTime) {
        // a single date for recurring type -1 or when status bit 0x10 is set, otherwise a date range
        String dateText = (int) scheduleMeetingInfo.getRecurringType() == -1 ? TimeFormatUtils.formatDate(context, scheduleMeetingInfo.getStartTime()) : ((int) scheduleMeetingInfo.getStatus() & 0x10) == 16 ? TimeFormatUtils.formatDate(context, scheduleMeetingInfo.getStartTime()) : context.getString(R.string.zm_time_duration_format_287600, new Object[]{TimeFormatUtils.formatShortDate(context, scheduleMeetingInfo.getStartTime()), TimeFormatUtils.formatShortDate(context, useMeetingEndTime ? scheduleMeetingInfo.getEndTime() : scheduleMeetingInfo.getRecurringEndTime())});
        String timeText = TimeFormatUtils.formatTime(context, scheduleMeetingInfo.getStartTime());
        // An end time of zero or less means none, and the time text is then just the start time;
        // otherwise both times go through the same duration format as the date range.
        String endTimeText = scheduleMeetingInfo.getEndTime() <= 0 ? "" : TimeFormatUtils.formatTime(context, scheduleMeetingInfo.getEndTime());
        if (endTimeText.length() != 0) {
            timeText = context.getString(R.string.zm_time_duration_format_287600, new Object[]{timeText, endTimeText});
        }
        return new Pair<>(dateText, timeText);
    }
}
