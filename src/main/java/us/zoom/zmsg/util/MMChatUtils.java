/*
 * Static helpers that sit between chat screens and the messenger core. They show forward, share
 * and failure toasts, answer yes/no questions about sessions, groups and account settings, and
 * open chats or jump to messages. Nearly every method first fetches the messenger from the given
 * MessengerInstance and returns a fixed fallback when it is absent. That fallback is usually
 * false, null, an early return or the unfiltered input. The three recipient-toast methods build
 * one label listing every recipient and drop it into a formatted resource string.
 * searchGroupByBuddies is the only asynchronous path: it sends a request, then waits for the
 * matching listener event before calling back.
 */
package us.zoom.zmsg.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.SharedSpaceSearchItem;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * Every method is static and none keeps state between calls, so callers can use them from any
 * screen without setting anything up first.
 */
public class MMChatUtils {

    /**
     * Expects a non-empty list of buddy JIDs or group ids, because the single-recipient branch
     * reads element 0 directly. Each id becomes a tappable name that opens that chat. The joined
     * names fill the failed-forward resource string, shown as a long toast with the failure icon.
     * If there is no messenger, nothing is shown.
     */
    public static void showForwardFailedAlert(final Context context, final MessengerInstance messengerInstance, List<String> list) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZMToastHelper.Builder builder = new ZMToastHelper.Builder(context);
        // Joins the names as "A, B and C", using commas between all but the last two and the
        // localized "and" label before the last. Tracing three ids A, B, C: i=0 appends A and then
        // a comma because 0 < 1; i=1 appends B with no comma because 1 < 1 is false; i=2 appends
        // the "and" label and then C. With two ids the result is "A and B".
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                final String uid = list.get(i);
                // An id is tried first as a buddy JID and then as a group id. If it matches
                // neither, the name stays empty and an empty clickable span is still appended.
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
                String displayName = "";
                if (buddy != null) {
                    displayName = BuddyDisplayNames.getDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(uid);
                    if (group != null) {
                        displayName = group.getGroupDisplayName(context);
                    }
                }
                if (i == list.size() - 1) {
                    builder.append(" ").append(context.getString(R.string.zm_mm_lbl_and_636050)).append(" ")
                            .appendClickable(displayName, new ZMToastHelper.ClickAction() {
                                @Override
                                public void onClick(View view) {
                                    // The uid is captured per iteration, so each span opens its
                                    // own recipient, not whichever id the loop held last.
                                    openChat(context, uid, messengerInstance);
                                }
                            });
                } else {
                    builder.appendClickable(displayName, new ZMToastHelper.ClickAction() {
                        @Override
                        public void onClick(View view) {
                            openChat(context, uid, messengerInstance);
                        }
                    });
                    if (i < list.size() - 2) {
                        builder.append(",");
                    }
                }
            }
        } else {
            final String uid = list.get(0);
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
            String displayName = "";
            if (buddy != null) {
                displayName = BuddyDisplayNames.getDisplayName(buddy);
            } else {
                ZoomGroup group = zoomMessenger.getGroupById(uid);
                if (group != null) {
                    displayName = group.getGroupDisplayName(context);
                }
            }
            builder.appendClickable(displayName, new ZMToastHelper.ClickAction() {
                @Override
                public void onClick(View view) {
                    openChat(context, uid, messengerInstance);
                }
            });
        }
        CharSequence message = StringUtils.getFormattedString(context, R.string.zm_alert_forward_message_to_failed_791309, new CharSequence[]{builder.build()});
        // When the context is a ZMActivity, the toast is shown against that activity. Otherwise
        // the overload without an activity is used, which covers application or service contexts.
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context, message,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        } else {
            ZMToastHelper.ClickAction.show(message,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * Builds the same clickable recipient list as the failed-forward toast but with the confirm
     * icon. It also picks a different message: one for several recipients, sent separately, and
     * one for a single recipient. The list must be non-empty for the same reason as the failure
     * toast.
     */
    public static void showForwardSuccessAlert(final Context context, final MessengerInstance messengerInstance, List<String> list) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZMToastHelper.Builder builder = new ZMToastHelper.Builder(context);
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                final String uid = list.get(i);
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
                String displayName = "";
                if (buddy != null) {
                    displayName = BuddyDisplayNames.getDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(uid);
                    if (group != null) {
                        displayName = group.getGroupDisplayName(context);
                    }
                }
                // The joining rule matches the failure toast. The last name gets the "and" label,
                // and commas appear only before names at positions below size-2.
                if (i == list.size() - 1) {
                    builder.append(" ").append(context.getString(R.string.zm_mm_lbl_and_636050)).append(" ")
                            .appendClickable(displayName, new ZMToastHelper.ClickAction() {
                                @Override
                                public void onClick(View view) {
                                    openChat(context, uid, messengerInstance);
                                }
                            });
                } else {
                    builder.appendClickable(displayName, new ZMToastHelper.ClickAction() {
                        @Override
                        public void onClick(View view) {
                            openChat(context, uid, messengerInstance);
                        }
                    });
                    if (i < list.size() - 2) {
                        builder.append(",");
                    }
                }
            }
        } else {
            final String uid = list.get(0);
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
            String displayName = "";
            if (buddy != null) {
                displayName = BuddyDisplayNames.getDisplayName(buddy);
            } else {
                ZoomGroup group = zoomMessenger.getGroupById(uid);
                if (group != null) {
                    displayName = group.getGroupDisplayName(context);
                }
            }
            builder.appendClickable(displayName, new ZMToastHelper.ClickAction() {
                @Override
                public void onClick(View view) {
                    openChat(context, uid, messengerInstance);
                }
            });
        }
        // The resource is chosen by count. Exactly one id selects the single-message string and
        // two or more select the separately string.
        CharSequence message = StringUtils.getFormattedString(context, list.size() > 1 ? R.string.zm_alert_forward_separately_message_success_791309 : R.string.zm_alert_forward_message_success_791309,
                new CharSequence[]{builder.build()});
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context, message,
                    Toast.LENGTH_LONG, R.drawable.zm_icon_confirm);
        } else {
            ZMToastHelper.ClickAction.show(message,
                    Toast.LENGTH_LONG, R.drawable.zm_icon_confirm);
        }
    }

    /**
     * Receives the chosen group id, or null when no messenger exists or no group qualifies.
     */
    public interface SearchCallback {
        void onResult(String groupId);
    }

    /**
     * Asks the messenger for groups containing the given buddy JIDs and reports one group id
     * through the callback. The search result arrives later on a UI listener, so the callback does
     * not run inside this call unless the messenger is missing up front.
     */
    public static void searchGroupByBuddies(final MessengerInstance messengerInstance, ArrayList<String> buddies, SearchCallback callback) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            callback.onResult(null);
            return;
        }
        // The returned request id is the key for matching the reply. Any listener event whose
        // reason differs is ignored, so concurrent searches do not consume each other's results.
        final String requestId = zoomMessenger.searchGroupByBuddyJids(1, buddies, 100);
        messengerInstance.getMessengerUIListenerMgr().addListener(new SimpleZoomMessengerUIListener() {
            @Override
            public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String reason) {
                if (!StringUtils.isSameString(requestId, reason)) {
                    return;
                }
                // The listener removes itself only after its own reply arrives. This keeps it
                // registered through unrelated events and stops it from firing again for later
                // searches.
                messengerInstance.getMessengerUIListenerMgr().removeListener(this);
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null) {
                    callback.onResult(null);
                    return;
                }
                ArrayList<String> groupIds = new ArrayList<>();
                for (int i = 0; i < result.getGroupIdsCount(); i++) {
                    groupIds.add(result.getGroupIds(i));
                }
                // The candidate groups are reordered by the messenger by key and message time,
                // passing an empty key. The first acceptable group in this order wins, so ordering
                // decides which group is returned when several match.
                List<String> list = zoomMessenger.sortSessionsByKeyAndMsgTime("", groupIds);
                if (list == null || list.isEmpty()) {
                    callback.onResult(null);
                    return;
                }
                // Skips ids that no longer resolve to a group, archived channels and groups with a
                // chat topic. The first remaining group is returned, and if all are skipped the
                // result is null.
                for (String sessionId : list) {
                    ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                    if (group == null) {
                        continue;
                    }
                    if (group.isArchiveChannel()) {
                        continue;
                    }
                    if (group.hasChatTopic()) {
                        continue;
                    }
                    callback.onResult(sessionId);
                    return;
                }
                callback.onResult(null);
            }
        });
    }

    /**
     * True only when the thread data provider reports sort type 0. A missing messenger or provider
     * answers false, not default.
     */
    public static boolean isThreadSortTypeDefault(@NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return false;
        }
        return threadDataProvider.getThreadSortType() == 0;
    }

    /**
     * The toast text does not depend on the messenger, but a missing messenger still suppresses
     * the toast entirely.
     */
    public static void showForwardMessageFailed(Context context, @NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context,
                    context.getString(R.string.zm_alert_forward_message_failed_716238),
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        } else {
            ZMToastHelper.ClickAction.show(context.getString(R.string.zm_alert_forward_message_failed_716238),
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * True when the group for this session is either an open or a general channel of a shared
     * space. An id that is not a known group, or a missing messenger, gives false.
     */
    public static boolean isSharedSpaceChannel(@NonNull MessengerInstance messengerInstance, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null) {
            return false;
        }
        return zoomGroup.isSharedSpaceOpenChannel() || zoomGroup.isSharedSpaceGeneralChannel();
    }

    /**
     * Requires an existing chat session for the id and a buddy record for the same id flagged as a
     * robot. A group session has no buddy under its group id unless the provider returns one, so
     * it normally answers false.
     */
    public static boolean isRobotSession(@NonNull MessengerInstance messengerInstance, @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return false;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = messengerInstance.getBuddyProvider().getBuddyByJid(sessionId);
        return zmBuddyMetaInfo != null && zmBuddyMetaInfo.getIsRobot();
    }

    /**
     * Only checks that the messenger knows a chat session for this id; it does not look at the
     * kind of session.
     */
    public static boolean hasSession(@NonNull MessengerInstance messengerInstance, @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        return zoomChatSession != null;
    }

    /**
     * Not the plain negation of isRobotSession. An empty id, a missing messenger or an unknown
     * session all give false here too. Group sessions always give true. A one-to-one session gives
     * true when no buddy record exists, when the buddy is not a robot, or when the robot is in the
     * user's contacts, so a robot contact passes both checks.
     */
    public static boolean isNonRobotSession(@NonNull MessengerInstance messengerInstance, @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return false;
        }
        if (zoomChatSession.isGroup()) {
            return true;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = messengerInstance.getBuddyProvider().getBuddyByJid(sessionId);
        return zmBuddyMetaInfo == null || !zmBuddyMetaInfo.getIsRobot() || zmBuddyMetaInfo.isMyContact();
    }

    /**
     * Public entry for the clickable toast spans. It hands off to openChatInActivity, which
     * decides which activity launches the chat.
     */
    public static void openChat(Context context, String uid, MessengerInstance messengerInstance) {
        openChatInActivity(context, uid, messengerInstance);
    }

    /**
     * Narrower than isSharedSpaceChannel: general channels of a shared space answer false here.
     */
    public static boolean isSharedSpaceOpenChannel(@NonNull MessengerInstance messengerInstance, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null) {
            return false;
        }
        return zoomGroup.isSharedSpaceOpenChannel();
    }


    /**
     * Falls back to false, treated as not pure free, when no messenger exists, so account-based
     * restrictions are not applied before sign-in.
     */
    public static boolean isPureFreeAccount(@NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.amIPureFreeAccount();
    }

    /**
     * Counterpart of isSharedSpaceOpenChannel. Open channels answer false here.
     */
    public static boolean isSharedSpaceGeneralChannel(@NonNull MessengerInstance messengerInstance, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null) {
            return false;
        }
        return zoomGroup.isSharedSpaceGeneralChannel();
    }

    /**
     * Chat emoji is on and not limited to a selected set (IMMsgOpMenuManager keeps the save-emoji
     * entry under the same condition). A missing messenger answers true; emoji off at the
     * instance level answers false, and the selected-emoji flag is then not consulted.
     */
    public static boolean isAllChatEmojiAllowed(@NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return true;
        }
        if (!messengerInstance.isChatEmojiEnabled()) {
            return false;
        }
        return !zoomMessenger.isSelectedChatEmojiEnabled();
    }

    /**
     * Takes the messenger directly instead of a MessengerInstance. A group counts as part of a
     * shared space when its shared space id is neither null nor empty. A null session id or
     * messenger gives false.
     */
    public static boolean isSharedSpaceGroup(ZoomMessenger zoomMessenger, String sessionId) {
        if (sessionId == null || zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null) {
            return false;
        }
        return !StringUtils.isEmptyOrNull(zoomGroup.getSharedSpaceId());
    }

    /**
     * Trims the candidate invitees for a session according to the account's rule on who may invite
     * external users. Filtering means keeping only buddies the messenger knows as internal
     * contacts. A missing messenger or null session id returns the input list unchanged, while a
     * missing or disabled setting filters.
     */
    public static List<MMBuddyItem> filterBuddyItemsByInviteSetting(@NonNull MessengerInstance messengerInstance, List<MMBuddyItem> data, String sessionId, boolean amIGroupMember) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null) {
            return data;
        }
        IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult accountAdminWhoInviteExternalToGroupSettingInfoResult = zoomMessenger.getWebSettingAccountAdminInviteExternalUsersSettingInfo();
        if (accountAdminWhoInviteExternalToGroupSettingInfoResult == null || !accountAdminWhoInviteExternalToGroupSettingInfoResult.getIsInviteEXternalUserEnabled()) {
            return filterExternalBuddies(messengerInstance, data);
        }
        // The group lookup may return null. Each whoCan branch that needs the group checks this
        // itself.
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        switch (accountAdminWhoInviteExternalToGroupSettingInfoResult.getWhoCan()) {
            // whoCan 0 always filters.
            case 0:
                return filterExternalBuddies(messengerInstance, data);
            // whoCan 2 keeps everyone only when the group exists and the caller-supplied
            // amIGroupMember flag is true. Otherwise the list is filtered.
            case 2:
                if (group != null) {
                    if (!amIGroupMember) {
                        return filterExternalBuddies(messengerInstance, data);
                    }
                    return data;
                }
                return filterExternalBuddies(messengerInstance, data);
            // whoCan 1 keeps the list unfiltered regardless of group or role.
            case 1:
                return data;
            // whoCan 3 keeps everyone only for a group admin, sub-admin or owner. If the group is
            // null there is no return in this case, so control falls through to default and the
            // list is filtered. Any unrecognized whoCan value is filtered as well.
            case 3:
                if (group != null) {
                    if (!group.amIGroupAdmin() && !group.amIGroupSubAdmin() && !group.amIGroupOwner()) {
                        return filterExternalBuddies(messengerInstance, data);
                    }
                    return data;
                }
            default:
                return filterExternalBuddies(messengerInstance, data);
        }
    }

    /**
     * Always returns a new list. Items whose JID resolves to no buddy are dropped along with
     * external contacts, and a missing messenger yields an empty list, so unknown users are never
     * kept.
     */
    @NonNull
    private static List<MMBuddyItem> filterExternalBuddies(@NonNull MessengerInstance messengerInstance, List<MMBuddyItem> data) {
        List<MMBuddyItem> selectedUsers = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            for (MMBuddyItem mmBuddyItem : data) {
                String buddyUid = mmBuddyItem.getBuddyJid();
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyUid);
                if (buddy != null && !buddy.isExternalContact()) {
                    selectedUsers.add(mmBuddyItem);
                }
            }
        }
        return selectedUsers;
    }

    /**
     * Collects the JIDs of the first buddy group whose type is 0, taken in the order the provider
     * lists them. Without a messenger, a type-0 group or a non-null provider result, it returns an
     * empty set, so callers never get null.
     */
    public static Set<String> getDefaultBuddyGroupJids(@NonNull MessengerInstance messengerInstance) {
        Set<String> buddyJids = new HashSet<>();
        List<MMZoomBuddyGroup> buddyGroups = messengerInstance.getBuddyProvider().getAllBuddyGroup();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return buddyJids;
        }
        MMZoomBuddyGroup buddyGroup = null;
        for (MMZoomBuddyGroup buddyGroup1 : buddyGroups) {
            if (buddyGroup1.getType() == 0) {
                buddyGroup = buddyGroup1;
                break;
            }
        }
        if (buddyGroup != null) {
            // The provider's set replaces the local empty set and may be null, which the check
            // below covers.
            buddyJids = messengerInstance.getBuddyProvider().getBuddiesInBuddyGroup(buddyGroup.getId());
        }

        if (buddyJids == null) {
            return new HashSet<>();
        }
        return buddyJids;
    }

    /**
     * Shows any caller-supplied text as a long failure toast. Unlike the other toast helpers, it
     * does not require a messenger.
     */
    public static void showFailToast(Context context, String message) {
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context, message,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        } else {
            ZMToastHelper.ClickAction.show(message,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        }
    }

    public static void showForwardInMeetingAlert(Context context, @NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // getText keeps any styling in the resource, while the neighbouring toasts use getString
        // and get plain text.
        CharSequence text = context.getText(R.string.zm_alert_forward_message_in_progress_meeting_868324);
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context, text,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        } else {
            ZMToastHelper.ClickAction.show(text,
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * Same pattern as showForwardMessageFailed but with the file-forward message. A missing
     * messenger again suppresses the toast.
     */
    public static void showForwardFileFailed(Context context, @NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if(context instanceof ZMActivity) {
            ZMToastHelper.ClickAction.show((ZMActivity)context,
                    context.getString(R.string.zm_alert_forward_file_failed_706932),
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        } else {
            ZMToastHelper.ClickAction.show(context.getString(R.string.zm_alert_forward_file_failed_706932),
                    Toast.LENGTH_LONG, R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * True only when the session is a known group marked isUniversalChannelByMio and the messenger
     * reports the Mio license disabled. A null messenger, an empty id or an unknown group all
     * answer false.
     */
    public static boolean isMioChannelWithoutLicense(ZoomMessenger zoomMessenger, String sessionId) {
        if (zoomMessenger != null && !TextUtils.isEmpty(sessionId)) {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
            if (zoomGroup == null) {
                return false;
            }
            if (zoomGroup.isUniversalChannelByMio() && !zoomMessenger.isMioLicenseEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the recipient list the same way as the forward toasts, but with plain names instead
     * of tappable spans, and shows it through ToastUtils with no icon. A null or empty list and a
     * missing messenger show nothing, so the element-0 read below is guarded.
     */
    public static void showShareResultAlert(Context context, MessengerInstance messengerInstance, ArrayList<String> resultSharedBuddies) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null || CollectionUtils.isListEmpty(resultSharedBuddies)) {
            return;
        }

        ZMToastHelper.Builder builder = new ZMToastHelper.Builder(context);
        if (resultSharedBuddies.size() > 1) {
            for (int i = 0; i < resultSharedBuddies.size(); i++) {
                final String uid = resultSharedBuddies.get(i);
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
                String displayName = "";
                if (buddy != null) {
                    displayName = BuddyDisplayNames.getDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(uid);
                    if (group != null) {
                        displayName = group.getGroupDisplayName(context);
                    }
                }
                if (i == resultSharedBuddies.size() - 1) {
                    builder.append(" ").append(context.getString(R.string.zm_mm_lbl_and_636050)).append(" ").appendName(displayName);
                } else {
                    builder.appendName(displayName);
                    if (i < resultSharedBuddies.size() - 2) {
                        builder.append(",");
                    }
                }
            }
        } else {
            final String uid = resultSharedBuddies.get(0);
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(uid);
            String displayName = "";
            if (buddy != null) {
                displayName = BuddyDisplayNames.getDisplayName(buddy);
            } else {
                ZoomGroup group = zoomMessenger.getGroupById(uid);
                if (group != null) {
                    displayName = group.getGroupDisplayName(context);
                }
            }
            builder.appendName(displayName);
        }

        // Two or more recipients select the separately-shared string; exactly one selects the
        // single-share string.
        CharSequence message = StringUtils.getFormattedString(context, resultSharedBuddies.size() > 1 ? R.string.zm_alert_share_separately_message_success_791309 : R.string.zm_alert_share_message_success_791309,
                new CharSequence[]{builder.build()});

        ToastUtils.show(message);
    }

    /**
     * Looks up the title of a shared space in the helper's searchable data. The result is null
     * when the messenger or helper is missing, when the id is empty, or when no item exists for
     * the id.
     */
    public static String getSharedSpaceName(@NonNull MessengerInstance messengerInstance, String sharedSpaceId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        SharedSpaceHelper sharedSpaceHelper = zoomMessenger.getSharedSpaceHelper();
        if (sharedSpaceHelper == null) {
            return null;
        }
        String spaceName = null;
        if (!StringUtils.isEmptyOrNull(sharedSpaceId)) {
            SharedSpaceSearchItem sharedSpaceSearchItem = sharedSpaceHelper.getSharedSpaceSearchableDataItem(sharedSpaceId);
            if (sharedSpaceSearchItem != null) {
                spaceName = sharedSpaceSearchItem.getTitle();
            }
        }
        return spaceName;
    }

    /**
     * Opens a chat through the chat service only when isNonRobotSession accepts the session.
     * Robots outside the contact list, unknown sessions and empty ids are dropped silently, as are
     * a null activity and a missing service.
     */
    public static void startChat(@NonNull MessengerInstance messengerInstance, Activity activity, String sessionId) {
        if (activity == null) {
            return;
        }
        if (!isNonRobotSession(messengerInstance, sessionId)) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService == null) {
            return;
        }
        // The conference flag comes from the id text alone, through isConferenceChat, not from the
        // group record.
        chatService.startChat(activity, sessionId, isConferenceChat(sessionId), null);
    }

    public static boolean isConferenceChat(String sessionId) {
        return !StringUtils.isEmptyOrNull(sessionId) && sessionId.contains("@conference");
    }

    public static boolean canUseChat(@NonNull MessengerInstance messengerInstance) {
        return messengerInstance.canUseChat();
    }

    /**
     * Prefers the given context when it is a ZMActivity. Otherwise it launches from the current
     * front activity, and if there is none the request is dropped silently.
     */
    private static void openChatInActivity(Context context, String sessionId, MessengerInstance messengerInstance) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (context instanceof ZMActivity) {
            ChatLauncher.launchChat((ZMActivity) context, sessionId, messengerInstance);
            return;
        }
        ZMActivity curActivity = ZMActivity.getFrontActivity();
        if (curActivity != null) {
            ChatLauncher.launchChat(curActivity, sessionId, messengerInstance);
        }
    }

    /**
     * Applies the same rule as the tail of isNonRobotSession to a session the caller already
     * holds. A null session is refused, groups are allowed, and one-to-one chats are allowed
     * unless the buddy is a robot outside the contact list.
     */
    public static boolean canChatWithSession(@NonNull MessengerInstance messengerInstance, ZoomChatSession chatSession, @NonNull String sessionId) {
        if (chatSession == null) {
            return false;
        }
        if (chatSession.isGroup()) {
            return true;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = messengerInstance.getBuddyProvider().getBuddyByJid(sessionId);
        return zmBuddyMetaInfo == null || !zmBuddyMetaInfo.getIsRobot() || zmBuddyMetaInfo.isMyContact();
    }

    /**
     * Delegates to the chat service. The service takes time before rootMsgId, which is a different
     * argument order from this method, and the last argument is fixed at 0L. The messengerInstance
     * and navContext parameters are not used in the body.
     */
    public static void jumpToMessage(@NonNull MessengerInstance messengerInstance, NavContext navContext, Activity fromActivity, String sessionId, String msgId, String rootMsgId, long time) {
        if (fromActivity == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService == null) {
            return;
        }
        chatService.commonJumpToMessage(fromActivity, sessionId, msgId, time, rootMsgId, 0L);
    }

    /**
     * Same as jumpToMessage, but passes the caller's msgtime as the last argument instead of 0L.
     */
    public static void jumpToMessageWithTime(@NonNull MessengerInstance messengerInstance, NavContext navContext, Activity fromActivity, String sessionId, String msgId, String rootMsgId, long time, long msgtime) {
        if (fromActivity == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService == null) {
            return;
        }
        chatService.commonJumpToMessage(fromActivity, sessionId, msgId, time, rootMsgId, msgtime);
    }

    /**
     * True only when the messenger reports session type 2 for this id. A missing messenger gives
     * false.
     */
    public static boolean isE2ESession(@NonNull MessengerInstance messengerInstance, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.getE2ESessionType(sessionId) == 2;
    }

    /**
     * The messenger must be non-null because it is dereferenced without a check. The limit is in
     * seconds and time is epoch milliseconds, and a limit of 0 means no limit. Example with limit
     * 60: a message 59,999 ms old gives 59 after integer division, so it is allowed; at 60,000 ms
     * it gives 60 and is refused.
     */
    public static boolean isEditMsgAllowed(long time, ZoomMessenger zoomMessenger) {
        if (!zoomMessenger.isEnableEditMsg()) {
            return false;
        }
        long limitTime = zoomMessenger.getEditMsgLimitTime();
        if (limitTime == 0) {
            return true;
        }
        return ((System.currentTimeMillis() - time) / 1000) < limitTime;
    }

    /**
     * The same age test as editing, but using the delete switch and the delete limit. Here too the
     * messenger must be non-null and a limit of 0 removes the time bound.
     */
    public static boolean isDeleteMsgAllowed(long time, ZoomMessenger zoomMessenger) {
        if (!zoomMessenger.isEnableDeleteMsg()) {
            return false;
        }
        long limitTime = zoomMessenger.getDeleteMsgLimitTime();
        if (limitTime == 0) {
            return true;
        }
        return ((System.currentTimeMillis() - time) / 1000) < limitTime;
    }

    /**
     * Reads the age from the stored message's server-side time instead of a caller-supplied
     * timestamp. An unknown session or message id refuses editing even when the limit is 0,
     * because that lookup comes before the unlimited check.
     */
    public static boolean isEditMsgAllowedForMessage(String sessionId, String msgId, ZoomMessenger zoomMessenger) {
        if (!zoomMessenger.isEnableEditMsg()) {
            return false;
        }
        long limitTime = zoomMessenger.getEditMsgLimitTime();
        ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
        ZoomMessage zoomMessage = null;
        if (chatSession != null) {
            zoomMessage = chatSession.getMessageByXMPPGuid(msgId);
        }
        if (zoomMessage == null) {
            return false;
        }
        if (limitTime == 0) {
            return true;
        }
        return ((System.currentTimeMillis() - zoomMessage.getServerSideTime()) / 1000) < limitTime;
    }

    /**
     * Only rooms consult the notification settings, and they count as enabled only when the
     * channel hint-line setting equals 1. Other groups and a missing settings manager count as
     * enabled, while an unknown group or missing messenger counts as disabled.
     */
    public static boolean isChannelNotificationEnabled(@NonNull MessengerInstance messengerInstance, NavContext navContext, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group == null) {
            return false;
        }
        if (group.isRoom()) {
            NotificationSettingMgr notificationSettingMgr = navContext.getNotificationSettingMgr();
            if (notificationSettingMgr == null) {
                return true;
            }
            return notificationSettingMgr.getHintLineForChannels() == 1;
        } else {
            return true;
        }
    }

    /**
     * Check if file is shareable, based on its share actions only.
     *
     * @param file Target MMZoomFile
     * @return <b>true</b> if the file is shareable.
     */
    public static boolean isShareableFile(MMZoomFile file) {
        return isShareableFileWithActions(file, null);
    }

    /**
     * Check if file is shareable.
     * The file's own share actions are used when they carry a message id, otherwise the given actions.
     *
     * @param file Target MMZoomFile
     * @return <b>true</b> if the file is shareable.
     */
    public static boolean isShareableFileWithActions(MMZoomFile file, List<MMZoomShareAction> targetShareAction) {
        if (file == null) {
            return false;
        }
        // Only images and Giphy files can be shared; every other file type is refused before share
        // actions are read.
        if (!file.isImage() && !file.getIsGiphy()) {
            return false;
        }
        List<MMZoomShareAction> shareAction = file.getShareAction();
        // Fall back to the given actions when the file's own share actions have no message id.
        if (CollectionUtils.isListEmpty(shareAction) || StringUtils.isBlank(shareAction.get(0).getMsgId())) {
            shareAction = targetShareAction;
        }

        // Only the first action's message id is checked. For example, a file whose first action
        // has a blank id, given target actions whose first id is "m1", is shareable. If both
        // sources are empty or blank, or the fallback list is null, the result is false.
        return !CollectionUtils.isListEmpty(shareAction) && !StringUtils.isBlank(shareAction.get(0).getMsgId());
    }
}
