package com.belrozo.videobox.login;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The sign-up step that asks the user to confirm their age; it closes itself through a posted step
 * once it is done.
 */
public class ConfirmAgeFragment extends ZMDialogFragment {

    /** Closes the step, if it is still shown (also after the state was saved). */
    public static void dismissIfShown(@NonNull ConfirmAgeFragment fragment) {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
