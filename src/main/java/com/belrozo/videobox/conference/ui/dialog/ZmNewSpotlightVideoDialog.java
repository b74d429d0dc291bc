package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import unnamed.AppHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells this user that the host spotlights their video for everyone. It follows the spotlight:
 * shown while this user is spotlighted, taken down once not. Its don't-show-again box keeps it down
 * for the rest of the app's run.
 */
public class ZmNewSpotlightVideoDialog extends ZmBaseSpotlightVideoDialog {
    private static final String TAG = "ZmNewSpotlightVideoDialog";

    public static void showFromActivity(@NonNull ZMActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    /** Shows the dialog while this user is spotlighted, else takes down one that is up. */
    public static void show(@NonNull FragmentManager fragmentManager) {
        CmmUser myself = AppHelper.getMyself();
        if (myself != null && ZmVideoMultiInstHelper.isUserInSpotlight(myself.getNodeId())) {
            if (!notShowAgain && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                new ZmNewSpotlightVideoDialog().showNow(fragmentManager, TAG);
            }
            return;
        }
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        if (shown instanceof ZmNewSpotlightVideoDialog) {
            ((ZmNewSpotlightVideoDialog) shown).dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        CheckBox notShowAgainBox = new CheckBox(activity);
        notShowAgainBox.setText(R.string.zm_mm_btn_dont_show_again);
        notShowAgainBox.setChecked(notShowAgain);
        notShowAgainBox.setOnCheckedChangeListener((button, isChecked) -> handleCheckedChange(this, button, isChecked));
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_spotlight_video_meetA3)
                .setMessage(R.string.zm_msg_spotlight_video_meetA3)
                .setView(notShowAgainBox)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
