package us.zoom.zphone.zpsi.ui;

import kotlin.jvm.functions.Function2;

/**
 * Forwards to MoreMenuItemBinder.badgeOffset. Both arguments must be Integer or the cast throws.
 */
public final class IntegerPairFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return MoreMenuItemBinder.badgeOffset((Integer) obj, (Integer) obj2);
    }
}
