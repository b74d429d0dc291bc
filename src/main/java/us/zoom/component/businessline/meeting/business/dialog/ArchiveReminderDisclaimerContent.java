/*
 * Composable body of the archive disclaimer. It lays out a column node with a colored background
 * and padding, then fills it with one full-width rich text built from three string resources. The
 * column's measure policy, the composition locals and the key hash are written into the node
 * before the modifier is materialized and the children are emitted. When the change flags show
 * nothing changed and the composer allows skipping, the whole group is skipped.
 */
package us.zoom.component.businessline.meeting.business.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ColorKt;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.ComposeContent;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutKt;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.RectangleShapeKt;
import unnamed.SizeModifierKt;
import unnamed.StringResourcesKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;

import us.zoom.uinova.compose.BaseTextKt;
import us.zoom.videomeetings.R;

final class ArchiveReminderDisclaimerContent extends Lambda implements Function2 {
    public static final ArchiveReminderDisclaimerContent INSTANCE = new ArchiveReminderDisclaimerContent();

    public ArchiveReminderDisclaimerContent() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the generic arguments into the composer and its int change flags, and returns
        // Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        long argb = 0xFFFF0000L;
        // Skips only when the masked flags equal 2 and the composer is skipping. For example, i =
        // 2 while skipping jumps to the group end, while i = 0 gives 0 and always composes.
        if ((i & 0xB) != 2 || !((ComposerImpl) composer).getSkipping()) {
            long color = ColorKt.Color(argb);
            float f = 20.0f;
            ModifierCompanion companion = ModifierCompanion.Companion;
            // The background is applied before the padding, so the color also covers the 20-unit
            // padded border around the text.
            Modifier modifier = PaddingKt.padding(BackgroundKt.background(companion, color, RectangleShapeKt.RectangleShape), f);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-483455358);
            // Children are stacked from the top and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiFactory constructor = ComposeUiNode.Constructor;
            ComposableLambdaImpl modifierMaterializerOf = LayoutKt.modifierMaterializerOf(modifier);
            composerImpl.startReusableNode();
            // A new layout node is created only while inserting; on recomposition, the node
            // already in the slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(composerImpl, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals);
            UpdateBlock setKeyHash = ComposeUiNode.SetCompositeKeyHash;
            // The key hash is written only for a new node, or when the remembered value differs,
            // so unchanged recompositions avoid the update.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
                BuilderUtils.apply(hashCode, composerImpl, hashCode, setKeyHash);
            }
            // Materializes the padded background modifier onto the node before the text child is
            // emitted.
            modifierMaterializerOf.invoke(new ComposeContent(composerImpl), composerImpl, 0);
            composerImpl.startReplaceableGroup(2058660585);
            String string = StringResourcesKt.stringResource(composerImpl, R.string.zm_archive_archive_disclaimer_msg);
            String string2 = StringResourcesKt.stringResource(R.string.zm_archive_account_owner_msg_262229, new Object[]{"http://www.baidu.com"}, composerImpl);
            String string3 = StringResourcesKt.stringResource(R.string.zm_msg_meeting_being_archiving_dlg_262229, new Object[]{"aaa"}, composerImpl);
            // The three resource strings are joined with blank-line separators into one text that
            // fills the full width.
            BaseTextKt.RichText(SizeModifierKt.fillMaxWidth(companion, 1.0f), string + string2 + "\n\n" + string3 + "\ndisclaimerDescription", null, 0L, null, composerImpl, 6, 28);
            BuilderFlagHelper.endNode(composerImpl, false, true, false, false);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
