/*
 * Shows PSI phone call history in a two-page pager (All and Missed) and keeps its tabs, error
 * banner, voicemail entry and badges in step with phone events. onCreateView builds one of two
 * layouts. On a tablet it wires its own tab panels. Otherwise it takes the shared
 * ZmNavigationViewModel from the front activity and fills that page's chip bar with All and Missed
 * chips. Listeners added there are removed in onDestroyView, and their callbacks funnel into
 * refreshTabs, refreshHistory and updateErrorMessage. Calls go through callNumber, an optional
 * permission round trip held in the pending fields, and then a delayed makeCall in placeCall.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuilderUtils;
import unnamed.MessageFormatter;
import unnamed.VoidAction;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import com.google.common.eventbus.Subscribe;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.android.navigation.BackPressable;
import us.zoom.android.navigation.NavigationFabProvider;
import us.zoom.android.navigation.NavigationMenuProvider;
import us.zoom.android.navigation.NavigationPageView;
import us.zoom.android.navigation.NavigationSelectionListener;
import us.zoom.android.navigation.PageNavigationItem;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.tab.BusinessTabItem;
import us.zoom.business.tab.TabActionParam;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.business.tab.TabReselectEvent;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTab;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.common.IconTextItem;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipCallItem;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipCallStateNotifier;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.SipBatteryOptDialog;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.aic.AicBannerController;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

/**
 * Base fragment for the PSI phone page; subclasses can override the empty hooks refreshHistory,
 * onPagerReady, onBeforeDestroyView and the keyboard callbacks, and can replace
 * createTabFragments.
 */
