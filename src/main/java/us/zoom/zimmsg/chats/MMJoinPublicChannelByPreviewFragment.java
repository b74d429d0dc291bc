/*
 * Opens a channel preview for one group and joins the channel if the user confirms it in the
 * preview sheet. showForGroup adds this dialog with the group id. onViewCreated asks the messenger
 * for preview info and keeps the request id. messengerUIListener waits for the reply with that id
 * and then opens ZMChannelPreviewSheetFragment. The sheet's result, under the key
 * "join_from_chat", starts joinRoom. The join outcome then comes back through
 * publicRoomSearchListener, which closes the waiting dialog and this fragment.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.uicommon.utils.WaitingDialogUtils;
import androidx.fragment.app.FragmentResultListener;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.PublicRoomSearchUISingleton;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMJoinPublicChannelByPreviewFragment extends ZMDialogFragment {

    /**
     * Argument key under which showForGroup stores the group id that onViewCreated reads back.
     */
    public static final String GROUP_ID_ARG = "groupid";
    /**
     * Used both by shouldShow, to check for an existing instance, and by showNow, to add this one.
     */
    protected static final String TAG = "MMJoinPublicChannelByPreviewFragment";
    /** Preview ID for a preview request */
    private String previewReqId = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_mm_join_public_channel_by_preview, container, false);

        // Both listeners are registered here and removed in onDestroyView, so callbacks reach this
        // fragment only while its view exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        PublicRoomSearchUISingleton.getInstance().addListener(publicRoomSearchListener);

        // An early return here means no listener is set for the preview sheet's result, though the
        // two listeners above stay registered.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return rootView;
        }

        // The key must match the request key passed to ZMChannelPreviewSheetFragment.show in
        // messengerUIListener, and the listener is bound to this fragment as lifecycle owner.
        fragmentManager.setFragmentResultListener("join_from_chat", this
                , new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle result) {

                        if ("join_from_chat".equals(requestKey)) {
                            // An empty result bundle means the sheet closed without handing back a
                            // room, so this dialog closes too.
                            if (result.isEmpty()) {
                                dismiss();
                                return;
                            } else {
                                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                                if (zoomMessenger != null) {
                                    MMZoomXMPPRoom room = (MMZoomXMPPRoom) result.getSerializable("room");
                                    ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
                                    if (publicRoomSearchData == null || room == null) {
                                        return;
                                    }
                                    // joinRoom only starts the join, and its outcome arrives later
                                    // in onJoinRoom or onForbidJoinRoom. A false return is
                                    // reported with the generic error code 1.
                                    if (publicRoomSearchData.joinRoom(room.getJid())) {
                                        showWaitingDialog();
                                    } else {
                                        showMakeGroupErrorDefault(MMJoinPublicChannelByPreviewFragment.this);
                                        dismiss();
                                    }
                                }
                            }

                            // Clearing the listener after a join attempt stops a later result
                            // under the same key from starting a second join. The early returns
                            // above skip this step.
                            FragmentManager fragmentManager = getFragmentManagerByType(2);
                            if (fragmentManager != null) {
                                fragmentManager.clearFragmentResultListener("join_from_chat");
                            }
                        }


                    }
                });

        return rootView;
    }


    /**
     * Picks the toast text from the error code. 8 uses a fixed too-many-members message. 40 with a
     * positive getMaxAllowed, say 200, shows that limit. Any other code, such as 1 from
     * showMakeGroupErrorDefault, is formatted into the generic failure text. Nothing is shown once
     * the fragment has no activity.
     */
    private void showMakeGroupError(int errorCode, GroupAction groupAction) {
        Context ctx = getActivity();
        if (ctx == null) {
            return;
        }
        if (errorCode == 8) {
            ToastUtils.show(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
            return;
        }
        String msg = ctx.getString(R.string.zm_mm_msg_make_group_failed_59554, errorCode);
        if (errorCode == 40 && groupAction != null && groupAction.getMaxAllowed() > 0) {
            msg = ctx.getString(R.string.zm_mm_msg_max_allowed_buddies_50731, groupAction.getMaxAllowed());
        }
        ToastUtils.show(msg, 1);
    }

    /**
     * Lets the messenger listener compare each incoming preview with the id stored in
     * onViewCreated. It stays null until that fetch has been issued.
     */
    public static String getPreviewReqId(MMJoinPublicChannelByPreviewFragment fragment) {
        return fragment.previewReqId;
    }

    public static void showMakeGroupErrorDefault(MMJoinPublicChannelByPreviewFragment fragment) {
        fragment.showMakeGroupError(1, null);
    }

    @Override
    public void onDestroyView() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        PublicRoomSearchUISingleton.getInstance().removeListener(publicRoomSearchListener);
        super.onDestroyView();
    }

    /**
     * Result 0 closes the fragment silently, and any other value is shown in a failure toast
     * first. When the activity is gone, the method returns before dismissing.
     */
    public void onJoinRoom(String groupId, int result) {
        dismissWaitingDialog();
        if (result != 0) {
            Context ctx = getActivity();
            if (ctx == null) {
                return;
            }
            String msg = ctx.getString(R.string.zm_mm_msg_join_group_failed_59554, result);
            ToastUtils.show(msg, 1);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Result 1 shows the information-barrier dialog, and every result then closes this fragment.
     */
    private void onForbidJoinRoom(String groupId, int result) {
        dismissWaitingDialog();
        if (result == 1) {
            InformationBarriesDialog.show(getActivity(), R.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Forwards join outcomes to this fragment, while search responses are ignored.
     */
    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchListener = new ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener() {
        @Override
        public void onSearchResponse(int keyWordResult, int result, int nextOffset) {

        }

        @Override
        public void onJoinRoom(String groupId, int result) {
            MMJoinPublicChannelByPreviewFragment.this.onJoinRoom(groupId, result);
        }

        @Override
        public void onForbidJoinRoom(String groupId, int result) {
            forwardForbidJoinRoom(MMJoinPublicChannelByPreviewFragment.this, groupId, result);
        }
    };

    public static void forwardForbidJoinRoom(MMJoinPublicChannelByPreviewFragment fragment,
                                             String groupId, int result) {
        fragment.onForbidJoinRoom(groupId, result);
    }

    /**
     * Receives group previews for any request. Only the one whose request id equals previewReqId
     * is handled, so previews fetched elsewhere are skipped.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo previewInfo) {
            if (previewInfo == null) {
                return;
            }
            boolean issame = StringUtils.isSameString(previewInfo.getReqID(),
                    getPreviewReqId(MMJoinPublicChannelByPreviewFragment.this));
            if (!issame) {
                return;
            }
            int result = previewInfo.getResult();

            // Result 12 shows the unable-to-access toast and closes without opening the preview
            // sheet.
            if (12 == result) {
                ToastUtils.show(getResources().getString(R.string.zm_mm_unable_access_channel_311654), 1);
                dismiss();
                return;
            }

            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager != null) {
                // The sheet later reports back under "join_from_chat", which the listener set in
                // onCreateView handles.
                ZMChannelPreviewSheetFragment.show(fragmentManager,
                        previewInfo.getGroupID(), previewInfo.getGroupName(),
                        "join_from_chat", 28);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a non-empty group id, no preview is requested, so previewReqId stays null and no
        // preview reply matches.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String groupId = arguments.getString(GROUP_ID_ARG, null);
            // Sanity check
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }

            // Fetch the preview for the specified group id
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                // The returned request id is kept so notify_PreviewGroupInfoReceivedImpl can pick
                // out this request's reply.
                previewReqId = zoomMessenger.fetchPreviewGroupInfo(groupId);
            }
        }
    }

    /**
     * shouldShow guards against adding a second instance under TAG, and showNow adds the new one
     * synchronously.
     */
    public static void showForGroup(FragmentManager fm, String groupId) {
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        MMJoinPublicChannelByPreviewFragment fragment = new MMJoinPublicChannelByPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID_ARG, groupId);
        fragment.setArguments(bundle);
        fragment.showNow(fm, TAG);
    }

    /**
     * The waiting dialog is added under the tag "WaitingDialog", which dismissWaitingDialog looks
     * up to remove it.
     */
    public void showWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        WaitingDialogUtils.show(fm, R.string.zm_msg_waiting, "WaitingDialog", true);
    }

    /**
     * Dismissing with state loss allowed lets this run after the host has saved its state. It does
     * nothing if no dialog with that tag exists.
     */
    public void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment waitingDialog = fm.findFragmentByTag("WaitingDialog");
            if (waitingDialog instanceof ZMDialogFragment) {
                ((ZMDialogFragment)waitingDialog).dismissAllowingStateLoss();
            }
        }
    }

}
