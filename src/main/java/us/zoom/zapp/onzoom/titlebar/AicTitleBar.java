/*
 * Builds a title bar variant that keeps the in-person click handling but inflates its own layout,
 * with a QR button, an assistant button and a top bar whose back action removes the events entry
 * page. While bound, it listens for assistant configuration changes so that the assistant button
 * follows PtManager's enabled state. Detach drops that listener and also the assistant UI context
 * that a click on the assistant button registers. Visibilities are set before the inherited
 * binding runs, because the inherited listener wiring reads them.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import us.zoom.aicplus.pt.mgr.PtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.PageNavigationRequest;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;

public final class AicTitleBar extends InPersonTitleBar {

    /**
     * Kept in a field because each evaluation of a method reference yields a new object;
     * registering and unregistering this same instance is what lets detach remove it.
     */
    private final AicConfigCallback aicConfigCallback = this::refreshAicButton;

    private ZMPrismDefaultTopBar topBar;

    /**
     * The assistant button shows only while a fragment is attached and PtManager reports it
     * enabled.
     */
    private void refreshAicVisibility() {
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
        }
        if (aicPlusView != null && fragment != null) {
            aicPlusView.setVisibility(PtManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        }
        if (refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Target of the configuration callback; unlike refreshAicVisibility, it does not require an
     * attached fragment.
     */
    private void refreshAicButton() {
        if (aicPlusView != null) {
            aicPlusView.setVisibility(PtManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }

        Context context = fragment.getContext();
        View view = null;
        if (context != null) {
            // Only three views are looked up here, so the inherited chevron, title, subtitle, info
            // and refresh fields are not assigned by this class, and the inherited code
            // null-checks each one before use.
            view = LayoutInflater.from(context).inflate(R.layout.zm_zoom_event_entrance_title_layout, null);
        }
        if (view != null) {
            qrCodeView = view.findViewById(R.id.ze_btn_qrcode);
            aicPlusView = view.findViewById(R.id.ze_btn_aic_plus);
            topBar = view.findViewById(R.id.panelTitleBar);
        }
        return view;
    }

    @Override
    public void bindView() {
        // Must run before super.bindView, whose setListeners attaches QR and info clicks only when
        // those buttons are visible.
        refreshAicVisibility();
        super.bindView();
        IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (iChatAicService != null) {
            // Undone in detach with the same callback instance.
            iChatAicService.registerAicConfigCallback(aicConfigCallback);
        }
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    if (fragment != null) {
                        // The fragment is read at press time, so a press after detach does
                        // nothing; otherwise it reaches AicTitleBarViewModel.onBack.
                        AicTitleBar.this.getViewModel(fragment).onBack(fragment);
                    }
                }
            });
        }
    }

    @Override
    public void detach() {
        super.detach();
        IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (iChatAicService != null) {
            // Releases the context that a click on the assistant button registers in
            // InPersonTitleBar.handleClick.
            iChatAicService.unregisterAicUIContext();
            iChatAicService.unregisterAicConfigCallback(aicConfigCallback);
        }
    }

    /**
     * Attaches and inflates in one call; bindView must still follow to wire the listeners and
     * register the configuration callback.
     */
    public View createViewFor(Fragment fragment) {
        this.attach(fragment);
        return this.createView();
    }

    @Override
    public AicTitleBarViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, AicTitleBarViewModel.class);
    }

    public static void refreshAicButton(AicTitleBar aicTitleBar) {
        aicTitleBar.refreshAicButton();
    }

    @Override
    public void dispatchAction(Action action) {
        super.dispatchAction(action);
    }

    /**
     * Replaces the inherited back behaviour: instead of removing the current fragment through the
     * shared logic, it asks the main service to remove the events entry page without animation,
     * and does nothing if that service is absent.
     */
    public static class AicTitleBarViewModel extends InPersonTitleBarViewModel {
        @Override
        public void onBack(Fragment fragment) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                PageNavigationRequest navigationRequest = new PageNavigationRequest(PageAction.REMOVE, ZMEventsEntryFragment.class, ZMEventsEntryFragment.class.getName());
                navigationRequest.setAnimated(false);
                mainService.sinkNavigateFragmentPage(navigationRequest);
            }
        }
    }
}
