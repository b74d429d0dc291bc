/*
 * Zero-argument function singleton passed as the second button's action in StripeContentLambda.
 * invoke calls onTurnPage, which performs no action, then returns Unit.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class TurnPageCallback2 extends Lambda implements Function0 {
    public static final TurnPageCallback2 INSTANCE = new TurnPageCallback2();

    public TurnPageCallback2() {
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
