package us.zoom.zapp.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.web.ZappWebHolder;

/**
 * The web views of the apps a page has opened, one per app id, and the container that shows the
 * current one.
 */
public class ZappContainerManager {

    /** Hears a page's new web view before its first load, to set it up for the page. */
    public interface ZappViewCallback {
        void setupWebView(@NonNull ZmSafeWebView webView, @Nullable String url);
    }

    @NonNull
    private final ViewGroup containerView;
    private final Map<String, ZappWebHolder> webHolders = new LinkedHashMap<>();
    @Nullable
    private ZappWebHolder currentHolder;

    public ZappContainerManager(@NonNull ViewGroup containerView) {
        this.containerView = containerView;
    }

    @NonNull
    public View getContainerView() {
        return containerView;
    }

    /** The web view of the given app; null when the page has not opened it. */
    @Nullable
    public ZappWebHolder getWebHolder(@Nullable String appId) {
        return appId == null ? null : webHolders.get(appId);
    }

    /** The web view shown now; null before the first app opens. */
    @Nullable
    public ZappWebHolder getWebHolder() {
        return currentHolder;
    }

    /** Shows the holder's web view in place of the one shown before, keeping it under its app id. */
    public void showWebHolder(@NonNull ZappWebHolder holder) {
        webHolders.put(holder.getAppId(), holder);
        currentHolder = holder;
        ZmSafeWebView webView = holder.getWebView();
        containerView.removeAllViews();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            containerView.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Releases every web view; the container is then empty. */
    public void release() {
        containerView.removeAllViews();
        for (ZappWebHolder holder : new ArrayList<>(webHolders.values())) {
            holder.release();
        }
        webHolders.clear();
        currentHolder = null;
    }
}
