/*
 * Sends navigation requests for a router path by one of two routes. For a fragment host, navigate
 * builds a Fiche from the path and shows the target in the host's container through a fragment
 * manager. Otherwise it fills a NavigationParam from the host (flags, request code, tag, optional
 * fragment, arguments) and passes it with the path to the registered IUiNavigationService.
 * afterLoaingArguments either hands the bundle to a caller's function or navigates through that
 * service, then runs and clears the stored callback. The $default helpers fill omitted optional
 * arguments according to a bit mask.
 */
package us.zoom.zimmsg.navigation2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ThreadErrorReporter;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.BridgeTarget;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.data.model.NavigationParam;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.BaseNavRequest;
import us.zoom.zmsg.navigation2.base.Keyed;
import us.zoom.zmsg.navigation2.base.request.RequestBuilder;

/**
 * Base for requests that go either into a fragment host's container or through IUiNavigationService.
 * Both routes use the messenger from MessengerModule.
 */
public abstract class RouterNavRequest extends BaseNavRequest {
    public static final int STABLE = 0;

    public RouterNavRequest(String path) {
        super(path);
    }

    @NotNull
    public final NavigationParam createRouterNavParam(@NotNull Host host, @NotNull Bundle bundle, @Nullable Function1<? super NavigationParam, Unit> function1) {
        NavigationParam navParam = new NavigationParam(host.getActivity());
        if (function1 != null) {
            function1.invoke(navParam);
        } else if (ZmDeviceUtils.isTabletNew()) {
            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
            navParam.addFlags(603979776);
        }
        navParam.addFlags(host.getFlags());
        navParam.setRequestCode(host.getRequestCode());
        navParam.setTag(tag);
        Fragment fragment = host.getFragment();
        if (fragment != null) {
            navParam.setFragment(fragment);
        }
        navParam.setArguments(bundle);
        return navParam;
    }

    /**
     * Bit 4 of mask marks the function as omitted and turns it into null. For example, mask 4
     * always takes the tablet-flag path. A non-null handler is reported through
     * ThreadErrorReporter and the method returns null.
     */
    public static NavigationParam createRouterNavParam$default(RouterNavRequest routerNavRequest, Host host, Bundle bundle, Function1 function1, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 4) != 0) {
                function1 = null;
            }
            return routerNavRequest.createRouterNavParam(host, bundle, function1);
        }
        ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: createRouterNavParam");
        return null;
    }

    public final Bundle afterLoaingArguments(Keyed<? extends Key> keyed, Bundle bundle, Function1 function1) {
        // Mask 8 marks the bridge target as omitted, so navigation runs with a null target.
        return afterLoaingArguments$default(this, keyed, bundle, function1, null, 8, null);
    }

    @NotNull
    public final NavigationParam createNavParam(@NotNull Host host, @NotNull Bundle bundle) {
        // Mask 4 drops the function, so the flags come from the tablet check plus the host's own
        // flags.
        return createRouterNavParam$default(this, host, bundle, null, 4, null);
    }

    @Override
    public MessengerInstance getMessenger() {
        return MessengerModule.getInstance();
    }

    public final void navigate(@NotNull Host host, @NotNull Bundle bundle) {
        // The fragment route uses neither the host's flags nor its request code. Only the service
        // route applies them and records the path in the bundle.
        if (host.isFragmentHost()) {
            Fiche fiche = PathReplaceRegistry.build(this.path);
            FragmentManager fm = host.getFm();
            // Falls back to the activity's support fragment manager when the host carries none.
            if (fm == null) {
                FragmentActivity activity = host.getActivity();
                fm = activity.getSupportFragmentManager();
            }
            // The Context is null; the Fiche is driven by the fragment manager and container id
            // set just before.
            fiche.withFragmentManager(fm).withContainerId(host.getContainerId()).withBundle(bundle).navigation((Context) null);
            return;
        }
        // If no IUiNavigationService is registered, nothing is navigated and no error is raised.
        IUiNavigationService uiRouterV2Service = PathReplaceRegistry.getService(IUiNavigationService.class);
        if (uiRouterV2Service != null) {
            NavigationParam navParam = new NavigationParam(host.getActivity());
            if (ZmDeviceUtils.isTabletNew()) {
                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                navParam.addFlags(603979776);
            }
            navParam.addFlags(host.getFlags());
            navParam.setRequestCode(host.getRequestCode());
            navParam.setTag(tag);
            Fragment fragment = host.getFragment();
            if (fragment != null) {
                navParam.setFragment(fragment);
            }
            // The caller's bundle is changed in place, so it keeps the added originalPath key
            // after the call.
            bundle.putString("originalPath", this.path);
            navParam.setArguments(bundle);
            String path = this.path;
            uiRouterV2Service.navigate(path, navParam);
        }
    }

    public final void navigateWithParam(NavigationParam navParam) {
        // Does nothing when no IUiNavigationService is registered.
        IUiNavigationService uiRouterV2Service = PathReplaceRegistry.getService(IUiNavigationService.class);
        if (uiRouterV2Service != null) {
            String path = this.path;
            uiRouterV2Service.navigate(path, navParam);
        }
    }

    /**
     * Only checks that keyed, its key and the key's host are all present; otherwise it logs and
     * returns false.
     */
    public boolean isValid(@Nullable Keyed<? extends Key> keyed) {
        if (hasHost(keyed)) {
            return true;
        }
        LogHelper.log("IMThreadsChatNavRequest", "Invalid mParam.");
        return false;
    }

    /**
     * Bit 8 of mask drops the bridge target. A non-null handler is reported and the method returns
     * null, as in createRouterNavParam$default.
     */
    public static Bundle afterLoaingArguments$default(RouterNavRequest routerNavRequest, Keyed keyed, Bundle bundle, Function1 function1, BridgeTarget bridgeTarget, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 8) != 0) {
                bridgeTarget = null;
            }
            return routerNavRequest.afterLoaingArguments(keyed, bundle, function1, bridgeTarget);
        }
        ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: afterLoaingArguments");
        return null;
    }

    @NotNull
    public Bundle afterLoaingArguments(@NotNull Keyed<? extends Key> keyed, @NotNull Bundle bundle, @Nullable Function1<? super Bundle, Unit> function1, @Nullable BridgeTarget bridgeTarget) {
        if (function1 != null) {
            function1.invoke(bundle);
        } else {
            Host host = keyed.getKey().getHost();
            NavigationParam navParam = createRouterNavParam$default(this, host, bundle, null, 4, null);
            navParam.setTarget(bridgeTarget);
            navigateWithParam(navParam);
        }
        // The stored callback is created lazily and runs only when this object is a
        // RequestBuilder. It is cleared on every return from here, so a callback stored before the
        // call is used at most once.
        Function1 callback = this.callback;
        if (callback == null) {
            callback = createCallback();
            this.callback = callback;
        }
        if (this instanceof RequestBuilder) {
            callback.invoke(this);
        }
        this.callback = null;
        return bundle;
    }

    public boolean hasHost(@Nullable Keyed<? extends Key> keyed) {
        // False when keyed, its key or the key's host is null.
        return (keyed == null || keyed.getKey() == null || keyed.getKey().getHost() == null) ? false : true;
    }
}
