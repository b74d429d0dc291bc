package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;

/**
 * The tablet's dialog of the "when" search filter: the same screen, shown over the search page; the
 * choice goes back to the page under its request key and code.
 */
public class MMSearchFilterWhenDialogFragment extends MMSearchFilterWhenFragment {

    /** Shows the dialog over parentFragment unless one is attached already. */
    public static void showDialog(@NonNull Fragment parentFragment, int whenType, long whenStart, long whenEnd,
            int requestCode, @Nullable String requestKey) {
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        String tag = MMSearchFilterWhenDialogFragment.class.getName();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_WHEN_TYPE, whenType);
        args.putLong(ARG_WHEN_START_TIME, whenStart);
        args.putLong(ARG_WHEN_END_TIME, whenEnd);
        FragmentResultHelper.putResultArgs(args, requestKey, requestCode);
        MMSearchFilterWhenDialogFragment fragment = new MMSearchFilterWhenDialogFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
    }

    /** The choice goes to the page that asked, under the request key and code of the arguments. */
    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }
}
