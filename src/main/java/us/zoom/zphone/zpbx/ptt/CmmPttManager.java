/*
 * Runs push-to-talk for a phone client. It keeps the state of the one joined channel in static
 * fields, turns presses into mic requests and passes them to the PTT service of the PBX module.
 * Presses come from the on-screen button, headset media keys, a hardware PTT receiver or a Jabra
 * headset. Each request goes out as a synchronous service call, and its outcome comes back later
 * through the matching on...Result method. That method reads the start or join event stored on the
 * channel bean to choose the next step: start, then join, then get mic, then release, then leave
 * or stop. Requests made from the web side carry a js call id on the bean, which the matching
 * send...ToWeb method reads, clears and answers. init registers every listener and unInit removes
 * them, releases the service and clears all work posted to the main handler.
 */
package us.zoom.zphone.zpbx.ptt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppHelper;
import unnamed.BluetoothScoController;
import unnamed.BundleFactory;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import unnamed.FileHelper;
import unnamed.HeadsetStatusListener;
import unnamed.JabraDeviceManager;
import unnamed.JabraHeadsetListener;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import unnamed.ListUtils;
import kotlin.collections.CollectionsKt;
import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.SipCallItem;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.IAudioControllerEventSinkUI;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public final class CmmPttManager {
   /**
    * True from a press (doOnActionDown) until release or reset. onGetMicResult reads it: a mic
    * grant that arrives after the user has already let go is released at once instead of being
    * kept.
    */
   private static boolean micHeld;
   /**
    * When set, a media-key release toggles the transmission mode through the channel listeners
    * instead of acting as a press or release. resetChannelState clears it.
    */
   private static boolean transmissionModeFlag;
   private static final int TALK_START_TYPE = 5;
   /**
    * Set by doOnActionDown and setPttPressed, cleared by doOnActionUp and resetChannelState; read
    * only through isPttPressed.
    */
   private static boolean pttPressed;
   private static MediaSession mediaSession;
   /**
    * Set by startChannelInternal when the start event is AUTO_JOIN. Once set, autoJoinFirstChannel
    * does nothing until setAutoJoined(false) is called.
    */
   private static boolean autoJoined;
   /**
    * Follows the line registration result reported to lineEventListener: true while the line is
    * registered. unInit resets it to false.
    */
   private static boolean channelLocked;
   private static long pushDeviceType;
   public static final String TAG = "CmmPttManager";
   /**
    * True while another user is speaking: set by onChannelTalkStart, cleared by onChannelTalkEnd
    * and resetChannelState. It stops onPushNotify from fetching a cached speech mid-talk and keeps
    * the idle detector from starting.
    */
   private static boolean talking;
   /**
    * The speech currently being heard, as given to onChannelTalkStart; cleared when that talk ends
    * or the channel is reset.
    */
   private static PttChannelSpeechBean talkBean;
   /**
    * True between a successful onGetMicResult and a successful onReleaseMicResult. stopTalking
    * releases the speech only while it is set, so a release is never sent for a mic never granted.
    */
   private static boolean micGranted;
   /**
    * Set on a successful join and cleared on a successful leave. getCurrentChannelId prefers it
    * and asks the SDK only when it is null.
    */
   private static String joinedChannelId;
   /**
    * Set true by a successful start result and false by a successful stop result; a failed stop
    * sets it back to true. checkStopChannelBeforeCall acts only while it is true.
    */
   private static boolean channelJoined;
   /**
    * The speech id granted by the last successful onGetMicResult; releaseSpeech passes it back to
    * the SDK, and onReleaseMicResult resets it to 0.
    */
   private static long speechId;
   /**
    * Bean of the joined channel, taken from channelsById or fetched from the SDK on join.
    * canUseChannel accepts it as proof of a usable channel even when the SDK reports none.
    */
   private static PttChannelBean currentChannel;
   /**
    * Created on the first vibrate call and reused afterwards.
    */
   private static Vibrator vibrator;
   private static final int MAX_DURATION_OFFSET_MS = -500;
   private static final int DEFAULT_MAX_SPEAK_MS = 59500;
   private static final long SHORT_DELAY_MS = 500L;
   private static final long MEDIUM_DELAY_MS = 300L;
   private static final long REPLAY_DELAY_MS = 20000L;
   private static final int REQUEST_PERMISSION_CODE = 88;
   public static final long ONE_SECOND_MS = 1000L;
   public static final long WARN_SECONDS_LEFT = 9L;
   private static final String DEFAULT_CHANNEL_ID = "--123456--";
   private static final int MODE_ONE = 1;
   private static final String APP_ID = "YOUR_APP_ID";
   /**
    * Result of the last getMic call made by updateMicInUse. tryGetMicTask reads it to choose
    * between starting a talk and reporting the mic as busy; a failed mic result or a release
    * resets it.
    */
   private static boolean micInUse;
   public static final CmmPttManager INSTANCE = new CmmPttManager();
   /**
    * Passed as the rate argument to both the press and the release sound.
    */
   public static float playbackRate = 1.0F;
   /**
    * Channel beans keyed by channel id, kept in the order loadChannels reads them from the SDK by
    * index; getChannelIndex and getChannelList depend on that order.
    */
   private static final LinkedHashMap<String, PttChannelBean> channelsById = new LinkedHashMap<>();
   /**
    * Every delayed step (mic retry, channel check, sound end, media session activation) is posted
    * here, on the main looper, so unInit can cancel all of them with one call.
    */
   private static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Starts at 59500 ms and is replaced by getMaxSpeakDuration on each successful join.
    */
   private static int maxSpeakDuration = 59500;
   private static MediaKeyState mediaKeyState = new MediaKeyState();
   /**
    * Sound handle to sound type, filled when a sound starts and emptied when it ends. The type is
    * needed at the end, because onSoundPlayEnd reports only the handle.
    */
   private static HashMap<Integer, Integer> soundHandleMap = new HashMap<>();
   private static final ListenerRegistry channelUpdateListeners = new ListenerRegistry();
   private static final PbxAsyncTaskHelper taskHelper = new PbxAsyncTaskHelper();
   /**
    * AudioManager looked up from the app context on first use only.
    */
   private static final Lazy audioManagerLazy = LazyKt.lazy(() -> (AudioManager)ZmBaseApplication.getAppContext().getSystemService("audio"));
   private static final PttChannelLiveDetector heartBeatDetector = new PttChannelLiveDetector(15000L, () -> {
      // 15 s idle in the background: the channel is stopped; a push or a press starts it again.
      INSTANCE.stopJoinedChannel();
      return Unit.INSTANCE;
   });
   /**
    * One shared instance, so scheduleCheck can remove a pending copy before posting a new one.
    */
   private static final Runnable refreshRunnable = CmmPttManager::restartChannelIfForeground;
   /**
    * Headset button down and up are handled like a PTT press and release with no js call id and no
    * channel id, so doOnActionUp skips its channel check. The other callbacks only log.
    */
   private static final JabraHeadsetListener jabraListener = new JabraHeadsetListener() {
      @Override
      public void onButtonDown(int buttonId) {
         super.onButtonDown(buttonId);
         LogHelper.e("CmmPttManager", BundleFactory.concat(buttonId, "JabraHeadsetListener, onButtonDown, buttonId:"));
         CmmPttManager.INSTANCE.doOnActionDown((String)null, (String)null);
      }

      @Override
      public void onButtonUp(int buttonId) {
         super.onButtonUp(buttonId);
         LogHelper.e("CmmPttManager", BundleFactory.concat(buttonId, "JabraHeadsetListener, onButtonUp, buttonId:"));
         CmmPttManager.INSTANCE.doOnActionUp((String)null, (String)null);
      }

      @Override
      public void onConnect() {
         super.onConnect();
         LogHelper.e("CmmPttManager", "JabraHeadsetListener, onConnect");
      }

      @Override
      public void onConnectFailure(int reasonCode) {
         super.onConnectFailure(reasonCode);
         LogHelper.e("CmmPttManager", BundleFactory.concat(reasonCode, "JabraHeadsetListener, onConnectFailure: code:"));
      }

      @Override
      public void onConnectProgress(int progressCode) {
         super.onConnectProgress(progressCode);
         LogHelper.e("CmmPttManager", BundleFactory.concat(progressCode, "JabraHeadsetListener, onConnectProgress: code:"));
      }

      @Override
      public void onDisconnect() {
         super.onDisconnect();
         LogHelper.e("CmmPttManager", "JabraHeadsetListener, onDisconnect");
      }

      @Override
      public void onModeUpdate() {
         LogHelper.e("CmmPttManager", "JabraHeadsetListener, onModeUpdate");
      }

      @Override
      public void onModeUpdateFailure(int reasonCode) {
         LogHelper.e("CmmPttManager", BundleFactory.concat(reasonCode, "JabraHeadsetListener onModeUpdateFailure, reasonCode:"));
      }
   };
   /**
    * Queue of speeches announced by push that could not be played at once; resumeSpeech takes one
    * from it at a time.
    */
   private static final PttSpeechBeanCache speechCache = new PttSpeechBeanCache();
   /**
    * Starts true, so the app counts as in the background until onAppForeground is first called.
    */
   private static boolean inBackground = true;
   private static String pushToken = "";
   private static final Runnable emptyRunnable = CmmPttManager::emptyTask;
   /**
    * When a headset connects, this may post the headset-testing notification; SCO status changes
    * are ignored.
    */
   private static final HeadsetStatusListener headsetListener = new HeadsetStatusListener() {
      @Override
      public void onBluetoothScoAudioStatus(boolean isBluetoothScoOn) {
      }

      @Override
      public void onHeadsetStatusChanged(boolean connected, boolean isWirelessHeadSet) {
         CmmPttManager.showHeadsetTestNotificationFor(CmmPttManager.INSTANCE, connected);
      }
   };
   /**
    * Only task id 1, the one loadChannels runs, tells the channel listeners to refresh.
    */
   private static final PbxAsyncTaskHelper.TaskListener taskFinishedListener = new PbxAsyncTaskHelper.TaskListener() {
      @Override
      public void onTaskFinished(int taskId) {
         LogHelper.e("CmmPttManager", BundleFactory.concat(taskId, "onTaskFinished taskId:"));
         if (taskId == 1) {
            CmmPttManager.INSTANCE.onChannelInfoUpdate();
         }
      }
   };
   /**
    * Also called by handleMediaKeyUp, so media keys, the hardware receiver and the Jabra headset
    * all reach the same down/up handlers.
    */
   private static final PttHardwareReceiver.PttKeyListener hardwareListener = new PttHardwareReceiver.PttKeyListener() {
      @Override
      public void onPttDown() {
         CmmPttManager.INSTANCE.doOnActionDown((String)null, (String)null);
      }

      @Override
      public void onPttUp() {
         CmmPttManager.INSTANCE.doOnActionUp((String)null, (String)null);
      }
   };
   private static final CountDownTimer maxSpeakTimer;
   private static final Runnable permissionRetryRunnable;
   private static final ICallServiceListenerUI.CallServiceListenerAdapter callListener;
   private static final IModuleBaseListenerUI.SIPCallServiceAdapter moduleBaseListener;
   private static final IPBXModuleListenerUI.Listener pbxModuleListener;
   private static final IMeetingIntegrationServiceListenerUI.MeetingIntegrationServiceListenerAdapter meetingListener;
   private static final IDataServiceListenerUI.DataServiceListenerAdapter dataServiceListener;
   private static final ISIPLineMgrEventSinkUI.SimpleListener lineEventListener;
   private static final IAudioControllerEventSinkUI.Listener audioControllerListener;
   private static final Runnable soundEndRunnable;
   private static final CallServiceManager.PhoneCallListener serviceListener;
   public static final int DEFAULT_PRIORITY;

   static {
      // The countdown length is read from maxSpeakDuration once, here, while it still holds 59500;
      // the timer ticks every 1000 ms. On finish the talk is stopped and listeners are told the
      // speaking time ran out.
      long duration = maxSpeakDuration;
      maxSpeakTimer = new CountDownTimer(duration, 1000L) {
         @Override
         public void onFinish() {
            CmmPttManager manager = CmmPttManager.INSTANCE;
            manager.stopTalking((String)null);
            CmmPttManager.reconnectAudioRoutingFor(manager);
         }

         @Override
         public void onTick(long millisUntilFinished) {
            // Integer division: 9400 ms left gives 9, so the 500 ms warning vibration fires on the
            // tick that falls within the last ten seconds.
            long secondsLeft = millisUntilFinished / 1000L;
            CmmPttManager manager = CmmPttManager.INSTANCE;
            CmmPttManager.startRoutingTimerFor(manager, secondsLeft);
            if (secondsLeft == 9L) {
               manager.scheduleHeartbeat();
            }
         }
      };
      permissionRetryRunnable = CmmPttManager::tryGetMicTask;
      // A call ending schedules a channel restart check one second later; a new call stops the
      // channel first so it does not compete with the call.
      callListener = new ICallServiceListenerUI.CallServiceListenerAdapter() {
         @Override
         public void OnCallTerminate(String callID, int reason) {
            super.OnCallTerminate(callID, reason);
            CmmPttManager.scheduleCheckFor(CmmPttManager.INSTANCE);
         }

         @Override
         public void OnNewCallGenerated(String callID, int reason) {
            super.OnNewCallGenerated(callID, reason);
            CmmPttManager.INSTANCE.checkStopChannelBeforeCall();
         }
      };
      moduleBaseListener = new IModuleBaseListenerUI.SIPCallServiceAdapter() {
         @Override
         public void onSIPCallServiceStarted() {
         }
      };
      pbxModuleListener = new IPBXModuleListenerUI.PBXModuleListenerAdapter() {
         @Override
         public void onModuleEvent(int event, int type) {
            super.onModuleEvent(event, type);
            // Module event type 1 asks the SDK to sync channels, with arguments false, 1000 and 1.
            if (type == 1) {
               CmmPttManager.INSTANCE.syncPttChannel(false, 1000, 1);
            }
         }
      };
      meetingListener = new IMeetingIntegrationServiceListenerUI.MeetingIntegrationServiceListenerAdapter() {
         @Override
         public void onMeetingAudioSessionStatus(boolean isOn) {
            super.onMeetingAudioSessionStatus(isOn);
            if (isOn) {
               LogHelper.e("CmmPttManager", "OnMeetingAudioSessionStatus is on,stop channel");
               CmmPttManager.INSTANCE.checkStopChannelBeforeCall();
            }
         }
      };
      dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
         @Override
         public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            // Acts only when feature option 124 is among the changed bits. Action 0 leaves the
            // current channel, stops it, drops currentChannel and releases the SDK side. Action 1
            // reloads the channel list.
            if (list != null && !list.isEmpty() && PhoneConfig.isFeatureOptionChanged(list, 124)) {
               PhoneProtos.CmmPBXFeatureOptionBit bit = PhoneConfig.findFeatureBit(list, 124);
               if (bit != null) {
                  if (bit.getAction() == 0) {
                     LogHelper.e("CmmPttManager", "OnPBXFeatureOptionsChanged, ENABLE_PTT close");
                     CmmPttManager manager = CmmPttManager.INSTANCE;
                     String id = manager.getCurrentChannelId();
                     if (id != null && !StringUtils.isEmptyOrNull(id)) {
                        manager.joinChannelWithFlag(id, true);
                     }

                     manager.stopCurrentChannel();
                     CmmPttManager.setCurrentChannel((PttChannelBean)null);
                     manager.releaseFromSdk();
                     return;
                  }

                  if (bit.getAction() == 1) {
                     CmmPttManager.INSTANCE.loadChannels();
                     LogHelper.e("CmmPttManager", "OnPBXFeatureOptionsChanged, ENABLE_PTT open");
                  }
               }
            }
         }
      };
      lineEventListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
         @Override
         public void onRegisterResult(String lineIndex, SipCallItem callItem) {
            String message = "OnRegisterResult, line_id:" + lineIndex + ", isRegistered:"
                  + String.valueOf(callItem != null ? Boolean.valueOf(callItem.isRegistered()) : null);
            boolean isRegistered = false;
            LogHelper.e("CmmPttManager", message);
            // A fresh registration schedules a restart check, so a channel dropped while the line
            // was down can be started again.
            if (callItem != null && callItem.isRegistered()) {
               CmmPttManager.scheduleCheckFor(CmmPttManager.INSTANCE);
            }

            CmmPttManager.setChannelLocked(callItem != null ? callItem.isRegistered() : isRegistered);
         }
      };
      audioControllerListener = new IAudioControllerEventSinkUI.AudioControllerEventAdapter() {
         @Override
         public void onSoundPlayResult(int type, int handle, boolean res) {
            super.onSoundPlayResult(type, handle, res);
            LogHelper.e("CmmPttManager", "OnSoundPlayResult:type:" + type + ",handle:" + handle + ",res:" + res);
            // Type 47 is the type playPressSound uses. Its result vibrates for 300 ms and tells
            // route listeners the press sound played. It also cancels a pending SCO stop left by
            // an earlier release sound, so a quick re-press keeps the Bluetooth link up.
            if (type == 47) {
               CmmPttManager manager = CmmPttManager.INSTANCE;
               manager.vibrate(300L, false);
               CmmPttManager.resumeAudioRoutingFor(manager);
               CmmPttManager.getMainHandler().removeCallbacks(CmmPttManager.getSoundEndRunnable());
            }

            // Only sounds that started are recorded, so onSoundPlayEnd can look up their type by
            // handle.
            if (res) {
               Integer key = handle;
               Integer value = type;
               CmmPttManager.getSoundHandleMap().put(key, value);
            }
         }

         @Override
         public void onSoundPlayEnd(int handle) {
            super.onSoundPlayEnd(handle);
            LogHelper.e("CmmPttManager", BundleFactory.concat(handle, "OnSoundPlayEnd,handle:"));
            Integer type = CmmPttManager.getSoundHandleMap().get(handle);
            // Type 48 is the type playReleaseSound uses. When it ends, Bluetooth SCO is stopped 20
            // s later unless a new press sound cancels that first.
            if (type != null && type.intValue() == 48) {
               CmmPttManager.getMainHandler().postDelayed(CmmPttManager.getSoundEndRunnable(), 20000L);
            }

            CmmPttManager.getSoundHandleMap().remove(Integer.valueOf(handle));
         }
      };
      soundEndRunnable = CmmPttManager::stopBluetoothScoIfStarted;
      // Same reaction as callListener, fed by CallServiceManager instead of the call service
      // listener.
      serviceListener = new CallServiceManager.PhoneCallListener() {
         @Override
         public void onCallEnded() {
            CmmPttManager.scheduleCheckFor(CmmPttManager.INSTANCE);
         }

         @Override
         public void onCallStarted() {
            CmmPttManager.INSTANCE.checkStopChannelBeforeCall();
         }
      };
      DEFAULT_PRIORITY = 8;
   }

   private CmmPttManager() {
   }

   private final void playPressSound() {
      CmmSIPCallManager.getInstance().playAudioFile("ptt_press.pcm", 47, 2, playbackRate);
   }

   private final void playReleaseSound() {
      CmmSIPCallManager.getInstance().playAudioFile("ptt_release.pcm", 48, 2, playbackRate);
   }

   /**
    * Reads the limit in seconds from the SDK and turns it into milliseconds minus 500: 60 gives 60
    * * 1000 - 500 = 59500. A missing service, a null value, or a value of 0 or less gives the
    * default 59500.
    */
   private final int getMaxSpeakDuration() {
      IPTTService service = this.getPttService();
      if (service != null) {
         Number duration = service.getMaxSpeakingDuration();
         if (duration != null) {
            int res = duration.intValue();
            if (res <= 0) {
               return 59500;
            }

            int maxDuration = res * 1000 - 500;
            LogHelper.e("CmmPttManager", BundleFactory.concat(maxDuration, "[getMaxSpeakingDuration from sdk] :res:"));
            return maxDuration;
         }
      }

      return 59500;
   }

   /**
    * Undoes registerHardwareReceivers; the hardware receiver is unregistered only when it reports
    * being registered.
    */
   private final void unregisterHardwareReceivers() {
      Context context = ZmBaseApplication.getAppContext();
      if (context != null) {
         CmmPttReceiver.Companion.unregister(context);
         PttHardwareReceiver.Companion companion = PttHardwareReceiver.Companion;
         if (companion.isRegistered()) {
            companion.unregister(context);
         }
      }
   }

   /**
    * Asks for the mic on the channel the SDK reports as joined. A failure, or having no such
    * channel, stores false. On success all PTT audio devices are enabled in a posted step, on the
    * main thread.
    */
   private final boolean updateMicInUse() {
      String id = this.getJoinedChannelIdFromSdk();
      boolean res;
      if (id != null) {
         res = INSTANCE.getMic(id);
      } else {
         res = false;
      }

      micInUse = res;
      if (res) {
         mainHandler.post(CmmPttManager::releaseAudioRoute);
      }

      return micInUse;
   }

   private static final void releaseAudioRoute() {
      PttAudioManager.INSTANCE.enablePttAudioDeviceAll();
   }

   public static void resetAudioRoute() {
      releaseAudioRoute();
   }

   public static void pushNotify(long speechId, String user_id, String userName, String group_id) {
      onPushNotify(user_id, userName, speechId, group_id);
   }

   public static void runTryGetMic() {
      tryGetMicTask();
   }

   /**
    * Created once; later calls with a live session do nothing. The callback turns media-button key
    * events into the media key handlers and returns true, so the event is treated as consumed.
    * Flags 3 combine FLAG_HANDLES_MEDIA_BUTTONS and FLAG_HANDLES_TRANSPORT_CONTROLS. Any exception
    * is logged and swallowed.
    */
   private final void initMediaSession() {
      MediaSession session = mediaSession;
      try {
         if (session == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
               (mediaSession = new MediaSession(context, "CmmPttManager")).setCallback(new MediaSession.Callback() {
                  // A headset's media key, as a PTT button.
                  @Override
                  public boolean onMediaButtonEvent(Intent intent) {
                     KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                     if (event == null) {
                        return false;
                     }

                     if (event.getAction() == 0) {
                        CmmPttManager.handleMediaKeyDownFor(CmmPttManager.INSTANCE, event.getKeyCode(), event);
                     } else {
                        CmmPttManager.handleMediaKeyUpFor(CmmPttManager.INSTANCE, event.getKeyCode(), event);
                     }

                     return true;
                  }
               }, null);
               MediaSession created = mediaSession;
               if (created != null) {
                  created.setFlags(3);
               }

               // Only on the first run, tracked by a stored preference that survives restarts: the
               // speaker is enabled and activation waits 500 ms. The early return skips the
               // immediate activation below; later sessions are activated at once.
               if (!PreferenceUtil.readBooleanValue("ptt_media_session_init", false)) {
                  PttAudioManager.INSTANCE.enablePttAudioSpeaker();
                  mainHandler.postDelayed(CmmPttManager::setMediaSessionActive, 500L);
                  PreferenceUtil.saveBooleanValue("ptt_media_session_init", true);
                  return;
               }

               MediaSession active = mediaSession;
               if (active != null) {
                  active.setActive(true);
               }

               LogHelper.e("CmmPttManager", "initMediaSessionCompat, setActive");
            }
         }
      } catch (Exception e) {
         LogHelper.e("CmmPttManager", "MediaSessionCompat,exception:" + e);
      }
   }

   public static void activateMediaSession() {
      setMediaSessionActive();
   }

   /**
    * If nobody is talking and this user holds no mic, the audio devices switched on for the first
    * activation are stopped before the session is made active.
    */
   private static final void setMediaSessionActive() {
      if (!talking && !micGranted) {
         PttAudioManager.INSTANCE.stopPttAudioDeviceAll();
      }

      MediaSession session = mediaSession;
      if (session != null) {
         session.setActive(true);
      }

      LogHelper.e("CmmPttManager", "initMediaSessionCompat, setActive after enableSpeaker");
   }

   public static void runRestartChannelIfForeground() {
      restartChannelIfForeground();
   }

   public static void runStopBluetoothSco() {
      stopBluetoothScoIfStarted();
   }

   public static void handleConflictDialogClick(DialogInterface dialog, int which) {
      onConflictDialogClick(dialog, which);
   }

   public static void runEmptyTask() {
      emptyTask();
   }

   /**
    * Returns true only when the app is in the foreground, someone else is talking and the current
    * channel's status is 2. isCallBusy and checkIfNeedCacheSpeech use it.
    */
   private final boolean isSpeakingInBackground() {
      String channelId = this.getCurrentChannelId();
      int status;
      boolean isStarted;
      if (channelId != null) {
         status = INSTANCE.getChannelStatus(channelId);
         isStarted = status == 2;
      } else {
         status = 0;
         isStarted = false;
      }

      LogHelper.e("CmmPttManager", "isGetSpeechInForeGround, isInBackend:" + inBackground + ",isOtherSpeaking:" + talking + ",status:" + status);
      return !inBackground && talking && isStarted;
   }

   /**
    * True when the app is in the background and the current channel's status is 4; with no current
    * channel it is false.
    */
   private final boolean isJoinedInBackground() {
      String channelId = this.getCurrentChannelId();
      boolean isJoined;
      if (channelId != null && INSTANCE.getChannelStatus(channelId) == 4) {
         isJoined = true;
      } else {
         isJoined = false;
      }

      LogHelper.e("CmmPttManager", AppHelper.buildLogStringWithFlags("isJoinChannelInBackend, isInBackend:", ",isInJoinedStatus:", inBackground, isJoined));
      return inBackground && isJoined;
   }

   /**
    * Key downs are only counted in mediaKeyState; the release decides the action. A short press
    * counts its release, while a long press leaves the state as the down left it. In transmission
    * mode the release toggles the mode and returns. Otherwise, unless the press was long or
    * ignored, the down and/or up recorded in the state are replayed through hardwareListener.
    */
   private final void handleMediaKeyUp(int keyCode, KeyEvent event) {
      if (CmmSIPCallManager.getInstance().isPttAvailable() && this.canUseChannel()) {
         LogHelper.e("CmmPttManager", BundleFactory.concat(keyCode, "media button onKeyUp, keycode:"));
         // 85, 126, 127: media play/pause, play and pause keys
         if ((keyCode == 85 || keyCode == 126 || keyCode == 127) && event.getAction() == 1) {
            if (!mediaKeyState.isLongPress()) {
               mediaKeyState.onKeyUp();
            }

            boolean modeFlag = transmissionModeFlag;
            MediaKeyState state = mediaKeyState;
            if (modeFlag) {
               LogHelper.e("CmmPttManager", "onKeyUp,checkCurrentTransmissionMode,down,up is:" + state);
               this.switchTransmissionMode();
               return;
            }

            if (!state.isLongPress() && !mediaKeyState.isIgnored()) {
               if (mediaKeyState.isActionDown()) {
                  hardwareListener.onPttDown();
                  LogHelper.e("CmmPttManager", "onKeyUp,do onActionDown,down,up is:" + mediaKeyState);
               }

               if (mediaKeyState.isActionUp()) {
                  hardwareListener.onPttUp();
                  LogHelper.e("CmmPttManager", "onKeyUp,do onActionUp, down,up is:" + mediaKeyState);
               }
            }
         }
      }
   }

   /**
    * The debounced body of scheduleCheck: when the app is in the foreground, restart or rejoin the
    * previous channel with the JOIN_CHANNEL event.
    */
   private static final void restartChannelIfForeground() {
      if (!inBackground) {
         INSTANCE.restartPreChannel(PttStartChannelEvent.JOIN_CHANNEL);
      }
   }

   private static final void emptyTask() {
   }

   /**
    * Runs 100 ms after tryToGetMic when RECORD_AUDIO is granted. With micInUse false, the speaking
    * countdown starts, listeners are told speaking began, and the mic is requested. With micInUse
    * already true, the pending web request id is dropped and listeners are told the mic is busy.
    */
   private static final void tryGetMicTask() {
      if (!micInUse) {
         maxSpeakTimer.start();
         CmmPttManager manager = INSTANCE;
         manager.startAudioRouting();
         manager.updateMicInUse();
         return;
      }

      CmmPttManager manager = INSTANCE;
      manager.clearRequestMicJsCallId();
      manager.startSpeakerRouting();
   }

   /**
    * Posted 20 s after the release sound ends; it stops SCO only if SCO is connected at that
    * moment.
    */
   private static final void stopBluetoothScoIfStarted() {
      if (BluetoothScoController.getInstance().isBluetoothScoConnected) {
         BluetoothScoController.getInstance().stopSco();
      }
   }

   /**
    * Called when someone else's talk ends in the foreground: if the joined channel's status is 2,
    * it is joined again with the DEFAULT event.
    */
   private final void checkAndRejoinPreChannel() {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (channelId != null) {
         CmmPttManager manager = INSTANCE;
         if (manager.getChannelStatus(channelId) == 2) {
            LogHelper.e("CmmPttManager", "checkAndRejoinPreChannel");
            manager.joinChannelWithEvent(channelId, PttJoinChannelEvent.DEFAULT);
         }
      }
   }

   /**
    * The private route helpers only raise events on PttEvents; audio routing itself is done by the
    * listeners added through addRouteListener.
    */
   private final void startAudioRouting() {
      PttEvents.INSTANCE.notifySpeakStarted();
   }

   private final void stopAudioRouting() {
      PttEvents.INSTANCE.notifyGetMicFailed();
   }

   private final void startSpeakerRouting() {
      PttEvents.INSTANCE.notifyMicBusy();
   }

   /**
    * Drops the stored web request id for a mic request on the SDK-joined channel, so no result is
    * sent for it later.
    */
   private final void clearRequestMicJsCallId() {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (channelId != null) {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setRequestMicJsCallId((String)null);
         }
      }
   }

   private final void resumeAudioRouting() {
      PttEvents.INSTANCE.notifyPressSoundPlayed();
   }

   /**
    * Shallow copy: the new map holds the same bean objects in the same order, so loadChannels can
    * still read the old beans after clearing channelsById.
    */
   private final LinkedHashMap<String, PttChannelBean> copyChannelMap() {
      LinkedHashMap<String, PttChannelBean> copy = new LinkedHashMap<>();
      for (Map.Entry<String, PttChannelBean> entry : channelsById.entrySet()) {
         copy.put(entry.getKey(), entry.getValue());
      }

      return copy;
   }

   private final void endAudioRouting() {
      PttEvents.INSTANCE.notifyMicReleased();
   }

   /**
    * Removing before posting collapses a burst of calls into one check, run 1 s after the last
    * call.
    */
   private final void scheduleCheck() {
      Handler handler = mainHandler;
      Runnable runnable = refreshRunnable;
      handler.removeCallbacks(runnable);
      handler.postDelayed(runnable, 1000L);
   }

   private final void reconnectAudioRouting() {
      PttEvents.INSTANCE.notifySpeakTimeout();
   }

   private final void restartTimer() {
   }

   private final void startMicRouting() {
      PttEvents.INSTANCE.notifyMicRequested();
   }

   /**
    * Gives a channel only when the SDK reports no joined channel and exactly one known channel has
    * auto-join set; none, or two or more, gives null.
    */
   private final PttChannelBean findSingleTalkingChannel() {
      if (this.getJoinedChannel() != null) {
         return null;
      }

      PttChannelBean found = null;
      for (Map.Entry<String, PttChannelBean> entry : channelsById.entrySet()) {
         PttChannelBean value = entry.getValue();
         if (value.isAutoJoin()) {
            if (found == null) {
               found = value;
               continue;
            }

            return null;
         }
      }

      return found;
   }

   private final void stopMicRouting() {
      PttEvents.INSTANCE.notifyMicReleaseRequested();
   }

   private final int getPttServiceStatus() {
      IPTTService service = this.getPttService();
      if (service != null) {
         return service.getCurrentStatus();
      }

      return -1;
   }

   /**
    * CmmPttReceiver is always registered here; the hardware key receiver only when the phone
    * config supports a PTT hardware key and it is not already registered.
    */
   private final void registerHardwareReceivers() {
      Context context = ZmBaseApplication.getAppContext();
      if (context != null) {
         CmmPttReceiver.Companion.register(context);
         if (PhoneConfig.isPttHardwareKeySupported()) {
            PttHardwareReceiver.Companion companion = PttHardwareReceiver.Companion;
            if (!companion.isRegistered()) {
               companion.register(context, hardwareListener);
            }
         }
      }
   }

   private final void releaseMediaSession() {
      try {
         MediaSession session = mediaSession;
         if (session != null) {
            session.release();
            mediaSession = null;
         }
      } catch (Exception e) {
         LogHelper.e("CmmPttManager", "mMediaSessionCompat, release error:" + e);
      }
   }

   /**
    * Every SDK wrapper below goes through this. When the PBX module is absent it returns null, and
    * each caller then gives a neutral value (false, 0, -1, 14, null or the default duration)
    * instead of failing.
    */
   private final IPTTService getPttService() {
      IPBXModule module = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
      if (module == null) {
         LogHelper.e("CmmPttManager", "getIPTTService, api null");
         return null;
      }

      return module.getPttService();
   }

   private final void removePttNotification() {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
         service.removePttNotification();
      }
   }

   public final int getJoinedChannelStatus() {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (channelId != null) {
         return INSTANCE.getChannelStatus(channelId);
      }

      return 0;
   }

   public final void resetPttService() {
      IPTTService service = this.getPttService();
      if (service != null) {
         service.reset();
      }
   }

   public final AudioManager getAudioManager() {
      return (AudioManager)audioManagerLazy.getValue();
   }

   public final void updatePushInfo() {
      PhoneProtos.PTTPushInfoProto.Builder builder = PhoneProtos.PTTPushInfoProto.newBuilder();
      builder.setToken(pushToken);
      builder.setDeviceType(pushDeviceType);
      PhoneProtos.PTTPushInfoProto info = builder.build();
      this.setPttPushInfo(info);
   }

   public final boolean isAutoJoined() {
      return autoJoined;
   }

   public final boolean isChannelLocked() {
      return channelLocked;
   }

   public final MediaSession getMediaSession() {
      return mediaSession;
   }

   /**
    * Stops the channel the SDK reports as joined; returns false if there is none or the stop call
    * fails.
    */
   public final boolean stopJoinedChannel() {
      PttChannelBean channel = this.getJoinedChannel();
      if (channel != null) {
         return INSTANCE.stopChannel(channel.getChannelId());
      }

      return false;
   }

   public final int getMaxSpeakTime() {
      return maxSpeakDuration;
   }

   /**
    * Undoes init. Listeners are removed first, so teardown calls do not feed back into this
    * manager. The async task helper loses its listener and is cancelled. The channel is stopped,
    * the SDK side released and the receivers and media session let go. The handler is emptied
    * last, so anything posted during teardown is dropped too.
    */
   public final void unInit() {
      CmmSIPLineMgr.getInstance().removeListener(lineEventListener);
      IModuleBaseListenerUI.Companion.getInstance().removeListener(moduleBaseListener);
      IPBXModuleListenerUI.Companion.getInstance().removeListener(pbxModuleListener);
      ICallServiceListenerUI.Companion.getInstance().removeListener(callListener);
      IDataServiceListenerUI.Companion.getInstance().removeListener(dataServiceListener);
      IMeetingIntegrationServiceListenerUI.Companion.getInstance().removeListener(meetingListener);
      CallServiceManager.getInstance().removeListener(serviceListener);
      IAudioControllerEventSinkUI.getInstance().removeListener(audioControllerListener);
      BluetoothScoController.getInstance().removeListener(headsetListener);
      JabraHeadsetListener listener = jabraListener;
      if (listener != null) {
         JabraDeviceManager.listeners.remove(listener);
      }

      PbxAsyncTaskHelper helper = taskHelper;
      helper.setListener((PbxAsyncTaskHelper.TaskListener)null);
      helper.cancel();
      currentChannel = null;
      channelLocked = false;
      this.stopCurrentChannel();
      this.releaseFromSdk();
      this.attachPbxModule();
      this.unregisterHardwareReceivers();
      this.releaseMediaSession();
      mainHandler.removeCallbacksAndMessages(null);
   }

   /**
    * Gives the single 500 ms vibration used as the nine-seconds-left warning.
    */
   public final void scheduleHeartbeat() {
      this.vibrate(500L, false);
   }

   public final PttChannelSpeechBean getTalkBean() {
      return talkBean;
   }

   /**
    * Registers every listener that unInit removes, then queues a channel check 1 s out, so a
    * previously joined channel can come back after start-up.
    */
   public final void init() {
      CmmSIPLineMgr.getInstance().addListener(lineEventListener);
      IModuleBaseListenerUI.Companion.getInstance().addListener(moduleBaseListener);
      IPBXModuleListenerUI.Companion.getInstance().addListener(pbxModuleListener);
      ICallServiceListenerUI.Companion.getInstance().addListener(callListener);
      IDataServiceListenerUI.Companion.getInstance().addListener(dataServiceListener);
      IMeetingIntegrationServiceListenerUI.Companion.getInstance().addListener(meetingListener);
      IAudioControllerEventSinkUI.getInstance().addListener(audioControllerListener);
      CallServiceManager.getInstance().addListener(serviceListener);
      taskHelper.setListener(taskFinishedListener);
      BluetoothScoController.getInstance().addListener(headsetListener);
      this.scheduleCheck();
      JabraDeviceManager.registerCallback(jabraListener);
   }

   /**
    * True when a current channel bean is held or the SDK reports a non-empty joined channel id.
    * Media keys and the headset test depend on it.
    */
   public final boolean canUseChannel() {
      return currentChannel != null || !StringUtils.isEmptyOrNull(this.getJoinedChannelIdFromSdk());
   }

   public final boolean isChannelJoined() {
      return channelJoined;
   }

   public final boolean isPttPressed() {
      return pttPressed;
   }

   /** The on-screen push-to-talk button is held down (true) or let go (false). */
   public final void setPttPressed(boolean pressed) {
      pttPressed = pressed;
   }

   /**
    * True for an empty map or a map whose only entry is the default channel id; two or more
    * channels give false.
    */
   public final boolean isDefaultOnlyChannel() {
      LinkedHashMap<String, PttChannelBean> channels = channelsById;
      if (channels.size() > 1) {
         return false;
      }

      if (channels.size() == 1) {
         return channels.get("--123456--") != null;
      }

      return true;
   }

   public final boolean isMicHeld() {
      return micHeld;
   }

   public final boolean isInBackground() {
      return inBackground;
   }

   public final boolean getTransmissionModeFlag() {
      return transmissionModeFlag;
   }

   public final boolean isHeadsetConnected() {
      return BluetoothScoController.getInstance().isBluetoothHeadsetOn && BluetoothScoController.getInstance().hasBluetoothDevice();
   }

   public final boolean isTalking() {
      return talking;
   }

   public final boolean isMicInUse() {
      return micInUse;
   }

   public final boolean isMicGranted() {
      return micGranted;
   }

   /**
    * Does nothing unless the main service exists and reports vibration enabled. multipleVibrate
    * plays the pattern 0, 150, 50, 150 ms: no delay, on 150 ms, off 50 ms, on 150 ms, without
    * repeat. Otherwise there is one pulse of the given duration at default amplitude. From API 31
    * the vibrator comes from VibratorManager, and if it is missing or has no vibrator nothing
    * happens.
    */
   public final void vibrate(long duration, boolean multipleVibrate) {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null && service.isVibrateEnabled()) {
         int sdkInt = Build.VERSION.SDK_INT;
         Vibrator vib = vibrator;
         Object systemService = null;
         if (sdkInt >= 31) {
            if (vib == null) {
               Context context = ZmBaseApplication.getAppContext();
               if (context != null) {
                  systemService = context.getSystemService("vibrator_manager");
               }

               vib = ((VibratorManager)systemService).getDefaultVibrator();
               vibrator = vib;
            }

            if (vib != null && vib.hasVibrator()) {
               VibrationEffect effect = multipleVibrate ? VibrationEffect.createWaveform(new long[]{0L, 150L, 50L, 150L}, -1) : VibrationEffect.createOneShot(duration, -1);
               vibrator.vibrate(effect);
               LogHelper.e("CmmPttManager", "micPhone vibrate");
               return;
            }
         } else {
            if (vib == null) {
               Context context = ZmBaseApplication.getAppContext();
               if (context != null) {
                  systemService = context.getSystemService("vibrator");
               }

               vib = (Vibrator)systemService;
               vibrator = vib;
            }

            // Before API 31: from API 29 the same VibrationEffect forms are used; below that the
            // older pattern and duration overloads.
            if (vib.hasVibrator()) {
               if (sdkInt >= 29) {
                  VibrationEffect effect = multipleVibrate ? VibrationEffect.createWaveform(new long[]{0L, 150L, 50L, 150L}, -1) : VibrationEffect.createOneShot(duration, -1);
                  vibrator.vibrate(effect);
               } else if (multipleVibrate) {
                  vibrator.vibrate(new long[]{0L, 150L, 50L, 150L}, -1);
               } else {
                  vibrator.vibrate(duration);
               }

               LogHelper.e("CmmPttManager", "micPhone vibrate");
            }
         }
      }
   }

   /**
    * The rebuild runs as task 1 on taskHelper. When it finishes, taskFinishedListener calls
    * onChannelInfoUpdate, so listeners see the new list only after the map is rebuilt.
    */
   public final void loadChannels() {
      // Task 1: the channels are read again from the SDK; a channel already known keeps its live state.
      taskHelper.execute(true, 1, () -> {
         LinkedHashMap<String, PttChannelBean> previous = copyChannelMapFor(INSTANCE);
         clearChannelsFor(INSTANCE);
         IPTTService service = getPttServiceFor(INSTANCE);
         int count = service != null ? service.getChannelCount() : 0;
         for (int i = 0; i < count; i++) {
            PttChannelBean channel = INSTANCE.getChannelByIndex(i);
            if (channel != null) {
               PttChannelBean known = previous.get(channel.getChannelId());
               if (known != null) {
                  channel.updateFrom(known);
               }

               putChannelFor(INSTANCE, channel);
            }
         }

         return Unit.INSTANCE;
      });
   }

   /**
    * A listener already registered is removed before it is added again, so each listener is held
    * once and is called once per event.
    */
   public final void addChannelUpdateListener(ChannelUpdateListener listener) {
      if (listener == null) {
         return;
      }

      ListenerArrayProvider[] listeners = channelUpdateListeners.getAll();
      for (ListenerArrayProvider item : listeners) {
         if (Intrinsics.areEqual(item, listener)) {
            this.removeChannelUpdateListener(listener);
         }
      }

      channelUpdateListeners.add(listener);
   }

   /**
    * An empty channel id is ignored. On success the id is remembered, the bean marked joined and
    * the speaking limit refreshed from the SDK. A join made with the GET_MIC event goes straight
    * on to request the mic. Leftover cached speeches are dropped, web event 4 is sent and the
    * media session is set up. On failure the bean is marked not joined and the channel stopped.
    * Either way a pending web join request gets the result.
    */
   public final void onJoinChannelResult(int res, String channelId) {
      LogHelper.e("CmmPttManager", "onJoinChannelResult，res=" + res + ", channelId=" + channelId);
      if (StringUtils.isEmptyOrNull(channelId)) {
         return;
      }

      if (res == 0) {
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showPTTNotificationInFrontService();
         }

         joinedChannelId = channelId;
         currentChannel = this.getOrFetchChannel(channelId);
         LinkedHashMap<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         if (channel != null) {
            channel.setJoined(true);
         }

         maxSpeakDuration = this.getMaxSpeakDuration();
         PttAudioManager.INSTANCE.updateAudioDevice();
         PttChannelBean joined = channels.get(channelId);
         // GET_MIC is the join event set by joinChannelAndTalk, so a press made while the channel
         // was down continues into a mic request here.
         if ((joined != null ? joined.getJoinEvent() : null) == PttJoinChannelEvent.GET_MIC) {
            this.tryToGetMic((String)null, (String)null);
            this.startMicRouting();
         }

         PttSpeechBeanCache cache = speechCache;
         if (cache.hasBeans()) {
            cache.clear();
         }

         this.triggerEventToWeb(4, channelId);
         this.restartTimer();
         this.initMediaSession();
         LogHelper.e("CmmPttManager", "onJoinChannelResult success,channelId=" + channelId + ",maxSpeakTime:" + maxSpeakDuration);
      } else {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setJoined(false);
         }

         LogHelper.e("CmmPttManager", "onJoinChannelResult failed, res=" + res + ", channelId=" + channelId);
         if (channelId != null) {
            INSTANCE.stopChannel(channelId);
         }
      }

      this.sendJoinResultToWeb(res, channelId);
   }

   /**
    * Only a successful leave acts: the channel is stopped, the joined id and current channel
    * cleared, the bean marked not joined, PTT audio stopped, SCO stopped if connected, and the
    * receivers unregistered. A failure only logs.
    */
   public final void onLeaveChannelResult(int res, String channelId) {
      LogHelper.e("CmmPttManager", "onLeaveChannelResult，res=" + res + ", channelId=" + channelId);
      if (StringUtils.isEmptyOrNull(channelId)) {
         return;
      }

      if (res == 0) {
         LogHelper.e("CmmPttManager", "onLeaveChannelResult success");
         this.stopChannel(channelId);
         joinedChannelId = null;
         currentChannel = null;
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setJoined(false);
         }

         PttAudioManager.INSTANCE.stopPttAudioDeviceAll();
         if (BluetoothScoController.getInstance().isBluetoothScoConnected) {
            BluetoothScoController.getInstance().stopSco();
         }

         this.unregisterHardwareReceivers();
         return;
      }

      LogHelper.e("CmmPttManager", "onLeaveChannelResult failed");
   }

   /**
    * On success the channel counts as joined, the bean is marked started, the receivers are
    * registered, and the start event stored by startChannelInternal picks the next step. On
    * failure the bean is marked not started, the channel state released and the notification
    * refreshed.
    */
   public final void onStartChannelResult(int res, String channelId) {
      LogHelper.e("CmmPttManager", "onStartChannelResult，res=" + res + ", channelId=" + channelId);
      if (!StringUtils.isEmptyOrNull(channelId)) {
         if (res == 0) {
            channelJoined = true;
            Map<String, PttChannelBean> channels = channelsById;
            PttChannelBean channel = channels.get(channelId);
            if (channel != null) {
               channel.setStarted(true);
            }

            this.registerHardwareReceivers();
            PttChannelBean started = channels.get(channelId);
            PttStartChannelEvent event;
            if (started != null) {
               event = started.getStartEvent();
            } else {
               event = null;
            }

            if (event != null) {
               switch (event) {
                  case JOIN_CHANNEL:
                  case AUTO_JOIN:
                     this.joinChannelWithEvent(channelId, PttJoinChannelEvent.DEFAULT);
                     break;
                  case JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED:
                     this.joinChannelAndTalk(channelId);
                     break;
                  case GET_SPEECH:
                     this.resumeSpeech(channelId);
                     break;
                  // A leave that found the channel down restarted it with LEAVE_CHANNEL;
                  // joinChannelWithFlag goes through leaveChannelInternal, so the leave is retried
                  // now that the channel is up.
                  case LEAVE_CHANNEL:
                     this.joinChannelWithFlag(channelId, true);
                     break;
                  default:
                     break;
               }
            }

            PttAudioManager.INSTANCE.updateAudioDevice();
            return;
         }

         channelJoined = false;
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setStarted(false);
         }

         this.releaseChannel(channelId);
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showOrUpdatePttNotification();
         }
      }
   }

   /**
    * On success the notification is refreshed, web event 0 is sent, the idle detector stopped and
    * the channel state released. On failure the channel still counts as joined. A pending web
    * leave request gets the result in both cases.
    */
   public final void onStopChannelResult(int res, String channelId) {
      LogHelper.e("CmmPttManager", "onStopChannelResult，res=" + res + ", channelId=" + channelId);
      if (StringUtils.isEmptyOrNull(channelId)) {
         return;
      }

      if (res == 0) {
         channelJoined = false;
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showOrUpdatePttNotification();
         }

         this.triggerEventToWeb(0, channelId);
         heartBeatDetector.stop();
         this.releaseChannel(channelId);
      } else {
         channelJoined = true;
      }

      this.checkSendStoppedResultToWeb(res, channelId);
   }

   /**
    * The 15 s idle detector starts only when nobody is talking, no press is held and the joined
    * channel's status is not 0.
    */
   public final void onAppBackground() {
      inBackground = true;
      LogHelper.e("CmmPttManager", "onAPPInBackGround");
      int status = this.getJoinedChannelStatus();
      if (!talking && !micHeld && status != 0) {
         heartBeatDetector.start();
      }
   }

   /**
    * Adds the product names of every connected input device of type 3, 4 or 22 (wired headset,
    * wired headphones, USB headset) to the stored set. canShowHeadsetTesting then treats those
    * headsets as already tested.
    */
   public final void cacheWiredHeadsetInfo() {
      AudioDeviceInfo[] devices = this.getAudioManager().getDevices(1);
      Set<String> productNames = PreferenceUtil.readSetValues("ptt_headset_product_name", null);
      if (productNames == null) {
         productNames = new HashSet<>();
      }

      for (AudioDeviceInfo info : devices) {
         if (info.getType() == 22 || info.getType() == 3 || info.getType() == 4) {
            int id = info.getId();
            CharSequence productName = info.getProductName();
            productNames.add(productName.toString());
            LogHelper.e("CmmPttManager", "checkAndCacheWireHeadSetInfo id:" + id + ",productName:" + productName);
         }
      }

      PreferenceUtil.saveSetValues("ptt_headset_product_name", productNames);
   }

   /**
    * Stops the idle detector and queues a restart check, so a channel stopped in the background is
    * started again.
    */
   public final void onAppForeground() {
      LogHelper.e("CmmPttManager", "onAppInForeGround");
      inBackground = false;
      heartBeatDetector.stop();
      this.scheduleCheck();
   }

   public final void onChannelInfoUpdate() {
      LogHelper.e("CmmPttManager", "onChannelInfoUpdateImpl");
      ListenerArrayProvider[] listeners = channelUpdateListeners.getAll();
      for (ListenerArrayProvider listener : listeners) {
         ((ChannelUpdateListener)listener).onChannelInfoUpdate();
      }
   }

   /**
    * Releases the speech held under speechId: on the SDK-joined channel if there is one, else on
    * the current channel; the reason is stored as the web release request id. With neither, it
    * returns false.
    */
   public final boolean releaseSpeech(String reason) {
      String joinedId = this.getJoinedChannelIdFromSdk();
      if (joinedId != null) {
         return INSTANCE.releaseMicWithSpeech(joinedId, speechId, reason);
      }

      String channelId = this.getCurrentChannelId();
      if (channelId != null) {
         return INSTANCE.releaseMicWithSpeech(channelId, speechId, reason);
      }

      return false;
   }

   /**
    * Reloads the channel list and makes sure PTT audio is running. If the SDK no longer knows the
    * current channel, it is left with the auto-join flag set.
    */
   public final void onChannelUpdated() {
      LogHelper.e("CmmPttManager", "onChannelUpdated");
      this.loadChannels();
      PttAudioManager.INSTANCE.ensureAudioDeviceStarted();
      if (this.getCurrentChannelId() != null) {
         CmmPttManager manager = INSTANCE;
         String channelId = manager.getCurrentChannelId();
         if (manager.getChannelById(channelId) == null) {
            String currentId = manager.getCurrentChannelId();
            manager.joinChannelWithFlag(currentId, true);
         }
      }
   }

   /**
    * Stops and resets the PTT audio devices, then clears the talk state of the given channel; a
    * null or unknown id clears only the shared flags.
    */
   public final void releaseChannel(String channelId) {
      LogHelper.e("CmmPttManager", ListUtils.concat("release, channelId:", channelId));
      PttAudioManager audioManager = PttAudioManager.INSTANCE;
      audioManager.stopPttAudioDeviceAll();
      audioManager.resetAudioDevice();
      this.resetChannelState(channelId);
   }

   public final void onConfProcessStarted() {
      LogHelper.e("CmmPttManager", "onConfProcessStarted");
      this.checkStopChannelBeforeCall();
   }

   /**
    * Returns true, and shows a one-button dialog when a front activity exists, whenever isCallBusy
    * is false: an active call, a running conference process, a current call id, or someone
    * speaking on a started channel in the foreground. startChannelInternal stops on true.
    */
   public final boolean showCallConflictDialog() {
      if (!this.isCallBusy()) {
         Context frontActivity = ZMActivity.getFrontActivity();
         if (frontActivity != null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(frontActivity);
            builder.setTitle(frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522));
            builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, CmmPttManager::onConflictDialogClick);
            String message = frontActivity.getString(R.string.zm_ptt_channel_start_error_during_call_content_570522);
            builder.setMessage(message);
            Dialog dialog = builder.create();
            dialog.show();
         }

         return true;
      }

      return false;
   }

   public final void onConfProcessStopped() {
      LogHelper.e("CmmPttManager", "onConfProcessStopped");
      this.scheduleCheck();
   }

   /**
    * Used before calls, meetings and on network loss. If a channel is joined, a held or requested
    * mic is released first, then the SDK-joined channel is stopped.
    */
   public final void checkStopChannelBeforeCall() {
      LogHelper.e("CmmPttManager", "[checkStopChannelBeforeCallAndMeetingOrInBackend] start");
      if (channelJoined) {
         if (micGranted || micInUse) {
            this.stopTalking((String)null);
         }

         this.stopJoinedChannel();
         LogHelper.e("CmmPttManager", "[checkStopChannelBeforeCallAndMeetingOrInBackend] end");
      }
   }

   public final boolean joinChannel(String channelId) {
      return this.startChannelInternal(channelId, PttStartChannelEvent.JOIN_CHANNEL, (String)null);
   }

   /**
    * PTT audio devices are stopped only when the SDK accepts the stop; the rest of the cleanup
    * waits for onStopChannelResult.
    */
   public final boolean stopChannel(String channelId) {
      IPTTService service = this.getPttService();
      boolean isSuccess;
      if (service != null) {
         isSuccess = service.stopChannel(channelId);
      } else {
         isSuccess = false;
      }

      LogHelper.e("CmmPttManager", AppHelper.buildLogString("stopChannel, channelId=", channelId, ", isSuccess=", isSuccess));
      if (isSuccess) {
         PttAudioManager.INSTANCE.stopPttAudioDeviceAll();
      }

      return isSuccess;
   }

   public final void removeChannelUpdateListener(ChannelUpdateListener listener) {
      if (listener == null) {
         return;
      }

      channelUpdateListeners.remove(listener);
   }

   public final List<PttChannelBean> getChannelList() {
      ArrayList<PttChannelBean> list = new ArrayList<>();
      for (Map.Entry<String, PttChannelBean> entry : channelsById.entrySet()) {
         list.add(entry.getValue());
      }

      return list;
   }

   public final void releaseFromSdk() {
      IPTTService service = this.getPttService();
      if (service != null) {
         service.release();
         LogHelper.e("CmmPttManager", "releaseFromSdk");
      }
   }

   /**
    * Prefers the id cached on join and falls back to the SDK, so it can give a channel even before
    * onJoinChannelResult has run.
    */
   public final String getCurrentChannelId() {
      String channelId = joinedChannelId;
      if (channelId == null) {
         return this.getJoinedChannelIdFromSdk();
      }

      return channelId;
   }

   public final void attachPbxModule() {
      IPBXModule module = CmmSIPModuleManager.Companion.getInstance().getPbxModule();
      if (module != null) {
         INSTANCE.initPttService(module);
      }
   }

   public final PttChannelBean getCurrentChannel() {
      return currentChannel;
   }

   /**
    * Read from the SDK on each call and converted from its proto, not taken from channelsById.
    */
   public final PttChannelBean getJoinedChannel() {
      IPTTService service = this.getPttService();
      if (service != null) {
         PhoneProtos.ISIPPTTChannelProto proto = service.getJoinedChannel();
         if (proto != null) {
            return PttProtoConverter.toChannelBean(proto);
         }
      }

      return null;
   }

   /**
    * Falls back to the current channel id when the SDK reports no joined channel, so cached state
    * is still reset.
    */
   public final void stopCurrentChannel() {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (StringUtils.isEmptyOrNull(channelId)) {
         this.releaseChannel(this.getCurrentChannelId());
         return;
      }

      this.releaseChannel(channelId);
   }

   public final String getJoinedChannelIdFromSdk() {
      PttChannelBean channel = this.getJoinedChannel();
      String channelId;
      if (channel != null) {
         channelId = channel.getChannelId();
      } else {
         channelId = null;
      }

      LogHelper.e("CmmPttManager", ListUtils.concat("getJoinedChannelIdFromSdk:", channelId));
      return channelId;
   }

   public final void resetMediaKeyState() {
      mediaKeyState.reset();
   }

   private final void clearChannels() {
      channelsById.clear();
   }

   /**
    * Takes one speech from the cache and asks the SDK to play it; an empty cache does nothing. A
    * failed fetch (onGetSpeechResult) and the end of a talk both call this again, so cached
    * speeches are played one after another.
    */
   public final void resumeSpeech(String channelId) {
      PttChannelSpeechBean speechBean = speechCache.pollBean();
      if (speechBean != null) {
         INSTANCE.getSpeechInternal(channelId, speechBean.getSpeechId());
      }
   }

   /**
    * Runs at most once while autoJoined is false, and only when findSingleTalkingChannel finds
    * exactly one auto-join channel and nothing is joined yet.
    */
   public final void autoJoinFirstChannel() {
      if (!autoJoined) {
         PttChannelBean channel = this.findSingleTalkingChannel();
         if (channel != null) {
            INSTANCE.checkAndRestartChannel(PttStartChannelEvent.AUTO_JOIN, channel.getChannelId());
         }
      }
   }

   public final void vibrate(boolean multipleVibrate) {
      this.vibrate(500L, multipleVibrate);
   }

   /**
    * Cached speeches are played before the user's own talk: if any are waiting, the next one is
    * fetched and the join-with-mic is not made.
    */
   private final void joinChannelAndTalk(String channelId) {
      if (speechCache.hasBeans()) {
         this.resumeSpeech(channelId);
         return;
      }

      this.joinChannelWithEvent(channelId, PttJoinChannelEvent.GET_MIC);
   }

   /**
    * Sends 1 when mediaKeyState's toggle is off and 0 when it is on.
    */
   private final void switchTransmissionMode() {
      this.notifyTransmissionMode(!mediaKeyState.isTransmissionToggleOn() ? 1 : 0);
   }

   public final void setJoinedChannelId(String channelId) {
      joinedChannelId = channelId;
   }

   private final void releaseMicLocal() {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (channelId != null) {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setReleaseMicJsCallId((String)null);
         }
      }
   }

   /**
    * The speech is released only if the mic was granted. The countdown, any pending mic retry and
    * the held flag are cleared either way, so a press released before the 100 ms retry never
    * requests the mic.
    */
   public final void stopTalking(String reason) {
      if (micGranted) {
         this.releaseSpeech(reason);
      }

      maxSpeakTimer.cancel();
      mainHandler.removeCallbacks(permissionRetryRunnable);
      this.setMicHeld(false);
   }

   /**
    * Clears every talk flag and the talk bean, and resets the bean of the given channel. Called
    * through releaseChannel after a failed start, a successful stop or a teardown.
    */
   final void resetChannelState(String channelId) {
      talking = false;
      PttChannelBean channel = channelsById.get(channelId);
      if (channel != null) {
         channel.resetState();
      }

      pttPressed = false;
      talkBean = null;
      micGranted = false;
      micInUse = false;
      this.setMicHeld(false);
      transmissionModeFlag = false;
   }

   public final void setAutoJoined(boolean autoJoin) {
      autoJoined = autoJoin;
   }

   public static final void resumeAudioRoutingFor(CmmPttManager manager) {
      manager.resumeAudioRouting();
   }

   /**
    * Returns true only when there is no active call, no running conference process (or no main
    * service), no current call id, and isSpeakingInBackground is false. Starting or restarting a
    * channel is allowed only then.
    */
   private final boolean isCallBusy() {
      if (!CmmSIPCallManager.getInstance().hasActiveCall()) {
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if ((service == null || !service.isConfProcessRunning()) && StringUtils.isEmptyOrNull(CmmSIPCallManager.getInstance().getCurrentCallId())
               && !CmmSIPCallManager.getInstance().hasActiveCall() && !this.isSpeakingInBackground()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Position of the channel in channelsById's order, counted from 0; -1 for an empty id or an
    * unknown channel.
    */
   public final int getChannelIndex(String channelId) {
      if (StringUtils.isEmptyOrNull(channelId)) {
         return -1;
      }

      int index = 0;
      for (Map.Entry<String, PttChannelBean> entry : channelsById.entrySet()) {
         if (Intrinsics.areEqual(entry.getValue().getChannelId(), channelId)) {
            return index;
         }

         index++;
      }

      return -1;
   }

   public static final HashMap<Integer, Integer> getSoundHandleMap() {
      return soundHandleMap;
   }

   public final void setMicHeld(boolean held) {
      micHeld = held;
   }

   public static final int getPttServiceStatusFor(CmmPttManager manager) {
      return manager.getPttServiceStatus();
   }

   /**
    * Marks someone else as speaking even when bean is null. With a bean, it stores the bean,
    * refreshes the notification and flags that channel. The speaker is switched on, web event 5 is
    * sent, and the idle detector is stopped so the channel is not stopped mid-talk.
    */
   public final void onChannelTalkStart(PttChannelSpeechBean bean) {
      LogHelper.e("CmmPttManager", "onChannelTalkStart,bean = " + bean);
      talking = true;
      if (bean != null) {
         talkBean = bean;
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showOrUpdatePttNotification();
         }

         PttChannelBean channel = channelsById.get(bean.getChannelId());
         if (channel != null) {
            channel.setOtherSpeaking(true);
         }
      }

      PttAudioManager.INSTANCE.enablePttAudioSpeaker();
      this.sendTalkEventToWeb(5, bean);
      heartBeatDetector.stop();
   }

   public final PttChannelBean getChannelById(String channelId) {
      IPTTService service = this.getPttService();
      if (service != null) {
         PhoneProtos.ISIPPTTChannelProto proto = service.getChannel(channelId);
         if (proto != null) {
            return PttProtoConverter.toChannelBean(proto);
         }
      }

      return null;
   }

   /**
    * With RECORD_AUDIO granted, any non-empty web request id is stored on the channel bean and the
    * mic attempt runs 100 ms later through permissionRetryRunnable. Without it, the front activity
    * is asked for the permission (request code 76) and nothing is retried here.
    */
   public final void tryToGetMic(String jsCallId, String channelId) {
      Context context = ZmBaseApplication.getAppContext();
      if (context != null && context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
         if (!StringUtils.isEmptyOrNull(jsCallId)) {
            PttChannelBean channel = channelsById.get(channelId);
            if (channel != null) {
               channel.setRequestMicJsCallId(jsCallId);
            }
         }

         mainHandler.postDelayed(permissionRetryRunnable, 100L);
         return;
      }

      ZMActivity frontActivity = ZMActivity.getFrontActivity();
      if (frontActivity != null && frontActivity.isActive()) {
         frontActivity.zm_requestPermissions(ZmPermissionUIUtils.getRecordAudioPermissions((FragmentActivity)frontActivity), 76);
      }

      LogHelper.e("CmmPttManager", "tryToGetMic, no RECORD_AUDIO permission");
   }

   public final void setTalking(boolean isTalking) {
      talking = isTalking;
   }

   private final void triggerEventToWeb(int event, String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         try {
            IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
            if (service != null) {
               service.sendEventToWeb(1, channelId, event, System.currentTimeMillis(), "", "");
            }
         } catch (Exception e) {
            LogHelper.e("CmmPttManager", "triggerEventToWeb, error :" + e);
         }
      }
   }

   /**
    * A failed request clears the stored web request id, so no result is sent for it later.
    */
   public final boolean getMic(String channelId) {
      IPTTService service = this.getPttService();
      boolean res;
      if (service != null) {
         res = service.getMic(channelId);
      } else {
         res = false;
      }

      if (!res) {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setRequestMicJsCallId((String)null);
         }
      }

      LogHelper.e("CmmPttManager", "getMic, res=" + res + ",channelId=" + channelId);
      return res;
   }

   public static final void reconnectAudioRoutingFor(CmmPttManager manager) {
      manager.reconnectAudioRouting();
   }

   public final void setTalkBean(PttChannelSpeechBean bean) {
      talkBean = bean;
   }

   public final void setTransmissionModeFlag(boolean flag) {
      transmissionModeFlag = flag;
   }

   public static final IPTTService getPttServiceFor(CmmPttManager manager) {
      return manager.getPttService();
   }

   public final int getChannelStatus(String channelId) {
      IPTTService service = this.getPttService();
      if (service != null) {
         return service.getChannelStatus(channelId);
      }

      return 0;
   }

   /**
    * Only connected wired or USB headset inputs (types 3, 4, 22) are checked. Each matching device
    * overwrites hasTestBefore, so the last one listed decides. The test is offered only when a
    * channel is usable.
    */
   public final boolean canShowHeadsetTesting() {
      AudioDeviceInfo[] devices = this.getAudioManager().getDevices(1);
      Set<String> productNames = PreferenceUtil.readSetValues("ptt_headset_product_name", null);
      boolean hasTestBefore = false;
      for (AudioDeviceInfo info : devices) {
         if (info.getType() == 22 || info.getType() == 3 || info.getType() == 4) {
            if (productNames != null) {
               hasTestBefore = CollectionsKt.contains(productNames, info.getProductName());
            } else {
               hasTestBefore = false;
            }

            LogHelper.e("CmmPttManager", "canShowHeadsetTestingFlow productName:" + info.getProductName() + ",hasTestBefore:" + hasTestBefore);
         }
      }

      return this.canUseChannel() && !hasTestBefore;
   }

   public static final Handler getMainHandler() {
      return mainHandler;
   }

   public static final void handleMediaKeyUpFor(CmmPttManager manager, int keyCode, KeyEvent event) {
      manager.handleMediaKeyUp(keyCode, event);
   }

   /**
    * Answers a pending web leave request once: the stored id is cleared before the result is sent,
    * and exceptions from the web service are logged and ignored.
    */
   private final void checkSendStoppedResultToWeb(int res, String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         Map<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         String reqId;
         if (channel != null) {
            reqId = channel.getLeaveJsCallId();
         } else {
            reqId = null;
         }

         if (!StringUtils.isEmptyOrNull(reqId)) {
            PttChannelBean stopped = channels.get(channelId);
            if (stopped != null) {
               stopped.setLeaveJsCallId((String)null);
            }

            try {
               IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
               if (service != null) {
                  service.sendResultToWeb(reqId, channelId, "", res);
               }
            } catch (Exception e) {
               LogHelper.e("CmmPttManager", "checkSendStoppedResToWeb, error :" + e);
            }
         }
      }
   }

   public static final void scheduleCheckFor(CmmPttManager manager) {
      manager.scheduleCheck();
   }

   public static final Runnable getSoundEndRunnable() {
      return soundEndRunnable;
   }

   /**
    * Clears the other speaker's state and stops PTT audio. With a bean, the next step depends on
    * state: another cached speech is fetched if any; otherwise in the background the idle detector
    * starts; in the foreground the channel is rejoined if its status is 2. Web event 4 is sent
    * last.
    */
   public final void onChannelTalkEnd(PttChannelSpeechBean bean) {
      LogHelper.e("CmmPttManager", "onChannelTalkEnd,bean = " + bean);
      talking = false;
      talkBean = null;
      if (bean != null) {
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showOrUpdatePttNotification();
         }

         PttChannelBean channel = channelsById.get(bean.getChannelId());
         if (channel != null) {
            channel.setOtherSpeaking(false);
         }
      }

      PttAudioManager.INSTANCE.stopPttAudioDeviceAll();
      if (bean != null) {
         if (speechCache.hasBeans()) {
            INSTANCE.resumeSpeech(bean.getChannelId());
         } else if (inBackground) {
            heartBeatDetector.start();
         } else {
            INSTANCE.checkAndRejoinPreChannel();
         }
      }

      this.sendTalkEventToWeb(4, bean);
   }

   public final void removeRouteListener(PttEvents.PttEventListener routeListener) {
      PttEvents.INSTANCE.removeListener(routeListener);
   }

   public final void removeServiceListener(IPTTServiceEventSinkUI.PttServiceEventAdapter serviceListener) {
      IPTTServiceEventSinkUI.Companion.getInstance().removeListener(serviceListener);
   }

   private final void putChannel(PttChannelBean channel) {
      channelsById.put(channel.getChannelId(), channel);
   }

   public final void pushSpeech(String userId, String userName, long speechId, String groupId) {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
         service.zmfirebasePushLog("CmmPttManager", "pushSpeech, userId:" + userId + ", userName:" + userName + ", groupId:" + groupId);
      }

      // The push is logged at once; the manager's own handling is moved to the main thread.
      mainHandler.post(() -> onPushNotify(userId, userName, speechId, groupId));
   }

   /**
    * The notification is posted only when the main service exists, the app is not in front, a
    * headset has just connected, and canShowHeadsetTesting allows it.
    */
   private final void showHeadsetTestNotification(boolean connected) {
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if ((service == null || !service.isAppInFront()) && connected && this.canShowHeadsetTesting() && service != null) {
         service.showPttHeadSetTestingFlowNotification();
      }
   }

   public static final void putChannelFor(CmmPttManager manager, PttChannelBean channel) {
      manager.putChannel(channel);
   }

   /**
    * Only a successful release acts: the speech id and mic flags are cleared, the bean's
    * self-speaking flag is reset, the notification refreshed and listeners told the mic was
    * released. In the background with nobody talking, the idle detector starts again.
    */
   public final void onReleaseMicResult(int res, String channelId, long speechId) {
      LogHelper.e("CmmPttManager", "onReleaseMicResult, res=%d, channelId=%s", Integer.valueOf(res), channelId);
      if (res == 0) {
         CmmPttManager.speechId = 0L;
         micGranted = false;
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setSelfSpeaking(false);
         }

         micInUse = false;
         IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
         if (service != null) {
            service.showOrUpdatePttNotification();
         }

         this.endAudioRouting();
         if (inBackground && !talking) {
            heartBeatDetector.start();
         }
      }
   }

   public static final void showHeadsetTestNotificationFor(CmmPttManager manager, boolean connected) {
      manager.showHeadsetTestNotification(connected);
   }

   public static final void clearChannelsFor(CmmPttManager manager) {
      manager.clearChannels();
   }

   public static final LinkedHashMap<String, PttChannelBean> getChannelsById() {
      return channelsById;
   }

   public static final void handleMediaKeyDownFor(CmmPttManager manager, int keyCode, KeyEvent event) {
      manager.handleMediaKeyDown(keyCode, event);
   }

   public static final LinkedHashMap<String, PttChannelBean> copyChannelMapFor(CmmPttManager manager) {
      return manager.copyChannelMap();
   }

   public static final void startRoutingTimerFor(CmmPttManager manager, long secondsLeft) {
      manager.startRoutingTimer(secondsLeft);
   }

   public final int getChannelActiveCount(String channelId) {
      if (StringUtils.isEmptyOrNull(channelId)) {
         return 0;
      }

      PttChannelBean channel = channelsById.get(channelId);
      if (channel != null) {
         return channel.getActiveCount();
      }

      return 0;
   }

   public static final void setChannelLocked(boolean locked) {
      channelLocked = locked;
   }

   public static final void setCurrentChannel(PttChannelBean channel) {
      currentChannel = channel;
   }

   /**
    * Passes the count to each registered listener as given; onChannelActiveCountChanged has
    * already raised 0 to 1.
    */
   private final void notifyMembersUpdated(String channelId, int activeCount) {
      LogHelper.e("CmmPttManager", "onChannelMembersUpdatedImpl,channelId:" + channelId + ",activeCount:" + activeCount);
      ListenerArrayProvider[] listeners = channelUpdateListeners.getAll();
      for (ListenerArrayProvider listener : listeners) {
         ((ChannelUpdateListener)listener).onChannelActiveCountChanged(channelId, activeCount);
      }
   }

   /**
    * Reports a talk start (5) or end (4) to the web side with the speaker's id and name; a null
    * bean sends nothing and errors are logged.
    */
   private final void sendTalkEventToWeb(int talkState, PttChannelSpeechBean bean) {
      if (bean != null) {
         try {
            IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
            if (service != null) {
               String channelId = bean.getChannelId();
               long currentTimeMillis = System.currentTimeMillis();
               PttUserBean user = bean.getSpeechUser();
               String userId = user != null ? user.getUserId() : null;
               PttUserBean speaker = bean.getSpeechUser();
               service.sendEventToWeb(1, channelId, talkState, currentTimeMillis, userId, speaker != null ? speaker.getUserName() : null);
            }
         } catch (Exception e) {
            LogHelper.e("CmmPttManager", "triggerEventToWeb, error :" + e);
         }
      }
   }

   /**
    * Prefers the bean held in channelsById, so join and start events stored on it stay visible;
    * the SDK is asked only for channels not loaded yet.
    */
   public final PttChannelBean getOrFetchChannel(String channelId) {
      PttChannelBean channel = channelsById.get(channelId);
      if (channel == null) {
         return this.getChannelById(channelId);
      }

      return channel;
   }

   /**
    * Leaves the SDK-joined channel with the given flag; false when none is joined.
    */
   public final boolean setSpeechFlag(boolean flag) {
      String channelId = this.getJoinedChannelIdFromSdk();
      if (channelId != null) {
         return INSTANCE.joinChannelWithFlag(channelId, flag);
      }

      return false;
   }

   public final boolean joinChannelWithId(String channelId, String jsCallId) {
      return this.startChannelInternal(channelId, PttStartChannelEvent.JOIN_CHANNEL, jsCallId);
   }

   private final void notifyTransmissionMode(int activeTransmissionMode) {
      LogHelper.e("CmmPttManager", BundleFactory.concat(activeTransmissionMode, "onTransmissionModeNotifyImpl,mode:"));
      ListenerArrayProvider[] listeners = channelUpdateListeners.getAll();
      for (ListenerArrayProvider listener : listeners) {
         ((ChannelUpdateListener)listener).onTransmissionModeChanged(activeTransmissionMode);
      }
   }

   /**
    * Answers a pending web join request once. The error text depends on res: 1 gives the
    * during-call title, 2 gives the channel-full title, any other value gives an empty string. It
    * is null when no app context is available.
    */
   private final void sendJoinResultToWeb(int res, String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         Map<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         String errorTip = null;
         String reqId;
         if (channel != null) {
            reqId = channel.getJoinJsCallId();
         } else {
            reqId = null;
         }

         if (!StringUtils.isEmptyOrNull(reqId)) {
            PttChannelBean joined = channels.get(channelId);
            if (joined != null) {
               joined.setJoinJsCallId((String)null);
            }

            if (res != 1) {
               if (res != 2) {
                  errorTip = "";
               } else {
                  Context context = ZmBaseApplication.getAppContext();
                  if (context != null) {
                     errorTip = context.getString(R.string.zm_ptt_join_channel_full_error_title_745941);
                  }
               }
            } else {
               Context context = ZmBaseApplication.getAppContext();
               if (context != null) {
                  errorTip = context.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522);
               }
            }

            try {
               IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
               if (service != null) {
                  service.sendResultToWeb(reqId, channelId, errorTip, res);
               }
            } catch (Exception e) {
               LogHelper.e("CmmPttManager", "checkSendJoinedResultToWeb, error :" + e);
            }
         }
      }
   }

   /**
    * A web release naming a different channel than the SDK-joined one is refused with false.
    * Otherwise the press state is cleared and the talk stopped, with jsCallId passed as the
    * release reason. releaseMicWithSpeech stores that reason, so sendReleaseMicResultToWeb can
    * answer the same web request.
    */
   public final boolean doOnActionUp(String jsCallId, String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         String joinedId = this.getJoinedChannelIdFromSdk();
         if (joinedId != null && !StringUtils.isSameString(channelId, joinedId)) {
            LogHelper.e("CmmPttManager", "doOnActionUp, channelId from web do not equal to sdk");
            return false;
         }
      }

      pttPressed = false;
      this.setMicHeld(false);
      this.stopTalking(jsCallId);
      this.stopMicRouting();
      return true;
   }

   /**
    * On success the speech id is kept and the bean marked as self speaking. If the user already
    * let go (micHeld false), the grant is released at once; otherwise the press sound plays and
    * the notification refreshes. On failure the mic and talk are reset, listeners told, and a
    * double vibration given. A pending web mic request gets the result either way.
    */
   public final void onGetMicResult(int res, String channelId, long speechId) {
      LogHelper.e("CmmPttManager", "onGetMicResult, res=%d, channelId=%s", Integer.valueOf(res), channelId);
      if (StringUtils.isEmptyOrNull(channelId)) {
         return;
      }

      if (res == 0) {
         CmmPttManager.speechId = speechId;
         micGranted = true;
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setSelfSpeaking(true);
         }

         if (!micHeld) {
            this.releaseMicWithSpeech(channelId, speechId, (String)null);
         } else {
            this.playPressSound();
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
               service.showOrUpdatePttNotification();
            }
         }

         heartBeatDetector.stop();
      } else {
         micInUse = false;
         if (!talking) {
            this.startSpeakerRouting();
         }

         this.stopTalking((String)null);
         this.stopAudioRouting();
         this.vibrate(true);
      }

      this.sendRequestMicResultToWeb(Integer.valueOf(res), channelId);
   }

   /**
    * Success only logs. A failure moves on to the next cached speech, so one unplayable speech
    * does not block the queue.
    */
   public final void onGetSpeechResult(int res, String channelId, long speechId) {
      if (StringUtils.isEmptyOrNull(channelId)) {
         return;
      }

      if (res == 0) {
         LogHelper.e("CmmPttManager", "onGetSpeechResult success,channelId:" + channelId + ",speechId:" + speechId);
         return;
      }

      LogHelper.e("CmmPttManager", "onGetSpeechResult failed, channelId:" + channelId + ",speechId:" + speechId);
      this.resumeSpeech(channelId);
   }

   /**
    * Worked cases: in the background, with this speech id not at the head of the cache and the
    * channel's status not 4, it returns true. In the foreground, with another user talking on a
    * channel of status 2, it returns true through the second clause alone.
    */
   public final boolean checkIfNeedCacheSpeech(PttChannelSpeechBean speech) {
      boolean alreadyCaching = speechCache.matchesHeadId(speech.getSpeechId());
      boolean joinInBackend = this.isJoinedInBackground();
      boolean isOtherSpeaking = this.isSpeakingInBackground();
      boolean background = inBackground;
      boolean isTalking = talking;
      LogHelper.e("CmmPttManager", "checkIfNeedCacheSpeech, isInBackend :" + background + ", isInCache:" + alreadyCaching + ",isOtherSpeaking:" + isTalking
            + ",isJoinChannelInBackend():" + joinInBackend);
      return inBackground && !alreadyCaching && !joinInBackend || isOtherSpeaking;
   }

   /**
    * Builds the speech from the push, reusing the user id as the bean's third argument. If it must
    * be cached and the app is in the background with the channel's status not 2, the channel is
    * restarted with GET_SPEECH, and onStartChannelResult then fetches it. Otherwise it is fetched
    * now unless someone is talking, in which case onChannelTalkEnd fetches it later.
    */
   private static final void onPushNotify(String user_id, String userName, long speechId, String group_id) {
      PttUserBean user = new PttUserBean(user_id, userName, user_id);
      PttChannelSpeechBean speech = new PttChannelSpeechBean(speechId, group_id, user);
      CmmPttManager manager = INSTANCE;
      if (manager.checkIfNeedCacheSpeech(speech)) {
         manager.cacheSpeech(speech);
         int status = manager.getChannelStatus(speech.getChannelId());
         if (inBackground && status != 2) {
            manager.restartPreChannel(PttStartChannelEvent.GET_SPEECH);
         } else if (!talking) {
            manager.resumeSpeech(speech.getChannelId());
         }
      }

      LogHelper.e("CmmPttManager", "onPushNotify, user_id:" + user_id + ",userName:" + userName + ",speechId:" + speechId + ",group_id:"
            + group_id);
   }

   /**
    * Answers a pending web mic request once; the stored id is cleared before sending, and a null
    * result is sent as 0.
    */
   private final void sendRequestMicResultToWeb(Integer result, String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         Map<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         String reqId;
         if (channel != null) {
            reqId = channel.getRequestMicJsCallId();
         } else {
            reqId = null;
         }

         if (!StringUtils.isEmptyOrNull(reqId)) {
            PttChannelBean requested = channels.get(channelId);
            if (requested != null) {
               requested.setRequestMicJsCallId((String)null);
            }

            try {
               IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
               if (service != null) {
                  service.sendResultToWeb(reqId, channelId, "", result != null ? result.intValue() : 0);
               }
            } catch (Exception e) {
               LogHelper.e("CmmPttManager", "checkSendRequestMicResultToWeb, error :" + e);
            }
         }
      }
   }

   /**
    * Answers a pending web release request once with result 0; the id was stored by
    * releaseMicWithSpeech from the release reason.
    */
   private final void sendReleaseMicResultToWeb(String channelId) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         Map<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         String reqId;
         if (channel != null) {
            reqId = channel.getReleaseMicJsCallId();
         } else {
            reqId = null;
         }

         if (!StringUtils.isEmptyOrNull(reqId)) {
            PttChannelBean released = channels.get(channelId);
            if (released != null) {
               released.setReleaseMicJsCallId((String)null);
            }

            try {
               IZmZappInternalPtService service = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
               if (service != null) {
                  service.sendResultToWeb(reqId, channelId, "", 0);
               }
            } catch (Exception e) {
               LogHelper.e("CmmPttManager", "checkSendReleaseMicResultToWeb, error :" + e);
            }
         }
      }
   }

   /**
    * Calls unInit on the given module's PTT service if it has one; attachPbxModule reaches this
    * during unInit.
    */
   public final void initPttService(IPBXModule pbxModule) {
      IPTTService service = pbxModule.getPttService();
      if (service != null) {
         service.unInit();
      }
   }

   public final PttChannelBean getChannelByIndex(int index) {
      IPTTService service = this.getPttService();
      if (service != null) {
         PhoneProtos.ISIPPTTChannelProto proto = service.getChannelAt(index);
         if (proto != null) {
            return PttProtoConverter.toChannelBean(proto);
         }
      }

      return null;
   }

   /**
    * Nothing is sent when the PTT service is unavailable; updatePushInfo supplies the values last
    * given to setPushInfo.
    */
   private final void setPttPushInfo(PhoneProtos.PTTPushInfoProto info) {
      IPTTService service = this.getPttService();
      if (service != null) {
         LogHelper.e("CmmPttManager", "setPTTPushInfo");
         service.setPushInfo(info);
      }
   }

   /**
    * The event is stored only when the SDK accepts the join, so onJoinChannelResult sees GET_MIC
    * only for a join that was actually made.
    */
   public final boolean joinChannelWithEvent(String channelId, PttJoinChannelEvent event) {
      IPTTService service = this.getPttService();
      boolean isSuccess;
      if (service != null) {
         isSuccess = service.joinChannel(channelId);
      } else {
         isSuccess = false;
      }

      if (isSuccess) {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setJoinEvent(event);
         }
      }

      LogHelper.e("CmmPttManager", "joinChannel, res=" + isSuccess + ",channelId=" + channelId + ", joinedType:" + event);
      return isSuccess;
   }

   public final boolean joinChannelWithFlag(String channelId, boolean isAutoJoined) {
      return this.joinChannelWithMode(channelId, (String)null, isAutoJoined);
   }

   public final boolean joinChannelWithMode(String channelId, String jsCallId, boolean autoJoin) {
      return this.leaveChannelInternal(new LeaveChannelParam(channelId, jsCallId, autoJoin, null));
   }

   /**
    * Needs a network. If the channel's status is neither 2 nor 4, the previous channel is
    * restarted with LEAVE_CHANNEL and false is returned; onStartChannelResult then retries the
    * leave. A held or requested mic is released before leaving. On success the web request id is
    * stored for the stop result, and the notification is removed when the parameter asks for it.
    */
   private final boolean leaveChannelInternal(LeaveChannelParam leaveChannelParam) {
      if (!AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
         return false;
      }

      IPTTService service = this.getPttService();
      int status = this.getChannelStatus(leaveChannelParam.getChannelId());
      if (status != 2 && status != 4) {
         LogHelper.e("CmmPttManager", ListUtils.concat("leaveChannel failed, ", leaveChannelParam.getChannelId(), " is not started or joined, try to restart call"));
         this.restartPreChannel(PttStartChannelEvent.LEAVE_CHANNEL);
         return false;
      }

      if (micGranted || micInUse) {
         this.stopTalking((String)null);
      }

      boolean isSuccess;
      if (service != null) {
         isSuccess = service.leaveChannel(leaveChannelParam.getChannelId());
      } else {
         isSuccess = false;
      }

      if (isSuccess) {
         LogHelper.e("CmmPttManager", "leaveChannel, leave param:" + leaveChannelParam);
         PttChannelBean channel = channelsById.get(leaveChannelParam.getChannelId());
         if (channel != null) {
            channel.setLeaveJsCallId(leaveChannelParam.getJsCallId());
         }

         if (leaveChannelParam.getNeedRemoveNotification()) {
            this.removePttNotification();
         }
      }

      LogHelper.e("CmmPttManager", "leaveChannel, res=" + isSuccess + ",channelId=" + leaveChannelParam.getChannelId());
      return isSuccess;
   }

   /**
    * On success the reason is stored as the web release request id, PTT audio stopped, the release
    * sound played, the web answered and the media key state reset. The web answer is keyed by
    * currentChannel, which can differ from the channelId passed in.
    */
   public final boolean releaseMicWithSpeech(String channelId, long speechId, String reason) {
      IPTTService service = this.getPttService();
      boolean res;
      if (service != null) {
         res = service.releaseMic(channelId, speechId);
      } else {
         res = false;
      }

      if (res) {
         PttChannelBean channel = channelsById.get(channelId);
         if (channel != null) {
            channel.setReleaseMicJsCallId(reason);
         }

         PttAudioManager.INSTANCE.stopPttAudioDeviceAll();
      }

      LogHelper.e("CmmPttManager", "releaseMic, res=" + res + ",channelId=" + channelId + ", speechId = " + speechId);
      if (res) {
         this.playReleaseSound();
         PttChannelBean current = currentChannel;
         this.sendReleaseMicResultToWeb(current != null ? current.getChannelId() : null);
         mediaKeyState.reset();
      }

      return res;
   }

   private final boolean getSpeechInternal(String channelId, long speechId) {
      IPTTService service = this.getPttService();
      boolean res;
      if (service != null) {
         res = service.getSpeech(channelId, speechId);
      } else {
         res = false;
      }

      LogHelper.e("CmmPttManager", "getSpeech, res=" + res + ",channelId=" + channelId + ", speechId = " + speechId);
      return res;
   }

   /**
    * Three gates come before the SDK call, each returning false. First a call or meeting in
    * progress, which shows the conflict dialog. Then no network, which shows an error dialog. Then
    * missing record-audio permission on the front activity, which requests it with code 88. The
    * web id and start event are stored only when the SDK accepts the start; onStartChannelResult
    * reads them later.
    */
   private final boolean startChannelInternal(String channelId, PttStartChannelEvent event, String jsCallId) {
      if (this.showCallConflictDialog()) {
         return false;
      }

      Context context = ZmBaseApplication.getAppContext();
      if (!AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())) {
         if (context != null) {
            CmmSIPCallManager.getInstance().showErrorDialog(context.getString(R.string.zm_title_error), context.getString(R.string.zm_sip_error_network_unavailable_99728));
         }

         return false;
      }

      ZMActivity frontActivity = ZMActivity.getFrontActivity();
      if (frontActivity != null) {
         String[] permissions = ZmPermissionUIUtils.missing(frontActivity, ZmPermissionUIUtils.getRecordAudioPermissions(frontActivity));
         if (permissions.length != 0) {
            frontActivity.zm_requestPermissions(permissions, 88);
            return false;
         }
      }

      IPTTService service = this.getPttService();
      boolean res;
      if (service != null) {
         res = service.startChannel(channelId);
      } else {
         res = false;
      }

      if (res) {
         LinkedHashMap<String, PttChannelBean> channels = channelsById;
         PttChannelBean channel = channels.get(channelId);
         if (channel != null) {
            channel.setJoinJsCallId(jsCallId);
         }

         PttChannelBean started = channels.get(channelId);
         if (started != null) {
            started.setStartEvent(event);
         }

         if (event == PttStartChannelEvent.AUTO_JOIN) {
            autoJoined = true;
         }
      }

      LogHelper.e("CmmPttManager", "startChannel, channelId=" + channelId + ", isSuccess=" + res + ", startType:" + event + ", jsCallId:" + jsCallId);
      return res;
   }

   public final void addRouteListener(PttEvents.PttEventListener routeListener) {
      PttEvents.INSTANCE.addListener(routeListener);
   }

   public final void addServiceListener(IPTTServiceEventSinkUI.PttServiceEventAdapter serviceListener) {
      IPTTServiceEventSinkUI.Companion.getInstance().addListener(serviceListener);
   }

   /**
    * Returns the SDK's result code, or 14 when the service is unavailable.
    */
   public final int syncPttChannel(boolean allChannel, int retryCount, int curRetryTimes) {
      IPTTService service = this.getPttService();
      if (service != null) {
         LogHelper.e("CmmPttManager", "[syncPTTChannel]");
         return service.syncChannel(allChannel, retryCount, curRetryTimes);
      }

      return 14;
   }

   public final void restartPreChannel(PttStartChannelEvent event) {
      this.checkAndRestartChannel(event, (String)null);
   }

   /**
    * Runs only when isCallBusy allows it. A null id falls back to the SDK-joined channel, and with
    * none it stops. Status 0: the channel is started with the event. Status 2:
    * JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED joins and asks for the mic, while JOIN_CHANNEL
    * rejoins. Every other case does nothing.
    */
   private final void checkAndRestartChannel(PttStartChannelEvent event, String channelId) {
      if (this.isCallBusy()) {
         LogHelper.e("CmmPttManager", ListUtils.concat("[CheckAndRestartPreChannel] start, channelId:", channelId));
         if (channelId == null) {
            channelId = this.getJoinedChannelIdFromSdk();
            if (channelId == null) {
               return;
            }
         }

         String targetId = channelId;
         int status = this.getChannelStatus(targetId);
         if (status == 0) {
            // A null jsCallId: a restarted channel never carries a web request id.
            this.startChannelInternal(targetId, event, (String)null);
            LogHelper.e("CmmPttManager", " start channel [CheckAndRestartPreChannel] end");
            return;
         }

         if (status == 2 && event == PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED) {
            this.joinChannelAndTalk(targetId);
            LogHelper.e("CmmPttManager", "reJoinChannelAndTalk [CheckAndRestartPreChannel] end");
            return;
         }

         if (status == 2 && event == PttStartChannelEvent.JOIN_CHANNEL) {
            this.joinChannelWithEvent(targetId, PttJoinChannelEvent.DEFAULT);
            LogHelper.e("CmmPttManager", "rejoin channel [CheckAndRestartPreChannel] end");
         }
      }
   }

   /**
    * Only stores the values; updatePushInfo must be called afterwards to pass them to the SDK.
    */
   public final void setPushInfo(long deviceType, String token) {
      pushDeviceType = deviceType;
      pushToken = token;
   }

   private static final void onConflictDialogClick(DialogInterface dialog, int which) {
   }

   private final void startRoutingTimer(long secondsLeft) {
      PttEvents.INSTANCE.notifyCountdown(secondsLeft);
   }

   private final void handleMediaKeyDown(int keyCode, KeyEvent event) {
      if (CmmSIPCallManager.getInstance().isPttAvailable() && this.canUseChannel()) {
         LogHelper.e("CmmPttManager", BundleFactory.concat(keyCode, "media button onKeyDown, keycode:"));
         // 85, 126, 127: media play/pause, play and pause keys
         if ((keyCode == 85 || keyCode == 126 || keyCode == 127) && event.getAction() == 0) {
            mediaKeyState.onKeyDown();
         }
      }
   }

   /**
    * Acted on only while the channel's status is 4 and the channel is known. A reported count of 0
    * is shown as 1: a joined channel counts this user.
    */
   public final void onChannelActiveCountChanged(String channelId, int activeCount) {
      if (!StringUtils.isEmptyOrNull(channelId)) {
         if (this.getChannelStatus(channelId) == 4) {
            PttChannelBean channel = channelsById.get(channelId);
            if (channel != null) {
               if (activeCount == 0) {
                  activeCount++;
               }

               channel.setActiveCount(activeCount);
               INSTANCE.notifyMembersUpdated(channelId, activeCount);
            }
         }
      }
   }

   /**
    * Ignored when the SDK reports no joined channel. In the background with the channel's status
    * not 4, the press is marked held and the channel restarted with a mic request after joining.
    * With status 4, the mic is requested now. In the foreground with any other status, nothing
    * happens.
    */
   public final void doOnActionDown(String jsCallId, String channelId) {
      String joinedId = this.getJoinedChannelIdFromSdk();
      if (joinedId != null) {
         heartBeatDetector.stop();
         CmmPttManager manager = INSTANCE;
         int status = manager.getChannelStatus(joinedId);
         LogHelper.e("CmmPttManager", "doOnActionDown, isInBackend:" + inBackground + ", status:" + status);
         if (inBackground && status != 4) {
            pttPressed = true;
            manager.setMicHeld(true);
            manager.restartPreChannel(PttStartChannelEvent.JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED);
            return;
         }

         if (status == 4) {
            pttPressed = true;
            manager.setMicHeld(true);
            manager.tryToGetMic(jsCallId, channelId);
            manager.startMicRouting();
         }
      }
   }

   /**
    * Queued speeches are played later by resumeSpeech in arrival order of the cache.
    */
   public final void cacheSpeech(PttChannelSpeechBean cacheSpeech) {
      speechCache.cacheBean(cacheSpeech);
   }

   /**
    * Only losing the connection acts: the joined channel is stopped as it would be before a call.
    */
   public final void onNetworkState(boolean curConnection, boolean lastConnection) {
      LogHelper.e("CmmPttManager", AppHelper.buildLogStringWithFlags("onNetworkState,curConnection:", ", lastConnection:", curConnection, lastConnection));
      if (!curConnection) {
         this.checkStopChannelBeforeCall();
      }
   }

   /**
    * Callbacks fired by onChannelInfoUpdate, notifyMembersUpdated and notifyTransmissionMode;
    * register through addChannelUpdateListener.
    */
   public interface ChannelUpdateListener extends ListenerArrayProvider {
      void onChannelInfoUpdate();

      void onChannelActiveCountChanged(String channelId, int activeCount);

      void onTransmissionModeChanged(int activeTransmissionMode);
   }

   /**
    * Empty implementation of every callback, so a listener can override only the events it needs.
    */
   public static class ChannelUpdateAdapter implements ChannelUpdateListener {
      public static final int DEFAULT_VALUE = 0;

      @Override
      public void onChannelInfoUpdate() {
      }

      @Override
      public void onChannelActiveCountChanged(String channelId, int activeCount) {
      }

      @Override
      public void onTransmissionModeChanged(int activeTransmissionMode) {
      }
   }
}