public class PSIPhoneCallBaseFragment extends ZMDialogFragment implements View.OnClickListener, BusinessTabItem,
        NavigationFabProvider, NavigationMenuProvider, ZMPrismChipTabLayout.OnChipTabSelectListener, BackPressable, NavigationSelectionListener {
    private static final String LOG_TAG = "PSIPhoneCallBaseFragment";

    /**
     * A result for this code places the pending call once every non-Bluetooth permission is
     * granted.
     */
    private static final int REQUEST_CODE_CALL_PERMISSION = 11;
    /**
     * Requested whenever the fragment becomes visible; its result only leads to the unable-access
     * dialog on denial and never starts a call.
     */
    private static final int REQUEST_CODE_KEYPAD_PERMISSION = 13;

    /**
     * Chip ids are pager index plus one, so this chip pairs with page 0; refreshTabs and
     * clickAllTab rely on that mapping.
     */
    private static final int TAB_ID_ALL = 1;
    /**
     * Pairs with page 1 of the pager.
     */
    private static final int TAB_ID_MISSED = 2;

    /**
     * Action id of the only menu item, matched in onMenuItemClick to open the keypad.
     */
    private static final int MENU_ID_NEW_CALL = 1;

    public ViewPager2 contentPager;

    public PhoneFragmentStateAdapter pagerAdapter;

    public ZMAlertView errorMsgView;

    public View panelTabAll;
    public TextView txtAll;

    public View panelTabMissed;
    public TextView txtMissed;
    public View layoutFilter;
    public TextView btnListEdit;
    public View panelVoiceMailPlus;
    public TextView bubbleView;
    public ImageView emailView;
    public ImageView dotView;
    private AicBannerController aicController;

    /**
     * Number held while a call permission request is outstanding; handlePermissionResult dials it
     * and then clears both pending fields.
     */
    public String pendingPhoneNumber;
    public String pendingDisplayName;
    /**
     * Set to true in onUnloadSIPService; no code here sets it back, so once set the conflict
     * message takes priority in updateErrorMessage for the rest of this instance.
     */
    public boolean hasSipConflict;

    /**
     * Runs the delayed tab click and the delayed call on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assigned only in the non-tablet branch of onCreateView, so on a tablet it stays null and the
     * nav badge, navigation tab and chip layout lookups yield nothing.
     */
    private ZmNavigationViewModel navViewModel;

    private PTAppEventListener ptAppEventSink = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int evtID, long lParam) {
            // Only an event whose id and parameter are both zero resumes the AIC banner; every
            // other event is ignored.
            if (lParam == 0L && evtID == 0) {
                resumeAicFor(PSIPhoneCallBaseFragment.this);
            }
        }
    };

    class LineMgrEventListener extends ISIPLineMgrEventSinkUI.SimpleListener {

        LineMgrEventListener() {
        }

        @Override
        public void onCallItemChanged(String callID, SipCallItem sipCallItem) {
            super.onCallItemChanged(callID, sipCallItem);
            // Call-item changes on non-PSI lines are ignored, so history and the banner refresh
            // only for PSI lines.
            if (CmmSIPLineMgr.getInstance().isPsiLine(callID)) {
                refreshHistory();
                updateErrorMessage();
            }
        }
    }

    private ISIPLineMgrEventSinkUI.SimpleListener lineMgrEventSink = new LineMgrEventListener();

    /**
     * Registered through CmmSIPCallManager.addStateListener in onCreateView; any network change
     * reloads history.
     */
    NetworkStatusReceiver.SimpleNetworkStatusListener networkStatusListener = new NetworkStatusReceiver.SimpleNetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean z, int i, String str, boolean z2, int i2, String str2) {
            super.onNetworkStateChanged(z, i, str, z2, i2, str2);
            PSIPhoneCallBaseFragment.this.refreshHistory();
        }
    };

    class CallStateListener extends SipCallStateNotifier.SimpleStateListener {

        CallStateListener() {
        }

        @Override
        public void onCallStateChanged() {
            super.onCallStateChanged();
            // refreshTabs does nothing unless the fragment is visible to the user, added and has a
            // pager, so these callbacks are cheap while the page is hidden.
            PSIPhoneCallBaseFragment.this.refreshTabs();
        }

        @Override
        public void onRegisterStateChanged() {
            super.onRegisterStateChanged();
            PSIPhoneCallBaseFragment.this.refreshTabs();
        }
    }

    private SipCallStateNotifier.SimpleStateListener sipCallListener = new CallStateListener();

    class ModuleBaseListener extends IModuleBaseListenerUI.SIPCallServiceAdapter {

        ModuleBaseListener() {
        }

        @Override
        public void onSIPCallServiceStoped(boolean z) {
            super.onSIPCallServiceStoped(z);
            PSIPhoneCallBaseFragment.this.refreshHistory();
        }

        @Override
        public void onUnloadSIPService(int i) {
            super.onUnloadSIPService(i);
            // Only an unload with code 0 while cloud PBX is unavailable counts as a SIP conflict;
            // other codes leave the banner as it is.
            if (i == 0 && !CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
                PSIPhoneCallBaseFragment.this.hasSipConflict = true;
                PSIPhoneCallBaseFragment.this.updateErrorMessage();
            }
        }
    }

    private IModuleBaseListenerUI.SIPCallServiceListener moduleBaseListener = new ModuleBaseListener();

    class PsiCallServiceListener implements IPSICallServiceListenerUI.IPSICallServiceListener {

        PsiCallServiceListener() {
        }

        @Override
        public void onWMIActive(boolean z) {
            LogHelper.debug(PSIPhoneCallBaseFragment.LOG_TAG, BuilderUtils.formatBoolean("OnWMIActive() called with: active_or_not = [", "]", z), new Object[0]);
            if (PSIPhoneCallBaseFragment.this.panelVoiceMailPlus != null) {
                // The flag is kept on the panel's tag so updateErrorMessage can later reapply
                // voicemail visibility without a new WMI event.
                PSIPhoneCallBaseFragment.this.panelVoiceMailPlus.setTag(Boolean.valueOf(z));
            }
            updateVoiceMailFor(PSIPhoneCallBaseFragment.this, z);
        }

        @Override
        public void onSipInfoUpdated() {
            PSIPhoneCallBaseFragment.this.updateErrorMessage();
        }

        @Override
        public void onWMIMessageCountChanged(int oldMsgCount, int newMsgCount, boolean voiceMailUnReaded) {
            LogHelper.debug(PSIPhoneCallBaseFragment.LOG_TAG, BuilderUtils.appendAndBuild(voiceMailUnReaded, "]",
                    MessageFormatter.joinInts(oldMsgCount, newMsgCount, "OnWMIMessageCountChanged() called with: oldMsgCount = [", "], newMsgCount = [",
                            "], hasMessage = [")), new Object[0]);
            // updateBadge draws only on a tablet and updateNavBadge only where a navigation view
            // model exists, so each layout gets exactly one of the two badge updates.
            PSIPhoneCallBaseFragment.this.updateBadge(newMsgCount, voiceMailUnReaded);
            PSIPhoneCallBaseFragment.updateNavBadgeFor(PSIPhoneCallBaseFragment.this);
        }
    }

    protected IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = new PsiCallServiceListener();

    /**
     * Kept as one final instance so the callback registered in setupAic is the same object
     * unregistered in onDestroyView.
     */
    private final AicConfigCallback aicConfigCallback = () -> resumeAicFor(this);

    /**
     * Static entry used by the delayed runnable in placeCall; it forwards to dialNumber.
     */
    public static Unit dialNumberFor(String phoneNumber, String displayName) {
        return dialNumber(phoneNumber, displayName);
    }

    /**
     * Starts the call through the call manager and returns null in place of a Unit value.
     */
    private static Unit dialNumber(String phoneNumber, String displayName) {
        CmmSIPCallManager.getInstance().makeCall(phoneNumber, displayName);
        return null;
    }

    /**
     * Does nothing once detached. On a tablet the simulated click goes through onClick to
     * showAllTab; otherwise it selects chip id 1, the All chip.
     */
    private void clickAllTab() {
        if (!isAdded()) {
            return;
        }

        View view = this.panelTabAll;
        if (view != null) {
            view.performClick();
        } else {
            ZMPrismChipLayout tabLayout = getTabLayout();
            if (tabLayout != null) {
                tabLayout.selectChipById(1);
            }
        }
    }

    private void showAllTab() {
        // Any select mode on the current history page is ended before the page changes, so it does
        // not stay active on a page that is no longer shown.
        closeHistoryEditMode();
        ViewPager2 viewPager2 = this.contentPager;
        if (viewPager2 != null) {
            // Jumps to page 0 without animation; refreshTabs then syncs the tab highlight with the
            // new page.
            viewPager2.setCurrentItem(0, false);
        }
        refreshTabs();
    }

    private void showMissedTab() {
        closeHistoryEditMode();
        ViewPager2 viewPager2 = this.contentPager;
        if (viewPager2 != null) {
            // Page 1 holds the missed-call list created second in createTabFragments.
            viewPager2.setCurrentItem(1, false);
        }
        refreshTabs();
    }

    private void dialVoiceMail() {
        // Returns silently when there is no integration or no voicemail number. Otherwise the
        // number serves as both the number and the display name, and it goes through callNumber so
        // the permission flow still applies.
        closeHistoryEditMode();
        PhoneProtos.SipPhoneIntegration integration = CmmSIPLineMgr.getInstance().getSipPhoneIntegration();
        if (integration == null) {
            return;
        }
        String voiceMail = integration.getVoiceMail();
        if (StringUtils.isEmptyOrNull(voiceMail)) {
            return;
        }
        callNumber(voiceMail, voiceMail);
    }

    /**
     * Empty hook that listeners and refreshTabs call; subclasses reload the history list here.
     */
    public void refreshHistory() {
    }

    /**
     * The panel shows only when the WMI flag is true and the integration has a non-empty voicemail
     * number. For example, a true flag with an empty number, or with no integration at all, hides
     * it (GONE).
     */
    private void updateVoiceMail(boolean hasVoiceMail) {
        View view = this.panelVoiceMailPlus;
        if (view == null) {
            return;
        }
        boolean shouldShow = false;
        if (hasVoiceMail) {
            PhoneProtos.SipPhoneIntegration sipPhoneIntegration = CmmSIPLineMgr.getInstance().getSipPhoneIntegration();
            if (sipPhoneIntegration != null) {
                String voiceMail = sipPhoneIntegration.getVoiceMail();
                boolean isEmpty = StringUtils.isEmptyOrNull(voiceMail);
                shouldShow = !isEmpty;
                LogHelper.info(LOG_TAG, "OnWMIActive: Voicemail number is %s", voiceMail);
            }
        }
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void refreshTabs() {
        // The three guards keep a hidden or detached page from touching views or the tab bar.
        if (getUserVisibleHint() && isAdded() && this.contentPager != null) {
            int viewIndex = this.contentPager.getCurrentItem();
            if (ZmDeviceUtils.isTabletNew()) {
                View view = this.panelTabAll;
                if (view != null) {
                    // On a tablet, index 0 highlights All and any other index highlights Missed.
                    view.setSelected(viewIndex == 0);
                }
                View view2 = this.panelTabMissed;
                if (view2 != null) {
                    view2.setSelected(viewIndex != 0);
                }
            } else {
                ZMPrismChipLayout tabLayout = getTabLayout();
                if (tabLayout != null) {
                    // Chip id is page index plus one: page 1 yields chip 2 (Missed).
                    int checked = viewIndex + 1;
                    // Reselects only when no chip is selected or the selected one differs, so an
                    // already correct tab bar is left untouched.
                    if (tabLayout.getSelectedChip() == null || ((ZMPrismChipTabLayout.TabChipItem) tabLayout.getSelectedChip()).getChipId() != checked) {
                        tabLayout.selectChipById(checked);
                    }
                }
            }
            // After the tab state is set, the list and the error banner are refreshed for the
            // shown page.
            refreshHistory();
            updateErrorMessage();
        }
    }

    /**
     * Returns true only when a request was actually issued. An empty list means all permissions
     * are already held, and the caller then dials at once.
     */
    private boolean requestPermissionsIfNeeded(int requestCode) {
        String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(this);
        if (permissions.length <= 0) {
            return false;
        }
        zm_requestPermissions(permissions, requestCode);
        return true;
    }

    /**
     * Null arrays, which can come from a cancelled request, are dropped without any change to the
     * pending call.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A non-zero result means the permission was not granted. The first such non-Bluetooth
            // permission ends handling before the pending fields are cleared, so no call is
            // placed.
            if (grantResults[i] != 0) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A denied Bluetooth permission does not stop the pending call.
                if (!"android.permission.BLUETOOTH_CONNECT".equals(permissions[i])) {
                    // The unable-access dialog is shown only when no rationale is to be shown for this
                    // permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[i]);
                    }
                    return;
                }
            }
        }
        // Only the call request code dials; the pending fields are cleared whether or not a number
        // was waiting, so a stale number cannot be dialled later.
        if (requestCode == REQUEST_CODE_CALL_PERMISSION) {
            if (this.pendingPhoneNumber != null) {
                placeCall(this.pendingPhoneNumber, this.pendingDisplayName);
            }
            this.pendingPhoneNumber = null;
            this.pendingDisplayName = null;
        }
    }

    /**
     * Tablet-only badge rules: more than 99 shows "99+" (for example 150), 1 to 99 shows the
     * number, 0 with unread voicemail shows the dot, and anything else hides both. A negative
     * count with unread voicemail also hides both, because the dot needs a count of exactly 0.
     */
    public void updateBadge(int missedVoiceMailCount, boolean hasUnreadVoiceMail) {
        if (ZmDeviceUtils.isTabletNew()) {
            String badgeText;
            if (missedVoiceMailCount > 99) {
                badgeText = "99+";
            } else if (missedVoiceMailCount > 0) {
                badgeText = String.valueOf(missedVoiceMailCount);
            } else {
                badgeText = "";
            }
            if (!StringUtils.isEmptyOrNull(badgeText)) {
                if (this.bubbleView != null) {
                    this.bubbleView.setText(badgeText);
                    this.bubbleView.setVisibility(View.VISIBLE);
                }
                if (this.dotView != null) {
                    this.dotView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            } else if (missedVoiceMailCount == 0 && hasUnreadVoiceMail) {
                if (this.bubbleView != null) {
                    this.bubbleView.setVisibility(View.INVISIBLE);
                }
                if (this.dotView != null) {
                    this.dotView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            } else {
                if (this.bubbleView != null) {
                    this.bubbleView.setVisibility(View.INVISIBLE);
                }
                if (this.dotView != null) {
                    this.dotView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }
        }
    }

    public void updateNavBadge() {
        PageNavigationItem paPhoneTab;
        ZmNavigationViewModel viewModel = this.navViewModel;
        if (viewModel != null && (paPhoneTab = viewModel.getItemByUniqueId("phone")) != null) {
            // The count depends on whether the phone tab is the one currently selected. A negative
            // result is shown as 1: for example, -1 gives a badge of 1.
            int count = CmmSIPCallManager.getInstance().getMissedCallBadgeCount("phone".equals(this.navViewModel.getCurrentUniqueId()));
            paPhoneTab.getTab().setBadgeCount(count < 0 ? 1 : count);
        }
    }

    /**
     * Hook run at the end of onCreateView, after the adapter is set and all listeners are
     * registered.
     */
    public void onPagerReady() {
    }

    /**
     * Static forwarders like this one let inner listeners and lambdas reach the private methods.
     */
    public static void resumeAicFromPtApp(PSIPhoneCallBaseFragment psiPhoneCallBaseFragment) {
        psiPhoneCallBaseFragment.resumeAic();
    }

    public static void resumeAicFor(PSIPhoneCallBaseFragment psiPhoneCallBaseFragment) {
        psiPhoneCallBaseFragment.resumeAic();
    }

    /**
     * No-op when no banner controller exists, which happens when setupAic was never run or found
     * no activity.
     */
    private void resumeAic() {
        AicBannerController controller = this.aicController;
        if (controller != null) {
            controller.resume();
        }
    }

    /**
     * Runs only on the tablet path. The controller needs an activity, but the config callback is
     * registered even without one, and resumeAic then does nothing.
     */
    private void setupAic(View rootView) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.aicController = new AicBannerController(rootView, activity);
        }
        IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (iChatAicService != null) {
            iChatAicService.registerAicConfigCallback(this.aicConfigCallback);
        }
    }

    public static void clickAllTabFor(PSIPhoneCallBaseFragment psiPhoneCallBaseFragment) {
        psiPhoneCallBaseFragment.clickAllTab();
    }

    public static void updateVoiceMailFor(PSIPhoneCallBaseFragment psiPhoneCallBaseFragment, boolean z) {
        psiPhoneCallBaseFragment.updateVoiceMail(z);
    }

    @Override
    public boolean isSipCallAvailable() {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        boolean psiEnabled = manager.isPsiEnabled();
        // True only when PSI is enabled and cloud PBX is not available.
        return !manager.isCloudPbxAvailable() && psiEnabled;
    }

    public static void updateNavBadgeFor(PSIPhoneCallBaseFragment psiPhoneCallBaseFragment) {
        psiPhoneCallBaseFragment.updateNavBadge();
    }

    /**
     * Returns null on a tablet, where navViewModel is never set.
     */
    public PageNavigationItem getNavigationTab() {
        ZmNavigationViewModel viewModel = this.navViewModel;
        if (viewModel != null) {
            return viewModel.getItemByUniqueId("phone");
        }
        return null;
    }

    public void updateErrorMessage() {
        String errorMsg;
        // Bails out while detached from an activity, because getString needs a context.
        if (getActivity() == null) {
            return;
        }
        // Priority order: SIP conflict, then an unavailable Mitel service when it is enabled, then
        // a PSI error. The first match supplies the banner text.
        if (this.hasSipConflict) {
            errorMsg = getString(R.string.zm_sip_conflict_error_msg_124988);
        } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled() && !CmmMitelServiceHelper.getInstance().isServiceAvailable()) {
            errorMsg = CmmMitelServiceHelper.getInstance().getErrorMessage();
        } else if (CmmSIPCallManager.getInstance().hasPsiError()) {
            errorMsg = CmmSIPCallManager.getInstance().getPsiErrorMessage();
        } else {
            errorMsg = null;
        }
        // A null or empty message hides the banner.
        if (StringUtils.isEmptyOrNull(errorMsg)) {
            this.errorMsgView.hideAlert();
        } else {
            this.errorMsgView.setText(errorMsg);
            this.errorMsgView.showAlert();
        }
        View view = this.panelVoiceMailPlus;
        // Reapplies voicemail visibility with the last WMI flag, because the integration's
        // voicemail number may have changed along with the info that triggered this refresh.
        if (view != null && (view.getTag() instanceof Boolean)) {
            updateVoiceMail(((Boolean) this.panelVoiceMailPlus.getTag()).booleanValue());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();

        // Tab panels and the email icon exist only in the tablet layout; btnListEdit is also
        // registered here but has no branch.
        if (viewId == R.id.panelTabAll) {
            showAllTab();

        } else if (viewId == R.id.panelTabMissed) {
            showMissedTab();

        } else if (viewId == R.id.email) {
            dialVoiceMail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the dialog fragment embedded as a normal page instead of showing it as a dialog
        // window.
        this.setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = null;
        // Tablet gets its own title bar with tab panels and the AIC banner; other devices use the
        // navigation layout whose chip bar belongs to the shared navigation page.
        if (ZmDeviceUtils.isTabletNew()) {
            content = inflater.inflate(R.layout.zm_sip_call, container, false);
            this.panelTabAll = content.findViewById(R.id.panelTabAll);
            this.txtAll = (TextView) content.findViewById(R.id.txtAll);
            this.panelTabMissed = content.findViewById(R.id.panelTabMissed);
            this.txtMissed = (TextView) content.findViewById(R.id.txtMissed);
            this.panelVoiceMailPlus = content.findViewById(R.id.panelTabVoiceMailPlus);
            this.bubbleView = (TextView) content.findViewById(R.id.bubble);
            this.emailView = (ImageView) content.findViewById(R.id.email);
            this.dotView = (ImageView) content.findViewById(R.id.dot);
            this.layoutFilter = content.findViewById(R.id.layout_filter);
            this.btnListEdit = (TextView) content.findViewById(R.id.btnListEdit);
            if (this.panelTabAll != null) {
                this.panelTabAll.setOnClickListener(this);
            }
            if (this.panelTabMissed != null) {
                this.panelTabMissed.setOnClickListener(this);
            }
            if (this.emailView != null) {
                this.emailView.setImageResource(R.drawable.zm_tablet_sip_email);
                this.emailView.setOnClickListener(this);
            }
            content.findViewById(R.id.panelTitleBar).setBackgroundResource(R.color.zm_white);
            if (this.txtAll != null) {
                this.txtAll.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (this.txtMissed != null) {
                this.txtMissed.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            content.findViewById(R.id.allIndicator).setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            content.findViewById(R.id.missedIndicator).setBackgroundResource(R.drawable.zm_tablet_title_tab_indicator_color);
            setupAic(content);
        } else {
            content = inflater.inflate(R.layout.zm_sip_call_new_nav, container, false);
            ViewModelStoreOwner frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null && !ZmDeviceUtils.isTabletNew()) {
                ViewModelStore viewModelStore = frontActivity.getViewModelStore();
                // Assumes the front activity also provides a default factory; the cast fails if it
                // does not.
                ViewModelProvider.Factory factory = ((HasDefaultViewModelProviderFactory) frontActivity).getDefaultViewModelProviderFactory();
                CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(frontActivity);
                ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
                KClass zmNavigationViewModel = Reflection.getOrCreateKotlinClass(ZmNavigationViewModel.class);
                String it = zmNavigationViewModel.getQualifiedName();
                // Local and anonymous classes have no qualified name and cannot be view models, so
                // creation stops here.
                if (it == null) {
                    Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                    return null;
                }
                // The key matches the default one ViewModelProvider builds for a class, so this
                // fetches the same instance the activity's other users share.
                this.navViewModel = (ZmNavigationViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(it), JvmClassMappingKt.getJavaClass(zmNavigationViewModel));
                PageNavigationItem paPhoneTab = this.navViewModel.getItemByUniqueId("phone");
                // Lets onSelected refresh the nav badge when a navigation tab is chosen; removed
                // again in onDestroyView.
                this.navViewModel.registerOnTabSelectedListener(this);
                if (paPhoneTab != null) {
                    NavigationPageView navigationPageView = paPhoneTab.getPanel();
                    navigationPageView.onRefresh();
                    ZMPrismChipTabLayout zMPrismChipTabLayout = navigationPageView.getChipTabLayout();
                    if (zMPrismChipTabLayout != null) {
                        // Clearing the chips first keeps a recreated view from adding duplicate
                        // All and Missed chips.
                        zMPrismChipTabLayout.setChips(new ArrayList<>());
                        ZMPrismChipTabLayout.TabChipItem allTab = new ZMPrismChipTabLayout.TabChipItem(getString(R.string.zm_tab_call_all_14480));
                        allTab.setChipId(TAB_ID_ALL);
                        zMPrismChipTabLayout.addChip(allTab);
                        ZMPrismChipTabLayout.TabChipItem missedTab = new ZMPrismChipTabLayout.TabChipItem(getString(R.string.zm_tab_call_missed_14480));
                        missedTab.setChipId(TAB_ID_MISSED);
                        zMPrismChipTabLayout.addChip(missedTab);
                        // Number-style badges on the chips; selection events come back through
                        // onSelect.
                        zMPrismChipTabLayout.setBadgeStyle(NotifierBadgeStyle.NUMBER);
                        zMPrismChipTabLayout.setOnChipTabSelectListener(this);
                    }
                }
            }
        }
        if (this.btnListEdit != null) {
            this.btnListEdit.setOnClickListener(this);
        }
        ArrayList<Fragment> fragments = this.createTabFragments();
        this.contentPager = (ViewPager2) content.findViewById(R.id.contentPager);
        // Swiping is off, so pages change only through the tabs, which keeps the highlight and the
        // page in step.
        this.contentPager.setUserInputEnabled(false);
        // Setting the limit to the fragment count keeps every page created, so getCurrentFragment
        // can reach either history fragment.
        this.contentPager.setOffscreenPageLimit(fragments.size());
        this.errorMsgView = (ZMAlertView) content.findViewById(R.id.txtErrorMsg);
        this.pagerAdapter = new PhoneFragmentStateAdapter(this, fragments);
        ViewPager2 viewPager2 = this.contentPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(this.pagerAdapter);
        }
        // Each registration here is removed in onDestroyView; adding one without the matching
        // removal would leave this fragment referenced after its view is gone.
        IPSICallServiceListenerUI.getInstance().addListener(this.psiCallListener);
        CmmSIPLineMgr.getInstance().addListener(this.lineMgrEventSink);
        CmmSIPCallManager.getInstance().addStateListener(this.networkStatusListener);
        CmmSIPCallManager.getInstance().addStateListener(this.sipCallListener);
        IModuleBaseListenerUI.getInstance().addListener(this.moduleBaseListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this.ptAppEventSink);
        }
        // Enables onPhoneTabEvent to receive tab reselect events.
        EventBus.getInstance().register(this);
        this.onPagerReady();
        return content;
    }

    /**
     * Returns true only when the current page is a history fragment that was in select mode and
     * has now left it.
     */
    public boolean closeHistoryEditMode() {
        Fragment fragment = this.getCurrentFragment();
        if (!(fragment instanceof PSICallHistoryFragment)) {
            return false;
        }
        PSICallHistoryFragment historyFragment = (PSICallHistoryFragment) fragment;
        if (historyFragment.isInSelectMode()) {
            historyFragment.exitSelectMode();
            return true;
        }
        return false;
    }

    /**
     * Hook run during teardown after listeners are removed and before the AIC callback and
     * controller are released.
     */
    public void onBeforeDestroyView() {
    }

    @Override
    public void onDestroyView() {
        CmmSIPCallManager.getInstance().removeStateListener(this.networkStatusListener);
        CmmSIPLineMgr.getInstance().removeListener(this.lineMgrEventSink);
        IPSICallServiceListenerUI.getInstance().removeListener(this.psiCallListener);
        CmmSIPCallManager.getInstance().removeStateListener(this.sipCallListener);
        IModuleBaseListenerUI.getInstance().removeListener(this.moduleBaseListener);
        EventBus.getInstance().unregister(this);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(this.ptAppEventSink);
        }
        if (this.navViewModel != null) {
            this.navViewModel.unregisterOnTabSelectedListener(this);
        }
        // Runs before super.onDestroyView, so subclasses still have their views here.
        this.onBeforeDestroyView();
        IChatAicService iChatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (iChatAicService != null) {
            iChatAicService.unregisterAicConfigCallback(this.aicConfigCallback);
        }
        AicBannerController controller = this.aicController;
        if (controller != null) {
            controller.release();
        }
        super.onDestroyView();
    }

    public void onKeyboardClosed() {
    }

    public void onKeyboardOpen() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no event task manager the result is dropped and any pending call stays unplaced.
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }

        eventTaskManager.post("PhoneCallFragmentPermissionResult", new EventTask("PhoneCallFragmentPermissionResult") {
            @Override
            public void run(EventData eventData) {
                // The task receives the fragment as its event data and acts only if that data is
                // this fragment type and the fragment is still added.
                if (!(eventData instanceof PSIPhoneCallBaseFragment)) {
                    return;
                }
                PSIPhoneCallBaseFragment fragment = (PSIPhoneCallBaseFragment) eventData;
                if (fragment.isAdded()) {
                    fragment.handlePermissionResult(requestCode, permissions, grantResults);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabs();
        resumeAic();
    }

    @Override
    public List<List<MenuItem2>> onCreateMenuItems(Fragment fragment, MenuPopup menuPopup) {
        // One menu group holding the single New Call item.
        ArrayList menuGroups = new ArrayList();
        ArrayList items = new ArrayList();
        items.add(createMenuItem(MENU_ID_NEW_CALL, R.string.zm_pbx_tab_menu_new_call_901290, R.drawable.zm_ic_pbx_tab_menu_new_call));
        menuGroups.add(items);
        return menuGroups;
    }

    @Override
    public void onMenuItemClick(Fragment fragment, MenuItem2 menuItem) {
        if (menuItem.getAction() == MENU_ID_NEW_CALL) {
            showSipKeypad();
        }
    }

    @Override
    public void onZMTabKeyboardClosed() {
        // Keyboard and back events are ignored when there is no view.
        if (getView() == null) {
            return;
        }
        onKeyboardClosed();
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() == null) {
            return;
        }
        onKeyboardOpen();
    }

    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction action, TabActionParam tabItem) {
        // Always returns false. The switch-to-history action triggers the delayed All-tab click,
        // and other actions do nothing.
        if (action == null || getView() == null) {
            return false;
        } else if (action == ZMTabAction.TAB_ACTION_SWITCH_TO_HISTORY) {
            switchToHistoryDelayed();
        }
        return false;
    }

    public void switchToHistoryDelayed() {
        // The 200 ms delay defers the click to a later pass of the main loop; clickAllTab checks
        // isAdded again when it runs.
        mainHandler.postDelayed(() -> clickAllTabFor(this), 200L);
    }

    private void placeCall(String phoneNumber, String displayName) {
        // Without network the call is dropped. Otherwise it is dialled after one second on the
        // main thread.
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            mainHandler.postDelayed(() -> dialNumberFor(phoneNumber, displayName), 1000L);
        }
    }

    @Override
    public boolean onZMTabBackPressed() {
        if (getView() == null) {
            return false;
        }
        // Delegates to onBackPressed, which asks the current page.
        return onBackPressed();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    /**
     * Returns true only when the current page is back-pressable and reports that it consumed the
     * press.
     */
    public boolean onBackPressed() {
        Fragment fragment = this.getCurrentFragment();
        if (fragment instanceof BackPressable) {
            return ((BackPressable) fragment).onBackPressed();
        }
        return false;
    }

    @Override
    public void onSelect(ZMPrismChipTabLayout.TabChipItem chip, ZMPrismChipTabLayout parent) {
        // Maps chip ids back to pages; unknown ids are ignored.
        switch (chip.getChipId()) {
            case TAB_ID_MISSED:
                showMissedTab();
                break;

            case TAB_ID_ALL:
                showAllTab();
                break;

            default:
                break;
        }
    }

    public ZMPrismChipTabLayout getTabLayout() {
        PageNavigationItem tab = getNavigationTab();
        // Returns null on a tablet or when no phone navigation item exists.
        return tab != null ? tab.getPanel().getChipTabLayout() : null;
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        return true;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }

    @Override
    public void onFloatingActionClicked() {
        showSipKeypad();
    }

    public Fragment getCurrentFragment() {
        // Returns null before onCreateView has set the pager and adapter.
        return this.contentPager != null && this.pagerAdapter != null ? this.pagerAdapter.getFragment(this.contentPager.getCurrentItem()) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1090 with RESULT_OK (-1) and non-null data; an empty number is
        // dropped.
        if (requestCode == 1090 && resultCode == -1 && data != null) {
            String phoneNumber = data.getStringExtra("RESULT_PHONE_NUMBER");
            String displayName = data.getStringExtra("RESULT_DISPLAY_NAME");
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            this.callNumber(phoneNumber, displayName);
        }
    }

    /**
     * Empty or null numbers are ignored. When a permission request goes out, the number waits in
     * the pending fields and a later request overwrites an earlier one. Otherwise the call is
     * placed at once.
     */
    public void callNumber(String number, String displayName) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        boolean requested = this.requestPermissionsIfNeeded(REQUEST_CODE_CALL_PERMISSION);
        if (requested) {
            this.pendingPhoneNumber = number;
            this.pendingDisplayName = displayName;
        } else {
            this.placeCall(number, displayName);
        }
    }

    @Subscribe
    public void onPhoneTabEvent(TabReselectEvent event) {
        // Acts only while visible and only for the two phone tab ids; a reselect scrolls the
        // current history list to the top.
        if (!this.isVisible() || !"Phone".equals(event.getUniqueId()) && !"TabletTabPhone".equals(event.getUniqueId())) {
            return;
        }
        Fragment fragment = this.getCurrentFragment();
        if (fragment instanceof PSICallHistoryFragment) {
            ((PSICallHistoryFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void onSelected(String page) {
        // The nav badge is recomputed on every navigation selection, because its count depends on
        // which tab is current.
        this.updateNavBadge();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens when the page is hidden or detached.
        if (!isVisibleToUser || !this.isAdded()) {
            return;
        }
        this.refreshTabs();
        // Asks for missing permissions each time the page becomes visible; the result uses the
        // keypad code, so no call follows.
        this.requestPermissionsIfNeeded(REQUEST_CODE_KEYPAD_PERMISSION);
    }

    private void showSipKeypad() {
        // Tablets show the keypad as a dialog; other devices open it as an activity.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.showAsDialog(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.showAsActivity(this, 0);
        }
    }

    @Override
    public String fabContentDescription() {
        return getString(R.string.zm_sip_keypad_desc_117773);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The battery optimisation dialog appears only when its own check allows it and the SIP
        // phone is enabled.
        if (SipBatteryOptDialog.shouldShow() && CmmSIPCallManager.getInstance().isSipPhoneEnabled()) {
            FragmentManager fm = this.getActivity().getSupportFragmentManager();
            SipBatteryOptDialog.newInstance().show(fm, SipBatteryOptDialog.class.getName());
        }
    }

    /**
     * Page order must match the chip ids: index 0 is the All list and index 1 the Missed list,
     * both history fragments differing only in their flag.
     */
    public ArrayList<Fragment> createTabFragments() {
        ArrayList fragments = new ArrayList();
        fragments.add(PSICallHistoryFragment.newInstance(false));
        fragments.add(PSICallHistoryFragment.newInstance(true));
        return fragments;
    }

    /**
     * Builds a menu entry with the given action id, title string and leading icon.
     */
    private MenuItem2 createMenuItem(int action, int titleRes, int icon) {
        MenuItem2 item = new MenuItem2(getString(titleRes));
        item.setAction(action);
        item.setLeadingIcon(new IconTextItem(icon));
        return item;
    }
}
