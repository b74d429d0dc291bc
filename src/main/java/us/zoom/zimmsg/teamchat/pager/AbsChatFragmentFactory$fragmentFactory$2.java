package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.functions.Function0;

import unnamed.ChatFragmentFactory;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy holder. Each call returns a new ChatFragmentFactory, so sharing comes only
 * from the holder.
 */
final class AbsChatFragmentFactory$fragmentFactory$2 extends Lambda implements Function0 {
    public static final AbsChatFragmentFactory$fragmentFactory$2 INSTANCE = new AbsChatFragmentFactory$fragmentFactory$2();

    public AbsChatFragmentFactory$fragmentFactory$2() {
        super(0);
    }

    @Override
    public final ChatFragmentFactory invoke() {
        return new ChatFragmentFactory();
    }
}
