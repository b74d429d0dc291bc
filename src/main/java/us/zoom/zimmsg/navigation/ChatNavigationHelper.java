/*
 * Opens chat screens, thread and comment views, invite pickers and search from fragments and
 * activities, and checks whether a session can be opened. Many openers pass their arguments
 * straight to the NavigationRouter singleton or to a freshly built dialog navigator. The
 * start-chat methods branch on tablet detection instead: on tablets they send a route Bundle as a
 * fragment result under "tablet_chats_fragment_route", and on phones they open an activity-based
 * chat. Session lookups go through the messenger held by MessengerModule, and several openers then
 * call notifySessionOpened. Most failures end in a silent return, an error report or a returned
 * exception; openChatSession is the one that raises.
 */
package us.zoom.zimmsg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetryHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppHelper;
import unnamed.BundleFactory;
import unnamed.MessageFormatter;
import unnamed.ListUtils;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.api.telemetry.ISearchTelemetryService;
import us.zoom.searchapp.TabSource;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.FragmentManagerHost;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder;
import us.zoom.zimmsg.contacts.ExternalContactsSettings;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.fragment.IMReactionEmojiDetailDialog;
import us.zoom.zimmsg.fragment.IMReactionEmojiDetailListFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.model.BuddyThreadsDialogNavigator;
import us.zoom.zimmsg.navigation.model.GroupThreadsDialogNavigator;
import us.zoom.zimmsg.navigation.model.ThreadsDialogNavigator;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.chat.ChatGroupLauncher;
import us.zoom.zmsg.chat.SelectContactsLauncher;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/**
 * ChatNavigationHelper — static entry points for chat navigation operations.
 */
public class ChatNavigationHelper {

    // ==================================================
    // Invite to Session
    // ==================================================

