package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.internal.impl.InMeetingChatControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Records each call of the chat controller after it has run, with its result where
 * that is an error code; the result is returned unchanged.
 */
public class ChatControllerEventTrack extends InMeetingChatControllerImpl {
    private static final String TAG = "InMeetingChatController";

    @Override
    public boolean allowAttendeeChat(InMeetingChatController.MobileRTCWebinarChatPrivilege allowAttendeeChatTo) {
        boolean ret = super.allowAttendeeChat(allowAttendeeChatTo);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "allowAttendeeChat");
        return ret;
    }

    @Override
    public boolean changeAttendeeChatPrivilege(InMeetingChatController.MobileRTCMeetingChatPrivilege privilege) {
        boolean ret = super.changeAttendeeChatPrivilege(privilege);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "changeAttendeeChatPrivilege");
        return ret;
    }

    @Override
    public MobileRTCSDKError deleteChatMessage(String messageId) {
        MobileRTCSDKError ret = super.deleteChatMessage(messageId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "deleteChatMessage", ret.ordinal());
        return ret;
    }

    @Override
    public List<String> getAllChatMessageID() {
        List<String> ret = super.getAllChatMessageID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAllChatMessageID");
        return ret;
    }

    @Override
    public String getChatLegalNoticesExplained() {
        String ret = super.getChatLegalNoticesExplained();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getChatLegalNoticesExplained");
        return ret;
    }

    @Override
    public String getChatLegalNoticesPrompt() {
        String ret = super.getChatLegalNoticesPrompt();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getChatLegalNoticesPrompt");
        return ret;
    }

    @Override
    public InMeetingChatMessage getChatMessageById(String messageId) {
        InMeetingChatMessage ret = super.getChatMessageById(messageId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getChatMessageById");
        return ret;
    }

    @Override
    public long getMaxTransferFileSize() {
        long ret = super.getMaxTransferFileSize();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getMaxTransferFileSize");
        return ret;
    }

    @Override
    public InMeetingChatController.MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege() {
        InMeetingChatController.MobileRTCMeetingChatPrivilege ret = super.getMeetingAttendeeChatPrivilege();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getMeetingAttendeeChatPrivilege");
        return ret;
    }

    @Override
    public InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege() {
        InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege ret = super.getPanelistChatPrivilege();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getPanelistChatPrivilege");
        return ret;
    }

    @Override
    public String getShareMeetingChatStartedLegalNoticeContent() {
        String ret = super.getShareMeetingChatStartedLegalNoticeContent();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getShareMeetingChatStartedLegalNoticeContent");
        return ret;
    }

    @Override
    public String getShareMeetingChatStoppedLegalNoticeContent() {
        String ret = super.getShareMeetingChatStoppedLegalNoticeContent();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getShareMeetingChatStoppedLegalNoticeContent");
        return ret;
    }

    @Override
    public String getTransferFileTypeAllowList() {
        String ret = super.getTransferFileTypeAllowList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getTransferFileTypeAllowList");
        return ret;
    }

    @Override
    public InMeetingChatController.MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege() {
        InMeetingChatController.MobileRTCWebinarChatPrivilege ret = super.getWebinarAttendeeChatPrivilege();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWebinarAttendeeChatPrivilege");
        return ret;
    }

    @Override
    public boolean isChatDisabled() {
        boolean ret = super.isChatDisabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isChatDisabled");
        return ret;
    }

    @Override
    public boolean isChatMessageCanBeDeleted(String messageId) {
        boolean ret = super.isChatMessageCanBeDeleted(messageId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isChatMessageCanBeDeleted");
        return ret;
    }

    @Override
    public boolean isFileTransferEnable() {
        boolean ret = super.isFileTransferEnable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isFileTransferEnable");
        return ret;
    }

    @Override
    public boolean isMeetingChatLegalNoticeAvailable() {
        boolean ret = super.isMeetingChatLegalNoticeAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isMeetingChatLegalNoticeAvailable");
        return ret;
    }

    @Override
    public boolean isPrivateChatDisabled() {
        boolean ret = super.isPrivateChatDisabled();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isPrivateChatDisabled");
        return ret;
    }

    @Override
    public boolean isShareMeetingChatLegalNoticeAvailable() {
        boolean ret = super.isShareMeetingChatLegalNoticeAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isShareMeetingChatLegalNoticeAvailable");
        return ret;
    }

    @Override
    public MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage message) {
        MobileRTCSDKError ret = super.sendChatMsgTo(message);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "sendChatMsgTo", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setPanelistChatPrivilege(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege) {
        MobileRTCSDKError ret = super.setPanelistChatPrivilege(privilege);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setPanelistChatPrivilege", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError transferFile(String filePath, long receiverUserId) {
        MobileRTCSDKError ret = super.transferFile(filePath, receiverUserId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "transferFile", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError transferFileToAll(String filePath) {
        MobileRTCSDKError ret = super.transferFileToAll(filePath);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "transferFileToAll", ret.ordinal());
        return ret;
    }
}
