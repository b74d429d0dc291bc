/*
 * A single shared zero-argument function that always returns false; addMoreItem passes it as the
 * enabled check of the "more" navigation item.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZmNavigationSupervisor$addMoreItem$moreItem$1 extends Lambda implements Function0 {
    public static final ZmNavigationSupervisor$addMoreItem$moreItem$1 INSTANCE = new ZmNavigationSupervisor$addMoreItem$moreItem$1();

    public ZmNavigationSupervisor$addMoreItem$moreItem$1() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
