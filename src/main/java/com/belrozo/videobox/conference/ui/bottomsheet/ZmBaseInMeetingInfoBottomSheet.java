package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting info sheet: the meeting's topic, ID, host and invite link (with a copy button), and
 * its encryption. The encryption row opens the unencrypted-connections sheet when some connections
 * are not encrypted, the verify row (end-to-end meetings only) the security code sheet, and the
 * mesh row (while mesh participants have not signed in) the mesh badge sheet; subclasses open
 * them. A subclass that could not build its dialog sets mNeedDismissWhenShow, and the sheet then
 * closes as soon as it shows. mMaxHeight is the height the subclass gives the sheet.
 */
public abstract class ZmBaseInMeetingInfoBottomSheet extends ZMBaseBottomSheetFragment {

    protected int mMaxHeight;
    protected boolean mNeedDismissWhenShow = false;

    private TextView topicView;
    private TextView meetingIdView;
    private TextView hostView;
    private TextView inviteLinkView;
    private TextView encryptionView;
    private View verifyCodeView;
    private View meshBadgeView;

    /** Copies the invite link, showing a tip when asked; true when it was copied. */
    public abstract boolean copyInviteLink(boolean showTip);

    public abstract void showUnencryptedConnections();

    public abstract void showVerifyCode();

    public abstract void showMeshBadgeSheet();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((DialogInterface d) -> {
            if (mNeedDismissWhenShow) {
                dismissAllowingStateLoss();
            }
        });
        return dialog;
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_in_meeting_info_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topicView = view.findViewById(R.id.txtTopic);
        meetingIdView = view.findViewById(R.id.txtMeetingId);
        hostView = view.findViewById(R.id.txtHost);
        inviteLinkView = view.findViewById(R.id.txtInviteLink);
        encryptionView = view.findViewById(R.id.txtEncryption);
        verifyCodeView = view.findViewById(R.id.btnVerifyCode);
        meshBadgeView = view.findViewById(R.id.btnMeshBadge);
        View copyView = view.findViewById(R.id.btnCopyLink);
        if (copyView != null) {
            copyView.setOnClickListener(v -> copyInviteLink(true));
        }
        if (encryptionView != null) {
            encryptionView.setOnClickListener(v -> {
                if (hasUnencryptedConnections()) {
                    showUnencryptedConnections();
                }
            });
        }
        if (verifyCodeView != null) {
            verifyCodeView.setOnClickListener(v -> showVerifyCode());
        }
        if (meshBadgeView != null) {
            meshBadgeView.setOnClickListener(v -> showMeshBadgeSheet());
        }
        refreshMeetingInfo();
    }

    /** Shows the meeting's topic, ID, host and invite link, and its encryption rows. */
    public void refreshMeetingInfo() {
        MeetingInfoProtos.MeetingInfoProto meetingItem = meetingItem();
        if (topicView != null) {
            topicView.setText(meetingItem == null ? "" : meetingItem.getTopic());
        }
        if (meetingIdView != null) {
            meetingIdView.setText(meetingItem == null ? ""
                : getString(R.string.zm_in_meeting_info_meeting_id_mtips,
                    StringUtils.formatMeetingNumber(meetingItem.getMeetingNumber())));
        }
        if (hostView != null) {
            hostView.setText(meetingItem == null ? ""
                : getString(R.string.zm_in_meeting_info_host_mtips, meetingItem.getMeetingHostName()));
        }
        refreshInviteInfo();
        refreshUnencryptedConnections();
        refreshVerifyStatus();
        refreshMeshBadge();
    }

    /** Shows the invite link; without one the link and its copy button stay hidden. */
    public void refreshInviteInfo() {
        if (inviteLinkView == null || getView() == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = meetingItem();
        String link = meetingItem == null ? "" : meetingItem.getJoinMeetingUrlForInvite();
        inviteLinkView.setText(link);
        int visibility = TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE;
        inviteLinkView.setVisibility(visibility);
        View copyView = getView().findViewById(R.id.btnCopyLink);
        if (copyView != null) {
            copyView.setVisibility(visibility);
        }
    }

    /** Shows how the meeting is encrypted, and whether some connections are not. */
    public void refreshUnencryptedConnections() {
        if (encryptionView == null) {
            return;
        }
        int type = ZoomMeetingSDKEncryptionHelper.getInstance().getEncryptionType();
        int text = type == 2 ? R.string.zm_in_meeting_info_encryption_e2e_mtips
            : type == 1 ? R.string.zm_in_meeting_info_encryption_enhanced_mtips
            : R.string.zm_in_meeting_info_encryption_none_mtips;
        String encryption = getString(text);
        if (hasUnencryptedConnections()) {
            encryption = encryption + "\n" + getString(R.string.zm_in_meeting_info_unencrypted_mtips);
        }
        encryptionView.setText(encryption);
    }

    /** The verify row shows only in end-to-end encrypted meetings. */
    public void refreshVerifyStatus() {
        if (verifyCodeView != null) {
            boolean e2e = ZoomMeetingSDKEncryptionHelper.getInstance().getEncryptionType() == 2;
            verifyCodeView.setVisibility(e2e ? View.VISIBLE : View.GONE);
        }
    }

    /** The mesh row shows while mesh participants have not signed in. */
    public void refreshMeshBadge() {
        if (meshBadgeView != null) {
            boolean mesh = ConfInstMgr.getInstance().getDefaultConfInst().hasMeshUnSignedParticipants();
            meshBadgeView.setVisibility(mesh ? View.VISIBLE : View.GONE);
        }
    }

    /** The host may have changed: the host line and the invite link are shown again. */
    public void onUserRoleChanged() {
        refreshMeetingInfo();
    }

    /** What the user may do changed, and with it whether the invite link is shown. */
    public void onUserPrivilegeChanged() {
        refreshInviteInfo();
    }

    /** People joined or left, which changes the unencrypted connections and the mesh. */
    public void onUserListChanged() {
        refreshUnencryptedConnections();
        refreshMeshBadge();
    }

    private static boolean hasUnencryptedConnections() {
        ZoomMeetingSDKEncryptionHelper helper = ZoomMeetingSDKEncryptionHelper.getInstance();
        return helper.isUnencryptedExceptionDataValid() && helper.getUnencryptedExceptionCount() > 0;
    }

    @Nullable
    private static MeetingInfoProtos.MeetingInfoProto meetingItem() {
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context == null ? null : context.getMeetingItem();
    }
}
