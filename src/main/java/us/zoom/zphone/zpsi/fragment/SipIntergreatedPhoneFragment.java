/*
 * Shows a settings screen for an integrated SIP phone line: read-only registration details, a
 * registration error banner, a call-forward entry, two incoming-call hiding switches and a
 * location-permission entry. onCreateView binds the views and registers listeners on several
 * singleton event sources, and onDestroyView removes them, so callbacks only arrive while the view
 * fields are bound. Each callback goes through a public static dispatch method that forwards to a
 * private refresh or action method on the instance. Values are read from shared singletons (line
 * manager, call manager, call-forward helper, policy helper). onActivityCreated fills the SIP
 * details and onResume refreshes the location and call-forward rows.
 */
package us.zoom.zphone.zpsi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import unnamed.BuilderUtils;
import androidx.core.app.ActivityCompat;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipCallItem;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;

public class SipIntergreatedPhoneFragment extends ZMDialogFragment {

    /**
     * Codes returned by the integration's getActiveProtocol(), mapped to display names by
     * transportName.
     */
    private static final int TRANSPORT_UDP = 0;
    private static final int TRANSPORT_TCP = 1;
    private static final int TRANSPORT_TLS = 2;
    private static final int TRANSPORT_AUTO = 3;

    /**
     * Request code passed to SipLocationManager; handleRequestPermissionResult stops at the first
     * denied permission when it sees this code.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 13;

    /**
     * Policy ids read and written through ZMPolicyDataHelper for the two incoming-call hiding
     * switches.
     */
    private static final int POLICY_HIDE_CALL_IN_MEETING = 526;
    private static final int POLICY_HIDE_CALL_ON_CALL = 527;

    /**
     * Last known "location service on and fine-location permission granted" state; kept across
     * recreation via the "mIsLocationOn" key in onSaveInstanceState and onActivityCreated, and
     * changed only in syncLocationState.
     */
    private boolean isLocationOn = false;

    /**
     * Any web response, whatever its result, triggers a full SIP info refresh, which also
     * refreshes the error banner.
     */
    private IDataServiceListenerUI.DataServiceListener mDataListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {

        @Override
        public void onWebResponse(boolean result, PhoneProtos.CmmPBXWebResponseProto response) {
            super.onWebResponse(result, response);
            dispatchSipInfoRefresh(SipIntergreatedPhoneFragment.this);
        }
    };

    private TextView mRegErrorView;
    private TextView mDomainView;
    private TextView mRegisterServerView;
    private TextView mTransportProtocolView;
    private TextView mProxyServerView;
    private TextView mRegistrationExpiryView;
    private TextView mLastRegistrationView;
    private TextView mSipUsernameView;
    private TextView mSipPasswordView;
    private TextView mAuthorizationNameView;
    private TextView mUserIdentityView;
    private TextView mVoicemailView;
    private ZMSettingsLayout mSettingLayout;
    private View mDiagnosticView;
    private LinearLayout mCallForwardOption;
    private TextView mCallForwardStateView;
    private View mCallForwardCategory;
    private TextView mCallForwardDescriptionView;
    private View mHideInMeetingOption;
    private CheckedTextView mHideInMeetingCheck;
    private View mHideOnCallOption;
    private CheckedTextView mHideOnCallCheck;
    private View mLocationOption;
    private TextView mLocationStateView;
    private View mLocationCategory;
    private TextView mLocationDescriptionView;

    /**
     * A registration result may change the line's error code, so only the error banner is
     * recomputed.
     */
    private ICallServiceListenerUI.CallServiceListener mCallListener = new ICallServiceListenerUI.CallServiceListenerAdapter() {

        @Override
        public void OnRegisterResult(SipCallItem SipCallItem) {
            super.OnRegisterResult(SipCallItem);
            dispatchRegErrorRefresh(SipIntergreatedPhoneFragment.this);
        }
    };

    /**
     * When the SIP call service stops, the screen finishes itself with canceled set to true.
     */
    private IModuleBaseListenerUI.SIPCallServiceListener mModuleListener = new IModuleBaseListenerUI.SIPCallServiceAdapter() {

        @Override
        public void onSIPCallServiceStoped(boolean result) {
            super.onSIPCallServiceStoped(result);
            dispatchFinish(SipIntergreatedPhoneFragment.this, true);
        }
    };

