/*
 * Wraps one required fragment constructor and resolves a class name for any object by calling that
 * constructor's class-name function.
 */
package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClassResolver {
    public static final int MAX_SIZE = 8;
    private final IFragmentConstructor constructor;

    public FragmentClassResolver(IFragmentConstructor constructor) {
        Intrinsics.checkNotNullParameter(constructor, "constructor");
        this.constructor = constructor;
    }

    public final IFragmentConstructor getConstructor() {
        return this.constructor;
    }

    public final String getClassName(Object obj) {
        // The result is cast to String, so a function that returns another type throws
        // ClassCastException here.
        return (String) this.constructor.getClassNameFunction().invoke(obj);
    }
}
