/*
 * Manages link previews attached to chat messages: it fetches missing favicon and preview image
 * files through the crawler, and keeps two static collections, processedIds and previewCache, that
 * are used to prune repeated link URLs from messages. removeMessagePreviews clears an id from both
 * collections and then runs the dedupe pass. That pass records a message's URLs the first time it
 * sees the message id, and on later passes drops links whose normalized URL is cached under
 * another id or is repeated within the message. flattenMessages lists each message followed by its
 * nested preview messages.
 */
package us.zoom.zmsg.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.MsgAppFileUtil;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.CrawlerLinkPreview;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemData;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;

public class ChatLinkPreviewHelper {

    /**
     * Message ids whose links have already been recorded into previewCache. The first dedupe pass
     * for an id records its links, and later passes prune them. Lookups and removals scan the
     * whole list.
     */
    private final static ArrayList<String> processedIds = new ArrayList<>();

    /**
     * Value stored per normalized URL in previewCache: the owning message's timestamp and the id
     * the URL was recorded under, which this class always fills with a message id.
     */
    static class PreviewEntry {
        public PreviewEntry(long timestamp, String sessionId) {
            this.timestamp = timestamp;
            this.sessionId = sessionId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        long timestamp;
        String sessionId;
    }

    /**
     * Keyed by normalized URL, so links that differ only in one trailing slash, or that both match
     * the home pattern, share one entry. The entry's id decides which message keeps the link.
     */
    private final static HashMap<String, PreviewEntry> previewCache = new HashMap<>();

    /**
     * download link preview favicons and images
     *
     * @param item MessageItem
     * @param messengerInstance MessengerInstance instance
     * @return paths of downloading images
     */
    public static List<String> downloadPreviews(MessageItem item, MessengerInstance messengerInstance) {
        // Returns null rather than an empty list when the item is missing, opted out, has no
        // preview items or has no message id.
        if (item == null || item.shouldSkipLinkPreview() || CollectionUtils.isListEmpty(item.linkPreviewItems) || StringUtils.isEmptyOrNull(item.messageId)) {
            return null;
        }
        final CrawlerLinkPreview previewTrigger = messengerInstance.getCrawlerLinkPreview();
        if (previewTrigger == null) {
            return null;
        }
        // Read once, so favicons are considered for every link but images only when this setting
        // allows.
        boolean downloadImages = MsgAppFileUtil.shouldDownloadPreviewImages();
        ArrayList<String> downLoadPaths = new ArrayList<>();
        for (MessageItemData messageItemData : item.linkPreviewItems) {
            MessageItem nestItem = messageItemData.getNestedMessage();
            // For a nested message, auto-download checks run and its preview attachment is
            // requested if the file is not on disk. This happens even for type 2 items, because it
            // comes before the skip below.
            if (nestItem != null) {
                ZoomMessenger messenger = messengerInstance.getZoomMessenger();
                if (messenger != null) {
                    if (ZMActivity.getFrontActivity() != null) {
                        messenger.checkGiphyAutoDownload(ZMActivity.getFrontActivity(), nestItem.sessionId, nestItem.giphyWebId, false);
                    }
                    ZoomChatSession chatSession = messenger.getSessionById(nestItem.sessionId);
                    if (chatSession != null) {
                        chatSession.checkAutoDownloadForMessage(nestItem.messageId);

                        // download the preview attachment of the nested message
                        if (nestItem.hasPreviewAttachment && !FileUtils.exists(nestItem.previewAttachmentPath)) {
                            chatSession.downloadPreviewAttachmentForMessage(nestItem.messageId);
                        }
                    }
                }
            }

            // Type 2 items get no favicon or image download; the dedupe pass also skips this type.
            if (messageItemData.getType() == 2) {
                continue;
            }

            // A favicon is fetched only when a path is set, the file is missing and the crawler
            // reports it as needed. Only non-empty returned paths are added to the result.
            if (messageItemData.getFaviconPath() != null && !new File(messageItemData.getFaviconPath()).exists()
                    && previewTrigger.NeedDownloadFavicon(messageItemData.getUrl())) {
                String filePath = previewTrigger.DownloadFavicon(messageItemData.getUrl(), MessageUtils.getPreviewDownloadParam());
                if (!StringUtils.isEmptyOrNull(filePath)) {
                    downLoadPaths.add(filePath);
                }
            }
            if (!downloadImages) {
                continue;
            }

            String image = messageItemData.getImagePath();
            if (image != null && !FileUtils.exists(image)
                    && previewTrigger.NeedDownloadImage(messageItemData.getUrl())) {
                String filePath = previewTrigger.DownloadImage(messageItemData.getUrl(), MessageUtils.getPreviewDownloadParam());
                if (!StringUtils.isEmptyOrNull(filePath)) {
                    downLoadPaths.add(filePath);
                }
            }
        }
        // Holds only favicon and image paths; downloads triggered for nested messages are not
        // included.
        return downLoadPaths;
    }

