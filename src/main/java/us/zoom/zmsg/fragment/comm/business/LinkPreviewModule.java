/*
 * Refreshes chat messages when link previews finish crawling or downloading. cacheLinkMessage
 * starts preview downloads for a message and records which message item owns each returned URL.
 * The crawler listener is registered in attach and removed in releaseResources. It sends image and
 * favicon results to the cached owner of the URL, and crawl results to a check by session and
 * message GUID. Updates go through the base module, which forwards them to its MessageLookup
 * listener.
 */
package us.zoom.zmsg.fragment.comm.business;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashMap;
import java.util.List;

import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatLinkPreviewHelper;
import us.zoom.zmsg.view.mm.MessageItem;

public class LinkPreviewModule extends MessageModuleBase {
    public static final int $stable = 8;
    private final CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener crawlerListener;
    /**
     * Maps each preview URL to the last message item cached for it; a URL shared by two messages
     * points only at the later one. No entry is ever removed in this class.
     */
    private final HashMap<String, MessageItem> messageByUrl;
    private final MessengerInstance messenger;

    public LinkPreviewModule(MessengerInstance messengerInstance) {
        this.messenger = messengerInstance;
        this.messageByUrl = new HashMap<>();
        // Forwards crawler callbacks to this module. Calls arrive only between attach and
        // releaseResources.
        this.crawlerListener = new CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
            @Override
            public void OnDownloadFavicon(int result, String linkUrl) {
                LinkPreviewModule.this.onFaviconDownloaded(result, linkUrl);
            }

            @Override
            public void OnDownloadImage(int result, String linkUrl) {
                LinkPreviewModule.this.onImageDownloaded(result, linkUrl);
            }

            @Override
            public void OnLinkCrawlResult(IMProtos.CrawlLinkResponse rsp) {
                LinkPreviewModule.dispatchCrawlLinkResponse(LinkPreviewModule.this, rsp);
            }
        };
    }

    private final void onCrawlLinkResponse(IMProtos.CrawlLinkResponse crawlLinkResponse) {
        if (crawlLinkResponse == null) {
            return;
        }
        ZoomMessenger zoomMessenger = this.messenger.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // A refresh happens only when the session still holds a message with that GUID. Mask 4
        // forces isLocalOnly to false, so the base falls back to findMessage if the local lookup
        // misses.
        ZoomChatSession sessionById = zoomMessenger.getSessionById(crawlLinkResponse.getSessionId());
        if (sessionById != null && sessionById.getMessageByXMPPGuid(crawlLinkResponse.getMsgGuid()) != null) {
            MessageModuleBase.refreshMessage$default(this, crawlLinkResponse.getSessionId(), crawlLinkResponse.getMsgGuid(), false, 4, null);
        }
    }

    public void onImageDownloaded(int i, String linkUrl) {
        MessageItem messageItem;
        // Only a zero result counts as success. Failures, empty URLs and URLs never cached through
        // cacheLinkMessage are ignored.
        if (i != 0 || linkUrl == null || linkUrl.length() == 0 || (messageItem = this.messageByUrl.get(linkUrl)) == null) {
            return;
        }
        // Mask 2 sets the flag to false, so this calls updateMessage(messageItem, false).
        MessageModuleBase.updateMessage$default(this, messageItem, false, 2, null);
    }

    public final void cacheLinkMessage(MessageItem messageItem) {
        // The URLs returned here are the keys later download callbacks look up in messageByUrl.
        List<String> linkPreviewUrl = ChatLinkPreviewHelper.downloadPreviews(messageItem, this.messenger);
        if (linkPreviewUrl == null || linkPreviewUrl.isEmpty()) {
            return;
        }
        for (String str : linkPreviewUrl) {
            this.messageByUrl.put(str, messageItem);
        }
    }

    @Override
    public void releaseResources() {
        // Removing the listener before the base release stops crawler callbacks from reaching the
        // module after its state is released.
        CrawlerLinkPreviewUI.getInstance().removeListener(this.crawlerListener);
        super.releaseResources();
    }

    @Override
    public void attach(Fragment host, MMViewOwner owner) {
        super.attach(host, owner);
        // Registering after super.attach means callbacks arrive only once the base module is
        // attached.
        CrawlerLinkPreviewUI.getInstance().addListener(this.crawlerListener);
    }

    /**
     * Static bridge that lets the anonymous listener reach the private onCrawlLinkResponse.
     */
    public static final void dispatchCrawlLinkResponse(LinkPreviewModule module, IMProtos.CrawlLinkResponse crawlLinkResponse) {
        module.onCrawlLinkResponse(crawlLinkResponse);
    }

    public void onFaviconDownloaded(int i, String linkUrl) {
        MessageItem messageItem;
        // Same checks as the image path: a zero result and a cached, non-empty URL are required.
        if (i != 0 || linkUrl == null || linkUrl.length() == 0 || (messageItem = this.messageByUrl.get(linkUrl)) == null) {
            return;
        }
        MessageModuleBase.updateMessage$default(this, messageItem, false, 2, null);
    }
}
