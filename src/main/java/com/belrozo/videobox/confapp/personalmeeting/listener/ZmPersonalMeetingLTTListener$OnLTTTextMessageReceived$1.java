/*
 * Captures one live-transcription text payload and its op code, then hands them to the
 * controller's native-message handler when invoked. It carries no conference instance, because the
 * listener has already used the instance for filtering.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;

final class ZmPersonalMeetingLTTListener$OnLTTTextMessageReceived$1 extends Lambda implements Function0 {
    final byte[] $contentArray;
    final int $op;

    public ZmPersonalMeetingLTTListener$OnLTTTextMessageReceived$1(byte[] contentArray, int op) {
        super(0);
        // The array reference is stored as passed, without a copy, and reaches the controller
        // unchanged.
        this.$contentArray = contentArray;
        this.$op = op;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        ZmPersonalMeetingMgr.INSTANCE.getDiContainer().getCtrl().onLTTTextMessageReceivedFromNative(this.$contentArray, this.$op);
    }
}
