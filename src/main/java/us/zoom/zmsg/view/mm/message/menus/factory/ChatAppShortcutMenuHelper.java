/*
 * Turns the messenger's chat-app message shortcuts into context-menu entries for one message and
 * appends them to a list the caller owns. ZoomMessenger supplies the shortcut set,
 * MenuItemArguments supplies the chat context (PMC, ACE, group, input text), and MessageItem plus
 * the session id identify the target message. Each shortcut that survives the filter becomes a
 * ChatAppInfo payload carried by a MenuItem2.
 */
package us.zoom.zmsg.view.mm.message.menus.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.reactions.ChatAppUtils;

public final class ChatAppShortcutMenuHelper {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Single shared instance; the helper keeps no per-call state, so this one object serves every
     * caller.
     */
    public static final ChatAppShortcutMenuHelper INSTANCE = new ChatAppShortcutMenuHelper();

    private ChatAppShortcutMenuHelper() {

    }

    /**
     * Mutates itemList in place by appending only; entries already in it are neither removed nor
     * reordered. Items follow the messenger's app order and then each app's shortcut order, so two
     * apps with 2 and 3 enabled shortcuts add 5 entries after the existing ones.
     */
    public final void addChatAppShortcutItems(@NonNull List<MenuItem2> itemList,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull MessageItem messageItem,
            @NonNull MenuItemArguments args, @Nullable String sessionId) {
        ZMsgProtos.ChatAppsMessageShortcuts messageShortcuts = zoomMessenger.getChatAppMessageShortcuts();
        // A missing shortcut set, or a restricted or unsupported message, gets no shortcut entries
        // and leaves itemList untouched.
        if (messageShortcuts == null || messageItem.restricted || messageItem.isUnsupported()) {
            return;
        }

        // The outer loop runs once per app, which supplies the robot jid and app-level icons. The
        // inner loop runs once per shortcut of that app, which supplies everything else.
        for (ZMsgProtos.OneChatAppShortcuts item : messageShortcuts.getMessageShortcutsList()) {
            for (ZMsgProtos.OneChatAppShortcut shortcut : item.getShortcutsList()) {
                // Skip shortcuts that are disabled for the current CMC or ACE context.
                if (args.isPMC() && shortcut.getIsDisableInCMC()
                    || args.isInAce() && shortcut.getIsDisableInACE()) {
                    continue;
                }

                // A fresh ChatAppInfo per shortcut, so each menu item carries its own payload
                // combining that shortcut's fields with this message's ids and the session id.
                ChatAppInfo chatAppInfo = new ChatAppInfo();
                chatAppInfo.setRobotJid(item.getRobotJid());
                chatAppInfo.setAppId(shortcut.getZoomappId());
                chatAppInfo.setTargetUrl(shortcut.getLink());
                chatAppInfo.setGroup(args.isGroup());
                chatAppInfo.setSessionId(sessionId);
                chatAppInfo.setMessageId(messageItem.messageId);
                chatAppInfo.setThreadId(messageItem.threadId);
                chatAppInfo.setOpenSrc(1);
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
                chatAppInfo.setInputText(args.getInputText());
                chatAppInfo.setAllowedDomains(shortcut.getAllowedDomains());
                // The flag is stored as the literal string "true" or "false" rather than as a
                // boolean.
                chatAppInfo.setIsInternalAppWithZapLaunch(shortcut.getIsInternalAppWithZapLaunch() ? "true" : "false");
                chatAppInfo.setWebViewPositionType(shortcut.getWebViewPositionType());
                chatAppInfo.setWebViewTitleIconType(shortcut.getWebViewTitleIconType());
                chatAppInfo.setNotCloseOnClickModal(shortcut.getIsNotCloseOnClickModal());
                chatAppInfo.setAppFeature(shortcut.getAppFeatures());
                chatAppInfo.setFixedApp(shortcut.getIsWebviewAboveInputbox());

                // Resolves one path from the shortcut's light and dark icons and the app-level
                // ones. The same value goes into the payload and the menu item, and the
                // empty-or-null check below handles the case where nothing resolves.
                String iconPath = ChatAppUtils.getIconPath(messageItem.getMessengerInst(),
                        shortcut.getIconLocalPath(),
                        shortcut.getDarkIconLocalPath(),
                        item.getRobotIconLocalPath(),
                        item.getRobotDarkIconLocalPath(),
                        item.getRobotJid());
                chatAppInfo.setIconPath(iconPath);

                // The shortcut label becomes the entry's title, and iconPath goes through
                // safeString here. The unwrapped iconPath is still what the fallback check below
                // tests.
                MenuItem2 menuItem2 = new MenuItem2(shortcut.getLabel(),
                        81, StringUtils.safeString(iconPath), chatAppInfo);
                // Fall back to the default app icon when no icon path is available.
                if (StringUtils.isEmptyOrNull(iconPath)) {
                    menuItem2.setIconRes(R.drawable.zm_zoom_apps_default_icon);
                }
                // The icon is shown for every shortcut entry, whether it comes from a resolved
                // path or from the fallback drawable.
                menuItem2.setShowIcon(true);
                itemList.add(menuItem2);
            }
        }
    }
}
