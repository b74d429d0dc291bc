/*
 * Click action for the report item: runs the report callback, then sets the shared state to false;
 * invoke returns Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ReportMenuClickAction extends Lambda implements Function0 {
    final Function0 $onClickReport;
    final MutableState $expandedDelegate;

    public ReportMenuClickAction(Function0 onClickReport, MutableState mutableState) {
        super(0);
        this.$onClickReport = onClickReport;
        this.$expandedDelegate = mutableState;
    }

    public final void invokeAction() {
        // The state is written only after the callback returns; a throwing callback leaves it
        // unchanged.
        this.$onClickReport.invoke();
        this.$expandedDelegate.setValue(false);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
