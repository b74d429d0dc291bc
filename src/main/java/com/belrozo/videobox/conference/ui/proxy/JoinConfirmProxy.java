/*
 * Turns join-time confirmation events into dialogs and conference actions on the meeting screen.
 * When an activity is attached, two maps of observers are built, one keyed by conference UI
 * command type and one keyed by join-confirm live data type, and both are registered on the shared
 * live data group with that activity. Each observer checks its payload and usually the current
 * activity. It reports a null through ErrorReporter, or else shows a dialog or calls into the
 * default conference instance or a view model. The public static prompt methods forward to private
 * show methods, and the guest sign-in dialog is kept in a field so repeated events reuse one
 * dialog.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.UserConfirmData;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.parceable.NamePasswordInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewNamePasswordDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewRealNameAuthDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.MeetingConfirmModel;
import com.belrozo.videobox.conference.viewmodel.model.SilentModeModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfSceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.GdprConfirmInfo;
import com.belrozo.videobox.dialog.JoinExternalMeetingDialog;
import com.belrozo.videobox.dialog.SelectPersonalLinkToJoinDialog;
import com.belrozo.videobox.dialog.ZMCDPRConfirmDialog;
import com.belrozo.videobox.dialog.ZMHostMuteDialog;
import com.belrozo.videobox.dialog.ZMJoinWebinearAsPanelistDialog;
import com.belrozo.videobox.dialog.ZMNetErrorDialog;
import com.belrozo.videobox.dialog.ZmNeedPromptInternalMMRModeGuestJoinDialog;
import com.belrozo.videobox.dialog.ZmOnZoomJoinDisclaimer;
import com.belrozo.videobox.dialog.ZmUserConfirmRecoverMeetingDialog;
import com.belrozo.videobox.dialog.ZmUserConfirmStartAchiveDialog;
import com.belrozo.videobox.dialog.ZmUserConfirmTosPrivacyDialog;
import com.belrozo.videobox.fragment.ConfFraudWarnDialog;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;
import com.belrozo.videobox.fragment.ZMGDPRConfirmDialog;
import com.belrozo.videobox.newjoinflow.previewdialog.newui.ZmNewUINJFPreviewVideoDialogOld;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;

import unnamed.FileHelper;
import androidx.lifecycle.Observer;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * UI proxy whose only state is the cached guest sign-in dialog; everything else is read fresh from
 * the activity, view models and conference manager when each event fires.
 */
class JoinConfirmProxy extends BaseUIProxy {
   /**
    * Created on the first guest sign-in prompt and kept for the proxy's life; later prompts show
    * this same instance again instead of building another.
    */
   private CommonAlertDialog joinDialog;

   public JoinConfirmProxy() {
   }

