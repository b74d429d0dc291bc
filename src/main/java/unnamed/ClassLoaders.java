/*
 * Builds a DelegateLastClassLoader over a path with the given parent, so classes are looked up in
 * the path before the parent.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {
    public static final DelegateLastClassLoader createLoader(ClassLoader classLoader, String path) {
        return new DelegateLastClassLoader(path, classLoader);
    }

    public static void noOp() {
    }
}
