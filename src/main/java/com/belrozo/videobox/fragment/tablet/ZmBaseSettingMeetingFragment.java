/*
 * Builds a meeting-settings screen in which each option row flips or opens one setting and saves
 * it to one of several stores: PTSettingHelper, PreferenceUtil keys, numbered ZMPolicyDataHelper
 * keys, an app-prop key, BusinessUtils or AutoCallFeature. onCreateView finds every view, reads
 * the saved values into check boxes and routes the clicks of most rows through the single onClick
 * dispatcher. When ZmDeviceUtils.isTabletNew is true, sub-pages open as dialog fragments, and an
 * activity-scoped ZmSettingsViewModel tells the screen when to refresh its summaries; otherwise
 * they open as full pages on a ZMActivity. onResume registers listeners and receivers and
 * refreshes texts and visibility, and onPause undoes the registrations. A Kubi sub-flow checks
 * permissions, Bluetooth and location, scans, lists the devices found and connects the one with
 * the strongest signal.
 */
package com.belrozo.videobox.fragment.tablet;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.DeviceSupportHelper;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.fragment.AutoConnectAudioFragment;
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment;
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment;
import com.belrozo.videobox.fragment.SettingMeetingV2Fragment;
import com.belrozo.videobox.fragment.VideoAspectRatioFragment;
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment;
import com.belrozo.videobox.fragment.ZmJoinRoomMethodFragment;
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;
import com.belrozo.videobox.fragment.reminder.AutoCallFeature;
import com.belrozo.videobox.fragment.tablet.settings.AutoConnectAudioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.EmojiReactionSkinToneDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MeetingVideoSettingAdvancedDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VideoAspectRatioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VirtualBackgroundLifecycleDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmSelectMeetingReminderDialogFragment;
import com.belrozo.videobox.kubi.KubiDevice;
import com.belrozo.videobox.kubi.KubiManager;
import com.belrozo.videobox.kubi.KubiService;
import com.belrozo.videobox.kubi.SettingMeetingKubiItem;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.zr.util.ZmZRUtil;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.BundleFactory;
import unnamed.RouteHelper;
import unnamed.PolicyUiHelper;
import unnamed.SettingsViewModelFactory;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.biz_wrraper.utils.PolicyUtils;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.utils.BusinessUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.common.render.CustomEventNotifier;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.ReceiverRegistrar;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.ViewModelProviderGetKt;

/**
 * Subclasses must supply bindViews, which onCreateView calls as its last step, after every field
 * is found, listeners are attached and policies are applied. The class is its own click listener
 * for most rows and its own KubiManager.Listener, which it adds in onResume and removes in
 * onPause.
 */
