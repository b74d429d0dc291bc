/*
 * Builds five shared composable wrappers once, during class initialization, and hands them out
 * through getters on a single instance. Each body class supplies its INSTANCE singleton, so every
 * read of a field returns the same wrapper object until the field is reassigned.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds lambdas built once and shared. Each field wraps one body class in ComposableLambdaImpl with a fixed int and
 * false.
 */
public final class ComposableSingletons$CommonElementsKt {
    /**
     * Created before the static block runs, but the getters read the static fields on each call,
     * so they return the assigned wrappers once initialization finishes.
     */
    public static final ComposableSingletons$CommonElementsKt instance = new ComposableSingletons$CommonElementsKt();
    public static Function2 firstContent;
    public static Function2 secondContent;
    public static Function2 thirdContent;
    public static Function2 moreLabel;
    public static Function2 iconRow;

    static {
        ComposableSingletons$CommonElementsKt$1 o = ComposableSingletons$CommonElementsKt$1.INSTANCE;
        firstContent = new ComposableLambdaImpl(-1788243410, false, o);
        ComposableSingletons$CommonElementsKt$2 o1 = ComposableSingletons$CommonElementsKt$2.INSTANCE;
        secondContent = new ComposableLambdaImpl(983840477, false, o1);
        ComposableSingletons$CommonElementsKt$3 o2 = ComposableSingletons$CommonElementsKt$3.INSTANCE;
        thirdContent = new ComposableLambdaImpl(68829493, false, o2);
        ComposableSingletons$CommonElementsKt$4 o3 = ComposableSingletons$CommonElementsKt$4.INSTANCE;
        moreLabel = new ComposableLambdaImpl(-1988110149, false, o3);
        ComposableSingletons$CommonElementsKt$5 o4 = ComposableSingletons$CommonElementsKt$5.INSTANCE;
        // Despite its name, this field wraps $5, the column of title bar samples.
        iconRow = new ComposableLambdaImpl(-550338601, false, o4);
    }

    public final Function2 getFirstContent() {
        return firstContent;
    }

    public final Function2 getSecondContent() {
        return secondContent;
    }

    public final Function2 getThirdContent() {
        return thirdContent;
    }

    public final Function2 getMoreLabel() {
        return moreLabel;
    }

    public final Function2 getIconRow() {
        return iconRow;
    }
}
