package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentFactory;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy holder. Each call returns a new FragmentFactory, so sharing comes only
 * from the holder.
 */
final class AbsChatFragmentFactory$fragmentFactory$2 extends Lambda implements Function0 {
    public static final AbsChatFragmentFactory$fragmentFactory$2 INSTANCE = new AbsChatFragmentFactory$fragmentFactory$2();

    public AbsChatFragmentFactory$fragmentFactory$2() {
        super(0);
    }

    @Override
    public final FragmentFactory invoke() {
        return new FragmentFactory();
    }
}
