package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import kotlin.jvm.functions.Function2;

import unnamed.po0;

/**
 * Holds both composable lambdas as static singletons, so each po0 wrapper is created once per
 * class load. The getters return those same objects.
 */
public final class ComposableSingletons$MultiShareSwitchLabelKt {
    public static final ComposableSingletons$MultiShareSwitchLabelKt INSTANCE = new ComposableSingletons$MultiShareSwitchLabelKt();

    public static Function2 lambda1 = new po0(1314951668, false, ComposableSingletons$MultiShareSwitchLabelKt$1.INSTANCE);

    public static Function2 lambda2 = new po0(-787268036, false, ComposableSingletons$MultiShareSwitchLabelKt$2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
