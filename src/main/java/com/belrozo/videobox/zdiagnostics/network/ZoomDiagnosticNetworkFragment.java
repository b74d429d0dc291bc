/*
 * Fragment that hands its view and lifecycle to a NetworkDiagnosticsLogic bound to itself. Loading
 * the network test page waits for the lazy-load callback.
 */
package com.belrozo.videobox.zdiagnostics.network;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public final class ZoomDiagnosticNetworkFragment extends ZMILazyLoadFragment {
    public static final int STABLE = 8;
    /**
     * Built during field initialization, so the logic exists before any lifecycle call is
     * forwarded.
     */
    private final NetworkDiagnosticsLogic logic = new NetworkDiagnosticsLogic(this);

    @Override
    public void lazyLoadData() {
        this.logic.executeBusinessForNavigate();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.logic.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.logic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroy() {
        // Here the fragment's super call runs before the logic's teardown, and the same order is
        // used in onDestroyView.
        super.onDestroy();
        this.logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.logic.onDestroyView();
    }
}
