/*
 * Static helpers that decide which chat-app and reaction controls a message may show, and that
 * turn chat-app shortcut protos into ChatAppInfo objects. Most checks first read flags on the
 * MessageItem. They then ask the message's messenger instance, either its permission helper or the
 * messenger core fetched through it; a missing core gives false or null. The shortcut path starts
 * in getChatAppShortcuts, then calls buildChatAppInfo for each shortcut. Inside that, getIconPath
 * picks an icon by theme: first the shortcut's own icons, then the robot-level icons, and last the
 * robot buddy's local picture.
 */
package us.zoom.zmsg.view.reactions;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.FileTransferChecker;

/**
 * Holds no state; every member is static except the nested filter interface.
 */
public class ChatAppUtils {

  /**
   * Builds a {@link ChatAppInfo} from a single chat app shortcut.
   */
  public static ChatAppInfo buildChatAppInfo(
      MessageItem chatMessage,
      ZMsgProtos.OneChatAppShortcuts shortcuts,
      ZMsgProtos.OneChatAppShortcut shortcut) {

    // Each call returns a new object whose fields come from three sources: the message (group
    // flag, session, message and thread ids), the enclosing shortcut group (robot JID and robot
    // icons) and the single shortcut.
    ChatAppInfo chatAppInfo = new ChatAppInfo();

    chatAppInfo.setRobotJid(shortcuts.getRobotJid());
    chatAppInfo.setAppId(shortcut.getZoomappId());
    chatAppInfo.setGroup(chatMessage.isGroup);
    chatAppInfo.setSessionId(chatMessage.sessionId);
    chatAppInfo.setTargetUrl(shortcut.getLink());
    chatAppInfo.setMessageId(chatMessage.messageId);
    chatAppInfo.setThreadId(chatMessage.threadId);
    // Every info built here gets the same fixed open-source code, 5, whatever the shortcut.
    chatAppInfo.setOpenSrc(5);
    chatAppInfo.setActionId(shortcut.getActionId());
    chatAppInfo.setTitle(shortcut.getTitle());
    chatAppInfo.setTitleAlias(shortcut.getDialogTitleAlias());
    chatAppInfo.setIconLabel(shortcut.getIconLabel());
    chatAppInfo.setDialogIconPath(shortcut.getDialogIconLocalPath());
    chatAppInfo.setDialogIconDarkPath(shortcut.getDialogDarkIconLocalPath());
    chatAppInfo.setLabel(shortcut.getLabel());
    chatAppInfo.setAction(shortcut.getAction());
    chatAppInfo.setHideApp(shortcut.getIsHideApp());
    chatAppInfo.setHideTitle(shortcut.getIsHideTitle());
    // Input text is always null for infos built from a shortcut.
    chatAppInfo.setInputText(null);
    chatAppInfo.setAllowedDomains(shortcut.getAllowedDomains());
    // The proto boolean is passed on as the string "true" or "false".
    chatAppInfo.setIsInternalAppWithZapLaunch(
        shortcut.getIsInternalAppWithZapLaunch() ? "true" : "false");
    chatAppInfo.setWebViewPositionType(shortcut.getWebViewPositionType());
    chatAppInfo.setWebViewTitleIconType(shortcut.getWebViewTitleIconType());
    chatAppInfo.setNotCloseOnClickModal(shortcut.getIsNotCloseOnClickModal());
    chatAppInfo.setAppFeature(shortcut.getAppFeatures());
    // The shortcut's own light and dark icons are preferred, and the group's robot icons are used
    // only when both are empty, so a shortcut without icons still shows its robot's icon.
    chatAppInfo.setIconPath(getIconPath(
        chatMessage.getMessengerInst(),
        shortcut.getIconLocalPath(),
        shortcut.getDarkIconLocalPath(),
        shortcuts.getRobotIconLocalPath(),
        shortcuts.getRobotDarkIconLocalPath(),
        shortcuts.getRobotJid()
    ));

    return chatAppInfo;
  }


