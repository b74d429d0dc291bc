/*
 * Asks the user to leave or end the current meeting before the current phone call is upgraded to a
 * meeting or a meeting is joined for a call, and then performs that step once no meeting remains.
 * The same fragment runs in two modes chosen by the waiting argument: a prompt (leave/end/cancel
 * for a host, continue/cancel for others) and a non-cancelable waiting screen that openWaiting
 * shows under a separate tag. The prompt buttons broadcast ACTION_LEAVE_CURRENT_MEETING through
 * IMainService and open the waiting instance. The waiting instance runs doMeetingAction when no
 * meetings remain, either at once in onActivityCreated or on onConfProcessStopped, and calls
 * postDismiss when a meeting process starts or a meeting is left. Listeners registered in
 * onCreateDialog are removed in onDestroyView.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.AppHelper;
import androidx.core.app.ActivityCompat;

import com.belrozo.videobox.ConfProcessListener;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;

public class EndMeetingInPBXDialog extends ZMDialogFragment {

  private static final String TAG = "EndMeetingInPBXDialog";

  /**
   * Request code checked in handlePermissionResult; only this code leads on to confirmJoinMeeting.
   */
  private static final int REQUEST_JOIN_PERMISSIONS = 1001;

  private static final String KEY_CALL_ID = "callId";
  private static final String KEY_ACTION_TYPE = "actionType";
  /**
   * Set only by openWaiting; open leaves it out, so getBoolean defaults it to false and the prompt
   * mode is used.
   */
  private static final String KEY_WAITING = "waiting";

  /**
   * Held only in a field and not in the arguments, so an instance the FragmentManager rebuilds has
   * no listener, and openWaiting never sets one.
   */
  @Nullable
  private EndMeetingListener listener;
  private String callId;
  private int actionType;
  private boolean waiting;
  /**
   * Guards doMeetingAction so the start or join step is scheduled at most once, even when both
   * onActivityCreated and onConfProcessStopped reach it.
   */
  private boolean actionStarted;

  /**
   * Main-thread handler for the one-second delayed actions; its queue is cleared in onDestroyView
   * so they do not run after the view is gone.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public static void open(@NonNull Context context, final String callId, final int actionType,
      EndMeetingListener listener) {
    LogHelper.e(TAG, "[show]callId:%s,action:%d", callId, actionType);
    FragmentManager fm = null;
    // Only a ZMActivity supplies a FragmentManager; with any other context the call returns
    // without showing anything.
    if (context instanceof ZMActivity) {
      fm = ((ZMActivity) context).getSupportFragmentManager();
    }
    if (fm == null) {
      return;
    }
    EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
    Bundle args = new Bundle();
    args.putString(KEY_CALL_ID, callId);
    args.putInt(KEY_ACTION_TYPE, actionType);
    dialog.setArguments(args);
    dialog.setListener(listener);
    dialog.show(fm, EndMeetingInPBXDialog.class.getName());
  }

  public static void openDefault(@NonNull Context context, final String callId, final int actionType) {
    open(context, callId, actionType, null);
  }

  public void setListener(@Nullable EndMeetingListener listener) {
    this.listener = listener;
  }

  private static void openWaiting(@NonNull Context context, final String callId, final int actionType) {
    LogHelper.e(TAG, "[showWaiting]callId:%s,action:%d", callId, actionType);
    FragmentManager fm = null;
    if (context instanceof ZMActivity) {
      fm = ((ZMActivity) context).getSupportFragmentManager();
    }
    if (fm == null) {
      return;
    }
    EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
    Bundle args = new Bundle();
    args.putBoolean(KEY_WAITING, true);
    args.putString(KEY_CALL_ID, callId);
    args.putInt(KEY_ACTION_TYPE, actionType);
    dialog.setArguments(args);
    // The distinct tag lets the waiting instance be shown alongside the prompt instance that
    // opened it.
    dialog.show(fm, EndMeetingInPBXDialog.class.getName() + ".waiting");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogHelper.e(TAG, "[onCreate]");
    Bundle args = getArguments();
    if (args != null) {
      callId = args.getString(KEY_CALL_ID);
      actionType = args.getInt(KEY_ACTION_TYPE);
      waiting = args.getBoolean(KEY_WAITING, false);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Registered on every dialog creation; the matching removals are in onDestroyView.
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      mainService.addConfProcessListener(confProcessListener);
    }

    IMeetingIntegrationServiceListenerUI.getInstance().addListener(meetingListener);

    Dialog dialog = null;
    // The waiting mode is checked before the host check; a host gets the three-button dialog, and
    // anyone else, including when the host check throws, gets the participant dialog.
    if (waiting) {
      dialog = createWaitingDialog();
    } else if (isCurrentMeetingHost()) {
      dialog = createEndMeetingDialog();
    } else {
      dialog = createParticipantDialog();
    }
    // createEndMeetingDialog returns null when there is no activity, and the base dialog is used
    // in that case.
    return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
  }

  private us.zoom.uicommon.dialog.CommonAlertDialog createEndMeetingDialog() {
    if (getActivity() == null) {
      return null;
    }
    final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    return DialogUtils.createThreeButtonDialog(
        getActivity(),
        getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
        getString(R.string.zm_sip_meet_inmeeting_dialog_msg_108086),
        getString(R.string.zm_sip_meet_inmeeting_dialog_leave_108086),
        new View.OnClickListener() {
            public void onClick(View v) {
                LogHelper.e(TAG, "Host, leave meeting");
                if (mainService != null) {
                    // The serialized boolean is the only difference between the two actions: false
                    // here for leave and true in the end-meeting button.
                    mainService.broadcastActionToMeeting(
                            IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                            SerializationUtils.serialize(false));
                }
                // Opened before this prompt is dismissed, so the waiting instance takes over the
                // follow-up start or join.
                showWaitingDialogFor(callId, actionType);
                EndMeetingListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onPositiveClick();
                }
                dismiss();
            }
        },
        getString(R.string.zm_sip_meet_inmeeting_dialog_end_108086),
        new View.OnClickListener() {
            public void onClick(View v) {
                LogHelper.e(TAG, "Host, end meeting");
                if (mainService != null) {
                    mainService.broadcastActionToMeeting(
                            IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                            SerializationUtils.serialize(true));
                }
                showWaitingDialogFor(callId, actionType);
                EndMeetingListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onEndMeeting();
                }
                dismiss();
            }
        },
        getString(R.string.zm_btn_cancel),
        new View.OnClickListener() {
          public void onClick(View v) {
              // Cancel only notifies the listener, with no broadcast and no waiting dialog.
              EndMeetingListener currentListener = listener;
              if (currentListener != null) {
                  currentListener.onNegativeClick();
              }
              dismiss();
          }
        });
  }

  private us.zoom.uicommon.dialog.CommonAlertDialog createParticipantDialog() {
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    // Not cancelable, so the user has to press one of the two buttons.
    return new CommonAlertDialog.Builder(requireActivity())
        .setTitle(R.string.zm_sip_callpeer_inmeeting_title_108086)
        .setMessage(R.string.zm_sip_meet_inmeeting_participant_dialog_msg_108086)
        .setCancelable(false)
        .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              LogHelper.e(TAG, "Participant, leave meeting");
              if (mainService != null) {
                  mainService.broadcastActionToMeeting(
                          IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(),
                          SerializationUtils.serialize(false));
              }
              // Same steps as the host's leave button, but this handler makes no dismiss call of
              // its own.
              showWaitingDialogFor(callId, actionType);
              EndMeetingListener currentListener = listener;
              if (currentListener != null) {
                  currentListener.onPositiveClick();
              }
          }
        })
        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              EndMeetingListener currentListener = listener;
              if (currentListener != null) {
                  currentListener.onNegativeClick();
              }
          }
        })
        .setCancelable(false)
        .create();
  }

  private Dialog createWaitingDialog() {
    return new CommonAlertDialog.Builder(requireActivity())
        .setMessage(R.string.zm_sip_upgrade_to_meeting_callout_progress_108086)
        .setNegativeButton(R.string.zm_msg_waiting, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .setCancelable(false)
        .create();
  }

  private boolean isCurrentMeetingHost() {
    // Any exception from the service is swallowed and treated as not host, which selects the
    // participant dialog.
    try {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        return mainService.isCurrentMeetingHost();
      }
    } catch (Exception e) {
    }
    return false;
  }

  private void startMeeting() {
    LogHelper.e(TAG, "startMeeting");
    CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
    // Upgrades whichever call is current when this runs, not the stored callId; a failure only
    // shows a toast.
    if (!callMgr.upgradeToMeeting(callMgr.getCurrentCallId())) {
      ToastUtils.show(R.string.zm_sip_upgrade_to_meeting_failed_53992, 1);
    }
  }

  private void showWaitingDialogFor(String callId, int actionType) {
    openWaiting(requireActivity(), callId, actionType);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LogHelper.e(TAG, "[onActivityCreated], callId:%s, actionType:%d, isWaiting:%b", callId, actionType, waiting);
    // While meetings still exist, the action waits for onConfProcessStopped instead.
    if (waiting) {
      if (!CmmSIPCallManager.getInstance().hasMeetings()) {
        doMeetingAction();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    handler.removeCallbacksAndMessages(null);
    IMainService mainService = (IMainService) AppHelper.getBridgeInstance(
        TAG, "onDestroyView", new Object[0], IMainService.class);
    if (mainService != null) {
      mainService.removeConfProcessListener(confProcessListener);
    }

    IMeetingIntegrationServiceListenerUI.getInstance().removeListener(meetingListener);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions,
      final @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The result is posted as a named event task instead of being handled inline; when the task
    // runs, it checks that the data is this dialog type and still added before handling it.
    EventTaskManager eventTaskManager = getEventTaskManager();
    if (eventTaskManager != null) {
      EventTask eventTask = new EventTask("EndMeetingInPBXDialogPermissionResult") {
        @Override
        public void run(EventData data) {
          if (data instanceof EndMeetingInPBXDialog) {
            EndMeetingInPBXDialog target = (EndMeetingInPBXDialog) data;
            if (target.isAdded()) {
              target.handlePermissionResult(requestCode, permissions, grantResults);
            }
          }
        }
      };
      eventTaskManager.post("EndMeetingInPBXDialogPermissionResult", eventTask);
    }
  }

  public void handlePermissionResult(final int requestCode, final String[] permissions,
      final int[] grantResults) {
    // Indexes grantResults with each permission's index, so it needs at least as many results as
    // permissions.
    if (permissions == null || grantResults == null) {
      return;
    }
    // With empty arrays the loop never runs, so a REQUEST_JOIN_PERMISSIONS result counts as fully
    // granted.
    boolean hasGrantedAll = true;
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        hasGrantedAll = false;
        FragmentActivity activity = getActivity();
        // Stops at the first denied permission; if Android will no longer show a rationale for it,
        // an unable-access dialog is shown, and in either case nothing is joined.
        if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
          PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), permissions[i]);
          return;
        }
        break;
      }
    }
    if (hasGrantedAll) {
      if (requestCode == REQUEST_JOIN_PERMISSIONS) {
        confirmJoinMeeting();
      }
    }
  }

  private void confirmJoinMeeting() {
    LogHelper.e(TAG, "[confirmJoinMeeting]callId:%s", callId);

    // Checked again after each grant, so the join happens only once nothing is left to request; if
    // permissions are still missing, it requests them again.
    String[] joinPermissions = ZmPermissionUIUtils.getPermissionsToRequest(this);
    if (joinPermissions.length > 0) {
      zm_requestPermissions(joinPermissions,
          REQUEST_JOIN_PERMISSIONS);
    } else {
      // Joins using the callId from the arguments.
      CmmSIPCallManager.getInstance().joinMeeting(callId);
    }
  }

  private void doMeetingAction() {
    LogHelper.e(TAG, "[doMeetingAction],%b", actionStarted);
    if (actionStarted) {
      return;
    }
    actionStarted = true;
    // Both actions run after 1000 ms on the main handler; any other actionType sets actionStarted
    // but schedules nothing.
    if (actionType == ActionType.ACTION_START_MEETING) {
      handler.postDelayed(new Runnable() {

        @Override
        public void run() {
          startMeeting();
        }
      }, 1000);
    } else if (actionType == ActionType.ACTION_JOIN_MEETING) {
      handler.postDelayed(new Runnable() {

        @Override
        public void run() {
          confirmJoinMeeting();
        }
      }, 1000);
    }
  }

  /**
   * onPositiveClick follows leave (host) or continue (participant), onEndMeeting follows end, and
   * onNegativeClick follows cancel.
   */
  public interface EndMeetingListener {

    void onPositiveClick();

    void onEndMeeting();

    void onNegativeClick();
  }

  /**
   * Values passed as actionType in the arguments; doMeetingAction uses them to choose between
   * start and join.
   */
  public interface ActionType {

    int ACTION_START_MEETING = 1;
    int ACTION_JOIN_MEETING = 2;
  }

  // Handle conf process state change.
  private ConfProcessListener confProcessListener = new ConfProcessListener() {
    @Override
    public void onConfProcessStarted() {
      LogHelper.e(TAG, "onConfProcessStarted");

      dismissIfMeetingActive();
    }

    @Override
    public void onConfProcessStopped() {
      LogHelper.e(TAG, "onConfProcessStopped, waiting:%b", waiting);

      // Only the waiting instance acts; a prompt instance ignores the stop.
      if (waiting) {
        doMeetingAction();
      }
    }
  };

  private void dismissIfMeetingActive() {
    // Prompt instances ignore a meeting process start.
    if (!waiting) {
      return;
    }
    final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    // If the host activity is the meeting-calling activity, the whole activity is finished;
    // otherwise only this dialog goes through postDismiss.
    if (mainService != null && mainService.isMeetingCallingActivity(requireActivity())) {
      requireActivity().finish();
    } else {
      postDismiss();
    }
  }

  // Handle meeting state change.
  private IMeetingIntegrationServiceListenerUI.MeetingIntegrationListener meetingListener = new IMeetingIntegrationServiceListenerUI.MeetingIntegrationListener() {
    @Override
    public void onMeetingStateChanged(String callId, boolean isJoin) {
      // A meeting-left event for any call id closes a waiting instance, because the callId
      // parameter is not compared with this dialog's callId.
      if (!isJoin && waiting) {
        postDismiss();
      }
    }
  };

}
