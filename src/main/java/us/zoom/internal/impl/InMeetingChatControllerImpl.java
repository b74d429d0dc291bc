/*
 * Implements the in-meeting chat controller by passing each request to the native chat helper
 * singleton and turning its integer result codes into booleans or SDK error values through
 * SdkResultHelper. Most calls first check meeting state through MeetingStateHelper, and some are
 * limited to webinars or to non-webinar meetings. Outgoing rich text goes through sendChatMessage,
 * which builds a style map from the message's segments with buildStyleMap, addStyleOffset and
 * mergeStyleOffsets. Incoming messages are read field by field, and their style map is turned back
 * into style items by convertStyleMap. The legalNoticeSent flag makes sendLegalNotice give
 * localized legal texts to the chat panel once, before the legal notice getters read from it.
 */
package us.zoom.internal.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.ChatUniversalUI;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.SDKTypeConverter;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RichTextStyle;
import us.zoom.sdk.SegmentDetails;
import us.zoom.sdk.ZoomSDKChatMessageType;
import us.zoom.videomeetings.R;

public class InMeetingChatControllerImpl implements InMeetingChatController {

    private static final String TAG = "InMeetingChatControllerImpl";

    /**
     * Becomes true only after the chat panel has received the localized legal texts. It stays
     * false while no conference is known, so sendLegalNotice tries again on the next legal notice
     * query. resetLegalNoticeFlag clears it.
     */
    private boolean legalNoticeSent;
    private long lastUpdateTime = 0;
    private final int maxSegments = 100;

    public InMeetingChatControllerImpl() {
    }

