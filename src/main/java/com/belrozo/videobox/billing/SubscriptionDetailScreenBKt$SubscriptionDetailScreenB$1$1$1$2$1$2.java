/*
 * Composable body that picks one of three views of the PurchaseState read from the captured ai5.
 * While loading, it hands a wrapped $2$1 slot and onCallApi to loadingContent; on error, it emits
 * a padded container holding a string resource. Otherwise it calls selectPlans with the state
 * holder and the monthly, annual and subscribe callbacks. Each branch opens with Y and its own key
 * and ends with p(false), and the first two return early, so exactly one branch composes per call.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ai5;
import unnamed.cx7;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.ki1;
import unnamed.lk7;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.nc8;
import unnamed.nw5;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.sl0;
import unnamed.u76;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w76;
import unnamed.w94;
import unnamed.wq0;
import unnamed.xn2;
import unnamed.y00;

import us.zoom.videomeetings.R;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$2 extends Lambda implements Function2 {
    final Function0 $onAnnualClicked;
    final Function0 $onCallApi;
    final Function0 $onMonthlyClicked;
    final Function0 $onSubscribeClicked;
    final ai5 $onUiStateChanged;
    final float $normalMargin;
    final Modifier $modifier;

    /**
     * The modifier goes to the loading and error branches, normalMargin only to error, onCallApi
     * only to loading, and the three click callbacks only to selectPlans.
     */
    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$2(ai5 onUiStateChanged, Function0 onCallApi, Modifier modifier, float normalMargin, Function0 onMonthlyClicked, Function0 onAnnualClicked, Function0 onSubscribeClicked) {
        this.$onUiStateChanged = onUiStateChanged;
        this.$onCallApi = onCallApi;
        this.$modifier = modifier;
        this.$normalMargin = normalMargin;
        this.$onMonthlyClicked = onMonthlyClicked;
        this.$onAnnualClicked = onAnnualClicked;
        this.$onSubscribeClicked = onSubscribeClicked;
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if ((changed & 11) == 2) {
            // A() being false means the match alone does not skip; the state checks below still
            // run.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // Shows loading, error or plan selection content depending on the UI state.
        if (((PurchaseState) this.$onUiStateChanged.getValue()).isLoading()) {
            // isLoading is checked before isError, so a state reporting both shows the loading
            // content.
            i52 composerImpl = (i52) composer;
            composerImpl.Y(-1904336363);
            // lk7.b wraps a new $2$1 instance under key -784234687; that slot captures only the
            // modifier, and 6 is passed as loadingContent's last argument.
            SubscriptionDetailScreenBKt.loadingContent(lk7.b(composerImpl, -784234687,
                    new SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$2$1(this.$modifier)), this.$onCallApi, composerImpl,
                    6);
            composerImpl.p(false);
            return;
        }
        // Reached only when isLoading is false; getValue() is called again here rather than
        // reusing the earlier read.
        if (((PurchaseState) this.$onUiStateChanged.getValue()).isError()) {
            i52 composerImpl = (i52) composer;
            composerImpl.Y(-1903368605);
            Modifier modifier = this.$modifier.d(fc5.c);
            float f = this.$normalMargin;
            // cx7.j receives normalMargin in its first and third float slots and 0 in the second
            // and fourth; with a margin of 16 the call is j(modifier, 16, 0, 16, 0).
            Modifier paddedModifier = cx7.j(modifier, f, 0.0F, f, 0.0F);
            y00 alignment = ki1.T;
            composerImpl.Y(-483455358);
            ul0 measurePolicy = sl0.a(i76.d, alignment, composerImpl, 54);
            composerImpl.Y(-1323940314);
            int hashCode = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 factory = vp0.b;
            ComposableLambdaImpl materializer = gx7.b(paddedModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setCompositeKeyHash = vp0.g;
            // This is the same hash check as in the loading slot: s90.C runs only when S is set or
            // L() differs from the folded hash.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode)) {
                s90.C(hashCode, composerImpl, hashCode, setCompositeKeyHash);
            }
            ud4.z(0, materializer, new nc5(composerImpl), composerImpl, 2058660585);
            // The text comes from a string resource resolved through nc8.c; the k field read via
            // j(w76.a) is the thirteenth argument, and 65534 is the final int.
            nw5.b(nc8.c(composerImpl, R.string.zm_subscription_error_message_287238), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, ((u76) composerImpl.j(w76.a)).k, composerImpl, 0, 0, 65534);
            ud4.B(composerImpl, false, true, false, false);
            // The early return after p(false) keeps the selectPlans branch from also composing on
            // the error path.
            composerImpl.p(false);
            return;
        }
        // Reached only when neither isLoading nor isError holds; selectPlans receives the ai5
        // holder itself, not a snapshot of the state.
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-1902587560);
        SubscriptionDetailScreenBKt.selectPlans(this.$onUiStateChanged, this.$onMonthlyClicked, this.$onAnnualClicked, this.$onSubscribeClicked, composerImpl,
                0);
        composerImpl.p(false);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Both arguments are cast, so a non-Composer or non-Number value throws ClassCastException
        // before composition starts.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
