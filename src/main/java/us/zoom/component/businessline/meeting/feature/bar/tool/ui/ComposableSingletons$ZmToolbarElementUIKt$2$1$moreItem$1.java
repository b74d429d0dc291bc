/*
 * Empty click action for the more item in the toolbar preview. invoke runs invokeBody, which has
 * no statements, and returns Unit. ZmToolbar receives this shared INSTANCE inside moreItem, so
 * tapping it does nothing.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmToolbarElementUIKt$2$1$moreItem$1 extends Lambda implements Function0 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2$1$moreItem$1 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2$1$moreItem$1();

    public ComposableSingletons$ZmToolbarElementUIKt$2$1$moreItem$1() {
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
