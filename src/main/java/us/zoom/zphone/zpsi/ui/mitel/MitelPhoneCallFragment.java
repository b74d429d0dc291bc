/*
 * Mitel variant of the PSI phone-call tab, which adds a call-forwarding banner and
 * location-permission prompts. Service listeners refresh the banner when forwarding config is
 * queried or updated. The home config decides whether a location prompt is due. onResume refreshes
 * the banner and, when the Mitel service is available, runs the first-time prompt, then the notify
 * prompt, then the location-state refresh. Whether location is on is kept across recreation in the
 * saved-state bundle. A nested service maps the exported Mitel phone-call page to this fragment's
 * route.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallFragment;

public class MitelPhoneCallFragment extends PSIPhoneCallFragment {
    public static final int REQUEST_CODE_LOCATION = 11;
    private static final String TAG = "MitelPhoneCallFragment";
    private View callForwardBanner;
    /**
     * Set from the home config and cleared once the notify prompt has been scheduled, so each
     * config notification can cause at most one prompt.
     */
    private boolean showLocationSettings;
    private Handler handler = new Handler();
    /**
     * True only when device location services are on and fine location is granted; both prompt
     * checks are skipped while it is true.
     */
    private boolean isLocationOn = false;
    private IMitelConfigurationServiceListenerUI.ConfigListener configurationListener = new IMitelConfigurationServiceListenerUI.ConfigListener() {
        @Override
        public void onHomeConfigReceived(PhoneProtos.MitelHomeConfigProto mitelHomeConfigProto) {
            if (mitelHomeConfigProto != null) {
                MitelPhoneCallFragment mitelPhoneCallFragment = MitelPhoneCallFragment.this;
                boolean z = false;
                // A missing preference counts as true, so the prompt is wanted only when emergency
                // location is offered and the first permission request has already been marked
                // done.
                if (mitelHomeConfigProto.getIsEmergencyLocationAvailable() && !PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true)) {
                    z = true;
                }
                mitelPhoneCallFragment.showLocationSettings = z;
                if (MitelPhoneCallFragment.this.showLocationSettings) {
                    MitelPhoneCallFragment.this.checkLocationServiceForNotify();
                }
            }
        }
    };
    private IMitelCallForwardServiceListenerUI.Listener callForwardListener = new IMitelCallForwardServiceListenerUI.Listener() {
        @Override
        public void onQueryConfig(int i, String str, PhoneProtos.MitelCFConfigProto mitelCFConfigProto) {
            MitelPhoneCallFragment.this.updateCallForwardBanner();
        }

        @Override
        public void onUpdate(PhoneProtos.MitelCFConfigProto mitelCFConfigProto) {
            MitelPhoneCallFragment.this.updateCallForwardBanner();
        }
    };

    private void updateCallForwardBanner() {
        if (CmmMitelServiceHelper.getInstance().isCallForwardingActive()) {
            // The stub is inflated at most once, because later calls reuse the cached banner. If
            // the fragment has no view yet, nothing happens and a later call tries again.
            if (this.callForwardBanner == null) {
                View view = getView();
                if (view == null) {
                    return;
                }
                this.callForwardBanner = ((ViewStub) view.findViewById(R.id.stubCallForwardBanner)).inflate().findViewById(R.id.layoutCallForwardBanner);
            }
            View banner = this.callForwardBanner;
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
                // The click listener is set again each time the banner is shown, which replaces
                // the previous one.
                this.callForwardBanner.findViewById(R.id.btnBanner).setOnClickListener(v -> showCallForwardDialog(v));
                return;
            }
            return;
        }
        View banner = this.callForwardBanner;
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    private void checkLocationServiceForFirstTime() {
        LogHelper.e(TAG, "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b", Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()), Boolean.valueOf(this.isLocationOn));
        // Requires the tab to be visible and resumed with location off; the request is posted to
        // the handler, not made inline.
        if (getUserVisibleHint() && isVisible() && isResumed() && !this.isLocationOn) {
            boolean readBooleanValue = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            boolean readBooleanValue2 = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            // Both first-time flags must still be at their default of true, and the call UI must
            // be allowed.
            if (readBooleanValue && readBooleanValue2 && CmmSIPCallManager.getInstance().shouldShowCallUi()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The preferences are read again, as they may have changed before this runs.
                        boolean z = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
                        boolean z2 = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                        if (z && z2) {
                            SipLocationManager.getInstance().requestLocationPermissionWithRationale(MitelPhoneCallFragment.this, 11, false);
                        }
                    }
                });
            }
        }
    }

    private void checkLocationServiceForNotify() {
        LogHelper.e(TAG, "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b", Boolean.valueOf(getUserVisibleHint()), Boolean.valueOf(isVisible()), Boolean.valueOf(isResumed()), Boolean.valueOf(this.showLocationSettings));
        // Unlike the first-time check, this also needs the showLocationSettings flag set by a home
        // config.
        if (getUserVisibleHint() && isVisible() && isResumed() && !this.isLocationOn && this.showLocationSettings) {
            this.showLocationSettings = false;
            if (CmmSIPCallManager.getInstance().shouldShowCallUi()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes true where the first-time check passes false, and uses the same
                        // request code as REQUEST_CODE_LOCATION.
                        SipLocationManager.getInstance().requestLocationPermissionWithRationale(MitelPhoneCallFragment.this, 11, true);
                    }
                });
            }
        }
    }

    private void updateLocationState() {
        boolean z = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        // The stored state changes only while the call feature is available; otherwise it keeps
        // its old value even if the device state has changed.
        if (this.isLocationOn != z && CmmSIPCallManager.getInstance().isCallFeatureAvailable()) {
            this.isLocationOn = z;
        }
    }

    private void showCallForwardDialog(View view) {
        // Tablets show the forward settings as a dialog through a fragment manager chosen by type;
        // other devices show the full fragment from this one.
        if (ZmDeviceUtils.isTabletNew()) {
            MitelCallForwardFragment.MitelCallForwardDialogFragment.show(getFragmentManagerByType(1));
            return;
        }
        MitelCallForwardFragment.show(this);
    }

    @Override
    public boolean isPhoneCallEnabled() {
        return CmmSIPCallManager.getInstance().isMitelServiceEnabled();
    }

    @Override
    public void registerListeners() {
        // The fragment's own listeners are added before the parent's, and unregisterListeners
        // removes them in the same order.
        IMitelConfigurationServiceListenerUI.getInstance().addListener(this.configurationListener);
        IMitelCallForwardServiceListenerUI.getInstance().addListener(this.callForwardListener);
        super.registerListeners();
    }

    @Override
    public void unregisterListeners() {
        IMitelConfigurationServiceListenerUI.getInstance().removeListener(this.configurationListener);
        IMitelCallForwardServiceListenerUI.getInstance().removeListener(this.callForwardListener);
        super.unregisterListeners();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // A restored bundle wins over the live device state, which updateLocationState rechecks on
        // resume.
        if (bundle != null) {
            this.isLocationOn = bundle.getBoolean("mIsLocationOn", false);
        } else {
            this.isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        }
        return onCreateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCallForwardBanner();
        // The banner is refreshed even when the service is unavailable; the location checks are
        // not.
        if (!CmmMitelServiceHelper.getInstance().isServiceAvailable()) {
            return;
        }
        checkLocationServiceForFirstTime();
        checkLocationServiceForNotify();
        updateLocationState();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("mIsLocationOn", this.isLocationOn);
    }

    public static class MitelPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> map) {
            map.put(ExportablePageEnum.MITEL_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(String str) {
                    // Accepts every path, so every request for this page key is rewritten to the
                    // fixed fragment route below.
                    return true;
                }

                @Override
                public String replace(String str) {
                    return "/videobox/fragment/MitelPhoneCall";
                }
            });
        }
    }
}
