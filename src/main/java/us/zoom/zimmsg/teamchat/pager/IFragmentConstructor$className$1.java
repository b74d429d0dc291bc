/*
 * Singleton one-argument function that ignores its input and returns an empty string;
 * IFragmentConstructor uses it as its default class-name function.
 */
package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IFragmentConstructor$className$1 extends Lambda implements Function1 {
    public static final IFragmentConstructor$className$1 INSTANCE = new IFragmentConstructor$className$1();

    public IFragmentConstructor$className$1() {
        super(1);
    }

    @Override
    public final String invoke(Object obj) {
        return "";
    }
}
