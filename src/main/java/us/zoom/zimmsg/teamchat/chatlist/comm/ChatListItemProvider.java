/*
 * Builds chat list items for three filtered views: one-to-one chats, muted sessions and sessions
 * from the messenger's meeting list. Each method gets session handles or ids, resolves them to
 * ZoomChatSession objects, and passes each session, the sidebar manager and the given config to
 * ChatSessionFilter. It keeps only non-null results in a new list. Every method returns an empty
 * list when the messenger is unavailable.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.chatlist.ChatSessionFilter;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.TopSidebarUICommonMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class ChatListItemProvider {
    @NotNull
    private static final String TAG = "MMChatListFilterReposity";
    /**
     * Single shared instance; the constructor is private, so this field and getInstance return the
     * same object.
     */
    public static final ChatListItemProvider instance = new ChatListItemProvider();
    /**
     * Set once when the class is initialised and used by every method afterwards; the self-session
     * check in getP2PChatItems calls getMessengerInstance again instead of using this field.
     */
    private static final MessengerInstance messengerApp;

    private ChatListItemProvider() {
    }

    static {
        MessengerInstance app = MessengerModule.getMessengerInstance();
        messengerApp = app;
    }

    // Skips bots, Zoom Rooms, inactive accounts and the user's own session
    @NotNull
    public final List<ChatListItem> getP2PChatItems(@Nullable ChatListConfig chatListConfig) {
        // Returned empty when the messenger, or its session list, is missing or empty.
        ArrayList arrayList = new ArrayList();
        ZoomMessenger zoomMessenger = messengerApp.getZoomMessenger();
        if (zoomMessenger != null) {
            List<Long> p2PSessions = zoomMessenger.getP2PSessions(1);
            if (p2PSessions != null && (p2PSessions.isEmpty() ^ true)) {
                for (Long next : p2PSessions) {
                    // Null and zero handles are skipped. Each remaining handle is looked up as its
                    // ZoomChatSession.
                    if (!(next == null || next.longValue() == 0)) {
                        ZoomChatSession zoomChatSession = zoomMessenger.getSessionByHandle(next);
                        ZoomBuddy sessionBuddy = zoomChatSession.getSessionBuddy();
                        // A session with no buddy skips the robot, room and account checks and
                        // only has to pass the self-session test; with a buddy, only an account
                        // status of 0 is accepted.
                        if ((sessionBuddy == null || (!sessionBuddy.isRobot() && !sessionBuddy.isZoomRoom() && sessionBuddy.getAccountStatus() == 0)) && !ChatUtils.isSelfJid(zoomChatSession.getSessionId(), MessengerModule.getMessengerInstance())) {
                            // buildItemFromComm can still reject the session under chatListConfig,
                            // so a null result is dropped rather than added.
                            ChatListItem buildItemFromComm = ChatSessionFilter.buildItemFromComm(zoomMessenger, zoomChatSession, instance.getSidebarManager(), chatListConfig);
                            if (buildItemFromComm != null) {
                                arrayList.add(buildItemFromComm);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    @NotNull
    public final List<ChatListItem> getMeetingChatItems(@Nullable ChatListConfig chatListConfig) {
        IMProtos.CMCMeetingInfoList cMCMeetingList;
        List<IMProtos.CMCMeetingInfo> infoListList;
        ArrayList arrayList = new ArrayList();
        ZoomMessenger zoomMessenger = messengerApp.getZoomMessenger();
        // A null at any step (messenger, meeting list or its info list) leaves the result empty.
        if (!(zoomMessenger == null || (cMCMeetingList = zoomMessenger.getCMCMeetingList()) == null || (infoListList = cMCMeetingList.getInfoListList()) == null)) {
            for (IMProtos.CMCMeetingInfo next : infoListList) {
                // Meeting entries whose session id does not resolve to a session are skipped.
                ZoomChatSession sessionById = zoomMessenger.getSessionById(next.getSessionId());
                if (sessionById != null) {
                    // Unlike the other two lists, meeting items are built through
                    // buildItemWithFlag with the flag set to true.
                    ChatListItem buildItemWithFlag = ChatSessionFilter.buildItemWithFlag(zoomMessenger, sessionById, instance.getSidebarManager(), chatListConfig, true);
                    if (buildItemWithFlag != null) {
                        arrayList.add(buildItemWithFlag);
                    }
                }
            }
        }
        return arrayList;
    }

    @NotNull
    public final List<ChatListItem> getMutedChatItems(@Nullable ChatListConfig chatListConfig) {
        List<String> allMutedSessions;
        ArrayList arrayList = new ArrayList();
        ZoomMessenger zoomMessenger = messengerApp.getZoomMessenger();
        if (zoomMessenger != null) {
            // Muted ids come from the notification setting manager reached through
            // NavigationRouter, not from the messenger.
            NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
            if (!(mgr == null || (allMutedSessions = mgr.getAllMutedSessions()) == null || allMutedSessions.isEmpty())) {
                for (String next : allMutedSessions) {
                    // Empty or null ids are skipped before the session lookup.
                    if (!StringUtils.isEmptyOrNull(next)) {
                        ZoomChatSession sessionById = zoomMessenger.getSessionById(next);
                        if (sessionById != null) {
                            ChatListItem buildItemFromComm = ChatSessionFilter.buildItemFromComm(zoomMessenger, sessionById, instance.getSidebarManager(), chatListConfig);
                            if (buildItemFromComm != null) {
                                arrayList.add(buildItemFromComm);
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Read on each call, so every item build uses whatever manager the messenger returns at that
     * moment.
     */
    private final TopSidebarUICommonMgr getSidebarManager() {
        return messengerApp.getTopSidebarUICommonMgr();
    }

    public static final ChatListItemProvider getInstance() {
        return instance;
    }
}
