package us.zoom.prism.dynamictheme;

/**
 * The base of the helpers that apply a view's themed attributes through {@link ThemeResourceResolver}.
 */
public abstract class BaseThemeHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Whether resId is kept as it is instead of being looked up in the theme package: id 0 (no resource)
         * and the framework's own resources (package 0x01), which no theme replaces.
         */
        public final boolean isExcluded(int resId) {
            return resId == 0 || (resId >>> 24) == 0x01;
        }
    }
}
