/*
 * Watches the system clipboard for deep links and remembers what each one decodes to, so a caller
 * can later ask whether a link is allowed in the current chat. The constructor registers
 * clipListener with the host's clipboard manager. Each clip change runs readClipboard, which picks
 * a link from the first clip item and decodes it asynchronously into titles, keyed by the link.
 * isAllowedSession reads that map, and onCleared unregisters the listener.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.ConcurrentHashMap;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.deeplink.DeepLinkDispatcher;
import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;

public final class ClipboardDeeplinkViewModel extends ViewModel {
    public static final int $stable = 8;
    /**
     * Kept in a field so that onCleared removes the same listener object the constructor added.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> readClipboard();
    private final DeepLinkDispatcher deepLinkHandler;
    private final DeepLinkHandler deepLinkRouter;
    private ClipboardHost host;
    private final ConcurrentHashMap<String, String> titles = new ConcurrentHashMap<>();

    public ClipboardDeeplinkViewModel(DeepLinkDispatcher deepLinkDispatcher, DeepLinkHandler deepLinkHandler, ClipboardHost host) {
        this.deepLinkHandler = deepLinkDispatcher;
        this.deepLinkRouter = deepLinkHandler;
        this.host = host;
        ClipboardManager clipboardManager = host != null ? host.getClipboardManager() : null;
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(this.clipListener);
        }
    }

    private void storeTitle(String uri, String value, CallbackResult result) {
        // ConcurrentHashMap rejects null values, so a decode that yields nothing is dropped and
        // the link stays unknown, which isAllowedSession then allows.
        if (value == null) {
            return;
        }
        this.titles.put(uri, value);
    }

    // Links never resolved, or resolved to a group chat or to the current session, are allowed.
    public final boolean isAllowedSession(String uri, String currentSessionId) {
        ZoomChatSession session;
        if (!this.titles.containsKey(uri)) {
            return true;
        }
        String stored = this.titles.get(uri);
        // Example: a link whose decoded id getSessionById cannot find is allowed.
        if (stored == null || (session = this.deepLinkRouter.getSessionById(stored)) == null) {
            return true;
        }
        // A known one-to-one session is allowed only when its id matches currentSessionId.
        return session.isGroup() || StringUtils.isSameString(stored, currentSessionId);
    }

    public final void readClipboard() {
        ClipData primaryClip;
        ClipboardManager clipboardManager;
        ClipboardHost currentHost = this.host;
        // A missing host, manager or clip, or an empty clip, makes the method do nothing; only the
        // first item is read.
        if (!(currentHost == null || (clipboardManager = currentHost.getClipboardManager()) == null || (primaryClip = clipboardManager.getPrimaryClip()) == null || primaryClip.getItemCount() == 0)) {
            ClipData.Item item = primaryClip.getItemAt(0);
            String link = null;
            String textLink = null;
            // Example: text that isZoomLink accepts becomes the link, while plain text such as
            // "hello" leaves textLink null.
            if (!(item.getText() == null || !this.deepLinkHandler.isZoomLink(item.getText().toString()))) {
                textLink = item.getText().toString();
                link = textLink;
            }
            // The clip's URI is resolved only when its text is not a deep link.
            if (StringUtils.isEmptyOrNull(textLink) && item.getUri() != null) {
                DeepLinkDispatcher dispatcher = this.deepLinkHandler;
                String uri = item.getUri().toString();
                if (dispatcher.isZoomLink(uri)) {
                    link = item.getUri().toString();
                }
            }
            if (link != null) {
                // The final copy lets the callback store the decoded value under the exact link
                // that was decoded.
                final String resolvedLink = link;
                this.deepLinkHandler.decodeLinkAsync(resolvedLink, (value, result) -> storeTitle(resolvedLink, value, result));
            }
        }
    }

    @Override
    public void onCleared() {
        ClipboardManager clipboardManager;
        super.onCleared();
        ClipboardHost currentHost = this.host;
        // Unregistering stops clip changes from reaching a cleared model; nulling host makes any
        // later readClipboard return early.
        if (!(currentHost == null || (clipboardManager = currentHost.getClipboardManager()) == null)) {
            clipboardManager.removePrimaryClipChangedListener(this.clipListener);
        }
        this.host = null;
    }
}
