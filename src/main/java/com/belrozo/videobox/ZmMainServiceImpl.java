package com.belrozo.videobox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneConfigDialogFragment;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmCommonApp;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmConfApp;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.zpns.jni.PTZpnsSink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import us.zoom.android.navigation.PageNavigationItem;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.interfaces.ProvisionedListener;
import us.zoom.business.interfaces.ZpnsListener;
import us.zoom.business.utils.BusinessUtils;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.feature.videoeffects.api.VideoEffectsApi;
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource;
import us.zoom.hybrid.HybridProcessMgr;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.PageNavigationRequest;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.model.PMCOpenTeamChatInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPAudioFilePlayer;
import us.zoom.zphone.server.IZmKbVoicemailCryptoAPI;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.PttChannelBean;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/**
 * The main app's service (IMainService), found through the service bridge: the signed-in state, the
 * home screen and the pages and sinks that the modules hand back to the main app. What belongs to the
 * engine goes to its stand-ins (ZmPTApp, PTUI, the phone's call manager).
 */
public class ZmMainServiceImpl implements IMainService {

    private static final String TAG = "ZmMainServiceImpl";

    /** The preferences that keep this install's client id. */
    private static final String PREFS = "zm_main_service";

    /** The tag that the phone's missed-call notifications are posted under. */
    public static final String MISSED_CALL_NOTIFICATION_TAG = "zm_sip_missed_call";

    /** The tag that an SMS conversation's message notifications are posted under: this and the session id. */
    public static final String PBX_MESSAGE_NOTIFICATION_TAG = "zm_pbx_message:";

    /** The id of the push-to-talk notification and of the headset test's one. */
    private static final int PTT_NOTIFICATION_ID = 0x5054;
    private static final int PTT_HEADSET_NOTIFICATION_ID = 0x5055;
    /** The id of an SMS conversation's message notification (its tag tells the conversation). */
    private static final int PBX_MESSAGE_NOTIFICATION_ID = 0x534D;

    private final CopyOnWriteArrayList<ProvisionedListener> provisionedListeners = new CopyOnWriteArrayList<>();

    @Nullable
    private IZmKbVoicemailCryptoAPI voicemailCryptoAPI;
    @Nullable
    private ISIPAudioFilePlayer sipAudioPlayer;
    @Nullable
    private Ringtone ringtone;
    @Nullable
    private String zoomIQWebviewId;
    @Nullable
    private String joinMeetingSessionId;