    public static void onClickInvite2Session(Activity activity,
                                             Fragment fragment,
                                             MessengerInstance inst,
                                             ExternalContactsSettings settings,
                                             boolean isGroup,
                                             String groupId,
                                             String sessionId,
                                             String buddyId,
                                             List<String> extraBuddies,
                                             boolean isResetLinkEnabled) {
        // The debug line records the group id, session id and buddy id before any checks, so it is
        // written even when the method then bails out.
        LogHelper.logDebug("onClickInvite2Session",
                MessageFormatter.newBuilder("groupid =", groupId, ", sessionid = ", sessionId, ", buddyId = ").append(buddyId).toString(),
                new Object[0]);
        // All three of activity, fragment and inst must be non-null; if any is null the method
        // returns without logging an error. A wrong activity or fragment type falls through to the
        // report at the end instead.
        if (activity != null && fragment != null && inst != null) {
            if (activity instanceof ZMActivity) {
                ZMActivity zmActivity = (ZMActivity) activity;
                if (fragment instanceof ZMDialogFragment) {
                    ZMDialogFragment dialogFragment = (ZMDialogFragment) fragment;
                    // For a group this list gets the group's current non-pending members plus
                    // extraBuddies; for a one-to-one chat it gets just buddyId. Either picker
                    // receives it as its pre-selected items.
                    ArrayList<String> preSelectedItems = new ArrayList<>();
                    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
                    // A missing messenger or a missing own buddy leads to the silent return after
                    // these blocks, and no picker is shown.
                    if (zoomMessenger != null) {
                        ZoomBuddy myself = zoomMessenger.getMyself();
                        if (myself != null) {
                            // This flag, together with operator or sub-admin rights, decides
                            // between the recent-session picker and the plain contacts picker
                            // further down.
                            boolean isEnableInviteChannelToNewChannel = zoomMessenger.isEnableInviteChannelToNewChannel();
                            boolean isOnlyAdminCanAddExternal;
                            String editHint;
                            boolean externalUsersCanAddExternal;
                            boolean isSubAdmin;
                            int groupLimitCount;
                            boolean isGroupOperatorable;
                            boolean isOnlySameOrganization;
                            // In the group branch, every permission flag used by the pickers is
                            // read from the group and its properties. The one-to-one branch uses
                            // fixed defaults instead.
                            if (isGroup) {
                                ZoomGroup group = zoomMessenger.getGroupById(groupId);
                                // An unknown group id ends the call here, before the telemetry
                                // event and before any picker is shown.
                                if (group == null) {
                                    return;
                                }
                                ChatInteractTelemetry.sendEvent132(MessengerModule.getMessengerInstance(), 79);
                                isGroupOperatorable = group.isGroupOperatorable();
                                List<String> groupSubAdmins = group.getGroupSubAdmins();
                                // The user counts as sub-admin only if their own JID is in a
                                // non-empty sub-admin list. A null or empty list means not a
                                // sub-admin.
                                isSubAdmin = !CollectionUtils.isListEmpty(groupSubAdmins) && groupSubAdmins.contains(myself.getJid());
                                IMProtos.zGroupProperty groupProperty = group.getGroupProperty();
                                // A whoCanAddExternal value of 2 sets only-admin, 0 sets
                                // external-can-add, and any other value leaves both false. With no
                                // property object, the flags take the same permissive defaults as
                                // the one-to-one branch.
                                if (groupProperty != null) {
                                    int whoCanAddExternal = groupProperty.getWhoCanAddExternal();
                                    isOnlyAdminCanAddExternal = whoCanAddExternal == 2;
                                    externalUsersCanAddExternal = whoCanAddExternal == 0;
                                } else {
                                    externalUsersCanAddExternal = true;
                                    isOnlyAdminCanAddExternal = false;
                                }
                                // The limit depends on whether the group is a public room. Only
                                // the contacts picker uses it; the recent-session picker has a
                                // fixed maximum of 5000.
                                groupLimitCount = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
                                // Either bit 4 of the MUC type, or a public group in a messenger
                                // that disallows external contacts in public rooms, restricts the
                                // picker to the same organization.
                                isOnlySameOrganization = (group.getMucType() & 4L) != 0L;
                                if (groupProperty != null && groupProperty.getIsPublic() && !zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
                                    isOnlySameOrganization = true;
                                }
                                // Null entries and pending members are skipped, so only confirmed
                                // members start out selected.
                                for (int i = 0; i < group.getBuddyCount(); i++) {
                                    ZoomBuddy buddyAt = group.getBuddyAt(i);
                                    if (!(buddyAt == null || buddyAt.isPending())) {
                                        preSelectedItems.add(buddyAt.getJid());
                                    }
                                }
                                // The extra ids are appended without checking for duplicates, so
                                // an id that is already a member appears twice in the list.
                                if (!CollectionUtils.isListEmpty(extraBuddies)) {
                                    preSelectedItems.addAll(extraBuddies);
                                }
                                boolean isSharedSpaceOpenChannel = group.isSharedSpaceOpenChannel();
                                // For groups that are neither rooms nor PMC groups, the member
                                // hint is used unless the user is an operator or sub-admin. Rooms
                                // and PMC groups also fall back to the member hint when the group
                                // is a shared-space open channel. Example: a room operator in such
                                // a channel, with the invite flag on, still gets the member hint.
                                if (!group.isRoom() && !zoomMessenger.isPMCGroup(groupId)) {
                                    if (!isGroupOperatorable && !isSubAdmin) {
                                        editHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                                    } else {
                                        editHint = zmActivity.getString(isEnableInviteChannelToNewChannel
                                                ? R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147
                                                : R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                                    }
                                } else if (!isGroupOperatorable && !isSubAdmin || isSharedSpaceOpenChannel) {
                                    editHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                                } else {
                                    editHint = zmActivity.getString(isEnableInviteChannelToNewChannel
                                            ? R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147
                                            : R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                                }
                            } else {
                                // In one-to-one mode isGroupOperatorable and isSubAdmin are both
                                // false. The recent-session picker is therefore never chosen, and
                                // the contacts picker opens with a maximum select count of 0.
                                editHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                                preSelectedItems.add(buddyId);
                                isGroupOperatorable = false;
                                externalUsersCanAddExternal = true;
                                groupLimitCount = 0;
                                isOnlySameOrganization = false;
                                isOnlyAdminCanAddExternal = false;
                                isSubAdmin = false;
                            }
                            // Only an operator or sub-admin, with invite-channel-to-new-channel
                            // enabled, reaches the recent-session picker.
                            if (isEnableInviteChannelToNewChannel && (isGroupOperatorable || isSubAdmin)) {
                                SelectRecentSessionParameter selectRecentSessionParameter = new SelectRecentSessionParameter();
                                selectRecentSessionParameter.groupId = groupId;
                                selectRecentSessionParameter.isGroup = isGroup;
                                selectRecentSessionParameter.buddyId = buddyId;
                                selectRecentSessionParameter.isNotReturnSelectedData = true;
                                selectRecentSessionParameter.isOnlyAdminCanAddExternalUsers = isOnlyAdminCanAddExternal;
                                // When settings is null, both pickers get the same defaults:
                                // account-admin-only false, external collaborators can add true,
                                // same-org-only false, owner setting 0.
                                selectRecentSessionParameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = settings == null ? false : settings.isAccountAdminCanAddExternal();
                                selectRecentSessionParameter.isExternalCollabCanAddExternal = settings == null ? true : settings.isExternalCollabCanAddExternal();
                                selectRecentSessionParameter.isExternalCollabCanOnlySameOrg = settings == null ? false : settings.isExternalCollabCanOnlySameOrg();
                                // The owner collaboration setting is looked up by sessionId, while
                                // the picker's group id field receives groupId.
                                selectRecentSessionParameter.mExternalOwnerExternalCollabAccountSetting = settings == null ? 0 : settings.getExternalOwnerCollabSetting(sessionId);
                                selectRecentSessionParameter.isResetLinkEnabled = isResetLinkEnabled;
                                // Request code 114 matches the one used for the contacts picker.
                                // Results go to the dialog fragment's result target id either way,
                                // so the receiver handles both pickers under one code.
                                RecentSessionPickerBuilder recentSessionPickerBuilder = new RecentSessionPickerBuilder(dialogFragment);
                                RecentSessionPickerBuilder pickerBuilder = recentSessionPickerBuilder
                                        .setSingleSelect(false)
                                        .setOnlySameOrganization(isOnlySameOrganization)
                                        .setExternalUsersCanAdd(externalUsersCanAddExternal)
                                        .setIncludeRobot(true)
                                        .setPreSelectedItems(preSelectedItems)
                                        .setAnimBottomTop(true)
                                        .setRequestCode(114)
                                        .setMaxSelectCount(5000)
                                        .setMinSelectCount(1)
                                        .setEditHint(editHint)
                                        .setContainBlock(true)
                                        .setButtonText(zmActivity.getString(R.string.zm_btn_add_33300))
                                        .setParameter(selectRecentSessionParameter);

                                // If the contacts service is not registered, the method returns
                                // without showing anything. The contacts picker below is not used
                                // as a fallback.
                                IContactsService iContactsService = ServiceBridge.getInstance().getService(IContactsService.class);
                                if (iContactsService != null) {
                                    iContactsService.showSelectRecentSessionAndBuddy(dialogFragment, dialogFragment.getFragmentResultTargetId(), pickerBuilder, 1, false);
                                    return;
                                }
                                return;
                            }
                            // This fallback picker serves everyone who did not qualify for the
                            // recent-session picker, including every one-to-one invite.
                            String string = zmActivity.getString(R.string.zm_mm_title_select_contacts);
                            String string2 = zmActivity.getString(R.string.zm_btn_add_33300);
                            String string3 = zmActivity.getString(R.string.zm_msg_select_buddies_to_join_group_instructions_59554);
                            SelectContactsParamter selectContactsParamter = new SelectContactsParamter();
                            selectContactsParamter.title = string;
                            selectContactsParamter.preSelectedItems = preSelectedItems;
                            selectContactsParamter.btnOkText = string2;
                            selectContactsParamter.instructionMessage = string3;
                            selectContactsParamter.isAnimBottomTop = true;
                            selectContactsParamter.isOnlySameOrganization = isOnlySameOrganization;
                            selectContactsParamter.isExternalUsersCanAddExternalUsers = externalUsersCanAddExternal;
                            selectContactsParamter.isOnlyAdminCanAddExternalUsers = isOnlyAdminCanAddExternal;
                            selectContactsParamter.maxSelectCount = groupLimitCount;
                            selectContactsParamter.minSelectCount = 1;
                            // The session id field is given groupId, not the sessionId argument.
                            // In one-to-one mode groupId may therefore be whatever the caller
                            // passed.
                            selectContactsParamter.sessionId = groupId;
                            // Robots are excluded here, although the recent-session picker above
                            // includes them.
                            selectContactsParamter.includeRobot = false;
                            selectContactsParamter.isContainsAllInGroup = false;
                            selectContactsParamter.editHint = editHint;
                            selectContactsParamter.buddyId = buddyId;
                            selectContactsParamter.isGroup = isGroup;
                            selectContactsParamter.isNotReturnSelectedData = true;
                            selectContactsParamter.isContainBlock = true;
                            selectContactsParamter.isInvitingMember = true;
                            selectContactsParamter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = settings == null ? false : settings.isAccountAdminCanAddExternal();
                            selectContactsParamter.isExternalCollabCanAddExternal = settings == null ? true : settings.isExternalCollabCanAddExternal();
                            selectContactsParamter.isExternalCollabCanOnlySameOrg = settings == null ? false : settings.isExternalCollabCanOnlySameOrg();
                            selectContactsParamter.externalOwnerExternalCollabAccountSetting = settings == null ? 0 : settings.getExternalOwnerCollabSetting(sessionId);
                            selectContactsParamter.isResetLinkEnabled = isResetLinkEnabled;
                            // The listener argument is null, so the selection comes back only
                            // through the fragment result target and request code 114.
                            SelectContactsLauncher.showSelectContacts(dialogFragment, selectContactsParamter, null, dialogFragment.getFragmentResultTargetId(), 114);
                            return;
                        }
                    }
                    return;
                }
            }
            // Reached when the activity is not a ZMActivity or the fragment is not a
            // ZMDialogFragment. The mismatch is reported with a description of the activity, and
            // nothing is thrown.
            ErrorReporter.reportThrowable(new ClassCastException(AppHelper.appendActivity(activity, "onClickOptionInvite: ")));
        }
    }

    // ==================================================
    // Session accessibility
    // ==================================================

    public static boolean isSessionAccessible(String sessionId) {
        // An empty or null id, a missing messenger, an unknown session and an unknown buddy all
        // yield false. A group session always yields true.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return false;
        }
        if (sessionById.isGroup()) {
            return true;
        } else {
            // For a one-to-one session the session id is used directly as the buddy's JID.
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddyWithJID == null) {
                return false;
            } else {
                // A human buddy is always accessible. A robot is accessible only when it is shown
                // in the client directory.
                return !buddyWithJID.isRobot() || (buddyWithJID.isRobot() && buddyWithJID.isShowInClientDirectory());
            }
        }
    }

