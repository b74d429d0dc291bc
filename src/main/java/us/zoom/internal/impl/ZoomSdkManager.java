/*
 * Keeps one process-wide object that starts the meeting SDK, authenticates the app with a JWT, and
 * forwards native login, logout, network and token callbacks to the listeners the app registered.
 * initialize loads native libraries, sets up the app context and core modules, then calls
 * authenticate, which hands the token to sdk_Auth. The result returns through sdkAuthListener or
 * sinkUiListener into handleInitResult, which stores the verification in preferences and reports
 * to the init listener held by a SoftReference. The service getters create one object on first use
 * and cache it, and most of them first require that authentication succeeded. Most public entry
 * points must run on the main thread and report their outcome through reportApiCall; unInitialize
 * tears down only when no meeting, direct share or pending auth is in the way.
 */
package us.zoom.internal.impl;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.belrozo.cmmlib.AppContext;
import com.belrozo.cmmlib.AppContextImpl;
import com.belrozo.cmmlib.Logger;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.DeferredTaskQueue;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.MeetingSDKModuleService;
import com.belrozo.videobox.sdk.SecondaryServiceLocator;
import com.belrozo.videobox.sdk.ServiceLocator;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import unnamed.TextFormat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThreadErrorReporter;

import us.zoom.business.DigitalSignageZakManager;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.interfaces.PTUiListener;
import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.singleprocess.ZmMeetingServiceForSDK;
import us.zoom.hybrid.safeweb.core.WebViewPool;
import us.zoom.internal.DisclaimerHelper;
import us.zoom.internal.InternalSdkService;
import us.zoom.internal.RTCConference;
import us.zoom.internal.event.SDKConfFlowEventHandler;
import us.zoom.internal.eventtrack.AccountServiceTracker;
import us.zoom.internal.eventtrack.Avatar3DSettingContextBridge;
import us.zoom.internal.eventtrack.InMeetingServiceEventTracker;
import us.zoom.internal.eventtrack.MeetingServiceTracker;
import us.zoom.internal.eventtrack.MeetingSettingsHelperTracker;
import us.zoom.internal.eventtrack.NotificationServiceHelperTracker;
import us.zoom.internal.eventtrack.ProxySettingHandlerTracker;
import us.zoom.internal.eventtrack.ShareSourceHelperTracker;
import us.zoom.internal.eventtrack.SmsServiceTracker;
import us.zoom.internal.eventtrack.VideoSourceHelperTracker;
import us.zoom.internal.eventtrack.ZoomUIServiceTracker;
import us.zoom.internal.helper.AppLifecycleRegistrar;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.PrivacyDisclaimerActivity;
import us.zoom.internal.jni.helper.PTMSdkService;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKReminderHelper;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.avatar.AvatarModel;
import us.zoom.libtools.avatar.AvatarModelLoader;
import us.zoom.libtools.image.ImageManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.DirectShareStatus;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.INotificationServiceHelper;
import us.zoom.sdk.IReminderHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NetworkConnectionListener;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.SDKNotificationServiceError;
import us.zoom.sdk.SmsService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.ZoomSDKRawDataMemoryMode;
import us.zoom.sdk.ZoomSDKShareSourceHelper;
import us.zoom.sdk.ZoomSDKVideoSourceHelper;
import us.zoom.sdk.ZoomUIService;

/**
 * The constructor is private, so getInstance is the only way to get an instance, and the listener
 * registrations the constructor makes with the PTUI and ZAK singletons happen once per process.
 */
public final class ZoomSdkManager {
  private static final String TAG = "ZoomSDK";

  /**
   * Set by initialize to the application context and never cleared. The preference key getters and
   * unregisterNetworkReceiver dereference it, so they must not run before initialize has set it.
   */
  private Context appContext;
  /**
   * True from the sdk_Auth call in authenticate until handleInitResult runs. While it is set,
   * authenticate does nothing and unInitialize returns without doing anything.
   */
  private boolean authRequested;
  private PreMeetingService preMeetingService;
  private ZoomSDKAuthenticationListener notificationStatusListener;
  private I3DAvatarSettingContext avatarSettingContext;
  private InMeetingService inMeetingService;
  private DigitalSignageZakManager.ZakListener tokenListener;
  private SmsService smsService;
  private String domain;
  private NotificationServiceHelperImpl notificationServiceHelper;
  /**
   * Set by tryAutoLogin when a native auto-login starts with result 0, and cleared by
   * notifyLoginResult or by a failed start. A second tryAutoLogin is refused with 101 while it is
   * set.
   */
  private boolean autoLoginInProgress;
  private AccountService accountService;
  /**
   * Marks that initialize finished its local setup, which unInitialize requires. It is separate
   * from isInitialized(), which reads the native auth result instead.
   */
  private boolean initialized;
  /**
   * Token from the latest initialize call. handleInitResult saves it as the last verified token
   * when auth succeeds.
   */
  private String jwtToken;
  /**
   * Held softly so the SDK does not keep the caller's listener alive. Every use checks get() for
   * null, and a report is silently skipped once the listener has been collected.
   */
  private SoftReference<ZoomSDKInitializeListener> initializeListener;
  private MeetingService meetingService;
  /**
   * Holds ZoomSDKAuthenticationListener entries; the notify methods cast each element back to that
   * type.
   */
  private ListenerRegistry authListeners;
  /**
   * Holds NetworkConnectionListener entries. Its size decides whether networkConnectionListener
   * stays installed on PTUI.
   */
  private ListenerRegistry networkListeners;
  private MeetingSettingsHelper meetingSettingsHelper;
  /**
   * Copied from the init params by authenticate on each accepted auth request.
   */
  private boolean autoRetryVerifyApp;
  /**
   * unregisterNetworkReceiver unregisters it and nulls the field, so a second call does nothing.
   */
  private BroadcastReceiver networkReceiver;
  private ZoomUIService uiService;
  private IReminderHelper reminderHelper;
  private ZoomSDKShareSourceHelper shareSourceHelper;
  private ZoomSDKVideoSourceHelper videoSourceHelper;
  /**
   * Built with the no-argument Handler constructor, so it uses the looper of the constructing
   * thread. getInstance only constructs on the main thread, so the runnables posted here run on
   * the main thread.
   */
  private Handler handler;
  private PTUI.ISDKAuthListener sdkAuthListener;
  private PTUiListener ptuiListener;
  private PTUI.INetworkConnectionListener networkConnectionListener;
  private PTUI.ILoginDisclaimerShowListener loginDisclaimerListener;
  private PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener sinkUiListener;

  /**
   * Created lazily by getInstance and never reset, so unInitialize followed by initialize reuses
   * the same object and its cached services.
   */
  private static ZoomSdkManager instance;

  /**
   * Becomes true only after the whole load list has been attempted. It stays false when the split
   * install check fails, so each later initialize repeats that check.
   */
  private static boolean soLoaded = false;

