/*
 * Shows a dismissible info hint built by ZmTimedChatHelper for the current session. Removing the
 * view writes one of two boolean preferences, one for My Notes sessions and one for all others.
 * createView returns null when the preference for the current kind of session is set, when there
 * is no messenger, or when the hint is empty.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.util.ZmTimedChatHelper;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class TimedChatViewHolder extends AlertViewHolder<ZMAlertView> {

  public TimedChatViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public void onViewRemoved(ZMAlertView view) {
    super.onViewRemoved(view);
    // The key written here must match the one read in createView. For example, removing the hint
    // in My Notes sets "timed_chat_mynote" and leaves "timed_chat" unset, so other chats still
    // show it.
    if (getHolderContext().getSessionModel().isMyNotes()) {
      PreferenceUtil.saveBooleanValue("timed_chat_mynote", true);
    } else {
      PreferenceUtil.saveBooleanValue("timed_chat", true);
    }
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.TimedChatHint;
  }

  @Nullable
  @Override
  public ZMAlertView createView() {
    if ((getHolderContext().getSessionModel().isMyNotes() &&
        PreferenceUtil.readBooleanValue("timed_chat_mynote", false))
        || (!getHolderContext().getSessionModel().isMyNotes() &&
        PreferenceUtil.readBooleanValue("timed_chat", false))
    ) {
      return null;
    }
    Context ctx = getHolderContext().getContainer().getContext();
    if (getHolderContext().getMessengerInst().getZoomMessenger() == null) {
      return null;
    }
    CharSequence timedChatHint = ZmTimedChatHelper.getTimedChatHint(
        ctx, getHolderContext().getSessionModel().getSessionId(), getHolderContext().getMessengerInst());
    if (StringUtils.isEmptyOrNull(timedChatHint)) {
      return null;
    }
    ZMAlertView timeHintView = new ZMAlertView(ctx);
    timeHintView.setVisibility(View.VISIBLE);
    timeHintView.setMessageType(ZMAlertView.MessageType.INFO);
    timeHintView.setDivider(true);
    timeHintView.setBtnCancel(true);
    timeHintView.setText(timedChatHint);
    // LinkMovementMethod makes clickable spans in the hint text respond to taps.
    timeHintView.setMovementMethod(LinkMovementMethod.getInstance());
    timeHintView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
      @Override
      public void onDismiss() {
        detach();
      }
    });
    return timeHintView;
  }
}