    /**
     * Lays the segments end to end in one string and records, for each style, the character ranges
     * that carry it. Keys are RichTextStyle ordinals, which convertStyleMap turns back into
     * styles. An empty list gives an empty map rather than null, so the chat context always gets a
     * map.
     */
    private HashMap<Integer, ArrayList<StyleOffset>> buildStyleMap(List<SegmentDetails> segmentDetailsList) {
        HashMap<Integer, ArrayList<StyleOffset>> textAttributeMap = new HashMap<>();
        if (segmentDetailsList.isEmpty()) {
            return textAttributeMap;
        }

        // Loop through the SegmentDetails list and separate segment into different styles in th map.
        int valueStart = 0;
        // Segments are taken in list order, so each segment's range starts where the previous one
        // ended.
        for (SegmentDetails segment : segmentDetailsList) {
            // valueEnd is exclusive and the stored end is inclusive. For segments "Hi" then "
            // there", the ranges are [0,1] and [2,7].
            int valueEnd = valueStart + segment.strContent.length();
            // All the on/off styles of one segment share this single offset object with an empty
            // reserve. The valued styles below each take a copy, because they store their value in
            // reserve.
            StyleOffset offset = new StyleOffset(valueStart, valueEnd - 1, "");
            if (segment.bBold) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Bold, offset);
            }
            if (segment.bItalic) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Italic, offset);
            }
            if (segment.bStrikethrough) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Strikethrough, offset);
            }
            if (segment.bBulletedList) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_BulletedList, offset);
            }
            if (segment.bNumberedList) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_NumberedList, offset);
            }
            if (segment.bUnderline) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Underline, offset);
            }
            if (segment.bQuote) {
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Quote, offset);
            }
            String insertLinkUrlString = segment.insertLinkUrl;
            // The link target travels in reserve, so ranges with different links are kept apart
            // when they are merged.
            if (!insertLinkUrlString.isEmpty()) {
                StyleOffset insertLinkOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                insertLinkOffset.reserve = insertLinkUrlString;
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_InsertLink, insertLinkOffset);
            }

            // Only a positive size is recorded. FontSize_Small becomes "s", FontSize_Large becomes
            // "l", and any other positive size becomes "m".
            if (segment.fontSizeAttrs.fontSize > 0) {
                StyleOffset fontSizeOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                int fontSize = segment.fontSizeAttrs.fontSize;
                if (fontSize == SegmentDetails.FontSizeAttrs.FontSize_Small) {
                    fontSizeOffset.reserve = "s";
                } else if (fontSize == SegmentDetails.FontSizeAttrs.FontSize_Large) {
                    fontSizeOffset.reserve = "l";
                } else {
                    fontSizeOffset.reserve = "m";
                }
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_FontSize, fontSizeOffset);
            }

            // A colour is recorded only if some channel is above zero, so pure black gets no font
            // colour entry. The value is written as upper-case hex, for example red 255, green 0,
            // blue 128 gives "FF0080".
            if (segment.fontColorAttrs.red > 0 || segment.fontColorAttrs.green > 0 || segment.fontColorAttrs.blue > 0) {
                StyleOffset fontColorOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                String colorString = String.format("%02x%02x%02x", segment.fontColorAttrs.red, segment.fontColorAttrs.green, segment.fontColorAttrs.blue);
                fontColorOffset.reserve = colorString.toUpperCase();
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_FontColor, fontColorOffset);
            }

            // Background colours follow the same rule and format as font colours: all-zero
            // channels are skipped, and the rest are written as six upper-case hex digits.
            if (segment.backgroundColorAttrs.red > 0 || segment.backgroundColorAttrs.green > 0 || segment.backgroundColorAttrs.blue > 0) {
                StyleOffset backgroundColorOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                String colorString = String.format("%02x%02x%02x", segment.backgroundColorAttrs.red, segment.backgroundColorAttrs.green, segment.backgroundColorAttrs.blue);
                backgroundColorOffset.reserve = colorString.toUpperCase();
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_BackgroundColor, backgroundColorOffset);
            }

            String paragraphString = segment.paragraphAttrs.strParagraph;
            // The paragraph value is copied into reserve as given. An empty paragraph string adds
            // no entry.
            if (!paragraphString.isEmpty()) {
                StyleOffset paragraphOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                paragraphOffset.reserve = paragraphString;
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Paragraph, paragraphOffset);
            }

            // The indent level is stored multiplied by 40, so level 2 becomes "80".
            if (segment.indent > 0) {
                StyleOffset indentOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                indentOffset.reserve = Integer.toString(segment.indent * 40);
                addStyleOffset(textAttributeMap, RichTextStyle.TextStyle_Indent, indentOffset);
            }

            // The next segment begins right after this one, which keeps the ranges of consecutive
            // segments touching.
            valueStart = valueEnd;
        }

        return textAttributeMap;
    }

    /**
     * Works only in a webinar that the user is in; otherwise it returns false without calling the
     * helper. Each privilege value is mapped to an integer code for the helper's
     * setAttendeeChatPrivilege.
     */
    @Override
    public boolean allowAttendeeChat(MobileRTCWebinarChatPrivilege allowAttendeeChatTo) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        if (!MeetingStateHelper.isWebinarMeeting()) {
            return false;
        }
        // If the argument matches no branch, ret keeps this starting value, and the result is
        // whatever SdkResultHelper.isSuccess makes of it.
        int ret = 13;

        if (allowAttendeeChatTo == MobileRTCWebinarChatPrivilege.No_One) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(4);
        } else if (allowAttendeeChatTo == MobileRTCWebinarChatPrivilege.All_Panelists) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(2);
        } else if (allowAttendeeChatTo == MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees){
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(1);
        }

        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("allowAttendeeChat error: " + ret));
        }
        return SdkResultHelper.isSuccess(ret);
    }

    @Override
    public boolean changeAttendeeChatPrivilege(MobileRTCMeetingChatPrivilege privilege) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        if (MeetingStateHelper.isWebinarMeeting()) {
            return false;
        }

        // Stays at this starting value when the privilege matches none of the four branches.
        int ret = 13;
        if (privilege == MobileRTCMeetingChatPrivilege.No_One) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(4);
        } else if (privilege == MobileRTCMeetingChatPrivilege.Host_Only) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(3);
        } else if (privilege == MobileRTCMeetingChatPrivilege.Everyone_Publicly) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(5);
        } else if (privilege == MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately){
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(1);
        }

        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("changeAttendeeChatPriviledge error: " + ret));
        }
        return SdkResultHelper.isSuccess(ret);
    }

    @Override
    public MobileRTCSDKError deleteChatMessage(String messageId) {
        if (null == messageId) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        int ret = ZoomMeetingSDKChatHelper.getInstance().deleteChatMessage(messageId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("deleteChatMessage error: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public List<String> getAllChatMessageID() {
        return ZoomMeetingSDKChatHelper.getInstance().getAllChatMessageIds();
    }

    @Override
    public String getChatLegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        sendLegalNotice();
        return getChatUniversalUi().getLegalNotice(getCurrentConfInstInfo(), false);
    }

    @Override
    public String getChatLegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        sendLegalNotice();
        return getChatUniversalUi().getLegalBtnText(getCurrentConfInstInfo(), false);
    }

    @Override
    public InMeetingChatMessage getChatMessageById(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return null;
        }

        RichTextChatMessage message = new RichTextChatMessage();
        int messageType = ZoomMeetingSDKChatHelper.getInstance().getChatMessageType(messageId);

        message.setChatMessageType(SDKTypeConverter.toSDKChatMessageType(messageType));
        message.setMsgId(messageId);
        message.setSenderUserId(ZoomMeetingSDKChatHelper.getInstance().getChatMessageSenderId(messageId));
        message.setSenderDisplayName(ZoomMeetingSDKChatHelper.getInstance().getChatMessageSenderName(messageId));
        message.setReceiverUserId(ZoomMeetingSDKChatHelper.getInstance().getChatMessageReceiverId(messageId));
        message.setReceiverDisplayName(ZoomMeetingSDKChatHelper.getInstance().getChatMessageReceiverName(messageId));
        message.setContent(ZoomMeetingSDKChatHelper.getInstance().getChatMessageContent(messageId));
        message.setTime(ZoomMeetingSDKChatHelper.getInstance().getChatMessageTime(messageId));
        message.setComment(ZoomMeetingSDKChatHelper.getInstance().isChatMessageComment(messageId));
        message.setThread(ZoomMeetingSDKChatHelper.getInstance().isChatMessageThread(messageId));
        message.setTextStyleItems(convertStyleMap(ZoomMeetingSDKChatHelper.getInstance().getChatMessageStyleMap(messageId)));
        message.setThreadId(ZoomMeetingSDKChatHelper.getInstance().getChatMessageThreadId(messageId));
        return message;
    }

    @Override
    public long getMaxTransferFileSize() {
        if (!isFileTransferEnable()) {
            return 0;
        }
        return ZoomMeetingSDKChatHelper.getInstance().getMaxTransferFileSize();
    }

    @Override
    public MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege() {
        if (MeetingStateHelper.isWebinarMeeting()) {
            return MobileRTCMeetingChatPrivilege.Invalid;
        }

        return MeetingStateHelper.toMeetingChatPrivilege(ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege());
    }

    @Override
    public MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege() {
        return MeetingStateHelper.toPanelistChatPrivilege(ZoomMeetingSDKChatHelper.getInstance().getPanelistChatPrivilege());
    }

    @Override
    public String getShareMeetingChatStartedLegalNoticeContent() {
        if(!isShareMeetingChatLegalNoticeAvailable()) {
            return "";
        }

        if (ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatStarted() && null != VideoBoxApplication.getNonNullInstance()) {
            return VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_share_chat_nhost_nbelong_413279);
        }

        return "";
    }

    @Override
    public String getShareMeetingChatStoppedLegalNoticeContent() {
        if(!isShareMeetingChatLegalNoticeAvailable()) {
            return "";
        }

        if (!ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatStarted() && null != VideoBoxApplication.getNonNullInstance()) {
            return VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_share_chat_stop_413279);
        }

        return "";
    }

    @Override
    public String getTransferFileTypeAllowList() {
        if (!isFileTransferEnable()) {
            return null;
        }
        return ZoomMeetingSDKChatHelper.getInstance().getTransferFileTypeAllowList();
    }

    @Override
    public MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege() {
        if (!MeetingStateHelper.isWebinarMeeting()) {
            return MobileRTCWebinarChatPrivilege.Invalid;
        }

        return MeetingStateHelper.toWebinarChatPrivilege(ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege());
    }

    @Override
    public boolean isChatDisabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return true;
        }
        CmmConfContext selfContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();

        return selfContext != null ? selfContext.isChatOff() : false;
    }

    @Override
    public boolean isChatMessageCanBeDeleted(String messageId) {
        if (null == messageId) {
            return false;
        }

        return ZoomMeetingSDKChatHelper.getInstance().isChatMessageCanBeDeleted(messageId);
    }

    @Override
    public boolean isFileTransferEnable() {
        return ZoomMeetingSDKChatHelper.getInstance().isFileTransferEnable();
    }

    @Override
    public boolean isMeetingChatLegalNoticeAvailable() {
        return ZoomMeetingSDKChatHelper.getInstance().isMeetingChatLegalNoticeAvailable();
    }

    @Override
    public boolean isPrivateChatDisabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return true;
        }
        CmmConfContext selfContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();

        return selfContext != null ? selfContext.isPrivateChatOFF() : false;
    }

    @Override
    public boolean isShareMeetingChatLegalNoticeAvailable() {
        return ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatLegalNoticeAvailable();
    }

    @Override
    public MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage message) {
        if (message == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        return sendChatMessage(message.getContent(), message.getReceiverUserId(), message.getChatMessageType(), message.getThreadId(), message.getSegmentDetails());
    }

    @Override
    public MobileRTCSDKError setPanelistChatPrivilege(MobileRTCWebinarPanelistChatPrivilege privilege) {
        int value;
        switch (privilege) {
            case ChatPrivilege_AllPanelist:
                value = 1;
                break;
            case ChatPrivilege_All:
                value = 2;
                break;
            default:
                value = 0;
                break;
        }

        int ret = ZoomMeetingSDKChatHelper.getInstance().setPanelistChatPrivilege(value);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("setPanelistChatPrivilege error: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError transferFile(String filePath, long receiverUserId) {
        if (TextUtils.isEmpty(filePath)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isFileTransferEnable()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        int ret = ZoomMeetingSDKChatHelper.getInstance().transferFile(receiverUserId, filePath, 3);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("transferFile error: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError transferFileToAll(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isFileTransferEnable()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        // Sends to receiver 0 with a last argument that differs from the one in transferFile.
        int ret = ZoomMeetingSDKChatHelper.getInstance().transferFile(0, filePath, 0);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.error(TAG, ("transferFileToAll error: " + ret));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    /**
     * Checks run in this order: content, then the waiting room, then the native send. The native
     * call is made only for non-empty content. A waiting room message also needs at least one user
     * waiting, or it is rejected as wrong usage before any context is built.
     */
    private MobileRTCSDKError sendChatMessage(String content, long receiverUserID, ZoomSDKChatMessageType type, String threadId, List<SegmentDetails> segmentDetailsList) {
        if (content != null && !TextUtils.isEmpty(content)) {
            if (type == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
                List<Long> waitingList = SDKConfUIEventHandler.getInstance().geWatingRoomList();
                if (waitingList == null || waitingList.isEmpty()) {
                    return MobileRTCSDKError.SDKERR_WRONG_USAGE;
                }
            }

            ZMBNewChatContext chatContext = new ZMBNewChatContext();
            chatContext.content = content;
            chatContext.receiver = receiverUserID;
            chatContext.chatMessageType = SDKTypeConverter.toNativeChatMessageType(type);
            chatContext.threadId = threadId;
            // A null segment list would fail inside buildStyleMap, so callers must pass a list,
            // which may be empty.
            chatContext.styleOffsetMap = buildStyleMap(segmentDetailsList);

            int ret = ZoomMeetingSDKChatHelper.getInstance().sendChatMessage(chatContext);
            if (!SdkResultHelper.isSuccess(ret)) {
                LogHelper.error(TAG, ("sendMsgTo error: " + ret + ", threadId: " + threadId + ", type: " + type));
            }
            return SdkResultHelper.toSdkError(ret);
        } else {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
    }

    /**
     * Adds an offset under the style's ordinal. The first offset creates the list. After any later
     * addition, the whole list is normalized and merged again, so adjacent segments with equal
     * reserve end up as one range.
     */
    public void addStyleOffset(HashMap<Integer, ArrayList<StyleOffset>> textAttributeMap, RichTextStyle style, StyleOffset offset) {
        ArrayList<StyleOffset> offsetList = textAttributeMap.get(style.ordinal());
        if (offsetList == null) {
            offsetList = new ArrayList<>();
            offsetList.add(offset);
            textAttributeMap.put(style.ordinal(), offsetList);
        } else {
            offsetList.add(offset);
            offsetList = mergeStyleOffsets(offsetList);
            textAttributeMap.put(style.ordinal(), offsetList);
        }
    }

    /**
     * Normalizes the offsets so that start is not after end, sorts them by reserve and merges
     * neighbours with the same reserve that touch or overlap.
     * @param offsetList the offsets of one style
     * @return the merged offsets
     */
    public ArrayList<StyleOffset> mergeStyleOffsets(ArrayList<StyleOffset> offsetList) {
        // Works on a new list, but the offset objects in it are the same ones that other style
        // lists may hold, so the start and end swap below changes them there too.
        ArrayList<StyleOffset> offsetListWithStyle = new ArrayList<>(offsetList);

        // The start need to be smaller than end and start is the minimum.
        for (StyleOffset style : offsetListWithStyle) {
            int start = style.start;
            int end = style.end;
            if (start > end) {
                style.start = end;
                style.end = start;
            }
        }
        // Collections.sort is stable, so offsets with equal reserve keep their insertion order. In
        // buildStyleMap that order is by ascending start.
        Collections.sort(offsetListWithStyle, new Comparator<StyleOffset>() {
            @Override
            public int compare(StyleOffset o1, StyleOffset o2) {
                return o1.reserve.compareTo(o2.reserve);
            }
        });

        // Check whether we can merge the sorted offsetList with offset value.
        ArrayList<StyleOffset> mergedOffsets = new ArrayList<>();
        int length = offsetListWithStyle.size();
        // Folds at most one following neighbour into each offset per pass. Example: [0,1] and
        // [2,7], both with reserve "", merge because 1 + 1 >= 2, giving [0,7]. With "l" [2,3], "s"
        // [0,1] and "s" [4,5], the two "s" ranges stay apart because neither 1 + 1 >= 4 nor 1 >= 5
        // holds.
        for (int index = 0; index < length; index++) {
            StyleOffset style = offsetListWithStyle.get(index);
            int mergedIndex = index + 1;
            // Merge with the next offset if it has the same reserve and touches or overlaps it.
            if (mergedIndex < length && Objects.equals(style.reserve, offsetListWithStyle.get(mergedIndex).reserve)
                    && (style.end + 1 >= offsetListWithStyle.get(mergedIndex).start || style.end >= offsetListWithStyle.get(mergedIndex).end)) {
                // Merge into a copy, as the same offset object may also be listed under other styles.
                style = new StyleOffset(style.start, Math.max(style.end, offsetListWithStyle.get(mergedIndex).end), style.reserve);
                // Skip the neighbour that was merged.
                index = mergedIndex;
            }

            // Adds either the original offset, when nothing was merged, or the merged copy.
            mergedOffsets.add(style);
        }

        return mergedOffsets;
    }

    /**
     * Returns null, not an empty list, when there is no style map. Keys are RichTextStyle
     * ordinals, as written by addStyleOffset. A key outside the enum range is logged and mapped to
     * TextStyle_None, so its ranges are kept instead of dropped. Entries with no offsets are
     * skipped.
     */
    private List<IRichTextStyleItem> convertStyleMap(Map<Integer, List<StyleOffset>> styleMap) {
        if (styleMap == null || styleMap.isEmpty()) {
            return null;
        }

        List<IRichTextStyleItem> itemList = new ArrayList<>();
        for (Integer styleKey : styleMap.keySet()) {
            List<StyleOffset> offsetList = styleMap.get(styleKey);
            if (offsetList == null || offsetList.isEmpty()) {
                continue;
            }

            RichTextStyle style = RichTextStyle.TextStyle_None;
            if (styleKey >= 0 && styleKey < RichTextStyle.values().length) {
                style = RichTextStyle.values()[styleKey];
            } else {
                LogHelper.error(TAG, "mapping textStyle style:" + styleKey);
            }
            RichTextStyleItemImpl item = new RichTextStyleItemImpl(style);
            for (StyleOffset offset : offsetList) {
                item.addOffset(new RichTextStyleOffset(offset.start, offset.end, offset.reserve));
            }
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * After this call, the next legal notice query sends the localized texts to the chat panel
     * again.
     */
    public void resetLegalNoticeFlag() {
        legalNoticeSent = false;
    }

    // Passes the localized legal notice texts to the meeting once.
    private void sendLegalNotice() {
        // Once the texts have been delivered, later calls do nothing until the flag is reset.
        if (legalNoticeSent) {
            return;
        }
        Context noNullInstance = VideoBoxApplication.getNonNullInstance();
        if (noNullInstance == null) {
            return;
        }
        final ConfInstInfo currentConf = getCurrentConfInstInfo();
        // With no current conference, the flag stays false, so the texts are sent on a later call
        // once a conference exists.
        if (currentConf != null) {
            ConfAppProtos.ChatUniversalUiL10nInfoProto l10nStrInfo = ConfAppProtos.ChatUniversalUiL10nInfoProto.newBuilder()
                    .setStrLegalNormal(noNullInstance.getString(R.string.zm_meeting_chat_legal_normal_notice_859481))
                    .setStrLegalWaitingRoomNormal(noNullInstance.getString(R.string.zm_meeting_chat_legal_waiting_room_normal_notice_859481))
                    .setStrLegalCmc(noNullInstance.getString(R.string.zm_meeting_chat_legal_cmc_notice_859481))
                    .setStrLegalArchiveDm(noNullInstance.getString(R.string.zm_meeting_chat_legal_archive_dm_notice_859481))
                    .setStrLegalArchivePublic(noNullInstance.getString(R.string.zm_meeting_chat_legal_archive_public_notice_859481))
                    .setStrLegalDlp(noNullInstance.getString(R.string.zm_meeting_chat_legal_dlp_notice_859481))
                    .setStrLegalDlpArchiveDm(noNullInstance.getString(R.string.zm_meeting_chat_legal_dlp_archive_dm_notice_859481))
                    .setStrLegalDlpArchivePublic(noNullInstance.getString(R.string.zm_meeting_chat_legal_dlp_archive_public_notice_859481))
                    .setStrBtnNormal(noNullInstance.getString(R.string.zm_legal_notice_question_chat_260953))
                    .setStrBtnRec(noNullInstance.getString(R.string.zm_legal_notice_question_chat_recording_260953))
                    .setStrBtnArchive(noNullInstance.getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_question_446221))
                    .setStrBtnDlp(noNullInstance.getString(R.string.zm_legal_notice_chat_dlp_question_446221))
                    .setStrBtnRecArchive(noNullInstance.getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_cloud_recording_question_446221))
                    .setStrBtnRecDlp(noNullInstance.getString(R.string.zm_legal_notice_chat_dlp_cloud_recording_question_446221))
                    .setStrBtnArchiveDlp(noNullInstance.getString(R.string.zm_legal_notice_chat_dlp_without_direct_message_question_446221))
                    .setStrBtnRecArchiveDlp(noNullInstance.getString(R.string.zm_legal_notice_chat_dlp_with_direct_message_cloud_recording_question_446221))
                    .setStrBtnDlpConflict(noNullInstance.getString(R.string.zm_meeting_chat_legal_btn_dlp_conflict_859481))
                    .setStrBtnRecDlpConflict(noNullInstance.getString(R.string.zm_meeting_chat_legal_btn_rec_dlp_conflict859481))
                    .setStrBtnArchiveDlpConflict(noNullInstance.getString(R.string.zm_meeting_chat_legal_btn_archive_dlp_conflict_859481))
                    .setStrBtnRecArchiveDlpConflict(noNullInstance.getString(R.string.zm_meeting_chat_legal_btn_rec_archive_dlp_conflict_859481))
                    .build();
            getChatUniversalUi().initChatUniversalUI(currentConf, l10nStrInfo);
            // Set only after initChatUniversalUI has been called with the built texts.
            legalNoticeSent = true;
        }
    }

    /** The engine's chat panel: it takes the localized texts and gives the chat's legal notice. */
    private static ChatUniversalUI getChatUniversalUi() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi();
    }

    /** The conference instance the user is in now. */
    private static ConfInstInfo getCurrentConfInstInfo() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
    }
}