  /**
   * Suffixes for per-package preference keys; the key getters below append the same literal text
   * to the package name.
   */
  private static final String LAST_VERIFIED_APP_KEY_SUFFIX = ".last_verified_app_key";
  private static final String LAST_VERIFIED_JWT_TOKEN_SUFFIX = ".last_verified_jwt_token";
  private static final String LAST_VERIFIED_APP_SECRET_SUFFIX = ".last_verified_app_secret";
  private static final String IS_APP_VERIFIED_SUFFIX = ".is_app_verified";
  private static final String LOCALHOST_URL = "http://localhost";


  // ===========================
  // helper methods
  // ===========================
  private void clearNotificationServiceHelper() {
    // The field is only filled by getNotificationServiceHelper, so this does nothing until a
    // caller has asked for that helper.
    if (notificationServiceHelper != null) {
      notificationServiceHelper.resetPresenceHelper();
    }
  }

  // ===========================
  // constructor
  // ===========================
  private ZoomSdkManager() {
    // The default is a bare host with no scheme. setDomain and switchDomain replace it with the
    // part after "://" of the normalized URL.
    domain = "zoom.us";
    authListeners = new ListenerRegistry();
    networkListeners = new ListenerRegistry();
    authRequested = false;
    autoLoginInProgress = false;
    autoRetryVerifyApp = false;
    // Binds to the looper of the constructing thread, which getInstance guarantees is the main
    // thread.
    handler = new Handler();

    // Installed on PTUI by authenticate rather than here. Together with
    // onClientSDKAuthResultNotification it gives two native routes into handleInitResult.
    sdkAuthListener =
        new PTUI.ISDKAuthListener() {
          @Override
          public void onSDKAuth(final int resultCode) {
            ZoomSdkManager.dispatchInitResult(ZoomSdkManager.this, resultCode);
          }
        };

    ptuiListener =
        new PTUiListener() {
          @Override
          public void onPTAppEvent(int eventCode, long param) {
            // The native parameter is a long, but the result codes fit in an int, and mapErrorCode
            // works on ints.
            int tmpParam = (int) param;
            switch (eventCode) {
              // Event 0 is a login result. The native code is translated first (for example 1001
              // becomes 2), login listeners are told, and then notification-service registration
              // is scheduled on the handler.
              case 0:
                ZoomSdkManager.this.notifyLoginResult(
                    (long) ZoomSdkManager.dispatchMappedCode(ZoomSdkManager.this, tmpParam));
                ZoomSdkManager.dispatchRegisterNotification(ZoomSdkManager.this);
                break;
              // Event 1 is a logout result. It is translated the same way and delivered to
              // onZoomSDKLogoutResult; the dispatchNoOp call that follows does nothing.
              case 1:
                ZoomSdkManager.dispatchLogoutResult(
                    ZoomSdkManager.this, ZoomSdkManager.dispatchMappedCode(ZoomSdkManager.this, tmpParam));
                ZoomSdkManager.dispatchNoOp(ZoomSdkManager.this);
                break;
              default:
                // NOOP
                break;
            }
          }

          @Override
          public void onDataNetworkStatusChanged(boolean connected) {}

          @Override
          public void onPTAppCustomEvent(int customEvent, long param) {}
        };
    // Added once per instance; there is no matching removal.
    PTUI.getInstance().addPTUIListener(ptuiListener);

    // Attached to NotificationServiceHelper only after a successful auth in handleInitResult. From
    // then on its status changes reach every auth listener.
    notificationStatusListener =
        new NotificationServiceHelper.SimpleAuthListener() {
          @Override
          public void onNotificationServiceStatus(
              ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status, SDKNotificationServiceError error) {
            ZoomSdkManager.dispatchNotificationStatus(ZoomSdkManager.this, status, error);
          }
        };

    // Each callback posts its work through MainThreadPoster instead of acting inline. Three of
    // them appear to listeners as login results: 12 for a multi-factor request, 100 for the
    // sign-to-join option and 13 for age gating.
    loginDisclaimerListener =
        new PTUI.ILoginDisclaimerShowListener() {
          @Override
          public void onShowLoginDisclaimerDialog(CustomizeInfo customInfo) {
            MainThreadPoster.getInstance()
                .post(
                    () -> {
                      // The type is set on the native CustomizeInfo before it is handed to
                      // PrivacyDisclaimerActivity.
                      customInfo.setType(1);
                      PrivacyDisclaimerActivity.startActivity(VideoBoxApplication.getGlobalContext(), customInfo);
                    });
          }

          @Override
          public void onMultiFactorAuthRequest() {
            MainThreadPoster.getInstance()
                .post(
                    () -> {
                      ZoomSdkManager.this.notifyLoginResult(12L);
                    });
          }

          @Override
          public void onShowSignToJoinOption() {
            MainThreadPoster.getInstance()
                .post(
                    () -> {
                      ZoomSdkManager.this.notifyLoginResult(100L);
                    });
          }

          @Override
          public void onShowAgeGatingDialog() {
            MainThreadPoster.getInstance()
                .post(
                    () -> {
                      ZoomSdkManager.this.notifyLoginResult(13L);
                    });
          }
        };

    // Ignores refreshed tokens. Only the failure codes 1001, 1134 and 1141 act: the user is logged
    // out if signed in, and then auth listeners get onZoomIdentityExpired; any other code is
    // dropped.
    tokenListener =
        new DigitalSignageZakManager.ZakListener() {
          @Override
          public void onRefreshed(String token) {}

          @Override
          public void onFailed(int errorCode) {
            if (errorCode == 1001
                || errorCode == 1134
                || errorCode == 1141) {
              if (isLoggedIn()) {
                logout();
              }
              ZoomSdkManager.dispatchZoomIdentityExpired(ZoomSdkManager.this, errorCode);
            }
          }
        };

    // Installed on PTUI only while networkListeners is non-empty (see addNetworkListener and
    // removeNetworkListener). Its proxy and certificate events are re-dispatched to each
    // registered listener.
    networkConnectionListener =
        new PTUI.INetworkConnectionListener() {
          @Override
          public void onProxySettingNotification(String proxyHost, int proxyPort) {
            ZoomSdkManager.dispatchProxySetting(ZoomSdkManager.this, proxyHost, proxyPort);
          }

          @Override
          public void onSSLCertVerifyNotification(VerifyCertEvent certInfo) {
            ZoomSdkManager.dispatchSslCertVerify(ZoomSdkManager.this, certInfo);
          }
        };

    // Registered with PTAppAPI4SDKSinkUI by initialize, right after the native sink handle is set.
    sinkUiListener =
        new PTAppAPI4SDKSinkUI.SimplePTAppAPI4SDKSinkUIListener() {
          @Override
          public void Notify_AuthTokenExpiredNotification() {
            ZoomSdkManager.dispatchAuthIdentityExpired(ZoomSdkManager.this);
          }

          @Override
          public void onZpnsNotify(int callBackAction) {
            // Only action 1 acts. It runs resetSession, which logs out, unregisters the
            // notification service and reports identity expiry.
            switch (callBackAction) {
              case 1:
                ZoomSdkManager.dispatchReset(ZoomSdkManager.this);
                break;
            }
          }

          @Override
          public void onClientSDKAuthResultNotification(final int errCode) {
            // Same handling as sdkAuthListener, so whichever native route reports the auth result
            // ends up in handleInitResult.
            ZoomSdkManager.dispatchInitResult(ZoomSdkManager.this, errCode);
          }

          @Override
          public void Notify_VideoConfInstanceDestroyed() {
            // meetingService stays null until getMeetingService has run once after auth; in that
            // case the destroy notice is dropped.
            MeetingService service = ZoomSdkManager.getMeetingServiceFrom(ZoomSdkManager.this);
            if (service != null) {
              service.notifyVideoConfInstanceDestroyed();
            }
          }
        };

    // Lets token failures from DigitalSignageZakManager trigger the logout-and-expire handling in
    // tokenListener.
    DigitalSignageZakManager.InstanceHolder.getInstance().addListener(tokenListener);

    PTUI.getInstance().addLoginDisclaimerShowListener(loginDisclaimerListener);

    // The GDPR listener is anonymous and is not stored, so it cannot be removed later. A log-out
    // request from it goes through the same logout() as the public API.
    PTUI.getInstance()
        .addGDPRListener(
            new GDPRListener() {
              @Override
              public void NotifyUIToLogOut() {
                logout();
                LogHelper.info(TAG, "NotifyUIToLogOut");
              }

              @Override
              public void OnShowPrivacyDialog(String s, String s1) {
                LogHelper.info(TAG, "OnShowPrivacyDialog");
              }
            });
  }

