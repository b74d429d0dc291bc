/*
 * Extends the phone call history screen with an extra button that opens the button module, shown
 * only on tablets. onCreateView wires the button once the base view exists, and updateButtons
 * keeps it hidden while the list is in select mode.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import unnamed.BundleFactory;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpsi.ui.PSICallHistoryFragment;

public class AvayaCallHistoryFragment extends PSICallHistoryFragment {
    private static final String TAG = "AvayaCallHistoryFragment";

    private void showButtonModule() {
        FragmentActivity activity = getActivity();
        // Only a ZMActivity host can show the module; any other or a null activity makes the tap
        // do nothing.
        if (activity instanceof ZMActivity) {
            AvayaButtonModuleFragment.Companion.show((ZMActivity) activity);
        }
    }

    public static AvayaCallHistoryFragment newInstance(boolean z) {
        Bundle bundle = BundleFactory.newBundleWithBoolean("ARG_IS_MISSED_CALL_HISTORY", z);
        AvayaCallHistoryFragment avayaCallHistoryFragment = new AvayaCallHistoryFragment();
        avayaCallHistoryFragment.setArguments(bundle);
        return avayaCallHistoryFragment;
    }

    private void handleAdditionalClick(View view) {
        showButtonModule();
    }

    @Override
    public void updateButtons() {
        // The base state is applied first so this tablet-only visibility overrides whatever the
        // parent set.
        super.updateButtons();
        if (ZmDeviceUtils.isTabletNew()) {
            this.binding.ivAdditional.setVisibility(isInSelectMode() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The base view is built before the additional button is touched.
        View onCreateView = super.onCreateView(inflater, viewGroup, bundle);
        if (ZmDeviceUtils.isTabletNew()) {
            this.binding.ivAdditional.setVisibility(View.VISIBLE);
            this.binding.ivAdditional.setOnClickListener(v -> onAdditionalClick(this, v));
        } else {
            // On phones updateButtons leaves the button alone, so it stays hidden.
            this.binding.ivAdditional.setVisibility(View.GONE);
        }
        return onCreateView;
    }

    /**
     * Static bridge for the click lambda; it only forwards to the instance handler.
     */
    public static void onAdditionalClick(AvayaCallHistoryFragment fragment, View view) {
        fragment.handleAdditionalClick(view);
    }
}