    /** What to tell the user when the chat of sessionId can't be opened (empty when it can). */
    public static String getJumpErrorMessage(String sessionId) {
        Context context = ZmBaseApplication.getAppContext();
        // A missing application context also yields the empty string, even for an inaccessible
        // session, because there is no way to load the text.
        if (isSessionAccessible(sessionId) || context == null) {
            return "";
        }
        return context.getString(R.string.zm_mm_msg_chat_not_available_chat6);
    }

    public static void notifySessionOpened(String sessionId) {
        // Does nothing when the messenger is missing. Otherwise it reports the open, then queues
        // the session for the outdated-message check with a second argument of 0.
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.notifyOpenChatSession(sessionId);
            zoomMessenger.addSessionForOutdatedMsgCheck(sessionId, 0);
        }
    }

    // ==================================================
    // Navigation operations (delegated to NavigationRouter)
    // ==================================================

    public static MMThreadsFragment findThreadsFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // The lookup uses the tag of IMThreadsFragment's class name, but returns the fragment only
        // if it is an MMThreadsFragment; any other fragment under that tag gives null.
        Fragment fragment = fragmentManager.findFragmentByTag(IMThreadsFragment.class.getName());
        if (fragment instanceof MMThreadsFragment) {
            return (MMThreadsFragment) fragment;
        }
        return null;
    }

    /**
     * Hands every argument to the router's openCommentActivity unchanged; nothing is checked here.
     */
    public static void routeThreadsFragment(Fragment fragment, String sessionId, String threadId, long threadSvrTime, Intent intent, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        NavigationRouter.getInstance().openCommentActivity(fragment, sessionId, threadId, threadSvrTime, intent, threadUnreadInfo, requestCode);
    }

    public static void routeBuddyThreads(Fragment fragment, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, String threadId, long threadSvrTime, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        NavigationRouter.getInstance().openBuddyCommentActivity(fragment, zmBuddyMetaInfo, buddyId, threadId, threadSvrTime, threadUnreadInfo, requestCode);
    }

    public static void openThreadsActivity(ZMActivity activity, String sessionId, String threadId, long threadSvrTime, Intent intent, ThreadUnreadInfo threadUnreadInfo) {
        // Pass-through to the router's showCommentsFragment. Unlike openSessionChat, it does not
        // call notifySessionOpened.
        NavigationRouter.getInstance().showCommentsFragment(activity, sessionId, threadId, threadSvrTime, intent, threadUnreadInfo);
    }

    public static void openAnchorThreads(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        // Opens the comments view for a message anchor. jumpToMessage and openSharedMessage use it
        // for comment anchors, passing null unread info and request code 0.
        NavigationRouter.getInstance().showTabletComments(fragment, anchorInfo, threadUnreadInfo, requestCode);
    }

    public static void openBuddyThreadsActivity(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, String threadId, long threadSvrTime, Intent intent, ThreadUnreadInfo threadUnreadInfo) {
        NavigationRouter.getInstance().showBuddyCommentsFragment(activity, zmBuddyMetaInfo, buddyId, threadId, threadSvrTime, intent, threadUnreadInfo);
    }

    public static void openChatActivity(ZMActivity activity, String sessionId, boolean isGroup, boolean clearTop, boolean isAnimated, Intent intent) {
        // Pass-through to the router's showThreadsFragment, with the caller choosing clear-top and
        // animation.
        NavigationRouter.getInstance().showThreadsFragment(activity, sessionId, isGroup, clearTop, isAnimated, intent);
    }

    /** Opens the team chat's group chat groupId from activity, as the team chat's chat navigator does. */
    public static void openGroupChat(ZMActivity activity, String groupId, Intent sendIntent, boolean fromPushNotification, boolean isFromJumpToChat) {
        NavigationRouter.getInstance().getChatNavigator().openGroupChat(activity, groupId, sendIntent, fromPushNotification, isFromJumpToChat);
    }

    public static void openAnchorActivity(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo) {
        // Activity-based anchor opening, handled by the router's openThreadsActivity.
        NavigationRouter.getInstance().openThreadsActivity(activity, anchorInfo);
    }

    public static void openAnchorFragment(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean highlight, int requestCode) {
        // Used for non-comment anchors. jumpToMessage passes highlight true, while
        // openSharedMessage passes false.
        NavigationRouter.getInstance().showThreads(fragment, anchorInfo, highlight, requestCode);
    }

    public static void openBuddyChatActivity(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, boolean clearTop, boolean isAnimated, boolean fromSearch, Intent intent) {
        // Pass-through to the router's showBuddyThreads. fromSearch is forwarded as given.
        NavigationRouter.getInstance().showBuddyThreads(activity, zmBuddyMetaInfo, buddyId, clearTop, isAnimated, fromSearch, intent);
    }

    public static void openBuddyActivity(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, boolean clearTop) {
        // The phone path of the first startOneToOneChat overload, always reached with clearTop
        // false. No session-open notification follows it.
        NavigationRouter.getInstance().openSharedDirectoryBuddyChat(activity, zmBuddyMetaInfo, buddyId, clearTop);
    }

    public static void openBuddyChat(ZMActivity activity, ZoomBuddy zoomBuddy, Intent intent, boolean clearTop, boolean isAnimated) {
        // The router is called even when zoomBuddy is null. The session-open notification, keyed
        // by the buddy's JID, is sent only for a non-null buddy.
        NavigationRouter.getInstance().openSharedDirectoryChat(activity, zoomBuddy, intent, clearTop, isAnimated);
        if (zoomBuddy != null) {
            notifySessionOpened(zoomBuddy.getJid());
        }
    }

    public static void openSessionChat(ZMActivity activity, String sessionId, Intent intent, boolean clearTop, boolean isAnimated) {
        // The notification is sent unconditionally after the router call, using sessionId as
        // given.
        NavigationRouter.getInstance().openChatActivity(activity, sessionId, intent, clearTop, isAnimated);
        notifySessionOpened(sessionId);
    }

    public static ReactionEmojiDetailListFragment newInstance(String str, String str2, String str3, String str4) {
        // Builds the IM subclass, with arguments that MessageNavigationHelper assembles from the
        // four strings in their given order.
        IMReactionEmojiDetailListFragment iMReactionEmojiDetailListFragment = new IMReactionEmojiDetailListFragment();
        iMReactionEmojiDetailListFragment.setArguments(MessageNavigationHelper.buildEmojiDetailArgs(str, str2, str3, str4));
        return iMReactionEmojiDetailListFragment;
    }

    public static boolean showReactionEmojiDetailDialog(Fragment fragment, MessageItem messageItem, MessageSegment messageSegment) {
        // A null builder means MessageNavigationHelper found nothing to show, and the method
        // returns false.
        ReactionEmojiDetailDialog.ReactionDetailBuilder builder = MessageNavigationHelper.showReactionDetail(fragment, messageItem, messageSegment, MessengerModule.getMessengerInstance());
        if (builder == null) {
            return false;
        }
        ReactionEmojiDetailDialog reactionEmojiDetailDialog = new IMReactionEmojiDetailDialog();
        reactionEmojiDetailDialog.setBuilder(builder);
        // The dialog has already been created when a detached fragment makes this return false; it
        // is simply never shown. On success it is shown on the activity's support FragmentManager,
        // not on the fragment's child manager.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        reactionEmojiDetailDialog.show(activity.getSupportFragmentManager());
        return true;
    }

    // ==================================================
    // Threads/Comments fragment operations
    // ==================================================

    public static MMCommentsFragment findCommentsFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // Same tag-then-type check as findThreadsFragment, using IMCommentsFragment's class name
        // as the tag and MMCommentsFragment as the accepted type.
        Fragment fragment = fragmentManager.findFragmentByTag(IMCommentsFragment.class.getName());
        if (fragment instanceof MMCommentsFragment) {
            return (MMCommentsFragment) fragment;
        }
        return null;
    }

    public static void showThreadsDialog(FragmentManager fragmentManager, MMContentMessageAnchorInfo anchorInfo, boolean highlight, int requestCode) {
        // Each call builds a new navigator and runs navigate once; no navigator is kept between
        // calls.
        new ThreadsDialogNavigator(fragmentManager, anchorInfo, highlight, requestCode).navigate();
    }

    public static void showBuddyThreadsDialog(FragmentManager fragmentManager, ZmBuddyMetaInfo zmBuddyMetaInfo, String buddyId, String threadId, ThreadUnreadInfo threadUnreadInfo) {
        new BuddyThreadsDialogNavigator(fragmentManager, zmBuddyMetaInfo, buddyId, threadId, threadUnreadInfo).navigate();
    }

    public static void showGroupThreadsDialog(FragmentManager fragmentManager, String sessionId, String msgId, ThreadUnreadInfo threadUnreadInfo) {
        new GroupThreadsDialogNavigator(fragmentManager, sessionId, msgId, threadUnreadInfo).navigate();
    }

    // ==================================================
    // Chat start methods
    // ==================================================

    public static void startOneToOneChat(Fragment fragment, ZMActivity activity, String buddyId, ZmBuddyMetaInfo zmBuddyMetaInfo) {
        // On tablets the fragment must be a FragmentManagerHost, and routing goes through the
        // manager it returns for type 1. Otherwise a warning is logged and nothing opens. On
        // phones the fragment is ignored and the activity opens the chat.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            FragmentManagerHost fragmentManagerHost = null;
            if (fragment instanceof FragmentManagerHost) {
                fragmentManagerHost = (FragmentManagerHost) fragment;
            }
            if (fragmentManagerHost == null) {
                BundleFactory.logWarning("startOneToOneChat");
                return;
            }
            // Goes through openOneToOneThreadsFragment, which also sends the contact meta info.
            // This path does not call notifySessionOpened.
            openOneToOneThreadsFragment(fragmentManagerHost.getFragmentManagerByType(1), buddyId, zmBuddyMetaInfo);
            return;
        }
        openBuddyActivity(activity, zmBuddyMetaInfo, buddyId, false);
    }

    public static void startOneToOneChat(Fragment fragment, Intent intent, ZoomBuddy zoomBuddy, boolean dismissAfter) {
        // clearAllStack defaults to true here.
        startOneToOneChat(fragment, intent, zoomBuddy, true, dismissAfter);
    }

    public static void startOneToOneChat(Fragment fragment, Intent intent, ZoomBuddy zoomBuddy, boolean clearAllStack, boolean dismissAfter) {
        FragmentManagerHost fragmentManagerHost;
        if (fragment instanceof FragmentManagerHost) {
            fragmentManagerHost = (FragmentManagerHost) fragment;
        } else {
            fragmentManagerHost = null;
        }
        // On tablets the chat is opened by routing through a child FragmentManager rather than by
        // starting an activity; on phones the fragment's own activity opens it.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            if (fragmentManagerHost == null) {
                BundleFactory.logWarning("startOneToOneChat");
                return;
            }
            FragmentManager fragmentManagerByType = fragmentManagerHost.getFragmentManagerByType(1);
            // With no type-1 manager, nothing is routed and no notification is sent, but the
            // dismiss step below still runs.
            if (fragmentManagerByType != null) {
                // The bundle carries the buddy's JID and the send intent, and names
                // IMThreadsFragment as the route target. It is delivered as a fragment result
                // under "tablet_chats_fragment_route".
                Bundle createBundle = BundleFactory.newBundleWithBoolean("isGroup", false);
                createBundle.putString("buddyId", zoomBuddy.getJid());
                createBundle.putParcelable("sendIntent", intent);
                AppHelper.putClassNameExtra("route_classname", "route_action", "fragment_route_open", createBundle, IMThreadsFragment.class);
                createBundle.putBoolean("fragment_route_args_returnable", true);
                createBundle.putBoolean("fragment_route_args_clear_all_stack", clearAllStack);
                fragmentManagerByType.setFragmentResult("tablet_chats_fragment_route", createBundle);
                notifySessionOpened(zoomBuddy.getJid());
            }
        } else {
            // On phones a detached fragment, or a host activity that is not a ZMActivity, ends the
            // call before the dismiss step; the latter is also reported.
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (!(activity instanceof ZMActivity)) {
                ErrorReporter.reportThrowable(new ClassCastException(AppHelper.appendFragmentActivity("-> startOneToOneChat: ", activity)));
                return;
            } else {
                // openBuddyChat also records the session open, using the buddy's JID.
                openBuddyChat((ZMActivity) activity, zoomBuddy, intent, false, false);
            }
        }
        // The dialog is dismissed only when asked for and only when the fragment is a
        // ZMDialogFragment. The early returns above skip it.
        if (dismissAfter && (fragment instanceof ZMDialogFragment)) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }

    public static void startGroupChat(Fragment fragment, String groupId, Intent intent, boolean dismissAfter) {
        // clearAllStack defaults to true here.
        startGroupChat(fragment, groupId, intent, true, dismissAfter);
    }

    public static void startGroupChat(Fragment fragment, String groupId, Intent intent, boolean clearAllStack, boolean dismissAfter) {
        FragmentManagerHost fragmentManagerHost;
        if (fragment instanceof FragmentManagerHost) {
            fragmentManagerHost = (FragmentManagerHost) fragment;
        } else {
            fragmentManagerHost = null;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            if (fragmentManagerHost == null) {
                BundleFactory.logWarning("startGroupChat");
                return;
            }
            FragmentManager fragmentManagerByType = fragmentManagerHost.getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                // Same route keys as the one-to-one tablet path, but isGroup is true and the
                // target is identified by groupId.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", true);
                bundle.putString("groupId", groupId);
                bundle.putParcelable("sendIntent", intent);
                bundle.putString("route_classname", IMThreadsFragment.class.getName());
                bundle.putString("route_action", "fragment_route_open");
                bundle.putBoolean("fragment_route_args_returnable", true);
                bundle.putBoolean("fragment_route_args_clear_all_stack", clearAllStack);
                // A pending deep-link message id is moved into the route and then cleared, so only
                // this open consumes it. Example: with a pending id m1, the bundle gets messageID
                // m1 and the pending id becomes null.
                String pendingMessageId = DeepLinkViewHelper.getPendingMessageId();
                if (!StringUtils.isEmptyOrNull(pendingMessageId)) {
                    bundle.putString("messageID", pendingMessageId);
                    DeepLinkViewHelper.setPendingMessageId(null);
                }
                // The session-open notification below runs only when a type-1 manager exists.
                fragmentManagerByType.setFragmentResult("tablet_chats_fragment_route", bundle);
                notifySessionOpened(groupId);
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (!(activity instanceof ZMActivity)) {
                ErrorReporter.reportThrowable(new ClassCastException(AppHelper.appendFragmentActivity("-> startGroupChat: ", activity)));
                return;
            }
            ZMActivity zmActivity = (ZMActivity) activity;
            // Same hand-off on phones, but into the intent, creating one if the caller passed
            // null. Example: a null intent with pending id m1 becomes a new Intent carrying
            // messageID m1.
            String pendingMessageId2 = DeepLinkViewHelper.getPendingMessageId();
            if (!StringUtils.isEmptyOrNull(pendingMessageId2)) {
                if (intent == null) {
                    intent = new Intent();
                }
                intent.putExtra("messageID", pendingMessageId2);
                DeepLinkViewHelper.setPendingMessageId(null);
            }
            // openSessionChat opens the group by its id and records the session open.
            openSessionChat(zmActivity, groupId, intent, false, false);
        }
        if (dismissAfter && (fragment instanceof ZMDialogFragment)) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }

    // ==================================================
    // Share action
    // ==================================================

    public static Throwable openSharedSession(Fragment fragment, String sessionId, MMZoomShareAction mMZoomShareAction) {
        // Problems are returned as a Throwable rather than thrown; null means a screen was opened.
        // The checks run in order: a ZMActivity host, then a messenger, then a known session.
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return new IllegalArgumentException("context " + activity + " is not a ZMActivity");
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return new IllegalArgumentException("get zoom messager failed");
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return new IllegalArgumentException(ListUtils.concat("session not found: ", sessionId));
        }
        // Without a share action or its message id, the session itself is opened. Otherwise the
        // view opens on the shared message.
        if (mMZoomShareAction == null || TextUtils.isEmpty(mMZoomShareAction.getMsgId())) {
            return openSessionFromChatSession((ZMActivity) activity, sessionId, zoomMessenger, sessionById);
        }
        return openSharedMessage(fragment, mMZoomShareAction, sessionById, sessionId);
    }

    // ==================================================
    // Admin disabled message
    // ==================================================

    public static String getDisabledByAdminMessage(String sessionId) {
        // Produces text only for a known one-to-one session whose buddy is known. Groups, missing
        // data and a missing context all give the empty string.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return "";
        }
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return "";
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return "";
        }
        if (sessionById.isGroup()) {
            return "";
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
        if (buddyWithJID == null) {
            return "";
        }
        String displayName = BuddyDisplayNames.getDisplayName(buddyWithJID);
        Context appContext = ZmBaseApplication.getAppContext();
        if (appContext == null) {
            return "";
        }
        // The buddy's display name is substituted into the localized template.
        return appContext.getString(R.string.zm_lbl_app_is_disabled_by_your_account_admin_668926, displayName);
    }

    public static void jumpToMessage(Fragment fragment, MessageItem messageItem, boolean isFromSearch) {
        if (messageItem != null) {
            // An inaccessible session never opens. A toast appears only when
            // getDisabledByAdminMessage has text for it; otherwise the call ends silently.
            if (!isSessionAccessible(messageItem.sessionId)) {
                String disabledByAdminMessage = getDisabledByAdminMessage(messageItem.sessionId);
                if (!StringUtils.isEmptyOrNull(disabledByAdminMessage)) {
                    ToastUtils.show(disabledByAdminMessage, 1);
                    return;
                }
                return;
            }
            // A null anchor from MessageNavigationHelper means nothing is opened.
            MMContentMessageAnchorInfo buildAnchorInfo = MessageNavigationHelper.buildAnchorInfo(MessengerModule.getMessengerInstance(), messageItem, isFromSearch);
            if (buildAnchorInfo != null) {
                // For a comment, the anchor is given the thread id and thread server time, so the
                // comments view can place the message under its thread.
                if (messageItem.isComment) {
                    buildAnchorInfo.setComment(true);
                    buildAnchorInfo.setThrId(messageItem.threadId);
                    buildAnchorInfo.setThrSvr(messageItem.threadServerTime);
                    openAnchorThreads(fragment, buildAnchorInfo, null, 0);
                    return;
                }
                openAnchorFragment(fragment, buildAnchorInfo, true, 0);
            }
        }
    }

    // ==================================================
    // Private helpers
    // ==================================================

    private static void openOneToOneThreadsFragment(FragmentManager fragmentManager, String buddyId, ZmBuddyMetaInfo zmBuddyMetaInfo) {
        // Does nothing without a manager or a buddy id. clear-all-stack is always true here, and
        // the buddy meta info goes along as a Serializable under "contact".
        if (fragmentManager != null && !StringUtils.isEmptyOrNull(buddyId)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            bundle.putString("buddyId", buddyId);
            bundle.putSerializable("contact", zmBuddyMetaInfo);
            bundle.putString("route_classname", IMThreadsFragment.class.getName());
            bundle.putString("route_action", "fragment_route_open");
            bundle.putBoolean("fragment_route_args_returnable", true);
            bundle.putBoolean("fragment_route_args_clear_all_stack", true);
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }

    private static Throwable openSharedMessage(Fragment fragment, MMZoomShareAction mMZoomShareAction, ZoomChatSession zoomChatSession, String sessionId) {
        // The anchor copies the message id, send time, comment flag and thread fields from the
        // share action.
        MMContentMessageAnchorInfo anchorInfo = new MMContentMessageAnchorInfo();
        anchorInfo.setMsgGuid(mMZoomShareAction.getMsgId());
        anchorInfo.setSendTime(mMZoomShareAction.getMsgSendTime());
        anchorInfo.setComment(mMZoomShareAction.getMsgIsComment());
        anchorInfo.setThrId(mMZoomShareAction.getMsgThreadId());
        anchorInfo.setThrSvr(mMZoomShareAction.getMsgThreadTime());
        // A group session without its group object returns an error before the session id is set
        // on the anchor, and nothing opens.
        if (zoomChatSession.isGroup() && zoomChatSession.getSessionGroup() == null) {
            return new IllegalArgumentException(ListUtils.concat("session group not found: ", sessionId));
        }
        anchorInfo.setSessionId(sessionId);
        // Comments open in the comments view. Other messages open in the chat view without
        // highlighting.
        if (anchorInfo.isComment()) {
            openAnchorThreads(fragment, anchorInfo, null, 0);
        } else {
            openAnchorFragment(fragment, anchorInfo, false, 0);
        }
        return null;
    }

    private static IllegalArgumentException openSessionFromChatSession(ZMActivity activity, String sessionId, ZoomMessenger zoomMessenger, ZoomChatSession zoomChatSession) {
        // A group session needs both its group object and a non-empty group id. Each missing piece
        // returns its own exception.
        if (zoomChatSession.isGroup()) {
            ZoomGroup sessionGroup = zoomChatSession.getSessionGroup();
            if (sessionGroup == null) {
                return new IllegalArgumentException(ListUtils.concat("cannot get group for: ", sessionId));
            }
            String groupID = sessionGroup.getGroupID();
            if (StringUtils.isEmptyOrNull(groupID)) {
                return new IllegalArgumentException(ListUtils.concat("group ID invalid for: ", sessionId));
            }
            ChatGroupLauncher.openGroupChat(activity, groupID, false);
        } else {
            ZoomBuddy sessionBuddy = zoomChatSession.getSessionBuddy();
            // A one-to-one session with no buddy is accepted only when its id is the user's own
            // JID; in that case the user's own buddy is used.
            if (sessionBuddy == null) {
                if (ChatUtils.isSelfJid(sessionId, MessengerModule.getMessengerInstance())) {
                    sessionBuddy = zoomMessenger.getMyself();
                }
                if (sessionBuddy == null) {
                    return new IllegalArgumentException(ListUtils.concat(" cannot get session buddy for: ", sessionId));
                }
            }
            // Returns null after launching, to signal success to openSharedSession.
            ChatLauncher.launch(activity, sessionBuddy, null, true);
        }
        return null;
    }

    public static void startChat(Context context, ZoomMessenger zoomMessenger, String sessionId) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Any missing service, context, messenger or session id makes this a no-op. A context that
        // is not a ZMActivity is also ignored, without any report.
        if (iMainService != null && context != null && zoomMessenger != null && sessionId != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
            if (sessionById != null) {
                if (sessionById.isGroup()) {
                    if (context instanceof ZMActivity) {
                        // For a group, the session id is passed as the group id. For a one-to-one
                        // session it is passed as the buddy id, with a null intent.
                        iMainService.startGroupChat((ZMActivity) context, sessionId, false);
                    }
                } else if (context instanceof ZMActivity) {
                    iMainService.startOneToOneChat((ZMActivity) context, sessionId, null, true);
                }
            }
        }
    }

    /** Opens the channel with groupId, else the one-to-one chat with buddy. */
    public static void openChat(Fragment fragment, String groupId, ZoomBuddy buddy, boolean dismissAfter) {
        if (groupId != null) {
            startGroupChat(fragment, groupId, null, dismissAfter);
        } else if (buddy != null) {
            startOneToOneChat(fragment, null, buddy, dismissAfter);
        }
    }

    public static void openChatSession(Fragment fragment, ZoomMessenger zoomMessenger, String sessionId) {
        // A null messenger returns silently. An unknown session, an unusable group or an unmatched
        // buddy instead raises IllegalArgumentException through Kotlin's Intrinsics helper.
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
            if (sessionById != null) {
                if (sessionById.isGroup()) {
                    // The telemetry start is recorded before the group is checked, so it is also
                    // recorded for sessions that then fail.
                    ZoomPerfTelemetryHelper.addOpenSessionActionPerfTelemetryStart(ZoomPerfTelemetryHelper.OpenSessionType.MUC_OR_CHANNEL);
                    ZoomGroup sessionGroup = sessionById.getSessionGroup();
                    if (sessionGroup != null) {
                        String groupID = sessionGroup.getGroupID();
                        if (!StringUtils.isEmptyOrNull(groupID)) {
                            // Goes through the four-argument overload, so clearAllStack is true
                            // and the fragment is not dismissed.
                            startGroupChat(fragment, groupID, (Intent) null, false);
                            return;
                        } else {
                            Intrinsics.throwIllegalArgument(ListUtils.concat("invalid group: ", sessionId));
                            return;
                        }
                    } else {
                        Intrinsics.throwIllegalArgument(ListUtils.concat("can not get group info of ", sessionId));
                        return;
                    }
                } else {
                    ZoomPerfTelemetryHelper.addOpenSessionActionPerfTelemetryStart(ZoomPerfTelemetryHelper.OpenSessionType.ONE_TO_ONE);
                    ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
                    if (sessionBuddy == null) {
                        // The user's own buddy is used only when its JID equals the session id. If
                        // the user's own buddy is missing, the call returns without raising.
                        sessionBuddy = zoomMessenger.getMyself();
                        if (sessionBuddy == null) {
                            return;
                        }
                        if (!TextUtils.equals(sessionBuddy.getJid(), sessionById.getSessionId())) {
                            Intrinsics.throwIllegalArgument(ListUtils.concat("cannot get buddy info of ", sessionId));
                            return;
                        }
                    }
                    startOneToOneChat(fragment, (Intent) null, sessionBuddy, false);
                    return;
                }
            } else {
                Intrinsics.throwIllegalArgument(ListUtils.concat("can not get session ", sessionId));
                return;
            }
        } else {
            return;
        }
    }

    public static void openSearchTab(Activity activity, Fragment fragment, ZoomMessenger zoomMessenger, TabSource.MainTab mainTab) {
        // Uses the default sub-tab.
        openSearchTabWithSub(activity, fragment, zoomMessenger, mainTab, TabSource.SubTab.DEFAULT);
    }

    public static void openSearchTabWithSub(Activity activity, Fragment fragment, ZoomMessenger zoomMessenger, TabSource.MainTab mainTab, TabSource.SubTab subTab) {
        // Activity, fragment and messenger must all be non-null. Only the search-app path receives
        // subTab.
        if (activity != null && fragment != null && zoomMessenger != null) {
            ISearchTelemetryService iSearchTelemetryService = ServiceBridge.getInstance().getService(ISearchTelemetryService.class);
            // When the search app is enabled and the host is a ZMActivity, the search app opens as
            // its own activity. No search telemetry is tracked on that path.
            if (zoomMessenger.isEnableSearchAppOnMobile() && (activity instanceof ZMActivity)) {
                ZmSearchAppFragment.showAsActivity((ZMActivity) activity, mainTab, subTab);
                return;
            }
            if (iSearchTelemetryService != null) {
                iSearchTelemetryService.trackingPTSearchInteractV2(true);
            }
            // The legacy search tab gets an extra argument of 1 only for the contacts main tab.
            if (mainTab == TabSource.MainTab.CONTACTS) {
                IMSearchTabFragment.show(fragment, 0, 1);
            } else {
                IMSearchTabFragment.show(fragment, 0);
            }
        }
    }

    public static void openChatThreadsFragment(FragmentManager fragmentManager, String sessionId, boolean isGroup, ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode) {
        // Pass-through to the router's showChatFragment, which receives the FragmentManager
        // directly rather than a fragment.
        NavigationRouter.getInstance().showChatFragment(fragmentManager, sessionId, isGroup, zmBuddyMetaInfo, requestCode);
    }
}
