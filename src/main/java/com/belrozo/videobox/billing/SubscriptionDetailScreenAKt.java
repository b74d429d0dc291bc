/*
 * Builds a subscription detail screen with Jetpack Compose. SubscriptionDetailScreen reads four
 * dimensions and wraps ln5.a content in ThemeKt.BillingTheme, forwarding a state holder and five
 * callbacks to an inner content object. Seven sample entry points each build a fixed
 * SubscriptionDetailUiState, pass it through b18.a and pb8.a, and call SubscriptionDetailScreen
 * with their own callback singletons. SelectPlans uses a ConstraintLayout to place two selectable
 * plan rows (annual, then monthly) and a subscribe button, reading prices, the selected plan and
 * the discount through the holder's getValue(). renderLoadingContent, reached through
 * LoadingContent, draws its content and then calls the API callback. Each composable packs its
 * arguments into 3-bit changed-flag slots, may skip its body, and stores in the d field of the
 * object from composerImpl.r() a lambda that calls the same function again.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ai5;
import unnamed.b18;
import unnamed.bq0;
import unnamed.c06;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.cx7;
import unnamed.cy4;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.in4;
import unnamed.jl0;
import unnamed.ki1;
import unnamed.kv4;
import unnamed.lk7;
import unnamed.ll0;
import unnamed.ln5;
import kotlin.jvm.internal.Lambda;
import unnamed.lv4;
import unnamed.m60;
import unnamed.mb8;
import unnamed.mo;
import unnamed.n60;
import unnamed.nc5;
import unnamed.nc8;
import unnamed.o98;
import unnamed.os0;
import unnamed.p35;
import unnamed.pb8;
import unnamed.pm3;
import unnamed.pn1;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.qg;
import unnamed.qh1;
import unnamed.ra8;
import unnamed.s90;
import unnamed.sl0;
import unnamed.su4;
import unnamed.t78;
import unnamed.u25;
import unnamed.u88;
import unnamed.ud4;
import unnamed.ue3;
import unnamed.ul0;
import unnamed.us0;
import unnamed.vk0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.y00;
import unnamed.y54;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.R$string;

/**
 * Has no fields; every value used between calls is passed in, captured by the local lambda
 * classes, or read back from the composer.
 */
