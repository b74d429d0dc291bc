/*
 * Names the deep-link action and event strings the app bridge exchanges, groups the action names
 * into lists and defines integer status codes. AppBridgeCenter registers the main, menu-card,
 * document-view, general, search-and-share and combined lists with the deep-link handler, and it
 * looks up bridge handlers in a HashMap by these exact, case-sensitive action strings. The lists
 * are filled during class initialization, partly by field initializers and partly by the static
 * block, so their textual order matters.
 */
package us.zoom.zmsg.appbridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppBridgeConstants {
    /**
     * Action names, each starting with DLAct_; the string value, not the constant name, is what
     * gets registered and used as a handler-map key, so changing a value changes what is matched.
     */
    public static final String ACT_CURRENT_TAB = "DLAct_CurrentTab";

    public static final String ACT_GET_ACTIVE_SESSION_VISIBLE_MESSAGES = "DLAct_GetActiveSessionVisibleMessages";

    public static final String ACT_JUMP_MESSAGE = "DLAct_JumpMessage";

    public static final String ACT_CHAT = "DLAct_Chat";

    public static final String ACT_JUMP_TO_CHAT = "DLAct_JumpToChat";

    public static final String ACT_JUMP_TO_MESSAGE = "DLAct_JumpToMessage";

    public static final String ACT_APP_LOAD_FINISHED = "DLAct_AppLoadFinished";

    public static final String ACT_SEND_MESSAGE_TO_OTHER_APP = "DLAct_SendMessageToOtherApp";

    public static final String ACT_IS_AI_COMPANION_PLUS_ENABLED = "DLAct_IsAICompanionPlusEnabled";

    public static final String ACT_SHOW_MENU_CARD = "DLAct_ShowMenuCard";

    public static final String ACT_OPEN_MESSAGE_TRANSLATION_ON_CHAT_SETTINGS = "DLAct_OpenMessageTranslationOnChatSettings";

    public static final String ACT_CLOSE_PANEL = "DLAct_ClosePanel";

    public static final String ACT_SHOW_MOBILE_PTAIC = "DLAct_ShowMobilePTAIC";

    public static final String ACT_ON_PROFILE_CARD_BUTTON_EVENT = "DLAct_OnProfileCardButtonEvent";

    public static final String ACT_MEET = "DLAct_Meet";

    public static final String ACT_SEARCH_APP_FINISH_LOAD = "DLAct_SearchAppFinishLoad";

    public static final String ACT_CLOSE_SEARCH_APP = "DLAct_CloseSearchApp";

    public static final String ACT_OPEN_URL = "DLAct_OpenURL";

    public static final String ACT_INVITE_BY_PHONE = "DLAct_InviteByPhone";

    public static final String ACT_NOTIFY_DOCUMENT_VIEW_SESSION_EXPIRATION = "DLAct_NotifyDocumentViewSessionExpiration";

    public static final String ACT_NOTIFY_DOCUMENT_VIEW_JS_PAGE_LOAD_SUCCESS = "DLAct_NotifyDocumentViewJSPageLoadSuccess";

    public static final String ACT_OPEN_FILE = "DLAct_OpenFile";

    public static final String ACT_PHONE = "DLAct_Phone";

    public static final String ACT_GET_PHONE_STATUS = "DLAct_GetPhoneStatus";

    public static final String ACT_STAR_SESSION = "DLAct_StarSession";

    public static final String ACT_UNSTAR_SESSION = "DLAct_UnstarSession";

    public static final String ACT_MUTE_CHAT = "DLAct_MuteChat";

    public static final String ACT_UNMUTE_CHAT = "DLAct_UnMuteChat";

    public static final String ACT_COPY_LINK = "DLAct_CopyLink";

    public static final String ACT_LEAVE_CHANNEL = "DLAct_LeaveChannel";

    public static final String ACT_DELETE_CHANNEL = "DLAct_DeleteChannel";

    public static final String ACT_CLEAR_CHAT_HISTORY = "DLAct_ClearChatHistory";

    public static final String ACT_CHANNEL_PREVIEW_PAGE = "DLAct_ChannelPreviewPage";

    public static final String ACT_ADD_AVAILABLE_ALERT_BUDDY = "DLAct_AddAvailableAlertBuddy";

    public static final String ACT_REMOVE_AVAILABLE_ALERT_BUDDY = "DLAct_RemoveAvailableAlertBuddy";

    public static final String ACT_DELETE_MEMBERS_FROM_FOLDER = "DLAct_DeleteMembersFromFolder";

    public static final String ACT_CREATE_FOLDER = "DLAct_CreateFolder";

    public static final String ACT_MOVE_MEMBERS_IN_FOLDER = "DLAct_MoveMembersInFolder";

    public static final String ACT_MODIFY_MEMBER_ROLE_IN_CHANNEL = "DLAct_ModifyMemberRoleInChannel";

    public static final String ACT_ADD_TO_EMOJI = "DLAct_AddToEmoji";

    public static final String ACT_SHARE_FILE = "DLAct_ShareFile";

    public static final String ACT_OPEN_WHITEBOARD = "DLAct_OpenWhiteboard";

    public static final String ACT_COPY_WHITEBOARD_LINK = "DLAct_CopyWhiteboardLink";

    public static final String ACT_COPY_FILE = "DLAct_CopyFile";

    public static final String ACT_OPEN_NOTES = "DLAct_OpenNotes";

    public static final String ACT_SHOW_EVENT_CARD = "DLAct_ShowEventCard";

    public static final String ACT_JUMP_SHARED_SPACE_GENERAL_CHANNEL = "DLAct_JumpSharedSpaceGeneralChannel";

    public static final String ACT_DEFAULT_START_MEET_WITH_VIDEO = "DLAct_DefaultStartMeetWithVideo";

    public static final String ACT_GET_LOCAL_PHONE_CONTACTS = "DLAct_GetLocalPhoneContacts";

    public static final String ACT_JOIN_PUBLIC_CHANNEL = "DLAct_JoinPublicChannel";

    /**
     * Event names, each starting with DLEv_; they are kept apart from the lists below, which hold
     * only DLAct_ names.
     */
    public static final String EV_CURRENT_TAB = "DLEv_CurrentTab";

    public static final String EV_GET_ACTIVE_SESSION_VISIBLE_MESSAGES = "DLEv_GetActiveSessionVisibleMessages";

    public static final String EV_JUMP_MESSAGE = "DLEv_JumpMessage";

    public static final String EV_CHAT = "DLEv_Chat";

    public static final String EV_COMMON_TRANSMIT = "DLEv_CommonTransmit";

    public static final String EV_NTF_OPEN_TEAM_CHAT_SESSION = "DLEv_Ntf_OpenTeamChatSession";

    public static final String EV_CONNECT_ACCOUNT_STATUS_CHANGED = "DLEv_ConnectAccountStatusChanged";

    public static final String EV_RECEIVE_MESSAGE_FROM_OTHER_APP = "DLEv_RecieveMessageFromOtherApp";

    public static final String EV_IS_AI_COMPANION_PLUS_ENABLED = "DLEv_IsAICompanionPlusEnabled";

    public static final String EV_ON_AI_COMPANION_PLUS_UPDATE = "DLEv_OnAICompanionPlusUpdate";

    public static final String EV_MENU_CARD_SELECTED = "DLEv_MenuCardSelected";

    public static final String EV_OPEN_URL = "DLEv_OpenURL";

    public static final String EV_GET_PHONE_STATUS = "DLEv_GetPhoneStatus";

    public static final String EV_CLOSE_SEARCH_APP = "DLEv_CloseSearchApp";

    public static final String EV_COPY_WHITEBOARD_LINK = "DLEv_CopyWhiteboardLink";

    public static final String EV_NTF_ADD_AVAILABLE_ALERT = "DLEv_Ntf_AddAvailableAlert";

    public static final String EV_NTF_REMOVE_AVAILABLE_ALERT = "DLEv_Ntf_RemoveAvailableAlert";

    public static final String EV_DELETE_MEMBERS_FROM_FOLDER = "DLEv_DeleteMembersFromFolder";

    public static final String EV_CREATE_FOLDER = "DLEv_CreateFolder";

    public static final String EV_MOVE_MEMBERS_IN_FOLDER = "DLEv_MoveMembersInFolder";

    public static final String EV_MODIFY_MEMBER_ROLE_IN_CHANNEL = "DLEv_ModifyMemberRoleInChannel";

    public static final String EV_JUMP_SHARED_SPACE_GENERAL_CHANNEL = "DLEv_JumpSharedSpaceGeneralChannel";

    public static final String EV_DEEPLINK = "DLEv_Deeplink";

    public static final String EV_COPY_FILE = "DLEv_CopyFile";

    public static final String EV_GET_LOCAL_PHONE_CONTACTS = "DLEv_GetLocalPhoneContacts";

    public static final String EV_NTF_JOIN_PUBLIC_CHANNEL = "DLEv_Ntf_JoinPublicChannel";

    public static final String EV_INVITE_BY_PHONE = "DLEv_InviteByPhone";

    public static final String EV_DEFAULT_START_MEET_WITH_VIDEO = "DLEv_DefaultStartMeetWithVideo";

    /**
     * Growable ArrayList filled in the static block from the main, menu-card, search-and-share and
     * general lists in that order: 9 + 2 + 4 + 26 = 41 names. The document-view pair is not copied
     * in, so it is registered only through its own list.
     */
    public static final List<String> ALL_ACTIONS = new ArrayList<>();

    /**
     * Assigned in the static block rather than inline; final still requires exactly one assignment
     * there.
     */
    public static final List<String> MAIN_ACTIONS;

    public static final List<String> MENU_CARD_ACTIONS;

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. Initialized inline, so it is ready before the static block
     * runs.
     */
    public static final List<String> DOCUMENT_VIEW_ACTIONS = Arrays.asList(new String[] { "DLAct_NotifyDocumentViewSessionExpiration", "DLAct_NotifyDocumentViewJSPageLoadSuccess" });

    /**
     * Must be set before the static block, which reads it in addAll; field initializers and static
     * blocks run in textual order.
     */
    public static final List<String> SEARCH_AND_SHARE_ACTIONS = Arrays.asList(new String[] { "DLAct_CloseSearchApp", "DLAct_AddToEmoji", "DLAct_ShareFile", "DLAct_SearchAppFinishLoad" });

    public static final List<String> GENERAL_ACTIONS;

    /**
     * The status codes are set in the static block: OK 0, PENDING -1, ERROR -2, INVALID -3, BAD_PARAMETER -4. They
     * are not final, so they are not compile-time constants and any code can reassign them.
     */
    public static int STATUS_OK;

    public static int STATUS_PENDING;

    public static int STATUS_ERROR;

    public static int STATUS_INVALID;

    public static int STATUS_BAD_PARAMETER;

    static {
        // The lists repeat the names as string literals instead of referencing the ACT_ constants,
        // so a changed constant value must also be changed here to stay in the lists.
        MAIN_ACTIONS = Arrays.asList(new String[] { "DLAct_CurrentTab", "DLAct_GetActiveSessionVisibleMessages", "DLAct_JumpMessage", "DLAct_Chat", "DLAct_AppLoadFinished", "DLAct_SendMessageToOtherApp", "DLAct_IsAICompanionPlusEnabled", "DLAct_ClosePanel", "DLAct_ShowMobilePTAIC" });
        MENU_CARD_ACTIONS = Arrays.asList(new String[] { "DLAct_ShowMenuCard", "DLAct_OpenMessageTranslationOnChatSettings" });
        GENERAL_ACTIONS = Arrays.asList(new String[] { "DLAct_JumpToChat", "DLAct_JumpToMessage", "DLAct_OnProfileCardButtonEvent", "DLAct_Meet", "DLAct_OpenURL", "DLAct_OpenFile", "DLAct_Phone", "DLAct_GetPhoneStatus", "DLAct_StarSession", "DLAct_UnstarSession", "DLAct_MuteChat", "DLAct_UnMuteChat", "DLAct_CopyLink", "DLAct_LeaveChannel", "DLAct_DeleteChannel", "DLAct_ClearChatHistory", "DLAct_ChannelPreviewPage", "DLAct_OpenWhiteboard", "DLAct_CopyWhiteboardLink", "DLAct_CopyFile", "DLAct_OpenNotes", "DLAct_ShowEventCard", "DLAct_JumpSharedSpaceGeneralChannel", "DLAct_JoinPublicChannel", "DLAct_GetLocalPhoneContacts", "DLAct_DefaultStartMeetWithVideo" });
        // The order of the addAll calls fixes the order of ALL_ACTIONS. They must follow the
        // assignments above, or addAll would receive null and throw NullPointerException. Since
        // AppBridgeCenter registers both the separate lists and ALL_ACTIONS, each of these 41
        // names is registered twice.
        ALL_ACTIONS.addAll(MAIN_ACTIONS);
        ALL_ACTIONS.addAll(MENU_CARD_ACTIONS);
        ALL_ACTIONS.addAll(SEARCH_AND_SHARE_ACTIONS);
        ALL_ACTIONS.addAll(GENERAL_ACTIONS);
        // The status fields are not constants, so any read of one from another class first runs
        // this class's initialization and sees these values rather than the default 0.
        STATUS_OK = 0;
        STATUS_PENDING = -1;
        STATUS_ERROR = -2;
        STATUS_INVALID = -3;
        STATUS_BAD_PARAMETER = -4;
    }
}
