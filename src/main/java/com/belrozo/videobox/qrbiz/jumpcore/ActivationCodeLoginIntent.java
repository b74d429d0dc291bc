/*
 * Resolves the result URL, expanding it first if it is a short link, and hands the final URL to an
 * activation-code callback instead of running the shared navigation logic in BaseResultIntent.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import us.zoom.module.api.IMainService;

public class ActivationCodeLoginIntent extends BaseResultIntent {

    /**
     * Held weakly so the pending resolution does not keep the callback alive; if it has been
     * collected by the time the URL resolves, the result is dropped.
     */
    private final WeakReference<IMainService.ActivationCodeCallback> activityRef;

    /**
     * The base handleIntent is overridden here, so this list is never read by the shown logic.
     */
    @Override
    public String[] getAllowedActionTypes() {
        return new String[] {"0"};
    }

    @Override
    public String getIntentName() {
        return "ActivationCodeLoginResultIntent";
    }

    private ActivationCodeLoginIntent(IMainService.ActivationCodeCallback activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static ActivationCodeLoginIntent create(IMainService.ActivationCodeCallback callback) {
        return new ActivationCodeLoginIntent(callback);
    }

    @Override
    public void handleIntent(Fragment fragment, Intent intent) {
        // The callback gets the URL whether or not expansion happened, and a null result URL is
        // delivered as null right away.
        RedirectResolver.getInstance().requestRedirect(this.getResultUrl(intent), new RedirectResolver.RedirectCallback() {

            @Override
            public void onRedirectResolved(String redirectUrl, boolean isExpired) {
                IMainService.ActivationCodeCallback callback = activityRef.get();
                if (callback != null) {
                    callback.onResult(redirectUrl);
                }
            }
        });
    }
}