    private static String normalizeServerUrl(String url) {
        if (isHomeUrl(url)) {
            url = DomainUtils.INSTANCE.getWebDomain(false);
        }
        return url.endsWith("/") ? StringsKt.dropLast(url, 1) : url;
    }

    /**
     * Whole-string match: an optional http or https scheme, that host and an optional single
     * trailing slash. Any path after the host fails the match.
     */
    private static boolean isHomeUrl(String url) {
        return url.matches("(https?://)?web\\.example/?");
    }

    /**
     * dedupeMessageLinks stores the message id as the entry id, so passing it here clears that
     * message's entries. Clearing first makes the following dedupe take its first-seen branch and
     * re-record the message's URLs.
     */
    public static void removeMessagePreviews(MessageItem item) {
        if (item != null) {
            String sessionId = item.messageId;
            ChatLinkPreviewHelper.removeSessionCache(sessionId);
            dedupeMessageLinks(item);
        }
    }

    /**
     * Removes the first occurrence of the id from processedIds and every cache entry recorded
     * under it. The iterator's remove lets the map change during the walk. A null id removes
     * entries whose id is null.
     */
    public static void removeSessionCache(String sessionId) {
        processedIds.remove(sessionId);

        Iterator<Map.Entry<String, PreviewEntry>> iterator = previewCache.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ChatLinkPreviewHelper.PreviewEntry> entry = iterator.next();
            String value = entry.getValue().getSessionId();

            if (Objects.equals(value, sessionId)) {
                iterator.remove();
            }
        }
    }

    private static MessageItem dedupeMessageLinks(MessageItem item) {
        if (item == null) {
            return null;
        }

        // Only message types 34, 35, 59 and 60 are deduped; all other messages are returned
        // unchanged.
        if (item.messageType != 34 && item.messageType != 35 && item.messageType != 59 && item.messageType != 60) {
            return item;
        }

        List<MessageItemData> links = item.linkPreviewItems;
        long time = item.timestamp;
        // First pass for this id: every non-type-2 link is recorded under it, overwriting any
        // entry for the same URL, and nothing is removed.
        if (!processedIds.contains(item.messageId)) {
            processedIds.add(item.messageId);

            for(MessageItemData link : links) {

                if (link.getType() == 2) {
                    continue;
                }

                String url = normalizeServerUrl(StringUtils.safeString(link.getUrl()));
                previewCache.put(url, new PreviewEntry(time, item.messageId));
            }
        } else {
            HashSet<String> repeatMessages = new HashSet<>();

            // Walks backwards so links.remove(i) does not shift indices still to visit. For
            // example, a URL absent from the cache and listed three times: the last copy is
            // cached, the middle copy is kept and added to repeatMessages, and the first copy is
            // removed.
            for (int i = links.size() - 1; i >= 0; i--) {
                MessageItemData link = links.get(i);

                if (link.getType() == 2) {
                    continue;
                }

                String url = normalizeServerUrl(StringUtils.safeString(link.getUrl()));
                String sessionId = item.messageId;

                if (!previewCache.containsKey(url)) {
                    previewCache.put(url, new PreviewEntry(time, sessionId));
                } else {
                    // A null message id never takes this branch, so such links fall through to the
                    // repeat check.
                    if (sessionId != null && !sessionId.equals(previewCache.get(url).getSessionId())) {
                        // the link is already cached under another id
                        links.remove(i);
                        continue;
                    }

                    if (!repeatMessages.contains(url)) {
                        // we should keep this data
                        repeatMessages.add(url);
                    } else {
                        // we should remove this data
                        links.remove(i);
                    }
                }
            }
        }

        // The same item is returned, with links removed from its own list in place.
        return item;
    }

    /**
     * Each message is followed by the nested messages of its preview items, in list order; nested
     * messages are not expanded further. A null list throws NullPointerException.
     */
    public static List<MessageItem> flattenMessages(List<MessageItem> messages) {
        ArrayList<MessageItem> finalMessages = new ArrayList<>();
        for (MessageItem item : messages) {
            finalMessages.add(item);
            if (!CollectionUtils.isCollectionEmpty(item.linkPreviewItems)) {
                for (MessageItemData data : item.linkPreviewItems) {
                    if (data.getNestedMessage() != null) {
                        finalMessages.add(data.getNestedMessage());
                    }
                }
            }
        }
        return finalMessages;
    }
}
