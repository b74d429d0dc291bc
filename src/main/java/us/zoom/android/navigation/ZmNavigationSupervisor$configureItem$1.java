/*
 * A single shared zero-argument function that always returns false; configureItem$default uses it
 * as the enabled check when mask bit 8 is set.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZmNavigationSupervisor$configureItem$1 extends Lambda implements Function0 {
    public static final ZmNavigationSupervisor$configureItem$1 INSTANCE = new ZmNavigationSupervisor$configureItem$1();

    public ZmNavigationSupervisor$configureItem$1() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
