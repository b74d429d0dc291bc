/*
 * Contract for building page fragments. Implementers supply createFragment and getName.
 * newFragment drives creation: when createFragment yields null it falls back to the factory from
 * getFragmentFactory, then merges the given arguments into the result. DefaultFragmentConstructor
 * is a singleton that instantiates a class by name or, for a null name, a plain Fragment.
 */
package us.zoom.zimmsg.teamchat.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentFactory;

import us.zoom.core.helper.AppContextProvider;

public interface IFragmentConstructor {
    static final class DefaultFragmentConstructor implements IFragmentConstructor {
        public static final int VERSION = 0;
        public static final DefaultFragmentConstructor INSTANCE = new DefaultFragmentConstructor();

        private DefaultFragmentConstructor() {
        }

        @Override
        public String getName() {
            return "default";
        }

        @Override
        public Fragment createFragment(String name, Bundle bundle) {
            Fragment instantiate;
            // The bundle is set on the fragment in both branches and replaces any arguments it
            // already had, unlike newFragment, which merges them.
            if (name != null) {
                instantiate = new FragmentFactory().instantiate(AppContextProvider.getContext().getClassLoader(), name);
            } else {
                instantiate = new Fragment();
            }
            instantiate.setArguments(bundle);
            return instantiate;
        }
    }

    Fragment createFragment(String className, Bundle arguments);

    default AbsChatFragmentFactory getFragmentFactory() {
        return AbsChatFragmentFactory.DefaultFragmentFactory.INSTANCE;
    }

    default Fragment newFragment(String className, Bundle arguments) {
        Intrinsics.checkNotNullParameter(className, "className");
        Fragment createFragment = createFragment(className, arguments);
        // A null result falls back to getFragmentFactory(), whose default shared instance
        // instantiates the class by name through the app class loader.
        if (createFragment == null) {
            createFragment = getFragmentFactory().createFragment(className);
        }
        // Existing arguments are kept and the new ones are added with putAll, so a key in
        // arguments overrides the same key already set. When arguments is null, the fragment is
        // left as created.
        if (arguments != null) {
            if (createFragment.getArguments() != null) {
                Bundle arguments2 = createFragment.getArguments();
                Intrinsics.checkNotNull(arguments2);
                arguments2.putAll(arguments);
            } else {
                createFragment.setArguments(arguments);
            }
        }
        return createFragment;
    }

    String getName();

    default Function1 getClassNameFunction() {
        return IFragmentConstructor$className$1.INSTANCE;
    }
}