  public static boolean isChatAppAvailable(MessageItem chatMessage) {
    // A message without chat-app data is never eligible; otherwise the permission helper decides
    // from the session and message id.
    if (chatMessage.chatAppData == null) {
      return false;
    }
    return chatMessage.getMessengerInst().getPermissionHelper().isAllowed(chatMessage.sessionId, chatMessage.messageId);
  }

  public static boolean canShowChatAppEntry(MessageItem chatMessage) {
    // Comments and file-transfer messages never get the entry, and a restricted sender's message
    // needs comments enabled.
    if (chatMessage.isComment) {
      return false;
    }

    if (ChatSessionHelper.isFileTransferMessage(chatMessage)) {
      return false;
    }

    if (MessageUtils.isRestrictedSender(chatMessage.getMessengerInst(), chatMessage.senderJid)) {
      if (!chatMessage.commentEnabled) {
        return false;
      }
    }

    // Any single thread signal is enough. Example: a message with thread state 0, zero comment and
    // reply counts and an empty comment list returns false, while the same message with one loaded
    // comment returns true.
    return
        chatMessage.threadState == 1 ||
            chatMessage.commentCount > 0 ||
            chatMessage.threadReplyCount > 0 ||
            !CollectionUtils.isCollectionEmpty(chatMessage.getComments());
  }

  /**
   * Filters the chat app shortcuts based on a given condition.
   */
  public static List<ChatAppInfo> getFilteredChatAppInfos(
      MessageItem chatMessage,
      ShortcutFilter filter) {

    // Each group carries one robot JID plus its list of shortcuts.
    List<ZMsgProtos.OneChatAppShortcuts> thread = getChatAppShortcuts(chatMessage);

    // A missing messenger or config and an empty group list both give null rather than an empty
    // list, so callers must null-check.
    if (thread == null || thread.isEmpty()) {
      return null;
    }

    List<ChatAppInfo> shortcutsToShow = new ArrayList<>();
    // Results follow group order, then shortcut order within each group.
    for (ZMsgProtos.OneChatAppShortcuts shortcuts : thread) {
      for (ZMsgProtos.OneChatAppShortcut shortcut : shortcuts.getShortcutsList()) {
        ChatAppInfo chatAppInfo = buildChatAppInfo(chatMessage, shortcuts, shortcut);
        // A null filter matches nothing, so with shortcuts present but no filter the result is an
        // empty list, not null.
        if (filter != null && filter.matches(shortcut)) {
          shortcutsToShow.add(chatAppInfo);
        }
      }
    }

    return shortcutsToShow;
  }

  public static List<ZMsgProtos.OneChatAppShortcuts> getChatAppShortcuts(MessageItem chatMessage) {
    // Returns null when the messenger core or the thread-shortcut config is unavailable; otherwise
    // the proto's list, which may be empty.
    ZoomMessenger zoomMessenger = chatMessage.getMessengerInst().getZoomMessenger();

    if (zoomMessenger == null) {
      return null;
    }

    ZMsgProtos.ChatAppsThreadShortcuts chatAppThreadShortcuts =
        zoomMessenger.getChatAppThreadShortcuts();

    if (chatAppThreadShortcuts == null) {
      return null;
    }

    return chatAppThreadShortcuts.getThreadShortcutsList();
  }

  public static boolean hasThreadShortcuts(MessageItem chatMessage) {
    // Same lookups as getChatAppShortcuts, but reports only whether at least one shortcut group
    // exists; a missing core or config gives false.
    ZoomMessenger zoomMessenger = chatMessage.getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZMsgProtos.ChatAppsThreadShortcuts chatAppThreadShortcuts =
        zoomMessenger.getChatAppThreadShortcuts();
    if (chatAppThreadShortcuts == null) {
      return false;
    }
    return chatAppThreadShortcuts.getThreadShortcutsCount() > 0;
  }

