/*
 * Semantics callback for the constraint layout's modifier. $1 creates one around its remembered
 * Measurer and passes it to p35.b. Each call forwards the receiver and that same Measurer to
 * c06.a. The Object overload casts its argument and returns Unit.INSTANCE.
 */
package us.zoom.meeting.inperson.ui;

import androidx.constraintlayout.compose.Measurer;

import kotlin.jvm.functions.Function1;

import unnamed.c06;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$1 extends Lambda implements Function1 {
    final Measurer $measurer;

    public ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$1(Measurer measurer) {
        super(1);
        this.$measurer = measurer;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        c06.a(receiver, this.$measurer);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SemanticsPropertyReceiver) obj);
        return Unit.INSTANCE;
    }
}
