/*
 * Drives the group side of contact selection: building a new group chat from the chosen contacts,
 * adding contacts to an existing group, or opening a one-on-one chat when a single contact is
 * picked. makeGroup and addBuddiesToGroup sort the selection into account jids and email-only
 * contacts. They check the connection and member limits, then call the messenger. A result that
 * arrives later is stored as a pending request id and a waiting dialog is shown.
 * handleMakeGroupResult and handleAddBuddiesResult later dismiss that dialog, match the request
 * id, and either navigate or show a mapped error dialog.
 */
package us.zoom.zimmsg.contacts.select.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;


import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.ErrorCodeMapper;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;
import us.zoom.zmsg.view.InviteLinkPolicy;

public class SelectContactsGroupModule extends MMFragmentModule {

    /**
     * Request id of a group creation still in progress; set only when makeGroup gets a
     * valid-but-pending result, and reset to an empty string once the matching result is handled
     * so a repeated result is ignored.
     */
    protected String pendingMakeGroupReqId;
    /**
     * Request id of an add-members call in progress; handleAddBuddiesResult only acts on a result
     * whose id matches, then clears it.
     */
    private String pendingAddBuddiesReqId;
    private static final String TAG = "MMSCGroupAction";

    /**
     * Receives the outcome of the selection: finishSelect before navigating or after members are
     * added, and dismissWithResult on tablets after a group is created.
     */
    private final SelectContactsController callback;
    /**
     * May be null; when present it supplies an extra buddy for new groups, the target session for
     * adding members, and the invite-link flag.
     */
    private final SelectContactsParamter params;

    public SelectContactsGroupModule(
            SelectContactsController callback,
            @Nullable SelectContactsParamter params) {
        this.callback = callback;
        this.params = params;
    }

    /**
     * Empty selection, no messenger, no own user or an empty own jid all return without any
     * feedback. Example: three selected items, one without a jid (logged and skipped), one email
     * contact (goes to emailBuddys by account email), one regular contact. With params.buddyId set
     * and myJid absent, accountBuddys ends with three jids, which is then checked against the
     * group limit.
     */
    public void makeGroup(ArrayList<ZmBuddyMetaInfo> groupMembers, String groupName) {
        if (groupMembers.isEmpty()) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        String myJid = myself.getJid();
        if (StringUtils.isEmptyOrNull(myJid)) {
            return;
        }
        ChatInteractTelemetry.sendEvent149(MessengerModule.getInstance());
        ArrayList<String> accountBuddys = new ArrayList<String>();
        ArrayList<String> emailBuddys = new ArrayList<String>();
        for (int i = 0; i < groupMembers.size(); i++) {
            ZmBuddyMetaInfo buddyItem = groupMembers.get(i);
            String buddyJid = buddyItem.getJid();

            if (StringUtils.isEmptyOrNull(buddyJid)) {
                LogHelper.log(TAG, "makeGroup, selected item has no jid. name=%s", buddyItem.getScreenName());
                continue;
            }

            if (buddyItem.ismIsExtendEmailContact()) {
                emailBuddys.add(buddyItem.getAccountEmail());
                continue;
            }

            accountBuddys.add(buddyJid);
        }
        // Add the buddy given in the params
        if (params != null && !StringUtils.isEmptyOrNull(params.buddyId)) {
            accountBuddys.add(params.buddyId);
        }

        // Add myself to this new group
        if (!accountBuddys.contains(myJid)) {
            accountBuddys.add(myJid);
        }

        // The connection check comes after the lists are built but before the limit check, so a
        // disconnected user sees the disconnect tip rather than a size error.
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedTip();
            return;
        }
        // Only account jids count toward the limit; email contacts are passed separately and are
        // not counted here.
        int maxMemberCount = zoomMessenger.getGroupLimitCount(false);
        if (accountBuddys.size() > maxMemberCount) {
            showMakeGroupError(40, 0); // too many users;
            return;
        }
        PTAppProtos.MakeGroupResult result = zoomMessenger.makeGroup(accountBuddys, groupName, 80L, null, null, emailBuddys);
        // Stays at 1 when the messenger returns no result; showMakeGroupError maps 1 to none of
        // its special cases, so the generic failure text is shown.
        int errorCode = 1;
        if (result != null) {
            if (result.getResult()) {
                // A valid result means the group is usable at once, so its reusable id is opened
                // directly with no waiting dialog and no pending request id.
                if (result.getValid()) {
                    String newGroupId = result.getReusableGroupId();
                    Context context = getHostActivity();
                    if (context == null) {
                        return;
                    }
                    if (!StringUtils.isEmptyOrNull(newGroupId)) {
                        openGroupSession(newGroupId);
                    }
                    return;
                } else {
                    // Make group is processing, wait for the group action result
                    pendingMakeGroupReqId = result.getReqID();
                    // The dialog stays until handleMakeGroupResult or another dismissWaitingDialog
                    // call removes it by its tag.
                    showWaitingMakeGroupDialog();
                    return;
                }
            } else {
                // Error codes from the messenger are translated by ErrorCodeMapper before
                // showMakeGroupError matches them against its own codes.
                errorCode = ErrorCodeMapper.mapMakeGroupError(result.getError());
            }
        }

