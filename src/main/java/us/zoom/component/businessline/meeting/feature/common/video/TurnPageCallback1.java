/*
 * Zero-argument function singleton passed as the first button's action in StripeContentLambda.
 * invoke calls onTurnPage, which performs no action, then returns Unit.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TurnPageCallback1 extends Lambda implements Function0 {
    public static final TurnPageCallback1 INSTANCE = new TurnPageCallback1();

    public TurnPageCallback1() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.onTurnPage();
        return Unit.INSTANCE;
    }

    public final void onTurnPage() {
    }
}