    /**
     * A line going online or offline refreshes all SIP details.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener mLineListener = new ISIPLineMgrEventSinkUI.SimpleListener() {

        @Override
        public void onLineEvent(boolean isOnline, int lineId) {
            super.onLineEvent(isOnline, lineId);
            dispatchSipInfoRefresh(SipIntergreatedPhoneFragment.this);
        }
    };

    /**
     * Static entry point used by listeners; it calls into view-bound code, so it must only run
     * while the view fields are set.
     */
    public static void dispatchSipInfoRefresh(final SipIntergreatedPhoneFragment f) {
        f.refreshSipInfo();
    }

    /**
     * Each of the three sources is null-checked on its own, so fields from a missing source keep
     * their previous text rather than being cleared.
     */
    private void refreshSipInfo() {

        PhoneProtos.SipPhoneIntegration phoneIntegration = CmmSIPLineMgr.getInstance()
                .getSipPhoneIntegration();
        if (phoneIntegration != null) {
            mDomainView.setText(phoneIntegration.getDomain());
            mRegisterServerView.setText(phoneIntegration.getRegisterServer());
            mTransportProtocolView
                    .setText(transportName(phoneIntegration.getActiveProtocol()));
            mProxyServerView.setText(phoneIntegration.getActiveProxyServer());
            // Expiry is shown as the raw number returned, with no unit added.
            mRegistrationExpiryView.setText(String.valueOf(phoneIntegration.getRegistrationExpiry()));
            mSipPasswordView.setText(phoneIntegration.getPassword());
            mAuthorizationNameView.setText(phoneIntegration.getAuthoriztionName());
            mVoicemailView.setText(phoneIntegration.getVoiceMail());
        }

        final IPSICallService psiService = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiService != null) {
            long time = psiService.getLastRegistrationTime();
            // A zero or negative time means no registration is recorded, and the field is blanked.
            if (time <= 0) {
                mLastRegistrationView.setText("");
            } else {
                mLastRegistrationView.setText(formatTimestamp(time));
            }
        }

        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mUserIdentityView.setText(mainService.getUserProfileEmail());
            mSipUsernameView.setText(mainService.getMyName());
        }


        // Always ends by recomputing the error banner, so any SIP refresh also updates the banner
        // and padding.
        refreshRegError();

    }

    /**
     * The stored time is treated as seconds and scaled to milliseconds for the formatter; for
     * example 90 becomes 90000.
     */
    private String formatTimestamp(long time) {
        return TimeFormatUtils.formatDateTime(getContext(), time * 1000);
    }

    /**
     * Maps 0 to UDP, 1 to TCP, 2 to TLS and 3 to AUTO; any other value, such as 5, yields an empty
     * string and a blank field.
     */
    private String transportName(int type) {
        String strName = "";
        switch (type) {
            case TRANSPORT_AUTO:
                strName = "AUTO";
                break;

            case TRANSPORT_TCP:
                strName = "TCP";
                break;

            case TRANSPORT_TLS:
                strName = "TLS";
                break;

            case TRANSPORT_UDP:
                strName = "UDP";
                break;
        }
        return strName;
    }

    /**
     * A new home configuration can change both whether location is shown and whether call
     * forwarding is available, so both rows refresh.
     */
    private IMitelConfigurationServiceListenerUI.ConfigListener mMitelConfigListener = new IMitelConfigurationServiceListenerUI.ConfigListener() {
        @Override
        public void onHomeConfigReceived(PhoneProtos.MitelHomeConfigProto homeConfig) {
            dispatchLocationRefresh(SipIntergreatedPhoneFragment.this);
            dispatchCallForwardRefresh(SipIntergreatedPhoneFragment.this);
        }
    };

    private IMitelCallForwardServiceListenerUI.Listener mMitelCallForwardListener = new IMitelCallForwardServiceListenerUI.Listener() {

        @Override
        public void onQueryConfig(
                int result,
                @Nullable String obtainId,
                PhoneProtos.MitelCFConfigProto cfConfig) {
            // A result of 0 refreshes the call-forward row; any other result leaves the row
            // unchanged and shows a long toast, but only while the fragment is resumed so no toast
            // appears for a background screen.
            if (result == 0) {
                dispatchCallForwardRefresh(SipIntergreatedPhoneFragment.this);
            } else {
                if (isResumed()) {
                    ToastUtils.show(R.string.zm_psi_mitel_cf_config_not_obtained_925320,
                            Toast.LENGTH_LONG);
                }
            }
        }

        @Override
        public void onUpdate(PhoneProtos.MitelCFConfigProto cfConfig) {
            dispatchCallForwardRefresh(SipIntergreatedPhoneFragment.this);
        }
    };

    /**
     * Call forwarding is offered only when the service is enabled on the call manager and the
     * helper also reports forwarding enabled; both must be true.
     */
    private boolean isMitelCallForwardAvailable() {
        final CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        return callMgr.isMitelServiceEnabled()
                && CmmMitelServiceHelper.getInstance().isCallForwardingEnabled();
    }

    public static void dispatchCallForwardClick(final SipIntergreatedPhoneFragment f, View v) {
        f.onCallForwardClick(v);
    }

    /**
     * The clicked view is ignored; every click opens the same settings screen.
     */
    private void onCallForwardClick(View v) {
        openCallForwardSettings();
    }

    /**
     * Defaults to enabled when the sign service cannot be obtained; only an explicit disable flag
     * from the service hides the diagnostics button.
     */
    private boolean isReportProblemEnabled() {
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        boolean disableReportProblem = false;
        if (service != null) {
            disableReportProblem = service.isDisableReportProblem();
        }
        return !disableReportProblem;
    }

    public static void dispatchFinish(final SipIntergreatedPhoneFragment f, final boolean canceled) {
        f.finishFragment(canceled);
    }

    public static void dispatchRegErrorRefresh(final SipIntergreatedPhoneFragment f) {
        f.refreshRegError();
    }

    /**
     * Only codes 503, 403 and 408 produce a message, each formatted with the code itself; any
     * other value, including 0, gives null and hides the banner. For example, code 408 shows the
     * view with its text and removes the top padding, while code 0 hides the view and restores the
     * group spacing as top padding on the settings layout.
     */
    private void refreshRegError() {
        final String regError;
        final int errorCode = CmmSIPLineMgr.getInstance().getRegErrorCode();
        switch (errorCode) {
            case 503:
                regError = getString(R.string.zm_sip_reg_error_503_88945, errorCode);
                break;
            case 403:
                regError = getString(R.string.zm_sip_reg_error_403_88945, errorCode);
                break;
            case 408:
                regError = getString(R.string.zm_sip_reg_error_408_88945, errorCode);
                break;
            default:
                regError = null;
        }
        // Padding moves with the banner: the group spacing goes on top only when the banner is
        // hidden, so the list does not start flush under the top bar.
        if (TextUtils.isEmpty(regError)) {
            mRegErrorView.setVisibility(View.GONE);
            int spacingTop = getResources().getDimensionPixelSize(
                    R.dimen.zm_setting_item_group_spacing);
            mSettingLayout.setPadding(0, spacingTop, 0, 0);
        } else {
            mRegErrorView.setVisibility(View.VISIBLE);
            mRegErrorView.setText(regError);
            mSettingLayout.setPadding(0, 0, 0, 0);
        }
    }

    public static void dispatchHideInMeetingToggle(final SipIntergreatedPhoneFragment f) {
        f.toggleHideInMeeting();
    }

    /**
     * Flips the checkbox first and then stores the new checked state, so the policy value always
     * matches what is shown; a layout without this checkbox makes the call a no-op.
     */
    private void toggleHideInMeeting() {
        if (mHideInMeetingCheck != null) {
            mHideInMeetingCheck.setChecked(!mHideInMeetingCheck.isChecked());
            ZMPolicyDataHelper.getInstance().setBoolean(
                    POLICY_HIDE_CALL_IN_MEETING,
                    mHideInMeetingCheck.isChecked());
        }
    }

    public static void dispatchHideOnCallToggle(final SipIntergreatedPhoneFragment f) {
        f.toggleHideOnCall();
    }

    /**
     * Same flip-then-store order as the in-meeting switch, writing to the on-call policy id.
     */
    private void toggleHideOnCall() {
        if (mHideOnCallCheck != null) {
            mHideOnCallCheck.setChecked(!mHideOnCallCheck.isChecked());
            ZMPolicyDataHelper.getInstance().setBoolean(
                    POLICY_HIDE_CALL_ON_CALL,
                    mHideOnCallCheck.isChecked());
        }
    }

    public static void dispatchCallForwardRefresh(final SipIntergreatedPhoneFragment f) {
        f.refreshCallForwardState();
    }

    /**
     * The category and description follow availability, but the on/off text is only written when
     * forwarding is available; when unavailable the text keeps its last value while hidden.
     */
    private void refreshCallForwardState() {
        boolean mitelCallForwardAvailable = isMitelCallForwardAvailable();
        if (mCallForwardCategory != null) {
            mCallForwardCategory.setVisibility(mitelCallForwardAvailable ? View.VISIBLE : View.GONE);
        }
        if (mCallForwardDescriptionView != null) {
            mCallForwardDescriptionView
                    .setVisibility(mitelCallForwardAvailable ? View.VISIBLE : View.GONE);
        }
        if (mCallForwardStateView != null && mitelCallForwardAvailable) {
            // Shows on when the helper reports a configured forwarding rule, off otherwise.
            if (CmmMitelServiceHelper.getInstance().isCallForwardingConfigured()) {
                mCallForwardStateView.setText(R.string.zm_switch_on_186458);
            } else {
                mCallForwardStateView.setText(R.string.zm_switch_off_186458);
            }
        }
    }

    /**
     * On tablets the call-forward screen opens as a dialog fragment in the manager returned by
     * getFragmentManagerByType(1); on other devices it is shown from this fragment.
     */
    private void openCallForwardSettings() {
        if (ZmDeviceUtils.isTabletNew()) {
            MitelCallForwardFragment.MitelCallForwardDialogFragment.show(
                    getFragmentManagerByType(1));
        } else {
            MitelCallForwardFragment.show(this);
        }
    }

    public static void dispatchLocationRefresh(final SipIntergreatedPhoneFragment f) {
        f.refreshLocationState();
    }

    /**
     * Recomputes the on state from both the system location service and the fine-location
     * permission, but stores a changed value only while the call feature is available; otherwise
     * the old value is kept. For example, service on and permission granted gives true, yet
     * isLocationOn stays false if isCallFeatureAvailable() returns false.
     */
    private void syncLocationState() {
        boolean isOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        if (isLocationOn != isOn) {
            if (CmmSIPCallManager.getInstance().isCallFeatureAvailable()) {
                isLocationOn = isOn;
            }
        }
    }

    /**
     * Decides the location row in order: hidden entirely when call UI should not show, then off if
     * the location service is closed, then off if fine-location permission is missing, otherwise
     * on. Every branch after the visibility check ends with syncLocationState, while the hidden
     * branch returns without syncing.
     */
    private void refreshLocationState() {
        boolean shouldShow = CmmSIPCallManager.getInstance().shouldShowCallUi();
        if (shouldShow) {
            if (mLocationCategory != null) {
                mLocationCategory.setVisibility(View.VISIBLE);
            }
            if (mLocationDescriptionView != null) {
                mLocationDescriptionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLocationCategory != null) {
                mLocationCategory.setVisibility(View.GONE);
            }
            if (mLocationDescriptionView != null) {
                mLocationDescriptionView.setVisibility(View.GONE);
            }
            return;
        }
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
            if (mLocationStateView != null) {
                mLocationStateView.setText(getString(R.string.zm_switch_off_186458));
            }
            syncLocationState();
            return;
        }
        // Compared with PERMISSION_GRANTED; any other result, such as denied, shows off.
        int hasLoationPermission = checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isOn = hasLoationPermission == PackageManager.PERMISSION_GRANTED;
        if (!isOn) {
            if (mLocationStateView != null) {
                mLocationStateView.setText(getString(R.string.zm_switch_off_186458));
            }
            syncLocationState();
            return;
        }
        if (mLocationStateView != null) {
            mLocationStateView.setText(getString(R.string.zm_switch_on_186458));
        }
        syncLocationState();
    }

    public static void dispatchLocationRequest(final SipIntergreatedPhoneFragment f) {
        f.requestLocationPermission();
    }

    /**
     * With the location service closed, or with the permission not yet granted, a permission
     * request goes through SipLocationManager; when the permission is already granted there is
     * nothing to request, so the app's system settings page is opened instead.
     */
    private void requestLocationPermission() {
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
            SipLocationManager.getInstance().requestLocationPermissionDefault(this,
                    REQUEST_LOCATION_PERMISSION);
            return;
        }
        int hasLoationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasLoationPermission == PackageManager.PERMISSION_GRANTED) {
            BroadcastUtils.openAppSettings(requireContext(), requireContext().getPackageName());
        } else {
            SipLocationManager.getInstance().requestLocationPermissionDefault(this,
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    public static void dispatchClose(final SipIntergreatedPhoneFragment f) {
        f.closeSelf();
    }

    /**
     * Closing depends on how the screen is hosted: on tablets a close route action is sent through
     * the fragment manager, when shown as a dialog it is dismissed, and otherwise the hosting
     * activity is finished.
     */
    private void closeSelf() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            final FragmentManager fragmentManager =
                    getFragmentManagerByType(1);
            // A null manager on tablets means nothing is closed.
            if (fragmentManager != null) {
                unnamed.RouteHelper.sendRouteAction(fragmentManager,
                        "route_action",
                        "fragment_route_close",
                        "tablet_settings_fragment_route");
            }
        } else if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Walks the permission results in order, recording the fine-location grant status in
     * PhoneServerUtil; a grant result of 0 equals PERMISSION_GRANTED. The loop stops at the first
     * denied entry: for the location request code it simply returns, otherwise a non-location
     * permission the user asked not to be prompted for again shows the unable-to-access dialog.
     */
    public void handleRequestPermissionResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Both arrays are indexed with the same index, so they are expected to be the same length.
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PhoneServerUtil.setLocationPermissionGranted(grantResults[i] == 0);
                }
                if (grantResults[i] != 0) {
                    if (requestCode == REQUEST_LOCATION_PERMISSION) {
                        return;
                    }
                    final FragmentActivity activity = getActivity();
                    if (activity != null
                            && !permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showUnableAccessDialog(
                                activity.getSupportFragmentManager(), permissions[i]);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Runs after onCreateView, so the view fields used by refreshSipInfo are already bound here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance reuses the saved flag instead of recomputing it, so a state stored
        // during recreation survives even if the call feature check would block syncLocationState.
        if (savedInstanceState != null) {
            isLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            boolean isOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                    && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
            isLocationOn = isOn;
        }
        refreshSipInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached to the container here.
        View root = inflater.inflate(R.layout.zm_sip_intergreated_phone, null);

        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dispatchClose(SipIntergreatedPhoneFragment.this);
                }
            });
        }


        mDomainView = root.findViewById(R.id.txtDomain);
        mRegisterServerView = root.findViewById(R.id.txtRegisterServer);
        mTransportProtocolView = root.findViewById(R.id.txtTransportProtocol);
        mProxyServerView = root.findViewById(R.id.txtProxyServer);
        mRegistrationExpiryView = root.findViewById(R.id.txtRegistrationExpiry);
        mLastRegistrationView = root.findViewById(R.id.txtLastRegistration);
        mSipUsernameView = root.findViewById(R.id.txtSipUsername);
        mSipPasswordView = root.findViewById(R.id.txtSipPassword);
        mAuthorizationNameView = root.findViewById(R.id.txtAuthorizationName);
        mUserIdentityView = root.findViewById(R.id.txtUserIdentity);
        mVoicemailView = root.findViewById(R.id.txtVoicemail);
        mSettingLayout = root.findViewById(R.id.settingLayout);
        mRegErrorView = root.findViewById(R.id.txtRegError);
        mCallForwardCategory = root.findViewById(R.id.catCallForward);
        mCallForwardDescriptionView = root.findViewById(R.id.txtCallForwardDescription);
        mCallForwardOption = root.findViewById(R.id.optionCallForward);
        mCallForwardStateView = root.findViewById(R.id.txtCallForwardState);
        mHideInMeetingOption = root.findViewById(R.id.optionHideIncomingCallInMeeting);
        mHideInMeetingCheck = root.findViewById(R.id.chkHideIncomingCallInMeeting);
        mHideOnCallOption = root.findViewById(R.id.optionHideIncomingCallOnCall);
        mHideOnCallCheck = root.findViewById(R.id.chkHideIncomingCallOnCall);
        mLocationOption = root.findViewById(R.id.optionLocation);
        mLocationStateView = root.findViewById(R.id.txtLocationState);
        mLocationCategory = root.findViewById(R.id.catLocation);
        mLocationDescriptionView = root.findViewById(R.id.txtLocationDescription);
        // The location option, diagnostics button and call-forward option are dereferenced without
        // null checks, so the layout must provide these ids.
        mLocationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchLocationRequest(SipIntergreatedPhoneFragment.this);
            }
        });

        mDiagnosticView = root.findViewById(R.id.btnDiagnoistic);
        // Hidden when the sign service reports report-problem disabled.
        mDiagnosticView.setVisibility(isReportProblemEnabled() ? View.VISIBLE : View.GONE);
        mDiagnosticView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing opens if the main service cannot be obtained.
                IMainService mainSrv = ServiceBridge.getInstance()
                        .getService(IMainService.class);
                if (mainSrv != null) {
                    mainSrv.showDiagnosticsFragment(getFragmentManagerByType(1),
                            SipIntergreatedPhoneFragment.this);
                }
            }
        });

        mCallForwardOption.setOnClickListener(v -> dispatchCallForwardClick(this, v));
        if (mHideInMeetingCheck != null) {
            mHideInMeetingCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dispatchHideInMeetingToggle(SipIntergreatedPhoneFragment.this);
                }
            });
        }
        // Loaded after the click listener is set; the stored policy value decides the initial
        // checked state.
        loadHideInMeetingState();
        if (mHideOnCallCheck != null) {
            mHideOnCallCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dispatchHideOnCallToggle(SipIntergreatedPhoneFragment.this);
                }
            });
        }
        // Also decides whether the on-call switch is visible at all.
        loadHideOnCallState();
        // Registration here pairs with removal in onDestroyView; callbacks write into views, so
        // adding a listener elsewhere would need a matching removal to avoid touching released
        // views.
        IModuleBaseListenerUI.getInstance().addListener(mModuleListener);
        ICallServiceListenerUI.getInstance().addListener(mCallListener);
        IDataServiceListenerUI.getInstance().addListener(mDataListener);
        CmmSIPLineMgr.getInstance().addListener(mLineListener);
        // The two service listeners are added only when the service is enabled, and onDestroyView
        // repeats the same check to remove them.
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance()
                    .addListener(mMitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance()
                    .addListener(mMitelCallForwardListener);
        }

        return root;
    }

    /**
     * Listeners are removed before the superclass tears down the view, so no callback runs against
     * a destroyed view.
     */
    @Override
    public void onDestroyView() {
        IModuleBaseListenerUI.getInstance().removeListener(mModuleListener);
        ICallServiceListenerUI.getInstance().removeListener(mCallListener);
        IDataServiceListenerUI.getInstance().removeListener(mDataListener);
        CmmSIPLineMgr.getInstance().removeListener(mLineListener);
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance()
                    .removeListener(mMitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance().removeListener(
                    mMitelCallForwardListener);
        }
        super.onDestroyView();
    }

    /**
     * Refreshes the rows that can change while the screen is away, such as permissions changed in
     * system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLocationState();
        refreshCallForwardState();
    }

    /**
     * Saves the flag under the key read back in onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsLocationOn", isLocationOn);
    }

    /**
     * Reads the stored policy result directly into the checkbox; a layout without it skips
     * loading.
     */
    private void loadHideInMeetingState() {
        if (mHideInMeetingCheck != null) {
            boolean isOn = ZMPolicyDataHelper.getInstance()
                    .queryBooleanPolicy(POLICY_HIDE_CALL_IN_MEETING)
                    .getResult();
            mHideInMeetingCheck.setChecked(isOn);
        }
    }

    /**
     * The on-call switch is shown only when isMitelServiceEnabled() is true; otherwise its row is
     * hidden and the stored value is not loaded.
     */
    private void loadHideOnCallState() {
        if (mHideOnCallOption != null && mHideOnCallCheck != null) {
            boolean showHideOnCallOption = CmmSIPCallManager.getInstance()
                    .isMitelServiceEnabled();
            if (showHideOnCallOption) {
                mHideOnCallOption.setVisibility(View.VISIBLE);
                boolean isOn = ZMPolicyDataHelper.getInstance()
                        .queryBooleanPolicy(POLICY_HIDE_CALL_ON_CALL)
                        .getResult();
                mHideOnCallCheck.setChecked(isOn);
            } else {
                mHideOnCallOption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens this fragment inside SimpleActivity by class name with an empty argument bundle; a
     * null caller fragment does nothing.
     */
    public static void showInSimpleActivity(@Nullable Fragment manager) {
        if (manager == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(manager, SipIntergreatedPhoneFragment.class.getName(), args, 0, 3, false,
                0);
    }
}