  /**
   * Static accessors and dispatch methods let the anonymous listeners and runnables reach private
   * state and methods through an explicit manager argument.
   */
  public static Handler getHandlerFrom(ZoomSdkManager manager) {
    return manager.handler;
  }

  public static MeetingService getMeetingServiceFrom(ZoomSdkManager manager) {
    return manager.meetingService;
  }

  // ===========================
  // dispatch methods
  // ===========================
  public static void dispatchSslCertVerify(ZoomSdkManager manager, VerifyCertEvent certInfo) {
    // Each dispatch method only forwards to its private counterpart on the given manager.
    manager.notifySslCertVerify(certInfo);
  }

  public static void dispatchProxySetting(ZoomSdkManager manager, String proxyHost, int proxyPort) {
    manager.notifyProxySetting(proxyHost, proxyPort);
  }

  public static void dispatchNotificationStatus(
      ZoomSdkManager manager,
      ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status,
      SDKNotificationServiceError error) {
    manager.notifyNotificationStatus(status, error);
  }

  /**
   * Used by both the login and logout branches of ptuiListener before the result reaches
   * listeners.
   */
  public static int dispatchMappedCode(ZoomSdkManager manager, int resultCode) {
    return manager.mapErrorCode(resultCode);
  }

  public static void dispatchLogoutResult(ZoomSdkManager manager, long result) {
    manager.notifyLogoutResult(result);
  }

  public static void dispatchInitResult(ZoomSdkManager manager, int resultCode) {
    manager.handleInitResult(resultCode);
  }

  public static void dispatchZoomIdentityExpired(ZoomSdkManager manager, long reason) {
    manager.notifyIdentityExpired(reason);
  }

  public static void dispatchAuthIdentityExpired(ZoomSdkManager manager) {
    manager.notifyAuthIdentityExpired();
  }

  public static void dispatchReset(ZoomSdkManager manager) {
    manager.resetSession();
  }

  public static void dispatchRegisterNotification(ZoomSdkManager manager) {
    manager.postNotificationStatus();
  }

  public static void dispatchNoOp(ZoomSdkManager manager) {
    manager.noOp();
  }

  // ===========================
  // private helpers
  // ===========================
  private int mapErrorCode(int resultCode) {
    // Turns native login/logout codes into the compact codes given to listeners. 0 stays 0, ten
    // specific codes become 1 to 10 (2104 becomes 1, 1019 becomes 4, 1006 becomes 10), and any
    // other value, negatives included, becomes 100.
    if (resultCode == 0) {
      return 0;
    }
    switch (resultCode) {
      case 2104:
        return 1;
      case 1001:
        return 2;
      case 1002:
        return 3;
      case 1019:
        return 4;
      case 407:
        return 5;
      case 1050:
        return 6;
      case 3084:
        return 7;
      case 3085:
        return 8;
      case 3086:
        return 9;
      case 1006:
        return 10;
      default:
        return 100;
    }
  }

  private void handleInitResult(int resultCode) {
    // Cleared first, whatever the result, so a new authenticate can run and unInitialize is no
    // longer blocked.
    authRequested = false;

    // After a successful auth isInitialized() is true, so this creates and caches the meeting
    // service. After a failure it returns null and the instanceof check below is skipped.
    getMeetingService();

    if (meetingService instanceof MeetingServiceImpl) {
      ((MeetingServiceImpl) meetingService).onSdkAuthFinished();
    }

    // Storing the verified flag and the token enables the early return in initialize on the next
    // call with the same token and an already authenticated native layer.
    if (resultCode == 0) {
      PreferenceUtil.saveBooleanValue(this.getIsAppVerifiedKey(), true);
      PreferenceUtil.saveStringValue(this.getLastVerifiedJwtTokenKey(), jwtToken);

      if (initializeListener != null && initializeListener.get() != null) {
        initializeListener.get().onZoomSDKInitializeResult(0, 0);
      }
      // The GUID and key can be null; safeString keeps the reminder helper init from receiving
      // null.
      final String clientGUID = ZmPTApp.getInstance().getSdkApp().getClientGUID();
      final String sdkKey = ZmPTApp.getInstance().getSdkApp().getSDKKey();

      ZoomMeetingSDKReminderHelper.getInstance()
          .init(StringUtils.safeString(clientGUID), StringUtils.safeString(sdkKey));

      NotificationServiceHelper.getInstance().initialize();
      NotificationServiceHelper.getInstance().setStatusListener(notificationStatusListener);
      // The notification service is started and given its status listener only on success. On
      // success the network receiver is also dropped.
      unregisterNetworkReceiver();
    } else {
      // Codes 3023 to 3025 also clear the stored verification, forcing a full auth next time; for
      // example 3024 is reported as 7. Codes 124, 1050 and 3112 are mapped but leave the stored
      // state and the receiver alone. Any other failure is reported as 3 along with the raw code.
      switch (resultCode) {
        case 3023:
        case 3024:
        case 3025:
          PreferenceUtil.saveBooleanValue(this.getIsAppVerifiedKey(), false);
          PreferenceUtil.saveStringValue(this.getLastVerifiedJwtTokenKey(), null);
          if (initializeListener != null && initializeListener.get() != null) {
            initializeListener
                .get()
                .onZoomSDKInitializeResult(mapInitErrorCode(resultCode), resultCode);
          }
          unregisterNetworkReceiver();
          break;
        case 124:
        case 1050:
        case 3112:
          if (initializeListener != null && initializeListener.get() != null) {
            initializeListener
                .get()
                .onZoomSDKInitializeResult(mapInitErrorCode(resultCode), resultCode);
          }
          break;
        default:
          if (initializeListener != null && initializeListener.get() != null) {
            initializeListener.get().onZoomSDKInitializeResult(3, resultCode);
          }
          break;
      }
    }
  }

