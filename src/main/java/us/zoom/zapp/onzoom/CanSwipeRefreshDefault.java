/*
 * Zero-argument Kotlin function that always returns true, kept as one shared instance and used as
 * the default swipe-refresh predicate.
 */
package us.zoom.zapp.onzoom;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CanSwipeRefreshDefault extends Lambda<Boolean> implements Function0<Boolean> {

    public static final CanSwipeRefreshDefault INSTANCE = new CanSwipeRefreshDefault();

    public CanSwipeRefreshDefault() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
