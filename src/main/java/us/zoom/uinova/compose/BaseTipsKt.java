/*
 * Renders a tip card with Jetpack Compose. An outer box, built from shadow, clip and background
 * modifiers, holds a row. The row contains an optional leading slot, then a weighted column
 * (optional title, required message, optional clickable bottom text), then optional clickable
 * right text and an optional clickable icon. ZmBaseTip first folds each parameter's change state
 * and default bit into two dirty words, and skips its whole body when every slot reports
 * unchanged; otherwise it resolves defaults (theme colours from the local PrismColors, null or
 * false elsewhere) before emitting nodes. One remembered FocusRequester is shared by the title and
 * message, and the click and semantics lambdas live in remembered slots that are rebuilt only when
 * their inputs report a change. At the end, the restart scope receives a block that calls
 * ZmBaseTip again with the resolved values, and PreviewMeetingTips wraps a prebuilt lambda in the
 * Prism theme.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Alignments;
import unnamed.Arrangement;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BoxLayouts;
import unnamed.BoxMeasurePolicy;
import unnamed.ChangedFlags;
import unnamed.ClipModifiers;
import unnamed.ColumnLayouts;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposerCompanion;
import unnamed.ComposerHelpers;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositionLocalMap;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FocusRequester;
import unnamed.FocusRequesterModifiers;
import unnamed.FocusableModifiers;
import unnamed.IconComposables;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeHelpers;
import unnamed.Layouts;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.PaddingModifiers;
import unnamed.RecomposeScope;
import unnamed.RectangleShapes;
import unnamed.RoundedCorners;
import unnamed.RowLayouts;
import unnamed.RowMeasurePolicy;
import unnamed.SemanticsModifiers;
import unnamed.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.ShadowModifiers;
import unnamed.SizeModifiers;
import unnamed.TextAlignValue;
import unnamed.TextComposables;
import unnamed.TextUnits;
import unnamed.UiHelpers;
import kotlin.Unit;
import unnamed.VerticalAlignment;
import unnamed.WeightElement;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.compose.autogen.PrismColors;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

/**
 * Holds the tip composable, its two layout constants with public getters, and a preview; every
 * member is static, so both constants are shared by all tips.
 */
public final class BaseTipsKt {
    /**
     * Set to 20 in the static block; ZmBaseTip passes it to both RoundedCorners.shape calls, the
     * one given to shadow and the one given to clip, so changing it reshapes both together.
     */
    private static final float ContentPadding;
    /**
     * Packed text unit from TextUnits.sp(18), handed to the message and bottom-text calls in the
     * argument position where the title and right text get 0L.
     */
    private static final long LineSpacing;

    static {
        ContentPadding = 20.0F;
        LineSpacing = TextUnits.sp(18);
    }

