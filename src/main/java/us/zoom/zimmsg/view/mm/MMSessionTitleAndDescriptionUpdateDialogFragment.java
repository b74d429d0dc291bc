package us.zoom.zimmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import unnamed.BundleFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;

/**
 * The channel's name and description page as a dialog (tablets), as MMSessionFilesDialogFragment
 * shows the files page: the request code goes with the arguments as the page's result code.
 */
public class MMSessionTitleAndDescriptionUpdateDialogFragment extends MMSessionTitleAndDescriptionUpdateFragment {
    private static final String TAG_DIALOG = MMSessionTitleAndDescriptionUpdateFragment.class.getName();

    public static void show(@NonNull FragmentManager fragmentManager, @Nullable String groupJid, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG_DIALOG, null)) {
            MMSessionTitleAndDescriptionUpdateDialogFragment fragment = new MMSessionTitleAndDescriptionUpdateDialogFragment();
            Bundle args = BundleFactory.createWithString(ARG_GROUP_JID, groupJid);
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG_DIALOG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }
}
