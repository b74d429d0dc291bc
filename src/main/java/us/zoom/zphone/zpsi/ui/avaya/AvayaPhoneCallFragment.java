/*
 * Extends the phone call screen with a third page for the button module, a matching chip, and a
 * banner above the content. The banner's view binding is created lazily by inflating a ViewStub.
 * The banner is refreshed on resume, on visible refresh, on chip selection, and from two
 * button-service listeners that registerListeners adds and unregisterListeners removes. It offers
 * a pickup action when pickup is possible, otherwise a shortcut into the button module when a
 * pickup button exists, and it is hidden while the module chip is selected. The page index
 * constant must match the module fragment's position in getPages.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.android.navigation.PageNavigationItem;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipCallForwardBannerBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallFragment;

public class AvayaPhoneCallFragment extends PSIPhoneCallFragment {

    // Index of the Button Module page in the ViewPager2
    private static final int BUTTON_MODULE_PAGE_INDEX = 2;

    // Unique chip ID for the Button Module chip
    private static final int BUTTON_MODULE_CHIP_ID = 3;

    // ViewBinding reference for the call forward banner
    private ZmSipCallForwardBannerBinding callForwardBannerBinding;

    /**
     * Registers a path interceptor keyed by the exported call-page value; replace always returns
     * the fixed fragment route and watch accepts any path, so that key always resolves to this
     * fragment's route.
     */
    public static class AvayaPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> mapping) {
            mapping.put(ExportablePageEnum.AVAYA_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public String replace(String path) {
                    return "/videobox/fragment/AvayaPhoneCall";
                }

                @Override
                public boolean watch(String path) {
                    return true;
                }
            });
        }
    }

    /**
     * Scrolls the ViewPager to the Button Module page.
     */
    private void selectButtonModuleTab() {
        if (viewPager != null) {
            // Jumps to the page without the smooth-scroll animation.
            viewPager.setCurrentItem(BUTTON_MODULE_PAGE_INDEX, false);
        }
    }


    @Override
    public void onChipSelected(ZMPrismChipTabLayout.TabChipItem item, ZMPrismChipTabLayout chipLayout) {
        // Only the module chip is handled here: the current page is hidden before the pager moves
        // and content is shown afterwards, while every other chip goes to the parent.
        if (item.getChipId() == BUTTON_MODULE_CHIP_ID) {
            hideCurrentPage();
            selectButtonModuleTab();
            showContent();
        } else {
            super.onChipSelected(item, chipLayout);
        }
        // Update banner visibility
        updateCallForwardBanner();
        // Runs after the banner update in either branch, so the navigation item reflects the newly
        // selected page.
        PageNavigationItem item1 = getPageNavigationItem();
        if (item1 != null) {
            item1.refresh();
        }
    }

    @Override
    public boolean isAvayaServiceEnabled() {
        return CmmSIPCallManager.getInstance().isAvayaServiceEnabled();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Both listeners only call updateCallForwardBanner; unregisterListeners removes the same
        // instances again.
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(featureButtonListener);
        IFNUButtonUniversalListenerUI.getInstance().addListener(universalButtonListener);
    }

    @Override
    public ArrayList<Fragment> getPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // This order fixes the page indices: 0 and 1 are the two history pages (flag false, then
        // true), and 2 must stay the module page to match BUTTON_MODULE_PAGE_INDEX.
        fragments.add(AvayaCallHistoryFragment.newInstance(false));
        fragments.add(AvayaCallHistoryFragment.newInstance(true));
        fragments.add(AvayaButtonModuleFragment.newInstance());
        return fragments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is dropped before the parent builds a new view, since a binding from an
        // earlier view would point at views no longer shown; the new stub is inflated again on
        // demand.
        callForwardBannerBinding = null;
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The module chip is appended after super.onCreateView, so it follows any chips the parent
        // adds; the chip id, not its position, links it to onChipSelected.
        ZMPrismChipLayout chipLayout = getChipLayout();
        if (chipLayout != null) {
            ZMPrismChipTabLayout.TabChipItem buttonModuleChip = new ZMPrismChipTabLayout.TabChipItem(getString(R.string.zm_psi_avaya_button_module_917955));
            buttonModuleChip.setChipId(BUTTON_MODULE_CHIP_ID);
            chipLayout.addChip(buttonModuleChip);
        }

        // Bind the call forward banner once its ViewStub is inflated
        if (view != null) {
            ViewStub stubBanner = view.findViewById(R.id.stubCallForwardBanner);
            if (stubBanner != null) {
                // Whatever code inflates the stub, this callback is what sets the binding used by
                // updateCallForwardBanner.
                stubBanner.setOnInflateListener((stub, inflated) -> {
                    // Bind ViewBinding for banner
                    callForwardBannerBinding = ZmSipCallForwardBannerBinding.bind(inflated);
                });
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCallForwardBanner();
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // The floating action button is shown on every page except the module page, and also when
        // there is no pager.
        return viewPager == null || viewPager.getCurrentItem() != BUTTON_MODULE_PAGE_INDEX;
    }

    @Override
    public void onVisibleRefresh() {
        updateCallForwardBanner();
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(featureButtonListener);
        IFNUButtonUniversalListenerUI.getInstance().removeListener(universalButtonListener);
    }

    /**
     * Updates the universal call forward/pickup banner visibility and content.
     * The banner is hidden when the Button Module tab is active.
     */
    private void updateCallForwardBanner() {
        // This method is also reached from the service listener callbacks; getString below needs
        // an attached fragment, so calls made while unattached return early.
        if (!isAdded()) return;
        ZMPrismChipTabLayout chipLayout = getChipLayout();
        // Hide banner when Button Module tab is active
        ZMPrismChipTabLayout.TabChipItem chipItem = chipLayout == null ? null : (ZMPrismChipTabLayout.TabChipItem) chipLayout.getSelectedChip();
        // While the module chip is selected the banner is only hidden, never inflated; if it was
        // never inflated there is nothing to hide.
        if (chipItem != null && chipItem.getChipId() == BUTTON_MODULE_CHIP_ID) {
            if (callForwardBannerBinding != null) {
                callForwardBannerBinding.getRoot().setVisibility(View.GONE);
            }
            return;
        }
        // Lazy-inflate ViewStub on first use
        if (callForwardBannerBinding == null && getView() != null) {
            // A ViewStub inflates once and then leaves the hierarchy, so later lookups return
            // null, and this check prevents a second inflate.
            ViewStub stubBanner = getView().findViewById(R.id.stubCallForwardBanner);
            if (stubBanner != null) {
                stubBanner.inflate(); // triggers setOnInflateListener callback
            }
        }
        // The binding is still null when the layout has no such stub, and the banner is then left
        // untouched.
        if (callForwardBannerBinding == null) return;
        View bannerRoot = callForwardBannerBinding.getRoot();
        // Pickup needs both pickup available and SIP registering, and it takes precedence. For
        // example, pickup available but not registering falls through to the pickup-button check;
        // with neither condition met, the banner is hidden.
        boolean isPickupAvailable = CmmAvayaServiceHelper.getInstance().isPickupAvailable()
                && CmmSIPCallManager.getInstance().isSipRegistering();
        boolean hasPickup = CmmAvayaServiceHelper.getInstance().hasPickupButton();
        if (isPickupAvailable) {
            bannerRoot.setVisibility(View.VISIBLE);
            callForwardBannerBinding.txtBannerInfo.setText(getString(R.string.zm_psi_avaya_call_pickup_917955));
            callForwardBannerBinding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zm_ic_incoming_group_pickup_call, 0, 0, 0);
            callForwardBannerBinding.btnBanner.setImageResource(R.drawable.zm_sip_start_call1);
            // Tapping the banner button starts a pickup through the service helper.
            callForwardBannerBinding.btnBanner.setOnClickListener(AvayaPhoneCallFragment::resetAvayaService);
        } else if (hasPickup) {
            bannerRoot.setVisibility(View.VISIBLE);
            callForwardBannerBinding.txtBannerInfo.setText(getString(R.string.zm_psi_mitel_cf_enabled_925320));
            callForwardBannerBinding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zm_ic_call_forward, 0, 0, 0);
            callForwardBannerBinding.btnBanner.setImageResource(R.drawable.zm_ic_settings);
            // The click later uses the chip layout captured during this update.
            callForwardBannerBinding.btnBanner.setOnClickListener(v -> onCallForwardSettingsClick(chipLayout, v));
        } else {
            bannerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the Button Module: selects its chip, or shows it on its own when there is no chip layout.
     */
    private void onCallForwardSettingsClick(ZMPrismChipTabLayout chipLayout, View view) {
        // With no chip layout the module is shown on its own, and only when the host activity is a
        // ZMActivity; otherwise the tap does nothing.
        if (chipLayout == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                AvayaButtonModuleFragment.Companion.show((ZMActivity) activity);
            }
            return;
        }
        chipLayout.selectChip(BUTTON_MODULE_CHIP_ID);
    }

    /**
     * Feature button service listener — refreshes call forward banner when button data changes.
     */
    private final IAvayaFeatureButtonServiceListenerUI.CallServiceListenerAdapter featureButtonListener =
            new IAvayaFeatureButtonServiceListenerUI.CallServiceListenerAdapter() {
        // Any clear or update of the feature buttons re-evaluates the banner; the button list
        // itself is not read.
        @Override public void OnClearAll() {
            updateCallForwardBanner();
        }
        @Override public void OnButtonsUpdated(List<IFNUButton> buttons) {
            updateCallForwardBanner();
        }
    };

    /**
     * Universal button listener — refreshes call forward banner when button updates arrive.
     */
    private final IFNUButtonUniversalListenerUI.Listener universalButtonListener =
            new IFNUButtonUniversalListenerUI.Listener() {
        // The arguments are ignored; each update just re-runs the banner logic.
        @Override public void onGroupPickupItemUpdate(String s) {
            updateCallForwardBanner();
        }
        @Override public void onStatusUpdated(String key, int typeCode, int statusCode) {
            updateCallForwardBanner();
        }
    };

    private static void resetAvayaService(View view) {
        // The click view is unused; the call goes straight to the service helper's pickupCall.
        CmmAvayaServiceHelper.getInstance().pickupCall();
    }
}
