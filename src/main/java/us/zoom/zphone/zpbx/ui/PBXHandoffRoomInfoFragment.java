/*
 * Shows a dialog that offers to hand a SIP call off to a room, using the call id, name, domain,
 * target number and handoff id held in a serializable RoomInfo. Callers open it with showFragment,
 * which adds it to a container under its class-name tag, or with showInActivity, which hosts it in
 * a SimpleActivity; both do nothing unless all four strings are non-empty. The fragment reads
 * RoomInfo back from its arguments in onActivityCreated and fills in the room name in onResume.
 * The detect button asks the handoff controller to start, then swaps the info panel for the
 * progress panel. Static helpers find the instance by the same tag to dismiss or cancel it.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.server.IHandoffCallController;

public class PBXHandoffRoomInfoFragment extends ZMDialogFragment
        implements View.OnClickListener, SimpleActivity.ExtListener {
    /**
     * Bundle key under which both show paths store the RoomInfo and onActivityCreated reads it
     * back.
     */
    private static final String ROOM_INFO_ARG = "ARG_ROOM_INFO";

    /**
     * Created with the looper of the thread that builds the fragment; it is used only for the
     * delayed focus post in onResume, and onStop clears everything pending on it.
     */
    private Handler handler = new Handler();

    public static void showFragment(FragmentManager fragmentManager, RoomInfo roomInfo,
            int requestCode) {
        // An empty or null field, or an instance already found under the tag, makes this return
        // silently, so this path never adds a second copy; a null roomInfo throws here.
        if (StringUtils.isEmptyOrNull(roomInfo.callId) ||
                StringUtils.isEmptyOrNull(roomInfo.name) ||
                StringUtils.isEmptyOrNull(roomInfo.domain) ||
                StringUtils.isEmptyOrNull(roomInfo.targetNumber) ||
                findFragment(fragmentManager) != null) {
            return;
        }
        PBXHandoffRoomInfoFragment fragment = new PBXHandoffRoomInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ROOM_INFO_ARG, roomInfo);
        fragment.setArguments(args);
        // The add runs through the dispatcher's FragmentOps, and requestCode is passed on as the
        // container id.
        new FragmentActionDispatcher(fragmentManager).dispatch(
                fragmentOps -> attachFragment(requestCode, fragment, fragmentOps));
    }

    public static PBXHandoffRoomInfoFragment findFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // The lookup depends on the tag that commitFragment uses, the class name; a fragment of
        // another type under that tag yields null.
        Fragment fragment = fragmentManager.findFragmentByTag(PBXHandoffRoomInfoFragment.class.getName());
        if (fragment instanceof PBXHandoffRoomInfoFragment) {
            return (PBXHandoffRoomInfoFragment) fragment;
        }
        return null;
    }

    public static void attachFragment(int id, PBXHandoffRoomInfoFragment fragment, FragmentOps fragmentOps) {
        commitFragment(id, fragment, fragmentOps);
    }

    public static View getDetectButton(PBXHandoffRoomInfoFragment fragment) {
        return fragment.detectButton;
    }
    /**
     * Serializable so it can travel in the argument Bundle; the fields are public and are not
     * checked here, but the show methods check the four strings.
     */
    public static class RoomInfo implements Serializable {
        public String callId;
        public String domain;
        public String name;
        public int handoffId;
        public String targetNumber;
    }

    private TextView roomNameView;
    private View cancelButton;
    private View roomInfoPanel;
    private View handoffPanel;
    private View detectButton;
    /**
     * Set only once the controller accepts the handoff; onBackPressed returns it, so back is
     * reported as handled only while a handoff is in progress.
     */
    private boolean handoffStarted;

    /**
     * Null until onActivityCreated restores it from the arguments; dismissForCall reads it
     * directly from outside the instance.
     */
    private RoomInfo roomInfo;

    public static void dismissForCall(FragmentManager fragmentManager, String callId) {
        if (fragmentManager == null) {
            return;
        }
        PBXHandoffRoomInfoFragment fragment = findFragment(fragmentManager);
        if (fragment == null) {
            return;
        }
        // Only the dialog for this call id is closed, and an instance whose roomInfo is not yet
        // restored is left open.
        if (fragment.roomInfo != null && StringUtils.isSameString(callId, fragment.roomInfo.callId)) {
            fragment.dismiss();
        }
    }

    /**
     * Returns true only when an instance was found; like the cancel button, it clears the pending
     * call info with two nulls before dismissing.
     */
    public static boolean cancelAndDismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        PBXHandoffRoomInfoFragment pbxHandoffRoomInfoFragment = findFragment(fragmentManager);
        if (pbxHandoffRoomInfoFragment != null) {
            CmmSIPCallManager.getInstance().setPendingCallInfo(null, null);
            pbxHandoffRoomInfoFragment.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Each guard closes the dialog instead of starting: no controller, no call id, or the call
     * manager no longer has an item for that call.
     */
    private void startHandoff() {
        IHandoffCallController controller = PhoneServerUtil.getHandoffCallController();
        if (controller == null) {
            dismiss();
            return;
        }
        if (roomInfo == null || StringUtils.isEmptyOrNull(roomInfo.callId)) {
            dismiss();
            return;
        }

        if (CmmSIPCallManager.getInstance().getCallItem(roomInfo.callId) == null) {
            dismiss();
            return;
        }

        // On success the view switches to the handing-off panel and the call id is recorded as
        // pending in the call manager; a refusal closes the dialog.
        if (controller.handoffToRoom(roomInfo.callId, roomInfo.targetNumber, roomInfo.domain, roomInfo.handoffId)) {
            roomInfoPanel.setVisibility(View.GONE);
            handoffPanel.setVisibility(View.VISIBLE);
            CmmSIPCallManager.getInstance().setPendingCallInfo(null, roomInfo.callId);
            handoffStarted = true;
        } else {
            dismiss();
        }
    }

    private void updateRoomName() {
        if (roomInfo != null) {
            String roomName = roomInfo.name;
            roomNameView.setText(roomName == null ? "" : roomName);
        }
    }

    /**
     * A PBXInCallActivity host is told that the panel is closing before the normal dismissal;
     * other hosts get only the dismissal.
     */
    @Override
    public void dismiss() {
        FragmentActivity currentActivity = getActivity();
        if (currentActivity instanceof PBXInCallActivity) {
            ((PBXInCallActivity) currentActivity).onZRInfoPanelDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roomInfo = (RoomInfo) args.getSerializable(ROOM_INFO_ARG);
        }
        // With no room info there is nothing to show or hand off, so the dialog closes at once.
        if (roomInfo == null) {
            dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        return handoffStarted;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // Cancel clears the pending call info and then closes, the same steps as
            // cancelAndDismiss.
            if (id == R.id.btnCancel) {
                CmmSIPCallManager.getInstance().setPendingCallInfo(null, null);
                dismiss();
            } else if (id == R.id.btnDetect) {
                startHandoff();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.zm_pbx_handoff_room_info, container, false);
        roomNameView = (TextView) view.findViewById(R.id.txtRoomName);
        cancelButton = view.findViewById(R.id.btnCancel);
        roomInfoPanel = view.findViewById(R.id.panelRoomInfo);
        handoffPanel = view.findViewById(R.id.panelHandingOff);
        detectButton = view.findViewById(R.id.btnDetect);
        cancelButton.setOnClickListener(this);
        detectButton.setOnClickListener(this);
        // Consume touches so they do not reach views behind the panels
        android.view.View.OnTouchListener touchListener = new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        };
        roomInfoPanel.setOnTouchListener(touchListener);
        handoffPanel.setOnTouchListener(touchListener);
        return view;
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRoomName();
        // After 500 ms the detect button takes focus and an accessibility focus event is sent for
        // it; if the fragment stops first, onStop removes this post.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PBXHandoffRoomInfoFragment.getDetectButton(PBXHandoffRoomInfoFragment.this).requestFocus();
                AccessibilityUtils.sendFocusedEvent(getDetectButton(PBXHandoffRoomInfoFragment.this));
            }
        }, 500);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    /**
     * Animated add into the given container id, using the class-name tag that findFragment looks
     * up.
     */
    private static void commitFragment(int id, PBXHandoffRoomInfoFragment fragment, FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainerWithTag(id, fragment, PBXHandoffRoomInfoFragment.class.getName());
    }

    public static void showInActivity(ZMActivity parentActivity, RoomInfo roomInfo, int requestCode) {
        if (!StringUtils.isEmptyOrNull(roomInfo.callId) && !StringUtils.isEmptyOrNull(roomInfo.name) && !StringUtils.isEmptyOrNull(roomInfo.domain) && !StringUtils.isEmptyOrNull(roomInfo.targetNumber)) {
            Bundle args = new Bundle();
            args.putSerializable(ROOM_INFO_ARG, roomInfo);
            // Hosts the fragment by class name in a SimpleActivity with the arguments Bundle; this
            // path does no existing-instance check.
            SimpleActivity.show(parentActivity, PBXHandoffRoomInfoFragment.class.getName(), args, requestCode, 1, false, 1);
        }
    }
}
