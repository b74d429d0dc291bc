/*
 * Keeps process-wide web whiteboard state behind a lazily created singleton. initialize builds the
 * dependency manager and data saver, and observe ties a FragmentActivity to the shared
 * WebWbViewModel and a new WebWbUIProxy. The initialized flag gates getViewModel and unobserve but
 * not observe, so a view model can be stored before initialization yet stays hidden until then.
 * unobserve has to run before uninitialize, because once the flag is cleared unobserve returns
 * without detaching the proxy.
 */
package com.belrozo.videobox.webwb;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.webwb.api.WebWbDependencyManager;
import com.belrozo.videobox.webwb.jni.MeetingWebWbEventSink;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviderGetKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.features.webwhiteboard.utils.MeetWebDataSaver;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;

public class WebWbManager {
    private static final String TAG = "MeetingWebWbMgr";
    private WebWbDependencyManager api;
    private static WebWbManager instance;
    private MeetWebDataSaver wbUtils;
    /**
     * Set only by initialize and cleared only by uninitialize; observe and unobserve never change
     * it.
     */
    private boolean initialized;
    private WebWbUIProxy uiProxy;
    private WebWbViewModel viewModel;

    public void observe(Context context) {
        LogHelper.log(TAG, "addObserve");
        // Any other kind of context is ignored, and no view model or proxy is created for it.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            ViewModelStore owner = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
            ViewModelProvider provider = new ViewModelProvider(owner, factory, extras);
            KClass kClass = Reflection.getOrCreateKotlinClass(WebWbViewModel.class);
            String canonicalName = kClass.getQualifiedName();
            if (canonicalName != null) {
                // This is the same key the default ViewModelProvider.get(Class) builds, so the
                // lookup returns the instance that other default lookups on this activity receive,
                // including the one in WebWbUIProxy.
                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                viewModel = (WebWbViewModel) provider.get(key, JvmClassMappingKt.getJavaClass(kClass));
                uiProxy = new WebWbUIProxy();
                // The proxy looks the view model up again by the same key and registers its
                // observers on this activity.
                uiProxy.attach(activity);
            } else {
                // Kotlin's helper throws IllegalArgumentException; the qualified name is null only
                // for local or anonymous classes.
                Intrinsics.throwIllegalArgument(
                        "Local and anonymous classes can not be ViewModels");
            }
        }
    }

    public void unobserve(Context context) {
        LogHelper.log(TAG, "removeObserve isInitialized=" + initialized);
        if (!initialized) {
            return;
        }
        if (context instanceof FragmentActivity) {
            if (uiProxy != null) {
                uiProxy.detach();
            }
            // Only the references are dropped; the view model itself stays in the activity's
            // ViewModelStore.
            viewModel = null;
            uiProxy = null;
            return;
        }
    }

    public WebWbViewModel getViewModel() {
        // Returns null before initialize and after uninitialize, even when observe has already
        // stored a view model.
        if (!initialized) {
            return null;
        }
        return viewModel;
    }

    public void initialize() {
        LogHelper.log(TAG, "wbInitialize,isInitialized = " + initialized);
        if (initialized) {
            return;
        }
        // Runs at most once per initialized period, because repeated calls return at the check
        // above.
        api = new WebWbDependencyManager(MeetingSdkMgr.INSTANCE);
        api.initialize();
        wbUtils = new MeetWebDataSaver();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void uninitialize() {
        LogHelper.log(TAG, "wbUnInitialize");
        if (!initialized) {
            return;
        }
        wbUtils = null;
        initialized = false;
        // api is non-null here, because the flag is true only after initialize has assigned it.
        api.release();
        MeetingWebWbEventSink.getInstance().clearNativeHandle();
    }

    /**
     * The method is synchronized so that two threads cannot each create an instance on first use;
     * once created, the instance is never reset.
     */
    public static synchronized WebWbManager getInstance() {
        if (instance == null) {
            instance = new WebWbManager();
        }
        return instance;
    }

    public MeetWebDataSaver getWbUtils() {
        // Null outside an initialized period, which is why WebWbUIProxy checks the result for
        // null.
        return wbUtils;
    }
}
