/*
 * Draws the radio button preview: a column on the theme background holding two rows of two
 * ZMPrismRadioButton calls. Together the four calls cover every pairing of the second and fourth
 * arguments: true/true, true/false, false/true and false/false. Each layout node is emitted step
 * by step: open the groups, create or reuse the node, set its measure policy, composition locals
 * and key hash, and materialize its modifier. Then its children are emitted and the node is closed
 * with endNode. Spacers of 10 separate the buttons within a row and the two rows from each other.
 */
package us.zoom.prism.compose.widgets.radiobutton;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.HorizontalArrangement;
import unnamed.KeyHashKt;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutGroupKt;
import unnamed.LayoutKt;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RectangleShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.Shape;
import unnamed.SizeModifierKt;
import unnamed.SpacerKt;
import kotlin.Unit;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;

final class ComposableSingletons$ZMPrismRadioButtonKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismRadioButtonKt$1 INSTANCE = new ComposableSingletons$ZMPrismRadioButtonKt$1();

    public ComposableSingletons$ZMPrismRadioButtonKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        Integer zero = 0;
        // The whole preview is skipped when the low flag bits read as unchanged and the composer
        // allows skipping.
        if ((changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The background colour is read from the Prism theme colours on each composition and
        // painted with a rectangle shape behind the column.
        long backgroundColor = ZMPrismThemeColors.INSTANCE.getColors(composer, 6).getBackground();
        Shape shape = RectangleShapeKt.rectangle;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Modifier modifier = BackgroundKt.background(companion, backgroundColor, shape);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Column holding two rows of radio buttons
        composerImpl.startReplaceableGroup(-483455358);
        // The column stacks its children from the top and aligns them to the start edge.
        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START,
                composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        // This hash is the key value for the node; it is compared below with the remembered value
        // to decide whether to write it again.
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        NodeConstructor constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
        ComposableLambda materializer = LayoutKt.modifierMaterializerOf(modifier);
        composerImpl.startReusableNode();
        // While inserting (first composition at this position), a new node is built with the
        // shared constructor; otherwise the existing node is reused in slot order.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
        UpdaterKt.set(composerImpl, columnPolicy, setMeasurePolicy);
        NodeSetter setLocalMap = ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP;
        UpdaterKt.set(composerImpl, localMap, setLocalMap);
        NodeSetter setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
        // The key hash is written only when inserting or when the remembered value differs from
        // the current one, so an unchanged key costs no write.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            KeyHashKt.updateKeyHash(hashCode, composerImpl, hashCode, setKeyHash);
        }
        // Applies the column's background modifier to the node, with zero as the flags, before any
        // children are emitted.
        LayoutGroupKt.materialize(composerImpl, materializer, composerImpl, zero, 2058660585);
        // First row
        composerImpl.startReplaceableGroup(693286680);
        VerticalBiasAlignment top = Alignment.TOP;
        HorizontalArrangement start = Arrangement.START;
        // The row lays its children from the start edge and aligns them to the top. It reuses the
        // node constructor and setters fetched for the column.
        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, top, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableLambda rowMaterializer = LayoutKt.modifierMaterializerOf(companion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.set(composerImpl, rowPolicy, setMeasurePolicy);
        UpdaterKt.set(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowHashCode)) {
            KeyHashKt.updateKeyHash(rowHashCode, composerImpl, rowHashCode, setKeyHash);
        }
        LayoutGroupKt.materialize(composerImpl, rowMaterializer, composerImpl, zero, 2058660585);
        RadioButtonVariation.Default variation = RadioButtonVariation.Default.INSTANCE;
        // The first row's two buttons both pass true as the second argument and differ only in the
        // fourth argument.
        ZMPrismRadioButtonKt.ZMPrismRadioButton(companion, true, variation, true,
                ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$1.INSTANCE, composerImpl, 28086, 0);
        SpacerKt.Spacer(composerImpl, SizeModifierKt.width(companion, 10.0f));
        ZMPrismRadioButtonKt.ZMPrismRadioButton(companion, true, variation, false,
                ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$2.INSTANCE, composerImpl, 28086, 0);
        // This closes the first row's node. It must come before the height spacer so that the
        // spacer becomes a child of the column rather than of the row.
        LayoutGroupKt.endNode(composerImpl, false, true, false, false);
        SpacerKt.Spacer(composerImpl, SizeModifierKt.height(companion, 10.0f));
        // Second row
        composerImpl.startReplaceableGroup(693286680);
        RowMeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(start, top, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int secondRowHashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap secondRowLocalMap = composerImpl.currentCompositionLocalMap();
        ComposableLambda secondRowMaterializer = LayoutKt.modifierMaterializerOf(companion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.set(composerImpl, secondRowPolicy, setMeasurePolicy);
        UpdaterKt.set(composerImpl, secondRowLocalMap, setLocalMap);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), secondRowHashCode)) {
            KeyHashKt.updateKeyHash(secondRowHashCode, composerImpl, secondRowHashCode, setKeyHash);
        }
        LayoutGroupKt.materialize(composerImpl, secondRowMaterializer, composerImpl, zero, 2058660585);
        // The second row repeats the first with false as the second argument.
        ZMPrismRadioButtonKt.ZMPrismRadioButton(companion, false, variation, true,
                ComposableSingletons$ZMPrismRadioButtonKt$1$1$2$1.INSTANCE, composerImpl, 28086, 0);
        SpacerKt.Spacer(composerImpl, SizeModifierKt.width(companion, 10.0f));
        ZMPrismRadioButtonKt.ZMPrismRadioButton(companion, false, variation, false,
                ComposableSingletons$ZMPrismRadioButtonKt$1$1$2$2.INSTANCE, composerImpl, 28086, 0);
        LayoutGroupKt.endNode(composerImpl, false, true, false, false);
        // The second endNode in a row closes the column opened at the top, balancing the three
        // nodes started in this method.
        LayoutGroupKt.endNode(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
