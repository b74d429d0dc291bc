/*
 * Process-wide singleton that loads the annotation native libraries once and hands out draw and
 * page containers, one shared JNI API object and a main-thread Handler. The native wrappers call
 * isInitialized before each native call, so initialize must run before they do anything, and after
 * release they refuse calls again. AnnoSinkDispatcher uses the Handler, which is bound to the main
 * looper, to post observer callbacks.
 */
package us.zoom.component.sdk.annotatesdk;

import android.os.Handler;
import android.os.Looper;

import us.zoom.component.sdk.annotatesdk.api.AnnoSdkApi;
import us.zoom.component.sdk.annotatesdk.api.container.AnnoDrawContainer;
import us.zoom.component.sdk.annotatesdk.api.container.AnnoPageContainer;
import us.zoom.component.sdk.annotatesdk.container.AnnoDrawContainerImpl;
import us.zoom.component.sdk.annotatesdk.container.AnnoPageContainerImpl;
import us.zoom.component.sdk.annotatesdk.jni.AnnoJniApis;
import us.zoom.core.helper.LogHelper;

public class AnnoSdkManager implements AnnoSdkApi {
    private static final String TAG = "AnnoSDKMgr";
    private final Handler mainHandler;
    private boolean initialized;
    private final AnnoJniApis jniApis = new AnnoJniApis();

    private AnnoSdkManager() {
        this.initialized = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The JVM initializes the holder class on first access, so the single instance is created
     * lazily the first time getInstance runs.
     */
    private static class InstanceHolder {
        private static final AnnoSdkManager sInstance = new AnnoSdkManager();

        public static AnnoSdkManager getInstance() {
            return sInstance;
        }
    }

    public static final AnnoSdkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void loadNativeLibraries() {
        System.loadLibrary("annotate");
        System.loadLibrary("zm2d");
    }

    @Override
    public AnnoDrawContainer createDrawContainer() {
        return new AnnoDrawContainerImpl();
    }

    @Override
    public AnnoPageContainer createPageContainer() {
        return new AnnoPageContainerImpl();
    }

    /** The manager is the SDK itself. */
    public AnnoSdkManager getAnnoSdk() {
        return this;
    }

    public AnnoJniApis getJniApis() {
        return jniApis;
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    public void initialize() {
        if (this.initialized) {
            return;
        }
        LogHelper.printf(TAG, "initialize called", new Object[0]);
        // The libraries stay loaded after release. A later initialize calls System.loadLibrary
        // again, which does nothing for a library the same class loader has already loaded.
        loadNativeLibraries();
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void release() {
        if (!this.initialized) {
            return;
        }
        LogHelper.printf(TAG, "release called", new Object[0]);
        // Only the flag is cleared; the libraries and the handler remain, but wrappers gated on
        // isInitialized stop reaching native code.
        this.initialized = false;
    }
}
