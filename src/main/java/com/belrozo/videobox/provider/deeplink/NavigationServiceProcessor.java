/*
 * Decides how a navigation path is opened, using the registered tab-status service. A path that
 * exists as a home tab becomes a ContextNavigation whose bundle carries the path as the initial
 * tab code. A path that exists in a simple activity becomes a PendingNavigation. Any other path
 * becomes an IntentNavigation for the delegate's gotoPath. gotoTabInHome and gotoSimpleActivity
 * forward to the same delegate, so every branch ends in that executor. Each branch wraps the
 * request's callback in Kotlin functions that the executors invoke when the route is found or
 * fails.
 */
package com.belrozo.videobox.provider.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.api.navigation.IUiPageNavigationService;
import us.zoom.module.api.navigation.IUiPageTabStatusService;
import us.zoom.module.data.model.NavigationCallback;
import us.zoom.module.data.model.NavigationRequest;
import us.zoom.module.data.model.navigation.ContextNavigation;
import us.zoom.module.data.model.navigation.IntentNavigation;
import us.zoom.module.data.model.navigation.PendingNavigation;

public final class NavigationServiceProcessor implements IUiNavigationService, IUiPageNavigationService {
    public static final int $stable = 8;

    /**
     * Executor that performs every navigation this class decides on; fixed at construction.
     */
    private final IUiPageNavigationService delegate;

    /** As the service bridge makes it: with the device's navigation executor. */
    public NavigationServiceProcessor() {
        this(new NavigationExecutorFactory().getExecutor());
    }

