/*
 * Runs app bridge actions (joining a public channel, leaving a channel, previewing a channel,
 * creating a folder) inside a fragment with no UI of its own, added to the caller's parent
 * fragment manager. A static handle* builder packs the session id, the action name and an optional
 * group name or jid list into arguments. openFragment then hides any helper already under the
 * class-name tag and adds a new one. Once the activity exists, the fragment reads the arguments
 * and posts the matching do* step to the main looper. Messenger and public-room-search listeners,
 * live from onCreateView to onDestroyView, receive the asynchronous outcomes: join results go to
 * AppBridgeCenter as a DLEv_Ntf_JoinPublicChannel event, a finished admin transfer leads to
 * quitting the group, and a delete by the current user hides the fragment. mSessionId,
 * mPublicChannelId and mAssignAdminType tie each request to its callback.
 */
package com.belrozo.videobox.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArgsBuilder;
import androidx.fragment.app.FragmentResultListener;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment;
import us.zoom.zimmsg.folder.MMFolderCreateFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.single.PublicRoomSearchUISingleton;
import us.zoom.core.model.RequestCodes;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.appbridge.AppBridgeCenter;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry;

/**
 * Helper fragment without own UI that carries out app bridge actions on channels and folders.
 */
public class ZmGenericAppBridgeServiceHelperFragment extends ZMFragment {

    /**
     * Argument keys shared by the static handle* builders and onActivityCreated; a value only
     * arrives if both sides use the same key.
     */
    private static final String PARAMS_SESSION_ID = "params_session_id";
    private static final String PARAMS_ACTION = "params_action";
    private static final String PARAMS_GROUP_NAME = "params_group_name";
    private static final String PARAMS_OPERATION_JIDS = "params_jids";
    /**
     * Request code for the contact picker in the leave flow. onActivityResult and
     * On_AssignGroupAdmins compare against it, and it is also stored in mAssignAdminType.
     */
    private static final int REQUEST_SELECT_ADMIN_AND_LEAVE = 101;

    /**
     * Group or channel id for this action, or "" when the arguments carry none, as for folder
     * creation. Callbacks compare incoming group ids against it.
     */
    private String mSessionId;
    private String mBridgeAction;
    private String mGroupName;
    /**
     * Room id whose join outcome this instance waits for; onJoinRoom and onForbidJoinRoom ignore
     * events for other rooms. It stays null until a join or preview starts.
     */
    private String mPublicChannelId;
    private ArrayList<String> mJids;
    private String mJsCallId;
    /**
     * Last waiting dialog shown. dismissWaitingDialog uses it only when no dialog is found under
     * its tag, and then clears it.
     */
    private ZMDialogFragment mWaitingDialog;
    /**
     * 0 while no admin transfer is pending. It is set to the request code when the picker opens
     * and reset to 0 once the leave proceeds, so a later admin change does not quit the group
     * again.
     */
    private int mAssignAdminType = 0;
    /**
     * Main-looper handler used to defer the chosen action until after onActivityCreated returns.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the join flow. The action string picks the branch in onActivityCreated, so passing
     * "DLAct_JoinPublicChannel" leads to doJoinPublicChannel.
     */
    public static void handleJoinPublicChannel(@NonNull Fragment fragment,
                                               @NonNull String sessionId,
                                               @NonNull String action) {
        Bundle args = new Bundle();
        args.putString(PARAMS_SESSION_ID, sessionId);
        args.putString(PARAMS_ACTION, action);
        openFragment(fragment, args);
    }

    /**
     * Packs the same two arguments as the join builder; only the action string decides that the
     * leave branch runs.
     */
    public static void handleLeaveChannel(@NonNull Fragment fragment,
                                          @NonNull String sessionId,
                                          @NonNull String action) {
        Bundle args = new Bundle();
        args.putString(PARAMS_SESSION_ID, sessionId);
        args.putString(PARAMS_ACTION, action);
        openFragment(fragment, args);
    }

