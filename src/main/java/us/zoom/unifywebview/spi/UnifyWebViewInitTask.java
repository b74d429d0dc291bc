/*
 * Initialization context that carries the web view host configuration along with the Android
 * context. UnifyWebViewInitTaskHandler reads both of them to set up the facade.
 */
package us.zoom.unifywebview.spi;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.android.initializaition.InitContext;
import us.zoom.unifywebview.UnifyWebViewHost;

public final class UnifyWebViewInitTask extends InitContext {
    public static final int DEFAULT_FLAGS = 8;

    @NonNull
    private final UnifyWebViewHost config;

    public UnifyWebViewInitTask(@NonNull Context context, @NonNull UnifyWebViewHost config) {
        super(context);
        this.config = config;
    }

    @NonNull
    public final UnifyWebViewHost getConfig() {
        return config;
    }
}