  public static boolean isAddEmojiDisabled(MessageItem chatMessage) {
    // A null messenger core or an empty session id makes the answer false.
    return isAddEmojiDisabledForSession(
        chatMessage.getMessengerInst().getZoomMessenger(), chatMessage.sessionId);
  }

  public static boolean isAddEmojiDisabledForRobot(MessageItem chatMessage) {
    // Same test as isAddEmojiDisabledForSession, done inline on the message's own session.
    ZoomMessenger zoomMessenger = chatMessage.getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    String sessionID = chatMessage.sessionId;
    if (TextUtils.isEmpty(sessionID)) {
      return false;
    }
    ZoomBuddy robot = zoomMessenger.getBuddyWithJID(sessionID);
    return robot != null && robot.isRobot() && robot.isChatAppDisableAddEmojiInAppSession();
  }

  public static boolean isAddEmojiDisabledForSession(ZoomMessenger zoomMessenger, String session) {
    if (zoomMessenger == null) {
      return false;
    }
    if (TextUtils.isEmpty(session)) {
      return false;
    }
    // The session id is looked up as a buddy JID, so the answer is true only when that buddy is a
    // robot with the disable-add-emoji flag set.
    ZoomBuddy robot = zoomMessenger.getBuddyWithJID(session);
    return robot != null
        && robot.isRobot()
        && robot.isChatAppDisableAddEmojiInAppSession();
  }

  public static boolean isCopyOnlyDisplayed(MessageItem chatMessage) {
    ZoomMessenger zoomMessenger = chatMessage.getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    String sessionID = chatMessage.sessionId;
    if (TextUtils.isEmpty(sessionID)) {
      return false;
    }
    // Like the add-emoji check, but reads the robot's flag for showing only the copy item in its
    // app session; unknown or non-robot sessions give false.
    ZoomBuddy robot = zoomMessenger.getBuddyWithJID(sessionID);
    return robot != null && robot.isRobot() && robot.isChatAppOnlyDisplayCopyItemInAppSession();
  }

  public static boolean canReact(MessageItem chatMessage) {

    // In a PMC group where sending is not allowed, file messages cannot be reacted to; every other
    // message falls through to the permission helper, keyed by session and message key.
    if (chatMessage.getMessengerInst().isPMCGroup(chatMessage.sessionId)) {
      boolean isPMCGroupCanSendMsg = chatMessage.getMessengerInst().isPMCCanSendMessage(chatMessage.sessionId);
      boolean isPmcFileMsg = FileTransferChecker.isFileMessage(chatMessage);
      if (!isPMCGroupCanSendMsg && isPmcFileMsg) {
        return false;
      }
    }
    return chatMessage.getMessengerInst().getPermissionHelper().isAllowed(
        chatMessage.sessionId, chatMessage.getMessageKey());
  }

  public static boolean isEmojiAddAllowed(MessageItem chatMessage) {
    // True whenever the messenger core or session id is missing, since the robot check then
    // returns false.
    return !isAddEmojiDisabledForRobot(chatMessage);
  }

  public static boolean canShowReactionBar(MessageItem chatMessage) {
    if (!isReactionSupportedType(chatMessage)) {
      return false;
    }

    // For a restricted sender the bar needs only reactions enabled; the picker below also needs
    // comments enabled.
    if (MessageUtils.isRestrictedSender(chatMessage.getMessengerInst(), chatMessage.senderJid)) {
      if (!chatMessage.reactionEnabled) {
        return false;
      }
    }

    if (chatMessage.isReactionBlocked()) {
      return false;
    }

    if (isAddEmojiDisabledForRobot(chatMessage)) {
      return false;
    }

    // The final permission check is keyed by session and group flag only.
    return chatMessage.getMessengerInst().getPermissionHelper().isAllowed(
        chatMessage.sessionId, chatMessage.isGroup);
  }


