package us.zoom.hybrid.safeweb.funcs;

import android.os.Message;
import android.webkit.WebView;

/**
 * Serves a page's window.open once the web view allows multiple windows.
 */
public interface PopupHandler {
    /**
     * True when the handler created the window and sent resultMsg; the default opens none.
     */
    default boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }
}
