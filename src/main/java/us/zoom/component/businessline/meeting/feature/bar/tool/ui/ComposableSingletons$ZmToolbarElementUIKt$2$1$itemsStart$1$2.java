/*
 * Empty click action for the video item in the start group of the toolbar preview. invoke calls
 * the empty invokeBody and returns Unit. That item receives the shared INSTANCE, so tapping it
 * leaves all state unchanged.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$2 extends Lambda implements Function0 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$2 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$2();

    public ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
    }
}
