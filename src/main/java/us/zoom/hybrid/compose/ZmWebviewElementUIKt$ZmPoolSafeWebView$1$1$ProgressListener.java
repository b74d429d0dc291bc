/*
 * Turns page events from the safe web view into the 0 to 1 progress value the panel expects. Each
 * callback first runs the interface's default handling and then reports through the stored
 * callback: 0 when a page starts, 1 when it finishes, and the scaled percentage in between.
 */
package us.zoom.hybrid.compose;

import android.graphics.Bitmap;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

import us.zoom.hybrid.safeweb.funcs.SafeWebPageListener;

public final class ZmWebviewElementUIKt$ZmPoolSafeWebView$1$1$ProgressListener implements SafeWebPageListener {
    final Function1 val$updateProgress;

    public ZmWebviewElementUIKt$ZmPoolSafeWebView$1$1$ProgressListener(Function1 updateProgress) {
        val$updateProgress = updateProgress;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        SafeWebPageListener.super.onPageFinished(view, url);
        val$updateProgress.invoke(1.0F);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        SafeWebPageListener.super.onPageStart(view, url, favicon);
        val$updateProgress.invoke(0.0F);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        SafeWebPageListener.super.onProgressChanged(view, newProgress);
        // The 0 to 100 integer is divided by the float 100.0F, so the result is fractional; 37
        // gives 0.37, which the panel treats as loading and shows in the bar.
        val$updateProgress.invoke(newProgress / 100.0F);
    }
}
