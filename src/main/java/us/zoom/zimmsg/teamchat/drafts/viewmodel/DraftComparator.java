/*
 * Adapts a two-argument function into a Comparator. Kinds 0 and 2 call it with the arguments
 * swapped, which reverses its order, while kind 1 and any other kind pass them as given. The
 * function must return an Integer, and a null result throws on unboxing.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DraftComparator implements Comparator {

    public final byte kind;
    public final Function2 function;

    public DraftComparator(Function2 function2, byte kind) {
        this.kind = kind;
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return (Integer) this.function.invoke(obj2, obj);
            case 1:
                return (Integer) this.function.invoke(obj, obj2);
            case 2:
                return (Integer) this.function.invoke(obj2, obj);
            default:
                return (Integer) this.function.invoke(obj, obj2);
        }
    }
}
