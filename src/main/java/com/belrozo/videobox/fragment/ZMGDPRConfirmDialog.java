package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.dialog.ZmJoinConfirmDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The data protection consent the join asks for, with the privacy policy's and the terms' links:
 * the user agrees and joins, or leaves.
 */
public class ZMGDPRConfirmDialog extends ZmJoinConfirmDialog {

    /** The type of consent and the engine's source of it pick no other wording here. */
    public static void show(@Nullable ZMActivity activity, int type, int source, @Nullable String privacyUrl,
        @Nullable String tosUrl) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), new ZMGDPRConfirmDialog(), null,
                activity.getString(R.string.zm_msg_gdpr_consent_meetE, privacyUrl, tosUrl));
        }
    }

    @Nullable
    public static ZMGDPRConfirmDialog findDialog(@Nullable FragmentManager fragmentManager) {
        return fragmentManager == null ? null
            : (ZMGDPRConfirmDialog) fragmentManager.findFragmentByTag(ZMGDPRConfirmDialog.class.getName());
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_gdpr_consent_meetE;
    }

    @Override
    protected int getAgreeText() {
        return R.string.zm_btn_agree_meetE;
    }
}
