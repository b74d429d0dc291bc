package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;

/**
 * Confirms blocking a number for a reason the user picked (spam, type 0, or another reason): Block
 * blocks it as the threat dialog does (PBXBlockThreatCallDialogFragment, which takes a comment too),
 * Cancel closes.
 */
public class PBXBlockNumberDialogFragment extends ZMDialogFragment {

    private static final String ARGS_BEAN_KEY = "args_bean";
    private static final String ARGS_REASON_ITEM_KEY = "args_reason_item";

    public static void show(@NonNull ZMActivity activity, @NonNull CallDetailParams callInfo, @NonNull PbxCallLogItem reasonItem) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_BEAN_KEY, callInfo);
        args.putParcelable(ARGS_REASON_ITEM_KEY, reasonItem);
        PBXBlockNumberDialogFragment fragment = new PBXBlockNumberDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), PBXBlockNumberDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CallDetailParams callInfo = requireArguments().getParcelable(ARGS_BEAN_KEY);
        PbxCallLogItem reasonItem = requireArguments().getParcelable(ARGS_REASON_ITEM_KEY);
        return new CommonAlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.zm_sip_block_number_title_125232, callInfo.getPhoneNumber()))
                .setMessage(reasonItem != null ? reasonItem.getLabel() : null)
                .setPositiveButton(R.string.zm_sip_block_number_233217, (dialog, which) -> block(callInfo, reasonItem))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    /** Without a data network nothing is blocked; a failure is told in a toast. */
    private void block(@NonNull CallDetailParams callInfo, @Nullable PbxCallLogItem reasonItem) {
        String reason = reasonItem != null && reasonItem.getType() == 0 ? "Spam Calls" : "Other Reasons";
        boolean blocked = false;
        if (AudioTypeUtils.hasDataNetwork(getContext())) {
            blocked = callInfo.isFromOldCallHistory() || !PhoneConfig.isNewCallHistoryEnabled()
                    ? CallHistoryManager.getInstance().blockPhoneNumber(callInfo, reason, "")
                    : CmmPBXCallHistoryNewManager.getInstance().blockPhoneNumber(callInfo, reason, "");
        }
        if (!blocked) {
            CmmSIPCallManager.getInstance().showErrorToast(getString(R.string.zm_sip_block_number_fail_125232, callInfo.getPhoneNumber()));
        }
    }
}