public final class SubscriptionDetailScreenAKt {
    /**
     * Sample entry point that renders an error state: the third boolean is true and every price
     * and text argument is empty. It draws the same state as ErrorScreen; only the callback
     * singletons and the first Z argument differ.
     */
    public static final void ErrorSmallScreen(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(2129245668);
        // The body runs when i is non-zero or composerImpl.A() returns false; otherwise R() is
        // called instead. The restart lambda below passes u88.b($$changed | 1), so a re-run call
        // arrives with bit 0 set before u88.b.
        if (i != 0 || !composerImpl.A()) {
            // 224688 is 0x36DB0, which puts 0b11 into the slots of the five Function0 arguments,
            // so SubscriptionDetailScreen skips testing them and only tests the holder. 64 (0x40)
            // marks the modifier as defaulted, so the null passed here is replaced by pm3.p.
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, true, null, null, null, 0.0F, null, 0, 0.0F, null, 0, 4091, null)), composerImpl, 8),
                    SubscriptionDetailScreenAKt$ErrorSmallScreenA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorSmallScreenA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorSmallScreenA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorSmallScreenA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorSmallScreenA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        // When r() returns null there is nothing to register and the method ends. Otherwise its d
        // field receives a lambda that calls ErrorSmallScreen again.
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        // Restart lambda that keeps the incoming i as $$changed. When invoked with a composer it
        // re-calls ErrorSmallScreen with u88.b($$changed | 1), and its own int argument is
        // ignored.
        final class ErrorSmallScreenG extends Lambda implements Function2 {
            final int $$changed;

            public ErrorSmallScreenG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.ErrorSmallScreen(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new ErrorSmallScreenG(i);
    }

    /**
     * Renders the same state as SelectPlanScreen: the three booleans are false, with "$" in the
     * fifth argument, "$9.99" in the eighth and "$99.99" in the eleventh.
     */
    public static final void SelectPlanSmallScreen(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(811389419);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, false, null, "$", null, 0.0F, "$9.99", 0, 0.0F, "$99.99", 0, 623, null)),
                    composerImpl, 8), SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class SelectPlanSmallScreenG extends Lambda implements Function2 {
            final int $$changed;

            public SelectPlanSmallScreenG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.SelectPlanSmallScreen(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new SelectPlanSmallScreenG(i);
    }

    /**
     * Its arguments are identical to SelectPlanSmallScreen's; the two differ only in the callback
     * singleton classes and the first Z argument.
     */
    public static final void SelectPlanScreen(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-1325409846);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, false, null, "$", null, 0.0F, "$9.99", 0, 0.0F, "$99.99", 0, 623, null)),
                    composerImpl, 8), SubscriptionDetailScreenAKt$SelectPlanScreenA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class SelectPlanScreenG extends Lambda implements Function2 {
            final int $$changed;

            public SelectPlanScreenG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.SelectPlanScreen(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new SelectPlanScreenG(i);
    }

    /**
     * Renders the same error state as ErrorSmallScreen, with its own callback singletons.
     */
    public static final void ErrorScreen(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-1307533775);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, true, null, null, null, 0.0F, null, 0, 0.0F, null, 0, 4091, null)), composerImpl, 8),
                    SubscriptionDetailScreenAKt$ErrorScreenA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorScreenA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorScreenA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorScreenA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$ErrorScreenA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class ErrorScreenG extends Lambda implements Function2 {
            final int $$changed;

            public ErrorScreenG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.ErrorScreen(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new ErrorScreenG(i);
    }

    /**
     * Uses the same prices as SelectPlanScreen. The only state difference is the trailing int,
     * 2927 instead of 623, and SubscriptionDetailScreen still calls BillingTheme with false.
     */
    public static final void SelectPlanScreenDark(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(932388832);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, false, null, "$", null, 0.0F, "$9.99", 0, 0.0F, "$99.99", 0, 2927, null)),
                    composerImpl, 8), SubscriptionDetailScreenAKt$SelectPlanScreenDarkA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenDarkA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenDarkA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenDarkA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenDarkA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class SelectPlanScreenDarkG extends Lambda implements Function2 {
            final int $$changed;

            public SelectPlanScreenDarkG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.SelectPlanScreenDark(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new SelectPlanScreenDarkG(i);
    }

    /**
     * Like SelectPlanScreen, but with 7 in the ninth argument and 30 in the twelfth; these two int
     * slots are 0 in every other sample.
     */
    public static final void SelectPlanScreenHasFreeTrial(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-685384198);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(false, false, false, null, "$", null, 0.0F, "$9.99", 7, 0.0F, "$99.99", 30, 623, null)),
                    composerImpl, 8), SubscriptionDetailScreenAKt$SelectPlanScreenHasFreeTrialA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenHasFreeTrialA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenHasFreeTrialA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenHasFreeTrialA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$SelectPlanScreenHasFreeTrialA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class SelectPlanScreenHasFreeTrialG extends Lambda implements Function2 {
            final int $$changed;

            public SelectPlanScreenHasFreeTrialG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.SelectPlanScreenHasFreeTrial(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new SelectPlanScreenHasFreeTrialG(i);
    }

    /**
     * The only sample whose first boolean is true. Prices stay null and the trailing int is 4094.
     */
    public static final void LoadingScreen(Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(855049701);
        if (i != 0 || !composerImpl.A()) {
            SubscriptionDetailScreen(pb8.a(b18.a(new SubscriptionDetailUiState(true, false, false, null, null, null, 0.0F, null, 0, 0.0F, null, 0, 4094, null)), composerImpl, 8),
                    SubscriptionDetailScreenAKt$LoadingScreenA$1.INSTANCE,
                    SubscriptionDetailScreenAKt$LoadingScreenA$2.INSTANCE,
                    SubscriptionDetailScreenAKt$LoadingScreenA$3.INSTANCE,
                    SubscriptionDetailScreenAKt$LoadingScreenA$4.INSTANCE,
                    SubscriptionDetailScreenAKt$LoadingScreenA$5.INSTANCE, null, composerImpl, 224688, 64);
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class LoadingScreenG extends Lambda implements Function2 {
            final int $$changed;

            public LoadingScreenG(int i) {
                super(2);
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.LoadingScreen(composer2, u88.b($$changed | 1));
            }
        }
        restartScope.d = new LoadingScreenG(i);
    }

    /**
     * Main composable for the screen. It computes dirty flags and may skip; otherwise it reads
     * four dimensions, resolves the default modifier and renders BillingTheme around a content
     * object that carries all arguments and dimensions. On every path it then registers a restart
     * lambda with the result of r().
     */
    public static final void SubscriptionDetailScreen(ai5 onUiStateChanged, Function0 onCallApi, Function0 onAnnualClicked,
            Function0 onMonthlyClicked, Function0 onSubscribeClicked, Function0 onBackPressed, Modifier modifier,
            Composer composer, int changed, int defaultFlags) {
        // getClass() throws NullPointerException for a null argument, so the holder and all five
        // callbacks must be non-null. modifier is not checked: it may be null when bit 0x40 is
        // set, as the sample entry points pass it.
        onUiStateChanged.getClass();
        onCallApi.getClass();
        onAnnualClicked.getClass();
        onMonthlyClicked.getClass();
        onSubscribeClicked.getClass();
        onBackPressed.getClass();
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-1498777623);
        // Compute which parameters changed since the last composition
        int dirty;
        // Each argument owns a 3-bit slot starting at bit 1 (masks 0xe, 0x70, 0x380 and so on). A
        // set bit in defaultFlags fills the slot with 0b11 (6, 0x30, 0x180…), and a
        // caller-supplied non-zero slot is kept. Otherwise the slot gets its higher bit (4, 32,
        // 256…) when f or h returns true and its lower bit (2, 16, 128…) when it returns false.
        // The holder and modifier are tested with f, the five Function0 callbacks with h.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(onUiStateChanged) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(onCallApi) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.h(onAnnualClicked) ? 256 : 128;
        }
        if ((defaultFlags & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.h(onMonthlyClicked) ? 2048 : 1024;
        }
        if ((defaultFlags & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.h(onSubscribeClicked) ? 16384 : 8192;
        }
        if ((defaultFlags & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.h(onBackPressed) ? 131072 : 65536;
        }
        // modifierDefault keeps bit 0x40 so the body can replace the modifier later;
        // actualModifier holds the passed value in all three branches here.
        int modifierDefault = defaultFlags & 0x40;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else if ((0x380000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 1048576 : 524288;
        } else {
            actualModifier = modifier;
        }
        // 0x2db6db keeps bit 0 plus the low and high bit of each slot; 599186 is 0x92492, the
        // value 2 in all seven slots with bit 0 clear. A slot matches when f/h wrote 2 or a
        // default wrote 0b11, since only its low bit survives the mask. A 4 from f/h fails the
        // test. Example from the samples: six slots are 0b11, so the body is skipped only if
        // f(onUiStateChanged) gave false and A() returns true.
        if ((dirty & 0x2db6db) == 599186 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // The default is applied only on this non-skipped path. A skipped pass leaves
            // actualModifier as the caller's value, and the restart lambda stores it with the
            // original defaultFlags, so the default is resolved again on the next call.
            if (modifierDefault != 0) {
                actualModifier = pm3.p;
            }
            // The four dimensions are read through t78.a on each non-skipped pass. They are
            // captured by value and only forwarded to the inner SubscriptionDetailScreenA$1$1
            // object.
            float normalMargin = t78.a(composerImpl, R.dimen.zm_margin_normal);
            float bigMargin = t78.a(composerImpl, R.dimen.zm_margin_32dp);
            float bigMargin24dp = t78.a(composerImpl, R.dimen.zm_margin_largest);
            float headerHeight = t78.a(composerImpl, R.dimen.zm_view_height_40dp);
            // Content object handed to BillingTheme. It captures every argument and dimension so
            // that each run can build a fresh inner content object; its $modifier is
            // actualModifier, which is pm3.p when bit 0x40 was set.
            final class SubscriptionDetailScreenContent extends Lambda implements Function2 {
                final float $headerHeight;
                final Function0 $onBackPressed;
                final float $bigMargin24dp;
                final float $bigMargin;
                final float $normalMargin;
                final ai5 $onUiStateChanged;
                final Function0 $onCallApi;
                final Modifier $modifier;
                final Function0 $onMonthlyClicked;
                final Function0 $onAnnualClicked;
                final Function0 $onSubscribeClicked;

                public SubscriptionDetailScreenContent(float headerHeight, Function0 onBackPressed, float bigMargin24dp,
                        float bigMargin, float normalMargin, ai5 onUiStateChanged, Function0 onCallApi, Modifier modifier,
                        Function0 onMonthlyClicked, Function0 onAnnualClicked, Function0 onSubscribeClicked) {
                    super(2);
                    this.$headerHeight = headerHeight;
                    this.$onBackPressed = onBackPressed;
                    this.$bigMargin24dp = bigMargin24dp;
                    this.$bigMargin = bigMargin;
                    this.$normalMargin = normalMargin;
                    this.$onUiStateChanged = onUiStateChanged;
                    this.$onCallApi = onCallApi;
                    this.$modifier = modifier;
                    this.$onMonthlyClicked = onMonthlyClicked;
                    this.$onAnnualClicked = onAnnualClicked;
                    this.$onSubscribeClicked = onSubscribeClicked;
                }

                public final void invoke(Composer composer, int changed) {
                    // 0xb keeps bit 0 and the low and high bits of the first slot. A result of 2
                    // means bit 0 is clear and only the low bit is set; in that case, if A() is
                    // also true, R() runs and nothing is drawn.
                    if ((changed & 0xb) == 2) {
                        i52 composerImpl = (i52) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    // The third argument to ln5.a is field n of the jl0 object that j() returns
                    // for ll0.a. The inner object is wrapped by lk7.b as the content argument and
                    // is rebuilt on every run.
                    qh1 colorSchemeLocal = ll0.a;
                    ln5.a(null, null, ((jl0) ((i52) composer).j(colorSchemeLocal)).n, 0L, 0.0F, 0.0F,
                            lk7.b(composer, -745874726,
                            new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1($headerHeight, $onBackPressed,
                            $bigMargin24dp, $bigMargin, $normalMargin, $onUiStateChanged, $onCallApi, $modifier,
                            $onMonthlyClicked, $onAnnualClicked, $onSubscribeClicked)), composer, 12582912, 123);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // BillingTheme always receives false here, whatever the state; the content object is
            // wrapped by lk7.b before being passed.
            ThemeKt.BillingTheme(false,
                    lk7.b(composerImpl, 150942015,
                    new SubscriptionDetailScreenContent(headerHeight, onBackPressed, bigMargin24dp, bigMargin,
                    normalMargin, onUiStateChanged, onCallApi, actualModifier, onMonthlyClicked, onAnnualClicked,
                    onSubscribeClicked)), composerImpl, 48, 1);
        }
        // Reached on both the skipped and the drawn path. When r() returns an object, its d field
        // is set to a lambda that calls SubscriptionDetailScreen again.
        in4 restartScope = composerImpl.r();
        if (restartScope != null) {
            final class SubscriptionDetailScreenRestart extends Lambda implements Function2 {
                final ai5 $onUiStateChanged;
                final Function0 $onCallApi;
                final Function0 $onAnnualClicked;
                final Function0 $onMonthlyClicked;
                final Function0 $onSubscribeClicked;
                final Function0 $onBackPressed;
                final Modifier $modifier;
                final int $$changed;
                final int $$default;

                public SubscriptionDetailScreenRestart(ai5 onUiStateChanged, Function0 onCallApi,
                        Function0 onAnnualClicked, Function0 onMonthlyClicked, Function0 onSubscribeClicked,
                        Function0 onBackPressed, Modifier modifier, int changed, int defaultFlags) {
                    super(2);
                    this.$onUiStateChanged = onUiStateChanged;
                    this.$onCallApi = onCallApi;
                    this.$onAnnualClicked = onAnnualClicked;
                    this.$onMonthlyClicked = onMonthlyClicked;
                    this.$onSubscribeClicked = onSubscribeClicked;
                    this.$onBackPressed = onBackPressed;
                    this.$modifier = modifier;
                    this.$$changed = changed;
                    this.$$default = defaultFlags;
                }

                /**
                 * Passes u88.b($$changed | 1) and the untouched $$default, so defaulted parameters
                 * are resolved again exactly as on the first call.
                 */
                public final void invoke(Composer composer, int changed) {
                    SubscriptionDetailScreenAKt.SubscriptionDetailScreen($onUiStateChanged, $onCallApi,
                            $onAnnualClicked, $onMonthlyClicked, $onSubscribeClicked, $onBackPressed, $modifier,
                            composer, u88.b($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Stores the arguments as received together with the original changed and
            // defaultFlags, so the dirty computation starts over on the next call.
            restartScope.d = new SubscriptionDetailScreenRestart(onUiStateChanged, onCallApi, onAnnualClicked,
                    onMonthlyClicked, onSubscribeClicked, onBackPressed, actualModifier, changed, defaultFlags);
        }
    }

    /**
     * Draws loadingContent and then invokes callApi directly from the body, so callApi runs on
     * every pass that is not skipped, not just once. Flags use two slots: 14 for loadingContent
     * and 112 for callApi.
     */
    private static final void renderLoadingContent(Function2 loadingContent, Function0 callApi, Composer composer, final int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(947600875);
        int both = i;
        if ((both & 14) == 0) {
            both |= composerImpl.h(loadingContent) ? 4 : 2;
        }
        if ((both & 112) == 0) {
            both |= composerImpl.h(callApi) ? 32 : 16;
        }
        // 91 keeps bit 0 and the low and high bits of both slots; 18 is the value 2 in each slot.
        // Example: with i = 0 and h false for both arguments, both = 2 | 16 = 18, so if A() is
        // true the body is skipped and callApi is not invoked.
        if ((both & 91) != 18 || !composerImpl.A()) {
            // Only loadingContent's own slot (both & 14) is forwarded as its flags.
            loadingContent.invoke(composerImpl, both & 14);
            callApi.invoke();
        } else {
            composerImpl.R();
        }
        in4 restartScope = composerImpl.r();
        if (restartScope == null) {
            return;
        }
        final class LoadingContentG extends Lambda implements Function2 {
            final Function2 $loadingContent;
            final Function0 $callApi;
            final int $$changed;

            public LoadingContentG(Function2 loadingContent, Function0 callApi, int i) {
                super(2);
                this.$loadingContent = loadingContent;
                this.$callApi = callApi;
                this.$$changed = i;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int i2) {
                SubscriptionDetailScreenAKt.LoadingContent(this.$loadingContent, this.$callApi, composer2, u88.b($$changed | 1));
            }
        }
        // Saves the original i rather than both, so the slots are recomputed when the lambda
        // re-runs.
        restartScope.d = new LoadingContentG(loadingContent, callApi, i);
    }

    /**
     * Plan picker built as a ConstraintLayout: the column of plan rows is placed by a block keyed
     * to plansRef and the subscribe button by one keyed to buttonRef. State is read through
     * onUiStateChanged.getValue() only inside the content object, never in this method's body.
     */
    public static final void SelectPlans(ai5 onUiStateChanged, Function0 onMonthlyClicked, Function0 onAnnualClicked,
            Function0 onSubscribeClicked, Composer composer, int changed) {
        // These four getClass() calls throw NullPointerException on a null argument before
        // anything is drawn.
        onUiStateChanged.getClass();
        onMonthlyClicked.getClass();
        onAnnualClicked.getClass();
        onSubscribeClicked.getClass();
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1648077394);
        int dirty;
        // Uses the same 3-bit slot scheme as SubscriptionDetailScreen but has no default flags.
        // The holder is tested with f and the three callbacks with h, and each slot is tested only
        // when the caller left it zero.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(onUiStateChanged) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(onMonthlyClicked) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.h(onAnnualClicked) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.h(onSubscribeClicked) ? 2048 : 1024;
        }
        // 0x16db keeps bit 0 and the low and high bits of four slots; 1170 is 0x492, the value 2
        // in each slot. With changed = 0, the body is skipped only when f and all three h calls
        // return false and A() returns true.
        if ((dirty & 0x16db) == 1170 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // cx7.g applies the medium margin to fc5.c. p35.b later adds the semantics lambda to
            // this modifier.
            Modifier layoutModifier = cx7.g(fc5.c, t78.a(composerImpl, R.dimen.zm_margin_medium));
            composerImpl.Y(-270267587);
            // Remembered measurer, layout scope and remeasure flag of the ConstraintLayout
            composerImpl.Y(-3687241);
            // The value from L() is compared with the sentinel bq0.a. Only on a match is a new
            // Measurer created and passed to h0; otherwise the object L() returned is used as is.
            // The scope and the qb8.c(Boolean.FALSE) flag follow the same steps, in this fixed
            // order.
            Object measurerSlot = composerImpl.L();
            ki1 empty = bq0.a;
            if (measurerSlot == empty) {
                measurerSlot = new Measurer();
                composerImpl.h0(measurerSlot);
            }
            composerImpl.p(false);
            Measurer measurer = (Measurer) measurerSlot;
            composerImpl.Y(-3687241);
            Object scopeSlot = composerImpl.L();
            if (scopeSlot == empty) {
                scopeSlot = new ConstraintLayoutScope();
                composerImpl.h0(scopeSlot);
            }
            composerImpl.p(false);
            ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeSlot;
            composerImpl.Y(-3687241);
            Object remeasureSlot = composerImpl.L();
            if (remeasureSlot == empty) {
                remeasureSlot = qb8.c(Boolean.FALSE);
                composerImpl.h0(remeasureSlot);
            }
            composerImpl.p(false);
            // rememberConstraintLayoutMeasurePolicy receives the three stored objects. The Pair's
            // p is the measure policy given to gx7.a, and its B is the callback the content object
            // invokes when the scope's b value changes during a pass.
            Pair pair = us0.rememberConstraintLayoutMeasurePolicy(257, scope, (MutableState) remeasureSlot, measurer,
                    composerImpl, 4544);
            ue3 measurePolicy = (ue3) pair.p;
            Function0 onHelpersChanged = (Function0) pair.B;
            // Semantics block for the outer layout. It rejects a null receiver via getClass() and
            // passes the receiver and the stored measurer to c06.a.
            final class SelectPlansMeasure extends Lambda implements Function1 {
                final Measurer $measurer;

                public SelectPlansMeasure(Measurer measurer) {
                    super(1);
                    this.$measurer = measurer;
                }

                public final void invoke(SemanticsPropertyReceiver semantics) {
                    semantics.getClass();
                    c06.a(semantics, $measurer);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((SemanticsPropertyReceiver) obj);
                    return Unit.INSTANCE;
                }
            }
            // Content of the outer ConstraintLayout. Besides the state holder and callbacks it
            // keeps the parent's dirty flags, from which it derives the subscribe button's flags.
            final class SelectPlansContent extends Lambda implements Function2 {
                final ConstraintLayoutScope $scope;
                final Function0 $onHelpersChanged;
                final ai5 $onUiStateChanged$inlined;
                final Function0 $onSubscribeClicked$inlined;
                final int $$dirty$inlined;
                final Function0 $onAnnualClicked$inlined;
                final Function0 $onMonthlyClicked$inlined;
                final int $$changed;

                public SelectPlansContent(ConstraintLayoutScope scope, int changed, Function0 onHelpersChanged,
                        ai5 onUiStateChanged, Function0 onSubscribeClicked, int dirty, Function0 onAnnualClicked,
                        Function0 onMonthlyClicked) {
                    super(2);
                    this.$scope = scope;
                    this.$onHelpersChanged = onHelpersChanged;
                    this.$onUiStateChanged$inlined = onUiStateChanged;
                    this.$onSubscribeClicked$inlined = onSubscribeClicked;
                    this.$$dirty$inlined = dirty;
                    this.$onAnnualClicked$inlined = onAnnualClicked;
                    this.$onMonthlyClicked$inlined = onMonthlyClicked;
                    this.$$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    Integer zero = 0;
                    // Java parses this as ((changed & 0xb) ^ 2) == 0, the same test as (changed &
                    // 0xb) == 2 in SubscriptionDetailScreenContent.
                    if ((changed & 0xb ^ 2) == 0) {
                        i52 composerImpl = (i52) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    ConstraintLayoutScope layoutScope = $scope;
                    // b is saved before e() runs and before any child is laid out. It is compared
                    // again at the end, and only a difference triggers $onHelpersChanged.
                    int helpersHashCode = layoutScope.b;
                    layoutScope.e();
                    ConstraintLayoutScope currentScope = $scope;
                    String[] planNames = new String[2];
                    i52 composerImpl = (i52) composer;
                    composerImpl.Y(1073700665);
                    // Two refs are taken from c() on the scope found in the B of the d() pair:
                    // plansRef first, buttonRef second. Both serve as keys for the cached
                    // constraint blocks below.
                    ConstraintLayoutScope refs = (ConstraintLayoutScope) currentScope.d().B;
                    os0 plansRef = refs.c();
                    os0 buttonRef = refs.c();
                    float smallMargin = t78.a(composerImpl, R.dimen.zm_margin_small);
                    float normalMargin = t78.a(composerImpl, R.dimen.zm_margin_normal);
                    float itemHeight = t78.a(composerImpl, R.dimen.zm_item_height_normal);
                    Object[] formatArgs = new Object[1];
                    // getDiscountPercent receives the annual amount first and the monthly amount
                    // second, each read through getValue(). Its result is stored straight into
                    // formatArgs[0] for the discount resource.
                    String discount = (String) (formatArgs[0] = SubscriptionPriceUtils.getDiscountPercent(
                            ((SubscriptionDetailUiState) $onUiStateChanged$inlined.getValue()).getAnnualPriceAmount(),
                            ((SubscriptionDetailUiState) $onUiStateChanged$inlined.getValue()).getMonthlyPriceAmount()));
                    int discountResId = R$string.zm_subscription_btn_pro_discount_287238;
                    // A null discount throws NullPointerException here, before the resource is
                    // formatted.
                    discount.getClass();
                    // nc8.b fills the discount resource with formatArgs, then pn1.r combines the
                    // result with "%"; discountText is passed to each plan row.
                    String discountText = pn1.r(nc8.b(discountResId, formatArgs, composerImpl), "%");
                    // isAnnualSelected is read once per pass and captured by the button label; the
                    // plan rows read it again for each row.
                    boolean annualSelected = ((SubscriptionDetailUiState) $onUiStateChanged$inlined.getValue()).isAnnualSelected();
                    String annualText = nc8.c(composerImpl, R$string.zm_subscription_annual_501873);
                    planNames[0] = annualText;
                    String monthlyText = nc8.c(composerImpl, R$string.zm_subscription_monthly_501873);
                    planNames[1] = monthlyText;
                    // planNames holds annualText at index 0 and monthlyText at index 1, so the
                    // rows are drawn annual first and are later matched by string content.
                    Iterable plans = vk0.k(planNames);
                    composerImpl.Y(865941462);
                    // The plan block is rebuilt when f(buttonRef) or c(normalMargin) returns true,
                    // or when nothing is stored yet. Using | instead of || makes both calls run on
                    // every pass.
                    boolean plansChanged = composerImpl.f(buttonRef) | composerImpl.c(normalMargin);
                    Object plansConstraints = composerImpl.L();
                    ki1 empty = bq0.a;
                    if (plansChanged || plansConstraints == empty) {
                        plansConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$1$1(buttonRef, normalMargin);
                        composerImpl.h0(plansConstraints);
                    }
                    Function1 plansConstrainBlock = (Function1) plansConstraints;
                    composerImpl.p(false);
                    pm3 companion = pm3.p;
                    // The column modifier starts from the constraint block for plansRef, goes
                    // through ra8.b with lv4.a(smallMargin), then through wj7.b with field p of
                    // the jl0 value for ll0.a and py7.a.
                    Modifier columnModifier = wj7.b(ra8.b(ConstraintLayoutScope.b(companion, plansRef, plansConstrainBlock),
                            lv4.a(smallMargin)), ((jl0) composerImpl.j(ll0.a)).p, py7.a);
                    // Outer column holding the plan rows
                    composerImpl.Y(-483455358);
                    y00 horizontalAlignment = ki1.S;
                    mo verticalArrangement = i76.c;
                    ul0 columnPolicy = sl0.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
                    composerImpl.Y(-1323940314);
                    // The hash comes from composerImpl.T. It is written through setHashCode only
                    // when S is true or differs from what L() returns, so an unchanged hash is not
                    // rewritten.
                    int hashCode = Long.hashCode(composerImpl.T);
                    w94 localMap = composerImpl.l();
                    wp0.F5.getClass();
                    wq0 nodeFactory = vp0.b;
                    ComposableLambdaImpl columnContent = gx7.b(columnModifier);
                    composerImpl.b0();
                    // When S is true, k() receives the factory vp0.b; otherwise k0() runs. On
                    // either path the policy and local map are then set through hk7.h.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.k0();
                    }
                    qg setMeasurePolicy = vp0.f;
                    hk7.h(composerImpl, columnPolicy, setMeasurePolicy);
                    qg setLocalMap = vp0.e;
                    hk7.h(composerImpl, localMap, setLocalMap);
                    qg setHashCode = vp0.g;
                    if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode)) {
                        s90.C(hashCode, composerImpl, hashCode, setHashCode);
                    }
                    columnContent.invoke(new nc5(composerImpl), composerImpl, zero);
                    composerImpl.Y(2058660585);
                    // Inner column grouping the selectable plans
                    Modifier groupModifier = p35.b(companion, false, new cy4((byte) 13));
                    composerImpl.Y(-483455358);
                    ul0 groupPolicy = sl0.a(verticalArrangement, horizontalAlignment, composerImpl, 0);
                    composerImpl.Y(-1323940314);
                    int groupHashCode = Long.hashCode(composerImpl.T);
                    w94 groupLocalMap = composerImpl.l();
                    ComposableLambdaImpl groupContent = gx7.b(groupModifier);
                    composerImpl.b0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.k0();
                    }
                    hk7.h(composerImpl, groupPolicy, setMeasurePolicy);
                    hk7.h(composerImpl, groupLocalMap, setLocalMap);
                    if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), groupHashCode)) {
                        s90.C(groupHashCode, composerImpl, groupHashCode, setHashCode);
                    }
                    ud4.A(composerImpl, groupContent, composerImpl, zero, 2058660585);
                    // Runs twice, annual then monthly. Each row's modifier comes from fc5.c with
                    // 1.0F and fc5.d with the 64dp margin, and each row gets a selectable modifier
                    // and its own nested ConstraintLayout.
                    for (String plan : (Iterable<String>) plans) {
                        // Rows are told apart by equality with annualText, so the two resource
                        // strings must differ. If they were equal, both rows would take the annual
                        // branch and use onAnnualClicked.
                        boolean isAnnual = Intrinsics.areEqual(plan, annualText);
                        Modifier planModifier = fc5.d(fc5.c(companion, 1.0F), t78.a(composerImpl, R.dimen.zm_margin_64dp));
                        // When state has annual selected, the row equal to annualText is selected;
                        // otherwise the row equal to monthlyText. Example: isAnnualSelected false
                        // gives selected = false for the annual row and true for the monthly row.
                        boolean selected = ((SubscriptionDetailUiState) $onUiStateChanged$inlined.getValue()).isAnnualSelected()
                                ? Intrinsics.areEqual(plan, annualText) : Intrinsics.areEqual(plan, monthlyText);
                        Function0 onPlanClicked = isAnnual ? $onAnnualClicked$inlined : $onMonthlyClicked$inlined;
                        su4 role = new su4(3);
                        // u25 holds selected, the su4(3) value and the chosen callback, and mb8.b
                        // attaches it to the row's modifier, so each row carries its own flag and
                        // callback.
                        Modifier selectableModifier = mb8.b(planModifier, new u25(selected, role, onPlanClicked));
                        composerImpl.Y(-270267587);
                        composerImpl.Y(-3687241);
                        // Each row repeats the stored-slot pattern for its own Measurer, scope and
                        // flag. Because planNames always holds the same two entries in the same
                        // order, these reads match the same row on every pass.
                        Object planMeasurerSlot = composerImpl.L();
                        if (planMeasurerSlot == empty) {
                            planMeasurerSlot = new Measurer();
                            composerImpl.h0(planMeasurerSlot);
                        }
                        composerImpl.p(false);
                        Measurer planMeasurer = (Measurer) planMeasurerSlot;
                        composerImpl.Y(-3687241);
                        Object planScopeSlot = composerImpl.L();
                        if (planScopeSlot == empty) {
                            planScopeSlot = new ConstraintLayoutScope();
                            composerImpl.h0(planScopeSlot);
                        }
                        composerImpl.p(false);
                        ConstraintLayoutScope planScope = (ConstraintLayoutScope) planScopeSlot;
                        composerImpl.Y(-3687241);
                        Object planRemeasureSlot = composerImpl.L();
                        if (planRemeasureSlot == empty) {
                            planRemeasureSlot = qb8.c(Boolean.FALSE);
                            composerImpl.h0(planRemeasureSlot);
                        }
                        composerImpl.p(false);
                        Pair planPair = us0.rememberConstraintLayoutMeasurePolicy(257, planScope,
                                (MutableState) planRemeasureSlot, planMeasurer, composerImpl, 4544);
                        ue3 planMeasurePolicy = (ue3) planPair.p;
                        Function0 onPlanHelpersChanged = (Function0) planPair.B;
                        // The row content object receives the row scope, its helpers callback, the
                        // state holder, the row text, both labels, the two margins, isAnnual and
                        // discountText. The row modifier also carries the semantics lambda for
                        // planMeasurer.
                        gx7.a(p35.b(selectableModifier, false,
                                new SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$1(planMeasurer)),
                                lk7.b(composerImpl, -819894182,
                                new SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$2(planScope,
                                0, onPlanHelpersChanged, $onUiStateChanged$inlined, plan, annualText, monthlyText,
                                normalMargin, smallMargin, isAnnual, discountText)), planMeasurePolicy, composerImpl, 48);
                        composerImpl.p(false);
                    }
                    // After the rows, ud4.B is called twice with the same arguments, once for each
                    // of the two columns set up above.
                    ud4.B(composerImpl, false, true, false, false);
                    ud4.B(composerImpl, false, true, false, false);
                    composerImpl.Y(866229659);
                    // The button block is rebuilt when c(normalMargin), f(plansRef) or
                    // c(itemHeight) returns true, or when nothing is stored yet; as with the plan
                    // block, | runs all three calls on every pass. The block receives plansRef.
                    boolean buttonChanged = composerImpl.c(normalMargin) | composerImpl.f(plansRef) | composerImpl.c(itemHeight);
                    Object buttonConstraints = composerImpl.L();
                    if (buttonChanged || buttonConstraints == empty) {
                        buttonConstraints = new SubscriptionDetailScreenAKt$SelectPlansA$1$3$1(normalMargin, plansRef, itemHeight);
                        composerImpl.h0(buttonConstraints);
                    }
                    Function1 buttonConstrainBlock = (Function1) buttonConstraints;
                    composerImpl.p(false);
                    Modifier buttonModifier = ConstraintLayoutScope.b(companion, buttonRef, buttonConstrainBlock);
                    y54 buttonDefaults = n60.a;
                    // n60.a receives field c of the jl0 value for ll0.a, and lv4.a(normalMargin)
                    // becomes the fourth argument of o98.b.
                    m60 buttonColors = n60.a(((jl0) composerImpl.j(ll0.a)).c, 0L, 0L, 0L, composerImpl, 14);
                    kv4 buttonShape = lv4.a(normalMargin);
                    // The flag expression parses as ((dirty >> 9) & 0xe) | 0x30000180. The shift
                    // moves onSubscribeClicked's slot (bits 10–12, mask 0x1c00) into o98.b's first
                    // slot. Example: 2048 in that slot gives 2048 >> 9 = 4, and 4 & 0xe = 4. The
                    // label lambda receives annualSelected, read before the rows, and the state
                    // holder.
                    o98.b($onSubscribeClicked$inlined, buttonModifier, true, buttonShape, buttonColors, null,
                            lk7.b(composerImpl, 292927552,
                            new SubscriptionDetailScreenAKt$SelectPlansA$1$4(annualSelected, $onUiStateChanged$inlined)),
                            composerImpl, $$dirty$inlined >> 9 & 0xe | 0x30000180, 480);
                    composerImpl.p(false);
                    // Compares the scope's b with the value saved at the start of this run; only a
                    // change invokes the callback taken from the measure-policy pair.
                    if ($scope.b != helpersHashCode) {
                        $onHelpersChanged.invoke();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The outer layout combines layoutModifier and the semantics lambda, the content
            // object wrapped by lk7.b, and the Pair's measure policy. The content object gets 0 as
            // its stored changed value.
            gx7.a(p35.b(layoutModifier, false, new SelectPlansMeasure(measurer)),
                    lk7.b(composerImpl, -819894182,
                    new SelectPlansContent(scope, 0, onHelpersChanged, onUiStateChanged, onSubscribeClicked, dirty,
                    onAnnualClicked, onMonthlyClicked)), measurePolicy, composerImpl, 48);
            composerImpl.p(false);
        }
        in4 restartScope = composerImpl.r();
        if (restartScope != null) {
            // Re-runs SelectPlans with the same four arguments and u88.b(changed | 1). The
            // computed dirty value is not saved, so it is rebuilt on each call.
            final class SelectPlansRestart extends Lambda implements Function2 {
                final ai5 $onUiStateChanged;
                final Function0 $onMonthlyClicked;
                final Function0 $onAnnualClicked;
                final Function0 $onSubscribeClicked;
                final int $$changed;

                public SelectPlansRestart(ai5 onUiStateChanged, Function0 onMonthlyClicked, Function0 onAnnualClicked,
                        Function0 onSubscribeClicked, int changed) {
                    super(2);
                    this.$onUiStateChanged = onUiStateChanged;
                    this.$onMonthlyClicked = onMonthlyClicked;
                    this.$onAnnualClicked = onAnnualClicked;
                    this.$onSubscribeClicked = onSubscribeClicked;
                    this.$$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    SubscriptionDetailScreenAKt.SelectPlans($onUiStateChanged, $onMonthlyClicked, $onAnnualClicked,
                            $onSubscribeClicked, composer, u88.b($$changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.d = new SelectPlansRestart(onUiStateChanged, onMonthlyClicked, onAnnualClicked,
                    onSubscribeClicked, changed);
        }
    }

    /**
     * Public entry that forwards its arguments unchanged to renderLoadingContent; the restart
     * lambda there calls back into this method.
     */
    public static final void LoadingContent(Function2 loadingContent, Function0 callApi, Composer composer, int changed) {
        renderLoadingContent(loadingContent, callApi, composer, changed);
    }
}