   /**
    * Shows the name and password dialog for the meeting-info confirmation, building its input from
    * whether a screen name must be entered. Nothing happens when there is no activity or no
    * MeetingConfirmModel for it, and in that case the scene is not notified either.
    */
   private void showRealNameAndPassword() {
      ZMActivity act = this.getActivity();
      if (act != null) {
         MeetingConfirmModel confirmModel = (MeetingConfirmModel)ConfViewModelProvider.getInstance().getViewModel(act, MeetingConfirmModel.class.getName());
         if (confirmModel != null) {
            // The real-name auth dialog is closed first, and only then is the name and password
            // dialog shown.
            ZmNewRealNameAuthDialog.dismiss(act, true);
            NamePasswordInfo nameInfo = new NamePasswordInfo();
            // When no screen name is needed, the field is hidden and the model's filled flag is
            // left untouched; otherwise the field is prefilled from the saved screen_name
            // preference, with an empty string when none is saved, and the model is marked as
            // filled.
            if (!MeetingJoinHelper.needInputScreenName()) {
               nameInfo.setShowScreenName(false);
            } else {
               nameInfo.setScreenName(PreferenceUtil.readStringValue("screen_name", ""));
               confirmModel.setScreenNameFilled(true);
            }

            ZmNewNamePasswordDialog.show(act, nameInfo);
            // The scene view model is looked up again from getActivity() and notified only after
            // the dialog is shown; a missing scene model just skips the notification.
            ConfSceneViewModel sceneViewModel = (ConfSceneViewModel)ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfSceneViewModel.class.getName());
            if (sceneViewModel != null) {
               sceneViewModel.onSceneChanged();
            }
         }
      }

   }

   /**
    * Offers a guest three choices: sign in, continue as a guest, or cancel and leave. The dialog
    * is built with setCancelable(false), so one of its buttons has to end it.
    */
   private void showSignInToJoinDialog() {
      ZMActivity act = this.getActivity();
      if (act != null) {
         // A cached dialog that is already on screen is left alone, so repeated events never open
         // a second copy; a cached dialog that is hidden is shown again with the buttons it was
         // built with.
         Dialog dialog = this.joinDialog;
         if (dialog == null) {
            this.joinDialog = new CommonAlertDialog.Builder(act).setVerticalButtons(true).setMessage(R.string.zm_alert_join_tip_87408)
                  .setTitle(R.string.zm_alert_join_the_meeting_title_87408).setCancelable(false)
                  .setPositiveButton(R.string.zm_alert_sign_in_to_join_title_87408, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int which) {
                        // A tracking event is sent before the conference instance is asked to log
                        // in and join; the event code is serialized as an Integer.
                        TrackingHelper.getInstance()
                              .sendMessage(IZmPTAwareMessage.ACTION_EVENT_TRACK.ordinal(), SerializationUtils.serialize(Integer.valueOf(47)));
                        ConfInstMgr.getInstance().getDefaultConfInst().loginToJoinMeetingForGuest();
                     }
                  }).setNeutralButton(R.string.zm_btn_join_as_guest_87408, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().continueJoinAsGuest();
                     }
                  }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialogInterface, int which) {
                        // The leave reason goes to the conference instance before leaving.
                        // leaveCall runs only when the activity is a ConfUiActivity; otherwise
                        // only the reason is sent.
                        ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
                        ZMActivity activity = JoinConfirmProxy.this.getActivity();
                        if (activity instanceof ConfUiActivity) {
                           MeetingJoinHelper.leaveCall((ConfUiActivity)activity);
                        }
                     }
                  }).create();
            // Returning here skips the isShowing check below, which only matters for a dialog
            // built on an earlier call.
            this.joinDialog.show();
            return;
         }

         if (!dialog.isShowing()) {
            this.joinDialog.show();
         }
      }
   }

   /**
    * Builds and shows a new alert each time this prompt runs, picking the title, message and
    * button text from the conference context and the sign service. Without an activity or a
    * default conference context, nothing is shown.
    */
   private void showAuthFailDialog() {
      Context context = this.getActivity();
      if (context != null) {
         IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
         if (confContext != null) {
            // A missing sign service makes both enforce flags false. That leaves only the
            // different-meeting, conference-user and fallback branches reachable.
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            boolean enforceSignIn = signService != null && signService.isEnforceAppSignInToJoin(context);
            boolean enforceSignInWebinar = signService != null && signService.isEnforceAppSignInToJoinWebinar(context);
            // Both flag pairs are logged under the proxy name before a branch is picked, so the
            // log shows the inputs behind the dialog that appeared.
            LogHelper.info(this.getProxyName(),
                  FileHelper.buildMessage("isEnforceAppSignInToJoin = ", " isPTLogin = ", enforceSignIn).append(confContext.isPTLogin()).toString());
            LogHelper.info(this.getProxyName(),
                  FileHelper.buildMessage("isEnforceAppSignInToJoinWebinar = ", " isConfUserLogin = ", enforceSignInWebinar)
                        .append(confContext.isConfUserLogin()).toString());
            String message;
            String title;
            String buttonText;
            // Branches are tried in order and the first match wins. The different-meeting case
            // sets only a message, so its dialog has no title and no positive button. Example:
            // with enforceSignIn true and isPTLogin false, the sign-in title and login button are
            // used even when isConfUserLogin is true. With both enforce flags false and
            // isConfUserLogin true, the switch-account texts are used instead.
            if (confContext.needPromptCannotJoinDifferentMeeting()) {
               message = context.getString(R.string.zm_join_meeting_fail_dialog_intercloud_msg_364406);
               title = null;
               buttonText = null;
            } else if (enforceSignIn && !confContext.isPTLogin() || confContext.isWebinar() && enforceSignInWebinar && !confContext.isPTLogin()) {
               title = context.getString(R.string.zm_join_auth_fail_sign_title_164979);
               message = context.getString(R.string.zm_join_auth_fail_msg_164979);
               buttonText = context.getString(R.string.zm_btn_login);
            } else if (confContext.isConfUserLogin()) {
               title = context.getString(R.string.zm_join_auth_fail_switch_title_164979);
               message = context.getString(R.string.zm_join_auth_fail_msg_164979);
               buttonText = context.getString(R.string.zm_switch_account_129757);
            } else {
               title = context.getString(R.string.zm_join_auth_fail_sign_title_164979);
               message = context.getString(R.string.zm_join_auth_fail_msg_164979);
               buttonText = context.getString(R.string.zm_btn_login);
            }

            // Each setter below is guarded, so a null from the different-meeting branch leaves
            // that part of the dialog unset.
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
            if (title != null) {
               builder.setTitle(title);
            }

            if (message != null) {
               builder.setMessage(message);
            }

            if (buttonText != null) {
               // The positive button asks the conference instance to log in and join; unlike the
               // guest dialog, it sends no tracking event first.
               builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {
                     ConfInstMgr.getInstance().getDefaultConfInst().loginToJoinMeeting();
                  }
               });
            }

            // Cancel leaves the call only from a ConfUiActivity and, unlike the guest dialog,
            // sends no leave reason first.
            builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
                  ZMActivity activity = JoinConfirmProxy.this.getActivity();
                  if (activity instanceof ConfUiActivity) {
                     MeetingJoinHelper.leaveCall((ConfUiActivity)activity);
                  }
               }
            });
            CommonAlertDialog dialog = builder.create();
            // Back may close this dialog, while a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
         }
      }
   }

   /**
    * Shows the name and password dialog with the info carried by the SHOW_NAME_PASSWORD event,
    * after closing the real-name auth dialog. Without an activity, nothing happens.
    */
   private void showNamePasswordDialog(NamePasswordInfo nameInfo) {
      ZMActivity act = this.getActivity();
      if (act != null) {
         ZmNewRealNameAuthDialog.dismiss(act, true);
         ZmNewNamePasswordDialog.show(act, nameInfo);
      }
   }

   /**
    * Reacts to a password validation result that arrives as nameInfo. A true result does nothing.
    * A false result reopens the name and password dialog with the screen name hidden and the
    * password error flag set.
    */
   private void showGuestNamePassword(boolean nameInfo) {
      ZMActivity act = this.getActivity();
      if (act != null) {
         if (!nameInfo) {
            ZmNewRealNameAuthDialog.dismiss(act, true);
            NamePasswordInfo nameInfo1 = new NamePasswordInfo();
            nameInfo1.setShowScreenName(false);
            nameInfo1.setPasswordError(true);
            ZmNewNamePasswordDialog.show(act, nameInfo1);
         }
      }
   }

   /**
    * Shows the recover-meeting confirmation only when the data has both a non-empty title and a
    * non-empty message. If either is empty or null, the event is dropped silently.
    */
   private void showRecoverMeetingDialog(UserConfirmData confirmData) {
      FragmentActivity act = this.getActivity();
      if (act != null) {
         if (!StringUtils.isEmptyOrNull(confirmData.getTitle()) && !StringUtils.isEmptyOrNull(confirmData.getMessage())) {
            ZmUserConfirmRecoverMeetingDialog.show(act.getSupportFragmentManager(), confirmData.getTitle(), confirmData.getMessage());
         }
      }
   }

   /**
    * Uses the same guard as the recover dialog: both title and message must be non-empty,
    * otherwise nothing is shown.
    */
   private void showStartArchiveDialog(UserConfirmData confirmData) {
      FragmentActivity act = this.getActivity();
      if (act != null) {
         if (!StringUtils.isEmptyOrNull(confirmData.getTitle()) && !StringUtils.isEmptyOrNull(confirmData.getMessage())) {
            ZmUserConfirmStartAchiveDialog.show(act.getSupportFragmentManager(), confirmData.getTitle(), confirmData.getMessage());
         }
      }
   }

   /**
    * Unlike the two dialogs above, this passes the title and message through without checking
    * them, so empty text still opens the dialog.
    */
   private void showTosPrivacyDialog(UserConfirmData confirmData) {
      FragmentActivity act = this.getActivity();
      if (act != null) {
         ZmUserConfirmTosPrivacyDialog.show(act.getSupportFragmentManager(), confirmData.getTitle(), confirmData.getMessage());
      }
   }

   /**
    * Collects observers for conference UI commands in a map and registers them all in one call at
    * the end. Most observers read the activity again when the event fires. They report a null
    * payload or activity to ErrorReporter instead of showing anything.
    */
   private void registerConfCmdListeners(ZMActivity act) {
      HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
      // The vanity URL handlers show their dialogs on the activity's support fragment manager.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL, new Observer<CustomizeInfo>() {
         @Override
         public void onChanged(CustomizeInfo info) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (info != null && activity != null) {
               JoinExternalMeetingDialog.show(activity.getSupportFragmentManager(), info);
            } else {
               ErrorReporter.reportNullPointer("JB_CONFIRM_UNRELIABLE_VANITY_URL");
            }
         }
      });
      // The Boolean only serves as a non-null signal, so false still opens the personal link
      // picker.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean multiVanityUrl) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (multiVanityUrl != null && activity != null) {
               SelectPersonalLinkToJoinDialog.show(activity.getSupportFragmentManager());
            } else {
               ErrorReporter.reportNullPointer("JB_CONFIRM_MULTI_VANITY_URLS");
            }
         }
      });
      // Any non-null value, true or false, opens the real-name auth dialog.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean verifyMeetingInfo) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (verifyMeetingInfo != null && activity != null) {
               ZmNewRealNameAuthDialog.show(activity);
            } else {
               ErrorReporter.reportNullPointer("JB_CONFIRM_VERIFY_MEETING_INFO");
            }
         }
      });
      // The three user-confirm commands check the payload and activity here, then go through the
      // static prompt methods, whose show methods check the activity again.
      observerMap.put(ZmConfUICmdType.USER_CONFIRM_TOS_PRIVACY, new Observer<UserConfirmData>() {
         @Override
         public void onChanged(UserConfirmData confirmData) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (confirmData != null && activity != null) {
               JoinConfirmProxy.promptTosPrivacy(JoinConfirmProxy.this, confirmData);
            } else {
               ErrorReporter.reportNullPointer("User_Confirm_Tos_Privacy");
            }
         }
      });
      observerMap.put(ZmConfUICmdType.USER_CONFIRM_START_ARCHIVE, new Observer<UserConfirmData>() {
         @Override
         public void onChanged(UserConfirmData confirmData) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (confirmData != null && activity != null) {
               JoinConfirmProxy.promptStartArchive(JoinConfirmProxy.this, confirmData);
            } else {
               ErrorReporter.reportNullPointer("User_Confirm_Start_Achive");
            }
         }
      });
      observerMap.put(ZmConfUICmdType.USER_CONFIRM_RECOVER_MEETING, new Observer<UserConfirmData>() {
         @Override
         public void onChanged(UserConfirmData confirmData) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (confirmData != null && activity != null) {
               JoinConfirmProxy.promptRecoverMeeting(JoinConfirmProxy.this, confirmData);
            } else {
               ErrorReporter.reportNullPointer("User_Confirm_Recover_Meeting");
            }
         }
      });
      // The payload is ignored; showRealNameAndPassword does its own activity and model checks.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_MEETING_INFO, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean confirmData) {
            JoinConfirmProxy.promptRealNameAndPassword(JoinConfirmProxy.this);
         }
      });
      // Uses the act captured at registration rather than getActivity(). The view mode switches to
      // the waiting-join view whenever the model is found, whatever the payload.
      observerMap.put(ZmConfUICmdType.JB_REAUEST_WAITING_FOR_HOST, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean connectFailed) {
            PipConfModel pipConfModel = (PipConfModel)ConfViewModelProvider.getInstance().getViewModel(act, SilentModeModel.class.getName());
            if (pipConfModel != null) {
               pipConfModel.switchViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
            }
         }
      });
      // The Boolean result is passed on as a primitive, and only false leads to a dialog.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean result) {
            JoinConfirmProxy.promptGuestNamePassword(JoinConfirmProxy.this, result);
         }
      });
      // The payload is ignored: each event either asks MeetingConfirmModel to check the meeting
      // status or reports the missing model.
      observerMap.put(ZmConfUICmdType.JB_CONFIRM_MEETING_STATUS, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean result) {
            MeetingConfirmModel confirmModel = (MeetingConfirmModel)ConfViewModelProvider.getInstance().getViewModel(JoinConfirmProxy.this.getActivity(), MeetingConfirmModel.class.getName());
            if (confirmModel == null) {
               ErrorReporter.reportNullPointer("confirmModel");
            } else {
               confirmModel.checkMeetingStatus();
            }
         }
      });
      // All the command observers above are registered together here, with the activity passed in
      // both positions.
      this.liveDataGroup.addConfUICmdObservers(act, act, observerMap);
   }

   /**
    * Collects observers for join-confirm live data and registers them in one call at the end. It
    * follows the same null-reporting pattern as the command observers.
    */
   private void registerJoinConfirmListeners(ZMActivity act) {
      HashMap<ZmJoinConfirmMLiveDataType, Observer> observerMap = new HashMap<>();
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER, new Observer<CustomizeInfo>() {
         @Override
         public void onChanged(CustomizeInfo info) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (activity != null && info != null) {
               PrivacyDisclaimerFragment.show(activity, info);
            } else {
               ErrorReporter.reportNullPointer("SHOW_PRIVACY_DISCLAIMER");
            }
         }
      });
      // Checks getActivity() but replaces the dialog on the act captured at registration, and
      // writes a debug log line before doing so.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_FRAUD_WARN_DISCLAIMER, new Observer<CustomizeInfo>() {
         @Override
         public void onChanged(CustomizeInfo info) {
            if (JoinConfirmProxy.this.getActivity() != null && info != null) {
               LogHelper.debug("ConfFraudWarnDialog", "SHOW_FRAUD_WARN_DISCLAIMER", new Object[0]);
               ConfFraudWarnDialog.replace(act, info);
            } else {
               ErrorReporter.reportNullPointer("SHOW_FRAUD_WARN_DISCLAIMER");
            }
         }
      });
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_JOIN_INTERNAL_DISCLAIMER, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (show != null && activity != null) {
               ZmNeedPromptInternalMMRModeGuestJoinDialog.show(activity.getSupportFragmentManager());
            } else {
               ErrorReporter.reportNullPointer("SHOW_JOIN_INTERNAL_DISCLAIMER");
            }
         }
      });
      // The Integer payload goes to the net error dialog as an int; a null payload is reported
      // instead of being passed on.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG, new Observer<Integer>() {
         @Override
         public void onChanged(Integer show) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (show != null && activity != null) {
               ZMNetErrorDialog.show(activity, show.intValue());
            } else {
               ErrorReporter.reportNullPointer("SHOW_NET_ERROR_DIALOG");
            }
         }
      });
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (show != null && activity != null) {
               ZMJoinWebinearAsPanelistDialog.show(activity.getSupportFragmentManager());
            } else {
               ErrorReporter.reportNullPointer("SHOW_JOIN_WEBINAR_DISCLAIMER");
            }
         }
      });
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (show != null && activity != null) {
               ZmOnZoomJoinDisclaimer.show(activity.getSupportFragmentManager());
            } else {
               ErrorReporter.reportNullPointer("SHOW_ON_ZOOM_JOIN_DISCLAIMER");
            }
         }
      });
      // Only the payload is checked here; showAuthFailDialog checks the activity and conference
      // context itself.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            if (show == null) {
               ErrorReporter.reportNullPointer("SHOW_LOGIN_WHEN_JOIN");
            } else {
               JoinConfirmProxy.promptAuthFail(JoinConfirmProxy.this);
            }
         }
      });
      // Any non-null value restarts the process with true, without checking the activity.
      observerMap.put(ZmJoinConfirmMLiveDataType.RESTERT_PROCESS, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            if (show == null) {
               ErrorReporter.reportNullPointer("RESTERT_PROCESS");
            } else {
               MeetingHelper.restartProcess(true);
            }
         }
      });
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD, new Observer<NamePasswordInfo>() {
         @Override
         public void onChanged(NamePasswordInfo show) {
            if (show == null) {
               ErrorReporter.reportNullPointer("SHOW_NAME_PASSWORD");
            } else {
               JoinConfirmProxy.promptNamePassword(JoinConfirmProxy.this, show);
            }
         }
      });
      // The CDPR and GDPR dialogs take the activity itself rather than its fragment manager.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (activity != null && show != null) {
               ZMCDPRConfirmDialog.show(activity);
            } else {
               ErrorReporter.reportNullPointer("SHOW_CDPR_CONFIRM_DIALOG");
            }
         }
      });
      // Any GDPR dialog already found on the fragment manager is dismissed first, so a new event
      // replaces the old dialog instead of adding a second one.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG, new Observer<GdprConfirmInfo>() {
         @Override
         public void onChanged(GdprConfirmInfo show) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (activity != null && show != null) {
               ZMGDPRConfirmDialog dlg = ZMGDPRConfirmDialog.findDialog(activity.getSupportFragmentManager());
               if (dlg != null) {
                  dlg.dismiss();
               }

               // The second argument is derived from the type: type 0 gives 2, and any other type,
               // such as 1, gives 3. Both URLs are passed from the event unchanged.
               ZMGDPRConfirmDialog.show(activity, show.getType(), show.getType() == 0 ? 2 : 3, show.getPrivacyUrl(), show.getTosUrl());
            } else {
               ErrorReporter.reportNullPointer("SHOW_GDPR_CONFIRM_DIALOG");
            }
         }
      });
      // Leads to the cached guest sign-in dialog, so repeated events reuse one instance.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            if (show == null) {
               ErrorReporter.reportNullPointer("SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN");
            } else {
               JoinConfirmProxy.promptSignInToJoin(JoinConfirmProxy.this);
            }
         }
      });
      // Only the activity is checked; the String payload, null included, goes to the host mute
      // dialog as it is.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING, new Observer<String>() {
         @Override
         public void onChanged(String show) {
            FragmentActivity activity = JoinConfirmProxy.this.getActivity();
            if (activity == null) {
               ErrorReporter.reportNullPointer("SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING");
            } else {
               ZMHostMuteDialog.show(activity.getSupportFragmentManager(), show);
            }
         }
      });
      // Any non-null value opens the preview video dialog on the current activity.
      observerMap.put(ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG, new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean show) {
            ZMActivity activity = JoinConfirmProxy.this.getActivity();
            if (activity != null && show != null) {
               ZmNewUINJFPreviewVideoDialogOld.showPreview(activity);
            } else {
               ErrorReporter.reportNullPointer("SHOW_PREVIEW_VIDEO_DIALOG");
            }
         }
      });
      // The join-confirm observers are registered together here, again with the activity in both
      // positions.
      this.liveDataGroup.addJoinConfirmObservers(act, act, observerMap);
   }

   /**
    * The base class receives the activity before either observer group is registered with it, and
    * the command observers are registered before the join-confirm ones.
    */
   @Override
   public void setActivity(ZMActivity activity) {
      super.setActivity(activity);
      this.registerConfCmdListeners(activity);
      this.registerJoinConfirmListeners(activity);
   }

   /**
    * This fixed name is also the tag for the log lines written in showAuthFailDialog.
    */
   @Override
   public String getProxyName() {
      return "ZmJoinConfirmUIProxy";
   }

   /**
    * Static entry points used by the observers. Each one forwards its argument unchanged to the
    * matching private show method on the given proxy.
    */
   public static void promptRecoverMeeting(JoinConfirmProxy proxy, UserConfirmData confirmData) {
      proxy.showRecoverMeetingDialog(confirmData);
   }

   public static void promptNamePassword(JoinConfirmProxy proxy, NamePasswordInfo nameInfo) {
      proxy.showNamePasswordDialog(nameInfo);
   }

   /**
    * The boolean is the password validation result, and only false makes the dialog appear.
    */
   public static void promptGuestNamePassword(JoinConfirmProxy proxy, boolean nameInfo) {
      proxy.showGuestNamePassword(nameInfo);
   }

   public static void promptStartArchive(JoinConfirmProxy proxy, UserConfirmData confirmData) {
      proxy.showStartArchiveDialog(confirmData);
   }

   public static void promptTosPrivacy(JoinConfirmProxy proxy, UserConfirmData confirmData) {
      proxy.showTosPrivacyDialog(confirmData);
   }

   public static void promptRealNameAndPassword(JoinConfirmProxy proxy) {
      proxy.showRealNameAndPassword();
   }

   /**
    * Neither of the last two prompts takes data, because their dialogs build their own content.
    */
   public static void promptSignInToJoin(JoinConfirmProxy proxy) {
      proxy.showSignInToJoinDialog();
   }

   public static void promptAuthFail(JoinConfirmProxy proxy) {
      proxy.showAuthFailDialog();
   }
}
