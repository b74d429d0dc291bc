package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A layout that holds a web view taken from WebViewPool when it is inflated, and gives it back
 * when the owner set through setLifecyceOwner is destroyed.
 */
public class PooledWebviewParent extends FrameLayout {
    private static final String TAG = "PooledWebviewParent";

    @Nullable
    private final ZmSafeWebView safeWebview;
    private LifecycleOwner lifecycleOwner;

    private final DefaultLifecycleObserver releaseObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
            releaseWebview();
        }
    };

    public PooledWebviewParent(@NonNull Context context) {
        this(context, null);
    }

    public PooledWebviewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        String tag = getId() == View.NO_ID || isInEditMode() ? TAG : TAG + "#" + getId();
        safeWebview = isInEditMode() ? null : WebViewPool.getInstance().acquireWebView(context, tag);
        if (safeWebview != null) {
            addView(safeWebview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Null when no web view could be created on this device.
     */
    @Nullable
    public ZmSafeWebView getSafeWebview() {
        return safeWebview;
    }

    /**
     * The web view goes back to the pool when owner is destroyed; a new owner replaces the old.
     */
    public void setLifecyceOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(releaseObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(releaseObserver);
        }
    }

    public void releaseWebview() {
        if (safeWebview != null) {
            WebViewPool.getInstance().releaseWebView(safeWebview);
        }
    }
}