    /**
     * Stores the jid list and the action but no session id. onActivityCreated accepts this only
     * because the action is "DLAct_CreateFolder".
     */
    public static void handleCreateFolder(@NonNull Fragment fragment,
                                          @NonNull ArrayList<String> runtimeData,
                                          @NonNull String action) {
        Bundle args = new Bundle();
        args.putStringArrayList(PARAMS_OPERATION_JIDS, runtimeData);
        args.putString(PARAMS_ACTION, action);
        openFragment(fragment, args);
    }

    /**
     * Builds its arguments with ArgsBuilder. An empty or null group name is left out, so
     * onActivityCreated reads it back as "".
     */
    public static void handlePreviewChannel(@NonNull Fragment fragment,
                                            @NonNull String sessionId,
                                            @Nullable String groupName,
                                            @NonNull String action) {
        Bundle args = ArgsBuilder.of(PARAMS_SESSION_ID, sessionId, PARAMS_ACTION, action);
        if (!TextUtils.isEmpty(groupName)) {
            args.putString(PARAMS_GROUP_NAME, groupName);
        }
        openFragment(fragment, args);
    }

    /**
     * Each call adds a fresh helper under the class-name tag. An existing one found under that tag
     * is hidden, not removed, within the same dispatched operation. The lookup runs before
     * dispatching, so the lambda captures the instance present at call time.
     */
    public static void openFragment(@NonNull Fragment fragment, Bundle args) {
        String tag = ZmGenericAppBridgeServiceHelperFragment.class.getName();
        FragmentManager fm = fragment.getParentFragmentManager();
        Fragment f = fm.findFragmentByTag(tag);
        new FragmentActionDispatcher(fm).dispatch(ops -> openFragmentOps(f, args, tag, ops));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSessionId = arguments.getString(PARAMS_SESSION_ID, "");
            mBridgeAction = arguments.getString(PARAMS_ACTION, "");
            mGroupName = arguments.getString(PARAMS_GROUP_NAME, "");
            mJids = arguments.getStringArrayList(PARAMS_OPERATION_JIDS);

            // The action must be non-empty, and so must the session id except for folder creation,
            // whose arguments carry none; missing arguments read as "", and then nothing runs.
            if (!TextUtils.isEmpty(mBridgeAction)
                    && (!TextUtils.isEmpty(mSessionId) || "DLAct_CreateFolder".equals(mBridgeAction))) {
                // Posting instead of calling directly lets the current lifecycle call finish
                // before dialogs, toasts or fragment transactions start. An unknown action matches
                // no case and nothing happens.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (mBridgeAction) {
                            case "DLAct_JoinPublicChannel":
                                doJoinPublicChannel(mSessionId);
                                break;
                            case "DLAct_LeaveChannel":
                                doLeaveChannel(mSessionId);
                                break;
                            case "DLAct_ChannelPreviewPage":
                                doPreviewChannel(mSessionId, mGroupName);
                                break;
                            case "DLAct_CreateFolder":
                                doCreateFolder(mJids);
                                break;
                        }

                    }
                });

            }
        }
    }

    /**
     * Only the leave flow's picker result is handled. A cancelled pick, missing data or an empty
     * selection leaves the group untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_ADMIN_AND_LEAVE: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns ZmBuddyMetaInfo items, and only their jids are passed on.
                    // Example: one selected member gives a one-element jid list.
                    ArrayList<ZmBuddyMetaInfo> results = (ArrayList<ZmBuddyMetaInfo>) data.getSerializableExtra("selectedItems");
                    if (!CollectionUtils.isListEmpty(results)) {
                        ChatInteractTelemetry.sendEvent146(MessengerModule.getInstance());
                        ArrayList<String> ids = new ArrayList<>();
                        for (ZmBuddyMetaInfo info : results) {
                            ids.add(info.getJid());
                        }
                        // Inside this case the comparison is always true, so transferAdmin takes
                        // the assignGroupAdmins path.
                        transferAdmin(ids, requestCode == REQUEST_SELECT_ADMIN_AND_LEAVE);
                    }
                }

                break;
            }
        }
    }

    private void doCreateFolder(ArrayList<String> jids) {
        if (CollectionUtils.isCollectionEmpty(jids)) {
            return;
        }
        // A new request code is taken for each folder creation. The dialog variant is given this
        // fragment's result target id rather than being hosted by it.
        int requestCode = RequestCodes.nextRequestCode();
        // Tablets show the folder creator as a dialog in the manager for type 1; phones open it as
        // a full fragment started from this one. mSessionId is "" here because folder arguments
        // carry no session id.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMFolderCreateDialogFragment.show(getFragmentManagerByType(1), getFragmentResultTargetId(),
                    requestCode, mSessionId, 0);
        } else {
            MMFolderCreateFragment.open(ZmGenericAppBridgeServiceHelperFragment.this, requestCode, mSessionId, 0);
        }
    }

    /**
     * Needs a live messenger and a good connection; otherwise only a toast shows. mPublicChannelId
     * is set before joinRoom so the callback can match the result. No waiting dialog is shown on
     * this path.
     */
    private void doJoinPublicChannel(String sessionId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null) {
            return ;
        }
        if (!zoomMessenger.isConnectionGood()) {
            ToastUtils.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
            return;
        }
        ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
        if (publicRoomSearchData != null) {
            mPublicChannelId = sessionId;
            publicRoomSearchData.joinRoom(sessionId);
        }
    }

    /**
     * Returns silently when the messenger, the group or the current user is missing. A user who
     * can operate the group must first transfer admin; anyone else gets a plain leave
     * confirmation.
     */
    private void doLeaveChannel(String sessionId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return ;
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group == null) {
            return ;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return ;
        }
        if (group.isGroupOperatorable()) {
            // The positive button opens the admin picker. The group is left only later, in
            // On_AssignGroupAdmins, after the transfer succeeds.
            new CommonAlertDialog.Builder(getContext())
                    .setMessage(group.isRoom() ? R.string.zm_msg_admin_leave_channel_358252 : R.string.zm_msg_admin_leave_chat_358252)
                    .setCancelable(true)
                    .setPositiveButton(R.string.zm_mm_lbl_transfer_admin_358252, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onClickBtnTransferAdmin(REQUEST_SELECT_ADMIN_AND_LEAVE, sessionId);
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create().show();
        } else {
            // Message choice: a non-room gets the chat text, a room gets the channel text, and a
            // spot room gets the spot-channel text.
            boolean isSpot = group.isSpotChannel();
            int leaveMesRes = R.string.zm_msg_leave_chat_268796;
            if (group.isRoom()) {
                leaveMesRes = isSpot ? R.string.zm_msg_leave_spot_channel_508692 : R.string.zm_msg_leave_channel_268796;
            }
            int leaveRes = R.string.zm_btn_ok;
            // For spot channels the confirm button gets the destructive color and a leave label;
            // otherwise color 0 and OK are passed.
            int destroyColor = 0;
            if (isSpot) {
                destroyColor = getResources().getColor(R.color.zm_v2_txt_desctructive);
                leaveRes = R.string.zm_mm_btn_leave_channel_508692;
            }
            new CommonAlertDialog.Builder(getContext())
                    .setMessage(leaveMesRes)
                    .setCancelable(true)
                    .setPositiveButton(leaveRes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // quitGroup only sends the delete request; the outcome arrives through
                            // onGroupAction.
                            quitGroup(sessionId);
                        }
                    })
                    .setPositiveButtonTextColor(destroyColor)
                    .setPositiveButtonDestructive(isSpot)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }
    }

    /**
     * The E2E check reads the local group. A group not known locally counts as not E2E and gets
     * the preview sheet.
     */
    private void doPreviewChannel(String sessionId, String groupName) {
        joinPublicChannel(sessionId, groupName, isE2EGroup(sessionId));
    }

    /**
     * Hides this helper through a dispatched transaction; the fragment stays added to its manager.
     */
    private void dismiss() {
        new FragmentActionDispatcher(getParentFragmentManager()).dispatch(ops -> dismissFragmentOps(ops));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the same target id that is passed to dialogs and pickers, so their
        // results reach this fragment.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
        // Listens on the manager returned for type 2 for results under "req_key". Without that
        // manager the listener is skipped and such results are never handled.
        FragmentManager activityFm = getFragmentManagerByType(2);
        if (activityFm == null) {
            return;
        }
        activityFm.setFragmentResultListener("req_key", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if ("req_key".equals(requestKey)) {
                    ZoomMessenger zm = MessengerModule.getInstance().getZoomMessenger();
                    if (zm == null) {
                        return;
                    }
                    // A result without a room is ignored. With one, its jid is joined through
                    // joinChannel, which shows the waiting dialog.
                    MMZoomXMPPRoom room = (MMZoomXMPPRoom) result.getSerializable("room");
                    if (room != null) {
                        joinChannel(room.getJid());
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners live from view creation to view destruction; callbacks arriving outside that
        // window are not seen.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mZoomMessengerUIListener);
        PublicRoomSearchUISingleton.getInstance().addListener(publicRoomSearchUIListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mZoomMessengerUIListener);
        PublicRoomSearchUISingleton.getInstance().removeListener(publicRoomSearchUIListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchUIListener =
            new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {

                @Override
                public void onSearchResponse(int reqId, int result, int errCode) {
                    super.onSearchResponse(reqId, result, errCode);
                }

                @Override
                public void onJoinRoom(String roomJid, int errorCode) {
                    // Events for rooms other than mPublicChannelId are ignored. On success, phones
                    // open the chat; tablets do not.
                    if (StringUtils.isSameString(mPublicChannelId, roomJid)) {
                        if (errorCode == 0) {
                            // join channel successfully
                            if (!ZmDeviceUtils.isTabletNew()) {
                                ChatNavigationHelper.startChat(getContext(), MessengerModule.getInstance().getZoomMessenger(),
                                        roomJid);
                            }
                        }
                        // Payload example: roomJid "r1" with errorCode 0 gives
                        // {"groupId":"r1","XmppError":"0"}. A null jid becomes an empty string
                        // through safeString. A JSONException keeps the fields already put.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("groupId", StringUtils.safeString(roomJid));
                            jsonObject.put("XmppError", StringUtils.safeString(Integer.toString(errorCode)));
                        } catch (JSONException ignored) {
                        }
                        // The event is sent whether the join succeeded or not; the error code in
                        // the payload tells the receiver which.
                        BridgeActionResult e = new BridgeActionResult("DLEv_Ntf_JoinPublicChannel");
                        e.payload = jsonObject.toString();
                        AppBridgeCenter.getInstance().notifyEvent(e);
                        dismissWaitingDialog();
                        dismiss();
                    }
                }

                // A forbidden join reports through the same event name, with the reason in
                // XmppError, and ends the flow the same way as onJoinRoom.
                @Override
                public void onForbidJoinRoom(String roomJid, int reason) {
                    super.onForbidJoinRoom(roomJid, reason);
                    if (StringUtils.isSameString(roomJid, mPublicChannelId)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("groupId", StringUtils.safeString(roomJid));
                            jsonObject.put("XmppError", StringUtils.safeString(Integer.toString(reason)));
                        } catch (JSONException ignored) {
                        }
                        BridgeActionResult e = new BridgeActionResult("DLEv_Ntf_JoinPublicChannel");
                        e.payload = jsonObject.toString();
                        AppBridgeCenter.getInstance().notifyEvent(e);
                        dismissWaitingDialog();
                        dismiss();
                    }
                }
            };

    /**
     * mPublicChannelId is set first so join callbacks for roomId are matched. E2E groups are
     * joined at once; others get a preview sheet in this fragment's manager, skipped when there is
     * none.
     */
    public void joinPublicChannel(String roomId, String title, boolean isE2E) {
        mPublicChannelId = roomId;
        if (isE2E) {
            joinChannel(roomId);
        } else {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                ZMChannelPreviewSheetFragment.show(fm, roomId, title, "join_from_chat", 29);
            }
        }

    }

    /**
     * Returns false when the messenger or the group is missing.
     */
    private boolean isE2EGroup(String sessionId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        return zoomGroup != null ? zoomGroup.isForceE2EGroup() : false;
    }

    /**
     * A true return from joinRoom means the request went out, so the waiting dialog stays up until
     * onJoinRoom or onForbidJoinRoom dismisses it. A false return shows the generic failure toast
     * with code 1.
     */
    private void joinChannel(String channelId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null) {
            return ;
        }
        ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
        if (publicRoomSearchData != null) {
            if (publicRoomSearchData.joinRoom(channelId)) {
                // wait for result
                showWaitingDialog();
            } else {
                showMakeGroupFailureMessage(1, null);
            }
        }
    }

    /**
     * mAssignAdminType records which flow opened the picker, so On_AssignGroupAdmins can tell a
     * leave transfer from others. The picker is single choice, excludes bots and is limited to
     * members of sessionId.
     */
    private void onClickBtnTransferAdmin(int requestCode, String sessionId) {
        mAssignAdminType = requestCode;
        SelectContactsParamter paramter = new SelectContactsParamter();
        paramter.title = getString(R.string.zm_mm_lbl_transfer_admin_358252);
        paramter.btnOkText = getString(R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252);
        paramter.groupId = sessionId;
        paramter.isContainsAllInGroup = false;
        paramter.includeRobot = false;
        paramter.isSingleChoice = true;
        boolean isAnnouncement = false, isSharedSpace = false, isArchiveChannel = false;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
            if (zoomGroup != null) {
                paramter.isE2EAssignOwner = zoomGroup.isForceE2EGroup();
                // A group that is not a room is treated as an announcement here. Unknown groups
                // keep all three flags false and isE2EAssignOwner at its default.
                isAnnouncement = !zoomGroup.isRoom();
                isSharedSpace = zoomGroup.isSyncedSharedSpaceChannel();
                isArchiveChannel = zoomGroup.isArchiveChannel();
            }
        }
        Bundle addonData = new Bundle();
        StringBuilder addNotice = new StringBuilder();

        // Notices are concatenated. When called from the leave flow, the first condition fails on
        // requestCode, so only the E2E notice can be added; a non-E2E group gets an empty string.
        if (!isAnnouncement && !isSharedSpace && !isArchiveChannel && requestCode != REQUEST_SELECT_ADMIN_AND_LEAVE) {
            addNotice.append(getString(R.string.zm_mm_lbl_assign_owner_notice_776535));
        }
        if (paramter.isE2EAssignOwner) {
            addNotice.append(getString(R.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_644481));
        }
        addonData.putString("seePreviousMessage", addNotice.toString());
        ChatUtils.showSelectContacts(ZmGenericAppBridgeServiceHelperFragment.this, paramter, addonData, getFragmentResultTargetId(), requestCode);
    }

    /**
     * Forwards messenger callbacks to the outer methods, which filter them by mSessionId.
     */
    private IZoomMessengerUIListener mZoomMessengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void On_AssignGroupAdmins(int reqId, String actorJid, String groupId, List<String> list, long l, int errorId) {
            ZmGenericAppBridgeServiceHelperFragment.this.On_AssignGroupAdmins(reqId, actorJid, groupId, list, l, errorId);
        }

        @Override
        public void onGroupAction(int actionType, GroupAction groupAction, String errorMsg, MessengerInstance inst) {
            ZmGenericAppBridgeServiceHelperFragment.this.onGroupAction(actionType, groupAction, errorMsg);
        }
    };

    /**
     * The first value passed by the listener arrives here as result. The group is quit only when
     * it is 0, the actor is the current user, and the last selection came from the leave flow of
     * this group; the flow then ends.
     */
    private void On_AssignGroupAdmins(int result, String actorJid, String groupId, List<String> list, long l, int errorId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // The waiting dialog is closed for any callback that gets this far, even one for another
        // group. Error id 2 shows the E2E notice toast and skips the leave.
        dismissWaitingDialog();
        if (errorId == 2) {
            ToastUtils.show(R.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_600490, Toast.LENGTH_LONG);
        } else {
            if (StringUtils.isSameString(actorJid, myself.getJid()) && result == 0) {
                if (mAssignAdminType == REQUEST_SELECT_ADMIN_AND_LEAVE
                        && StringUtils.isSameString(groupId, mSessionId)) {
                    mAssignAdminType = 0;
                    quitGroup(groupId);
                }
            }
        }

    }

    /**
     * Only actions on mSessionId count, and only types 2 or 5 performed by the current user reach
     * handleGroupActionDeleteGroup.
     */
    private void onGroupAction(int actionType, GroupAction groupAction, String errorMsg) {
        if (StringUtils.isSameString(groupAction.getGroupId(), mSessionId)) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                return;
            }
            if ((groupAction.getActionType() == 2 || groupAction.getActionType() == 5)
                    && StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId())) {
                handleGroupActionDeleteGroup(actionType, groupAction);
            }
        }
    }

    /**
     * The connection is checked before deleting. A false return from deleteGroup shows the quit
     * failure with code 1, while a request that goes out completes through onGroupAction.
     */
    private void quitGroup(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null) {
            return ;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        if (!zoomMessenger.deleteGroup(groupId)) {
            showQuitGroupFailureMessage(1);
        }
    }

    private void handleGroupActionDeleteGroup(int actionType, GroupAction groupAction) {
        dismissWaitingDialog();
        // actionType 0 ends the flow by hiding the helper. Any other value shows a failure toast
        // with that code, and the helper stays.
        if (actionType == 0) {
            dismiss();
        } else {
            showQuitGroupFailureMessage(actionType);
        }
    }

    private void showQuitGroupFailureMessage(int result) {
        // Code 10 shows the connection toast; any other code is formatted into the quit-failed
        // text, for example 1 from quitGroup.
        if (result == 10) {
            showConnectionError();
            return;
        }
        String message = getString(R.string.zm_mm_msg_quit_group_failed_59554, result);
        ToastUtils.show(message, Toast.LENGTH_LONG);
    }

    /**
     * Both branches act on mSessionId. The result comes back through On_AssignGroupAdmins, which
     * closes the dialog shown here.
     */
    private void transferAdmin(List<String> mAssignAdminJids, boolean isLeaveGroup) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if(zoomMessenger == null) {
            return ;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        if (isLeaveGroup) {
            zoomMessenger.assignGroupAdmins(mSessionId, mAssignAdminJids);
        } else {
            zoomMessenger.assignGroupAdminsV2(mSessionId, mAssignAdminJids);
        }
        showWaitingDialog();
    }

    /**
     * Shown under the tag "WaitingDialog", the tag dismissWaitingDialog looks up first. Each call
     * replaces the field with a new dialog.
     */
    private void showWaitingDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        mWaitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.show(getFragmentManager(), "WaitingDialog");
    }

    private void showConnectionError() {
        ToastUtils.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }

    /**
     * Checks in order: 10 gives the connection toast, 8 the too-many-buddies toast, 40 with a
     * positive max from groupAction the max-allowed text, and anything else the generic text with
     * the code. joinChannel passes 1 and null, so the generic text shows.
     */
    private void showMakeGroupFailureMessage(int result, GroupAction groupAction) {
        if (result == 10) {
            showConnectionError();
            return;
        }
        if (result == 8) {
            ToastUtils.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, Toast.LENGTH_LONG);
            return;
        }
        String message = getString(R.string.zm_mm_msg_make_group_failed_59554, result);
        if (result == 40
                && groupAction != null
                && groupAction.getMaxAllowed() > 0) {
            message = getString(R.string.zm_mm_msg_max_allowed_buddies_50731, groupAction.getMaxAllowed());
        }
        ToastUtils.show(message, Toast.LENGTH_LONG);
    }

    private void dismissWaitingDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // The tag lookup finds the dialog even when the field no longer refers to it. The field is
        // only the fallback, and a failure while dismissing it is swallowed.
        Fragment fragment = manager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        } else if (mWaitingDialog != null) {
            try {
                mWaitingDialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {

            }
        }
        // Cleared in every case, so a later call does not try to dismiss a stale dialog.
        mWaitingDialog = null;
    }

    /**
     * Runs inside the dispatcher. The new instance gets its arguments before it is added, so
     * onActivityCreated can read them.
     */
    private static void openFragmentOps(Fragment existing, Bundle args, String tag, FragmentOps ops) {
        ops.setAnimated(true);
        if (existing != null) {
            ops.hide(existing);
        }
        ZmGenericAppBridgeServiceHelperFragment f = new ZmGenericAppBridgeServiceHelperFragment();
        f.setArguments(args);
        ops.addWithTag(f, tag);
    }

    /**
     * Hides this helper with animation turned on, matching openFragmentOps.
     */
    private void dismissFragmentOps(FragmentOps ops) {
        ops.setAnimated(true);
        ops.hide(this);
    }
}
