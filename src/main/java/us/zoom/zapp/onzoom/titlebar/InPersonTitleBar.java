/*
 * Builds the in-person title bar, with back, QR, info, assistant and refresh buttons plus a title
 * and an optional subtitle. bindView sets the QR and chevron visibility from the main service
 * before the inherited binding wires listeners, because setListeners attaches QR and info clicks
 * only if those buttons are visible at that moment. Clicks go through handleClick, which maps the
 * view id to a view-model action; for the assistant button, it registers an assistant UI context
 * and opens the assistant. Title and subtitle changes arrive as data actions and are applied after
 * the base dispatch.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.aicplus.pt.mgr.PtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.app.pt.ZappPtApp;
import us.zoom.zapp.onzoom.OnZoomRefreshViewModel;

public class InPersonTitleBar extends AbsOnZoomTitleBar {

    /**
     * Looked up in createView; each stays null before inflation or if the layout lacks that id, so
     * every use is null-checked.
     */
    private View chevronView;
    protected View qrCodeView;
    private TextView titleView;
    private TextView subtitleView;

    protected View infoView;

    protected View aicPlusView;

    protected ImageView refreshView;

    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }
        Context context = fragment.getContext();
        View view = null;
        if (context != null) {
            view = LayoutInflater.from(context).inflate(R.layout.zm_zoom_event_inperson_title_layout,
                    null);
        }
        if (view != null) {
            chevronView = view.findViewById(R.id.ze_btn_chevron);
            qrCodeView = view.findViewById(R.id.ze_btn_qrcode);
            titleView = view.findViewById(R.id.ze_txt_title);
            subtitleView = view.findViewById(R.id.ze_txt_subtitle);
            infoView = view.findViewById(R.id.ze_btn_info);
            aicPlusView = view.findViewById(R.id.ze_btn_aic_plus);
            refreshView = view.findViewById(R.id.ze_btn_refresh);
        }
        return view;
    }

    @Override
    public void bindView() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (qrCodeView != null) {
            // The QR button is shown only to a logged-in user; with no main service, both buttons
            // are hidden.
            qrCodeView.setVisibility(mainService != null && mainService.isUserLogin()
                    ? View.VISIBLE : View.GONE);
        }
        if (chevronView != null) {
            // The chevron appears only when the main service reports a launch from settings for
            // this key.
            chevronView.setVisibility(mainService != null
                    && mainService.queryIsLaunchFromSettingsByKey("Evetns")
                    ? View.VISIBLE : View.GONE);
        }
        // Must follow the visibility changes above, because setListeners reads them.
        super.bindView();
    }

    @Override
    public InPersonTitleBarViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, InPersonTitleBarViewModel.class);
    }

    @Override
    public void refreshChevron() {
        if (chevronView != null && fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && AccessibilityUtils.isAccessibilityServiceEnabled(activity)) {
                AccessibilityUtils.sendFocusedEvent(chevronView);
            }
        }
    }

    @Override
    public void setListeners() {
        if (chevronView != null) {
            chevronView.setOnClickListener(this);
        }
        // A button that is hidden at bind time gets no listener, so making it visible later leaves
        // it unclickable until setListeners runs again.
        if (qrCodeView != null && qrCodeView.getVisibility() == View.VISIBLE) {
            qrCodeView.setOnClickListener(this);
        }
        if (infoView != null && infoView.getVisibility() == View.VISIBLE) {
            infoView.setOnClickListener(this);
        }
        if (aicPlusView != null) {
            aicPlusView.setOnClickListener(this);
        }
        if (refreshView != null) {
            refreshView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null || fragment == null) {
            return;
        }
        // Clicks after detach are ignored, because the fragment is needed to fetch the view model.
        handleClick(fragment, getViewModel(fragment), view.getId());
    }

    private void setTitleText(String title) {
        if (titleView != null) {
            // Only reached with a String that passed an instanceof check, so the value is never
            // null here.
            titleView.setText(String.valueOf(title));
        }
    }

    @Override
    public <T> void dispatchActionWithData(Action action, T data) {
        // The base handles back, resize and QR first; the switch below only touches views, so both
        // can react to one action.
        super.dispatchActionWithData(action, data);
        switch (action) {
            case MODIFY_SUBTITLE:
                if (data instanceof String) {
                    setSubtitleText((String) data);
                } else {
                    // Non-String data, including the null sent by dispatchAction, hides the
                    // subtitle; for MODIFY_TITLE, such data leaves the title unchanged.
                    setSubtitleText(null);
                }
                break;
            case MODIFY_TITLE:
                if (data instanceof String) {
                    setTitleText((String) data);
                }
                break;
        }
    }

    private void setSubtitleText(String subtitle){
        if (subtitleView != null) {
            // For example, "Hall B" makes the subtitle visible with that text, while null or an
            // empty string hides it and leaves the old text in place; visibility is changed only
            // when it differs.
            if (!StringUtils.isEmptyOrNull(subtitle)) {
                if (subtitleView.getVisibility() != View.VISIBLE) {
                    subtitleView.setVisibility(View.VISIBLE);
                }
                subtitleView.setText(subtitle);
            } else {
                if (subtitleView.getVisibility() == View.VISIBLE) {
                    subtitleView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void handleClick(Fragment fragment, InPersonTitleBarViewModel viewModel,
                             final int id){
        if (id == R.id.ze_btn_chevron) {
            viewModel.onBack(fragment);
        } else if (id == R.id.ze_btn_qrcode) {
            viewModel.showQRCode(fragment);
        } else if (id == R.id.ze_btn_info) {
            viewModel.openHybridInfo();
        } else if (id == R.id.ze_btn_refresh) {
            viewModel.refreshEvents(fragment);
        } else if (id == R.id.ze_btn_aic_plus) {
            if (fragment == null){
                return;
            }
            IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
            if ((iChatAicService != null)) {
                iChatAicService.registerAicUIContext(new AicUIContext() {
                    @Override
                    public String getContextName() {
                        return "events";
                    }
                });
            }
            PtManager.getInstance().showAic(fragment.getActivity());
        }
    }

    public static class InPersonTitleBarViewModel extends BaseTitleBarViewModel {
        /**
         * Forwards to the base app only when it is a ZappPtApp; otherwise the call does nothing.
         */
        public void openHybridInfo() {
            ZappApp ptBase = ZappInternalUtils.getPtBaseZapp();
            if (ptBase instanceof ZappPtApp) {
                ((ZappPtApp) ptBase).getOnZoomApp().onHybridInfoEvent("");
            }
        }

        public void refreshEvents(Fragment fragment) {
            // Look the refresh view model up in the fragment's store under the default key
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            Class<OnZoomRefreshViewModel> modelClass = OnZoomRefreshViewModel.class;
            String qualifiedName = modelClass.getCanonicalName();
            if (qualifiedName != null) {
                ((OnZoomRefreshViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                        modelClass))
                        .requestRefresh(new Object());
                return;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
