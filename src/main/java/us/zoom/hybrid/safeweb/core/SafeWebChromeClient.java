package us.zoom.hybrid.safeweb.core;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.funcs.ChromeClientHandler;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.PopupHandler;
import us.zoom.hybrid.safeweb.funcs.SafeWebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;

/**
 * The chrome client of a ZmSafeWebView: progress, title, file choosers, full-screen video and
 * windows go to the handlers in the view's builder params.
 */
public class SafeWebChromeClient extends WebChromeClient {
    private static final String TAG = "SafeWebChromeClient";

    protected final ZmSafeWebView.BuilderParams params;

    public SafeWebChromeClient(ZmSafeWebView.BuilderParams params) {
        this.params = params;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        WebViewHolder holder = params.getHolder();
        if (holder != null) {
            holder.onProgressChanged(view, newProgress);
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
        for (SafeWebPageListener l : params.getPageListeners()) {
            l.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebViewHolder holder = params.getHolder();
        if (holder != null) {
            holder.onReceivedTitle(view, title);
        }
        WebPageListener pageListener = params.getWebPageListener();
        if (pageListener != null) {
            pageListener.onReceivedTitle(view, title);
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onReceivedTitle(view, title);
        }
    }

    /**
     * Without a chooser handler the page's file input gets no answer and is cancelled.
     */
    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        FileChooserHandler handler = params.getFileChooserHandler();
        if (handler == null) {
            return false;
        }
        handler.handleFileChooser(filePathCallback, fileChooserParams);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        ChromeClientHandler handler = params.getChromeClientHandler();
        if (handler != null) {
            handler.onShowCustomView(view, callback);
            return;
        }
        WebViewHolder holder = params.getHolder();
        if (holder != null) {
            holder.onShowCustomView(view, callback);
        } else {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        ChromeClientHandler handler = params.getChromeClientHandler();
        View view = handler == null ? null : handler.getView();
        return view != null ? view : super.getVideoLoadingProgressView();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        PopupHandler handler = params.getPopupHandler();
        return handler != null && handler.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        WebPageListener pageListener = params.getWebPageListener();
        if (pageListener != null) {
            pageListener.onWindowClosed();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogHelper.debug(TAG, "console %s:%d %s", consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message());
        return true;
    }
}
