/*
 * One-argument Kotlin function singleton that ignores its argument and always returns
 * CLDMsFragment's class name. The 1 passed to Lambda is its arity.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ClassNameFunction extends Lambda<String> implements Function1<Object, String> {
    public static final ClassNameFunction INSTANCE = new ClassNameFunction();

    public ClassNameFunction() {
        super(1);
    }

    @Override
    public final String invoke(Object obj) {
        return CLDMsFragment.class.getName();
    }
}
