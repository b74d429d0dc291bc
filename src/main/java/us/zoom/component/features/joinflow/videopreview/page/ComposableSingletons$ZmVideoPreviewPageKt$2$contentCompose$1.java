/*
 * Composable body of the edit-name dialog sample. It emits a column holding a description string
 * from resources, drawn in Text12Regular style with the theme's t2 color, and then an
 * editNameTextField showing the holder's current value. Typed text flows back through a new setter
 * lambda into the same ResultHolder, which the enclosing dialog sample created.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.Arrangement;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import unnamed.ColumnPolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeContent;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.EmptyMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.ResultHolder;
import unnamed.StringResources;
import unnamed.TextAlignment;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.autogen.PrismTextStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.text.ZMPrismTextKt;
import us.zoom.videomeetings.R$string;

final class ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1 extends Lambda implements Function2 {
    final ResultHolder displayName;

    public ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1(ResultHolder holder) {
        super(2);
        displayName = holder;
    }

    public final void invoke(Composer composer, int i) {
        // Same skip test as the page: 11 is binary 1011, so only values such as 2 (bit 1 set, bits
        // 0 and 3 clear) reach the A() check, and R() plus an early return follow when A() is
        // true.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // Read into a local once, so the setter built below captures the same holder whose value
        // the text field shows.
        ResultHolder holder = displayName;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.Y(-483455358);
        ColumnPolicy columnPolicy = ColumnKt.a(Arrangement.c, EmptyMarker.S, composerImpl2, 0);
        composerImpl2.Y(-1323940314);
        int hashCode = Long.hashCode(composerImpl2.T);
        CompositionLocalMap localMap = composerImpl2.l();
        ComposeUi.F5.getClass();
        ComposeUiFactory factory = ComposeUiNodeCompanion.b;
        // Unlike the page, this column gets the bare ModifierCompanion.p with no size or padding
        // chain.
        ComposableLambda materialized = ModifierMaterializer.b(ModifierCompanion.p);
        composerImpl2.b0();
        if (composerImpl2.S) {
            composerImpl2.k(factory);
        } else {
            composerImpl2.k0();
        }
        UpdateBlock measurePolicyBlock = ComposeUiNodeCompanion.f;
        UpdaterKt.h(composerImpl2, columnPolicy, measurePolicyBlock);
        UpdaterKt.h(composerImpl2, localMap, ComposeUiNodeCompanion.e);
        UpdateBlock updateBlock = ComposeUiNodeCompanion.g;
        // BuilderUtils.C runs when S is set or when the value from L() differs, by equals, from
        // the boxed hashCode.
        if (composerImpl2.S || !Intrinsics.areEqual(composerImpl2.L(), hashCode)) {
            BuilderUtils.C(hashCode, composerImpl2, hashCode, updateBlock);
        }
        // This path uses BuilderFlagHelper.z with a ComposeContent wrapped around the composer,
        // where the page uses A with a boxed zero.
        BuilderFlagHelper.z(0, materialized, new ComposeContent(composerImpl2), composerImpl2, 2058660585);
        String description = StringResources.c(composerImpl2, R$string.zm_video_preview_edit_name_desc_874220);
        ZMPrismTextKt.ZmBasicTextString(PrismTextStyle.Text12Regular.INSTANCE, description, null, ((PrismColors2) composerImpl2.j(ZMPrismThemeKt.getLocalZMPrismColors())).t2(), null, null, null, null, 0L, null, new TextAlignment(3), null, 0, false, 0, 0, null, null, composerImpl2, 6, 0, 261108);
        // The cast throws ClassCastException if the holder holds anything other than a String or
        // null; a fresh setter lambda is built on every run of this body.
        ZmVideoPreviewPageKt.editNameTextField((String) holder.value, new ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1$1$1(holder), composerImpl2, 0);
        BuilderFlagHelper.B(composerImpl2, false, true, false, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
