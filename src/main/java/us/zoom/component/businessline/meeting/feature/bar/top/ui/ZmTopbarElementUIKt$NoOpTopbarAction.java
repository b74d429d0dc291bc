/*
 * Zero-argument callback whose invoke does nothing and returns Unit; topbarButtonContent uses its
 * single shared INSTANCE as the button click handler when onClick (defaults bit 2) is left to its
 * default.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmTopbarElementUIKt$NoOpTopbarAction extends Lambda implements Function0 {
    public static final ZmTopbarElementUIKt$NoOpTopbarAction INSTANCE = new ZmTopbarElementUIKt$NoOpTopbarAction();

    public ZmTopbarElementUIKt$NoOpTopbarAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
