package us.zoom.hybrid.safeweb.core;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Deque;

import us.zoom.core.helper.LogHelper;

/**
 * A process-wide pool of ready web views. A view is built on the application context (through a
 * MutableContextWrapper), lent to a screen with that screen's context, and wiped and kept when it
 * comes back, so the next screen doesn't pay for building one.
 */
public final class WebViewPool {
    private static final String TAG = "WebViewPool";
    /** The most idle views kept; more are destroyed when they come back. */
    static final int MAX_IDLE = 2;

    private static final WebViewPool INSTANCE = new WebViewPool();

    private final Deque<ZmSafeWebView> idle = new ArrayDeque<>();
    private Application application;
    private int preloadCount;

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application and builds preloadCount views (at most MAX_IDLE) once the main thread
     * is idle; 0 builds them only as screens ask. A second call only raises the preload count.
     */
    public synchronized void init(int preloadCount, @NonNull Application application) {
        this.application = application;
        this.preloadCount = Math.min(Math.max(preloadCount, this.preloadCount), MAX_IDLE);
        if (this.preloadCount > idle.size()) {
            Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                preload();
                return false;
            });
        }
    }

    private void preload() {
        Application app;
        synchronized (this) {
            app = application;
        }
        if (app == null) {
            return;
        }
        while (true) {
            synchronized (this) {
                if (idle.size() >= preloadCount) {
                    return;
                }
            }
            ZmSafeWebView webView = create(app);
            if (webView == null) {
                return;
            }
            synchronized (this) {
                idle.addLast(webView);
            }
        }
    }

    @Nullable
    private ZmSafeWebView create(@NonNull Context appContext) {
        try {
            return new ZmSafeWebView(new MutableContextWrapper(appContext));
        } catch (RuntimeException e) {
            // No web view provider installed, or one being updated.
            LogHelper.error(TAG, "web view can't be created: %s", e.toString());
            return null;
        }
    }

    /**
     * Lends a view to the screen of context, under tag (the screen's name, for the log). Null when
     * no web view can be created on this device.
     */
    @Nullable
    public ZmSafeWebView acquireWebView(@NonNull Context context, @NonNull String tag) {
        ZmSafeWebView webView;
        synchronized (this) {
            if (application == null) {
                Context appContext = context.getApplicationContext();
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                }
            }
            webView = idle.pollFirst();
        }
        if (webView == null) {
            Context base = application != null ? application : context.getApplicationContext();
            webView = create(base != null ? base : context);
            if (webView == null) {
                return null;
            }
        }
        Context viewContext = webView.getContext();
        if (viewContext instanceof MutableContextWrapper) {
            ((MutableContextWrapper) viewContext).setBaseContext(context);
        }
        webView.setTag(tag);
        // A view given back was paused when it left its last screen.
        webView.reattach();
        LogHelper.info(TAG, "acquire %s for %s, %d idle", webView.getWebViewId(), tag, idleCount());
        return webView;
    }

    /**
     * Takes the view back: it is wiped and kept while fewer than MAX_IDLE wait, else destroyed. A
     * destroyed view is dropped.
     */
    public void releaseWebView(@NonNull ZmSafeWebView webView) {
        if (!webView.resetForPool()) {
            return;
        }
        Context viewContext = webView.getContext();
        if (viewContext instanceof MutableContextWrapper) {
            Context appContext = viewContext.getApplicationContext();
            if (appContext != null) {
                ((MutableContextWrapper) viewContext).setBaseContext(appContext);
            }
        }
        webView.setTag(null);
        boolean kept;
        synchronized (this) {
            kept = idle.size() < MAX_IDLE && !idle.contains(webView);
            if (kept) {
                idle.addLast(webView);
            }
        }
        if (!kept) {
            webView.dispose();
        }
        LogHelper.info(TAG, "release %s, kept=%b", webView.getWebViewId(), kept);
    }

    public synchronized int idleCount() {
        return idle.size();
    }
}