  /**
   * Off the main thread this reports the misuse and returns null, so callers from other threads
   * must handle null. The instance is created under a class lock with a re-check, so only one is
   * ever built.
   */
  public static ZoomSdkManager getInstance() {
    if (!AppVersionUtil.isMainThread()) {
      ThreadErrorReporter.report("getInstance is not called from main thread");
      return null;
    }
    ZoomSdkManager tmp = instance;
    if (tmp == null) {
      synchronized (ZoomSdkManager.class) {
        tmp = instance;
        if (tmp == null) {
          instance = tmp = new ZoomSdkManager();
        }
      }
    }
    return tmp;
  }

  /**
   * Unlike notifyIdentityExpired, this also reaches the init listener, through
   * onZoomAuthIdentityExpired.
   */
  private void notifyAuthIdentityExpired() {
    ListenerArrayProvider[] listeners = this.authListeners.getAll();
    if (listeners != null) {
      for (ListenerArrayProvider item : listeners) {
        ZoomSDKAuthenticationListener listener = (ZoomSDKAuthenticationListener) item;
        listener.onZoomAuthIdentityExpired();
      }
    }
    if (initializeListener != null && initializeListener.get() != null) {
      initializeListener.get().onZoomAuthIdentityExpired();
    }
  }

  /**
   * Loads the native libraries in a fixed order, at most once per process, and only when a split
   * install manager is present. A failed load is logged by loadLibrary and does not stop the rest,
   * and soLoaded still becomes true afterwards.
   */
  private static void loadNativeLibraries() {
    if (soLoaded) {
      return;
    }
    boolean hasSplitInstallManager = MeetingStateHelper.hasSplitInstallManager();
    LogHelper.error(TAG, "preLoadSo hasSplitInstallManager: " + hasSplitInstallManager);
    if (!hasSplitInstallManager) {
      return;
    }
    loadLibrary("c++_shared");
    loadLibrary("usb-1.0");
    loadLibrary("uvc");
    loadLibrary("zoom_util");
    loadLibrary("zReflection");
    loadLibrary("cares");
    loadLibrary("ssl_sb");
    loadLibrary("crypto_sb");
    loadLibrary("zmNotiEcies");
    loadLibrary("zlib");
    loadLibrary("ZoomTask");
    loadLibrary("cmmlib");
    loadLibrary("cmmbiz");
    loadLibrary("zNetUtils");
    loadLibrary("zoom_tp");
    loadLibrary("protoc");
    loadLibrary("zMsgAppCommon");
    loadLibrary("zoomtensorflowlite_jni");
    loadLibrary("zoomtensorflowlite_gpu_jni");
    loadLibrary("sodium");
    loadLibrary("zoombase_shared");
    loadLibrary("zoombase_crypto_shared");
    soLoaded = true;
  }

  // ===========================
  // helper methods
  // ===========================
  private void resetSession() {
    // Logout runs first so the login state is gone before the notification service is
    // unregistered. Listeners then get onZoomIdentityExpired; the 0 reason is not passed on to
    // them.
    logout();
    unregisterNotificationService();
    notifyIdentityExpired(0L);
  }

