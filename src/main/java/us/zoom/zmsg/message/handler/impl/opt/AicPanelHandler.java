/*
 * Opens an AI panel from a message's AI menu and hands the message payload over at most once, and
 * only within a time limit. On a click, handleItemAction creates an AicPanelContext, registers it
 * with the IChatAicService, loads it with a payload built from the message and setting, and posts
 * an AicPanelDelayedTask on the main thread. When the service later calls forwardPayload, the
 * context sends the payload to the messenger unless it was already sent or the timer has marked it
 * dismissed. releaseResources cancels pending timers and unregisters the context.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.itf.opt.AicMenuOptionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.AICSettingItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class AicPanelHandler extends ChatMessageModule implements MessageActionProvider<AICSettingItem>, AicMenuOptionHandler {

  public AicPanelHandler(MessageContext host) {
    super(host);
  }

  /**
   * Bound to the main looper, so the timeout runs on the UI thread. releaseResources clears its
   * queue.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Holds only the latest panel context; each click replaces it with a new one.
   */
  private AicPanelContext aicContext;

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager,
                                  @NonNull AbsMessageView.OnMessageActionListener viewHolder, @NonNull MessageItemAction action, @NonNull AICSettingItem data) {
    // Nothing happens without a host fragment. Otherwise every click registers a fresh context
    // with the service before the payload is set and the timer starts.
    if (action == MessageItemAction.MessageItemClickOpenAICPannel && this.getHostFragment() != null) {
      aicContext = new AicPanelContext(this.getMessengerInst(), this.getAicBridge());
      IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
      if (service != null) {
        service.registerAicUIContext(aicContext);
      }
      // The payload can be null when the messenger, session or message lookup fails.
      // forwardPayload then marks the context handled but sends nothing.
      String payload = buildAicPayload(data.getMessage(), data.getSetting());
      aicContext.setPayload(payload);
      // After 15000 ms (15 s) the task marks this context dismissed, and any later forwardPayload
      // call drops the payload.
      mainHandler.postDelayed(new AicPanelDelayedTask(aicContext), 15000);
    }

    return false;
  }

  @Override
  public @NonNull List<MessageItemAction> getSupportedActions() {
    return Collections.singletonList(MessageItemAction.MessageItemClickOpenAICPannel);
  }


  //==================================【生命周期】====================================

  @Override
  public void releaseResources() {
    super.releaseResources();
    // Passing null removes every pending callback, so no timeout task runs after release.
    mainHandler.removeCallbacksAndMessages(null);
    IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
    if (service != null) {
      service.unregisterAicUIContext();
    }
  }

  //==================================【other】====================================

  @Nullable
  private String buildAicPayload(MessageItem message, ZMsgProtos.AICConfSetting setting) {
    // Each lookup step (messenger, then session by id, then message by XMPP guid) returns null as
    // soon as one is missing. Only the final message builds the payload string from the setting.
    ZoomMessenger messenger = message.getMessengerInst().getZoomMessenger();
    if (messenger == null) {
      return null;
    }
    ZoomChatSession session = messenger.getSessionById(message.sessionId);
    if (session == null) {
      return null;
    }
    ZoomMessage zoomMessage = session.getMessageByXMPPGuid(message.messageGuid);
    if (zoomMessage == null) {
      return null;
    }
    return zoomMessage.openAICPanelFromAIMenuClick(setting);
  }

  //==================================【class】====================================

  private static class AicPanelContext extends AicUIContext {
    private boolean isDismissed = false;
    private boolean isHandled = false;

    public AicPanelContext(MessengerInstance messenger, AicBridge host) {
      super(host);
      this.messenger = messenger;
    }

    /**
     * super runs first on every call, and the gate after it lets the payload go out once. Example:
     * a call at 3 s forwards it, a second call returns early because isHandled is set, and a first
     * call after 15 s returns early because isDismissed is set.
     */
    @Override
    public void forwardPayload() {
      super.forwardPayload();
      if (isDismissed || isHandled) {
        return;
      }
      isHandled = true;
      if (payload != null) {
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger != null) {
          zoomMessenger.forwardPayloadToAICPlus(payload);
        }
      }
    }

    public void setPayload(String payload) {
      this.payload = payload;
    }

    public void setDismissed(boolean dismissed) {
      isDismissed = dismissed;
    }

    private final MessengerInstance messenger;
    private String payload;
  }

  /**
   * The timer holds the context only weakly, so a pending post does not keep it alive. If the
   * context has been collected, run does nothing.
   */
  private static class AicPanelDelayedTask implements Runnable {

    public AicPanelDelayedTask(AicPanelContext context) {
      this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void run() {
      //超时后不再转发 payload
      if (contextRef.get() != null) {
        contextRef.get().setDismissed(true);
      }
    }

    private final WeakReference<AicPanelContext> contextRef;
  }
}