    /**
     * Composable entry point following the Compose calling convention for its trailing ints.
     * changed carries three state bits per parameter for the first ten (modifier through
     * rightText) above a force bit at bit 0, changed1 carries the last five, and defaultMask has
     * bit i set when parameter i was omitted and must take its default. Only the message is always
     * drawn; title, bottom text, right text, leading slot and icon appear only when their values
     * are present.
     */
    public static final void ZmBaseTip(Modifier modifier, long containerColor, long textColor, Function2 iconStart,
            String textTitle, String message, String bottomText, String bottomTextContentDescription,
            Function0 onBottomTextClick, String rightText, Function0 onRightTextClick, boolean showRightIconButton,
            ImageVector iconButtonVector, String iconButtonContentDescription, Function0 onRightIconButtonClick,
            Composer composer, int changed, int changed1, int defaultMask) {
        // Boxed zero used as the changed flags for the leading slot and for every materialize
        // call, so those children receive no precomputed change information.
        Integer zero = 0;
        // The message is dereferenced first, so a null message throws NullPointerException before
        // any group is opened and the composer is left untouched.
        message.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end of the method; every path
        // between the two, including the skip path, must leave the group stack balanced.
        impl.startRestartGroup(-1429045908);
        // Collect the "changed" bits of every parameter into dirty / dirty1.
        int modifierDefault = defaultMask & 1;
        int dirty;
        Modifier modifierValue;
        // Slot 0 (mask 0xe) holds the modifier's state: 2 means same, 4 different, 6 static. An
        // omitted modifier is marked 6 because its default is a constant. If the caller left the
        // slot at 0 (uncertain), the composer's changed() picks 4 or 2; otherwise the caller's
        // bits are kept.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 0xe) == 0) {
            modifierValue = modifier;
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            // containerColor sits in bits 4-6 (mask 0x70). When it is defaulted the code stores 16
            // (same), even though the theme supplies the value later. A caller-given colour that
            // differs from the last composition stores 32, which later blocks skipping.
            dirty |= (defaultMask & 2) == 0 && impl.changed(containerColor) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= (defaultMask & 4) == 0 && impl.changed(textColor) ? 256 : 128;
        }
        int iconStartDefault = defaultMask & 8;
        int notChanged1024 = 1024;
        // Lambda parameters use changedInstance, which compares by identity rather than equals, so
        // a new lambda object for the leading slot counts as changed even if it behaves the same.
        if (iconStartDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changedInstance(iconStart) ? 2048 : 1024;
        }
        int textTitleDefault = defaultMask & 0x10;
        int notChanged8192 = 8192;
        if (textTitleDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changed(textTitle) ? 16384 : 8192;
        }
        int messageBits;
        // The message slot is bits 16-18 (0x70000): 196608 is static, 131072 different, 65536
        // same. The message never receives a default value below, so it is used as passed on every
        // path.
        if ((defaultMask & 0x20) != 0) {
            messageBits = 196608;
            dirty |= messageBits;
        } else if ((changed & 0x70000) == 0) {
            messageBits = impl.changed(message) ? 131072 : 65536;
            dirty |= messageBits;
        }
        int bottomTextDefault = defaultMask & 0x40;
        String bottomTextValue;
        // bottomTextValue is assigned on both paths so it can later be replaced by null when the
        // default bit is set, without reassigning the parameter.
        if (bottomTextDefault != 0) {
            dirty |= 0x180000;
            bottomTextValue = bottomText;
        } else {
            bottomTextValue = bottomText;
            if ((changed & 0x380000) == 0) {
                dirty |= impl.changed(bottomText) ? 1048576 : 524288;
            }
        }
        int bottomDescriptionDefault = defaultMask & 0x80;
        if (bottomDescriptionDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            // bottomTextContentDescription occupies bits 22-24 (mask 0x1c00000), so 8388608 is its
            // different code and 4194304 its same code.
            dirty |= impl.changed(bottomTextContentDescription) ? 8388608 : 4194304;
        }
        int onBottomTextClickDefault = defaultMask & 0x100;
        if (onBottomTextClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= impl.changedInstance(onBottomTextClick) ? 67108864 : 33554432;
        }
        int rightTextDefault = defaultMask & 0x200;
        if (rightTextDefault != 0) {
            // rightText takes bits 28-30, the last slot that fits in the first word after the
            // force bit; the remaining five parameters are tracked in dirty1.
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= impl.changed(rightText) ? 536870912 : 268435456;
        }
        int onRightTextClickDefault = defaultMask & 0x400;
        int dirty1;
        // The second word restarts slot numbering: onRightTextClick is slot 0 (mask 0xe),
        // showRightIconButton slot 1 (0x70), iconButtonVector slot 2 (0x380),
        // iconButtonContentDescription slot 3 (0x1c00) and onRightIconButtonClick slot 4 (0xe000).
        if (onRightTextClickDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (impl.changedInstance(onRightTextClick) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int showIconDefault = defaultMask & 0x800;
        if (showIconDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= impl.changed(showRightIconButton) ? 32 : 16;
        }
        int iconVectorDefault = defaultMask & 0x1000;
        if (iconVectorDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= impl.changed(iconButtonVector) ? 256 : 128;
        }
        int iconDescriptionDefault = defaultMask & 0x2000;
        if (iconDescriptionDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            // notChanged1024 and notChanged8192 are just the same codes 1024 (2 << 9) and 8192 (2
            // << 12), reused to mark slots 3 and 4 of the second word as unchanged.
            dirty1 |= impl.changed(iconButtonContentDescription) ? 2048 : notChanged1024;
        }
        int onIconClickDefault = defaultMask & 0x4000;
        int dirty1Final;
        if (onIconClickDefault != 0) {
            dirty1Final = dirty1 | 0x6000;
        } else {
            dirty1Final = (changed1 & 0xe000) == 0
                    ? dirty1 | (impl.changedInstance(onRightIconButtonClick) ? 16384 : notChanged8192)
                    : dirty1;
        }
        // These locals receive the values actually used after defaults; the restart block captures
        // them too, so every path below must assign each one.
        Function2 iconStartValue;
        String bottomDescriptionValue;
        Function0 onBottomTextClickValue;
        ImageVector iconVectorValue;
        String iconDescriptionValue;
        Function0 onIconClickValue;
        String textTitleValue;
        String rightTextValue;
        Function0 onRightTextClickValue;
        // Nothing changed and recomposition may be skipped.
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db & dirty1Final) == 9362 && impl.getSkipping()) {
            // Taken only when no slot can have changed. For each of the ten slots, the mask
            // 0x5b6db6db keeps the force bit, the slot's same bit and the bit above its two state
            // bits. 306783378 (0x12492492) requires the same bit set and the others clear, so a 2
            // or 6 in every slot passes and a 4 fails. The dirty1 test does the same for five
            // slots with 0xb6db and 9362, and getSkipping must also allow it. skipToGroupEnd keeps
            // the previous children, and the raw parameters are copied for the restart block.
            impl.skipToGroupEnd();
            iconStartValue = iconStart;
            bottomDescriptionValue = bottomTextContentDescription;
            onBottomTextClickValue = onBottomTextClick;
            iconVectorValue = iconButtonVector;
            iconDescriptionValue = iconButtonContentDescription;
            onIconClickValue = onRightIconButtonClick;
            textTitleValue = textTitle;
            rightTextValue = rightText;
            onRightTextClickValue = onRightTextClick;
        } else {
            // startDefaults and endDefaults bracket the default-value computation, so on a forced
            // rerun the composer can report through getDefaultsInvalid whether those values still
            // hold.
            impl.startDefaults();
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            Function0 onIconClickResolved;
            // Bit 0 of changed is the force bit set by the restart block below. When it is set and
            // the defaults are still valid, the values passed in are already the ones resolved on
            // the previous run, so they are used as given. A defaulted colour's slot is cleared to
            // 0 (uncertain), so a theme-supplied colour is never reported to children as
            // known-same.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaultMask & 2) != 0) {
                    dirty &= ~0x70;
                }
                dirty = (defaultMask & 4) != 0 ? dirty & ~0x380 : dirty;
                iconStartValue = iconStart;
                bottomDescriptionValue = bottomTextContentDescription;
                onBottomTextClickValue = onBottomTextClick;
                rightTextValue = rightText;
                onRightTextClickValue = onRightTextClick;
                iconVectorValue = iconButtonVector;
                iconDescriptionValue = iconButtonContentDescription;
                onIconClickResolved = onRightIconButtonClick;
                textTitleValue = textTitle;
            } else {
                // Apply the default values of omitted parameters.
                if (modifierDefault != 0) {
                    // The default modifier is the empty ModifierCompanion.INSTANCE, which is also
                    // the base for the column, leading box and icon modifiers.
                    modifierValue = emptyModifier;
                }
                if ((defaultMask & 2) != 0) {
                    // Omitted colours are read from the local PrismColors: getTipContainer for the
                    // background and getTipText for the title and message. Their slots are cleared
                    // because the theme can change these values without the caller passing
                    // anything new.
                    containerColor = ((PrismColors) impl.consume(ZMPrismThemeKt.getLocalPrismColors()))
                            .getTipContainer();
                    dirty &= ~0x70;
                }
                if ((defaultMask & 4) != 0) {
                    textColor = ((PrismColors) impl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTipText();
                    dirty &= ~0x380;
                }
                // Every other omitted parameter resolves to null, and showRightIconButton to
                // false, so the matching element is simply not drawn.
                iconStartValue = iconStartDefault != 0 ? null : iconStart;
                if (textTitleDefault != 0) {
                    textTitleValue = null;
                } else {
                    textTitleValue = textTitle;
                }
                if (bottomTextDefault != 0) {
                    bottomTextValue = null;
                }
                if (bottomDescriptionDefault != 0) {
                    bottomDescriptionValue = null;
                } else {
                    bottomDescriptionValue = bottomTextContentDescription;
                }
                if (onBottomTextClickDefault != 0) {
                    onBottomTextClickValue = null;
                } else {
                    onBottomTextClickValue = onBottomTextClick;
                }
                rightTextValue = rightTextDefault != 0 ? null : rightText;
                if (onRightTextClickDefault != 0) {
                    onRightTextClickValue = null;
                } else {
                    onRightTextClickValue = onRightTextClick;
                }
                iconVectorValue = iconVectorDefault != 0 ? null : iconButtonVector;
                showRightIconButton = showIconDefault != 0 ? false : showRightIconButton;
                iconDescriptionValue = iconDescriptionDefault != 0 ? null : iconButtonContentDescription;
                if (onIconClickDefault != 0) {
                    onIconClickResolved = null;
                } else {
                    onIconClickResolved = onRightIconButtonClick;
                }
            }
            impl.endDefaults();
            // Remembers one FocusRequester per tip in its own replaceable group. rememberedValue
            // returns ComposerCompanion.EMPTY for an unfilled slot, so the requester is created on
            // first composition and reused afterwards. The title and message both attach it and
            // call requestFocus on it when clicked.
            impl.startReplaceableGroup(-150985771);
            Object remembered = impl.rememberedValue();
            Alignments empty = ComposerCompanion.EMPTY;
            if (remembered == empty) {
                remembered = new FocusRequester();
                impl.updateRememberedValue(remembered);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            impl.end(false);
            // The outer chain starts from the caller's modifier with padding(8, 4) and
            // wrapContent, then adds shadow with 20 and a shape from ContentPadding, clip with the
            // same shape, and the background colour. Because the clip comes before the background,
            // the fill follows the rounded outline.
            Modifier paddedModifier = SizeModifiers.wrapContent(PaddingModifiers.padding(modifierValue, 8.0F, 4.0F),
                    null, 3);
            float contentPadding = BaseTipsKt.ContentPadding;
            Modifier containerModifier = BackgroundModifiers.background(
                    ClipModifiers.clip(ShadowModifiers.shadow(paddedModifier, 20.0F,
                            RoundedCorners.shape(contentPadding), 24), RoundedCorners.shape(contentPadding)),
                    containerColor, RectangleShapes.RECTANGLE);
            // Outer box
            impl.startReplaceableGroup(733328855);
            // The outer box uses TOP_START alignment and a remembered box measure policy. The node
            // setup that follows is repeated for the row, the column and the leading box.
            Alignment topStart = Alignments.TOP_START;
            BoxMeasurePolicy boxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            // The compound key hash and the current composition locals are captured before the
            // node starts, then written onto it through the node setters.
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap localMap = impl.currentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            NodeConstructor nodeConstructor = ComposeUiNodeCompanion.CONSTRUCTOR;
            ModifierMaterializer materializer = Layouts.materializerOf(containerModifier);
            impl.startReusableNode();
            // A node is created only while inserting (first composition or newly added content);
            // on later passes useNode reuses the existing one.
            if (impl.inserting) {
                impl.createNode(nodeConstructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
            UiHelpers.set(impl, boxPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP;
            UiHelpers.set(impl, localMap, setLocalMap);
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
            // The key hash is rewritten only when inserting or when the remembered value differs,
            // which avoids redundant node updates on stable recompositions.
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
                ComposerHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash);
            }
            // Materializes the node's modifier before any child is emitted; children must come
            // after this call to land inside the node.
            LayoutNodeHelpers.materialize(impl, materializer, impl, zero, 2058660585);
            // Row with icon, texts and trailing actions
            Modifier rowModifier = SizeModifiers.fillWidth(PaddingModifiers.padding(modifierValue, 16.0F, 6.0F), 3);
            // The row also starts from the caller's modifier, with padding(16, 6) and fillWidth,
            // so whatever the caller's modifier carries applies to both the outer box and this
            // row.
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            impl.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangements.START;
            // The row uses START arrangement and vertical centring; 54 equals 6 | 6 << 3, marking
            // both arguments static.
            RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(arrangement, centerVertically, impl, 54);
            impl.startReplaceableGroup(-1323940314);
            int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap rowLocalMap = impl.currentCompositionLocalMap();
            ModifierMaterializer rowMaterializer = Layouts.materializerOf(rowModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(nodeConstructor);
            } else {
                impl.useNode();
            }
            UiHelpers.set(impl, rowPolicy, setMeasurePolicy);
            UiHelpers.set(impl, rowLocalMap, setLocalMap);
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), rowKeyHash)) {
                ComposerHelpers.applyCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash);
            }
            LayoutNodeHelpers.materialize(impl, rowMaterializer, impl, zero, 2058660585);
            impl.startReplaceableGroup(1152955198);
            // The leading slot gets its own box bounded by sizeIn(0, 0, 24, 24) and is emitted
            // only when iconStart resolved to non-null. The surrounding group 1152955198 is opened
            // on both paths, so the group layout stays stable whether or not the slot is present.
            if (iconStartValue != null) {
                Modifier iconBoxModifier = SizeModifiers.sizeIn(emptyModifier, 0.0F, 0.0F, 24.0F, 24.0F, 3);
                impl.startReplaceableGroup(733328855);
                BoxMeasurePolicy iconBoxPolicy = BoxLayouts.rememberBoxMeasurePolicy(topStart, impl, 0);
                impl.startReplaceableGroup(-1323940314);
                int iconBoxKeyHash = Long.hashCode(impl.compoundKeyHash);
                CompositionLocalMap iconBoxLocalMap = impl.currentCompositionLocalMap();
                ModifierMaterializer iconBoxMaterializer = Layouts.materializerOf(iconBoxModifier);
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(nodeConstructor);
                } else {
                    impl.useNode();
                }
                UiHelpers.set(impl, iconBoxPolicy, setMeasurePolicy);
                UiHelpers.set(impl, iconBoxLocalMap, setLocalMap);
                if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), iconBoxKeyHash)) {
                    ComposerHelpers.applyCompositeKeyHash(iconBoxKeyHash, impl, iconBoxKeyHash, setKeyHash);
                }
                LayoutNodeHelpers.materialize(impl, iconBoxMaterializer, impl, zero, 2058660585);
                // The slot lambda is invoked as a composable with changed flags 0, inside the
                // leading box.
                iconStartValue.invoke(impl, zero);
                // Unwinds the leading box in reverse of the order it was opened; the end(true)
                // call closes the node level.
                impl.end(false);
                impl.end(true);
                impl.end(false);
                impl.end(false);
            }
            impl.end(false);
            // Column with title, message and bottom text
            Modifier columnModifier = PaddingModifiers.padding(emptyModifier, 10.0F, 5.0F)
                    .then(new WeightElement(false, 1.0F));
            // The column is the only row child given a WeightElement (1.0, fill false), with
            // padding(10, 5); its children stack with START arrangement and START alignment, and 6
            // marks the first argument static.
            impl.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(arrangement, Alignments.START, impl,
                    6);
            impl.startReplaceableGroup(-1323940314);
            int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
            CompositionLocalMap columnLocalMap = impl.currentCompositionLocalMap();
            ModifierMaterializer columnMaterializer = Layouts.materializerOf(columnModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(nodeConstructor);
            } else {
                impl.useNode();
            }
            UiHelpers.set(impl, columnPolicy, setMeasurePolicy);
            UiHelpers.set(impl, columnLocalMap, setLocalMap);
            if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), columnKeyHash)) {
                ComposerHelpers.applyCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash);
            }
            LayoutNodeHelpers.materialize(impl, columnMaterializer, impl, zero, 2058660585);
            impl.startReplaceableGroup(-1018510127);
            // The title is shown only when StringUtils.isEmptyOrNull reports false and the value
            // is non-null; its group is opened either way, keeping the structure stable.
            if (!StringUtils.isEmptyOrNull(textTitleValue) && textTitleValue != null) {
                long titleFontSize = TextUnits.sp(20);
                // The title modifier attaches the shared FocusRequester and makes the text
                // focusable, so the click lambda below can move focus through that requester.
                Modifier titleModifier = FocusableModifiers.focusable(
                        FocusRequesterModifiers.focusRequester(emptyModifier, focusRequester), true, null);
                impl.startReplaceableGroup(-1018492678);
                Object rememberedTitleClick = impl.rememberedValue();
                // The click lambda has no changing inputs, so it is built once when the slot is
                // EMPTY and reused on every later pass.
                if (rememberedTitleClick == empty) {
                    // Function0 that calls requestFocus on the captured requester and returns
                    // Unit.
                    final class _ZmBaseTip$1$1$2$1$1 extends Lambda implements Function0 {
                        final FocusRequester $focusRequester;

                        public _ZmBaseTip$1$1$2$1$1(FocusRequester requester) {
                            super(0);
                            $focusRequester = requester;
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke_2() {
                            $focusRequester.requestFocus();
                        }
                    }
                    rememberedTitleClick = new _ZmBaseTip$1$1$2$1$1(focusRequester);
                    impl.updateRememberedValue(rememberedTitleClick);
                }
                Function0 onTitleClick = (Function0) rememberedTitleClick;
                impl.end(false);
                // The last three ints are change flags. dirty >> 12 & 0xe moves textTitle's slot
                // (bits 13-15) down to slot 0, 0xc00 marks the font size in slot 3 static, and
                // dirty & 0x380 forwards the textColor slot, which is also slot 2 of the callee.
                // For example, a title reported different (16384) becomes 16384 >> 12 = 4.
                TextComposables.text(textTitleValue, UiHelpers.clickable(7, titleModifier, onTitleClick, false),
                        textColor, titleFontSize, null, 0L, null, 0L, 2, false, 1, 0, null, impl,
                        dirty >> 12 & 0xe | 0xc00 | dirty & 0x380, 3120, 120816);
            }
            impl.end(false);
            // The message is always rendered, at sp(16) with LineSpacing; it reuses the shared
            // requester and a click lambda cached the same way as the title's.
            long lineSpacing = BaseTipsKt.LineSpacing;
            long messageFontSize = TextUnits.sp(16);
            Modifier messageModifier = FocusableModifiers.focusable(
                    FocusRequesterModifiers.focusRequester(emptyModifier, focusRequester), true, null);
            impl.startReplaceableGroup(-1018471574);
            Object rememberedMessageClick = impl.rememberedValue();
            if (rememberedMessageClick == empty) {
                final class _ZmBaseTip$1$1$2$2$1 extends Lambda implements Function0 {
                    final FocusRequester $focusRequester;

                    public _ZmBaseTip$1$1$2$2$1(FocusRequester requester) {
                        super(0);
                        $focusRequester = requester;
                    }

                    @Override
                    public Object invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke_2() {
                        $focusRequester.requestFocus();
                    }
                }
                rememberedMessageClick = new _ZmBaseTip$1$1$2$2$1(focusRequester);
                impl.updateRememberedValue(rememberedMessageClick);
            }
            Function0 onMessageClick = (Function0) rememberedMessageClick;
            impl.end(false);
            // dirty >> 15 & 0xe shifts the message slot (bits 16-18) down to slot 0, so 131072
            // (different) becomes 4; the 0xc00 and textColor bits follow the title call.
            TextComposables.text(message, UiHelpers.clickable(7, messageModifier, onMessageClick, false), textColor,
                    messageFontSize, null, 0L, new TextAlignValue(5), lineSpacing, 2, false, 5, 0, null, impl,
                    dirty >> 15 & 0xe | 0xc00 | dirty & 0x380, 3126, 119280);
            // The bottom text appears only for a non-null bottomText. Its colour comes from
            // getTipActionText rather than textColor, so no textColor slot is forwarded to its
            // text call.
            if (bottomTextValue != null) {
                long bottomTextColor = ((PrismColors) impl.consume(ZMPrismThemeKt.getLocalPrismColors()))
                        .getTipActionText();
                long bottomFontSize = TextUnits.sp(16);
                // wrapContent is applied to the caller's modifier, not the empty one, so the
                // caller's modifier also reaches this text.
                Modifier bottomModifier = SizeModifiers.wrapContent(modifierValue, null, 3);
                impl.startReplaceableGroup(-1018449931);
                // The semantics lambda is rebuilt when the description's slot (bits 22-24) equals
                // 8388608, the different code 4 << 21, or when the slot is still EMPTY; otherwise
                // the cached lambda and its earlier description are reused.
                int descriptionChanged = (dirty & 0x1c00000) == 8388608 ? 1 : 0;
                Object rememberedSemantics = impl.rememberedValue();
                if (descriptionChanged != 0 || rememberedSemantics == empty) {
                    // Sets role 0 on the node and, when a description was captured, a content
                    // description; receiver.getClass() throws for a null receiver.
                    final class _ZmBaseTip$1$1$2$3$1 extends Lambda implements Function1 {
                        final String $bottomTextContentDescription;

                        public _ZmBaseTip$1$1$2$3$1(String description) {
                            super(1);
                            $bottomTextContentDescription = description;
                        }

                        public final void invoke(SemanticsPropertyReceiver receiver) {
                            receiver.getClass();
                            SemanticsProperties.setRole(receiver, 0);
                            String description = $bottomTextContentDescription;
                            if (description != null) {
                                SemanticsProperties.setContentDescription(receiver, description);
                            }
                        }

                        @Override
                        public Object invoke(Object arg) {
                            invoke((SemanticsPropertyReceiver) arg);
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedSemantics = new _ZmBaseTip$1$1$2$3$1(bottomDescriptionValue);
                    impl.updateRememberedValue(rememberedSemantics);
                }
                Function1 bottomSemantics = (Function1) rememberedSemantics;
                impl.end(false);
                Modifier bottomSemanticsModifier = SemanticsModifiers.semantics(bottomModifier, false,
                        bottomSemantics);
                impl.startReplaceableGroup(-1018439537);
                // The click wrapper is cached on onBottomTextClick's slot, where 67108864 is the
                // different code 4 << 24 for bits 25-27. The wrapper tolerates a null callback, so
                // a bottom text without one stays clickable but does nothing.
                int clickChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
                Object rememberedClick = impl.rememberedValue();
                Function0 bottomClickValue;
                if (clickChanged == 0 && rememberedClick != empty) {
                    bottomClickValue = onBottomTextClickValue;
                } else {
                    final class _ZmBaseTip$1$1$2$4$1 extends Lambda implements Function0 {
                        final Function0 $onBottomTextClick;

                        public _ZmBaseTip$1$1$2$4$1(Function0 onClick) {
                            super(0);
                            $onBottomTextClick = onClick;
                        }

                        public final void invoke_2() {
                            Function0 onClick = $onBottomTextClick;
                            if (onClick != null) {
                                onClick.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedClick = new _ZmBaseTip$1$1$2$4$1(bottomClickValue = onBottomTextClickValue);
                    impl.updateRememberedValue(rememberedClick);
                }
                Function0 bottomClick = (Function0) rememberedClick;
                impl.end(false);
                Modifier bottomClickableModifier = UiHelpers.clickable(7, bottomSemanticsModifier, bottomClick,
                        false);
                TextAlignValue bottomAlign = new TextAlignValue(5);
                onBottomTextClickValue = bottomClickValue;
                // dirty >> 18 & 0xe brings the bottomText slot (bits 19-21) to slot 0, so 1048576
                // (different) becomes 4.
                TextComposables.text(bottomTextValue, bottomClickableModifier, bottomTextColor, bottomFontSize, null,
                        0L, bottomAlign, lineSpacing, 2, false, 3, 0, null, impl, dirty >> 18 & 0xe | 0xc00, 3126,
                        119280);
            }
            // Closes the column, so the right text and icon that follow become row children after
            // it.
            LayoutNodeHelpers.endLayout(impl, false, true, false, false);
            impl.startReplaceableGroup(1153051012);
            // The right text follows the bottom-text pattern without semantics: action colour,
            // sp(16), wrapContent on the caller's modifier, and a cached, null-tolerant click
            // wrapper.
            if (rightTextValue != null) {
                long rightTextColor = ((PrismColors) impl.consume(ZMPrismThemeKt.getLocalPrismColors()))
                        .getTipActionText();
                long rightFontSize = TextUnits.sp(16);
                Modifier rightModifier = SizeModifiers.wrapContent(modifierValue, null, 3);
                impl.startReplaceableGroup(1153065054);
                // A result of 4 in (dirty1Final & 0xe) means onRightTextClick, slot 0 of the
                // second word, reported different.
                int clickChanged = (dirty1Final & 0xe) == 4 ? 1 : 0;
                Object rememberedClick = impl.rememberedValue();
                Function0 rightClickValue;
                if (clickChanged == 0 && rememberedClick != empty) {
                    rightClickValue = onRightTextClickValue;
                } else {
                    final class _ZmBaseTip$1$1$3$1 extends Lambda implements Function0 {
                        final Function0 $onRightTextClick;

                        public _ZmBaseTip$1$1$3$1(Function0 onClick) {
                            super(0);
                            $onRightTextClick = onClick;
                        }

                        public final void invoke_2() {
                            Function0 onClick = $onRightTextClick;
                            if (onClick != null) {
                                onClick.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedClick = new _ZmBaseTip$1$1$3$1(rightClickValue = onRightTextClickValue);
                    impl.updateRememberedValue(rememberedClick);
                }
                Function0 rightClick = (Function0) rememberedClick;
                impl.end(false);
                Modifier rightClickableModifier = UiHelpers.clickable(7, rightModifier, rightClick, false);
                TextAlignValue rightAlign = new TextAlignValue(4);
                onRightTextClickValue = rightClickValue;
                // dirty >> 27 & 0xe moves the rightText slot (bits 28-30) to slot 0, so 536870912
                // (different) becomes 4.
                TextComposables.text(rightTextValue, rightClickableModifier, rightTextColor, rightFontSize, null, 0L,
                        rightAlign, 0L, 2, false, 3, 0, null, impl, dirty >> 27 & 0xe | 0xc00, 3120, 120304);
            }
            impl.end(false);
            // The icon is drawn only when showRightIconButton is true and a vector is present; the
            // defaults give false and null, so an omitted flag or vector hides it.
            if (showRightIconButton && iconVectorValue != null) {
                impl.startReplaceableGroup(1153080802);
                // 2048 is the different code for iconButtonContentDescription in bits 10-12 of the
                // second word; when it is seen or the slot is EMPTY the semantics lambda is
                // rebuilt, otherwise the cached one is reused.
                int descriptionChanged = (dirty1Final & 0x1c00) == 2048 ? 1 : 0;
                Object rememberedSemantics = impl.rememberedValue();
                String iconDescription;
                if (descriptionChanged == 0 && rememberedSemantics != empty) {
                    iconDescription = iconDescriptionValue;
                } else {
                    final class _ZmBaseTip$1$1$4$1 extends Lambda implements Function1 {
                        final String $iconButtonContentDescription;

                        public _ZmBaseTip$1$1$4$1(String description) {
                            super(1);
                            $iconButtonContentDescription = description;
                        }

                        /**
                         * Applies the captured description when non-null, then sets role 0;
                         * receiver.getClass() throws for a null receiver.
                         */
                        public final void invoke(SemanticsPropertyReceiver receiver) {
                            receiver.getClass();
                            String description = $iconButtonContentDescription;
                            if (description != null) {
                                SemanticsProperties.setContentDescription(receiver, description);
                            }
                            SemanticsProperties.setRole(receiver, 0);
                        }

                        @Override
                        public Object invoke(Object arg) {
                            invoke((SemanticsPropertyReceiver) arg);
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedSemantics = new _ZmBaseTip$1$1$4$1(iconDescription = iconDescriptionValue);
                    impl.updateRememberedValue(rememberedSemantics);
                }
                Function1 iconSemantics = (Function1) rememberedSemantics;
                impl.end(false);
                Modifier iconSemanticsModifier = SemanticsModifiers.semantics(emptyModifier, false, iconSemantics);
                impl.startReplaceableGroup(1153090442);
                // 16384 marks onRightIconButtonClick (bits 13-15 of the second word) as different;
                // the same rebuild-or-reuse rule applies to the icon's click wrapper.
                int clickChanged = (dirty1Final & 0xe000) == 16384 ? 1 : 0;
                Object rememberedClick = impl.rememberedValue();
                if (clickChanged == 0 && rememberedClick != empty) {
                    onIconClickValue = onIconClickResolved;
                } else {
                    final class _ZmBaseTip$1$1$5$1 extends Lambda implements Function0 {
                        final Function0 $onRightIconButtonClick;

                        public _ZmBaseTip$1$1$5$1(Function0 onClick) {
                            super(0);
                            $onRightIconButtonClick = onClick;
                        }

                        public final void invoke_2() {
                            Function0 onClick = $onRightIconButtonClick;
                            if (onClick != null) {
                                onClick.invoke();
                            }
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedClick = new _ZmBaseTip$1$1$5$1(onIconClickValue = onIconClickResolved);
                    impl.updateRememberedValue(rememberedClick);
                }
                Function0 iconClick = (Function0) rememberedClick;
                impl.end(false);
                // The icon gets clickable and semantics, sizeIn(0, 0, 18, 18) and the getTipIcon
                // tint. dirty1Final >> 6 & 0x7e moves the vector slot (bits 7-9) and the
                // description slot (bits 10-12) down to the callee's slots 0 and 1.
                IconComposables.icon(iconVectorValue, iconDescription,
                        SizeModifiers.sizeIn(UiHelpers.clickable(7, iconSemanticsModifier, iconClick, false), 0.0F,
                                0.0F, 18.0F, 18.0F, 3),
                        ((PrismColors) impl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTipIcon(), impl,
                        dirty1Final >> 6 & 0x7e, 0);
                iconDescriptionValue = iconDescription;
            } else {
                // Even when the icon is skipped, the resolved click value must still reach the
                // restart block.
                onIconClickValue = onIconClickResolved;
            }
            // Closes the row and then the outer box, mirroring the order in which they were
            // opened.
            LayoutNodeHelpers.endLayout(impl, false, true, false, false);
            LayoutNodeHelpers.endLayout(impl, false, true, false, false);
        }
        // When a non-null scope comes back, its block is set below so the composer can rerun
        // ZmBaseTip during later recomposition.
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            // Captures the resolved values rather than the raw parameters, together with the
            // original changed words and defaultMask.
            final class _ZmBaseTip$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final long $containerColor;
                final long $textColor;
                final Function2 $iconStart;
                final String $textTitle;
                final String $message;
                final String $bottomText;
                final String $bottomTextContentDescription;
                final Function0 $onBottomTextClick;
                final String $rightText;
                final Function0 $onRightTextClick;
                final boolean $showRightIconButton;
                final ImageVector $iconButtonVector;
                final String $iconButtonContentDescription;
                final Function0 $onRightIconButtonClick;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public _ZmBaseTip$2(Modifier modifier, long containerColor, long textColor, Function2 iconStart,
                        String textTitle, String message, String bottomText, String bottomTextContentDescription,
                        Function0 onBottomTextClick, String rightText, Function0 onRightTextClick,
                        boolean showRightIconButton, ImageVector iconButtonVector, String iconButtonContentDescription,
                        Function0 onRightIconButtonClick, int changed, int changed1, int defaultMask) {
                    super(2);
                    $modifier = modifier;
                    $containerColor = containerColor;
                    $textColor = textColor;
                    $iconStart = iconStart;
                    $textTitle = textTitle;
                    $message = message;
                    $bottomText = bottomText;
                    $bottomTextContentDescription = bottomTextContentDescription;
                    $onBottomTextClick = onBottomTextClick;
                    $rightText = rightText;
                    $onRightTextClick = onRightTextClick;
                    $showRightIconButton = showRightIconButton;
                    $iconButtonVector = iconButtonVector;
                    $iconButtonContentDescription = iconButtonContentDescription;
                    $onRightIconButtonClick = onRightIconButtonClick;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = defaultMask;
                }

                public final void invoke(Composer composer, int changed) {
                    // Calls back with changed | 1, so the force bit is set and the next run keeps
                    // the already-resolved defaults unless getDefaultsInvalid reports otherwise;
                    // both words pass through ChangedFlags.update first.
                    BaseTipsKt.ZmBaseTip($modifier, $containerColor, $textColor, $iconStart, $textTitle, $message,
                            $bottomText, $bottomTextContentDescription, $onBottomTextClick, $rightText,
                            $onRightTextClick, $showRightIconButton, $iconButtonVector,
                            $iconButtonContentDescription, $onRightIconButtonClick, composer,
                            ChangedFlags.update($$changed | 1), ChangedFlags.update($$changed1), $$default);
                }

                @Override
                public Object invoke(Object arg, Object arg1) {
                    invoke((Composer) arg, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The resolved locals are passed, so an omitted parameter arrives as its default on
            // the rerun while defaultMask still marks it as omitted.
            scope.block = new _ZmBaseTip$2(modifierValue, containerColor, textColor, iconStartValue, textTitleValue,
                    message, bottomTextValue, bottomDescriptionValue, onBottomTextClickValue, rightTextValue,
                    onRightTextClickValue, showRightIconButton, iconVectorValue, iconDescriptionValue,
                    onIconClickValue, changed, changed1, defaultMask);
        }
    }

    /**
     * Returns the same packed value used as line spacing for the message and bottom text.
     */
    public static final long getLineSpacing() {
        return LineSpacing;
    }

    /**
     * Returns the 20 used for the tip's shadow and clip shapes.
     */
    public static final float getContentPadding() {
        return ContentPadding;
    }

    /**
     * Preview that renders the prebuilt lambda from ComposableSingletons$BaseTipsKt inside
     * ZMPrismTheme with the default style.
     */
    public static final void PreviewMeetingTips(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(238756491);
        // With no change bits at all and skipping allowed, the previous output is kept as is.
        if (changed == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // 54 equals 6 | 6 << 3, marking both the style and the lambda static.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.DEFAULT_STYLE,
                    ComposableSingletons$BaseTipsKt.INSTANCE.getLambda1(), impl, 54, 0);
        }
        RecomposeScope scope = impl.endRestartGroup();
        if (scope != null) {
            final class _PreviewMeetingTips$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewMeetingTips$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object arg, Object arg1) {
                    invoke((Composer) arg, ((Number) arg1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Reruns the preview with the force bit set so it is not skipped.
                    BaseTipsKt.PreviewMeetingTips(composer, ChangedFlags.update($$changed | 1));
                }
            }
            scope.block = new _PreviewMeetingTips$1(changed);
        }
    }
}