    /**
     * Takes the executor directly; the no-argument constructor passes the one the factory picks.
     */
    public NavigationServiceProcessor(IUiPageNavigationService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void gotoSimpleActivity(PendingNavigation simpleActivity) {
        delegate.gotoSimpleActivity(simpleActivity);
    }

    @Override
    public void gotoTabInHome(ContextNavigation tablet) {
        delegate.gotoTabInHome(tablet);
    }

    @Override
    public void navigate(final String path, final NavigationRequest request) {
        // The service is looked up on each call. When no tab-status service is registered, the
        // request is dropped without invoking its callback.
        IUiPageTabStatusService uiPageTabStatusService = PathReplaceRegistry.getService(IUiPageTabStatusService.class);
        if (uiPageTabStatusService != null) {
            // The home-tab check runs first, so a path that also exists in a simple activity still
            // opens as a tab.
            if (uiPageTabStatusService.isExistingAsHomeTab(path, request, request.getContext())) {
                Context context = request.getContext();
                Intent intent = request.getIntent();
                Bundle extras;
                // A missing intent or missing extras yields a fresh bundle, so the tab executor
                // always finds the key added below.
                if (intent == null || (extras = intent.getExtras()) == null) {
                    extras = new Bundle();
                }
                // The executors read this key back and convert it into the tab code, so the path
                // itself selects the tab.
                extras.putString("mInitTabCodeInHome", path);
                int containerId = request.getContainerId();
                int requestCode = request.getRequestCode();
                // The same pair of wrappers is rebuilt in each branch. They only adapt the
                // request's NavigationCallback to the Function0 and Function1 shapes that the
                // navigation models take.
                Function0<Unit> onArrival = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The callback is fetched when the function runs, not when it is built. A
                        // request without a callback makes arrival and failure silent.
                        NavigationCallback callback = request.getCallback();
                        if (callback != null) {
                            callback.onArrival();
                        }
                        return Unit.INSTANCE;
                    }
                };
                Function1<String, Unit> onFailure = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        NavigationCallback callback = request.getCallback();
                        if (callback != null) {
                            callback.onFailure(message);
                        }
                        return Unit.INSTANCE;
                    }
                };
                boolean animated = request.isAnimated();
                // The flags are passed through unchanged; the mobile executor adds a route check
                // when animated is true.
                gotoTabInHome(new ContextNavigation(context, extras, containerId, requestCode, onArrival, onFailure, animated));
                return;
            }
            // Simple-activity pages take one of two forms below, depending on whether the request
            // is animated. Both copy the selected flag onto the PendingNavigation.
            if (uiPageTabStatusService.isExistingInSimpleActivity(path, request, request.getContext())) {
                if (request.isAnimated()) {
                    Intent intent = request.getIntent();
                    if (intent != null) {
                        // The tags are added before the extras are read below, so the bundle
                        // handed on carries the path and a nested bundle of the extras under these
                        // two keys.
                        intent.putExtra("bridgeCore/fragmentPath", path);
                        intent.putExtra("bridgeCore/fragmentArgument", intent.getExtras());
                    }
                    Context context = request.getContext();
                    Intent requestIntent = request.getIntent();
                    Bundle extras;
                    if (requestIntent == null || (extras = requestIntent.getExtras()) == null) {
                        extras = new Bundle();
                    }
                    int containerId = request.getContainerId();
                    int requestCode = request.getRequestCode();
                    Function0<Unit> onArrival = new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            NavigationCallback callback = request.getCallback();
                            if (callback != null) {
                                callback.onArrival();
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    Function1<String, Unit> onFailure = new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String message) {
                            NavigationCallback callback = request.getCallback();
                            if (callback != null) {
                                callback.onFailure(message);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    boolean animated = request.isAnimated();
                    // Differs from the non-animated PendingNavigation only in its second argument
                    // and in the tagged extras.
                    PendingNavigation pendingNavigation = new PendingNavigation(context, "", path, extras, containerId, requestCode, onArrival, onFailure, animated);
                    pendingNavigation.setSelected(request.isSelected());
                    gotoSimpleActivity(pendingNavigation);
                    return;
                }
                // With no intent, or an intent without extras, the page gets an empty bundle
                // rather than null.
                Context context = request.getContext();
                Intent intent = request.getIntent();
                Bundle extras;
                if (intent == null || (extras = intent.getExtras()) == null) {
                    extras = new Bundle();
                }
                int containerId = request.getContainerId();
                int requestCode = request.getRequestCode();
                Function0<Unit> onArrival = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        NavigationCallback callback = request.getCallback();
                        if (callback != null) {
                            callback.onArrival();
                        }
                        return Unit.INSTANCE;
                    }
                };
                Function1<String, Unit> onFailure = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        NavigationCallback callback = request.getCallback();
                        if (callback != null) {
                            callback.onFailure(message);
                        }
                        return Unit.INSTANCE;
                    }
                };
                boolean animated = request.isAnimated();
                // Without animation the intent is left untagged and the path is passed twice.
                PendingNavigation pendingNavigation2 = new PendingNavigation(context, path, path, extras, containerId, requestCode, onArrival, onFailure, animated);
                pendingNavigation2.setSelected(request.isSelected());
                gotoSimpleActivity(pendingNavigation2);
                return;
            }
            IUiPageNavigationService iUiPageNavigationService = this.delegate;
            Context context = request.getContext();
            Intent intent = request.getIntent();
            int containerId = request.getContainerId();
            int requestCode = request.getRequestCode();
            Function0<Unit> onArrival = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    NavigationCallback callback = request.getCallback();
                    if (callback != null) {
                        callback.onArrival();
                    }
                    return Unit.INSTANCE;
                }
            };
            Function1<String, Unit> onFailure = new Function1<String, Unit>() {
                @Override
                public Unit invoke(String message) {
                    NavigationCallback callback = request.getCallback();
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                    return Unit.INSTANCE;
                }
            };
            boolean animated = request.isAnimated();
            // Paths that are neither a home tab nor a simple-activity page keep the original
            // intent, which may be null, and go through the delegate's gotoPath.
            IntentNavigation intentNavigation = new IntentNavigation(path, context, intent, containerId, requestCode, onArrival, onFailure, animated);
            // Each branch copies isSelected onto its navigation object except the home-tab branch,
            // whose ContextNavigation gets no selected flag.
            intentNavigation.setSelected(request.isSelected());
            iUiPageNavigationService.gotoPath(intentNavigation);
        }
    }
}
