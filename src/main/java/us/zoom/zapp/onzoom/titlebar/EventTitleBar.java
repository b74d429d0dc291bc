/*
 * Builds the standard event title bar, with a back button, a title and a resize button, and routes
 * their clicks by view id to the view model's back and resize actions. Binding wires the back
 * button first and then decides the resize button's visibility and listener. The resize button
 * appears only when the lobby user matches the logged-in user and the host activity is not a
 * SimpleActivity. An UPDATE_RESIZE_UI action re-runs that decision after the base dispatch.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.app.pt.ZappPtApp;

public class EventTitleBar extends AbsOnZoomTitleBar {

    /**
     * Protected so that subclasses can restyle or hide these views after binding; all three stay
     * null until createView finds them.
     */
    protected ImageButton backButton;
    protected TextView titleView;
    protected View resizeView;

    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }

        Context context = fragment.getContext();
        View view = null;
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.zm_zoom_event_title_layout, null);
        }
        if (view != null) {
            backButton = view.findViewById(R.id.ze_btn_back);
            titleView = view.findViewById(R.id.ze_txt_title);
            resizeView = view.findViewById(R.id.ze_btn_resize);
        }
        return view;
    }

    @Override
    public void bindView() {
        super.bindView();
        refreshResizeVisibility();
    }

    @Override
    public EventTitleBarViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, EventTitleBarViewModel.class);
    }

    /**
     * Called from the switch's onStop; moves accessibility focus to the back button only when an
     * accessibility service is enabled.
     */
    @Override
    public void refreshChevron() {
        if (backButton != null && fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                AccessibilityUtils.sendFocusedEvent(backButton);
            }
        }
    }

    private boolean isInSimpleActivity() {
        return fragment != null && fragment.getActivity() instanceof SimpleActivity;
    }

    @Override
    public void setListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks after detach are dropped, because the view model is looked up from the attached
        // fragment.
        if (view == null || fragment == null) {
            return;
        }
        BaseTitleBarViewModel viewModel = getViewModel(fragment);
        int id = view.getId();
        if (id == R.id.ze_btn_back) {
            viewModel.onBack(fragment);
        } else if (id == R.id.ze_btn_resize) {
            viewModel.onResize(fragment);
        }
    }

    private boolean isLobbyUserSameAsLogin() {
        ZappApp ptBase = ZappInternalUtils.getPtBaseZapp();
        if (ptBase instanceof ZappPtApp) {
            // Any base app that is not a ZappPtApp yields false, which keeps the resize button
            // hidden.
            return ((ZappPtApp) ptBase).getOnZoomApp().isLobbyUserIdSameAsLoginUserId();
        }
        return false;
    }

    private void refreshResizeVisibility() {
        if (resizeView != null) {
            resizeView.setVisibility(isLobbyUserSameAsLogin() && !isInSimpleActivity()
                    ? View.VISIBLE : View.GONE);
            // The listener is attached even while the button is hidden, so a later
            // UPDATE_RESIZE_UI only has to change its visibility.
            resizeView.setOnClickListener(this);
        }
    }

    @Override
    public void dispatchAction(Action action) {
        super.dispatchAction(action);
        // Only dispatchAction reaches this switch; calling dispatchActionWithData directly with
        // UPDATE_RESIZE_UI leaves the resize button unchanged.
        switch (action) {
            case UPDATE_RESIZE_UI:
                refreshResizeVisibility();
                break;
        }
    }

    public static class EventTitleBarViewModel extends BaseTitleBarViewModel {
    }
}
