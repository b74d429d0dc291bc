/*
 * Builds the canvas whiteboard screen's UI. Once the base view is built it keeps the title bar
 * view. When the web view is inserted, it hides that bar and sets the web container's padding from
 * the whiteboard API's paused state. ZMWbCanvasLogic drives it: it calls applyWindowPadding again
 * on each resume, and calls showPopup and dismissPopup for the switch-tip popup, which is held in
 * popupWindow.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWbManager;
import us.zoom.component.features.webwhiteboard.ui.BaseWebWbView;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.videomeetings.R;

public class CanvasUi extends BaseWebWbView<ZMWbCanvasFragmentKt> {
    private static final String TAG = "ZMWbCanvasUI";
    /**
     * Set by showPopup and cleared by dismissPopup.
     */
    private PopupWindow popupWindow;
    private View titleView;

    public CanvasUi(ZMWbCanvasFragmentKt fragment) {
        super(fragment);
    }

    /**
     * Does nothing until createView has looked up the title view.
     */
    private void hideTitleBar() {
        View view = this.titleView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = super.createView(inflater, container, savedInstanceState);
        // Kept so hideTitleBar can hide it once the web view is inserted.
        this.titleView = createView.findViewById(R.id.clTitle);
        return createView;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView safeWebView) {
        super.insertWebViewLayout(safeWebView);
        // The web view is inserted first, then the title is hidden and the container holding the
        // web view is padded.
        hideTitleBar();
        applyWindowPadding();
    }

    public CanvasUi(ZMWbCanvasFragmentKt fragment, BaseUniteUi.UiBuilder<ZMWbCanvasFragmentKt> uiBuilder) {
        super(fragment, uiBuilder);
    }

    public void applyWindowPadding() {
        // Runs on insert and on every resume; does nothing before the base view has a web
        // container.
        if (this.webContainer == null) {
            return;
        }
        WebWbManager webWbManager = WebWbManager.instance;
        boolean padForBars = webWbManager.getDiContainer().getWbApi().isWbPaused();
        View view = this.webContainer;
        // While the whiteboard is paused, the top and bottom padding come from two ints the API
        // returns for the hosting activity. Otherwise all padding is reset to zero, so an unpaused
        // resume clears earlier padding.
        if (padForBars) {
            FragmentActivity findFragmentActivity = UiUtils.getFragmentActivity(view);
            int topPadding = webWbManager.getDiContainer().getWbApi().getThemeColor((Context) findFragmentActivity);
            int bottomPadding = webWbManager.getDiContainer().getWbApi().getDisplayWidth((Context) findFragmentActivity);
            this.webContainer.setPadding(0, topPadding, 0, bottomPadding);
            return;
        }
        view.setPadding(0, 0, 0, 0);
    }

    public void dismissPopup() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Cleared so a second call, for example from onDestroyView, does nothing.
            this.popupWindow = null;
        }
    }

    public void showPopup() {
        FragmentActivity activity = this.fragment.getActivity();
        // With no attached activity no popup is created and popupWindow is left unchanged.
        if (activity != null) {
            this.popupWindow = WebWbManager.instance.getDiContainer().getWbApi().createSwitchTipPopup(activity);
        }
    }
}
