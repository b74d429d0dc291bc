/*
 * Tells the swipe-refresh layout whether a web view allows swiping. It returns false only when a
 * web view is present and cannot scroll further up, and true otherwise.
 */
package us.zoom.zapp.onzoom.eventslist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

final class CanSwipeRefreshCallback extends Lambda implements Function0 {

    final ZmSafeWebView safeWebView;

    public CanSwipeRefreshCallback(ZmSafeWebView zmSafeWebView) {
        super(0);
        this.safeWebView = zmSafeWebView;
    }

    @Override
    public final Boolean invoke() {
        ZmSafeWebView zmSafeWebView = this.safeWebView;
        Boolean z = null;
        if (zmSafeWebView != null) {
            z = !zmSafeWebView.canScrollVertically(-1);
        }

        // With no web view z stays null, so the result is true.
        return z != null && z.booleanValue() ? false : true;
    }
}
