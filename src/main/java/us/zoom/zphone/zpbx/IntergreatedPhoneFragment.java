/*
 * Runs a phone-settings screen that shows the account's numbers and lets the user reach or toggle
 * phone options: location, live transcript, video greeting, call forwarding, emergency calling,
 * voicemail transcription and prioritization, call out, received shared calls, hiding the call
 * log, ringtone and home-screen shortcuts. Setup happens in lifecycle order. onCreate may close
 * the host activity, onCreateView binds every view and registers the listeners, onActivityCreated
 * works out the location flag and runs the first full refresh, and onResume re-reads the sections
 * the user can change elsewhere. Listener callbacks from the phone server, videomail, call
 * forwarding, messenger, network and the event bus either update a section directly or go through
 * one Handler. That Handler merges bursts of refresh requests and debounces the live-transcript
 * toggle. Every registration made in onCreateView is undone in onDestroyView, and pending handler
 * messages are dropped there too.
 */
package us.zoom.zphone.zpbx;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.repository.other.LiveDataValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.RouteHelper;
import androidx.core.app.ActivityCompat;
import com.google.common.eventbus.Subscribe;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.bottomsheet.ActionSheetItem;
import us.zoom.prism.bottomsheet.ZMPrismActionSheet;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetShowKt;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ShortcutUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.eventbus.CallOutEnabledEvent;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallControlDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionFragment;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.ui.adapter.PhoneSettingReceiveSharedCallsAdapter;
import us.zoom.zphone.zpbx.ui.adapter.ReceiveSharedCallsTypeBean;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

/**
 * A settings page that can run inside SimpleActivity or as a dialog, and that is a single click
 * listener for all its option rows. Most views are looked up once in onCreateView and then read by
 * the refresh methods. Those methods assume the view already exists, so they must not run before
 * onCreateView or after onDestroyView.
 */
