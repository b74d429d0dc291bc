/*
 * Extends the base web view wrapper so one web view can move between logic objects instead of
 * being rebuilt. attachLogic hands the wrapper to a new logic and marks it reusable. It sets
 * pendingInsert when the old logic's idle period has expired or the shared idle timer is active,
 * and attachWebView then builds and inserts a fresh web view. While attached, a locale-change
 * receiver makes the fragment's ReuseViewModel emit a signal; switchLogic unregisters that
 * receiver before changing logic.
 */
package us.zoom.unite.reuse;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.reflect.KClass;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Reflection;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.unite.logic.IUniteLogic;
import us.zoom.unite.logic.ReuseUniteLogic;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import kotlin.jvm.JvmClassMappingKt;

public class ReuseUniteSafeWebViewWrapper extends UniteSafeWebViewWrapper {
    public static class ReuseActivityLifecycleEventObserver extends ZmSafeWebView.ActivityLifecycleEventObserver {

        public ReuseActivityLifecycleEventObserver(@NonNull ZmSafeWebView webView) {
            super(webView);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event state) {
            // Only ON_DESTROY is acted on in this override; every other lifecycle event is
            // ignored.
            if (state.equals(Lifecycle.Event.ON_DESTROY)) {
                handleDestroy(false);
            }
        }
    }

    private void notifyReuseViewModel() {
        Fragment fragment = uniteLogic.getFragment();
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        // Resolves the view model from the fragment's store with the same default key androidx
        // uses for get(Class), so observers elsewhere on this fragment see the same instance and
        // its signal.
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ReuseViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            ((ReuseViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass))).emitChange();
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public static void notifyViewModel(@NonNull ReuseUniteSafeWebViewWrapper wrapper) {
        wrapper.notifyReuseViewModel();
    }

    /**
     * reusable means the web view may be taken over, paused temporarily blocks isReusable, and
     * pendingInsert means the next attachWebView must create a new web view.
     */
    boolean reusable = false;
    boolean paused = false;
    boolean pendingInsert = false;
    private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeReceiver;

    public ReuseUniteSafeWebViewWrapper(@NonNull IUniteLogic uniteLogic) {
        super(uniteLogic);
    }

    @Override
    public void attachWebView(Context context, boolean secondCreation) {
        if (pendingInsert) {
            // Builds a new web view instead of using the held one and inserts it into the current
            // logic's layout. The flags are reset so the next attach takes the normal path and the
            // new view is not offered for reuse.
            webView = createWebView(context);
            uniteLogic.insertWebViewLayout(webView);
            pendingInsert = false;
            reusable = false;
        } else {
            super.attachWebView(context, secondCreation);
        }
    }

    public void attachLogic(@NonNull IUniteLogic logic) {
        if (this.uniteLogic instanceof ReuseUniteLogic) {
            // Read from the old logic before setLogic replaces it, since setLogic also detaches
            // the web view from that logic.
            pendingInsert = ((ReuseUniteLogic) this.uniteLogic).isIdleExpired()
                    || ReuseUniteSafeWebViewManager.getInstance().getIdleTimer().isActive();
            setLogic(logic);
            reusable = true;
        } else {
            // A wrapper whose current logic is not a ReuseUniteLogic keeps its current logic and
            // only initialises the bridge.
            initBridge();
        }

        // Register listener
        Context context = AppContextProvider.getAppContext();
        if (context != null) {
            // Unregisters any earlier receiver first so each wrapper has at most one registered at
            // a time; the field is cleared even when nothing was registered.
            unregisterLocaleReceiver(context);
            localeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(
                    () -> notifyViewModel(this));
            context.registerReceiver(
                    localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    private void unregisterLocaleReceiver(Context context) {
        if (localeReceiver != null) {
            context.unregisterReceiver(localeReceiver);
        }
        localeReceiver = null;
    }

    @Override
    public void configureWebView(@NonNull ZmSafeWebView webView) {
        super.configureWebView(webView);
        // Set after the base configuration, so this JS interface is the last one applied.
        webView.setJsInterface(JsBridgeFactory.create(
                new NormalJsInterface(webView, webView.getBuilderParams(), true)));
    }

    public void switchLogic(@Nullable IUniteLogic logic) {
        // Unregister listener
        Context context = AppContextProvider.getAppContext();
        if (context != null) {
            unregisterLocaleReceiver(context);
        }

        // Switch logic
        setLogic(logic);
    }

    /** Marks the web view as one a later page of the same name may take over. */
    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    public boolean isReusable() {
        // Paused wins: a paused wrapper is never reported reusable, whatever the flag says.
        return reusable && !paused;
    }

    public void resetReusable() {
        reusable = false;
        // Dropping the reference also stops setLogic from rebinding clients to that view.
        webView = null;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLogic(@Nullable IUniteLogic logic) {
        // Detaching from the outgoing logic before replacing it, and then rebinding clients, sends
        // web view callbacks to the new logic only.
        if (uniteLogic instanceof ReuseUniteLogic) {
            ((ReuseUniteLogic) uniteLogic).detachWebView();
        }
        this.uniteLogic = logic;
        if (webView != null) {
            bindWebViewClients(webView);
        }
    }

    @Override
    public int combineWith(ZmHybridProtos.UnifyWebViewInitPara unifyWebViewInitPara) {
        // A reusable wrapper reports 0 without merging the init parameters in the base class.
        return reusable ? 0 : super.combineWith(unifyWebViewInitPara);
    }
}
