package us.zoom.zmsg.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Helpers for the sessions and messages of a messaging context.
 */
public final class MessageUtils {

  private static final MessageUtils INSTANCE = new MessageUtils();

  /** The targets picked for each sent message, by session and message id. */
  private final Map<String, List<String>> selectedTargets = new HashMap<>();

  private MessageUtils() {
  }

  public static MessageUtils getInstance() {
    return INSTANCE;
  }

  /** Keeps a copy of the targets picked for the message messageId sent in sessionId. */
  public synchronized void saveSelectedTargets(@NonNull String sessionId, @NonNull String messageId,
      @NonNull List<String> targets) {
    selectedTargets.put(sessionId + "/" + messageId, new ArrayList<>(targets));
  }

  /**
   * Opens the session in the engine before its messages are read; with markRead, its unread
   * count is cleared too. The session, or null when there is none of that id.
   */
  @Nullable
  public static ZoomChatSession prepareSession(@NonNull MessengerInstance inst, @Nullable String sessionId,
      boolean markRead) {
    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    if (zoomMessenger == null || sessionId == null) {
      return null;
    }
    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
    if (session != null && markRead) {
      session.cleanUnreadMessageCount(false);
    }
    return session;
  }

  /**
   * Threads (follow, reply) are off in a session the engine doesn't know and in an archived
   * channel, which is read-only.
   */
  public static boolean isThreadDisabled(@NonNull MessengerInstance inst, @Nullable String sessionId) {
    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    ZoomChatSession session = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
    if (session == null) {
      return true;
    }
    ZoomGroup group = session.getSessionGroup();
    return group != null && group.isArchiveChannel();
  }

  /** Whether the messaging context lets its messages carry formatted (rich) text. */
  public static boolean isRichTextEnabled(@NonNull MessengerInstance inst) {
    return inst.isRichTextEnable();
  }

  /**
   * The largest side, in pixels, the engine scales downloaded link-preview images to: the
   * screen's shorter side.
   */
  public static int getPreviewDownloadParam() {
    android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
    return Math.min(metrics.widthPixels, metrics.heightPixels);
  }
    /**
     * The sender's messages are restricted in the user's chats: the sender is a contact of another
     * account. False for an unknown sender or without a messenger.
     */
    public static boolean isRestrictedSender(MessengerInstance messengerInstance, String senderJid) {
        ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy sender = zoomMessenger == null || senderJid == null ? null
                : zoomMessenger.getBuddyWithJID(senderJid);
        return sender != null && sender.isExternalContact();
    }

    /** The user hid the chat from the chat list. False without a messenger. */
    public static boolean shouldHideSession(String sessionId, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        return zoomMessenger != null && sessionId != null && zoomMessenger.isChatSessionHidden(sessionId);
    }

    /**
     * Where a sticker's file is kept on this device: the app's data folder, "stickers", then the
     * sticker id and the file name; null when the app has no data folder.
     */
    @Nullable
    public static String getStickerDownloadPath(@Nullable String stickerId, @Nullable String fileName) {
        String dataPath = com.belrozo.cmmlib.AppUtil.getDataPath();
        if (dataPath == null || stickerId == null) {
            return null;
        }
        java.io.File dir = new java.io.File(dataPath, "stickers");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new java.io.File(dir, stickerId + "_" + (fileName == null ? "sticker" : fileName)).getAbsolutePath();
    }

    /**
     * A link tapped in a message may be opened: there is a url, the messenger is up and the
     * engine doesn't count the link as suspicious.
     */
    public static boolean isUrlAllowed(@NonNull MessengerInstance inst, @Nullable String url) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        return url != null && !url.isEmpty() && zoomMessenger != null
                && !zoomMessenger.isSuspiciousWhenOpenLink(url, null);
    }

  /**
   * Forgets what this context keeps of a session that changed under it (the user joined the group,
   * or it is gone): its cached session and, once it is deleted, its drafts.
   */
  public static void cleanupSession(@NonNull MessengerInstance inst, @Nullable String sessionId, boolean deleted) {
    if (sessionId == null) {
      return;
    }
    inst.getSessionCache().remove(sessionId);
    if (deleted) {
      us.zoom.zmsg.draft.DraftCacheManager.getInstance().removeDraft(sessionId, null);
      us.zoom.zmsg.draft.DraftCacheManager.getInstance().removeThreadDrafts(sessionId);
    }
  }

  /**
   * Opens a link of the client's own pages that no messaging context took: a valid meeting join
   * link joins its meeting through the main service (as the chat screens' own link handling does).
   * False when the link is none of those or there is no main service.
   */
  public static boolean handleZoomInternalUrl(@Nullable String url) {
    if (url == null || url.isEmpty()
        || !us.zoom.business.common.CommonConfigManager.getInstance().getService().isValidJoinMeetingLink(url)) {
      return false;
    }
    us.zoom.module.api.IMainService service =
        us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.module.api.IMainService.class);
    android.content.Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
    if (service == null || context == null) {
      return false;
    }
    service.joinByURL(context, url);
    return true;
  }
}