    /** The signed-in client's own meeting service, for a join while the SDK is not set up by a host app. */
    private us.zoom.sdk.MeetingService clientMeetingService;
    private int joinMeetingScenarioLocation;
    @Nullable
    private String confChatOption;
    @Nullable
    private String guestAccessToken;
    private long guestAccessTokenExpiredTime;

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    /** The main app is the host of the modules: it makes none of its own. */
    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
        LogHelper.info(TAG, "onMessageReceived %s", message);
    }

    @Nullable
    private static Context context() {
        return VideoBoxApplication.getGlobalContext();
    }

    @NonNull
    private static ZmCommonApp commonApp() {
        return ZmPTApp.getInstance().getCommonApp();
    }

    @Nullable
    private static ZoomMessenger messenger() {
        return MessengerModule.getInstance().getZoomMessenger();
    }

    @Override
    public boolean isMainBoardInitialized() {
        return ZmMainBoardMgr.getMainboard().isInitialized();
    }

    @Override
    public void checkShowForceVBTipsDueToLipsync(@Nullable Activity activity) {
        VideoEffectsApi api = VideoEffectsManager.instance.getDriverApi();
        VideoEffectsDataSource dataSource = api != null ? api.getVideoEffectsDataSource() : null;
        if (dataSource == null || !dataSource.isLipsyncEnabled() || !dataSource.isForceEnableVB()) {
            return;
        }
        if ((activity != null ? activity : ZMActivity.getFrontActivity()) != null) {
            ToastUtils.show(R.string.zm_main_lipsync_vb_tip_shell3);
        }
    }

    @Override
    public boolean isUserLogin() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }

    @Override
    public boolean isAICompanionPlusEnabled() {
        ZoomMessenger messenger = messenger();
        return isUserLogin() && messenger != null && messenger.isAICompanionEnabled();
    }

    @Override
    public void trackingCarPlayInteract(long actionId, String make, String model, int event) {
        ActionTracker.trackEvent(0, event, (int) actionId, 0, make, model);
    }

    /** The phone's modules come from the engine's module creator; without the engine there is none. */
    @Nullable
    @Override
    public Object getSipModuleCreator() {
        return null;
    }

    @Nullable
    @Override
    public synchronized Object getZmKbVoicemailCryptoAPI() {
        if (voicemailCryptoAPI == null) {
            voicemailCryptoAPI = new IZmKbVoicemailCryptoAPI();
        }
        return voicemailCryptoAPI;
    }

    /** The keys are on the device when the account's voicemail encryption is on. */
    @Override
    public boolean isProvisioned() {
        return ((IZmKbVoicemailCryptoAPI) getZmKbVoicemailCryptoAPI()).isEnabled();
    }

    @Override
    public void handleEncryptGlobalError(@NonNull PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto response) {
        if (!response.hasErrorDesc()) {
            return;
        }
        PTAppProtos.ZmKbErrorDescProto error = response.getErrorDesc();
        LogHelper.error(TAG, "encryption error %d: %s", error.getErrorCode(), error.getErrorMsg());
        Context context = context();
        if (context != null) {
            ToastUtils.show(context.getString(R.string.zm_main_encrypt_error_shell3, error.getErrorMsg()));
        }
    }

    /** This install's client id: made once and kept. */
    @Nullable
    @Override
    public String getCid() {
        Context context = context();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString();
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    /** The device's id (its Android id). */
    @Nullable
    @Override
    public String getDid() {
        Context context = context();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void addPTUIListener(@NonNull PTAppEventListener listener) {
        PTUI.getInstance().addPTUIListener(listener);
    }

    @Override
    public void removePTUIListener(@NonNull PTAppEventListener listener) {
        PTUI.getInstance().removePTUIListener(listener);
    }

    @Override
    public void addLoginFailListener(@NonNull LoginFailListener listener) {
        PTUI.getInstance().addLoginFailListener(listener);
    }

    @Override
    public void removeLoginFailListener(@NonNull LoginFailListener listener) {
        PTUI.getInstance().removeLoginFailListener(listener);
    }

    @Override
    public void addNotifySignUpListener(@NonNull us.zoom.business.interfaces.INotifySignUpListener listener) {
        PTUI.getInstance().addNotifySignUpListener(listener);
    }

    @Override
    public void removeNotifySignUpListener(@NonNull us.zoom.business.interfaces.INotifySignUpListener listener) {
        PTUI.getInstance().removeNotifySignUpListener(listener);
    }

    @Override
    public void addGDPRListener(@NonNull us.zoom.business.interfaces.GDPRListener listener) {
        PTUI.getInstance().addGDPRListener(listener);
    }

    @Override
    public void removeGDPRListener(@NonNull us.zoom.business.interfaces.GDPRListener listener) {
        PTUI.getInstance().removeGDPRListener(listener);
    }

    @Override
    public void addOnMultiFactorAuthRequestListener(@NonNull us.zoom.business.interfaces.MultiFactorAuthListener listener) {
        PTUI.getInstance().addMultiFactorAuthListener(listener);
    }

    @Override
    public void removeOnMultiFactorAuthRequestListener(@NonNull us.zoom.business.interfaces.MultiFactorAuthListener listener) {
        PTUI.getInstance().removeMultiFactorAuthListener(listener);
    }

    @Override
    public void addOnSendSMSCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener) {
        PTUI.getInstance().addSendCodeListener(listener);
    }

    @Override
    public void removeOnSendSMSCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener) {
        PTUI.getInstance().removeSendCodeListener(listener);
    }

    @Override
    public void addOnSendVerifyCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener) {
        PTUI.getInstance().addSendCodeListener(listener);
    }

    @Override
    public void removeOnSendVerifyCodeForBindPhoneDoneListener(@NonNull com.belrozo.videobox.login.model.LoginUiListener listener) {
        PTUI.getInstance().removeSendCodeListener(listener);
    }

    private boolean inMFA;

    @Override
    public void setmIsInMFA(boolean inMFA) {
        this.inMFA = inMFA;
    }

    @Override
    public boolean checkNetWork(@NonNull androidx.fragment.app.Fragment fragment) {
        android.content.Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager cm =
                (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        android.widget.Toast.makeText(context, us.zoom.videomeetings.R.string.zm_alert_network_disconnected_shellsign,
                android.widget.Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void showIncompatibleClientDialog(@NonNull androidx.fragment.app.FragmentManager fragmentManager, long result) {
        com.belrozo.videobox.fragment.SimpleMessageDialog.newInstance(us.zoom.videomeetings.R.string.zm_msg_incompatible_client_shellsign)
                .show(fragmentManager, com.belrozo.videobox.fragment.SimpleMessageDialog.class.getName());
    }

    @Override
    public void addNotifyNeedBindPhoneListener(@NonNull us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener) {
        PTUI.getInstance().addNotifyNeedBindPhoneListener(listener);
    }

    @Override
    public void removeNotifyNeedBindPhoneListener(@NonNull us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener) {
        PTUI.getInstance().removeNotifyNeedBindPhoneListener(listener);
    }

    @Override
    public void trackingSigninInteract(int source, int target, int type, int result, int step) {
        commonApp().trackingSigninInteract(source, target, type, result, step);
    }

    @Override
    public void registerZpns(@NonNull ZpnsListener listener) {
        PTZpnsSink.INSTANCE.addIPtZpnsListener(listener);
    }

    @Override
    public void unregisterZpns(@NonNull ZpnsListener listener) {
        PTZpnsSink.INSTANCE.removeIPtZpnsListener(listener);
    }

    /** The settings list opens its pages in a page host of their own (SimpleActivity). */
    @Override
    public boolean queryIsLaunchFromSettingsByKey(@NonNull String key) {
        return ZMActivity.getFrontActivity() instanceof SimpleActivity;
    }

    /** The home screen's tabs host their pages in the home screen. */
    @Override
    public boolean queryIsLaunchFromTabsByKey(@NonNull String key) {
        return ZMActivity.getFrontActivity() instanceof IMActivity;
    }

    /** Shows, hides or removes the page on the front screen, by its tag. */
    @Override
    public void sinkNavigateFragmentPage(@NonNull PageNavigationRequest request) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment page = fm.findFragmentByTag(request.getTag());
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        if (request.isAnimated()) {
            transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        if (request.getAction() == PageAction.SHOW) {
            if (page == null) {
                transaction.add(android.R.id.content, fm.getFragmentFactory()
                        .instantiate(activity.getClassLoader(), request.getFragmentClass().getName()), request.getTag());
            } else {
                transaction.show(page);
            }
        } else if (page == null) {
            return;
        } else if (request.getAction() == PageAction.HIDE) {
            transaction.hide(page);
        } else {
            transaction.remove(page);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int sinkGetTabLayoutHeightInIMView() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        View tabs = activity instanceof IMActivity ? activity.findViewById(R.id.navigationTabs) : null;
        return tabs != null && tabs.getVisibility() == View.VISIBLE ? tabs.getHeight() : 0;
    }

    /** Gives the front screen back the app's status bar (a page coloured it). */
    @Override
    public void sinkRenderStatusBar(boolean render) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (render && activity != null) {
            us.zoom.libtools.utils.StatusBarUtils.setStatusBarColor(activity, !us.zoom.libtools.utils.UiUtils.isDarkMode(),
                    R.color.zm_v2_head, false);
        }
    }

    @Override
    public void joinByUrlFromScanQrCodeIntentData(@NonNull Fragment fragment, @NonNull Intent data) {
        com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent.create().handleIntent(fragment, data);
    }

    @Override
    public void showMyQrCode(@NonNull FragmentActivity activity) {
        us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment.show(activity.getSupportFragmentManager());
    }

    @Override
    public boolean isIMBlockedByIB(@Nullable us.zoom.business.buddy.IBuddyExtendInfo extendInfo) {
        return extendInfo != null && extendInfo.isIMBlockedByIB();
    }

    @Override
    public void sinkShowQRCode(@NonNull Fragment fragment, int requestCode, boolean showHint, int source) {
        LogHelper.info(TAG, "sinkShowQRCode source=%d", source);
        // The scanner page (ScanQRCodeContainerFragment) in a page host, as its showForResult opens it.
        SimpleActivity.show(fragment, "us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment", null, requestCode, 3, false, 0);
    }

    @Override
    public void sinkHandleZoomEventQRCodeResult(@NonNull Fragment fragment, @NonNull Intent data) {
        openScanResult(fragment, data);
    }

    /** Opens the join page of the scanned link; a scan without one is not identified. */
    private static void openScanResult(@NonNull Fragment fragment, @NonNull Intent data) {
        String url = data.getStringExtra("ARG_RESULT_URL");
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(R.string.zm_qr_not_identified_289199);
            return;
        }
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setData(android.net.Uri.parse(url));
        String source = data.getStringExtra("qrcodesource");
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("qrcodesource", source);
        }
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    public void sinkJoinZEFromIconTrayWithUrl(@Nullable String url) {
        PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(url);
    }

    /** The events guest's access token that a page stashed, while it has not expired. */
    @Nullable
    @Override
    public synchronized String sinkZEGetOtpGuestAccessToken() {
        if (guestAccessTokenExpiredTime > 0 && guestAccessTokenExpiredTime * 1000 < System.currentTimeMillis()) {
            guestAccessToken = null;
        }
        return guestAccessToken;
    }

    /** The guest sign-in page of the event being joined. */
    @Nullable
    @Override
    public String sinkZEGetZEGuestLoginUrl(boolean retry) {
        return PTUI.getInstance().getZoomEventJoinUrl();
    }

    @Override
    public void sinkZEGuestAccessTokenJoin(@Nullable String encryption, @Nullable String password, long expiredTime,
            boolean fromWeb) {
        if (!TextUtils.isEmpty(password)) {
            sinkZEStashGuestAuthenticationInfo(password, expiredTime);
        }
        // The engine joins the event being joined again, now with the guest's token.
        PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(PTUI.getInstance().getZoomEventJoinUrl());
    }

    @Override
    public void sinkJumpToClientSignInPage(@Nullable ZmLoginCustomiedModel.LoginCustomizedInfo loginInfo) {
        Context context = context();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public synchronized void sinkZEStashGuestAuthenticationInfo(@Nullable String guestAccessToken, long expiredTime) {
        this.guestAccessToken = guestAccessToken;
        this.guestAccessTokenExpiredTime = expiredTime;
    }

    /** The revenue accelerator's index page on the web domain. */
    @Nullable
    @Override
    public String getKiwiIndexUrl() {
        return DomainUtils.INSTANCE.getWebDomain(false) + "/iq/mobile";
    }

    /** Hands the engine's current web token (zak) to the revenue accelerator pages again. */
    @Override
    public void refreshZoomIQToken() {
        String domain = DomainUtils.INSTANCE.getWebDomain(false);
        ZmCookieManager.getInstance().setCookie(domain, "zak=" + commonApp().getDigitalSignageZak());
        LogHelper.info(TAG, "refreshZoomIQToken for web view %s", zoomIQWebviewId);
    }

    @Override
    public void setZoomIQWebviewID(@Nullable String webViewId) {
        this.zoomIQWebviewId = webViewId;
    }

    @Override
    public void setJoinMeetingSessionId(@Nullable String sessionId) {
        this.joinMeetingSessionId = sessionId;
    }

    @Override
    public void setJoinMeetingScenarioLocation(int location) {
        this.joinMeetingScenarioLocation = location;
    }

    @Override
    public void trackingDocsCrashInteract(@Nullable String url) {
        ActionTracker.trackEvent(0, 0, 0, 0, "docs crash", url);
    }

    @Override
    public void vibrateDevice() {
        Context context = context();
        Vibrator vibrator = context == null ? null : ContextCompat.getSystemService(context, Vibrator.class);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(100);
        }
    }

    @Override
    public boolean isWorkspaceV1Enabled() {
        return commonApp().getEnableWorkspaceTab() && !commonApp().getEnableWorkspaceV2();
    }

    @Override
    public boolean isEnableCmcScheduleCardOnHeader() {
        return commonApp().isEnableCalendarFeature();
    }

    @Override
    public boolean isClinicalNotesEnable() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile != null && profile.isClinicalNotesEnabled();
    }

    @Override
    public boolean isClinicalNoteMeetingInProgress() {
        return commonApp().isClinicalNoteMeetingInProgress();
    }

    /**
     * Runs work that needs an activity on screen (a dialog the main app's callbacks show): on the
     * active activity that accepts it, else on the next one that does.
     */
    public static void runActivityTask(@NonNull us.zoom.uicommon.model.ActivityTask task) {
        us.zoom.uicommon.model.UIModelCache.getInstance().addActivityTask(task);
    }

    @Override
    public boolean hasActiveCall() {
        return CmmSIPCallManager.getInstance().hasActiveCall();
    }

    /** The phone's call goes on from the home screen, which comes to the front. */
    @Override
    public void backToPhoneCall() {
        if (!hasActiveCall()) {
            return;
        }
        ZMActivity front = ZMActivity.getFrontActivity();
        if (front != null) {
            IMActivity.show(front, true);
        }
    }

    @Override
    public boolean isEnableTrackBillableHours() {
        return CmmSIPCallManager.getInstance().isTrackBillableHoursEnabled();
    }

    @Override
    public boolean isEnableAutoTrackBillableHours() {
        return CmmSIPCallManager.getInstance().isAutoTrackBillableHoursEnabled();
    }

    /** The meeting's audio is held while the app's own phone has a call. */
    @Override
    public boolean isNeedHoldMeetingAudioOnZmPhoneCall() {
        return hasActiveCall();
    }

    @Override
    public boolean isUseAudioVOIP() {
        return com.belrozo.videobox.conference.module.AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr()
                .isUsingComputerAudio();
    }

    @Override
    public void disconnectAudio() {
        com.belrozo.videobox.conference.module.AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().disconnectAudio();
    }

    @Override
    public boolean connectVoIP(int confInstType) {
        return com.belrozo.videobox.conference.module.AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr()
                .connectVoIP(confInstType);
    }

    /** The meeting audio is held with the other call and resumed with it. */
    @Override
    public void changeAudioByHoldingState(boolean holding) {
        com.belrozo.videobox.conference.module.AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr()
                .onAbstractHoldChanged(holding);
    }

    /** The meeting may turn the phone's audio off unless the phone has a call. */
    @Override
    public boolean isAllowDisablePhoneAudio() {
        return !hasActiveCall();
    }

    /** A face-to-face meeting runs in a hybrid process. */
    @Override
    public boolean hasF2fMeetingNow() {
        return !HybridProcessMgr.getBusinessServices(HybridProcessMgr.getInstance()).isEmpty();
    }

    @Override
    public boolean isZClipsProcessRunning() {
        return VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning();
    }

    @Override
    public boolean isConfProcessRunning() {
        return VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning();
    }

    /** The meeting could not be started (1): the one error code this app gives for it. */
    @Override
    public int startConferenceInPSI(@Nullable Activity activity, @Nullable String jid, int video) {
        return us.zoom.zphone.utils.pbx.AsrEngineNames.startMeetingWithVideo(activity, jid, video) ? 0 : 1;
    }

    @Nullable
    @Override
    public Context getGlobalContext() {
        return context();
    }

    @Override
    public boolean requestMarketPromptUrl(@Nullable String hostId, @Nullable String contextPath, boolean signedOut) {
        return commonApp().requestMarketPromptUrl(hostId, contextPath, signedOut);
    }

    @Override
    public void addDownloadFileByUrlListener(@Nullable us.zoom.business.interfaces.DownloadFileByUrlListener listener) {
        commonApp().addDownloadFileByUrlListener(listener);
    }

    @Override
    public void removeDownloadFileByUrlListener(@Nullable us.zoom.business.interfaces.DownloadFileByUrlListener listener) {
        commonApp().removeDownloadFileByUrlListener(listener);
    }

    @Nullable
    @Override
    public String downloadFileByUrl(@Nullable String url, @Nullable String localPath) {
        return commonApp().downloadFileByUrl(url, localPath);
    }

    @Override
    public boolean isCreateNewClipEnabled() {
        return isUserLogin() && ZmPTApp.getInstance().getZClipsApp().isZClipsEnabled();
    }

    /** The clips setting is locked while the account's clips are off. */
    @Override
    public boolean isZoomClipsEnableLocked() {
        return !ZmPTApp.getInstance().getZClipsApp().isZClipsEnabled();
    }

    /** A clip is recorded from the home screen's clips page, which comes to the front. */
    @Override
    public void checkStartRecordingClips(@NonNull FragmentActivity activity, boolean fromEntry) {
        if (isCreateNewClipEnabled() && !isZClipsProcessRunning()) {
            IMActivity.show(activity, true);
        }
    }

    /** Clears the badge of the home screen's tasks tab. */
    @Override
    public void cleanTaskTabRedDot() {
        ZMActivity front = ZMActivity.getFrontActivity();
        if (front instanceof IMActivity) {
            PageNavigationItem tasks = new ViewModelProvider(front).get(ZmNavigationViewModel.class).getItemByUniqueId("tasks");
            if (tasks != null && tasks.getTab() != null) {
                tasks.getTab().setBadgeCount(0);
            }
        }
    }

    /** The phone runs in this process: there is no IPC channel to it. */
    @Override
    public long getSIPIpcChannelServiceHandler() {
        return 0;
    }

    /** An SMS link's new conversation (the new-SMS page; no file names a field of the link's parameters). */
    @Override
    public void showPBXNewSMSFromSchema(@NonNull com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXUrlActionSMSParamProto param) {
        ZMActivity front = ZMActivity.getFrontActivity();
        if (front == null) {
            return;
        }
        PBXSMSActivity.showAsNewSession(front, new us.zoom.zphone.zpbx.ui.sms.SmsLaunchSessionParam());
    }

    /** The home screen on its phone tab (its page arguments tell the tab whether to open on the SMS page). */
    @Override
    public void showPBXHistoryFromSchema(boolean smsPage) {
        Context context = context();
        if (context == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(us.zoom.zphone.zpbx.ui.PhonePBXTabFragment.ARG_SHOW_SMS, smsPage);
        context.startActivity(new Intent(context, IMActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("mInitTabCodeInHome", "phone").putExtra("mInitTabExtraInHome", args));
    }

    /** Calls the number of a phone link (tel:, callto:, ...). */
    @Override
    public void showSIPCallFromSchema(@Nullable String url, int action) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String number = android.net.Uri.parse(url).getSchemeSpecificPart();
        if (!TextUtils.isEmpty(number)) {
            CmmSIPCallManager.getInstance().makeCall(number.replaceAll("[^0-9+*#]", ""), null);
        }
    }

    @Nullable
    @Override
    public synchronized Object getSipAudioPlayer() {
        if (sipAudioPlayer == null) {
            sipAudioPlayer = new ISIPAudioFilePlayer();
        }
        return sipAudioPlayer;
    }

    @Override
    public boolean isZoomWebService(@Nullable String url) {
        return url != null && Pattern.compile(getZoomUrlPattern(), Pattern.CASE_INSENSITIVE).matcher(url).matches();
    }

    @NonNull
    @Override
    public String getZoomUrlPattern() {
        return "^https://([a-z0-9-]+\\.)*" + Pattern.quote(DomainUtils.INSTANCE.getDomainHost(false, false)) + "(/.*)?$";
    }

    /** Type 1 fetches the kept option, type 2 keeps the given one. */
    @Nullable
    @Override
    public synchronized String syncConfChatOption(@Nullable String option, int type) {
        if (type == 2) {
            confChatOption = option;
        }
        return confChatOption;
    }

    @Override
    public void joinByURL(@NonNull Context context, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setData(android.net.Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The contact's details page (AddrBookItemDetailsActivity): name, e-mail and phone numbers. */
    @Override
    public void showBookItemDetailsActivity(@NonNull Activity activity, @NonNull ZmBuddyMetaInfo contact) {
        AddrBookItemDetailsActivity.show(activity, contact);
    }

    @Override
    public void updateClient(@NonNull Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            LogHelper.error(TAG, "updateClient: no store app");
        }
    }

    @Override
    public void startGroupChat(@NonNull ZMActivity activity, @NonNull String groupId, boolean fromPushNotification) {
        ChatNavigationHelper.openChatActivity(activity, groupId, true, fromPushNotification, true, null);
    }

    @Override
    public void startGroupChatForTablet(@NonNull androidx.fragment.app.FragmentActivity activity, @NonNull String groupId) {
        // The tablet layout has no pane of its own here: the chat opens as on a phone.
        if (activity instanceof ZMActivity) {
            startGroupChat((ZMActivity) activity, groupId, false);
        }
    }

    @Override
    public void startOneToOneChat(@NonNull ZMActivity activity, @NonNull String buddyJid, @Nullable Intent sendIntent,
            boolean needSaveOpenTime) {
        ChatNavigationHelper.openChatActivity(activity, buddyJid, false, false, true, sendIntent);
    }

    @Override
    public void addProvisionedListener(@NonNull ProvisionedListener listener) {
        provisionedListeners.addIfAbsent(listener);
    }

    @Override
    public void removeProvisionedListener(@NonNull ProvisionedListener listener) {
        provisionedListeners.remove(listener);
    }

    @Override
    public void configUrl(@NonNull ZMActivity activity, @Nullable TextView textView, int textResId, @NonNull String linkText,
            @NonNull String url, int linkColorRes) {
        if (textView == null) {
            return;
        }
        String text = activity.getString(textResId, linkText);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(linkText);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(activity, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)), null, null);
                }

                @Override
                public void updateDrawState(@NonNull android.text.TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(activity, linkColorRes));
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Nullable
    @Override
    public String getUserProfileEmail() {
        ZoomMessenger messenger = messenger();
        return isUserLogin() && messenger != null && messenger.getMyself() != null ? messenger.getMyself().getEmail() : null;
    }

    /** The e-mail addresses of the alternative hosts the engine lists for the user (the conf app's); empty when none. */
    @NonNull
    @Override
    public Set<String> loadHistoryEmailsForAlterHosts() {
        Set<String> emails = new HashSet<>();
        ZmConfApp confApp = ZmPTApp.getInstance().getConfApp();
        int count = confApp.getAltHostCount();
        for (int i = 0; i < count; i++) {
            MeetingInfoProtos.AlterHost host = confApp.getAltHostAt(i);
            if (host != null && !TextUtils.isEmpty(host.getEmail())) {
                emails.add(host.getEmail());
            }
        }
        return emails;
    }

    /** The signed-in user's name; null when signed out. */
    @Nullable
    @Override
    public String getMyName() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile != null ? profile.getUserName() : null;
    }

    @Override
    public String getActionTitleForCloudContact(boolean create) {
        Context context = context();
        if (context == null) {
            return "";
        }
        return context.getString(create ? R.string.zm_main_cloud_contact_create_shell3 : R.string.zm_main_cloud_contact_add_shell3);
    }

    @Override
    public void zmfirebasePushLog(@Nullable String tag, @Nullable String msg) {
        LogHelper.info(tag != null ? tag : TAG, "%s", msg);
    }

    /** All but the last four characters are masked. */
    @Override
    public String getMaskSensitiveInfo(@Nullable String info) {
        if (info == null || info.length() <= 4) {
            return info;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < info.length() - 4; i++) {
            masked.append(Character.isWhitespace(info.charAt(i)) ? info.charAt(i) : '*');
        }
        return masked.append(info.substring(info.length() - 4)).toString();
    }

    /** The system's telecom ConnectionService takes self-managed calls from Android 8 on. */
    @Override
    public boolean canSupportAndroidConnectionService() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    @Override
    public int getIMBuddyUnreadCount() {
        ZoomMessenger messenger = messenger();
        return messenger != null ? messenger.getUnreadRequestCount() : 0;
    }

    /** The event's chat (its session, else the contact's one-to-one chat) opens over the front page, at its thread. */
    @Override
    public void bringChatProtEvent(@NonNull Context context, int eventType, @Nullable String sessionId, @Nullable String threadId,
            @Nullable String messageId, long messageServerTime, @Nullable String channelName, @Nullable String contactJid,
            long threadServerTime, int requestType, int urlLaunchError, @Nullable String launchUrl, @Nullable String extraInfo) {
        pmcMeetingChatOpenTeamChat(new PMCOpenTeamChatInfo(TextUtils.isEmpty(sessionId) ? contactJid : sessionId,
                messageId, threadId, messageServerTime, threadServerTime));
    }

    @Override
    public void pmcMeetingChatOpenTeamChat(@NonNull PMCOpenTeamChatInfo info) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null || TextUtils.isEmpty(info.sessionId)) {
            return;
        }
        if (!TextUtils.isEmpty(info.threadId)) {
            ChatNavigationHelper.openThreadsActivity(activity, info.sessionId, info.threadId, info.threadSvrTime, null, null);
        } else {
            ChatNavigationHelper.openSessionChat(activity, info.sessionId, null, false, true);
        }
    }

    @Override
    public synchronized void checkStartRing(@NonNull Context context) {
        AudioManager audioManager = ContextCompat.getSystemService(context, AudioManager.class);
        if ((ringtone != null && ringtone.isPlaying())
                || (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)) {
            return;
        }
        ringtone = RingtoneManager.getRingtone(context, SettingRingtoneConfigFragment.getRingtoneUri());
        if (ringtone != null) {
            ringtone.play();
        }
    }

    @Override
    public synchronized void stopZoomPhoneRing() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    /** Brings the meeting screen to the front, or sends it to the back. */
    @Override
    public void onHybridConfMoveToFrontOrBackground(boolean isFront) {
        Context context = context();
        ZMActivity front = ZMActivity.getFrontActivity();
        if (isFront && context != null) {
            ConfActivityHelper.returnToConf(context);
        } else if (!isFront && ConfActivityHelper.isConfActivity(front)) {
            front.moveTaskToBack(true);
        }
    }

    @Override
    public void leaveSessionsOfAllHybridBusinesses() {
        HybridProcessMgr mgr = HybridProcessMgr.getInstance();
        for (Integer pid : new ArrayList<>(HybridProcessMgr.getBusinessServices(mgr).keySet())) {
            mgr.killHybridProcess(pid);
        }
    }

    @Override
    public boolean isInviteZoomPhoneNewFlowEnabled() {
        return CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }

    @Override
    public void removeAllMissCallNotifications() {
        cancelNotificationsTagged(context(), MISSED_CALL_NOTIFICATION_TAG);
    }

    /** Cancels the app's notifications posted under tag. */
    private static void cancelNotificationsTagged(@Nullable Context context, @NonNull String tag) {
        NotificationManager manager = context == null ? null : ContextCompat.getSystemService(context, NotificationManager.class);
        if (manager == null) {
            return;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (tag.equals(notification.getTag())) {
                manager.cancel(notification.getTag(), notification.getId());
            }
        }
    }

    /** Posted under PBX_MESSAGE_NOTIFICATION_TAG and the session id: a later one of the session replaces it. */
    @Override
    public void showPBXMessageNotification(@Nullable String sessionId, @Nullable String from, @Nullable String name,
            @Nullable String content) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        boolean hasContent = !TextUtils.isEmpty(content);
        NotificationCompat.Builder builder = NotificationMgr.createNotificationBuilder(context, false, true)
                .setContentTitle(from)
                .setContentText(hasContent ? content : name);
        if (hasContent && !TextUtils.equals(name, from)) {
            builder.setSubText(name);
        }
        notifyPbxMessage(context, sessionId, builder);
    }

    @Override
    public void showPBXMessageNotification(@Nullable String sessionId, @Nullable String remoteNumber, boolean highPriority,
            @NonNull BusinessUtils.NotificationText text) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        notifyPbxMessage(context, sessionId, NotificationMgr.createNotificationBuilder(context, highPriority, true)
                .setContentTitle(text.getTitle())
                .setContentText(text.getContent()));
    }

    /** Posts the SMS conversation's notification; a tap opens the conversation. */
    private static void notifyPbxMessage(@NonNull Context context, @NonNull String sessionId,
            @NonNull NotificationCompat.Builder builder) {
        post(context, PBX_MESSAGE_NOTIFICATION_TAG + sessionId, PBX_MESSAGE_NOTIFICATION_ID, sessionId.hashCode(),
                PBXSMSActivity.buildSessionIntent(context, sessionId), builder);
    }

    /** An SMS conversation's message notifications are posted under PBX_MESSAGE_NOTIFICATION_TAG and its session id. */
    @Override
    public void removePBXMessageNotification(@Nullable Context context, @Nullable String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            cancelNotificationsTagged(context != null ? context : context(), PBX_MESSAGE_NOTIFICATION_TAG + sessionId);
        }
    }

    /**
     * None while the account lets no message files be downloaded to the device; a file from a number
     * outside the account's contacts (no chat id) after the user confirms; others at once.
     */
    @Override
    public int isFileTypeAllowDownloadInPBX(@Nullable String fileName, @Nullable String jid) {
        if (TextUtils.isEmpty(fileName) || !MessengerModule.getInstance().canDownloadFile()) {
            return 0;
        }
        return TextUtils.isEmpty(jid) ? 2 : 1;
    }

    /** In a meeting, the switch question: Leave and Join goes on (checkExistingCall leaves it), Cancel stops. */
    @Override
    public void checkJoinMeeting(@NonNull Context context, @NonNull OnDialogButtonClickListener listener) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            listener.onPositiveClick();
            return;
        }
        new CommonAlertDialog.Builder(context)
                .setTitle(R.string.zm_title_switch_call_meetD)
                .setMessage(R.string.zm_msg_switch_call_join_meetD)
                .setPositiveButton(R.string.zm_btn_leave_and_join_meetD, (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> listener.onNegativeClick())
                .create().show();
    }

    /**
     * The join waits for the meeting being left to end; a refused join (a name or number it won't
     * take) is told in a toast.
     */
    @Override
    public void checkExistingCall(@NonNull ZMActivity activity, long meetingNumber, @Nullable String password,
            @Nullable String screenName, @Nullable String joinUrl) {
        ZoomMeetingSDKMeetingHelper helper = ZoomMeetingSDKMeetingHelper.getInstance();
        String number = String.valueOf(meetingNumber);
        if (helper.isInMeeting() && number.equals(helper.getMeetingNumber())) {
            ConfActivityHelper.returnToConf(activity);
            return;
        }
        Runnable join = () -> {
            if (!TextUtils.isEmpty(joinUrl)) {
                joinByURL(activity, joinUrl);
                return;
            }
            // Joined through the SDK's meeting service, as the app joins: it opens the meeting screen.
            us.zoom.sdk.MeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getMeetingService();
            if (meetingService == null) {
                if (clientMeetingService == null) {
                    clientMeetingService = new us.zoom.internal.impl.MeetingServiceImpl();
                }
                meetingService = clientMeetingService;
            }
            us.zoom.sdk.JoinMeetingParams params = new us.zoom.sdk.JoinMeetingParams();
            params.meetingNo = number;
            params.displayName = TextUtils.isEmpty(screenName) ? getMyName() : screenName;
            params.password = TextUtils.isEmpty(password) ? null : password;
            if (meetingService.joinMeetingWithParams(activity, params,
                    new us.zoom.sdk.JoinMeetingOptions()) != us.zoom.sdk.MeetingError.MEETING_ERROR_SUCCESS) {
                ToastUtils.show(R.string.zm_im_join_meeting_refused, 0);
            }
        };
        SDKConfUIEventHandler events = SDKConfUIEventHandler.getInstance();
        if (!events.isConfConnected()) {
            join.run();
            return;
        }
        events.addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged(int status) {
                if (status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED) {
                    events.removeListener(this);
                    new Handler(Looper.getMainLooper()).post(join);
                }
                return false;
            }
        });
        helper.leaveMeeting(true);
    }

    /** No videomail is recorded here: the recording page is not part of the app. */
    @Override
    public boolean isRecordingVideomailActivity() {
        ZMActivity front = ZMActivity.getFrontActivity();
        return front != null && front.getClass().getSimpleName().contains("Videomail");
    }

    /** Picks from the countries that have a calling code; the pick comes back to the fragment as "countryCode". */
    @Override
    public void showSelectCountryCodeFragment(@Nullable FragmentManager fragmentManager, @Nullable Fragment fragment,
            @Nullable String targetId, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        List<CountryCodeItem> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            String code = CountryCodeUtils.getCountryCodeFromIso(iso);
            if (!TextUtils.isEmpty(code)) {
                String name = new Locale("", iso).getDisplayCountry();
                items.add(new CountryCodeItem(code, iso, name));
                names.add(name + " (+" + code + ")");
            }
        }
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.zm_main_select_country_code_shell3)
                .setItems(names.toArray(new String[0]), (dialog, which) -> fragment.onActivityResult(requestCode,
                        Activity.RESULT_OK, new Intent().putExtra("countryCode", items.get(which))))
                .show();
    }

    @Override
    public void showPTTNotificationInFrontService() {
        showOrUpdatePttNotification();
    }

    /** The joined channel's name, with who talks, or that the channel stopped. */
    @Override
    public void showOrUpdatePttNotification() {
        Context context = context();
        PttChannelBean channel = CmmPttManager.INSTANCE.getJoinedChannel();
        if (context == null || channel == null) {
            removePttNotification();
            return;
        }
        String text;
        if (!CmmPttManager.INSTANCE.isChannelJoined()) {
            text = context.getString(R.string.zm_main_ptt_stopped_shell3);
        } else if (CmmPttManager.INSTANCE.isTalking()) {
            text = context.getString(R.string.zm_main_ptt_talking_shell3);
        } else if (!TextUtils.isEmpty(channel.getSpeakingUserName())) {
            text = context.getString(R.string.zm_main_ptt_speaking_shell3, channel.getSpeakingUserName());
        } else {
            text = context.getString(R.string.zm_main_ptt_joined_shell3);
        }
        notify(context, PTT_NOTIFICATION_ID, channel.getChannelName(), text, true);
    }

    @Override
    public void removePttNotification() {
        NotificationMgr.removeNotification(context(), PTT_NOTIFICATION_ID);
    }

    @Override
    public void showPttHeadSetTestingFlowNotification() {
        Context context = context();
        if (context != null) {
            notify(context, PTT_HEADSET_NOTIFICATION_ID, context.getString(R.string.zm_main_ptt_headset_title_shell3),
                    context.getString(R.string.zm_main_ptt_headset_text_shell3), false);
        }
    }

    /** Posts a notification that opens the home screen. */
    private static void notify(@NonNull Context context, int id, @Nullable String title, @NonNull String text, boolean ongoing) {
        NotificationCompat.Builder builder = NotificationMgr.createNotificationBuilder(context, false)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing);
        post(context, null, id, id, new Intent(context, IMActivity.class), builder);
    }

    /** Posts the notification under tag and id with the app's icon; a tap starts the intent (in a new task). */
    private static void post(@NonNull Context context, @Nullable String tag, int id, int requestCode,
            @NonNull Intent intent, @NonNull NotificationCompat.Builder builder) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(android.app.PendingIntent.getActivity(context, requestCode, intent,
                        android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_UPDATE_CURRENT));
        try {
            NotificationManagerCompat.from(context).notify(tag, id, builder.build());
        } catch (SecurityException e) {
            LogHelper.error(TAG, "not allowed to post notification %s %d", tag, id);
        }
    }

    @Override
    public boolean isVibrateEnabled() {
        Context context = context();
        AudioManager audioManager = context == null ? null : ContextCompat.getSystemService(context, AudioManager.class);
        return audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    @Override
    public boolean isAppInFront() {
        return VideoBoxApplication.getNonNullSelfInstance().isAppInFront();
    }

    /** The voicemail encryption module runs when the account's voicemail encryption is on. */
    @Override
    public boolean isEncryptVoicemailModuleActive() {
        return ((IZmKbVoicemailCryptoAPI) getZmKbVoicemailCryptoAPI()).isEnabled();
    }

    /** Cloud contacts can be kept when a linked account gives contact folders to keep them in. */
    @Override
    public boolean enableCloudContact() {
        us.zoom.zcontacts.ZmContactApp.IntegrationServiceHelper helper = us.zoom.zcontacts.ZmContactApp.getInstance().getIntegrationServiceHelper();
        java.util.List<?> folders = helper == null ? null : helper.getFolders();
        return folders != null && !folders.isEmpty();
    }

    /** The account's policy hides blocking numbers, as the call queues, when it has no cloud PBX. */
    @Override
    public boolean policyHideZoomPhoneBlockNumber() {
        return !CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }

    /** The account's policy hides the call queues when it has no cloud PBX. */
    @Override
    public boolean policyHideZoomPhoneCallQueue() {
        return !CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }

    @Override
    public boolean disableConfAudio() {
        return ConfIPCHelper.getInstance().disableConfAudio();
    }

    /** The phone's audio goes through the engine's audio session (the one the meeting uses). */
    @Override
    public void startPlayout() {
        AudioSessionMgr audio = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        if (audio != null) {
            audio.startPlayout();
        }
    }

    @Override
    public void stopPlayout() {
        AudioSessionMgr audio = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        if (audio != null) {
            audio.stopPlayout();
        }
    }

    @Override
    public void selectDefaultMicrophone() {
        AudioSessionMgr audio = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        if (audio != null) {
            audio.selectDefaultMicrophone();
        }
    }

    /** Answers the ringing push call (its call id is the push's sid): the phone service takes the call in and connects it. */
    @Override
    public void acceptNosCallByConnectionService() {
        NosSIPCallItem item = takeNosCall();
        if (item != null) {
            CmmSIPCallManager.getInstance().receivePushCall(item.getSid(), item.getFrom(), item.getFromName());
            CmmSIPCallManager.getInstance().acceptCall(item.getSid());
        }
    }

    /** Declines the ringing push call: the phone service takes the call in and ends it. */
    @Override
    public void declineNosCallByConnectionService() {
        NosSIPCallItem item = takeNosCall();
        if (item != null) {
            CmmSIPCallManager.getInstance().receivePushCall(item.getSid(), item.getFrom(), item.getFromName());
            CmmSIPCallManager.getInstance().endCallWithReason(item.getSid(), 6, 28);
        }
    }

    @Nullable
    private NosSIPCallItem takeNosCall() {
        forceStopRing();
        NotificationMgr.cancelPhoneIncomeNotification(context());
        NosSIPCallItem item = CmmSIPNosManager.getInstance().getNosSIPCallItem();
        CmmSIPNosManager.getInstance().setNosSIPCallItem(null);
        return item;
    }

    @Override
    public void forceStopRing() {
        stopZoomPhoneRing();
    }

    @Override
    public void addConfProcessListener(@Nullable ConfProcessListener listener) {
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(listener);
    }

    @Override
    public void removeConfProcessListener(@Nullable ConfProcessListener listener) {
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(listener);
    }

    @Override
    public void broadcastActionToMeeting(int action, @Nullable byte[] data) {
        com.belrozo.videobox.util.ConfIPCHelper.getInstance().sendBroadcast(action, data);
    }

    @Override
    public boolean isCurrentMeetingHost() {
        return com.belrozo.videobox.util.ConfIPCHelper.getInstance().isCurrentMeetingHost();
    }

    @Override
    public boolean isMeetingCallingActivity(@Nullable Activity activity) {
        return ConfActivityHelper.isConfActivity(activity);
    }

    @Override
    public void showDiagnosticsFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment) {
        SimpleActivity.show(fragment, "com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment", null, 0);
    }

    @Override
    public void showMyGreetingActivity(@NonNull FragmentActivity activity) {
        startActivity(activity, new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE), null, null);
    }

    @Nullable
    @Override
    public String getPhoneSettingUrl() {
        return DomainUtils.INSTANCE.getWebDomain(false) + "/pbx/page/telephone/user/setting";
    }

    @Override
    public void showRingtoneConfigFragment(@Nullable FragmentManager fragmentManager, @NonNull Fragment fragment) {
        if (fragmentManager != null && ZmDeviceUtils.isTabletNew(fragment.getContext())) {
            SettingRingtoneConfigDialogFragment.show(fragmentManager);
            return;
        }
        SimpleActivity.show(fragment,
                "com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneConfigDialogFragment", null, 0);
    }

    @Override
    public void createPinnedShortCutForPhoneCall() {
        pinPhoneShortcut("phone_call", R.string.zm_main_shortcut_phone_call_shell3);
    }

    @Override
    public void createPinnedShortCutForPhoneSMS() {
        pinPhoneShortcut("phone_sms", R.string.zm_main_shortcut_phone_sms_shell3);
    }

    /** Pins a shortcut that opens the home screen on its phone tab. */
    private static void pinPhoneShortcut(@NonNull String id, int labelRes) {
        Context context = context();
        if (context == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent(context, IMActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("mInitTabCodeInHome", "phone");
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(context.getString(labelRes))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    @Override
    public void addInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener) {
        PTUI.getInstance().addInAppSubscriptionListener(listener);
    }

    @Override
    public void removeInAppSubscriptionListener(@NonNull InAppSubscriptionListener listener) {
        PTUI.getInstance().removeInAppSubscriptionListener(listener);
    }

    @Override
    public void startActivity(@NonNull Context context, @NonNull Intent intent, @Nullable String chooserTitle,
            @Nullable Bundle options) {
        Intent target = TextUtils.isEmpty(chooserTitle) ? intent : Intent.createChooser(intent, chooserTitle);
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(target, options);
        } catch (android.content.ActivityNotFoundException e) {
            LogHelper.error(TAG, "startActivity: nothing handles %s", intent);
        }
    }

    @Override
    public void scanQrDefaultResult(@NonNull Fragment fragment, @NonNull Intent data) {
        openScanResult(fragment, data);
    }

    /** Hides the home screen's navigation bar while a page selects. */
    @Override
    public void imActivityEnterSelectMode(@NonNull FragmentActivity activity) {
        setNavigationBarVisible(activity, false);
    }

    @Override
    public void imActivityExitSelectMode(@NonNull FragmentActivity activity) {
        setNavigationBarVisible(activity, true);
    }

    private static void setNavigationBarVisible(@NonNull FragmentActivity activity, boolean visible) {
        View tabs = activity instanceof IMActivity ? activity.findViewById(R.id.navigationTabs) : null;
        if (tabs != null) {
            tabs.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Asks for the status message and sets it as the user's signature. */
    @Override
    public void showCustomStatusFragment(@NonNull Fragment fragment, @Nullable FragmentManager fragmentManager, int requestCode) {
        ZoomMessenger messenger = messenger();
        Context context = fragment.getContext();
        if (context == null || messenger == null) {
            return;
        }
        EditText input = new EditText(context);
        if (messenger.getMyself() != null) {
            input.setText(messenger.getMyself().getSignature());
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.zm_main_custom_status_shell3)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    messenger.setUserSignature(input.getText().toString());
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, null);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public boolean isIMActivity(@Nullable ZMActivity activity) {
        return activity instanceof IMActivity;
    }

    @Override
    public boolean isLauncherActivity(@Nullable String activityClassName) {
        return LauncherActivity.class.getName().equals(activityClassName);
    }

    @Override
    public void promptIMErrorMsg(@Nullable String message, int level) {
        ToastUtils.show(message, level == 0 ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG);
    }

    @Override
    public void showWelcomeActivity(@NonNull Activity activity, boolean clearTask, boolean customized) {
        WelcomeActivity.show(activity, clearTask, customized);
    }

    /** The messenger lost its stream to another sign-in of the account. */
    @Override
    public boolean isStreamConflictPreLogout() {
        ZoomMessenger messenger = messenger();
        return messenger != null && messenger.isStreamConflict();
    }

    /** The engine gives the account's web page for deleting it. */
    @NonNull
    @Override
    public String getTerminateAccountUrl() {
        String url = commonApp().getTerminateAccountUrl();
        return url == null ? "" : url;
    }

    /**
     * The page about this device's encrypted voicemails: they play once another of the user's devices
     * approves this one (the encryption pages' own confirm page is in no file).
     */
    @Override
    public void showEncryptDataConfirmFragment(@NonNull Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.zm_main_encrypt_confirm_title_vm)
                .setMessage(R.string.zm_pbx_voicemail_encrypt_prompt_vm)
                .setPositiveButton(R.string.zm_encrypt_data_okay_386885, null)
                .show();
    }

    /**
     * The sheet of the contact's numbers: a picked number is called, or, with needJumpSms, goes to
     * the page that opened the sheet to get a message (PhoneLabelActionSheetFragment, request code
     * REQUEST_SEND_MESSAGE: the SMS page adds it as a recipient, the voicemail page opens a
     * conversation with it), no profile row.
     */
    @Override
    public void showPhoneLabelActionSheetFragment(@Nullable FragmentManager fragmentManager, @NonNull ZmBuddyMetaInfo contact, boolean needJumpSms) {
        com.belrozo.videobox.view.mm.PhoneLabelActionSheetFragment.showActionSheet(fragmentManager, contact,
                needJumpSms ? com.belrozo.videobox.view.mm.PhoneLabelActionSheetFragment.REQUEST_SEND_MESSAGE : 0, false, needJumpSms);
    }

    /** The phone tab among the home screen's pages, when the front screen is the home screen and has made it. */
    @Nullable
    @Override
    public Fragment getTabletPhoneTabFragment() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity instanceof us.zoom.zphone.TabletPhoneTabProvider) {
            return ((us.zoom.zphone.TabletPhoneTabProvider) activity).getTabletPhoneTabFragment();
        }
        if (activity == null) {
            return null;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment) {
                return fragment;
            }
        }
        return null;
    }
}
