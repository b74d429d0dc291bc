/*
 * Callback that takes two ints and ignores both. The generic invoke unboxes each Number argument
 * and returns Unit. The box preview passes its shared INSTANCE as the last lambda to ZmToolbar.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmToolbarElementUIKt$2$1$1 extends Lambda implements Function2 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2$1$1 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2$1$1();

    public ComposableSingletons$ZmToolbarElementUIKt$2$1$1() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        invoke(((Number) object).intValue(), ((Number) object2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Empty body: any pair of values, including 0 and 0, has no effect.
     */
    public final void invoke(int first, int second) {
    }
}
