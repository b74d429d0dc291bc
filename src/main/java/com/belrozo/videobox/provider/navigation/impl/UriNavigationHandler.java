/*
 * Turns a navigation request's URI into a page route and opens it. The authority, cleaned of line
 * breaks and surrounding blanks, selects the target: an empty one for tab: authorities, or the
 * result of a registered path replacer. The URI path, query parameters and extras then go to
 * PageNavigator, or, for a type 1 request whose isLogin is false, to the login page, which carries
 * them along.
 */
package com.belrozo.videobox.provider.navigation.impl;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.navigation.NavigationCallback;

import com.belrozo.videobox.provider.extension.NavAnimations;
import com.belrozo.videobox.provider.navigation.NavigationHandler;
import com.belrozo.videobox.provider.navigation.NavigationRequest;
import com.belrozo.videobox.provider.navigation.PageNavigator;

// 1. Compare uri routes mapping.
public final class UriNavigationHandler extends NavigationHandler {
    public static final int TYPE = 0;

    @Override
    public void navigate(NavigationRequest navigationRequest) {
        navigationRequest.getClass();
        String authority = navigationRequest.getUri().getAuthority();
        if (authority != null) {
            String cleaned = StringsKt.replace(StringsKt.replace(authority, "\r", "", false), "\n", "", false);
            // trim whitespace and control characters from both ends
            int end = cleaned.length() - 1;
            int start = 0;
            boolean startFound = false;
            // start moves right past characters of code 32 or lower, then end moves left the same
            // way, so " tab:home\n" ends as "tab:home" and an all-blank authority becomes the
            // empty string.
            while (start <= end) {
                boolean isBlank = Intrinsics.compare(cleaned.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!isBlank) {
                    break;
                }
                end--;
            }
            authority = cleaned.subSequence(start, end + 1).toString();
        }

        String target;
        // Any authority other than a tab: one needs an interceptor registered under exactly the
        // trimmed text, and the interceptor's replace result becomes the target.
        if (authority != null && StringsKt.startsWith(authority, "tab:", false)) {
            target = "";
        } else if (authority != null) {
            PathReplaceInterceptor interceptor = (PathReplaceInterceptor) PathReplaceRegistry.getPathReplacers().get(authority);
            if (interceptor != null) {
                target = interceptor.replace(authority);
            } else {
                target = null;
            }
        } else {
            target = null;
        }

        // A missing target ends the request here; onLoss is reported only when the request carries
        // a callback.
        if (target == null) {
            NavigationCallback callback = navigationRequest.getCallback();
            if (callback != null) {
                callback.onLoss("can't look up the activity.");
                return;
            }
            return;
        }

        String uriPath;
        // For tab routes the authority is kept in front of the path, so tab:home with path /chat
        // gives tab:home//chat, which has no leading slash to remove.
        if (authority != null && StringsKt.startsWith(authority, "tab:", false)) {
            String path = navigationRequest.getUri().getPath();
            uriPath = authority + "/" + path;
        } else {
            uriPath = navigationRequest.getUri().getPath();
        }
        // Only one leading slash is removed, so /meeting/join becomes meeting/join; a null path
        // stays null and skips the PageNavigator call below.
        String fichePath = uriPath != null && StringsKt.startsWith(uriPath, "/", false) ? StringsKt.removePrefix(uriPath, (CharSequence) "/") : uriPath;

        Bundle bundle = new Bundle();
        if (navigationRequest.getUri().getQueryParameterNames() != null) {
            for (String next : navigationRequest.getUri().getQueryParameterNames()) {
                String queryParameter = navigationRequest.getUri().getQueryParameter(next);
                if (queryParameter != null) {
                    putQueryParam(bundle, next, queryParameter);
                }
            }
        }
        // Extras are added after the query parameters, so Bundle.putAll lets an extra override a
        // query parameter with the same key.
        if (navigationRequest.getExtras() != null) {
            bundle.putAll(navigationRequest.getExtras());
        }
        // Type 1 with isLogin equal to the string false opens the login page instead of the
        // target. The path, the merged bundle and the request code travel in a wrapper bundle, and
        // a missing animType gives -1, which leaves the animations unchanged.
        if (1 == navigationRequest.getType() && Intrinsics.areEqual(bundle.getString("isLogin"), "false")) {
            Fiche fiche = PathReplaceRegistry.build("/zsignin/activity/login");
            fiche.getClass();
            int ani = bundle.getInt("UiRouterNavParam_animType", -1);
            Fiche animatedFiche = NavAnimations.applyAnimation(fiche, ani);
            Bundle bundle2 = new Bundle();
            bundle2.putString("fichePathInLogin", fichePath);
            bundle2.putBundle("ficheBundleInLogin", bundle);
            bundle2.putInt("ficheRequestCodeInLogin", navigationRequest.getRequestCode());
            animatedFiche.withBundle(bundle2).navigate(navigationRequest.getContext());
            return;
        }
        if (fichePath != null) {
            new PageNavigator().navigate(
                    target,
                    fichePath,
                    bundle,
                    navigationRequest.getContext(),
                    navigationRequest.getFlags(),
                    navigationRequest.getOptions(),
                    navigationRequest.getRequestCode(),
                    navigationRequest.getListener()
            );
        }
    }

}
