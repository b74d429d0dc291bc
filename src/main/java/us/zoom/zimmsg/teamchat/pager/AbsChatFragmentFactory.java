package us.zoom.zimmsg.teamchat.pager;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.core.helper.AppContextProvider;

/**
 * Base factory that builds chat page fragments from a class name through one shared
 * FragmentFactory.
 */
public class AbsChatFragmentFactory {

    public static final int CACHE_SIZE = 8;
    /**
     * Created on the first getFragmentFactory call and reused afterwards, so each instance builds
     * at most one FragmentFactory.
     */
    private final Lazy fragmentFactory = LazyKt.lazy(AbsChatFragmentFactory$fragmentFactory$2.INSTANCE);

    public Fragment createFragment(String fragmentClassName) {
        Intrinsics.checkNotNullParameter(fragmentClassName, "fragmentClassName");
        // The class is loaded with the application context's class loader, so the name must be a
        // fully qualified fragment class visible to it.
        Fragment instantiate = getFragmentFactory().instantiate(AppContextProvider.getContext().getClassLoader(), fragmentClassName);
        Intrinsics.checkNotNullExpressionValue(instantiate, "instantiate(...)");
        return instantiate;
    }

    public final FragmentFactory getFragmentFactory() {
        return (FragmentFactory) fragmentFactory.getValue();
    }

    /**
     * Singleton with a private constructor; IFragmentConstructor.getFragmentFactory returns this
     * instance by default.
     */
    public static final class DefaultFragmentFactory extends AbsChatFragmentFactory {
        public static final int TYPE = 0;
        public static final DefaultFragmentFactory INSTANCE = new DefaultFragmentFactory();

        private DefaultFragmentFactory() {
        }

    }
}
