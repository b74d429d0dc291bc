package us.zoom.zmsg.view.mm;

/**
 * What the user did on a message in the chat list, as the message views report it to the
 * screen's action handlers.
 */
public enum MessageItemAction {
    MessageItemClickAddonLabel,
    MessageItemClickAppShortcutsAction,
    MessageItemClickLinkPreview,
    MessageItemClickMoreOptions,
    MessageItemClickOpenAICPannel,
    MessageItemClickOpenAppAction,
    MessageItemClickStar,
    MessageItemCmcUnsupportedMsgLink,
    MessageItemEditTemplateAction,
    MessageItemOnAddOnAction,
    MessageItemOnAddOnActionMore,
    MessageItemSelectTemplateAction,
    MessageItemShowContextMenu,
    MessageItemTemplateChangePageAction,
    MessageItemTemplateImageUrl,
    MessageItemTemplateJumpChannel,
    ReactionAddReactionLabel,
    ReactionAddReplyLabel,
    ReactionClickMoreActionLabel,
    ReactionClickMoreReply,
    ReactionClickMoreThreadShortcuts,
    ReactionClickReactionLabel,
    ReactionClickThreadShortcutsAction,
    ReactionLongClickAddReactionLabel,
    ReactionLongClickReactionLabel,
    ReactionReachReactionLimit,
    ReactionShowFloatingText,
    RefreshMsgView,
    ScheduleMeetingChatWithEveryOne,
    ScheduleMeetingJoinMeeting,
    ScheduleMeetingShowMeetingDetails,
    ScheduleMeetingShowMeetingDetailsForPostMeeting,
    ScheduleMeetingShowMeetingDetailsForScheduleMeeting,
    ScheduleMeetingShowMemberList,
    ScheduleMeetingShowRecurringTip,
    ScheduleMeetingStartMeeting
}
