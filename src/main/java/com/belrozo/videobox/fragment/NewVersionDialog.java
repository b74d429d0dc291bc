package com.belrozo.videobox.fragment;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The dialog that tells of a new version of the app. */
public class NewVersionDialog extends ZMDialogFragment {

    /** Shows the dialog (it has no container of its own), tagged with its class name. */
    public static void handleFragmentAction(NewVersionDialog dialog, FragmentOps ops) {
        ops.addWithTag(dialog, NewVersionDialog.class.getName());
    }
}
