package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The search over the phone's text messages, shown over the activity's content. */
public class PBXMessageSearchFragment extends ZMDialogFragment {

    /** Adds the search over the activity's content, tagged with its class name; back closes it. */
    public static void handleFragmentAction(PBXMessageSearchFragment fragment, FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, PBXMessageSearchFragment.class.getName());
        ops.addToBackStack(null);
    }
}
