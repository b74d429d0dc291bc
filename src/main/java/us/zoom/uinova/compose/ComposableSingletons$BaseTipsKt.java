/*
 * Holds seven composable lambdas, each built once in the static initializer under its own fixed
 * key with the tracking flag false. Six of them wrap the Favorite-icon bodies used as leading
 * content for the tips. tipsPreviewLambda wraps the preview, which reads the other six through
 * their getters when it runs. The getters are instance methods over static fields and are reached
 * through the shared instance.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BaseTipsKt {
    public static final ComposableSingletons$BaseTipsKt instance = new ComposableSingletons$BaseTipsKt();
    /**
     * These fields are public, static and not final, so a reassignment anywhere changes what every
     * later getter call returns.
     */
    public static Function2 plainTipLambda;
    public static Function2 iconTipLambda;
    public static Function2 longTextTipLambda;
    public static Function2 titledTipLambda;
    public static Function2 clickTextTipLambda;
    public static Function2 buttonTipLambda;
    public static Function2 tipsPreviewLambda;

    static {
        // The six icon lambdas are assigned first, so all of them are set before tipsPreviewLambda
        // exists.
        plainTipLambda = ComposableLambdaKt.composableLambdaInstance(-550217626, false, ComposableSingletons$BaseTipsKt$1.INSTANCE);
        iconTipLambda = ComposableLambdaKt.composableLambdaInstance(43271045, false, ComposableSingletons$BaseTipsKt$2.INSTANCE);
        longTextTipLambda = ComposableLambdaKt.composableLambdaInstance(636759716, false, ComposableSingletons$BaseTipsKt$3.INSTANCE);
        titledTipLambda = ComposableLambdaKt.composableLambdaInstance(1230248387, false, ComposableSingletons$BaseTipsKt$4.INSTANCE);
        clickTextTipLambda = ComposableLambdaKt.composableLambdaInstance(1823737058, false, ComposableSingletons$BaseTipsKt$5.INSTANCE);
        buttonTipLambda = ComposableLambdaKt.composableLambdaInstance(-1877741567, false, ComposableSingletons$BaseTipsKt$6.INSTANCE);
        tipsPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1823312610, false, ComposableSingletons$BaseTipsKt$7.INSTANCE);
    }

    public final Function2 getPlainTipLambda() {
        return plainTipLambda;
    }

    public final Function2 getIconTipLambda() {
        return iconTipLambda;
    }

    public final Function2 getLongTextTipLambda() {
        return longTextTipLambda;
    }

    public final Function2 getTitledTipLambda() {
        return titledTipLambda;
    }

    public final Function2 getClickTextTipLambda() {
        return clickTextTipLambda;
    }

    public final Function2 getButtonTipLambda() {
        return buttonTipLambda;
    }

    public final Function2 getTipsPreviewLambda() {
        return tipsPreviewLambda;
    }
}
