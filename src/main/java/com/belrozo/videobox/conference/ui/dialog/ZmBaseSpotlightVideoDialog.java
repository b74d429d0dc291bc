package com.belrozo.videobox.conference.ui.dialog;

import android.widget.CompoundButton;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The base of the spotlight video dialogs, with their don't-show-again box. */
public abstract class ZmBaseSpotlightVideoDialog extends ZMDialogFragment {

    /** Whether the user asked, in this run of the app, not to be shown the dialog again. */
    protected static boolean notShowAgain;

    /** The don't-show-again box was toggled. */
    public static void handleCheckedChange(ZmBaseSpotlightVideoDialog dialog, CompoundButton button, boolean isChecked) {
        notShowAgain = isChecked;
    }
}
