package us.zoom.hybrid.safeweb.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A pool of web views that lives as long as one activity: the views run on the activity's context,
 * pages of that activity (whiteboards) take them and give them back, and they are all destroyed
 * with the activity.
 */
public final class WebViewPoolInActivity implements DefaultLifecycleObserver {
    private final FragmentActivity activity;
    private final Deque<ZmSafeWebView> idle = new ArrayDeque<>();
    private boolean destroyed;

    public WebViewPoolInActivity(@NonNull FragmentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Null once the activity is destroyed.
     */
    @Nullable
    public ZmSafeWebView acquireWebView(@NonNull String tag) {
        if (destroyed) {
            return null;
        }
        ZmSafeWebView webView = idle.pollFirst();
        if (webView == null) {
            webView = new ZmSafeWebView(activity);
        }
        webView.setTag(tag);
        return webView;
    }

    public void releaseWebView(@NonNull ZmSafeWebView webView) {
        if (destroyed || idle.size() >= WebViewPool.MAX_IDLE || !webView.resetForPool()) {
            webView.dispose();
            return;
        }
        webView.setTag(null);
        idle.addLast(webView);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroyed = true;
        owner.getLifecycle().removeObserver(this);
        for (ZmSafeWebView webView : idle) {
            webView.dispose();
        }
        idle.clear();
    }
}
