/*
 * Menu content lambda that adds a report item and, when showChatInMore is true, a chat item. Each
 * item's click handler is read from the composer slot with L. It is replaced by a new action
 * stored with h0 only when f reports the callback changed or the slot holds
 * CompositionMarkers.EMPTY. Both handlers run their callback and then set expandedDelegate to
 * false. The chat label carries the unread count when that count is above zero.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import unnamed.CompositionMarkers;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nc8;
import kotlin.Unit;
import unnamed.vl0;
import kotlin.jvm.functions.Function3;

import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.videomeetings.R$string;

final class WaitingRoomMenuItems extends Lambda implements Function3 {
    final Function0<Unit> $onClickChat;
    final Function0<Unit> $onClickReport;
    final boolean showChatInMore;
    final long unReadChatCount;
    final MutableState<Boolean> expandedDelegate;

    /**
     * The first Function0 is the report callback and the fourth is the chat callback; swapping
     * them wires each item to the other's action.
     */
    public WaitingRoomMenuItems(Function0<Unit> function0, boolean showChatInMore, long unReadChatCount, Function0<Unit> function02, MutableState<Boolean> expandedDelegate) {
        super(3);
        this.$onClickReport = function0;
        this.showChatInMore = showChatInMore;
        this.unReadChatCount = unReadChatCount;
        this.$onClickChat = function02;
        this.expandedDelegate = expandedDelegate;
    }

    public final void invoke(vl0 scope, Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        // Skip only when nothing changed and the composer allows skipping
        if ((i & 81) != 16 || !composerImpl.A()) {
            boolean changed;
            Object cached;
            // The report item is added on every pass that reaches this branch, regardless of
            // showChatInMore.
            String stringResource = nc8.c(composerImpl, R$string.zm_report_issue_in_waiting_room_311387);
            composerImpl.Y(1793763584);
            changed = composerImpl.f(this.$onClickReport);
            final Function0<Unit> function0 = this.$onClickReport;
            final MutableState<Boolean> mutableState = this.expandedDelegate;
            cached = composerImpl.L();
            // The click handler is recreated only when the callback changes
            if (changed || cached == CompositionMarkers.EMPTY) {
                // Stored with h0 so that the next pass reads it back with L.
                cached = new ReportMenuClickAction(function0, mutableState);
                composerImpl.h0(cached);
            }
            Function0<Unit> function02 = (Function0) cached;
            composerImpl.p(false);
            ZMPrismMenuKt.MenuItem(null, stringResource, function02, null, ComposableSingletons$ZmWaitingRoomElementUIKt.INSTANCE.getReportIcon(), false, composerImpl, 24576, 41);
            if (this.showChatInMore) {
                String stringResource2;
                // For example, a count of 3 formats the unread-message string with 3; a count of 0
                // or below picks the plain chat label.
                if (this.unReadChatCount > 0) {
                    composerImpl.Y(1793783366);
                    stringResource2 = nc8.b(R$string.zm_lbl_unread_message_147675, new Object[]{this.unReadChatCount}, composerImpl);
                    composerImpl.p(false);
                } else {
                    composerImpl.Y(1793789389);
                    stringResource2 = nc8.c(composerImpl, R$string.zm_btn_chat_109011);
                    composerImpl.p(false);
                }
                // Same caching rule as the report handler, keyed on $onClickChat.
                composerImpl.Y(1793792810);
                changed = composerImpl.f(this.$onClickChat);
                final Function0<Unit> function04 = this.$onClickChat;
                final MutableState<Boolean> mutableState2 = this.expandedDelegate;
                cached = composerImpl.L();
                if (changed || cached == CompositionMarkers.EMPTY) {
                    cached = new ChatMenuClickAction(function04, mutableState2);
                    composerImpl.h0(cached);
                }
                Function0<Unit> onClick = (Function0) cached;
                composerImpl.p(false);
                ZMPrismMenuKt.MenuItem(null, stringResource2, onClick, null, ComposableSingletons$ZmWaitingRoomElementUIKt.INSTANCE.getMoreChatIcon(), false, composerImpl, 24576, 41);
            }
        } else {
            // Skipped pass: neither menu item is added here.
            composerImpl.R();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Bridge for Function3: unboxes the flags and returns Unit.INSTANCE.
        invoke((vl0) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