public class IntergreatedPhoneFragment extends ZMDialogFragment implements
        View.OnClickListener {
    /**
     * Log tag for this screen, also used as the fragment tag when the shortcuts action sheet is
     * shown.
     */
    private static final String TAG = "IntergreatedPhoneFragment";
    /**
     * Request code given to both voicemail transcription screens, and the only code
     * onActivityResult acts on.
     */
    private static final int REQUEST_CODE_TRANSCRIPTION = 100;
    /**
     * Delay in milliseconds before a queued full refresh runs. Any further refresh request within
     * this window joins the one already queued.
     */
    private static final long REFRESH_DELAY_MS = 500;
    /**
     * Handler message code for a full refresh. It must differ from the OperationType values 3 and
     * 4, because handleMessage sends every other code to onFeatureOptionChanged.
     */
    private static final int MSG_REFRESH_PBX = 123;
    /**
     * Index given to the call shortcut item in the action sheet; handleShortcut compares against
     * it.
     */
    private static final int SHORTCUT_CALL = 11;
    /**
     * Index given to the SMS shortcut item. It must differ from SHORTCUT_CALL so handleShortcut
     * can tell the two choices apart.
     */
    private static final int SHORTCUT_SMS = 22;
    /**
     * Created in onCreateView and bound to sharedCallsList. Both the summary observer and the
     * opt-out reason observer write into it.
     */
    private PhoneSettingReceiveSharedCallsAdapter sharedCallsAdapter;
    /**
     * Shared-calls view model scoped to the host activity. It is null until initViewModel runs at
     * the end of onCreateView.
     */
    private PhoneSettingReceiveSharedCallsViewModel viewModel;
    /**
     * Created with the instance so that scheduleRefresh and scheduleMessage can use it at any
     * time. It only holds a weak reference back to the fragment.
     */
    private Handler handler = new PhoneFragmentHandler(this);
    /**
     * Whether the system location service is on and fine location is granted. It is restored from
     * the saved state under "mIsLocationOn" and written back in onSaveInstanceState.
     */
    private boolean isLocationOn = false;

    private TextView companyNumberTitleText;
    private TextView localDialingText;
    private TextView areaCodeText;
    private TextView regionAreaText;
    private View companyNumberOption;
    private LinearLayout directNumberOption;
    private LinearLayout localDialingOption;
    private LinearLayout areaCodeOption;
    private LinearLayout diagnosticsOption;
    private LinearLayout directNumberContainer;
    private TextView locationStateText;
    private View locationCategory;
    private TextView locationDescriptionText;
    private View locationOption;
    private LinearLayout callControlOption;
    private TextView autoTranscriptTipsText;
    private TextView companyNumberText;
    private CheckedTextView autoTranscriptCheck;
    private View myGreetingOption;
    private TextView videoGreetingText;
    private View deleteGreetingOption;
    private TextView callOutStateText;
    private TextView callOutDescriptionText;
    private TextView pbxTipsText;
    private TextView callForwardDescriptionText;
    private LinearLayout callForwardOption;
    private TextView callForwardStateText;
    private View callForwardTurnOnOption;
    private TextView bannerInfoText;
    private LinearLayout emergencyOption;
    private View hideCallLogOption;
    private ZMSettingsLayout videoGreetingPanel;
    private View autoTranscriptCategory;
    private View callControlsCategory;
    private View callOutOption;
    private View callForwardCategory;
    private View emergencyCategory;
    private View autoTranscriptOption;
    private View hideCallLogCategory;
    private View ringtoneOption;
    private View shortcutsOption;
    private CheckedTextView hideCallLogCheck;
    private View transcriptionCategory;
    private View transcriptionOption;
    private TextView transcriptionText;

    private View voicemailPrioritizationCategory;
    private View voicemailPrioritizationOption;
    private TextView voicemailPrioritizationStateText;
    private TextView voicemailPrioritizationDescriptionText;
    private TextView receiveSharedCallsTitle;
    private RecyclerView sharedCallsList;
    private View callOutCategory;

    // Monitor SIP call service state changes
    private IModuleBaseListenerUI.SIPCallServiceListener moduleListener = new IModuleBaseListenerUI.SIPCallServiceAdapter() {

        @Override
        public void onSIPCallServiceStoped(boolean force) {
            super.onSIPCallServiceStoped(force);
            // When the SIP call service stops, whatever the reason, the page closes.
            finishFragment(true);
        }
    };

    // Monitor PBX configuration changes
    private IDataServiceListenerUI.DataServiceListener pbxListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(
                List<PhoneProtos.CmmPBXFeatureOptionBit> optBits) {
            super.OnPBXFeatureOptionsChanged(optBits);
            // A pushed change is always handled as successful. The request-done callback below
            // passes the server's result instead.
            onFeatureOptionsChanged(optBits, true);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean ret_, List<PhoneProtos.CmmPBXFeatureOptionBit> optBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(ret_, optBits);
            // The request's own result is passed as the success flag, and the changed bits go
            // through the same checks as a pushed change.
            onFeatureOptionsChanged(optBits, ret_);
        }

        @Override
        public void onVoicemailTranscriptionChanged() {
            // Only the transcription section depends on this event, so it is updated at once
            // rather than through the delayed full refresh.
            refreshVoicemailTranscription();
        }

        @Override
        public void onRequestRefresh() {
            super.onRequestRefresh();
            // Goes through scheduleRefresh, so several refresh requests close together cause only
            // one refreshPbxInfo call.
            scheduleRefresh();
        }

        @Override
        public void onWebResponse(boolean ret, PhoneProtos.CmmPBXWebResponseProto wrObj) {
            super.onWebResponse(ret, wrObj);
            // A successful web response only closes the page once SIP is ready. A failed response,
            // or one that arrives before SIP is ready, leaves the page open.
            if (ret && CmmSIPCallManager.getInstance().isSipReady()) {
                finishFragment(true);
            }
        }
    };
    /**
     * Updates the forwarding banner when a contact profile arrives for a directory contact. It
     * puts the contact's screen name in the banner when one of that contact's additional numbers
     * is the current forwarding target.
     */
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestAADContactProfileDone(String jid, boolean ret, ZmBuddyMetaInfo info, boolean fromCache) {
            super.Notify_RequestAADContactProfileDone(jid, ret, info, fromCache);
            LogHelper.e(TAG, "[Notify_RequestAADContactProfileDone ");
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // Nothing happens without a messenger, after a failed request, or without profile
            // data.
            if (zoomMessenger == null || !ret || info == null) {
                return;
            }

            // Profiles served from the cache are skipped, and so are contacts that are not of the
            // directory type. Only a fresh lookup changes the banner.
            if (zoomMessenger.isAADContact(info.getJid()) && !fromCache) {
                CallForwardingConfig forwardingConfig = CmmSIPCallForwardingManager.getInstance().getForwardingConfig();
                IBuddyExtendInfo buddyExtendInfo = info.getBuddyExtendInfo();
                if (forwardingConfig != null && buddyExtendInfo != null) {
                    Object profileAdditionalNumbersObj = buddyExtendInfo.getProfileAdditionalNumbersObj();

                    // The extend info exposes its numbers as a plain Object, so both the list and
                    // each element are type-checked before use, and any element that is not an
                    // AdditionalNumber is skipped.
                    if (profileAdditionalNumbersObj != null && profileAdditionalNumbersObj instanceof List) {
                        List<?> profileAdditionalNumbers = (List<?>) profileAdditionalNumbersObj;

                        for (Object o : profileAdditionalNumbers) {
                            if (o instanceof AdditionalNumber) {
                                AdditionalNumber additionalNumber = (AdditionalNumber) o;
                                // The numbers are compared with isSameNumber rather than equals.
                                // The first match sets the banner and ends the scan, so later
                                // matches are never looked at.
                                if (StringUtils.isSameNumber(forwardingConfig.getPhoneNumber(),
                                        additionalNumber.getPhoneNumber())) {

                                    String forwardingDisplayName = info.getScreenName();
                                    // If the matched contact has no screen name, the banner shows
                                    // the generic forwarding title instead of the name-formatted
                                    // message.
                                    if (StringUtils.isEmptyOrNull(forwardingDisplayName)) {
                                        bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_title_356266));
                                    } else {
                                        bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_setting_state_356266, forwardingDisplayName));
                                    }
                                    return;
                                }
                            }
                        }

                    }

                }
            }

        }

    };

    // Monitor videomail events to refresh the video greeting
    IPBXVideomailEventSinkUI.SimpleListener videomailListener = new IPBXVideomailEventSinkUI.SimpleListener() {
        @Override
        public void onFileUploaded(PhoneProtos.IPBXUploadableProto uploadable, int opcode, int error) {
            super.onFileUploaded(uploadable, opcode, error);
            // Upload events fire for any uploadable, but only one flagged as the user's own
            // greeting changes this page.
            if (uploadable != null && uploadable.hasIsMyGreeting() && uploadable.getIsMyGreeting()) {
                refreshVideoGreeting();
            }
        }

        @Override
        public void onVideomailSent(long mailId, int opcode, int error) {
            super.onVideomailSent(mailId, opcode, error);
            refreshVideoGreeting();
        }

        @Override
        public void onMyGreetingSent(long greetingId, int opcode, int error) {
            super.onMyGreetingSent(greetingId, opcode, error);
            refreshVideoGreeting();
        }
    };

    // Monitor network changes in order to update the auto live transcript option
    private final PTAppEventListener networkListener = new PTAppEventListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean dataNetworkAvailable) {
            PTAppEventListener.super.onDataNetworkStatusChanged(dataNetworkAvailable);
            refreshAutoLiveTranscriptEnabled();
        }
    };

    // Monitor forwarding status changes
    private final CmmPBXCallForwardingEventSinkUI.CallForwardingEventAdapter callForwardingListener = new CmmPBXCallForwardingEventSinkUI.CallForwardingEventAdapter() {
        // Shows a toast when a forwarding update finishes, and updates the state row and banner as
        // forwarding turns on and its countdown ends.
        @Override
        public void onUpdateForwardingConfigDone(int scenario, CallForwardingConfig config) {
            // Only scenario 0 shows a toast. The text depends on whether forwarding is enabled or
            // locked right now, not on the config passed in.
            if (scenario == 0) {
                String msg = getString(CmmSIPCallForwardingManager.getInstance().isForwardingEnabled()
                        || CmmSIPCallForwardingManager.getInstance().isForwardingLocked()
                        ? R.string.zm_pbx_call_forward_turn_on_toast_in_membership_866419
                        : R.string.zm_pbx_call_forward_turn_on_toast_866419);
                if (getActivity() != null && !StringUtils.isEmptyOrNull(msg)) {
                    ToastUtils.showToast(msg, Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        }

        @Override
        public void onCurrentForwardingInActive(@NonNull CallForwardingConfig config) {
            callForwardStateText.setText(R.string.zm_switch_on_186458);
            // The accessibility label is built from the setting title plus the state text just
            // set, so a screen reader reads the same On value that is shown.
            callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_pbx_call_forward_setting_title_356266) + ", " + callForwardStateText.getText()));
            callForwardTurnOnOption.setVisibility(View.VISIBLE);

            // The manager works out the display name for this config. An empty name falls back to
            // the generic forwarding title.
            String forwardingDisplayName = CmmSIPCallForwardingManager.getInstance().getForwardingDisplayName(config);
            if (StringUtils.isEmptyOrNull(forwardingDisplayName)) {
                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_title_356266));
            } else {
                bannerInfoText.setText(getString(R.string.zm_pbx_call_forward_setting_state_356266, forwardingDisplayName));
            }
        }

        @Override
        public void onCurrentForwardingCountDownFinish() {
            LogHelper.i(TAG, "OnCurrentForwardingCountDownFinish");
            // Reverses onCurrentForwardingInActive: the state reads Off, the turn-on row is
            // hidden, and the banner is cleared.
            callForwardStateText.setText(R.string.zm_switch_off_186458);
            callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_pbx_call_forward_setting_title_356266) + ", " + callForwardStateText.getText()));
            callForwardTurnOnOption.setVisibility(View.GONE);
            bannerInfoText.setText("");
        }
    };



    /**
     * Runs after onCreateView, so every view refreshPbxInfo touches is already bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance keeps its saved flag. A new one reads the location service state and
        // the fine-location permission directly.
        if (savedInstanceState != null) {
            isLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        refreshPbxInfo();

    }

    /**
     * Rebuilds the whole page from the server state. The number rows are only filled when a
     * CloudPBX exists, but every section refresh after that block runs either way. The handler
     * calls this for each queued MSG_REFRESH_PBX.
     */
    public void refreshPbxInfo() {
        CloudPBX pbx = PhoneServerUtil.getCloudPBX();
        if (pbx != null) {
            List<String> extensions = CmmSIPCallManager.getInstance().getDirectNumbers();
            // Old rows must go first. addDirectNumberView finds each new row by its index among
            // the container's children, so leftover rows would shift every index.
            directNumberContainer.removeAllViews();
            // With no direct numbers, a single "not set" row is shown. The click handler from
            // bindDirectNumberClicks ignores that text.
            if (CollectionUtils.isListEmpty(extensions)) {
                extensions = new ArrayList<>();
                extensions.add(getString(R.string.zm_intergeated_phone_not_set_31439));
            }
            addDirectNumbers(extensions);
            bindDirectNumberClicks();
            String lineNumber = CmmSIPLineMgr.getInstance().getLineNumber();
            String companyNumber = pbx.getCompanyNumber();
            // The title reads "extension" when there is no line number and "company number" when
            // there is one.
            if (TextUtils.isEmpty(lineNumber)) {
                companyNumberTitleText.setText(R.string.zm_title_extension_35373);
            } else {
                companyNumberTitleText.setText(R.string.zm_title_company_number_184616);
            }
            // The display number combines both values. For example, line "100" with company "200"
            // gives "100 #200". Line empty with company "200" gives "200". Line "100" with no
            // company gives "100". If both are empty, the "not set" text is shown.
            String displayNumber = lineNumber;
            if (!StringUtils.isEmptyOrNull(companyNumber)) {
                if (!TextUtils.isEmpty(lineNumber)) {
                    displayNumber = lineNumber + " #" + companyNumber;
                } else {
                    displayNumber = companyNumber;
                }
            }
            if (TextUtils.isEmpty(displayNumber)) {
                companyNumberText.setText(
                    getString(R.string.zm_intergeated_phone_not_set_31439));
            } else {
                companyNumberText.setText(displayNumber);
            }

            String localDialingCode = pbx.getLocalDialingCode();
            // An empty dialing code or area code leaves whatever text the view already had.
            if (!StringUtils.isEmptyOrNull(localDialingCode)) {
                localDialingText.setText(localDialingCode);
            }

            String areaCode = pbx.getAreaCode();
            if (!StringUtils.isEmptyOrNull(areaCode)) {
                areaCodeText.setText(areaCode);
            }
        }

        // The section refreshes below run in a fixed order. refreshCallControls comes before
        // refreshAutoLiveTranscriptEnabled, and the rest are independent of each other.
        refreshAutoLiveTranscript();

        refreshNoop();

        refreshLocalDialing();

        refreshCallControls();
        refreshAutoLiveTranscriptEnabled();

        refreshVideoGreeting();

        refreshCallForward();

        refreshEmergencyCalling();

        refreshVoicemailTranscription();

        refreshVoicemailPrioritization();

        refreshHideZRACallLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLocation();

        refreshVideoGreeting();

        refreshCallControls();

        refreshCallOut();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful transcription result with data is handled. The chosen language key is
        // mapped to a string resource, and a key missing from the map leaves the current text as
        // it is.
        if (requestCode == REQUEST_CODE_TRANSCRIPTION && resultCode == Activity.RESULT_OK && data != null) {
            String language = data.getStringExtra("arg_selected_language");
            Integer resId = (Integer) TranscriptionLanguages.getLanguageNames().get(language);
            if (transcriptionText != null && resId != null) {
                transcriptionText.setText(getString(resId.intValue()));
            }
        }
    }

    /**
     * Reporting counts as enabled unless the sign service exists and says it is disabled. If the
     * service cannot be found, the diagnostics row stays visible.
     */
    private boolean isProblemReportEnabled() {
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        return !(service != null ? service.isDisableReportProblem() : false);
    }

    @Override
    public void onDestroyView() {
        // Pending refresh and toggle messages are dropped first, so none of them can touch the
        // views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        // Each removal here matches an add in onCreateView, in the same order, followed by the
        // EventBus unregistration.
        IDataServiceListenerUI.getInstance().removeListener(pbxListener);
        IModuleBaseListenerUI.getInstance().removeListener(moduleListener);

        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePTUIListener(networkListener);
        }

        VideomailManager.getInstance().removeEventListener(videomailListener);
        CmmSIPCallForwardingManager.getInstance().removeEventListener(callForwardingListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        EventBus.getInstance().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key that onActivityCreated reads back.
        outState.putBoolean("mIsLocationOn", isLocationOn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.zm_intergreated_phone, null);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                // The top bar's back action closes the page the same way on every host: tablet
                // route, dialog or activity.
                @Override
                public void onBack() {
                    closePage();
                }
            });
        }
        directNumberContainer = view.findViewById(R.id.directContainer);
        companyNumberText = view.findViewById(R.id.txtCompanyNumber);
        companyNumberTitleText = view.findViewById(R.id.txtCompanyNumberTitle);
        localDialingText = view.findViewById(R.id.txtLocalDialing);
        areaCodeText = view.findViewById(R.id.txtAreaCode);
        regionAreaText = view.findViewById(R.id.txtRegionAndArea);
        companyNumberOption = view.findViewById(R.id.optionCompanyNumber);
        pbxTipsText = view.findViewById(R.id.txtPBXTips);
        directNumberOption = (LinearLayout)view.findViewById(R.id.optionDirectNumber);
        localDialingOption = view.findViewById(R.id.optionLocalDialing);
        areaCodeOption = view.findViewById(R.id.optionAreaCode);
        locationOption = view.findViewById(R.id.optionLocation);
        locationStateText = view.findViewById(R.id.txtLocationState);
        locationCategory = view.findViewById(R.id.catLocation);
        locationDescriptionText = view.findViewById(R.id.txtLocationDescription);

        autoTranscriptCategory = view.findViewById(R.id.catAutoLiveTranscript);
        autoTranscriptOption = view.findViewById(R.id.optionAutoLiveTranscript);
        autoTranscriptCheck = view.findViewById(R.id.chkAutoLiveTranscript);
        autoTranscriptTipsText = view.findViewById(R.id.txtAutoLiveTranscriptTips);

        videoGreetingPanel = view.findViewById(R.id.panelVideoGreeting);
        myGreetingOption = view.findViewById(R.id.optionVideoGreeting);
        videoGreetingText = view.findViewById(R.id.txtVideoGreeting);
        deleteGreetingOption = view.findViewById(R.id.optionDeleteVideoGreeting);

        // The tips text is turned into a link to the phone settings URL. This only happens when
        // the host is a ZMActivity and the main service is available, and a null URL is replaced
        // by a safe empty string.
        if (getActivity() instanceof ZMActivity) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.configUrl((ZMActivity) getActivity(),
                    pbxTipsText, R.string.zm_intergeated_phone_tips_115402, getString(R.string.zm_title_linked_account), StringUtils.safeString(getPhoneSettingUrl()), R.color.zm_v2_txt_link);
            }
        }

        callOutCategory = view.findViewById(R.id.catCallOut);
        callOutOption = view.findViewById(R.id.optionCallOut);

        shortcutsOption = view.findViewById(R.id.shortcuts);
        // The shortcuts row is shown only while SIP is not ready. This is decided once when the
        // view is created.
        if (CmmSIPCallManager.getInstance().isSipReady()) {
            if (shortcutsOption != null) {
                shortcutsOption.setVisibility(View.GONE);
            }
        } else {
            if (shortcutsOption != null) {
                shortcutsOption.setVisibility(View.VISIBLE);
            }
        }
        callOutStateText = view.findViewById(R.id.txtCallOutState);
        callOutDescriptionText = view.findViewById(R.id.txtCallOutDescription);
        // Here the call-out section can only be made visible. refreshCallOut in onResume also
        // hides it, and sets its On/Off text.
        if (PhoneConfig.isCallOutEnabled()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }
        }

        diagnosticsOption = view.findViewById(R.id.btnDiagnoistic);
        // The diagnostics row is hidden when the sign service turns problem reports off.
        diagnosticsOption.setVisibility(isProblemReportEnabled() ? View.VISIBLE : View.GONE);

        callControlsCategory = view.findViewById(R.id.catCallControls);
        callControlOption = view.findViewById(R.id.tvCallControl);

        callForwardCategory = view.findViewById(R.id.catCallForward);
        callForwardDescriptionText = view.findViewById(R.id.txtCallForwardDescription);
        callForwardOption = view.findViewById(R.id.optionCallForward);
        callForwardStateText = view.findViewById(R.id.txtCallForwardState);
        callForwardTurnOnOption = view.findViewById(R.id.optionCallForwardTurnOnState);
        bannerInfoText = view.findViewById(R.id.txtBannerInfo);

        emergencyCategory = view.findViewById(R.id.catEmergencyCalling);
        emergencyOption = view.findViewById(R.id.optionEmergencyCalling);

        voicemailPrioritizationCategory = view.findViewById(R.id.catVoicemailPrioritization);
        voicemailPrioritizationOption = view.findViewById(R.id.optionVoicemailPrioritization);
        voicemailPrioritizationStateText = view.findViewById(R.id.txtVoicemailPrioritizationState);
        voicemailPrioritizationDescriptionText = view.findViewById(R.id.txtVoicemailPrioritizationDescription);

        transcriptionCategory = view.findViewById(R.id.catVoicemailTranscription);
        transcriptionOption = view.findViewById(R.id.optionVoicemailTranscription);
        transcriptionText = view.findViewById(R.id.txtVoicemailTranscription);

        receiveSharedCallsTitle = view.findViewById(R.id.txtReceiveSharedCalls);
        sharedCallsList = view.findViewById(R.id.listReceiveSharedCalls);
        // Shared-call types come from the view model, and the list stays hidden until
        // refreshReceiveSharedCalls gets a non-empty list.
        sharedCallsList.setLayoutManager(new LinearLayoutManager(getContext()));
        sharedCallsAdapter = new PhoneSettingReceiveSharedCallsAdapter(this);
        sharedCallsList.setAdapter(sharedCallsAdapter);

        hideCallLogCategory = view.findViewById(R.id.catHideZRACallLog);
        hideCallLogOption = view.findViewById(R.id.optionHideZRACallLog);
        hideCallLogCheck = view.findViewById(R.id.chkHideZRACallLog);

        ringtoneOption = view.findViewById(R.id.optionRingtone);

        // These rows are assumed to exist in the layout and are wired without null checks. The
        // optional rows further down are checked first.
        callControlOption.setOnClickListener(this);
        diagnosticsOption.setOnClickListener(this);
        companyNumberOption.setOnClickListener(this);
        locationOption.setOnClickListener(this);
        autoTranscriptOption.setOnClickListener(this);

        // The company and direct number rows are always hidden here, even though refreshPbxInfo
        // still fills them in.
        companyNumberOption.setVisibility(View.GONE);
        directNumberOption.setVisibility(View.GONE);

        myGreetingOption.setOnClickListener(this);
        deleteGreetingOption.setOnClickListener(this);

        callForwardOption.setOnClickListener(this);
        callForwardTurnOnOption.setOnClickListener(this);

        // These rows may be missing from the layout, so each is only wired when found. onClick
        // compares by identity, so a missing row can never match.
        if (emergencyOption != null) {
            emergencyOption.setOnClickListener(this);
        }
        if (transcriptionOption != null) {
            transcriptionOption.setOnClickListener(this);
        }

        if (callOutOption != null) {
            callOutOption.setOnClickListener(this);
        }

        if (voicemailPrioritizationOption != null) {
            voicemailPrioritizationOption.setOnClickListener(this);
        }

        if (hideCallLogOption != null) {
            hideCallLogOption.setOnClickListener(this);
        }

        if (ringtoneOption != null) {
            ringtoneOption.setOnClickListener(this);
        }

        if (shortcutsOption != null) {
            shortcutsOption.setOnClickListener(this);
        }

        // Every listener registered from here on is removed again in onDestroyView.
        IDataServiceListenerUI.getInstance().addListener(pbxListener);
        IModuleBaseListenerUI.getInstance().addListener(moduleListener);
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.addPTUIListener(networkListener);
        }
        VideomailManager.getInstance().addEventListener(videomailListener);
        CmmSIPCallForwardingManager.getInstance().addEventListener(callForwardingListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        // Makes onCallStatusEvent receive CallOutEnabledEvent. Undone by unregister in
        // onDestroyView.
        EventBus.getInstance().addSubscriberMethods(this);
        // Runs last, once sharedCallsList and its adapter exist, because the observers write into
        // them.
        initViewModel();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager manager = getEventTaskManager();
        if (manager != null) {
            manager.postUniqueAsync("IntergreatedPhoneFragmentPermissionResult", new EventTask("IntergreatedPhoneFragmentPermissionResult") {
                @Override
                public void run(EventData ui) {
                    if (ui instanceof IntergreatedPhoneFragment) {
                        ((IntergreatedPhoneFragment)ui).onPermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    /**
     * Handles a permissions result. Each fine-location result is recorded, and the loop stops at
     * the first denied permission. Results are compared with 0, which is
     * PackageManager.PERMISSION_GRANTED. Example: code 13 with [ACCESS_FINE_LOCATION] and [-1]
     * records the grant as false and returns with no dialog.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null array skips everything, including the location grant update.
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; ++i) {
            // The grant flag is recorded before the denial check, so a denied location request
            // still stores false.
            if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                PhoneServerUtil.setLocationPermissionGranted(grantResults[i] == 0);
            }

            if (grantResults[i] != 0) {
                // For any request code other than 13, a denied permission that is not location,
                // whose rationale the system will no longer show, brings up the "unable to access"
                // dialog. Either way, handling stops at the first denial.
                if (requestCode != 13) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !permissions[i].equals("android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[i]);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Subscribe
    public void onCallStatusEvent(CallOutEnabledEvent e) {
        boolean callEnabled = e.isEnabled();
        if (callEnabled) {

            if (callOutStateText != null) {
                callOutStateText.setText(getString(R.string.zm_switch_on_186458));
            }

        } else if (callOutStateText != null) {
            callOutStateText.setText(getString(R.string.zm_switch_off_186458));
        }

    }



    /**
     * Closes the page in a way that suits the host. On a tablet it sends a close route action
     * through the type-1 fragment manager. As a dialog it dismisses itself. Otherwise it finishes
     * the hosting activity.
     */
    private void closePage() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                RouteHelper.sendRouteAction(fm, "route_action", "fragment_route_close", "tablet_settings_fragment_route");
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
     * Opens the page in SimpleActivity with an empty argument bundle. A null caller fragment does
     * nothing.
     */
    public static void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, IntergreatedPhoneFragment.class.getName(), args, 0, 3, false, 0);
    }

    /**
     * Passes the opt-out change on to the view model. Before initViewModel has run, the call is
     * dropped.
     */
    public void updateSharedCallsViewModel(String newData, boolean enable) {
        if (viewModel != null) {
            viewModel.updateOptOutAllReason(newData, enable);
        }
    }

    private void updateSharedCallsList(LiveDataValue<ReceiveSharedCallsTypeBean> t) {
        // Values already taken and null payloads are ignored, and the list keeps its previous data.
        if (sharedCallsAdapter != null && !t.isHandled()) {
            ReceiveSharedCallsTypeBean value = t.getValue();
            if (value != null) {
                sharedCallsAdapter.update(value);
            }
        }
    }

    /**
     * Shows the shared-calls title and list only for a non-empty summary. An empty or null summary
     * hides both but leaves the adapter's old data in place.
     */
    private void refreshReceiveSharedCalls(List list) {
        if (receiveSharedCallsTitle != null && sharedCallsList != null && sharedCallsAdapter != null) {
            if (list != null && !list.isEmpty()) {
                receiveSharedCallsTitle.setVisibility(View.VISIBLE);
                sharedCallsList.setVisibility(View.VISIBLE);
                sharedCallsAdapter.setData(list);
            } else {
                receiveSharedCallsTitle.setVisibility(View.GONE);
                sharedCallsList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes each click by layout id or by comparing to the stored field. The first matching
     * branch wins, and a view that matches no branch is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDiagnoistic) {
            openDiagnostics();
        } else if (view.getId() == R.id.optionCompanyNumber) {
            showCopyMenu(companyNumberText.getText().toString());
        } else if (view == locationOption) {
            requestLocationPermission();
        } else if (view == callControlOption) {
            openCallControls();
        } else if (view.getId() == R.id.optionAutoLiveTranscript) {
            toggleAutoLiveTranscript();
        } else if (view == myGreetingOption) {
            openMyGreeting();
        } else if (view == deleteGreetingOption) {
            confirmDeleteVideoGreeting();
        } else if (view == callForwardOption) {
            openCallForward();
        } else if (view == callForwardTurnOnOption) {
            cancelCallForward();
        } else if (view == emergencyOption) {
            openEmergencyCalling();
        } else if (view == transcriptionOption) {
            openVoicemailTranscription();
        } else if (view == callOutOption) {
            openCallOut();
        } else if (view == voicemailPrioritizationOption) {
            openVoicemailPrioritization();
        } else if (view == hideCallLogOption) {
            toggleHideZRACallLog();
        } else if (view == ringtoneOption) {
            showRingtoneConfig();
        } else if (view == shortcutsOption) {
            showShortcutsSheet();
        }
    }

    private void openDiagnostics() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showDiagnosticsFragment(getFragmentManagerByType(1), this);
        }
    }

    private void openCallControls() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            PhoneSettingCallControlDialogFragment.showCallControlDialog(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallControlFragment.show(this);
        }
    }

    /**
     * Shows a dialog with the given text and one Copy item. Choosing it copies the text to the
     * clipboard. Empty text, or no host activity, shows nothing.
     */
    private void showCopyMenu(final String text) {
        if (StringUtils.isEmptyOrNull(text)) {
            return;
        }
        Context ctx = getActivity();
        if (ctx == null) {
            return;
        }

        final ListAdapter2<ActionMenuItem> menuAdapter = new ListAdapter2<>(getActivity());
        menuAdapter.addItem(new ActionMenuItem(0, ctx.getString(R.string.zm_mm_msg_copy_82273)));

        CommonAlertDialog dialog = new CommonAlertDialog.Builder(ctx)
                .setTheme(R.style.ZMDialog_Material_RoundRect_NormalCorners)
                .setMessage(text)
                .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                          // The adapter position is mapped back to its item, and only the copy
                          // action is handled.
                          ActionMenuItem item = menuAdapter.getItem(which);
                          if (item == null) {
                              return;
                          }
                          if (item.getAction() == ActionMenuItem.ACTION_COPY) {
                              ZmMimeTypeUtils.copyText(getActivity(), text);
                          }
                     }
                 })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Does nothing while the location setting is disabled. If location is already fully on
     * (service and permission), it opens the app's system settings page. Otherwise it asks for
     * permission with request code 13, which onPermissionResult handles without showing the access
     * dialog.
     */
    private void requestLocationPermission() {
        if (!CmmSIPCallManager.getInstance().isLocationSettingEnabled()) {
            return;
        }

        if (ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            BroadcastUtils.openAppSettings(requireContext(), requireContext().getPackageName());
            return;
        }

        SipLocationManager.getInstance().requestLocationPermissionDefault( this, 13);
    }

    /**
     * Updates isLocationOn with the current location state. The stored value changes only when it
     * differs and the cloud PBX is available, so while the cloud PBX is missing the old value is
     * kept.
     */
    private void updateLocationPermissionState() {
        boolean state = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (isLocationOn == state) {
            return;
        }

        if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
            return;
        }
        isLocationOn = state;
    }

    /**
     * The greeting screen opens only when there is no active call, no meeting, and isSipSupported
     * is false. In every other case an error toast is shown instead.
     */
    private void openMyGreeting() {
        if (!CmmSIPCallManager.getInstance().hasActiveCall() && !CmmSIPCallManager.getInstance().hasMeetings() && !CmmSIPCallManager.isSipSupported()) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.showMyGreetingActivity(requireActivity());
            }
        } else {
            CmmSIPCallManager.getInstance().showErrorToast(getString(R.string.zm_pbx_msg_mygreeting_block_400025));
        }
    }

    /**
     * The manage screen runs its own option check before it is shown.
     */
    private void openVoicemailPrioritization() {
        PBXVoicemailPrioritizationManageFragment.showWithOPCheck(this);
    }

    /**
     * On a tablet the transcription picker opens as a dialog, using this fragment's result target
     * id registered in onCreate. On a phone it opens as a fragment. Both pass
     * REQUEST_CODE_TRANSCRIPTION.
     */
    private void openVoicemailTranscription() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            SettingVoicemailTranscriptionDialogFragment.showDialog(getFragmentManagerByType(1), REQUEST_CODE_TRANSCRIPTION, getFragmentResultTargetId());
        } else {
            SettingVoicemailTranscriptionFragment.show(this, REQUEST_CODE_TRANSCRIPTION);
        }
    }

    /**
     * Merges refresh requests. If a refresh is already queued, nothing new is posted. For example,
     * requests at 0 ms and 200 ms both end in one refreshPbxInfo call at 500 ms.
     */
    private void scheduleRefresh() {
        if (this.handler.hasMessages(MSG_REFRESH_PBX)) {
            return;
        }
        this.handler.sendEmptyMessageDelayed(MSG_REFRESH_PBX, REFRESH_DELAY_MS);
    }

    /**
     * The view model comes from the activity's store, so fragments in the same activity share one
     * instance. The three observers follow the view lifecycle, and the view model is also added as
     * an observer of the fragment's own lifecycle.
     */
    private void initViewModel() {
        FragmentActivity activity = requireActivity();
        ViewModelProvider provider = new ViewModelProvider(activity);
        viewModel = provider.get(PhoneSettingReceiveSharedCallsViewModel.class);
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), s -> {
            refreshReceiveSharedCalls(s);
        });
        viewModel.getOptOutReasonLiveData().observe(getViewLifecycleOwner(), s -> {
            updateSharedCallsList(s);
        });
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), s -> {
            onReceiveSharedCallsFailed(s);
        });
        getLifecycle().addObserver(viewModel);
    }

    /**
     * Returns null when the main service is missing. The caller in onCreateView wraps the result
     * with StringUtils.safeString.
     */
    private String getPhoneSettingUrl() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            return service.getPhoneSettingUrl();
        }
        return null;
    }

    /**
     * A menu entry for the copy dialog. The action code is stored through BaseListItem and read
     * back with getAction.
     */
    public static class ActionMenuItem extends BaseListItem {
        public static final int ACTION_COPY = 0;

        public ActionMenuItem(int action, String label) {
            super(action, label);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMainBoardInitialized()) {
            FragmentResultHelper.register(this, getFragmentResultTargetId());
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows or hides the forwarding section and its description, then asks the manager to refresh
     * the forwarding state. The state text and banner are set by callForwardingListener, not here.
     */
    private void refreshCallForward() {
        boolean callForwardingAvailable = CmmSIPCallForwardingManager.getInstance().isCallForwardingAvailable();

        if (callForwardCategory != null) {
            callForwardCategory.setVisibility(callForwardingAvailable ? View.VISIBLE : View.GONE);
        }

        if (callForwardDescriptionText != null) {
            callForwardDescriptionText.setVisibility(callForwardingAvailable ? View.VISIBLE : View.GONE);
        }

        CmmSIPCallForwardingManager.getInstance().refreshCallForwardingState();
    }

    /**
     * Tapping the turn-on row disables forwarding. The countdown-finished callback then resets the
     * row and the banner.
     */
    private void cancelCallForward() {
        CmmSIPCallForwardingManager.getInstance().disableForwarding();
    }

    /**
     * On a tablet the forwarding settings open as a dialog through the type-1 fragment manager. On
     * a phone they open as a fragment launched from here.
     */
    private void openCallForward() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            PhoneSettingCallForwardDialogFragment.showIfNeeded(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallForwardFragment.launchSettings(this);
        }
    }

    private void openCallOut() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            PhoneSettingCallOutDialogFragment.showIfNeeded(getFragmentManagerByType(1));
        } else {
            PhoneSettingCallOutFragment.launch(this);
        }
    }

    /**
     * Shows or hides the call-out section depending on the config flag. When it is shown, the
     * state reads On only if a call configuration exists and reports call out as available.
     */
    private void refreshCallOut() {
        if (PhoneConfig.isCallOutEnabled()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }
            if (PhoneServerUtil.getCallConfiguration() != null && PhoneServerUtil.getCallConfiguration().isCallOutAvailable()) {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_on_186458));
                }
            } else {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_off_186458));
                }
            }
        } else {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.GONE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one row per entry in list order, passing each position so the new row can be found by
     * index. A null or empty list adds nothing.
     */
    private void addDirectNumbers(List<String> externalMFEQueue) {
        if (externalMFEQueue == null || externalMFEQueue.isEmpty()) {
            return;
        }

        for (int i = 0; i < externalMFEQueue.size(); ++i) {
            addDirectNumberView(externalMFEQueue.get(i), i);
        }
    }

    /**
     * Runs after all rows are added and gives each child the same listener. Each child is assumed
     * to be a TextView, and clicks on empty or "not set" rows are ignored.
     */
    private void bindDirectNumberClicks() {
        for (int i = 0; i < directNumberContainer.getChildCount(); ++i) {
            View child = directNumberContainer.getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView =(TextView)v;
                    String number = textView.getText().toString();
                    if (TextUtils.isEmpty(number) || number.equals(getString(R.string.zm_intergeated_phone_not_set_31439))) {
                        return;
                    }
                    showCopyMenu(number);
                }
            });
        }
    }

    /**
     * Inflating with attachToRoot true adds the row as the last child. getChildAt(i) only finds it
     * because the container held exactly i children before, which is why refreshPbxInfo clears it
     * first.
     */
    private void addDirectNumberView(String number, int i) {

        getLayoutInflater().inflate(R.layout.zm_sip_intergrated_phone_direct_item, directNumberContainer, true);
        TextView numberItemView = (TextView)directNumberContainer.getChildAt(i);
        numberItemView.setText(number);
    }

    /**
     * Shows the option and sets its checkbox from the stored setting only when the call-log option
     * is enabled and hiding is allowed. Otherwise the section is hidden. Nothing happens if the
     * views are missing.
     */
    private void refreshHideZRACallLog() {
        boolean isHideZraSupported;
        if (this.hideCallLogCategory == null || this.hideCallLogCheck == null) {
            return;
        }
        LogHelper.e(
                TAG,
                "refreshHideZRACallLog");

        isHideZraSupported = PhoneConfig.isZraCallLogOptionEnabled() && PhoneServerUtil.isCallLogHideAllowed();
        if (isHideZraSupported) {
            this.hideCallLogCategory.setVisibility(View.VISIBLE);
            this.hideCallLogCheck.setChecked(PhoneConfig.isHideZraCallLogEnabled());
        } else {
            this.hideCallLogCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the checkbox and saves the new value straight away. The same two conditions as
     * refreshHideZRACallLog are checked again, so a click while not allowed does nothing.
     */
    private void toggleHideZRACallLog() {
        if (this.hideCallLogCheck == null) {
            return;
        }

        if (PhoneConfig.isZraCallLogOptionEnabled() && PhoneServerUtil.isCallLogHideAllowed()) {
            boolean isHideZraCallLogChecked = !this.hideCallLogCheck.isChecked();

            this.hideCallLogCheck.setChecked(isHideZraCallLogChecked);
            PhoneServerUtil.setHideZraCallLog(isHideZraCallLogChecked);
        }
    }

    /**
     * Both the ringtone and diagnostics screens are opened by the main service on the type-1
     * fragment manager.
     */
    private void showRingtoneConfig() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showRingtoneConfigFragment(getFragmentManagerByType(1), this);
        }
    }

    /**
     * Builds the shortcut sheet. The call item appears when SIP phone is enabled or SIP calling is
     * available, and the SMS item when SMS is allowed. An item whose shortcut is already pinned is
     * shown disabled. If neither condition holds, the sheet is shown with no items.
     */
    private void showShortcutsSheet() {

        List<ActionSheetItem> items = new ArrayList<>();
        if (CmmSIPCallManager.getInstance().isSipPhoneEnabled() || CmmSIPCallManager.getInstance().isSipCallAvailable()) {
            ActionSheetItem.Builder builder = new ActionSheetItem.Builder(getString(R.string.zm_zoom_phone_short_cuts_setting_call_title_939704))
                    .setIndex(SHORTCUT_CALL);
            String callShortName = getString(R.string.zm_phone_short_cut_for_call);
            boolean isPin1 = ShortcutUtils.isPinned(requireContext(), callShortName);
            if (isPin1) {
                builder.setEnabled(false);
            } else {
                builder.setEnabled(true);
            }
            items.add(builder.build());
        }
        if (PhoneSmsUtils.isSmsAllowed()) {
            ActionSheetItem.Builder builder = new ActionSheetItem.Builder(getString(R.string.zm_zoom_phone_short_cuts_setting_sms_title_939704))
                    .setIndex(SHORTCUT_SMS);
            String callShortName = getString(R.string.zm_phone_short_cut_for_sms);
            boolean isPin2 = ShortcutUtils.isPinned(requireContext(), callShortName);
            if (isPin2) {
                builder.setEnabled(false);
            } else {
                builder.setEnabled(true);
            }
            items.add(builder.build());
        }

        // The listener is a static method reference, so the sheet holds no reference to this
        // fragment.
        ZMPrismActionSheet actionSheet = new ZMPrismActionSheet.Builder(requireContext())
                .setItems(items)
                .setListener(IntergreatedPhoneFragment::handleShortcut)
                .build();
        ZMPrismBottomSheetShowKt.showSafely(actionSheet, requireActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Creates the pinned shortcut that matches the chosen item's index. Any other index, or a
     * missing main service, does nothing.
     */
    private static void handleShortcut(ActionSheetItem model) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (model.getIndex() == SHORTCUT_CALL) {
                mainService.createPinnedShortCutForPhoneCall();
            } else if (model.getIndex() == SHORTCUT_SMS) {
                mainService.createPinnedShortCutForPhoneSMS();
            }
        }
    }

    /**
     * Hides the section when the server lists no transcription entries. Otherwise it shows the
     * section and names the current language. A null language, or one missing from the names map,
     * leaves the previous text.
     */
    private void refreshVoicemailTranscription() {
        if (this.transcriptionCategory != null) {
            if (CollectionUtils.isCollectionEmpty((Collection) PhoneServerUtil.getTranscriptionEntries())) {
                this.transcriptionCategory.setVisibility(View.GONE);
                return;
            } else {
                this.transcriptionCategory.setVisibility(View.VISIBLE);
            }

            if (this.transcriptionText != null) {
                Integer nameId;
                String voicemailTranscription = PhoneServerUtil.getCurrentTranscriptionLanguage();

                if (voicemailTranscription != null
                        && (nameId = (Integer)TranscriptionLanguages.getLanguageNames().get(voicemailTranscription)) != null) {
                    this.transcriptionText.setText(getString(nameId.intValue()));
                }

            }

        }
    }

    /**
     * Needs all three views. The section shows only when prioritization is both supported and
     * allowed, and then reads On or Off from the current setting.
     */
    private void refreshVoicemailPrioritization() {
        if (voicemailPrioritizationCategory != null
                && voicemailPrioritizationStateText != null
                && voicemailPrioritizationDescriptionText != null) {

            if (PhoneConfig.isVoicemailPrioritizationSupported()
                    && PhoneConfig.isVoicemailPrioritizationAllowed()) {

                boolean enabled = PhoneConfig.isVoicemailPrioritizationOn();

                voicemailPrioritizationCategory.setVisibility(View.VISIBLE);
                voicemailPrioritizationDescriptionText.setVisibility(View.VISIBLE);
                voicemailPrioritizationStateText.setText(
                        getString(enabled ? R.string.zm_switch_on_186458 : R.string.zm_switch_off_186458));

            } else {

                voicemailPrioritizationCategory.setVisibility(View.GONE);
                voicemailPrioritizationDescriptionText.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Emergency calling is shown only when speech recognition is available and area code, local
     * dialing and region are all supported. Failing any one of these hides the section.
     */
    private void refreshEmergencyCalling() {
        boolean asrUnavailable = AsrEngineNames.isAsrUnavailable();
        boolean emergencyCallingAvailable = !asrUnavailable && PhoneConfig.isAreaCodeSupported() && PhoneConfig.isLocalDialingSupported() && PhoneConfig.isRegionSupported();
        if (this.emergencyCategory != null) {
            this.emergencyCategory.setVisibility(emergencyCallingAvailable ? View.VISIBLE : View.GONE);
        }
    }

    private void openEmergencyCalling() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            PhoneSettingEmergencyCallingDialogFragment.showDialog(getFragmentManagerByType(1));
        } else {
            PhoneSettingEmergencyCallingFragment.show(this);
        }
    }

    /**
     * The section is shown only when the call-control API returns at least one control. If the API
     * is missing, the visibility is left unchanged.
     */
    private void refreshCallControls() {
        ISIPCallControlAPI callManager = PhoneServerUtil.getCallControlAPI();
        if (callManager != null && callControlsCategory != null) {
            List<CallControlPreference> callControls = callManager.getCallControls();
            callControlsCategory.setVisibility(CollectionUtils.isListEmpty(callControls) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One flag hides or shows the local dialing row, the area code row and the region text
     * together.
     */
    private void refreshLocalDialing() {
        boolean hideLocalDialing = PhoneConfig.isLocalDialingHidden();
        localDialingOption.setVisibility(hideLocalDialing ? View.GONE : View.VISIBLE);
        areaCodeOption.setVisibility(hideLocalDialing ? View.GONE : View.VISIBLE);
        regionAreaText.setVisibility(hideLocalDialing ? View.GONE : View.VISIBLE);
    }

    /**
     * When no call UI should be shown, the location section and its description are hidden and
     * nothing else runs. Otherwise the state text reads On only when the system location service
     * is on and fine location is granted. Every path that reaches the state check ends with
     * updateLocationPermissionState.
     */
    private void refreshLocation() {
        boolean shouldShowCallUi = CmmSIPCallManager.getInstance().shouldShowCallUi();
        if (!shouldShowCallUi) {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.GONE);
            }

            if (this.locationDescriptionText != null) {
                this.locationDescriptionText.setVisibility(View.GONE);
            }

            return;
        }

        if (locationCategory != null) {
            locationCategory.setVisibility(View.VISIBLE);
        }

        if (this.locationDescriptionText != null) {
            this.locationDescriptionText.setVisibility(View.VISIBLE);
            refreshLocationDescription();
        }

        // With the system service off, the state reads Off no matter what permission was granted.
        if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
            // system location service is off.
            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_off_186458));
            }
            updateLocationPermissionState();
            return;
        }

        boolean granted = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_on_186458));
            }
            updateLocationPermissionState();
        } else {
            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_off_186458));
            }
            updateLocationPermissionState();
        }
    }

    /**
     * Builds the location description. When the emergency dashboard is enabled, its prompt is
     * added after a space.
     */
    private void refreshLocationDescription() {
        if (this.locationDescriptionText == null) {
            return;
        }

        String description = getString(R.string.zm_des_pbx_location_setting_332597);
        if (PhoneConfig.isEmergencyDashboardEnabled()) {
            description = description + " " + getString(R.string.zm_sip_msg_emergency_dashboard_prompt_715699);
        }

        this.locationDescriptionText.setText(description);
    }

    private void showVoicemailPrioritizationDialog() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        ZMActivity zmActivity = (ZMActivity)activity;
        View dialogView = View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view
                , null);

        TextView content = dialogView.findViewById(R.id.tvContent);
        if (content != null) {
            content.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_first_612094);
        }

        TextView subContent = dialogView.findViewById(R.id.tvSubContent);
        if (subContent != null) {
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_second_612094);
        }

        CommonAlertDialog dialog = new CommonAlertDialog.Builder(zmActivity)
                .setView(dialogView)
                .setPositiveButton(R.string.zm_pbx_voicemail_prioritization_dialog_claim_ok_612094,
                        (dialogInterface, which) -> onVoicemailPrioritizationConfirmed(zmActivity, dialogInterface, which))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();

        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    private void onVoicemailPrioritizationConfirmed(ZMActivity activity, DialogInterface dialog, int which) {
        PhoneServerUtil.setVoicemailPrioritizationOn(true);

        if (ZmDeviceUtils.isTabletNew(activity)) {
            PBXVoicemailPrioritizationManageDialogFragment.show(activity.getSupportFragmentManager());
        } else {
            PBXVoicemailPrioritizationManageFragment.showFragment(this);
        }
    }

    /**
     * Shows the live transcript section and sets its checkbox from the stored state only when the
     * feature is enabled. These views are used without null checks.
     */
    private void refreshAutoLiveTranscript() {
        if (!PhoneConfig.isAutoLiveTranscriptEnabled()) {
            this.autoTranscriptCategory.setVisibility(View.GONE);
            this.autoTranscriptTipsText.setVisibility(View.GONE);
            return;
        }
        this.autoTranscriptCategory.setVisibility(View.VISIBLE);
        this.autoTranscriptTipsText.setVisibility(View.VISIBLE);
        this.autoTranscriptCheck.setChecked(PhoneConfig.isAutoLiveTranscriptChecked());
    }

    /**
     * The row can be tapped only while a data network exists and speech recognition is available.
     * The network listener calls this again on each change.
     */
    private void refreshAutoLiveTranscriptEnabled() {
        boolean enabled = AudioTypeUtils.hasDataNetwork(requireContext()) && !AsrEngineNames.isAsrUnavailable();
        autoTranscriptOption.setEnabled(enabled);
    }

    // The change is applied after a short delay, see onFeatureOptionChanged
    private void toggleAutoLiveTranscript() {
        // Clicks count only while the checkbox itself is enabled. The box flips at once, and the
        // check against the stored state is debounced.
        if (autoTranscriptCheck.isEnabled()) {
            autoTranscriptCheck.setChecked(!autoTranscriptCheck.isChecked());
            scheduleMessage(OperationType.OPT_AUTO_LIVE_TRANSCRIPT);
        }
    }

    /**
     * Asks the user to confirm before deleting the video greeting. A refresh is queued only when
     * deleteMyGreeting returns a non-empty string. If the host is not a ZMActivity, no dialog is
     * shown and a runtime exception is reported.
     */
    private void confirmDeleteVideoGreeting() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            DialogUtils.showAlertDialog((ZMActivity)getActivity(), getString(R.string.zm_sip_title_delete_mygreeting_290287),
                    getString(R.string.zm_sip_msg_delete_mygreeting_290287), R.string.zm_btn_delete_upcase,
                    R.string.zm_sip_btn_cancel_upcase_285599, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!StringUtils.isEmptyOrNull(VideomailManager.getInstance().deleteMyGreeting())) {
                                scheduleRefresh();
                            }
                        }
                    });
            return;
        }
        ErrorReporter.reportRuntimeException(new ClassCastException("IntergreatedPhoneFragment-> onClickOptionDeleteVideoGreeting: " + getActivity()));
    }

    /**
     * Debounces a message code: any pending copy is removed and a new one is posted 300 ms later.
     * For example, taps at 0 ms and 200 ms lead to one message at 500 ms.
     */
    private void scheduleMessage(int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 300);
    }

    /**
     * The status counts as idle only when the server returns code 0 for the given flag.
     */
    private boolean isCallStatusIdle(boolean active) {
        return PhoneServerUtil.getCallStatusCode(active) == 0;
    }

    /**
     * Shows the failure dialog that matches the option. For live transcript, the wording follows
     * whether the user was turning it on or off. The shared-calls message does not use the on
     * flag. A host that is not a ZMActivity gets a runtime exception report instead.
     */
    private void onUpdateFeatureOptionFailed(int opt, boolean on) {
        if (getActivity() != null) {
            if (getActivity() instanceof ZMActivity) {
                if (opt == OperationType.OPT_AUTO_LIVE_TRANSCRIPT) {
                    DialogUtils.showMessageDialog((ZMActivity)getActivity()
                            , on ? R.string.zm_pbx_error_turn_on_live_transcript_288876 : R.string.zm_pbx_error_turn_off_live_transcript_288876
                        ,R.string.zm_btn_ok_88102);
                } else if (opt == OperationType.OPT_RECEIVE_SHARED_CALLS) {
                    DialogUtils.showMessageDialog((ZMActivity)getActivity(), R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595,R.string.zm_btn_ok_88102);

                }

            } else {
                ErrorReporter.reportRuntimeException(new ClassCastException("IntergreatedPhoneFragment-> onUpdateFeatureOptionFailed: " + getActivity()));
            }
        }
    }

    /**
     * Acts only on an error value not already handled. The value's content is not checked further,
     * and on is passed as false, which the shared-calls branch ignores.
     */
    private void onReceiveSharedCallsFailed(LiveDataValue<PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType> t) {
        if (!t.isHandled() && t.getValue() != null) {
            onUpdateFeatureOptionFailed(OperationType.OPT_RECEIVE_SHARED_CALLS, false);
        }
    }

    /**
     * Keeps only a weak reference, so a queued message cannot keep a closed fragment alive. Once
     * the fragment is collected, messages are dropped.
     */
    private static class PhoneFragmentHandler extends Handler {
        private WeakReference<Fragment> fragmentRef;

        public PhoneFragmentHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Fragment fragment = this.fragmentRef.get();
            if (fragment == null || !(fragment instanceof IntergreatedPhoneFragment)) {
                return;
            }
            // MSG_REFRESH_PBX runs the full refresh. Every other code is treated as an
            // OperationType value.
            if (msg.what == MSG_REFRESH_PBX) {
                ((IntergreatedPhoneFragment)fragment).refreshPbxInfo();
            } else {
                ((IntergreatedPhoneFragment)fragment).onFeatureOptionChanged(msg.what);
            }

        }
    }

    /**
     * Runs after the toggle debounce and compares the stored transcript state with the checkbox.
     * If they differ and there is a stream conflict or the call status is not idle, the failure
     * dialog is shown and the box is reset. Example: stored off, box checked, conflict present,
     * gives the "turn on" error and the box unchecked again.
     */
    private void onFeatureOptionChanged(int opt) {
        boolean needSilent;

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Without a messenger, there counts as no conflict, and only the call status decides.
        needSilent = zoomMessenger != null && zoomMessenger.isStreamConflict();
        if (opt == OperationType.OPT_AUTO_LIVE_TRANSCRIPT) {
            boolean isOn = PhoneConfig.isAutoLiveTranscriptChecked();
            boolean checked = autoTranscriptCheck.isChecked();
            if (isOn != checked && (needSilent || !isCallStatusIdle(checked))) {
                onUpdateFeatureOptionFailed(opt, checked);
                autoTranscriptCheck.setChecked(isOn);
            }
        }
    }

    private void refreshNoop() {
    }

    /**
     * Hides the greeting panel when voicemail is off. Otherwise both rows are disabled while a
     * greeting upload runs. Without a cloud PBX, only a record action with its own label is
     * offered and the delete row is hidden. With one, the greeting and delete rows are both shown.
     */
    private void refreshVideoGreeting() {
        if (!PhoneConfig.isVoicemailEnabled()) {
            videoGreetingPanel.setVisibility(View.GONE);
            return;
        }

        boolean hasOperation = VideomailManager.getInstance().isGreetingUploading();
        myGreetingOption.setEnabled(!hasOperation);
        deleteGreetingOption.setEnabled(!hasOperation);
        videoGreetingPanel.setVisibility(View.VISIBLE);
        if (!VideomailManager.getInstance().hasCloudPBX()) {
            deleteGreetingOption.setVisibility(View.GONE);
            videoGreetingText.setText(R.string.zm_sip_record_290287);
            myGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        } else {
            deleteGreetingOption.setVisibility(View.VISIBLE);
            deleteGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_lbl_delete)));
            videoGreetingText.setText(R.string.zm_pbx_setting_video_greeting_290287);
            myGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        }
    }

    /**
     * Works on the changed option bits in a fixed order, and an empty or null list does nothing.
     * The two checks that close the page run first and return early. After that, a merged full
     * refresh is queued, and the location parts are updated directly. The success flag is passed
     * in by callers but not read.
     */
    private void onFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optBits, boolean success) {
        if (optBits == null || optBits.size() == 0) {
            return;
        }

        // A change to option 45 closes the page when SIP is ready. If SIP is not ready, 45 is also
        // in the refresh list below.
        if (PhoneConfig.isFeatureOptionChanged(optBits, 45) && CmmSIPCallManager.getInstance().isSipReady()) {
            finishFragment(true);
            return;
        }
        if (PhoneConfig.isFeatureOptionChanged(optBits, 204)) {
            PhoneProtos.CmmPBXFeatureOptionBit optBit = PhoneConfig.findFeatureBit(optBits, 204);
            // For option 204, the page closes only when the changed bit's action is 0. Any other
            // action falls through to the checks below.
            if (optBit != null && optBit.getAction() == 0) {
                finishFragment(true);
                return;
            }
        }

        // A change to any of these options queues one full refresh through scheduleRefresh, no
        // matter how many of them changed.
        boolean refreshPbx =
                PhoneConfig.isFeatureOptionChanged(optBits, 1)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 0)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 8)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 7)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 6)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 25)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 26)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 45)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 36)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 80)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 75)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 3)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 17)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 129)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 130)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 18)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 156)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 46)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 126)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 182)
                        || PhoneConfig.isFeatureOptionChanged(optBits, 170);
        if (refreshPbx) {
            scheduleRefresh();
        }

        // These option changes update the location section at once, without waiting for the
        // delayed refresh.
        if (PhoneConfig.isFeatureOptionChanged(optBits, 11)
                || PhoneConfig.isFeatureOptionChanged(optBits, 12)
                || PhoneConfig.isFeatureOptionChanged(optBits, 20)) {
            refreshLocation();
        }

        // This option only changes the location description text, so just that text is rebuilt.
        if (PhoneConfig.isFeatureOptionChanged(optBits, 154)) {
            refreshLocationDescription();
        }
    }

    /**
     * Operation codes used as handler message codes through scheduleMessage. They must not equal
     * MSG_REFRESH_PBX, and only OPT_AUTO_LIVE_TRANSCRIPT is ever posted to the handler.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface OperationType {
        int OPT_AUTO_LIVE_TRANSCRIPT = 3;
        int OPT_RECEIVE_SHARED_CALLS = 4;
    }

}
