package us.zoom.sdk;

import java.util.List;

public interface InMeetingChatController {

    boolean allowAttendeeChat(MobileRTCWebinarChatPrivilege allowAttendeeChatTo);

    boolean changeAttendeeChatPrivilege(MobileRTCMeetingChatPrivilege privilege);

    MobileRTCSDKError deleteChatMessage(String messageId);

    List<String> getAllChatMessageID();

    String getChatLegalNoticesExplained();

    String getChatLegalNoticesPrompt();

    InMeetingChatMessage getChatMessageById(String messageId);

    long getMaxTransferFileSize();

    MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege();

    MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege();

    String getShareMeetingChatStartedLegalNoticeContent();

    String getShareMeetingChatStoppedLegalNoticeContent();

    String getTransferFileTypeAllowList();

    MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege();

    boolean isChatDisabled();

    boolean isChatMessageCanBeDeleted(String messageId);

    boolean isFileTransferEnable();

    boolean isMeetingChatLegalNoticeAvailable();

    boolean isPrivateChatDisabled();

    boolean isShareMeetingChatLegalNoticeAvailable();

    MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage message);

    MobileRTCSDKError setPanelistChatPrivilege(MobileRTCWebinarPanelistChatPrivilege privilege);

    MobileRTCSDKError transferFile(String filePath, long receiverUserId);

    MobileRTCSDKError transferFileToAll(String filePath);

    enum MobileRTCMeetingChatPrivilege {
        Everyone_Publicly,
        Everyone_Publicly_And_Privately,
        Host_Only,
        No_One,
        Invalid
    }

    enum MobileRTCWebinarChatPrivilege {
        All_Panelists,
        All_Panelists_And_Attendees,
        No_One,
        Invalid
    }

    enum MobileRTCWebinarPanelistChatPrivilege {
        ChatPrivilege_AllPanelist,
        ChatPrivilege_All
    }
}
