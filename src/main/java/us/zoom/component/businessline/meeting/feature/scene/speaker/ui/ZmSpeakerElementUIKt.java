/*
 * Composable that shows a speaker video stream inside a box layout, with an optional accessibility
 * label. When the label is non-empty, a semantics modifier carrying it is combined with the
 * caller's modifier. A factory lambda creates the render view, binds it to the composition's
 * lifecycle owner and starts the given stream. An update lambda switches streams when the id
 * changes. A restart lambda registered on the recompose scope calls ZmSpeakerView again with the
 * same arguments.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.belrozo.videobox.view.video.VideoRenderer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import unnamed.LifecycleOwner;
import unnamed.RecomposeScopeImpl;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import unnamed.a45;
import unnamed.am2;
import unnamed.bq0;
import unnamed.fc5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.j40;
import unnamed.ki1;
import unnamed.nc5;
import unnamed.p35;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.qg;
import unnamed.s90;
import unnamed.ts1;
import unnamed.u88;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.businessline.meeting.render.VideoStreamID;

public final class ZmSpeakerElementUIKt {

    /**
     * Bits 1, 2 and 4 of defaults mark modifier, id and axText as omitted. Only axText is
     * replaced, by the empty string, when its bit is set.
     */
    public static final void ZmSpeakerView(Modifier modifier, VideoStreamID id, String axText, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(1066405405);
        // Change flags for the three parameters, as the Compose compiler lays them out
        int dirty;
        // Each parameter takes three bits of dirty: 6 for an omitted argument, 4 when
        // composerImpl.f reports it differs from the stored value, and 2 when it is equal. The
        // comparison runs only when the caller passed no flag for that parameter.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.f(id) ? 32 : 16;
        }
        int axTextDefault = defaults & 4;
        if (axTextDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.f(axText) ? 256 : 128;
        }
        String text;
        // 146 is 2 + 16 + 128, meaning all three parameters are flagged equal under the mask
        // 0x2db. When composerImpl.A() is also true, the body is skipped and text keeps the passed
        // value.
        if ((dirty & 0x2db) == 146 && composerImpl.A()) {
            composerImpl.R();
            text = axText;
        } else {
            // An omitted axText becomes "", so no semantics modifier is added below.
            if (axTextDefault != 0) {
                text = "";
            } else {
                text = axText;
            }
            // The lifecycle owner is read here rather than inside the factory, so the factory
            // lambda can capture it and bind the view to it.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            composerImpl.Y(-1912306285);
            int length = text.length();
            Modifier semanticsModifier = pm3.p;
            // Example: axText "Alice" has length 5, so a semantics lambda applying it through
            // a45.c is merged onto pm3.p by p35.b. An empty label leaves pm3.p as it is.
            if (length > 0) {
                composerImpl.Y(-1912303692);
                int textChanged = (dirty & 0x380) == 256 ? 1 : 0;
                Object cached = composerImpl.L();
                // The label lambda is rebuilt and stored with h0 only when the text flag is 256
                // (changed) or the slot read by L() equals bq0.a. Otherwise the stored instance is
                // reused.
                if (textChanged != 0 || cached == bq0.a) {
                    cached = new Function1() {
                        public final void invoke(SemanticsPropertyReceiver receiver) {
                            a45.c(receiver, text);
                        }

                        @Override
                        public Object invoke(Object arg) {
                            invoke((SemanticsPropertyReceiver) arg);
                            return Unit.INSTANCE;
                        }
                    };
                    composerImpl.h0(cached);
                }
                Function1 properties = (Function1) cached;
                composerImpl.p(false);
                semanticsModifier = p35.b(semanticsModifier, true, properties);
            }
            composerImpl.p(false);
            // The caller's modifier comes first, and the semantics modifier is chained after it.
            Modifier combinedModifier = modifier.then(semanticsModifier);
            // Box layout node hosting the render view
            composerImpl.Y(733328855);
            j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 nodeConstructor = vp0.b;
            ComposableLambdaImpl materializer = gx7.b(combinedModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setCompositeKeyHash = vp0.g;
            // The composite key hash is written when composerImpl.S is set or when the value in
            // the slot differs from the current hash.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
                s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            ud4.z(0, materializer, new nc5(composerImpl), composerImpl, 2058660585);
            ts1 fillModifier = fc5.c;
            Function1 factory = new Function1() {
                public final ZmSpeakerRenderView invoke(Context context) {
                    // The view is initialised for base video before the lifecycle is bound and the
                    // stream starts. The id used is the one captured from this composition.
                    ZmSpeakerRenderView view = new ZmSpeakerRenderView(context, null, 2, null);
                    view.init(context, VideoRenderer.Type.BaseVideo, true, true);
                    view.bindLifecycle(lifecycleOwner);
                    view.renderStream(id);
                    return view;
                }

                @Override
                public Object invoke(Object arg) {
                    return invoke((Context) arg);
                }
            };
            // Restart rendering only when the bound stream changes
            Function1 update = new Function1() {
                // stopRunning(true) ends the old stream before the new id is rendered. An equal id
                // leaves the running view untouched, so recomposing with the same stream does not
                // restart it.
                public final void invoke(ZmSpeakerRenderView view) {
                    if (!Intrinsics.areEqual(id, view.getCurrentStreamID())) {
                        view.stopRunning(true);
                        view.renderStream(id);
                    }
                }

                @Override
                public Object invoke(Object arg) {
                    invoke((ZmSpeakerRenderView) arg);
                    return Unit.INSTANCE;
                }
            };
            am2.a(factory, fillModifier, update, composerImpl, 48, 0);
            ud4.B(composerImpl, false, true, false, false);
        }
        // The restart lambda passes text rather than axText, so a defaulted label is sent again as
        // "" while defaults still carries its bit. The changed value is ORed with 1 and passed
        // through u88.b.
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new Function2() {
                public final void invoke(Composer nestedComposer, int force) {
                    ZmSpeakerView(modifier, id, text, nestedComposer, u88.b(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object arg1, Object arg2) {
                    invoke((Composer) arg1, ((Number) arg2).intValue());
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