        showMakeGroupError(errorCode, zoomMessenger.getGroupInviteLimit());
    }

    /**
     * The waiting dialog is dismissed first, even for a null or unrelated result. A groupAction of
     * 0 means success; 54 gets its own dialog; every other value goes to showMakeGroupError with
     * the server's allowed maximum.
     */
    public void handleMakeGroupResult(int groupAction, GroupAction groupActionInfo) {
        dismissWaitingDialog();
        if (groupActionInfo == null) {
            return;
        }

        // Results for other requests, including those of another screen, are dropped here; a null
        // pending id only matches when the reported id is also null, depending on
        // StringUtils.isSameString.
        if (!StringUtils.isSameString(pendingMakeGroupReqId, groupActionInfo.getReqId())) {
            return;
        }
        pendingMakeGroupReqId = "";

        if (groupAction == 0) {
            String groupId = groupActionInfo.getGroupId();
            Context context = getHostActivity();
            if (context == null || StringUtils.isEmptyOrNull(groupId)) {
                return;
            }

            // On tablets the selection closes through the callback with a copy of the fragment
            // arguments plus an executeDismiss flag; on phones the hosting
            // MMSelectContactsActivity is told directly.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                Bundle result = new Bundle(getArguments());
                result.putBoolean("executeDismiss", true);
                callback.dismissWithResult(result);
            } else {
                if (context instanceof MMSelectContactsActivity) {
                    MMSelectContactsActivity activity = (MMSelectContactsActivity) context;
                    activity.onCreateGroupSuccess();
                }
            }

            openGroupSession(groupId);
        } else {
            if (groupAction == 54) {
                FragmentManager fragmentManager = getHostFragmentManager();
                if (fragmentManager != null) {
                    SimpleMessageDialog
                            .newInstance(AppContextProvider.getString(R.string.zm_lbl_create_group_fail_due_to_classification_deleted_285659))
                            .show(fragmentManager, SimpleMessageDialog.class.getName());

                }
            } else {
                showMakeGroupError(groupAction, groupActionInfo.getMaxAllowed());
            }
        }
    }

    /**
     * Finds the dialog by the same tag used in showWaitingMakeGroupDialog, so it serves both group
     * creation and adding members. Returns true only when a ZMDialogFragment was found and
     * dismissed; state loss is allowed so this works after the host has saved its state.
     */
    public boolean dismissWaitingDialog() {
        if (hostFragment == null) {
            return false;
        }

        final FragmentManager fm = getHostFragmentManager();
        if (fm == null) {
            return false;
        }

        Fragment dlg = fm.findFragmentByTag("WaitingMakeGroupDialog");
        if (dlg instanceof ZMDialogFragment) {
            ((ZMDialogFragment) dlg).dismissAllowingStateLoss();
            return true;
        }

        return false;
    }

    public void showDisconnectedTip() {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }
        showMessageDialog(context.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    public void showWaitingMakeGroupDialog() {
        if (hostFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getHostFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WaitingDialogUtils.show(fragmentManager, R.string.zm_msg_waiting, "WaitingMakeGroupDialog", true);
    }

    /**
     * If the fragment has no arguments or no host fragment, nothing happens and the selection is
     * not finished. A share intent stored under resultData/actionSendIntent is forwarded so the
     * chat can send it.
     */
    public void openGroupSession(String groupId) {
        Bundle result = getArguments();
        if (result == null || hostFragment == null) {
            return;
        }

        Bundle resultData = result.getBundle("resultData");
        Intent sendActionIntent = null;
        if (resultData != null) {
            sendActionIntent = (Intent)resultData.getParcelable("actionSendIntent");
        }

        // The selection is finished before navigation, so the selection screen is closed as the
        // group chat opens.
        callback.finishSelect();

        ChatNavigationHelper.startGroupChat(hostFragment, groupId, sendActionIntent, false);
    }

    /**
     * Code 10 shows the disconnect tip instead of an error. Example: code 46 with maxAllowedCount
     * 50 gives the max-allowed text formatted with 50, while 46 with 0 falls back to the generic
     * failure text.
     */
    public void showMakeGroupError(int errorCode, int maxAllowedCount) {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }

        if (errorCode == 10) {
            showDisconnectedTip();
            return;
        }

        String strMsg = context.getString(R.string.zm_mm_msg_make_group_failed_302262);
        if (errorCode == 40) {
            strMsg = context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
        } else if (46 == errorCode && maxAllowedCount > 0) {
            strMsg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_302262, maxAllowedCount);
        } else if (55 == errorCode || 56 == errorCode || 57 == errorCode) {
            strMsg = context.getString(R.string.zm_mm_msg_unable_create_channel_383011);
        }
        showMessageDialog(strMsg);
    }

    /**
     * Requires params naming a group session and a non-empty selection; otherwise it returns
     * silently. Unlike makeGroup, neither params.buddyId nor the caller's own jid is added.
     */
    public void addBuddiesToGroup(ArrayList<ZmBuddyMetaInfo> selectedBuddies) {
        if (this.params == null || !this.params.isGroup || StringUtils.isEmptyOrNull(this.params.sessionId)) {
            return;
        }
        if (selectedBuddies == null || selectedBuddies.isEmpty()) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup groupAction = zoomMessenger.getGroupById(this.params.sessionId);
        if (groupAction == null) {
            return;
        }
        ChatInteractTelemetry.sendEvent148(MessengerModule.getInstance());
        ArrayList<String> jids = new ArrayList<>();
        ArrayList<String> emails = new ArrayList<>();
        // Same sorting as makeGroup: entries without a jid are skipped, email contacts contribute
        // their account email, and the rest contribute their jid.
        for (ZmBuddyMetaInfo buddy : selectedBuddies) {
            if (StringUtils.isEmptyOrNull(buddy.getJid())) {
                continue;
            }
            if (buddy.ismIsExtendEmailContact()) {
                emails.add(buddy.getAccountEmail());
                continue;
            }
            jids.add(buddy.getJid());
        }

        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedTip();
            return;
        }

        // The limit depends on whether the group is a public room. Example: limit 500 with 498
        // current members leaves 2 slots, so adding 3 jids fails with code 40 before any call is
        // made. Emails are not counted.
        int maxMemberCount = zoomMessenger.getGroupLimitCount(groupAction.isPublicRoom());
        int availableCount = maxMemberCount - groupAction.getBuddyCount();
        if (jids.size() > availableCount) {
            showAddBuddiesError(40, 0);
            return;
        }

        IMProtos.AddBuudyToGroupResult addBuudyToGroupResult = zoomMessenger.addBuddyToGroup(this.params.sessionId, jids, null, emails);
        int errorCode = 1;
        if (addBuudyToGroupResult != null) {
            if (addBuudyToGroupResult.getResult()) {
                // A successful call always completes later, so the request id is stored and the
                // shared waiting dialog is shown.
                pendingAddBuddiesReqId = addBuudyToGroupResult.getReqID();
                showWaitingMakeGroupDialog();
                return;
            } else {
                errorCode = ErrorCodeMapper.mapAddBuddyError(addBuudyToGroupResult.getErrorCode());
            }
        }
        showAddBuddiesError(errorCode, zoomMessenger.getGroupInviteLimit());
    }

    /**
     * A single non-email contact with no jids in buddyJids opens a one-on-one chat, and nothing
     * happens if that jid has no buddy. Any other selection becomes a group named by searchKey.
     * activity may be null and is passed on as is.
     */
    public void onContactsSelected(List<String> buddyJids, ArrayList<ZmBuddyMetaInfo> selectedBuddies, String searchKey) {
        ZMActivity activity = getHostActivity();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (selectedBuddies.size() == 1 && !selectedBuddies.get(0).ismIsExtendEmailContact() && CollectionUtils.isListEmpty(buddyJids)) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(selectedBuddies.get(0).getJid());
            if (buddy != null) {
                startBuddyChat(activity, buddy);
            }
            return;
        }
        makeGroup(selectedBuddies, searchKey);
    }

    /**
     * Like openGroupSession, it needs fragment arguments, forwards any stored share intent, and
     * finishes the selection before opening the chat.
     */
    public void startBuddyChat(ZMActivity activity, ZoomBuddy buddy) {
        Bundle result = getArguments();
        if (result == null) {
            return;
        }

        Bundle resultData = result.getBundle("resultData");
        Intent sendActionIntent = null;
        if (resultData != null) {
            sendActionIntent = (Intent)resultData.getParcelable("actionSendIntent");
        }

        callback.finishSelect();
        ChatNavigationHelper.openBuddyChat(activity, buddy, sendActionIntent, true, false);

    }

    /**
     * The invite-link toast depends only on params and the invite-link policy, so it appears
     * before the request id check, even for a result that is not this module's.
     */
    public void handleAddBuddiesResult(int groupActionError, GroupAction groupActionInfo) {
        dismissWaitingDialog();
        if (this.params != null
                && this.params.isClickedOnAddExternalContactShareLink
                && InviteLinkPolicy.CHECKER.isInviteLinkEnabled(MessengerModule.getInstance())) {
            ToastUtils.show(AppContextProvider.getString(R.string.zm_mm_share_invite_link_invite_link_sent_459929),1);
        }
        if (!StringUtils.isSameString(pendingAddBuddiesReqId, groupActionInfo.getReqId())) {
            return;
        }

        pendingAddBuddiesReqId = "";
        // A non-zero value is a failure code and goes to showAddBuddiesError with the server's
        // allowed maximum; zero finishes the selection.
        if (groupActionError != 0) {
            LogHelper.log(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", groupActionInfo.getGroupId());
            showAddBuddiesError(groupActionError, groupActionInfo.getMaxAllowed());
            return;
        }

        callback.finishSelect();
    }

    /**
     * Silent when there is no host activity or no params, because code 50 needs params.sessionId
     * to find the group.
     */
    private void showAddBuddiesError(int errorCode, int maxAllowedCount) {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }

        if (this.params == null) {
            return;
        }

        if (errorCode == 10) {
            showDisconnectedTip();
            return;
        }

        if (errorCode == 40) {
            showMessageDialog(context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
            return;
        } else if (errorCode == 50) {
            // cannot add members to this group
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // For code 50 the group's admin vCard is refreshed, and the message names a channel or
            // a group depending on isRoom. No dialog is shown if the group can't be found.
            if (zoomMessenger == null) {
                return;
            }
            ZoomGroup group = zoomMessenger.getGroupById(this.params.sessionId);
            if (group != null) {
                group.refreshAdminVcard();
                String strMsg = group.isRoom() ? context.getString(R.string.zm_mm_lbl_cannot_add_member_to_channel_358252) : context.getString(R.string.zm_mm_lbl_cannot_add_member_to_muc_358252);
                showMessageDialog(strMsg);
            }
            return;
        }

        String strMsg = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
        // Like showMakeGroupError, code 46 uses the formatted maximum only when it is positive;
        // all other codes use the generic add failure text.
        if (46 == errorCode && maxAllowedCount > 0) {
            strMsg = context.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, maxAllowedCount);
        }
        showMessageDialog(strMsg);
    }

    /**
     * Empty messages and a missing host fragment or fragment manager are silently ignored, so none
     * of the error paths can show a blank dialog.
     */
    private void showMessageDialog(String strMsg) {
        if (StringUtils.isEmptyOrNull(strMsg) || hostFragment == null) {
            return;
        }

        final FragmentManager fm = getHostFragmentManager();
        if (fm == null) {
            return;
        }

        SimpleMessageDialog dialogFragment = SimpleMessageDialog.newInstance(strMsg);
        dialogFragment.show(fm, SimpleMessageDialog.class.getName());
    }
}
