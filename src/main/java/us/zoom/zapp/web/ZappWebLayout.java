package us.zoom.zapp.web;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.view.ZappContainerLayout;

/** An app's web page in a Zoom Apps page's container: the holder's web view filling the layout. */
public class ZappWebLayout extends ZappContainerLayout {

    @NonNull
    private final ZappWebHolder webHolder;

    public ZappWebLayout(@NonNull Context context, @NonNull ZappWebHolder webHolder) {
        super(context, webHolder.getAppId());
        this.webHolder = webHolder;
        ZmSafeWebView webView = webHolder.getWebView();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @NonNull
    public ZappWebHolder getWebHolder() {
        return webHolder;
    }

    @Nullable
    @Override
    public ZmSafeWebView getSafeWebView() {
        return webHolder.getWebView();
    }
}