  /**
   * Registration runs on a later pass of the main looper. Only if registerAfterLogin returns true
   * is a second runnable posted to report Starting with Success to auth listeners.
   */
  private void postNotificationStatus() {
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            boolean isRegistered = NotificationServiceHelper.getInstance().registerAfterLogin();
            if (isRegistered) {
              ZoomSdkManager.getHandlerFrom(ZoomSdkManager.this)
                  .post(
                      new Runnable() {
                        @Override
                        public void run() {
                          ZoomSdkManager.dispatchNotificationStatus(
                              ZoomSdkManager.this,
                              ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Starting,
                              SDKNotificationServiceError.SDK_Notification_Service_Error_Success);
                        }
                      });
            }
          }
        });
  }

  private void noOp() {}

  /**
   * Nulling the field after unregistering makes repeat calls do nothing, which matters because
   * handleInitResult can call this on every success.
   */
  private void unregisterNetworkReceiver() {
    if (networkReceiver != null) {
      appContext.unregisterReceiver(networkReceiver);
      networkReceiver = null;
    }
  }

  /**
   * Results: 1 when auth has not succeeded, 101 when an auto-login is already running or the
   * stored login type is neither 100 nor 101, otherwise the native return value. The in-progress
   * flag stays set only when the native call returned 0, until notifyLoginResult clears it. Off
   * the main thread it returns 0 without trying.
   */
  public int tryAutoLogin() {
    if (!AppVersionUtil.isMainThread()) {
      ThreadErrorReporter.report("tryAutoLoginZoom is not called from main thread");
      return 0;
    }
    int returnValue;
    if (!isInitialized()) {
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "tryAutoLoginZoom", 1);
      returnValue = 1;
    } else if (autoLoginInProgress) {
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "tryAutoLoginZoom", 101);
      returnValue = 101;
    } else {
      autoLoginInProgress = true;
      if (ZmPTApp.getInstance().getLoginApp().getPTLoginType() == 100) {
        returnValue = ZmPTApp.getInstance().getLoginApp().autoLogin(100);
      } else if (ZmPTApp.getInstance().getLoginApp().getPTLoginType() == 101) {
        returnValue = ZmPTApp.getInstance().getLoginApp().autoLoginSSO();
      } else {
        returnValue = 101;
      }
      if (returnValue != 0) {
        autoLoginInProgress = false;
      }
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "tryAutoLoginZoom", returnValue);
    }
    return returnValue;
  }

  /**
   * Returns SDKERR_WRONG_USAGE before auth. Otherwise it resets the cached helper's presence
   * state, then unregisters and reports the native result's ordinal.
   */
  public MobileRTCSDKError unregisterNotificationService() {
    if (!isInitialized()) {
      return MobileRTCSDKError.SDKERR_WRONG_USAGE;
    }
    clearNotificationServiceHelper();
    MobileRTCSDKError returnValue = NotificationServiceHelper.getInstance().unregister();

    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "unRegisterNotificationService", returnValue.ordinal());
    return returnValue;
  }

  /**
   * The guards run in order, and each refusal returns early: wrong thread, never initialized, auth
   * in flight (returns without reporting), meeting not idle, in-meeting service refusing, no
   * mainboard, conference modules not loaded, and direct share not ended.
   */
  public void unInitialize() {
    if (!AppVersionUtil.isMainThread()) {
      ThreadErrorReporter.report("unInitialize is not called from main thread");
      return;
    }

    if (!initialized) {
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
      return;
    }

    // Tearing down while sdk_Auth is pending would leave handleInitResult working against released
    // state, so this returns without reporting.
    if (authRequested) {
      return;
    }
    if (getMeetingService() != null
        && getMeetingService().getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
      return;
    }

    if (inMeetingService instanceof InMeetingServiceImpl) {
      InMeetingServiceImpl inMeetingServiceImpl = (InMeetingServiceImpl) inMeetingService;
      if (!inMeetingServiceImpl.canUninitialize()) {
        ZoomMeetingSDKBridgeHelper.getInstance()
            .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
        return;
      }
    }

    Mainboard mainboard = ZmMainBoardMgr.getMainboard();
    if (mainboard == null) {
      LogHelper.error(TAG, "uninitialize: mainboard is NULL");
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
      return;
    }

    // The mainboard's SDK board is cast without a check; isSDKConfModulesLoaded must be true
    // before teardown continues.
    ZmSdkMainBoard sdkMainBoard = (ZmSdkMainBoard) mainboard.getSdkMainBoard();
    if (!sdkMainBoard.isSDKConfModulesLoaded()) {
      LogHelper.error(TAG, "uninitialize: isSDKConfModulesLoaded false");
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
      return;
    }

    // The pre-meeting service is non-null only while signed in. When it is null, the direct share
    // check is skipped entirely.
    PreMeetingService preMeetingService = ZoomSDK.getInstance().getPreMeetingService();
    if (preMeetingService != null) {
      DirectShareServiceHelperImpl directShareServiceHelper =
          (DirectShareServiceHelperImpl) preMeetingService.getDirectShareService();
      DirectShareStatus directShareStatus = directShareServiceHelper.getStatus();
      if (directShareStatus != DirectShareStatus.DirectShare_Ended) {
        LogHelper.error(TAG, "uninitialize: not in DirectShare_Ended");
        ZoomMeetingSDKBridgeHelper.getInstance()
            .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal());
        return;
      }
    }

    // Success is reported before teardown starts. Teardown then signs the web session out locally,
    // releases the notification service and stops the native bridges and the app.
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "uninitialize", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false);
    NotificationServiceHelper.getInstance().release();

    clearNotificationServiceHelper();
    ZoomMeetingSDKBridgeHelper.getInstance().unInitialize();
    PTMSdkService.stop();
    VideoBoxApplication.unInitializeForSDK();
    if (appContext instanceof Application) {
      AppLifecycleRegistrar.getInstance().unregister((Application) appContext);
    }
    SDKConfFlowEventHandler.getInstance().unInit();
    // Only the listener and the flag are reset here. The cached service objects and the stored
    // domain survive into a later initialize.
    initializeListener = null;
    initialized = false;

    CommonConfigManager.getInstance().unInitialize();
    ZmPTApp.getInstance().getCommonApp().unInitializeForSDK();
  }

  public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
    // throwJavaNpe throws NullPointerException with the message, so the return after it is only
    // reached if it does not throw. A jwtToken that is empty, and not only null, is rejected the
    // same way.
    if (context == null) {
      Intrinsics.throwJavaNpe("context cannot be null");
      return;
    }
    if (params == null) {
      Intrinsics.throwJavaNpe("ZoomSDKInitParams cannot be null");
      return;
    }
    if (TextUtils.isEmpty(params.jwtToken)) {
      Intrinsics.throwJavaNpe("jwtToken cannot be null");
      return;
    }
    if (listener == null) {
      Intrinsics.throwJavaNpe("listener cannot be null");
      return;
    }
    // Off the main thread nothing is set up; the misuse is only reported.
    if (AppVersionUtil.isMainThread()) {
      LogHelper.setLogger(Logger.getInstance());
      // Logger setup, library loading and business-line init with the meeting line set to false
      // run on every main-thread call, even after setup is done.
      loadNativeLibraries();
      HashMap<Integer, Boolean> map = new HashMap<>();
      map.put(IZmBusinessLine.Meeting.ordinal(), Boolean.FALSE);
      BLCoreMgr.INSTANCE.initialize(map);
      // The one-time setup is guarded by the native auth result, not by the initialized field. A
      // process that never authenticated therefore repeats this block on each call.
      if (!isInitialized()) {
        // Unsupported devices get result 99 and nothing further happens.
        if (isDeviceSupported(context)) {
          appContext = context.getApplicationContext();
          if (appContext == null) {
            Intrinsics.throwJavaNpe(
                "call getApplicationContext() from the input context returns null");
            return;
          }
          VideoBoxApplication.setZoomSDKApplicationContext(appContext);
          // WebViewPool and AppContextProvider are given the Application only when the application
          // context really is one.
          if (context.getApplicationContext() instanceof Application) {
            Application application = (Application) appContext.getApplicationContext();
            WebViewPool.getInstance().init(0, application);
            AppContextProvider.setApplication(application);
          }
          // Each of the three raw-data streams switches to heap mode only when Heap is requested.
          // Otherwise the RTCConference setting is left as it was.
          ZoomSDKRawDataMemoryMode audioRawDataMemoryMode = params.audioRawDataMemoryMode;
          if (audioRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setAudioRawDataHeapMode(true);
          }
          ZoomSDKRawDataMemoryMode videoRawDataMemoryMode = params.videoRawDataMemoryMode;
          if (videoRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setVideoRawDataHeapMode(true);
          }
          ZoomSDKRawDataMemoryMode shareRawDataMemoryMode = params.shareRawDataMemoryMode;
          if (shareRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap) {
            RTCConference.getInstance().setShareRawDataHeapMode(true);
          }
          ZMCameraMgr.enableLogicalMultiCamera(params.enableLogicalMultiCamera);
          AppContext.initialize(appContext);
          // The app locale is passed on as its enum ordinal, or 0 when none was given.
          int appLocal = 0;
          if (params.appLocal != null) {
            appLocal = params.appLocal.ordinal();
          }
          // Both service locators are filled before VideoBoxApplication.initializeForSDK, which
          // runs next.
          ServiceLocator.setService(new MeetingSDKModuleService());
          SecondaryServiceLocator.setService(new InternalSdkService());
          VideoBoxApplication.initializeForSDK(appContext, params.enableLog, params.logSize, appLocal, params.enableGenerateDump);
          Logger.getInstance().setLevel(2);
          ImageManager.getInstance().init();
          PTMSdkService.start();
          ZoomMeetingSDKBridgeHelper.getInstance().initialize();
          initialized = true;
        } else {
          listener.onZoomSDKInitializeResult(99, 0);
          return;
        }
      }
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "initialize", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      // If the listener's own class declares a getJwtToken method, its return value replaces the
      // token in params. getDeclaredMethod does not search superclasses, so an inherited method is
      // not found and the exception is caught and logged, keeping the original token.
      try {
        Method method = listener.getClass().getDeclaredMethod("getJwtToken");
        if (method != null) {
          params.jwtToken = (String) method.invoke(listener);
        }
        LogHelper.logFormatted(TAG, "initialize: getJwtToken success");
      } catch (Exception e) {
        LogHelper.logFormatted(TAG, "initialize: getJwtToken error : " + e.toString() + ". listener = " + listener);
      }
      // The native sink handle must be set before the sink listener is added, because auth results
      // arrive through that sink.
      ZmPTApp.getInstance()
          .getSdkApp()
          .setPTAppAPI4SDKSnk(PTAppAPI4SDKSinkUI.getInstance().getNativeHandle());
      PTAppAPI4SDKSinkUI.getInstance().addListener(sinkUiListener);
      // Early return: when the native layer is already authenticated, the app was verified before
      // and the token equals the stored one, success is reported at once with no new auth. The
      // stored init listener is not replaced in that case.
      boolean isAppVerified = PreferenceUtil.readBooleanValue(getIsAppVerifiedKey(), false);
      String lastVerifiedJwtToken = PreferenceUtil.readStringValue(getLastVerifiedJwtTokenKey(), null);
      jwtToken = params.jwtToken;
      if (isInitialized()
          && isAppVerified
          && StringUtils.isSameString(params.jwtToken, lastVerifiedJwtToken)) {
        LogHelper.info(TAG, "initialized twice!!!");
        listener.onZoomSDKInitializeResult(0, 0);
        return;
      }
      initializeListener = new SoftReference<>(listener);

      // The domain is configured before auth. A null or empty domain, or one the native layer
      // rejects, gives result 101 and auth is never requested.
      if (!setDomain(params.domain)) {
        listener.onZoomSDKInitializeResult(101, 0);
        return;
      }

      // Auth is asynchronous; the outcome arrives later in handleInitResult.
      authenticate(params.jwtToken, params.autoRetryVerifyApp);

      // The wrapper type is stored as decimal text under storage key 6105.
      ZoomMeetingSDKMemoryStorageHelper.getInstance()
          .setString(6105, String.valueOf(params.wrapperType), true);

      // Registers the avatar model loader with Glide so AvatarModel values can load as streams.
      // Any failure is logged and init goes on.
      try {
        Glide glide = Glide.get(context);
        if (glide != null) {
          glide.getRegistry().append(AvatarModel.class, InputStream.class, new AvatarModelLoader.Factory());
        }
      } catch (Exception e) {
        LogHelper.info(TAG, e.toString());
      }

      // Lifecycle tracking is registered only for a real Application; unInitialize unregisters it
      // the same way.
      if (context.getApplicationContext() instanceof Application) {
        AppLifecycleRegistrar.getInstance().register((Application) context.getApplicationContext());
      } else {
        LogHelper.error(TAG, "initialize context is not application");
      }
      // Tells MeetingManager which meeting service class to use in this single-process SDK setup.
      MeetingManager.instance
          .getExtras()
          .putString("custom_key_meeting_service_name", ZmMeetingServiceForSDK.class.getName());
    } else {
      ThreadErrorReporter.report("initialize is not called from main thread");
    }
  }

  /**
   * Refuses quietly before auth. A signed-in user or an empty URI is refused and the misuse
   * reported; otherwise the native handler's boolean is returned.
   */
  public boolean handleSsoLoginUri(String uri) {
    if (AppVersionUtil.isMainThread()) {
      if (!isInitialized()) {
        return false;
      }
      if (isLoggedIn()) {
        ZoomMeetingSDKBridgeHelper.getInstance()
            .reportApiCall("ZoomSDK", "handleSSOLoginURIProtocol", MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());
        return false;
      }
      if (TextUtils.isEmpty(uri)) {
        ZoomMeetingSDKBridgeHelper.getInstance()
            .reportApiCall("ZoomSDK", "handleSSOLoginURIProtocol", MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal());
        return false;
      }
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall(
              "ZoomSDK",
              "handleSSOLoginURIProtocol",
              MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return ZmPTApp.getInstance().getSdkApp().handleSSOLoginURIProtocol(uri);
    }
    ThreadErrorReporter.report("handleSSOLoginURIProtocol is not called from main thread");
    return false;
  }

  /**
   * Has no thread or auth check. On success, auth listeners get a Starting status with Success on
   * a later main-loop pass; the ordinal of the native result is always reported.
   */
  public MobileRTCSDKError registerNotificationService(String playerId) {
    MobileRTCSDKError result = NotificationServiceHelper.getInstance().register(playerId);
    if (result == MobileRTCSDKError.SDKERR_SUCCESS) {
      handler.post(
          new Runnable() {
            @Override
            public void run() {
              ZoomSdkManager.dispatchNotificationStatus(
                  ZoomSdkManager.this,
                  ZoomSDKAuthenticationListener.SDKNotificationServiceStatus.SDK_Notification_Service_Starting,
                  SDKNotificationServiceError.SDK_Notification_Service_Error_Success);
            }
          });
    }
    ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall("ZoomSDK", "registerNotificationService", result.ordinal());
    return result;
  }

  public boolean setDomain(String domain) {
    if (AppVersionUtil.isMainThread()) {
      if (domain != null && domain.length() > 0) {
        domain = normalizeDomain(domain);
        String tmp[] = domain.split("://");
        AppContext sp = new AppContext("config");
        sp.setKeyValue("conf.webserver", domain, AppContextImpl.APP_NAME_CHAT);
        boolean ret = ZmPTApp.getInstance().getSdkApp().configZoomDomain(domain);
        if (ret) {
          this.domain = tmp[1];
        }

        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall("ZoomSDK", "setDomain", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ret;
      }
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall("ZoomSDK", "setDomain", MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal());
      return false;
    }
    ThreadErrorReporter.report("setDomain is not called from main thread");
    return false;
  }

  /**
   * Has no auth check and creates the helper once. The same object is what
   * clearNotificationServiceHelper later resets.
   */
  public INotificationServiceHelper getNotificationServiceHelper() {
    if (this.notificationServiceHelper != null) {
      return this.notificationServiceHelper;
    }
    return this.notificationServiceHelper = new NotificationServiceHelperTracker();
  }

  /**
   * Returns null unless auth succeeded and the web session is signed in. A service created earlier
   * stays cached and is handed out again after the next sign-in.
   */
  public PreMeetingService getPreMeetingService() {
    if (isInitialized() && ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
      if (preMeetingService != null) {
        return preMeetingService;
      }
      return preMeetingService = new PreMeetingServiceImpl();
    }
    return null;
  }

  /**
   * Keys are prefixed with the package name so each app keeps its own verification state.
   * appContext must already be set by initialize.
   */
  public String getIsAppVerifiedKey() {
    return appContext.getPackageName() + ".is_app_verified";
  }

  public String getLastVerifiedJwtTokenKey() {
    return appContext.getPackageName() + ".last_verified_jwt_token";
  }

  /**
   * The reminder, SMS, UI, in-meeting, settings and avatar getters require a successful auth. The
   * share-source and video-source getters do not.
   */
  public IReminderHelper getReminderHelper() {
    if (!isInitialized()) {
      return null;
    }
    if (reminderHelper != null) {
      return reminderHelper;
    }
    return reminderHelper = new DisclaimerHelper();
  }

  public ZoomSDKShareSourceHelper getShareSourceHelper() {
    if (shareSourceHelper != null) {
      return shareSourceHelper;
    }
    return shareSourceHelper = ShareSourceHelperTracker.create();
  }

  public SmsService getSmsService() {
    if (!isInitialized()) {
      return null;
    }
    if (this.smsService != null) {
      return smsService;
    }
    return smsService = new SmsServiceTracker();
  }

  public ZoomSDKVideoSourceHelper getVideoSourceHelper() {
    if (videoSourceHelper != null) {
      return videoSourceHelper;
    }
    return videoSourceHelper = new VideoSourceHelperTracker();
  }

  public ZoomUIService getUiService() {
    if (!isInitialized()) {
      return null;
    }

    if (uiService != null) {
      return uiService;
    }

    return uiService = new ZoomUIServiceTracker();
  }

  /**
   * Reads the boolean at storage key 6006 into res. If the read fails the answer is false;
   * otherwise it is true when either the raw-data flag or the stored value is set. Success is
   * reported on both paths.
   */
  public boolean hasRawDataLicense() {
    if (AppVersionUtil.isMainThread()) {
      boolean[] res = new boolean[1];
      if (!ZoomMeetingSDKMemoryStorageHelper.getInstance()
          .getBoolean(6006, res)) {
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(
            "ZoomSDK",
            "hasRawDataLicense",
            MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return false;
      }

      boolean result = ZoomMeetingSDKMemoryStorageHelper.getInstance().isRawDataEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK",
              "hasRawDataLicense",
              MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return result || res[0];
    }
    ThreadErrorReporter.report("hasRawDataLicense is not called from main thread");
    return false;
  }

  /**
   * Means "native auth result is 0", not the initialized field. It is therefore false between
   * initialize's local setup and a successful auth result.
   */
  public boolean isInitialized() {
    if (AppVersionUtil.isMainThread()) {
      return (ZmPTApp.getInstance().getSdkApp().getSdkAuthResult() == 0);
    }
    ThreadErrorReporter.report("isInitialized is not called from main thread");
    return false;
  }

  /**
   * True only after auth succeeded and while the native web session is signed in.
   */
  public boolean isLoggedIn() {
    if (!isInitialized()) {
      return false;
    }
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "isLoggedIn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    return ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
  }

  /**
   * Only starts the native logout. The outcome arrives later as event 1 in ptuiListener and
   * reaches listeners through notifyLogoutResult.
   */
  public boolean logout() {
    if (!AppVersionUtil.isMainThread()) {
      ThreadErrorReporter.report("logoutZoom is not called from main thread");
      return false;
    }
    if (!isInitialized()) {
      return false;
    }
    ZmPTApp.getInstance().getLoginApp().logout(0);
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "logoutZoom", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    return true;
  }

  /**
   * Throwable is caught, which covers UnsatisfiedLinkError, so one missing library never stops
   * initialize.
   */
  private static void loadLibrary(String libName) {
    try {
      System.loadLibrary(libName);
    } catch (Throwable e) {
      LogHelper.logThrowable(TAG, e, "loadSo error: " + libName);
    }
  }

  /**
   * Returns null before auth. The tracker gets this manager, and the cached object is reused for
   * the rest of the process.
   */
  public MeetingService getMeetingService() {
    if (isInitialized()) {
      if (meetingService != null) {
        return meetingService;
      }
      return meetingService = new MeetingServiceTracker(this);
    }
    return null;
  }

  public void removeAuthListener(ZoomSDKAuthenticationListener listener) {
    authListeners.remove(listener);
  }

  /**
   * When the last listener is removed, PTUI's network listener is cleared, so proxy and
   * certificate events stop being forwarded.
   */
  public void removeNetworkListener(NetworkConnectionListener listener) {
    networkListeners.remove(listener);
    if (networkListeners.size() == 0) {
      PTUI.getInstance().setNetworkConnectionListener(null);
    }
  }

  /**
   * Returns a fixed version string. The context is only checked for null.
   */
  public String getVersion(Context context) {
    if (context == null) {
      Intrinsics.throwJavaNpe("argument context is null");
      return null;
    } else {
      return "6.5.6 (31810)";
    }
  }

  /**
   * The auth listener is added to PTUI on each accepted request, before the native call, so a
   * result arriving during sdk_Auth is not missed. If sdk_Auth returns false, the flag is reset
   * and result 1 reported, but both only while the init listener is still reachable.
   */
  private void authenticate(String jwtToken, boolean autoRetryVerifyApp) {
    if (authRequested) {
      return;
    }
    PTUI.getInstance().addSDKAuthListener(sdkAuthListener);
    this.autoRetryVerifyApp = autoRetryVerifyApp;
    authRequested = true;
    boolean invocationOK = ZmPTApp.getInstance().getSdkApp().sdk_Auth(jwtToken);
    if (!invocationOK) {
      if (initializeListener != null && initializeListener.get() != null) {
        authRequested = false;
        initializeListener.get().onZoomSDKInitializeResult(1, 0);
      }
    }
  }

  /**
   * Returns null off the main thread, before auth, or for an empty vanity URL. Otherwise it
   * returns the native URL.
   */
  public String generateSsoLoginUrl(String vanityUrl) {
    if (AppVersionUtil.isMainThread()) {
      if (!isInitialized()) {
        return null;
      }
      if (TextUtils.isEmpty(vanityUrl)) {
        return null;
      }
      ZoomMeetingSDKBridgeHelper.getInstance()
          .reportApiCall("ZoomSDK", "generateSSOLoginURL", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return ZmPTApp.getInstance().getSdkApp().generateSSOLoginURL(vanityUrl);
    }
    ThreadErrorReporter.report("generateSSOLoginURL is not called from main thread");
    return null;
  }

  public void setShowProxyDialogImmediately(boolean immediately) {
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall(
            "ZoomSDK",
            "setShowProxyServerDialogImmediatelyIfNeeded",
            MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    // The flag enables or disables DeferredTaskQueue; success is reported whatever the value.
    DeferredTaskQueue.getInstance().setEnabled(immediately);
  }

  /**
   * Requires both a successful auth and a signed-in web session, like getPreMeetingService.
   */
  public AccountService getAccountService() {
    if (!isInitialized() || !ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
      return null;
    }
    if (accountService != null) {
      return accountService;
    }
    return accountService = new AccountServiceTracker();
  }

  /**
   * A mapped result of 0 is a successful logout, which also clears storage key 6106 to an empty
   * string. The cached notification helper's presence state is reset on every result.
   */
  private void notifyLogoutResult(long result) {
    ListenerArrayProvider[] listeners = authListeners.getAll();
    if (listeners != null) {
      for (ListenerArrayProvider item : listeners) {
        ZoomSDKAuthenticationListener listener = (ZoomSDKAuthenticationListener) item;
        listener.onZoomSDKLogoutResult(result);
      }
    }

    if (result == 0L) {
      ZoomMeetingSDKMemoryStorageHelper.getInstance()
          .setString(6106, "", true);
    }

    clearNotificationServiceHelper();
  }

  public InMeetingService getInMeetingService() {
    if (!isInitialized()) {
      return null;
    }
    if (inMeetingService != null) {
      return inMeetingService;
    }
    return inMeetingService = new InMeetingServiceEventTracker();
  }

  public MeetingSettingsHelper getMeetingSettingsHelper() {
    if (!isInitialized()) {
      return null;
    }
    if (meetingSettingsHelper != null) {
      return meetingSettingsHelper;
    }
    return meetingSettingsHelper = new MeetingSettingsHelperTracker();
  }

  private byte[] toByteArray(String str) {
    char[] chars = new char[str.length()];
    str.getChars(0, str.length(), chars, 0);
    return StringUtils.charsToBytes(chars);
  }

  /**
   * Holds the host part only, for example "example.com" after setDomain("example.com"), or the
   * default set in the constructor.
   */
  public String getDomain() {
    return this.domain;
  }

  /**
   * A device passes when reqGlEsVersion is at least 131072 and the CPU ABI is neither "armeabi"
   * nor starts with "armeabi-v6". For example "arm64-v8a" and "armeabi-v7a" pass, while "armeabi"
   * fails.
   */
  public boolean isDeviceSupported(Context context) {
    if (context == null) {
      Intrinsics.throwJavaNpe("argument context is null");
      return false;
    }

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
    if (configurationInfo.reqGlEsVersion >= 131072) {
      String cpuAbi = Build.CPU_ABI;
      return !cpuAbi.equals("armeabi") && !cpuAbi.startsWith("armeabi-v6");
    }

    String.format(
        Locale.US,
        "0x%05x",
        new Object[]{Integer.valueOf(configurationInfo.reqGlEsVersion)});
    return false;
  }

  /**
   * The reason parameter is not passed on; every auth listener gets onZoomIdentityExpired with no
   * argument.
   */
  private void notifyIdentityExpired(final long reason) {
    ListenerArrayProvider[] listeners = authListeners.getAll();
    if (listeners != null) {
      for (ListenerArrayProvider item : listeners) {
        final ZoomSDKAuthenticationListener listener = (ZoomSDKAuthenticationListener) item;
        listener.onZoomIdentityExpired();
      }
    }
  }

  private void notifyNotificationStatus(
      final ZoomSDKAuthenticationListener.SDKNotificationServiceStatus status,
      final SDKNotificationServiceError error) {
    ListenerArrayProvider[] listeners = authListeners.getAll();
    if (listeners != null) {
      for (ListenerArrayProvider item : listeners) {
        ZoomSDKAuthenticationListener listener = (ZoomSDKAuthenticationListener) item;
        listener.onNotificationServiceStatus(status, error);
      }
    }
  }

  /**
   * Only adds to the registry; the PTUI listeners that feed it are installed by the constructor.
   */
  public void addAuthListener(ZoomSDKAuthenticationListener authListener) {
    authListeners.add(authListener);
  }

  /**
   * Each add re-installs the shared PTUI network listener, so it is active again after an earlier
   * removal emptied the registry.
   */
  public void addNetworkListener(NetworkConnectionListener networkListener) {
    networkListeners.add(networkListener);

    PTUI.getInstance().setNetworkConnectionListener(networkConnectionListener);
  }

  /**
   * Maps native auth failures to init error codes: 3023 to 6, 3024 to 7, 3025 to 8, 3112 to 4,
   * 1050 to 9, 124 to 5. handleInitResult only passes these six codes, so the 100 fallback is not
   * reached from there.
   */
  private int mapInitErrorCode(int resultCode) {
    switch (resultCode) {
      case 3023:
        return 6;
      case 3024:
        return 7;
      case 3025:
        return 8;
      case 3112:
        return 4;
      case 1050:
        return 9;
      case 124:
        return 5;
      default:
        return 100;
    }
  }

  /**
   * Requires an initialized mainboard but not a successful auth. The domain is normalized the same
   * way as in setDomain, the stored host changes only when the native switch succeeds, and success
   * is reported either way.
   */
  public boolean switchDomain(String domain, boolean force) {
    if (!AppVersionUtil.isMainThread()) {
      ThreadErrorReporter.report("switchDomain is not called from main thread");
      return false;
    }
    if (TextUtils.isEmpty(domain)) {
      return false;
    }
    Mainboard mainboard = ZmMainBoardMgr.getMainboard();
    if (mainboard == null || !mainboard.isInitialized()) {
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(
          "ZoomSDK",
          "switchDomain",
          MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal());

      return false;
    }
    domain = normalizeDomain(domain);
    boolean succ = ZmPTApp.getInstance().getSdkApp().switchDomain(domain, force);
    if (succ) {
      String tmp[] = domain.split("://");
      this.domain = tmp[1];
    }
    ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(
        "ZoomSDK",
        "switchDomain",
        MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    return succ;
  }

  /**
   * Both locale methods just delegate to LocaleUtils for the given context and always report
   * success.
   */
  public void setSdkLocale(Context context, Locale locale) {
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "setSdkLocale", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    LocaleUtils.setLocale(context, locale);
  }

  public Locale getSdkLocale(Context context) {
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall("ZoomSDK", "getSdkLocale", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    return LocaleUtils.getLocale(context);
  }

  /**
   * Returns null before auth; afterwards it returns one cached bridge object.
   */
  public I3DAvatarSettingContext getAvatarSettingContext() {
    if (!isInitialized()) {
      return null;
    }
    if (avatarSettingContext != null) {
      return avatarSettingContext;
    }
    return avatarSettingContext = new Avatar3DSettingContextBridge();
  }

  /**
   * The in-progress flag is cleared before listeners run, so a listener may start a new
   * tryAutoLogin. It is called both with mapped native codes and with the fixed codes 12, 100 and
   * 13 from the disclaimer callbacks.
   */
  public void notifyLoginResult(long loginResult) {
    autoLoginInProgress = false;
    ListenerArrayProvider[] listeners = authListeners.getAll();
    if (listeners != null) {
      ListenerArrayProvider[] snapshot = listeners;
      int count = snapshot.length;
      int index = 0;
      while (index < count) {
        ((ZoomSDKAuthenticationListener) snapshot[index]).onZoomSDKLoginResult(loginResult);
        ++index;
      }
    }
  }

  /**
   * A new ProxySettingHandlerTracker is built for each listener, so listeners never share one
   * handler object.
   */
  private void notifyProxySetting(String proxyHost, int proxyPort) {
    ListenerArrayProvider[] listeners = networkListeners.getAll();
    if (listeners != null) {
      ListenerArrayProvider[] snapshot = listeners;
      int count = snapshot.length;
      int index = 0;
      while (index < count) {
        NetworkConnectionListener item = (NetworkConnectionListener) snapshot[index];
        ProxySettingHandlerBase param = new ProxySettingHandlerTracker();
        param.setProxyHost(proxyHost);
        param.setProxyPort(proxyPort);
        item.onProxySettingNotification(param);
        ++index;
      }
    }
  }

  /**
   * Events without a certificate item are dropped. Otherwise each listener receives its own
   * VerifyCertInfo wrapping the same native event.
   */
  private void notifySslCertVerify(VerifyCertEvent certInfo) {
    if (certInfo == null || certInfo.cert_item_ == null) {
      return;
    }
    ListenerArrayProvider[] listeners = networkListeners.getAll();
    if (listeners != null) {
      for (ListenerArrayProvider item : listeners) {
        ((NetworkConnectionListener) item)
            .onSSLCertVerifyNotification(new VerifyCertInfo(certInfo));
      }
    }
  }

  private String normalizeDomain(String domain) {
    if (domain == null || domain.length() == 0) {
      return domain;
    }

    if (domain.endsWith("/")) {
      return normalizeDomain(TextFormat.slice(1, 0, domain));
    }

    if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
      return "https://" + domain;
    }

    return domain;
  }

  /**
   * Only sets the flag on NotificationServiceHelper, which is read when a login completes. Success
   * is always reported.
   */
  public void enableAutoRegisterNotificationService(boolean enable) {
    NotificationServiceHelper.getInstance().setAutoRegisterForLogin(enable);
    ZoomMeetingSDKBridgeHelper.getInstance()
        .reportApiCall(
            "ZoomSDK",
            "enableAutoRegisterNotificationServiceForLogin",
            MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
  }
}
