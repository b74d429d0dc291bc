package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds both composable lambdas as static singletons, so each ComposableLambdaImpl wrapper is created once per
 * class load. The getters return those same objects.
 */
public final class ComposableSingletons$MultiShareSwitchLabelKt {
    public static final ComposableSingletons$MultiShareSwitchLabelKt INSTANCE = new ComposableSingletons$MultiShareSwitchLabelKt();

    public static Function2 lambda1 = new ComposableLambdaImpl(1314951668, false, ComposableSingletons$MultiShareSwitchLabelKt$1.INSTANCE);

    public static Function2 lambda2 = new ComposableLambdaImpl(-787268036, false, ComposableSingletons$MultiShareSwitchLabelKt$2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
