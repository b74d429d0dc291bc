/*
 * Hosts the canvas whiteboard as an Android fragment and hands each lifecycle callback to one
 * ZMWbCanvasLogic instance. The framework's super method is called first, so the logic sees the
 * fragment in its updated state. The view comes wholly from the logic, and once it is attached,
 * onViewCreated starts the whiteboard navigation. Activity results, permission results,
 * configuration changes and hidden-state changes reach the logic the same way.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ZMWbCanvasFragmentKt extends Fragment {
    public static final int MAX_DEPTH = 8;
    /**
     * Built in a field initializer, so it exists before onCreate. Its constructor creates the
     * CanvasUi for this fragment and registers the PDF launcher while the fragment is still being
     * constructed.
     */
    private final ZMWbCanvasLogic logic = new ZMWbCanvasLogic(this);

    public final ZMWbCanvasLogic getLogic() {
        return this.logic;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.logic.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // androidx.fragment.app.Fragment
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.logic.handleConfigChange(newConfig);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.logic.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // No super call here: the logic inflates and returns the whole view. It also wires its
        // observers and locks the whiteboard at this point.
        return this.logic.onCreateView(inflater, viewGroup, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        this.logic.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.logic.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.logic.onHiddenChanged(hidden);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.logic.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.logic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.logic.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Starts the first page load with reload=false, so the same-url one-second check in
        // loadUrl does not apply.
        this.logic.executeBusinessForNavigate();
    }
}
