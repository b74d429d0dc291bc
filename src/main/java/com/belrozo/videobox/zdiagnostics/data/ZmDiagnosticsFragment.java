/*
 * Fragment that hands its view and lifecycle to a DiagnosticsLogic bound to itself. Navigation to
 * the diagnostics page waits for the lazy-load callback, not onCreateView.
 */
package com.belrozo.videobox.zdiagnostics.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public final class ZmDiagnosticsFragment extends ZMILazyLoadFragment {
    public static final int STABLE = 8;
    /**
     * The logic is built during field initialization, before onCreate, so every lifecycle forward
     * below has it available.
     */
    private final DiagnosticsLogic logic = new DiagnosticsLogic(this);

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
        // The logic is torn down before the fragment's own super call, both here and in
        // onDestroyView.
        this.logic.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.logic.onDestroyView();
        super.onDestroyView();
    }
}
