/*
 * Shows a one-time dialog after a highlighted message is sent in an E2E group, saying the message
 * went out separately. The wording is picked by whether the session's group is a room (channel) or
 * a plain chat. A boolean preference records that the notice was shown, so later sends skip it.
 */
package us.zoom.zmsg.view;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.send.Call;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class SeparateSendNotice {

  public static final int DEFAULT_VALUE =  0;

  private final void showSeparateSendNotice(FragmentActivity activity, SendMessageModel model, Call call) {
    ZoomGroup zoomGroup;
    boolean isRoom = false;
    boolean enabled = model.isEnabled();
    MessengerInstance messenger = call.getMessenger();
    String sessionId = model.getSessionId();

    // 只提示一次，提示后记录到偏好设置中
    boolean shouldShowNotice = !PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false);

    if (shouldShowNotice) {
      // isRoom stays false when the model is not enabled or the messenger or group cannot be
      // found, which falls back to the chat wording.
      if (enabled) {
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger != null && (zoomGroup = zoomMessenger.getGroupById(sessionId)) != null) {
          isRoom = zoomGroup.isRoom();
        }
      }
      CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity).setMessage(isRoom ? R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127 : R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127).setPositiveButton(R.string.zm_btn_ok, SeparateSendNotice::handleNoticeClick).create();
      dialog.setCanceledOnTouchOutside(true);
      // The flag is saved only when the dialog is really shown. If the activity is finishing, the
      // notice stays pending for the next send.
      if (!activity.isFinishing()) {
        PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
        dialog.show();
      }
    }
  }

  public final void checkAndShowSeparateSendNotice(FragmentActivity activity, SendMessageModel sendMessageModel, Call call, boolean isE2EGroupType) {
    // Both conditions must hold; a highlighted message outside an E2E group never reaches the
    // preference check.
    if (isE2EGroupType && sendMessageModel.isHighlighted()) {
      showSeparateSendNotice(activity, sendMessageModel, call);
    }
  }

  private static final void handleNoticeClick(DialogInterface dialogInterface, int which) {
  }
}
