/*
 * Launches a chat app from a shortcut button on a message. handleItemAction passes the clicked
 * button, message, bot flag and template index to sendAppShortcut. That method reads template
 * details (target URL, allowed domains, features, and for bot messages the hash and async id) from
 * the messenger's template store. It logs a link-router tracking event when the button carries
 * metrics, then fills a ChatAppInfo and opens it through ChatAppLauncher on the host activity.
 * Subclasses supply the current input text and a hook that runs just before launch.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.Collections;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chatapp.ChatAppLauncher;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.ActionRef;
import us.zoom.zmsg.tempbean.AppLinkBean;
import us.zoom.zmsg.tempbean.TemplateButton;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.view.mm.AppShortcutActionData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class ChatAppShortcutHandler extends ChatMessageModule implements MessageActionProvider<AppShortcutActionData> {

  public ChatAppShortcutHandler(MessageContext messageHost) {
    super(messageHost);
  }

  /**
   * Returns without launching if there is no host activity, no dialog link on the button, or no
   * sender JID. Otherwise the button's link is the default target URL, and the template may
   * replace it.
   */
  private void sendAppShortcut(MessageItem message, TemplateButton viewButton,
                               boolean isChatBotMsg, int templateIndex) {
    ZMActivity host = getHostActivity();
    if (host == null) {
      return;
    }
    AppLinkBean appLink = viewButton.getDialog();
    if (appLink == null || message.senderJid == null) {
      return;
    }
    String sessionId = message.sessionId;
    // A null link becomes a safe string, so targetUrl starts as non-null.
    String targetUrl = StringUtils.safeString(appLink.getLink());
    String hash = null;
    String allowedDomains = null;
    String asyncId = null;
    boolean isInternalWithZapLaunch = false;
    long appFeature = 0;
    // For bot messages the template is looked up by the message id together with the given
    // template index. This is the only branch that sets hash and asyncId; for other messages both
    // stay null in the launch info.
    if (isChatBotMsg) {
      ZoomMessageTemplate messageTemplate = getMessengerInst().getZoomMessageTemplate();
      if (messageTemplate != null) {
        ZMsgProtos.IMessageTemplate msgTemp = messageTemplate.getMessageTemplate(
            sessionId, message.messageId, templateIndex);
        if (msgTemp != null) {
          hash = msgTemp.getHash();
          asyncId = msgTemp.getAsyncID();
          allowedDomains = msgTemp.getAllowedDomains();
          isInternalWithZapLaunch = msgTemp.getIsInternalAppWithZapLaunch();
          // The action URL is fetched from the template only for an internal app with launch
          // enabled whose button link is empty; otherwise the button's link is kept.
          if (msgTemp.getIsInternalAppWithZapLaunch()
              && StringUtils.isEmptyOrNull(appLink.getLink())) {
            targetUrl = messageTemplate.getActionUrl(sessionId,
                message.messageId, appLink.getLink(), templateIndex);
          }
          appFeature = msgTemp.getAppFeatures();
        }
      }
    } else {
      ZoomMessageTemplate messageTemplate = getMessengerInst().getZoomMessageTemplate();
      if (messageTemplate != null) {
        // A negative index is clamped to 0. The clamped value is also what setTemplateIndex
        // records later.
        if (templateIndex < 0) {
          templateIndex = 0;
        }
        ZMsgProtos.IMessageTemplate msgTemp = null;
        // An index inside the template id list selects that template message; any other index
        // falls back to the message's own id. Example: with two template ids, index -1 becomes 0
        // and uses ids[0], while index 5 uses messageId. Both lookups pass -1 as the template
        // index.
        if (templateIndex < message.getTemplateMessageIds().size()) {
          msgTemp = messageTemplate.getMessageTemplate(sessionId,
              message.getTemplateMessageIds().get(templateIndex), -1);
        } else {
          msgTemp = messageTemplate.getMessageTemplate(sessionId,
              message.messageId, -1);
        }
        if (msgTemp != null) {
          allowedDomains = msgTemp.getAllowedDomains();
          isInternalWithZapLaunch = msgTemp.getIsInternalAppWithZapLaunch();
          if (msgTemp.getIsInternalAppWithZapLaunch()
              && StringUtils.isEmptyOrNull(appLink.getLink())) {
            targetUrl = messageTemplate.getActionUrl(sessionId,
                templateIndex < message.getTemplateMessageIds().size()
                    ? message.getTemplateMessageIds().get(templateIndex) : message.messageId,
                appLink.getLink(), -1);
          }
          appFeature = msgTemp.getAppFeatures();
        }
      }
    }
    // Tracking happens only when both the primary and the extra metrics are present; it never
    // blocks the launch.
    if (viewButton.getMetrics() != null
        && viewButton.getExtraMetrics() != null) {
      ActionRef actionRef = viewButton.getMetrics();
      ActionRef linkRouterRef = viewButton.getExtraMetrics();
      //埋点
      ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        ZMsgProtos.ChatBotMessageEntityInfo.Builder reqBuilder =
            ZMsgProtos.ChatBotMessageEntityInfo.newBuilder();
        ZMsgProtos.ChatLinkRouterEntityInfo.Builder linkRouterBuilder = ZMsgProtos.ChatLinkRouterEntityInfo.newBuilder();
        linkRouterBuilder.setAction(actionRef.getAction())
            .setCardType(linkRouterRef.getType())
            .setDomain(linkRouterRef.getDomain())
            .setClientId(linkRouterRef.getId())
            .setSource(group != null && group.isPersistentMeetingGroup() ? "meeting" : "team_chat");
        reqBuilder.setBotmsgId(message.messageGuid)
            .setBotmsgType(0).addRouters(linkRouterBuilder.build());
        ChatEventTrackingUtils.trackBotInteraction(getMessengerInst(), sessionId, reqBuilder.build());
      }
    }

    ChatAppInfo info = new ChatAppInfo();
    ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
    String displayName = null;
    if (zoomMessenger != null) {
      // The sender's display name is looked up only when the messenger exists and stays null
      // otherwise.
      displayName = BuddyDisplayNames.getDisplayName(zoomMessenger.getBuddyWithJID(message.senderJid));
    }
    info.setAppId(appLink.getZoomAppId());
    info.setTargetUrl(targetUrl);
    info.setGroup(isCurrentSessionGroup());
    // Null session, message and thread ids are replaced with empty strings; hash, async id and
    // allowed domains may still be null.
    info.setSessionId(message.sessionId == null ? "" : message.sessionId);
    info.setMessageId(message.messageGuid == null ? "" : message.messageGuid);
    info.setThreadId(message.threadId == null ? "" : message.threadId);
    info.setServerSideTime(message.serverSideTime);
    info.setOpenSrc(3);
    info.setActionId(viewButton.getActionId() != null ? viewButton.getActionId() : "");
    String title = appLink.getTitle() != null ? appLink.getTitle().getText() : null;
    info.setTitle(title != null ? title : "");
    // The alias is set only for a non-empty title, while the title field itself gets an empty
    // string when there is none.
    if (!StringUtils.isEmptyOrNull(title)) {
      info.setTitleAlias(title);
    }
    info.setHideApp(appLink.isHideApp());
    info.setHideTitle(appLink.isHideTitle());
    info.setMessageHash(hash);
    info.setBotMessageId(asyncId);
    info.setAllowedDomains(allowedDomains);
    // The flag is passed as the text "true" or "false", not as a boolean.
    info.setIsInternalAppWithZapLaunch(isInternalWithZapLaunch ? "true" : "false");
    info.setInputText(getInputText());
    info.setAppFeature(appFeature);
    info.setDialogFeature(appLink.getDialogFeature());
    info.setThread(true);
    info.setUnfurlingExt(appLink.getExt());
    info.setTemplateIndex(templateIndex);
    info.setDisplayName(displayName);

    // The subclass hook runs after all launch data is gathered and before the launcher is created
    // and shown.
    onBeforeLaunch();
    ChatAppLauncher appLauncher = new ChatAppLauncher(info);
    appLauncher.showChatAppFromActivity(host);
  }

  @Override
  public List<MessageItemAction> getSupportedActions() {
    return Collections.singletonList(MessageItemAction.MessageItemClickAppShortcutsAction);
  }

  @Override
  public boolean handleItemAction(@NonNull Fragment fragmentManager,
                              @NonNull AbsMessageView.OnMessageActionListener viewHolder,
                              @NonNull MessageItemAction action, @NonNull AppShortcutActionData data) {
    // Only the app-shortcut action is handled; the result is always false.
    if (action == MessageItemAction.MessageItemClickAppShortcutsAction) {
      sendAppShortcut(data.getMessage(), data.getButton(),
          data.isChatBotMessage(), data.getTemplateIndex());
    }
    return false;
  }

  /**
   * Supplies the text that goes into ChatAppInfo's input text field.
   */
  public abstract String getInputText();

  public abstract void onBeforeLaunch();
}