public abstract class ZmBaseSettingMeetingFragment extends ZMDialogFragment implements
        View.OnClickListener, KubiManager.Listener {
   /**
    * Boolean fragment argument read in onCreateView; when true, the top bar's navigation action is
    * set to 2. A missing argument bundle counts as false.
    */
   public static final String SHOW_AS_DIALOG_KEY = "show_as_dialog";

   private static final String LOG_TAG = "SettingMeetingFragment";
   /**
    * Created when the fragment is constructed, so it is bound to that thread's Looper. It runs the
    * delayed Kubi retries (3000 ms after a manager failure, 500 ms before auto-connecting the
    * strongest device) and is passed as the handler for the Kubi broadcast receiver.
    */
   private Handler handler = new Handler();


   /**
    * Protected so that subclasses can use it; this class only assigns it from R.id.driveModeView
    * in onCreateView.
    */
   @NonNull
   protected View driveModeView;

   /**
    * May be absent from the layout; when present, onCreateView shows it only if
    * shouldShowAnimatedReactionOption returns true.
    */
   @Nullable
   private View animatedReactionModeView;

   /**
    * Launches SettingMeetingV2Fragment, not this class, inside SimpleActivity with an empty
    * argument bundle, using the given fragment as the host. The remaining numeric and boolean
    * arguments are passed through unchanged.
    */
   public static void show(@NonNull Fragment fragmentManager) {
      if (fragmentManager == null) {
         return;
      }

      Bundle args = new Bundle();
      SimpleActivity.show(fragmentManager, SettingMeetingV2Fragment.class.getName(), args, 0, 3,
            false, 0);
   }

   /**
    * Request code 1017 belongs to the system Bluetooth-enable prompt started by
    * requestBluetoothEnable. On RESULT_OK, connectKubi(false) skips the Bluetooth check, so the
    * user is not prompted a second time, and goes on to the location-permission check and the
    * scan.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1017) {
         if (resultCode == Activity.RESULT_OK) {
            connectKubi(false);
         }
      }
   }

   /**
    * Single dispatcher for every row registered with setOnClickListener(this); ids that match no
    * branch are ignored. The auto-call-me row is not routed here: refreshAutoCallMeVisibility
    * gives it its own method reference.
    */
   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.optionAutoMuteMic) {
         toggleAutoMuteMic();
      } else if (id == R.id.optionEnableMuteAudioTone) {
         toggleMuteAudioTone();
      } else if (id == R.id.optionNotOpenCamera) {
         toggleNotOpenCamera();
      } else if (id == R.id.optionMirrorEffect) {
         toggleMirrorEffect();
      } else if (id == R.id.optionEnableKubiRobot) {
         toggleKubiRobot();
      } else if (id == R.id.optionShowTimer) {
         toggleShowTimer();
      } else if (id == R.id.optionDriveMode) {
         toggleDriveMode();
      } else if (id == R.id.optionAnimatedReaction) {
         toggleAnimatedReaction();
      } else if (id == R.id.optionHDVideo) {
         toggleHDVideo();
      } else if (id == R.id.optionTurnOnVideoWithoutPreview) {
         toggleTurnOnVideoWithoutPreview();
      } else if (id == R.id.optionAutoConnectAudio) {
         onAutoConnectAudioClick();
      } else if (id == R.id.optionVideoAspectRatio) {
         onVideoAspectRatioClick();
      } else if (id == R.id.optionVirtualBackgroundLifecycle) {
         onVirtualBackgroundClick();
      } else if (id == R.id.optionTurnOnAutoCopyMeetingLink) {
         toggleAutoCopyMeetingLink();
      } else if (id == R.id.optionShowNoVideo) {
         toggleNoVideo();
      } else if (id == R.id.optionShowJoinLeaveTip) {
         toggleJoinLeaveTip();
      } else if (id == R.id.optionReactionSkinTone) {
         onReactionSkinToneClick();
      } else if (id == R.id.optionAdvance) {
         onAdvanceClick();
      } else if (id == R.id.optionEnableAskLeaving) {
         toggleAskLeaving();
      } else if (id == R.id.optionMeetingControls) {
         toggleMeetingControls();
      } else if (id == R.id.btnTurnOnNotification) {
         onTurnOnNotificationClick();
      } else if (id == R.id.panelNotificationInstant) {
         setNotificationInstant();
      } else if (id == R.id.panelNotificationIdle) {
         setNotificationIdle();
      } else if (id == R.id.message_notification_settings) {
         openNotificationFilterSettings();
      } else if (id == R.id.optionMeetingReminder) {
         onMeetingReminderClick();
      } else if (id == R.id.optionJoinRoomMethod) {
         onJoinRoomMethodClick();
      } else if (id == R.id.optionAlwaysShowCaptions) {
         toggleAlwaysShowCaptions();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registers this fragment under getFragmentResultTargetId(); onAutoConnectAudioClick passes
      // the same id to the tablet dialog it opens.
      FragmentResultHelper.register(this, this.getFragmentResultTargetId());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      // Inflating with a null parent means no parent LayoutParams are generated for the root from
      // the XML, and the view is returned unattached for the fragment to attach.
      View view = inflater.inflate(R.layout.zm_setting_meeting, null);
      autoMuteMicCheck = (CheckedTextView) view.findViewById(R.id.chkAutoMuteMic);
      muteAudioToneCheck = (CheckedTextView) view.findViewById(R.id.chkMuteAudioTone);
      notOpenCameraCheck = (CheckedTextView) view.findViewById(R.id.chkNotOpenCamera);
      mirrorEffectCheck = (CheckedTextView) view.findViewById(R.id.chkMirrorEffect);
      kubiRobotPanel = view.findViewById(R.id.panelEnableKubiRobot);
      kubiRobotCheck = (CheckedTextView) view.findViewById(R.id.chkEnableKubiRobot);
      showTimerCheck = (CheckedTextView) view.findViewById(R.id.chkShowTimer);
      driveModeCheck = (CheckedTextView) view.findViewById(R.id.chkDriveMode);
      animatedReactionCheck = (CheckedTextView) view.findViewById(R.id.chkAnimatedReaction);
      hdVideoCheck = (CheckedTextView) view.findViewById(R.id.chkHDVideo);
      showNoVideoCheck = (CheckedTextView) view.findViewById(R.id.chkShowNoVideo);
      joinLeaveTipCheck = (CheckedTextView) view.findViewById(R.id.chkShowJoinLeaveTip);
      meetingControlCheck = (CheckedTextView) view.findViewById(R.id.chkMeetingControl);

      autoMuteMicOption = view.findViewById(R.id.optionAutoMuteMic);
      muteAudioToneOption = view.findViewById(R.id.optionEnableMuteAudioTone);
      notOpenCameraOption = view.findViewById(R.id.optionNotOpenCamera);
      mirrorEffectOption = view.findViewById(R.id.optionMirrorEffect);
      kubiRobotOption = view.findViewById(R.id.optionEnableKubiRobot);
      showTimerOption = view.findViewById(R.id.optionShowTimer);
      hdVideoOption = view.findViewById(R.id.optionHDVideo);

      driveModeOption = view.findViewById(R.id.optionDriveMode);
      animatedReactionOption = view.findViewById(R.id.optionAnimatedReaction);
      driveModeView = view.findViewById(R.id.driveModeView);
      animatedReactionModeView = view.findViewById(R.id.animatedReactionModeView);

      autoConnectAudioOption = view.findViewById(R.id.optionAutoConnectAudio);
      aspectRatioOption = view.findViewById(R.id.optionVideoAspectRatio);
      virtualBackgroundOption = view.findViewById(R.id.optionVirtualBackgroundLifecycle);
      showNoVideoOption = view.findViewById(R.id.optionShowNoVideo);
      joinLeaveTipOption = view.findViewById(R.id.optionShowJoinLeaveTip);
      reactionSkinToneOption = view.findViewById(R.id.optionReactionSkinTone);
      autoConnectAudioText = (TextView) view.findViewById(R.id.txtAutoConnectAudioSelection);
      aspectRatioText = (TextView) view.findViewById(R.id.txtVideoAspectRatioSelection);
      advanceOption = view.findViewById(R.id.optionAdvance);
      virtualBackgroundText = (TextView) view
            .findViewById(R.id.txtVirtualBackgroundLifecycleSelection);

      availableKubisPanel = view.findViewById(R.id.panelAvailableKubis);

      turnOnVideoOption = view.findViewById(R.id.optionTurnOnVideoWithoutPreview);
      turnOnVideoCheck = (CheckedTextView) view.findViewById(R.id.chkTurnOnVideoWithoutPreview);

      autoCopyLinkOption = view.findViewById(R.id.optionTurnOnAutoCopyMeetingLink);
      autoCopyLinkCheck = (CheckedTextView) view.findViewById(R.id.chkTurnOnAutoCopyMeetingLink);

      meetingReminderText =
            (ZMCommonTextView) view.findViewById(R.id.txtMeetingReminderSelection);
      joinRoomMethodText =
              (ZMCommonTextView) view.findViewById(R.id.txtOptionJoinRoomMethod);
      meetingReminderOption = view.findViewById(R.id.optionMeetingReminder);
      reminderGroupTitle = view.findViewById(R.id.groupTitleMeetingReminder);
      reminderCategory = view.findViewById(R.id.categoryMeetingReminder);
      autoCallMeOption = view.findViewById(R.id.optionMeetingReminderAutoCallMe);
      autoCallMeCheck = (CheckedTextView) view.findViewById(R.id.chkMeetingReminderAutoCallMe);
      View joinRoomMethodTitle = view.findViewById(R.id.optionJoinRoomMethodTitle);
      joinRoomMethodOption = view.findViewById(R.id.optionJoinRoomMethod);

      alwaysShowCaptionsOption = view.findViewById(R.id.optionAlwaysShowCaptions);
      alwaysShowCaptionsOption.setOnClickListener(this);
      alwaysShowCaptionsCheck = (CheckedTextView) view.findViewById(R.id.chkAlwaysShowCaptions);
      // Initial state comes from the same app-prop key that toggleAlwaysShowCaptions writes.
      alwaysShowCaptionsCheck.setChecked(ZMAppPropDataHelper.getInstance().getBoolean(
              "android.prop.key.meeting.cc.enable.always.show.captions")
              .getResult());



      askLeavingOption = view.findViewById(R.id.optionEnableAskLeaving);
      meetingControlsOption = view.findViewById(R.id.optionMeetingControls);
      askLeaveCheck = (CheckedTextView) view.findViewById(R.id.chkEnableAskLeave);
      kubiScanProgress = view.findViewById(R.id.progressScanKubi);
      kubisContainer = (ViewGroup) view.findViewById(R.id.panelKubisContainer);

      virtualBackgroundCategory = view.findViewById(R.id.category_virtual_background);

      // Only these rows take a saved value here. Show timer defaults to false, and drive mode and
      // ask-leave default to true when their preference keys were never written.
      autoMuteMicCheck.setChecked(PTSettingHelper.isAutoMuteMicEnabled());
      muteAudioToneCheck.setChecked(PTSettingHelper.isMuteAudioToneEnabled());
      // Reflects isKubiAvailable, not only the stored flag, so the box stays unchecked on Android
      // 12+ until Bluetooth scan and connect permissions are granted, even if the feature was
      // switched on.
      kubiRobotCheck.setChecked(isKubiAvailable());
      showTimerCheck.setChecked(PreferenceUtil.readBooleanValue(
            "show_timer_enabled",
            false));
      driveModeCheck.setChecked(PreferenceUtil.readBooleanValue(
            "drive_mode_enabled",
            true));
      askLeaveCheck.setChecked(PreferenceUtil.readBooleanValue(
            "ask_leave_enabled",
            true));

      // The row means "turn on video without preview", so it is checked exactly when video preview
      // is disabled; toggleTurnOnVideoWithoutPreview stores the inverse in the same way.
      turnOnVideoCheck.setChecked(!PTSettingHelper.isVideoPreviewEnabled());
      autoCopyLinkCheck.setChecked(MeetingJoinHelper.isAutoCopyLinkEnabled());

      askLeavingOption.setOnClickListener(this);
      meetingControlsOption.setOnClickListener(this);
      autoMuteMicOption.setOnClickListener(this);
      muteAudioToneOption.setOnClickListener(this);
      notOpenCameraOption.setOnClickListener(this);
      mirrorEffectOption.setOnClickListener(this);
      kubiRobotOption.setOnClickListener(this);
      showTimerOption.setOnClickListener(this);
      driveModeOption.setOnClickListener(this);
      hdVideoOption.setOnClickListener(this);
      // Null-checked because the animated-reaction row may be missing from the layout.
      if (animatedReactionOption != null) {
         animatedReactionOption.setOnClickListener(this);
      }
      turnOnVideoOption.setOnClickListener(this);
      autoCopyLinkOption.setOnClickListener(this);
      autoConnectAudioOption.setOnClickListener(this);
      aspectRatioOption.setOnClickListener(this);
      virtualBackgroundOption.setOnClickListener(this);
      showNoVideoOption.setOnClickListener(this);
      joinLeaveTipOption.setOnClickListener(this);
      reactionSkinToneOption.setOnClickListener(this);
      advanceOption.setOnClickListener(this);

      // The Kubi row stays visible only when the user profile has the Kubi feature, the device is
      // a tablet and Bluetooth LE is supported.
      if (!isBluetoothKubiSupported()) {
         kubiRobotPanel.setVisibility(View.GONE);
      }

      chatSettingPanel = view.findViewById(R.id.chatSetting);
      turnOnNotificationPanel = view.findViewById(R.id.panelTurnOnNotification);
      notificationWhenPanel = view.findViewById(R.id.panelNotificationWhen);
      instantNotificationIcon = (ImageView) view.findViewById(R.id.imgNotificationInstant);
      idleNotificationIcon = (ImageView) view.findViewById(R.id.imgNotificationIdle);
      messageNotificationPanel = view.findViewById(R.id.panelMessageNotificationSettings);
      // These four controls have no fields of their own and are wired by id; onClick tells them
      // apart by the same ids.
      view.findViewById(R.id.btnTurnOnNotification).setOnClickListener(this);
      view.findViewById(R.id.panelNotificationInstant).setOnClickListener(this);
      view.findViewById(R.id.panelNotificationIdle).setOnClickListener(this);
      view.findViewById(R.id.message_notification_settings).setOnClickListener(this);

      if (meetingReminderOption != null) {
         meetingReminderOption.setOnClickListener(this);
      }
      refreshSignInVisibility();
      refreshAutoCallMeVisibility();
      if (joinRoomMethodOption != null) {
         // The title and the row are hidden together for isMetaVendor(); the title is dereferenced
         // without its own check, so it is assumed to exist whenever the row exists.
         joinRoomMethodTitle.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
         joinRoomMethodOption.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
         joinRoomMethodOption.setOnClickListener(this);
      }
      // The message-notification panel appears only on Android O and later, which matches the O
      // guards in openNotificationFilterSettings and openChannelNotificationSettings.
      if (ZmOsUtils.isAtLeastO()) {
         messageNotificationPanel.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
      } else {
         messageNotificationPanel.setVisibility(View.GONE);
      }

      if (animatedReactionModeView != null) {
         if (shouldShowAnimatedReactionOption()) {
            PolicyUiHelper.applyAnimatedReactionPolicy(animatedReactionCheck, animatedReactionOption);
            animatedReactionModeView.setVisibility(View.VISIBLE);
         } else {
            animatedReactionModeView.setVisibility(View.GONE);
         }
      }

      ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
      if (topBar != null) {
         // Back goes through exitSettings, which closes the tablet settings route or dismisses or
         // finishes; cancel goes through finishSelf, which calls finishFragment(true).
         topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
               exitSettings();
            }

            @Override
            public void onCancel() {
               finishSelf();
            }
         });

         Bundle arguments = getArguments();
         boolean isShowAsDialog = arguments != null && arguments.getBoolean(SHOW_AS_DIALOG_KEY);
         if (isShowAsDialog) {
            topBar.setNavigationAction(2);
         }
      }

      // Rows whose check state was not set above are handed, with their check boxes, to
      // PolicyUiHelper. This runs after their listeners are attached and before bindViews.
      PolicyUiHelper.applyNotOpenCameraPolicy(notOpenCameraCheck, notOpenCameraOption);
      PolicyUiHelper.applyShowNoVideoPolicy(showNoVideoCheck, showNoVideoOption);
      PolicyUiHelper.applyJoinLeaveTipPolicy(joinLeaveTipCheck, joinLeaveTipOption);
      PolicyUiHelper.applyMeetingControlsPolicy(meetingControlCheck, meetingControlsOption);
      PolicyUiHelper.applyMirrorEffectPolicy(mirrorEffectCheck, mirrorEffectOption);
      PolicyUiHelper.applyHdVideoPolicy(hdVideoCheck, hdVideoOption);
      PolicyUiHelper.applyAutoCopyMeetingLinkPolicy(autoCopyLinkCheck, autoCopyLinkOption);
      bindViews();
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // A null token removes every pending callback, so the delayed Kubi retries cannot run
      // against a destroyed view.
      handler.removeCallbacksAndMessages(null);
   }

   @Override
   public void onKubiServiceConnected(KubiService kubiService) {
      // A new service connection starts a connection attempt with forceBT true, which may ask the
      // user to turn Bluetooth on.
      connectKubi(true);
   }

   @Override
   public void onKubiServiceDisconnected() {

   }

   @Override
   public void onPause() {
      super.onPause();
      // onPause mirrors onResume. Both unregister methods null their receiver fields, so the next
      // onResume registers fresh receivers, and they do nothing when registration was skipped
      // because Kubi is unsupported.
      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiManager != null) {
         kubiManager.removeListener(this);
      }
      unregisterKubiReceiver();
      unregisterBluetoothReceiver();
      CustomEventNotifier.getInstance().unsubscribeCustomEvent(uiEventListener);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions,
         int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // The permission result is not handled inline. It is posted as an async task, and the task
      // passes it to handlePermissionResult only when the delivered EventData is an instance of
      // this class.
      getNonNullEventTaskManagerOrThrowException().postAsync((new EventTask() {
         @Override
         public void run(EventData eventData) {
            if (eventData instanceof ZmBaseSettingMeetingFragment) {
               ((ZmBaseSettingMeetingFragment) eventData).handlePermissionResult(requestCode, permissions, grantResults);
            }

         }
      }));
   }

   @Override
   public void onResume() {
      super.onResume();
      // Subscribing lets onGPUInfoObtained recompute the virtual-background visibility once GPU
      // information becomes available.
      CustomEventNotifier.getInstance().subscribeCustomEvent(uiEventListener);
      PTUI.getInstance().checkStartKubiService();

      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiManager != null) {
         kubiManager.addListener(this);
      }
      if (isBluetoothKubiSupported()) {
         registerKubiReceiver();
         registerBluetoothReceiver();
      }
      // The device list is hidden on every resume; connectKubiDevice shows it again only after a
      // scan starts successfully.
      availableKubisPanel.setVisibility(View.GONE);
      if (isKubiAvailable()) {
         // The list is rebuilt first from the cached scan result and the connected device, then
         // connectKubi(true) starts a fresh scan, asking for Bluetooth if it is off.
         updateKubiList();
         connectKubi(true);
      }

      // Summaries and visibility are recomputed on every resume because sub-pages and system
      // settings may have changed them while the screen was paused.
      refreshSelectionTexts();

      refreshVirtualBackgroundVisibility();
      refreshHDVideoVisibility();
      refreshChatSettingVisibility();
      refreshNotificationSettings();
      refreshMeetingReminderText();
      refreshJoinRoomMethod();
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // On tablets, ZmSettingsViewModel is obtained from the activity's ViewModelStore rather than
      // this fragment's. Any component of the same activity that asks for the same key therefore
      // gets the same instance. The key is the library's default-key prefix followed by the
      // class's qualified name. Observation is tied to the view lifecycle so that it stops with
      // the view. A null qualified name, as with local or anonymous classes, ends in an
      // IllegalArgumentException.
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         FragmentActivity activity = this.requireActivity();
         SettingsViewModelFactory factory = new SettingsViewModelFactory();
         ViewModelStore viewModelStore = activity.getViewModelStore();
         CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
         ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
         KClass modelClass = Reflection.getOrCreateKotlinClass(ZmSettingsViewModel.class);
         String qualifiedName = modelClass.getQualifiedName();
         if (qualifiedName != null) {
            ZmSettingsViewModel viewModel = (ZmSettingsViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            viewModel.getSettingsChanged().observe(this.getViewLifecycleOwner(),
                    result -> refreshAllSummaries((Boolean) result));
            return;
         }
         Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
      }
   }

   /**
    * Hook for subclasses, called once at the end of onCreateView, when all fields are set and the
    * policies are applied.
    */
   public abstract void bindViews();

   private boolean isPtSettingOn() {
      // Returns false when no setting helper is available.
      PTSettingHelper ptSettingHelper = AppHelper.getSettingHelper();
      if (ptSettingHelper == null) {
         return false;
      }
      return ptSettingHelper.isSettingOn();
   }

   /**
    * Same pattern as the other toggles: the check box is flipped first, then its new state is
    * saved.
    */
   private void toggleAutoMuteMic() {
      autoMuteMicCheck.setChecked(!autoMuteMicCheck.isChecked());
      setAutoMuteMic(autoMuteMicCheck.isChecked());
   }

   private void toggleMuteAudioTone() {
      // Null-checked so that a click before the view exists does nothing.
      if (muteAudioToneCheck == null) {
         return;
      }
      muteAudioToneCheck.setChecked(!muteAudioToneCheck.isChecked());
      setMuteAudioTone(muteAudioToneCheck.isChecked());
   }

   private void toggleDriveMode() {
      // The new state is saved under drive_mode_enabled, the key onCreateView reads with a default
      // of true.
      driveModeCheck.setChecked(!driveModeCheck.isChecked());
      setDriveMode(driveModeCheck.isChecked());
   }

   private void toggleAnimatedReaction() {
      if (animatedReactionCheck == null) {
         return;
      }
      // The box and the stored flag get the same value, computed once as the inverse of the
      // current check.
      boolean enable = !animatedReactionCheck.isChecked();
      animatedReactionCheck.setChecked(enable);
      PTSettingHelper.setAnimatedReactionEnabled(enable);
   }

   private void setAutoMuteMic(boolean enabled) {
      PTSettingHelper.setAutoMuteMicEnabled(enabled);
      // The box already holds this value when called from toggleAutoMuteMic; setting it again
      // keeps the two in line for any other caller.
      autoMuteMicCheck.setChecked(enabled);
   }

   /**
    * Set "mute mic & audio tone" configuration
    */
   private void setMuteAudioTone(boolean enabled) {
      if (muteAudioToneCheck == null) {
         return;
      }
      // The value is saved locally and shown before it is pushed to the conference side through
      // ConfIPCHelper. An exception from that push is only logged, so the local setting stays
      // changed.
      PTSettingHelper.setMuteAudioToneEnabled(enabled);
      muteAudioToneCheck.setChecked(enabled);
      try {
         ConfIPCHelper.getInstance().updateAudioMuteTone(enabled);
      } catch (Exception e) {
         LogHelper.error(LOG_TAG, e, "saveMuteMicTone ,enableConfAudio failed ");
      }
   }

   /**
    * Saves the drive mode setting
    */
   private void setDriveMode(boolean enabled) {
      // Paired with the read in onCreateView, which uses true as the default.
      PreferenceUtil.saveBooleanValue("drive_mode_enabled", enabled);
   }

   private void toggleNotOpenCamera() {
      notOpenCameraCheck.setChecked(!notOpenCameraCheck.isChecked());
      setNotOpenCamera(notOpenCameraCheck.isChecked());
   }

   private void setNotOpenCamera(boolean enabled) {
      // Without a setting helper nothing is saved, and the box keeps the state toggleNotOpenCamera
      // gave it.
      PTSettingHelper ptSettingHelper = AppHelper.getSettingHelper();
      if (ptSettingHelper == null) {
         return;
      }
      ptSettingHelper.setNotOpenCamera(enabled);
      notOpenCameraCheck.setChecked(enabled);
   }

   private void toggleMirrorEffect() {
      mirrorEffectCheck.setChecked(!mirrorEffectCheck.isChecked());
      setMirrorEffect(mirrorEffectCheck.isChecked());
   }

   private void setMirrorEffect(boolean enabled) {
      // Policy key 205 takes the new value; only when that write returns true is policy key 462
      // also set to true.
      if (ZMPolicyDataHelper.getInstance().setBoolean(205, enabled)) {
         ZMPolicyDataHelper.getInstance().setBoolean(462, true);
      }
   }

   private void toggleTurnOnVideoWithoutPreview() {
      turnOnVideoCheck.setChecked(!turnOnVideoCheck.isChecked());
      // The stored value is the inverse of the check: checked means preview is disabled.
      PTSettingHelper.setVideoPreviewEnabled(!turnOnVideoCheck.isChecked());
   }

   /**
    * Each label is built from the value currently stored for its setting. It runs on every resume
    * and whenever the tablet view model reports a change.
    */
   private void refreshSelectionTexts() {
      autoConnectAudioText.setText(AutoConnectAudioFragment.getAutoConnectAudioLabel(getContext(),
            PolicyUtils.getAutoConnectAudio()));
      aspectRatioText.setText(VideoAspectRatioFragment.getAspectRatioLabel(getContext(),
            VideoRenderUnitHelper.getRenderMode()));
      virtualBackgroundText.setText(VirtualBackgroundLifecycleFragment.getLifecycleLabel(getContext(),
            MeetingCommonUtils.getPolicyLayoutMode()));
   }

   /**
    * May run before GPU information is known; onGPUInfoObtained calls it again once that
    * information arrives.
    */
   private void refreshVirtualBackgroundVisibility() {
      LogHelper.info(LOG_TAG, "refreshVBSettingVisibility");
      if (virtualBackgroundCategory == null) {
         return;
      }

      if (DeviceSupportHelper.isSupportedDevice()) {
         virtualBackgroundCategory.setVisibility(View.VISIBLE);
      } else {
         virtualBackgroundCategory.setVisibility(View.GONE);
      }
   }

   private void toggleShowTimer() {
      showTimerCheck.setChecked(!showTimerCheck.isChecked());
      setShowTimer(showTimerCheck.isChecked());
   }

   private void toggleJoinLeaveTip() {
      joinLeaveTipCheck.setChecked(!joinLeaveTipCheck.isChecked());

      // The new check state is written to policy key 454.
      ZMPolicyDataHelper.getInstance().setBoolean(454,
              joinLeaveTipCheck.isChecked());
   }

   private void toggleMeetingControls() {
      meetingControlCheck.setChecked(!meetingControlCheck.isChecked());

      // The new check state is written to policy key 180.
      ZMPolicyDataHelper.getInstance().setBoolean(180,
              meetingControlCheck.isChecked());
   }

   private void toggleAlwaysShowCaptions() {
      if (alwaysShowCaptionsCheck == null) {
         return;
      }
      // The current state is read before anything changes; both the app-prop key and the box then
      // receive its inverse, for example checked becomes false in both.
      boolean enable = alwaysShowCaptionsCheck.isChecked();
      ZMAppPropDataHelper.getInstance()
              .setBoolean("android.prop.key.meeting.cc.enable.always.show.captions", !enable);
      alwaysShowCaptionsCheck.setChecked(!enable);
   }

   private void setShowTimer(boolean enabled) {
      // Same key that onCreateView reads, with a default of false.
      PreferenceUtil.saveBooleanValue("show_timer_enabled", enabled);
   }


   /**
    * Non-null exactly while the receiver is registered; the register and unregister methods keep
    * this true.
    */
   private BroadcastReceiver bluetoothStateReceiver;

   private TextView autoConnectAudioText;
   private TextView aspectRatioText;
   private TextView virtualBackgroundText;
   private View availableKubisPanel;
   /**
    * On tablets, a dialog opens in the manager from getFragmentManagerByType(1) with request code
    * 1020 and this fragment's result target id. On phones, the full page opens when the activity
    * is a ZMActivity. In any other case nothing opens and a ClassCastException naming the activity
    * is reported.
    */
   private void onAutoConnectAudioClick() {
      if (getActivity() == null) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         AutoConnectAudioDialogFragment.show(getFragmentManagerByType(1), 1020, getFragmentResultTargetId());
      }else if (getActivity() instanceof ZMActivity) {
         AutoConnectAudioFragment.show((ZMActivity) getActivity(), 1020);
      } else {
         ErrorReporter.reportThrowable(
                 new ClassCastException("SettingMeetingFragment-> onClickAutoConnectAudio: "
                         + getActivity()));
      }
   }

   /**
    * Same three-way choice as onAutoConnectAudioClick, with request code 1022 and no result target
    * id.
    */
   private void onVideoAspectRatioClick() {
      if (getActivity() == null) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         VideoAspectRatioDialogFragment.show(getFragmentManagerByType(1), 1022);
      }else if (getActivity() instanceof ZMActivity) {
         VideoAspectRatioFragment.launch((ZMActivity) getActivity(), 1022);
      } else {
         ErrorReporter.reportThrowable(
                 new ClassCastException("SettingMeetingFragment-> onClickVideoAspectRatio: "
                         + getActivity()));
      }
   }

   /**
    * Same three-way choice, with request code 1023.
    */
   private void onVirtualBackgroundClick() {
      if (getActivity() == null) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         VirtualBackgroundLifecycleDialogFragment.show(getFragmentManagerByType(1), 1023);
      }else if (getActivity() instanceof ZMActivity) {
         VirtualBackgroundLifecycleFragment.launch((ZMActivity) getActivity(), 1023);
      } else {
         ErrorReporter.reportThrowable(new ClassCastException("SettingMeetingFragment-> onClickVirtualBackgroundLifecycle: "
                 + getActivity()));
      }

   }

   /**
    * Same three-way choice, with request code 1021.
    */
   private void onReactionSkinToneClick() {
      if (getActivity() == null) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         EmojiReactionSkinToneDialogFragment.show(getFragmentManagerByType(1), 1021);
      }else if (getActivity() instanceof ZMActivity) {
         EmojiReactionSkinToneFragment.show((ZMActivity) getActivity(), 1021);
      } else {
         ErrorReporter.reportThrowable(
                 new ClassCastException("SettingMeetingFragment-> onClickReactionSkinTone: "
                         + getActivity()));
      }
   }

   /**
    * Same three-way choice, without a request code on either path.
    */
   private void onAdvanceClick() {
      if (getActivity() == null) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         MeetingVideoSettingAdvancedDialogFragment.show(getFragmentManagerByType(1));
      }else if (getActivity() instanceof ZMActivity) {
         MeetingVideoSettingAdvancedFragment.show((ZMActivity) getActivity());
      } else {
         ErrorReporter.reportThrowable(
                 new ClassCastException("SettingMeetingFragment-> onClickVideoAdvanced: "
                         + getActivity()));
      }
   }

   private void toggleAutoCopyMeetingLink() {
      autoCopyLinkCheck.setChecked(!autoCopyLinkCheck.isChecked());
      // The new check state is written to policy key 459.
      ZMPolicyDataHelper.getInstance().setBoolean(459,
              autoCopyLinkCheck.isChecked());
   }

   /**
    * After saving, the sign-in visibility is refreshed, because the reminder category and its
    * title are shown only while auto-call-me is off.
    */
   private void toggleAutoCallMe() {
      if (autoCallMeCheck != null) {
         boolean val = !autoCallMeCheck.isChecked();
         autoCallMeCheck.setChecked(val);
         AutoCallFeature.setAutoCallMeEnabled(val);
         refreshSignInVisibility();
      }
   }

   /**
    * Has the View.OnClickListener signature so that refreshAutoCallMeVisibility can install it as
    * a method reference; the view itself is not used.
    */
   private void onAutoCallMeClick(View view) {
      toggleAutoCallMe();
   }

   private CheckedTextView turnOnVideoCheck;
   private CheckedTextView autoCopyLinkCheck;

   private ZMCommonTextView meetingReminderText;
   private ZMCommonTextView joinRoomMethodText;
   private View meetingReminderOption;
   private View reminderGroupTitle;
   private View reminderCategory;
   private View autoCallMeOption;
   private CheckedTextView autoCallMeCheck;
   private View joinRoomMethodOption;

   private View alwaysShowCaptionsOption;
   private CheckedTextView alwaysShowCaptionsCheck;

   /**
    * Check boxes found in onCreateView; they are null before it runs.
    */
   private CheckedTextView autoMuteMicCheck;
   private CheckedTextView muteAudioToneCheck;
   private CheckedTextView notOpenCameraCheck;
   private CheckedTextView mirrorEffectCheck;
   private CheckedTextView hdVideoCheck;
   private CheckedTextView animatedReactionCheck;
   private CheckedTextView driveModeCheck;
   private CheckedTextView showTimerCheck;
   private CheckedTextView askLeaveCheck;
   private CheckedTextView joinLeaveTipCheck;
   private CheckedTextView showNoVideoCheck;
   private CheckedTextView kubiRobotCheck;
   private CheckedTextView meetingControlCheck;
   private View kubiRobotPanel;


   private View messageNotificationPanel;

   private void toggleAskLeaving() {
      askLeaveCheck.setChecked(!askLeaveCheck.isChecked());
      // The new check state is saved through BusinessUtils.
      BusinessUtils.setAskLeaveEnabled(askLeaveCheck.isChecked());
   }

   private void toggleHDVideo() {
      // The new value is computed once and written both to the box and to policy key 176.
      boolean isHDVideo = !hdVideoCheck.isChecked();
      hdVideoCheck.setChecked(isHDVideo);
      ZMPolicyDataHelper.getInstance().setBoolean(176, isHDVideo);
   }

   private void toggleKubiRobot() {
      // On Android 12+, Bluetooth scan and connect permissions are needed first. When the helper
      // returns false the click is dropped; request code 1016 lets handlePermissionResult call
      // this method again once the permissions are held, and the toggle happens then.
      if (ZmOsUtils.isAtLeastS()) {
         boolean request = ZmPermissionUIUtils.checkAndRequestPermissions(this,
                 new String[] { Manifest.permission.BLUETOOTH_SCAN,
                         Manifest.permission.BLUETOOTH_CONNECT }, 1016);
         if (!request) {
            return;
         }
      }
      kubiRobotCheck.setChecked(!kubiRobotCheck.isChecked());
      setKubiRobotEnabled(kubiRobotCheck.isChecked());
   }

   /**
    * The stored flag is saved, then the box is set from isKubiAvailable, so it shows the effective
    * state rather than the request. When available, the service starts with the no-auto-connect
    * action and the list is rebuilt; otherwise the service stops, the list is hidden and the
    * cached scan result is dropped.
    */
   private void setKubiRobotEnabled(boolean enabled) {
      if (AppHelper.getSettingHelper() == null) {
         return;
      }
      BusinessUtils.setKubiEnabled(enabled);
      boolean kubiAvailable = isKubiAvailable();
      kubiRobotCheck.setChecked(kubiAvailable);
      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiAvailable) {
         kubiManager.startKubiService(
               "us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE_NO_AUTO_CONNECT");
         kubiManager.setAutoConnect(false);
         updateKubiList();
         return;
      }
      kubiManager.stopKubiService();
      availableKubisPanel.setVisibility(View.GONE);
      kubiDevices = null;
   }

   private void toggleNoVideo() {
      showNoVideoCheck.setChecked(!showNoVideoCheck.isChecked());
      // The box means "show users without video", so the stored hide flag is its inverse.
      PTSettingHelper.setHideNoVideoUsers(!showNoVideoCheck.isChecked());
   }

   private void setNotificationIdle() {
      NotificationSettingMgr ptSettingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
      if (ptSettingMgr == null) {
         return;
      }
      int[] blockSettings = ptSettingMgr.getBlockAllSettings();
      if (blockSettings == null) {
         return;
      }
      // getBlockAllSettings yields at least three ints; the first two are passed back unchanged
      // and the mode in index 2 becomes 2. For example, {a, b, 1} becomes applyBlockAllSettings(a,
      // b, 2), and the refresh then shows the idle icon.
      ptSettingMgr.applyBlockAllSettings(blockSettings[0], blockSettings[1], 2);
      refreshNotificationSettings();
   }

   private void setNotificationInstant() {
      NotificationSettingMgr ptSettingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
      if (ptSettingMgr == null) {
         return;
      }
      int[] blockSettings = ptSettingMgr.getBlockAllSettings();
      if (blockSettings == null) {
         return;
      }
      // Same as setNotificationIdle, but with mode 1, which refreshNotificationSettings shows as
      // the instant icon.
      ptSettingMgr.applyBlockAllSettings(blockSettings[0], blockSettings[1], 1);
      refreshNotificationSettings();
   }

   private void onTurnOnNotificationClick() {
      FragmentActivity activity = getActivity();
      if (activity == null) {
         return;
      }
      // When system notifications are off for the app, its details page in system settings opens
      // and no refresh happens here; onResume refreshes the panels when the user returns.
      if (!NotificationMgr.isNotificationEnabled(activity)) {
         Uri uri = Uri.parse("package:" + getActivity().getPackageName());
         ActivityUtils.startFragmentActivity(this,
               new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
         return;
      }
      refreshNotificationSettings();
   }

   /**
    * There are three outcomes. For isMetaVendor() both panels are hidden. With notifications off,
    * only the turn-on panel shows. Otherwise the mode panel shows, and index 2 of the block
    * settings picks the mark: 1 marks instant, 2 marks idle, and any other value marks neither.
    */
   private void refreshNotificationSettings() {
      if (VendorUtils.isMetaVendor()) {
         turnOnNotificationPanel.setVisibility(View.GONE);
         notificationWhenPanel.setVisibility(View.GONE);
         return;
      }
      FragmentActivity activity = getActivity();
      if (activity == null) {
         return;
      }
      if (!NotificationMgr.isNotificationEnabled(activity)) {
         turnOnNotificationPanel.setVisibility(View.VISIBLE);
         notificationWhenPanel.setVisibility(View.GONE);
         return;
      }
      turnOnNotificationPanel.setVisibility(View.GONE);
      notificationWhenPanel.setVisibility(View.VISIBLE);
      NotificationSettingMgr ptSettingMgr = NavigationRouter.getInstance().getNotificationSettingMgr();
      if (ptSettingMgr == null) {
         return;
      }
      int[] blockSettings = ptSettingMgr.getBlockAllSettings();
      if (blockSettings == null) {
         return;
      }
      int mode = blockSettings[2];
      instantNotificationIcon.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
      idleNotificationIcon.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
   }

   /**
    * The notification channel is ensured first so that the settings page has a channel to show. On
    * a custom ROM, an explicit settings component is launched with the app name, package and
    * fragment extras; any exception while building or starting it falls back to the per-channel
    * settings page.
    */
   private void openNotificationFilterSettings() {
      if (!ZmOsUtils.isAtLeastO()) {
         return;
      }
      FragmentActivity activity = getActivity();
      if (activity == null) {
         return;
      }
      NotificationMgr.ensureNotificationChannel(activity);
      try {
         ComponentName cn = null;
         if (PlatformUtils.isCustomRom(activity)) {
            Intent intent = new Intent();
            String pName = getContext().getPackageName();
            cn = new ComponentName("com.android.settings",
                    "com.android.settings.Settings$NotificationFilterActivity");
            Bundle bd = new Bundle();
            ApplicationInfo applicationInfo = getContext().getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            String appName = getResources().getString(stringId);
            bd.putString("appName", appName);
            bd.putString("packageName", pName);
            bd.putString(":android:show_fragment", "NotificationAccessSettings");
            intent.putExtras(bd);
            intent.setComponent(cn);
            ActivityUtils.startFragmentActivity(this, intent);
         } else {
            openChannelNotificationSettings();
         }
      } catch (Exception e) {
         openChannelNotificationSettings();
      }
   }

   /**
    * Opens the system page for this app's notification channel, naming the package and
    * NotificationMgr's channel id. An exception is caught, and the screen then stays as it is.
    */
   private void openChannelNotificationSettings() {
      if (ZmOsUtils.isAtLeastO()) {
         try {
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE",
                  getContext().getApplicationContext().getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", NotificationMgr.getChannelId());
            ActivityUtils.startFragmentActivity(this, intent);
         } catch (Exception e) {
         }
      }
   }

   private void refreshMeetingReminderText() {
      // 0 is used when no reminder value was ever stored.
      int value =
              PreferenceUtil.readIntValue(MeetingListHelper.getMeetingReminderKey(), 0);
      if (meetingReminderText != null) {
         meetingReminderText.setText(MeetingListHelper.getMeetingReminderText(value));
      }
   }

   private void refreshJoinRoomMethod() {
      String join_key = ZmZRUtil.getJoinRoomMethodActionKey();
      int join_value =
              PreferenceUtil.readIntValue(join_key, 0);
      if (joinRoomMethodText != null) {
         // On tablets the text is always built from 0, whatever value is stored;
         // onJoinRoomMethodClick also opens nothing on tablets.
         joinRoomMethodText.setText(ZmZRUtil.getJoinRoomMethodText(!ZmDeviceUtils.isTabletNew() ? join_value : 0));
      }
   }


   private void onMeetingReminderClick() {
      FragmentActivity activity = getActivity();
      // Requires a ZMActivity on both paths, even the tablet one, which does not use the activity
      // itself.
      if (!(activity instanceof ZMActivity)) {
         return;
      }
      if(ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())){
         ZmSelectMeetingReminderDialogFragment.show(getFragmentManagerByType(1),
                 1024 );
      }else {
         ZmSelectMeetingReminderFragment.show((ZMActivity) activity,1024);
      }
   }

   private void onJoinRoomMethodClick() {
      FragmentActivity activity = getActivity();
      if (!(activity instanceof ZMActivity)) {
         return;
      }
      // Only phones open the picker, with request code 1015; on tablets the click does nothing.
      if (!ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         ZmJoinRoomMethodFragment.show((ZMActivity) activity,
                 1015);
      }
   }

   /**
    * The row is hidden when the feature is unavailable. When it is available but locked, the row
    * is shown disabled with its current state, and it receives its click handler here rather than
    * through onClick.
    */
   private void refreshAutoCallMeVisibility() {
      if (autoCallMeOption == null || autoCallMeCheck == null) {
         return;
      }
      boolean b = AutoCallFeature.isAvailable();
      autoCallMeOption.setVisibility(b ? View.VISIBLE : View.GONE);
      if (b) {
         boolean disabled = AutoCallFeature.isLocked();
         autoCallMeOption.setEnabled(!disabled);
         autoCallMeOption.setOnClickListener(this::onAutoCallMeClick);
         autoCallMeCheck.setChecked(AutoCallFeature.isAutoCallMeEnabled());
      }
   }

   /**
    * The category and its title follow the same condition written two ways: both show only when
    * auto-call-me is off and the user is web-signed-on. For example, signed on with auto-call-me
    * off shows them; auto-call-me on, or no sign-in service, hides them.
    */
   private void refreshSignInVisibility() {
      boolean isAutoCallMe = AutoCallFeature.isAutoCallMeEnabled();
      IZmSignService ptService = ServiceBridge.getInstance().getService(IZmSignService.class);
      boolean isWebSignedOn =
              ptService != null && ptService.getLoginApp().isWebSignedOn();

      if (reminderCategory != null) {
         reminderCategory.setVisibility(!isAutoCallMe && isWebSignedOn ? View.VISIBLE : View.GONE);
      }
      if (reminderGroupTitle != null) {
         reminderGroupTitle
                 .setVisibility(isAutoCallMe || !isWebSignedOn ? View.GONE : View.VISIBLE);
      }
   }

   private void refreshHDVideoVisibility() {
      // Starts as supported and is cleared only when the common app reports that the device does
      // not support HD video.
      boolean isSupportHDVideo = true;

      LogHelper.info(LOG_TAG, "refreshHDVideoSettingVisibility");
      if (hdVideoOption == null) {
         return;
      }

      if (!ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo()) {
         isSupportHDVideo = false;
      }

      if (isSupportHDVideo) {
         hdVideoOption.setVisibility(View.VISIBLE);
      } else {
         hdVideoOption.setVisibility(View.GONE);
      }
   }

   private void registerBluetoothReceiver() {
      Context ctx = getActivity();
      if (ctx == null) {
         return;
      }

      // The null check keeps a second onResume without an onPause from registering the same
      // receiver twice.
      if (bluetoothStateReceiver == null) {
         bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               handleBluetoothStateChange(intent);
            }
         };
         IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
         ctx.registerReceiver(bluetoothStateReceiver, filter);
      }
   }

   private void unregisterBluetoothReceiver() {
      Context ctx = getActivity();
      if (ctx == null) {
         return;
      }

      // The field is cleared even when no receiver was registered, so the next
      // registerBluetoothReceiver always starts fresh.
      if (bluetoothStateReceiver != null) {
         ctx.unregisterReceiver(bluetoothStateReceiver);
      }
      bluetoothStateReceiver = null;
   }

   private boolean isChatOptionEnabled() {
      MessengerModule zoomMessengerIns = MessengerModule.getInstance();
      ZoomMessenger zoomMessenger = zoomMessengerIns.getZoomMessenger();
      // True only when the messenger exists and its chat option equals 2;
      // refreshChatSettingVisibility shows the chat panel on that result.
      return zoomMessenger != null
              && zoomMessenger.imChatGetOption() == 2;
   }

   /**
    * Only the GPU-info callback is overridden, and it rechecks whether the virtual-background
    * category can be shown.
    */
   private CustomEventNotifier.CustomEventAdapter uiEventListener = new CustomEventNotifier.CustomEventAdapter() {
      @Override
      public void onGPUInfoObtained() {
         refreshVirtualBackgroundVisibility();
      }
   };


   private void refreshChatSettingVisibility() {
      if (chatSettingPanel == null) {
         return;
      }
      boolean isShow = isChatOptionEnabled();

      chatSettingPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);

   }

   /**
    * The emitted value is ignored; every emission refreshes all three summaries.
    */
   private void refreshAllSummaries(Boolean result) {
      refreshSelectionTexts();
      refreshMeetingReminderText();
      refreshJoinRoomMethod();
   }

   /**
    * All three conditions must hold: the profile has the Kubi feature, the device is a tablet and
    * Bluetooth LE is supported.
    */
   private boolean isBluetoothKubiSupported() {
      PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
      boolean pro = userProfile != null && userProfile.hasKubiFeature();
      boolean isTablet = ZmDeviceUtils.isTabletNew(getActivity());
      boolean enabled = isTablet && ZmDeviceUtils.isBluetoothLESupported(getActivity());
      return pro && enabled;
   }

   /**
    * Unsupported reactions hide the row. A user who is not web-signed-on always sees it. A
    * signed-on user sees it only when PTSettingHelper reports it available.
    */
   private boolean shouldShowAnimatedReactionOption() {
      if (!DeviceSupportHelper.isReactionSupported()) {
         return false;
      }
      if (!ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
         return true;
      }
      return PTSettingHelper.isAnimatedReactionAvailable();
   }

   private View autoConnectAudioOption;
   private View aspectRatioOption;
   private View virtualBackgroundOption;
   private View turnOnVideoOption;
   private View autoCopyLinkOption;
   private View showNoVideoOption;
   private View joinLeaveTipOption;
   private View reactionSkinToneOption;
   private View advanceOption;
   private View askLeavingOption;
   private View meetingControlsOption;
   @Nullable
   private View animatedReactionOption;


   private void exitSettings() {
      // On tablets, a close action is sent on the tablet settings route when a manager exists.
      // Elsewhere, the dialog is dismissed when shown as one; otherwise the host activity
      // finishes.
      if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
         FragmentManager manager = getFragmentManagerByType(1);
         if (manager != null) {
            RouteHelper.sendRouteAction(manager, "route_action", "fragment_route_close",
                    "tablet_settings_fragment_route");
         }
      } else {
         if (getShowsDialog()) {
            dismiss();
         } else {
            Activity activity = getActivity();
            if (activity != null) {
               activity.finish();
            }
         }
      }
   }

   private void finishSelf() {
      finishFragment(true);
   }

   private void onKubiConnectionStatus() {
      // A change in connection status rebuilds the list so that the connected device moves to the
      // top with its status.
      updateKubiList();
   }

   private void onKubiDeviceFound() {

   }

   /**
    * Maps each Kubi broadcast action to its handler. Missing status extras read as 0, and a
    * missing device list arrives as null, which onKubiScanComplete handles.
    */
   private void handleKubiBroadcast(Intent intent) {
      if (intent == null) {
         return;
      }
      String action = intent.getAction();
      if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS".equals(action)) {
         onKubiConnectionStatus();
      } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND".equals(action)) {
         onKubiDeviceFound();
      } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED".equals(action)) {
         onKubiManagerFailed();
      } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED".equals(action)) {
         int oldStatus = intent.getIntExtra("oldStatus", 0);
         int newStatus = intent.getIntExtra("newStatus", 0);
         onKubiManagerStatusChanged(oldStatus, newStatus);
      } else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE".equals(action)) {
         ArrayList<KubiDevice> kubiDevices =
               intent.getParcelableArrayListExtra("devices");
         onKubiScanComplete(kubiDevices);
      }
   }

   private void onKubiManagerStatusChanged(int oldStatus, int newStatus) {
      // Reconnects only on a change from a nonzero status to 0 while Bluetooth is on. For example,
      // old 3 and new 0 calls connectKubi(true); old 0 and new 0 does nothing.
      if (oldStatus != 0 && newStatus == 0 && isBluetoothEnabled()) {
         connectKubi(true);
      }
   }

   private void onKubiManagerFailed() {
      // The spinner is hidden at once. A retry runs 3000 ms later only if the fragment is still
      // resumed and Bluetooth is on, and it uses forceBT false so that no Bluetooth prompt
      // appears.
      kubiScanProgress.setVisibility(View.GONE);
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (isResumed() && isBluetoothEnabled()) {
               connectKubi(false);
            }
         }
      }, 3000L);
   }

   private void registerKubiReceiver() {
      Context ctx = getActivity();
      if (ctx == null) {
         return;
      }

      // Guarded so that repeated resumes register only once.
      if (kubiMessageReceiver == null) {
         kubiMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               handleKubiBroadcast(intent);
            }
         };
         IntentFilter filter = new IntentFilter();
         filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS");
         filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND");
         filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED");
         filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED");
         filter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE");
         // Only senders holding this package-specific permission can deliver to the receiver, and
         // onReceive runs on the fragment's handler.
         String perm = ctx.getPackageName() + ".permission.KUBI_MESSAGE";
         ReceiverRegistrar.registerReceiverWithPermission(ctx, kubiMessageReceiver, filter, perm,
               handler);
      }
   }

   private void unregisterKubiReceiver() {
      Context ctx = getActivity();
      if (ctx == null) {
         return;
      }

      if (kubiMessageReceiver != null) {
         ctx.unregisterReceiver(kubiMessageReceiver);
      }
      // Cleared unconditionally so that the next registerKubiReceiver registers a fresh receiver.
      kubiMessageReceiver = null;
   }

   /**
    * Requires, in order, the Bluetooth permissions, a setting helper and the stored Kubi-enabled
    * flag; any failing check returns false.
    */
   private boolean isKubiAvailable() {
      if (!hasBluetoothPermission()) {
         return false;
      }

      if (AppHelper.getSettingHelper() == null) {
         return false;
      }

      return BusinessUtils.isKubiEnabled();
   }

   private boolean isBluetoothEnabled() {
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      // Devices without a Bluetooth adapter count as disabled.
      if (bluetoothAdapter == null) {
         return false;
      }
      return bluetoothAdapter.isEnabled();
   }

   private void hideKubiProgress() {
      // Hides the whole device panel, spinner included, as when the user declines to turn on
      // Bluetooth.
      availableKubisPanel.setVisibility(View.GONE);
   }

   private void handleBluetoothStateChange(Intent intent) {
      String action = intent.getAction();
      if (action != null && action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
         // A missing state extra reads as Integer.MIN_VALUE and falls to the default branch, which
         // does nothing. STATE_ON starts a connection without a Bluetooth prompt; STATE_OFF drops
         // the cached scan and hides the panel.
         final int state =
               intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
         switch (state) {
            case BluetoothAdapter.STATE_ON:
               if (isKubiAvailable()) {
                  connectKubi(false);
               }
               break;
            case BluetoothAdapter.STATE_OFF:
               if (isKubiAvailable()) {
                  kubiDevices = null;
                  availableKubisPanel.setVisibility(View.GONE);
               }
               break;
            default:
               break;
         }
      }
   }

   private boolean hasBluetoothPermission() {
      // Below Android 12 these runtime permissions do not exist, so the check passes.
      if (!ZmOsUtils.isAtLeastS()) {
         return true;
      }
      return PermissionUtils
            .hasPermissions(getContext(), new String[] { Manifest.permission.BLUETOOTH_SCAN,
                  Manifest.permission.BLUETOOTH_CONNECT });
   }

   private boolean hasLocationPermission() {
      return checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * OK requests fine location with code 1018, which handlePermissionResult watches. Cancel does
    * nothing, so no scan starts.
    */
   private void showLocationPermissionDialog() {
      new CommonAlertDialog.Builder(getActivity())
            .setMessage(R.string.zm_kubi_request_location_permission)
            .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  zm_requestPermissions(
                        new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                        1018);
               }
            })
            .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {

               }
            })
            .create().show();
   }

   private void requestBluetoothEnable() {
      Context ctx = getActivity();
      if (ctx == null) {
         return;
      }

      PackageManager pm = ctx.getPackageManager();
      // When the app holds BLUETOOTH_ADMIN, an in-app dialog is shown whose OK turns the adapter
      // on directly and whose Cancel hides the device panel. Otherwise the system enable prompt is
      // started with request code 1017, and its result reaches onActivityResult.
      if (pm != null && pm.checkPermission(Manifest.permission.BLUETOOTH_ADMIN,
            ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
         CommonAlertDialog alter = new CommonAlertDialog.Builder(ctx)
               .setTitle(R.string.zm_kubi_bluetooth_turn_on_request)
               .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     enableBluetooth();
                  }
               })
               .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     hideKubiProgress();
                  }
               })
               .create();
         alter.setCanceledOnTouchOutside(true);
         alter.show();
         return;
      }
      Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      ActivityUtils.startFragmentForResult(this, enableBtIntent,
            1017);
   }

   private void enableBluetooth() {
      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      // Only an existing adapter that is off is asked to turn on; the resulting STATE_ON broadcast
      // then calls connectKubi(false).
      if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
         bluetoothAdapter.enable();
      }
   }

   /**
    * The gates run in this order: availability, then Bluetooth (checked only when forceBT is
    * true), then location permission, then the scan. For example, forceBT true with Bluetooth off
    * only shows the enable request; forceBT false goes straight to the location check.
    */
   private void connectKubi(boolean forceBT) {
      if (!isKubiAvailable()) {
         return;
      }
      if (forceBT && !isBluetoothEnabled()) {
         requestBluetoothEnable();
         return;
      }
      if (hasLocationPermission()) {
         connectKubiDevice();
      } else {
         showLocationPermissionDialog();
      }
   }

   private void connectKubiDevice() {
      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiManager == null) {
         kubiScanProgress.setVisibility(View.GONE);
         return;
      }

      KubiService kubiService = kubiManager.getKubiService();

      // The panel and spinner show only after startScan returns without a RemoteException; results
      // arrive later as a scan-complete broadcast.
      if (kubiService != null) {
         try {
            kubiService.startScan();
            availableKubisPanel.setVisibility(View.VISIBLE);
            kubiScanProgress.setVisibility(View.VISIBLE);
         } catch (RemoteException e) {
            LogHelper.error(LOG_TAG, e, null);
         }
      } else {
         kubiScanProgress.setVisibility(View.GONE);
      }
   }

   private void handlePermissionResult(final int requestCode,
         final String[] permissions, final int[] grantResults) {
      // For code 1018, a granted fine-location entry calls connectKubi(true). For code 1016, the
      // whole permission set is rechecked with hasBluetoothPermission rather than entry by entry,
      // and the loop breaks after one call to toggleKubiRobot, so the toggle does not repeat for
      // each permission entry.
      if (permissions != null && grantResults != null) {
         for (int i = 0; i < permissions.length; i++) {
            if (1018 == requestCode
                  && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
               if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                  connectKubi(true);
               }
            } else if (1016 == requestCode
                  && hasBluetoothPermission()) {
               if (kubiRobotCheck != null) {
                  toggleKubiRobot();
               }
               break;
            }
         }
      }
   }

   /**
    * Returns the device only when getConnectionStatus() returns 4. It returns null for any other
    * status, for a missing manager or service, and after a RemoteException, which is logged.
    */
   private KubiDevice getConnectedKubi() {
      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiManager == null) {
         return null;
      }

      KubiService kubiService = kubiManager.getKubiService();
      if (kubiService == null) {
         return null;
      }

      try {
         KubiDevice kubiDevice = null;
         if (kubiService.getConnectionStatus() == 4) {
            kubiDevice = kubiService.getConnectedDevice();
         }
         return kubiDevice;
      } catch (RemoteException e) {
         LogHelper.error(LOG_TAG, e, null);
         return null;
      }
   }

   /**
    * Picks the device with the highest RSSI and skips nulls; a strict comparison keeps the first
    * of equal values. For example, -70, -55 and -55 gives the first -55 device, and a list of only
    * nulls gives null.
    */
   private KubiDevice findBestKubi(ArrayList<KubiDevice> kubiDevices) {
      if (kubiDevices == null) {
         return null;
      }

      int bestRssi = Integer.MIN_VALUE;
      KubiDevice bestDevice = null;
      for (KubiDevice device : kubiDevices) {
         if (device == null) {
            continue;
         }
         int rssi = device.getRssi();
         if (bestRssi < rssi) {
            bestRssi = rssi;
            bestDevice = device;
         }
      }
      return bestDevice;
   }

   /**
    * Status values used in this class are 2 for the connected device, 0 for other found devices
    * and 1 for a device just asked to connect.
    */
   private SettingMeetingKubiItem createKubiItem(KubiDevice kubiDevice, int status) {
      SettingMeetingKubiItem item = new SettingMeetingKubiItem(getActivity());
      item.setKubiDevice(kubiDevice);
      item.setKubiStatus(status);
      return item;
   }

   private SettingMeetingKubiItem findKubiItem(KubiDevice kubiDevice) {
      if (kubiDevice == null) {
         return null;
      }
      // Every child is cast to SettingMeetingKubiItem; updateKubiList adds only such items, and
      // devices are matched with equals.
      int cnt = kubisContainer.getChildCount();
      for (int i = 0; i < cnt; i++) {
         SettingMeetingKubiItem item = (SettingMeetingKubiItem) kubisContainer.getChildAt(i);
         if (item != null && kubiDevice.equals(item.getKubiDevice())) {
            return item;
         }
      }
      return null;
   }

   /**
    * The list is rebuilt from scratch: the connected device first with status 2, then each cached
    * device with status 0, skipping nulls and the connected one. Only the non-connected items get
    * a click handler that connects them.
    */
   private void updateKubiList() {
      kubisContainer.removeAllViews();
      KubiDevice connectedKubi = getConnectedKubi();
      if (connectedKubi != null) {
         kubisContainer.addView(createKubiItem(connectedKubi, 2));
      }
      if (kubiDevices != null) {
         for (final KubiDevice device : kubiDevices) {
            if (device == null || device.equals(connectedKubi)) {
               continue;
            }
            final SettingMeetingKubiItem item =
                  createKubiItem(device, 0);
            kubisContainer.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  connectKubiItem(item, device);
               }
            });
         }
      }
   }

   /**
    * Public and called with a null item by connectBestKubi when no row matches. After the service
    * is asked to connect, the chosen row shows 1, and the device still reported connected at that
    * moment has its row reset to 0. A RemoteException is logged and leaves the rows unchanged.
    */
   public void connectKubiItem(SettingMeetingKubiItem item, KubiDevice device) {
      KubiManager kubiManager = KubiManager.getInstance(getActivity());
      if (kubiManager == null) {
         return;
      }

      KubiService kubiService = kubiManager.getKubiService();

      if (kubiService != null) {
         try {
            kubiService.connectDevice(device);
            if (item != null) {
               item.setKubiStatus(1);
            }
            KubiDevice oldConnected = getConnectedKubi();
            if (oldConnected != null) {
               SettingMeetingKubiItem oldItem = findKubiItem(oldConnected);
               if (oldItem != null) {
                  oldItem.setKubiStatus(0);
               }
            }
         } catch (RemoteException e) {
            LogHelper.error(LOG_TAG, e, null);
         }
      }
   }

   /**
    * The last scan result, which updateKubiList and connectBestKubi read; it is set to null when
    * Kubi is switched off or Bluetooth turns off.
    */
   private ArrayList<KubiDevice> kubiDevices;

   private void onKubiScanComplete(ArrayList<KubiDevice> kubiDevices) {
      this.kubiDevices = kubiDevices;
      updateKubiList();
      KubiDevice connectedKubi = getConnectedKubi();
      // With no devices found and none connected, connectKubi(true) starts another scan. Otherwise
      // the spinner hides, and if devices were found but none is connected, the strongest is
      // connected 500 ms later. For example, two devices found and none connected leads to
      // connectBestKubi after 500 ms.
      if ((kubiDevices == null || kubiDevices.size() == 0) && connectedKubi == null) {
         connectKubi(true);
      } else {
         kubiScanProgress.setVisibility(View.GONE);
         if (kubiDevices != null && kubiDevices.size() > 0 && connectedKubi == null) {
            handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                  connectBestKubi();
               }
            }, 500L);
         }
      }
   }

   private void connectBestKubi() {
      // Conditions are checked again when the delayed task runs, since the fragment may have
      // paused or Kubi may have been switched off during the 500 ms.
      if (kubiDevices != null && isResumed() && isKubiAvailable()) {
         KubiDevice bestKubi = findBestKubi(kubiDevices);
         if (bestKubi != null) {
            connectKubiItem(findKubiItem(bestKubi), bestKubi);
         }
      }
   }

   /**
    * Holds only SettingMeetingKubiItem children, which findKubiItem relies on when it casts.
    */
   private ViewGroup kubisContainer;

   /**
    * Scan spinner, shown by connectKubiDevice and hidden on scan completion, manager failure or a
    * missing service.
    */
   private View kubiScanProgress;

   private View mirrorEffectOption;
   private View autoMuteMicOption;
   private View muteAudioToneOption;
   private View notOpenCameraOption;
   private View hdVideoOption;
   private View kubiRobotOption;
   private View showTimerOption;
   private View driveModeOption;

   private View chatSettingPanel;
   private View turnOnNotificationPanel;
   private View notificationWhenPanel;
   private ImageView instantNotificationIcon;
   private ImageView idleNotificationIcon;

   private View virtualBackgroundCategory;
   /**
    * Non-null exactly while registered; registerKubiReceiver and unregisterKubiReceiver keep this
    * true.
    */
   private BroadcastReceiver kubiMessageReceiver;
}
