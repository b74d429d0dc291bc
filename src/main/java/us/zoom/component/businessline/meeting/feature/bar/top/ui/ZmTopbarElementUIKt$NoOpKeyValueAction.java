/*
 * Zero-argument callback whose invoke does nothing and returns Unit; meetingInfoKeyValueContent
 * uses its single shared INSTANCE as the icon click handler when onClickIcon (defaults bit 0x10)
 * is left to its default.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmTopbarElementUIKt$NoOpKeyValueAction extends Lambda implements Function0 {
    public static final ZmTopbarElementUIKt$NoOpKeyValueAction INSTANCE = new ZmTopbarElementUIKt$NoOpKeyValueAction();

    public ZmTopbarElementUIKt$NoOpKeyValueAction() {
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