  public static boolean canShowReactionPicker(MessageItem chatMessage) {
    if (!isReactionSupportedType(chatMessage)) {
      return false;
    }

    if (MessageUtils.isRestrictedSender(chatMessage.getMessengerInst(), chatMessage.senderJid)) {
      if (!chatMessage.reactionEnabled || !chatMessage.commentEnabled) {
        return false;
      }
    }

    // Messages with no server-side time are refused here, though the reaction bar allows them.
    if (chatMessage.serverSideTime == 0) {
      return false;
    }

    if (chatMessage.isReactionBlocked()) {
      return false;
    }

    // The session-level helper tests the same robot flag as isAddEmojiDisabledForRobot, which the
    // bar uses.
    if (isAddEmojiDisabled(chatMessage)) {
      return false;
    }

    return chatMessage.getMessengerInst().getPermissionHelper().isAllowed(
        chatMessage.sessionId, chatMessage.isGroup, chatMessage.isComment);
  }

  public static boolean isReactionSupportedType(MessageItem chatMessage) {

    // Three message states rule out reactions before the type is checked. After that only the
    // listed type codes qualify, so a type missing from the list never gets reactions.
    if (chatMessage.messageState == 4 || chatMessage.messageState == 1 || chatMessage.messageState == 6) {
      return false;
    }

    int t = chatMessage.messageType;
    return t == 0
        || t == 1
        || t == 4
        || t == 5
        || t == 10
        || t == 11
        || t == 27
        || t == 28
        || t == 32
        || t == 33
        || t == 34
        || t == 35
        || t == 37
        || t == 38
        || t == 2
        || t == 3
        || t == 57
        || t == 56
        || t == 45
        || t == 46
        || t == 76
        || t == 77
        || t == 69
        || t == 70
        || t == 48
        || t == 50
        || t == 67
        || t == 84
        || t == 83
        || t == 68
        || t == 59
        || t == 60
        || t == 41
        || t == 80
        || t == 81
        || t == 30
        || t == 31;
  }

  public static boolean isPMCGroup(MessengerInstance messenger, String groupId) {
    // Thin wrapper over the messenger instance's own check.
    return messenger.isPMCGroup(groupId);
  }

  public static String getIconPath(MessengerInstance messenger,
      String lightIconPathMsg, String darkIconPathMsg,
      String lightIconPathRobot, String darkIconPathRobot, String robotJid) {
    // Example in dark mode: the shortcut's dark icon is empty and its light icon is "a.png", so
    // "a.png" is returned. If both shortcut icons are empty, the robot icons are tried the same
    // way.
    boolean darkMode = UiUtils.isDarkMode();

    // Prefer the icon for the current theme, fall back to the other one
    String iconPath = darkMode ? darkIconPathMsg : lightIconPathMsg;
    if (StringUtils.isEmptyOrNull(iconPath)) {
      iconPath = darkMode ? lightIconPathMsg : darkIconPathMsg;
    }
    if (!StringUtils.isEmptyOrNull(iconPath)) {
      return iconPath;
    }

    iconPath = darkMode ? darkIconPathRobot : lightIconPathRobot;
    if (StringUtils.isEmptyOrNull(iconPath)) {
      iconPath = darkMode ? lightIconPathRobot : darkIconPathRobot;
    }
    if (!StringUtils.isEmptyOrNull(iconPath)) {
      return iconPath;
    }

    // Last resort: the robot buddy found by JID supplies its local picture path.
    ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomBuddy robot = zoomMessenger.getBuddyWithJID(robotJid);
      if (robot != null) {
        return robot.getLocalPicturePath();
      }
    }

    // Reached only when every icon string was empty or null and no robot buddy was found, so the
    // result is null or empty.
    return iconPath;
  }

  /**
   * Gives getFilteredChatAppInfos its selection rule; it sees the raw shortcut proto, not the
   * built ChatAppInfo.
   */
  public interface ShortcutFilter {
    boolean matches(ZMsgProtos.OneChatAppShortcut shortcut);
  }
}
