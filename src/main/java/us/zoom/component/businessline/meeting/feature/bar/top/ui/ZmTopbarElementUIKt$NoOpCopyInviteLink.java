/*
 * Zero-argument callback whose invoke does nothing and returns Unit; meetingInfoPanelContent puts
 * in its single shared INSTANCE when the copy-invite-link handler (defaults bit 0x800) is left to
 * its default.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmTopbarElementUIKt$NoOpCopyInviteLink extends Lambda implements Function0 {
    public static final ZmTopbarElementUIKt$NoOpCopyInviteLink INSTANCE = new ZmTopbarElementUIKt$NoOpCopyInviteLink();

    public ZmTopbarElementUIKt$NoOpCopyInviteLink() {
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
