package us.zoom.libtools.fragmentmanager;

/**
 * Which fragment manager FragmentNavigationKt.runInFragmentScope runs a transaction in: the fragment's child
 * manager or its parent's.
 */
public abstract class FragmentScope {
    private FragmentScope() {
    }

    /** The fragment's child fragment manager. */
    public static final class Child extends FragmentScope {
        public static final Child INSTANCE = new Child();

        private Child() {
        }
    }

    /** The fragment manager the fragment itself is in. */
    public static final class Parent extends FragmentScope {
        public static final Parent INSTANCE = new Parent();

        private Parent() {
        }
    }
}
