/*
 * Composable sample of the video preview page, built from fixed data. It remembers a Boolean flag
 * and a callback that sets the flag to true, then builds sample VideoPreviewUiState,
 * AVPreviewUIState, ImageData and CmmUserNameTag values. These feed a column that emits
 * videoPreviewTopBar, avPreviewPanel and downloadVbPanel, each given shared no-op singleton
 * callbacks. An empty padded box follows, reusing the node factory and the update blocks fetched
 * for the column, so it must stay after the column part.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.belrozo.videobox.confapp.CmmUserNameTag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxPolicy;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import unnamed.ColumnPolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.CompositionMarkers;
import unnamed.EmptyMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.SizeModifierKt;
import unnamed.StateFlowFactory;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.WeightedModifierElement;

import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;
import us.zoom.component.features.joinflow.videopreview.data.VbDownloadUiState;
import us.zoom.component.features.joinflow.videopreview.data.VideoPreviewUiState;
import us.zoom.component.features.joinflow.videopreview.ui.ZmVideoPreviewElementUIKt;
import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.R$string;

final class ComposableSingletons$ZmVideoPreviewPageKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1();

    public ComposableSingletons$ZmVideoPreviewPageKt$1() {
        super(2);
    }

    /**
     * Unboxing throws if the state holds null.
     */
    private static final boolean getShowToast(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    public final void invoke(Composer composer, int i) {
        Integer zeroValue = 0;
        // 11 is binary 1011, so the test passes only when bit 1 is set and bits 0 and 3 are clear:
        // 2 passes, while 3 and 10 fail. Only when it passes and A() also returns true does R()
        // run and the body return early.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.Y(809454258);
        Object remembered = composerImpl2.L();
        EmptyMarker emptyMarker = CompositionMarkers.a;
        // A new state starting at Boolean.FALSE is made and handed to h0 only when L() yields the
        // marker; any other value is cast to MutableState as it is.
        if (remembered == emptyMarker) {
            remembered = StateFlowFactory.c(Boolean.FALSE);
            composerImpl2.h0(remembered);
        }
        MutableState mutableState = (MutableState) remembered;
        composerImpl2.p(false);
        // One sample state serves both panels below. The join label and the terms text come from
        // string resources, and the terms string gets the keys terms_of_service and privacy_policy
        // as format arguments.
        VideoPreviewUiState videoPreviewUiState = new VideoPreviewUiState(false, false, StringResources.c(composerImpl2, R$string.zm_btn_join), false, true, true, "Alex Morgan", "Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting Marketing team meeting", StringResources.b(R$string.zm_msg_join_meeting_terms_and_privacy_283791, new Object[]{"terms_of_service", "privacy_policy"}, composerImpl2), null, null, "toastMsg", 1539, null);
        // Only the fifth slot, the no-avatar drawable id, is set.
        ImageData imageData = new ImageData(null, null, null, null, Integer.valueOf(R.drawable.icon_video_preview_no_avatar), 15, null);
        composerImpl2.Y(809489156);
        Object rememberedCallback = composerImpl2.L();
        // Same pattern as the flag: the callback that captures mutableState is built and handed to
        // h0 only when L() yields the marker.
        if (rememberedCallback == emptyMarker) {
            rememberedCallback = new ComposableSingletons$ZmVideoPreviewPageKt$1$avPreviewUIState$1$1(mutableState);
            composerImpl2.h0(rememberedCallback);
        }
        Function0 function0 = (Function0) rememberedCallback;
        composerImpl2.p(false);
        // The remembered callback is the eleventh argument and imageData the seventeenth; the
        // other values are fixed samples.
        AVPreviewUIState avPreviewUIState = new AVPreviewUIState(false, false, false, true, 0, false, null, false, false, 0, function0, false, "1", 0, null, false, imageData, false, true, false, null, false, null, null, null, false, null, false, null, null, null, null, -332937, null);
        CmmUserNameTag cmmUserNameTag = new CmmUserNameTag(-1, -16776961, -65536, "name", "desc", "pronouns", "tempid", "userid", true);

        // Column holding the preview sections
        Modifier pageModifier = BackgroundKt.b(PaddingKt.i(SizeModifierKt.o(SizeModifierKt.c(ModifierCompanion.p,  1.0f)), 10.0f, 0.0f, 2), ((PrismColors2) composerImpl2.j(ZMPrismThemeKt.getLocalZMPrismColors())).backgroundColor(), RectangleShapeKt.a);
        composerImpl2.Y(-483455358);
        ColumnPolicy columnPolicy = ColumnKt.a(Arrangement.c, EmptyMarker.S, composerImpl2, 0);
        composerImpl2.Y(-1323940314);
        // Long.hashCode folds T as (int)(T ^ (T >>> 32)); for T = 0x100000002 that gives 1 ^ 2 =
        // 3. The result is compared with L() below.
        int hashCode = Long.hashCode(composerImpl2.T);
        CompositionLocalMap localMap = composerImpl2.l();
        ComposeUi.F5.getClass();
        ComposeUiFactory factory = ComposeUiNodeCompanion.b;
        ComposableLambda materialized = ModifierMaterializer.b(pageModifier);
        composerImpl2.b0();
        // With S set, the node is created from factory through k; otherwise k0 runs.
        if (composerImpl2.S) {
            composerImpl2.k(factory);
        } else {
            composerImpl2.k0();
        }
        UpdateBlock measurePolicyBlock = ComposeUiNodeCompanion.f;
        UpdaterKt.h(composerImpl2, columnPolicy, measurePolicyBlock);
        UpdateBlock updateBlock = ComposeUiNodeCompanion.e;
        UpdaterKt.h(composerImpl2, localMap, updateBlock);
        UpdateBlock updateBlock2 = ComposeUiNodeCompanion.g;
        // BuilderUtils.C runs when S is set or when L() is not equal, by equals, to the boxed
        // hashCode.
        if (composerImpl2.S || !Intrinsics.areEqual(composerImpl2.L(), hashCode)) {
            BuilderUtils.C(hashCode, composerImpl2, hashCode, updateBlock2);
        }
        BuilderFlagHelper.A(composerImpl2, materialized, composerImpl2, zeroValue, 2058660585);
        ZmVideoPreviewPageKt.videoPreviewTopBar(ComposableSingletons$ZmVideoPreviewPageKt$1$1$1.INSTANCE, composerImpl2, 6);
        // The modifier ends in a WeightedModifierElement of 1.0f with its flag set to true;
        // singletons 2, 3 and 4 are the callbacks.
        ZmVideoPreviewElementUIKt.avPreviewPanel(SizeModifierKt.c(ModifierCompanion.p,  1.0f).d(new WeightedModifierElement( true, 1.0f)), cmmUserNameTag, videoPreviewUiState, avPreviewUIState, ComposableSingletons$ZmVideoPreviewPageKt$1$1$2.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$1$1$3.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$1$1$4.INSTANCE, composerImpl2, 1798208);
        // The same videoPreviewUiState goes in again, with a fixed download state of true, 2 and a
        // repeated description, and singletons 5 to 8 as callbacks.
        ZmVideoPreviewElementUIKt.downloadVbPanel(new VbDownloadUiState(true, 2, "downloadVBDesc downloadVBDesc downloadVBDesc  downloadVBDesc  downloadVBDesc downloadVBDesc  downloadVBDesc  downloadVBDesc downloadVBDesc  downloadVBDesc downloadVBDesc vdownloadVBDesc downloadVBDesc downloadVBDescvdownloadVBDesc"), videoPreviewUiState, ComposableSingletons$ZmVideoPreviewPageKt$1$1$5.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$1$1$6.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$1$1$7.INSTANCE, ComposableSingletons$ZmVideoPreviewPageKt$1$1$8.INSTANCE, composerImpl2, 224648);
        BuilderFlagHelper.B(composerImpl2, false, true, false, false);

        // Empty padded box filling the page
        Modifier boxModifier = PaddingKt.g(SizeModifierKt.c, 16.0f);
        // Repeats the column's node sequence with the policy from BoxKt.e and a fresh hashCode1
        // read from T; the factory and the three update blocks are the ones fetched above.
        composerImpl2.Y(733328855);
        BoxPolicy boxPolicy = BoxKt.e(EmptyMarker.B, composerImpl2, 0);
        composerImpl2.Y(-1323940314);
        int hashCode1 = Long.hashCode(composerImpl2.T);
        CompositionLocalMap boxLocalMap = composerImpl2.l();
        ComposableLambda boxMaterialized = ModifierMaterializer.b(boxModifier);
        composerImpl2.b0();
        if (composerImpl2.S) {
            composerImpl2.k(factory);
        } else {
            composerImpl2.k0();
        }
        UpdaterKt.h(composerImpl2, boxPolicy, measurePolicyBlock);
        UpdaterKt.h(composerImpl2, boxLocalMap, updateBlock);
        if (composerImpl2.S || !Intrinsics.areEqual(composerImpl2.L(), hashCode1)) {
            BuilderUtils.C(hashCode1, composerImpl2, hashCode1, updateBlock2);
        }
        // No calls come between A and B here, unlike the column, which emits three panels at this
        // point.
        BuilderFlagHelper.A(composerImpl2, boxMaterialized, composerImpl2, zeroValue, 2058660585);
        BuilderFlagHelper.B(composerImpl2, false, true, false, false);
    }

    /**
     * Stores z boxed; the avPreviewUIState callback calls it with true.
     */
    static final void setShowToast(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    /**
     * obj is cast to Composer and obj2 to Number, whose intValue becomes i; arguments of other
     * types throw ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
