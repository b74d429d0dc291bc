/*
 * Jetpack Compose UI for the meeting reaction menu. Public panels arrange reaction buttons, and
 * private button functions draw each one with its background, alpha, accessibility semantics and
 * click callback. nvfPanel lays five nonverbal buttons in one row. dynamicEmojiPanel and
 * normalEmojiPanel each put a title over a row of six emoji buttons, picking skin-tone drawables
 * with thumbUpIconId and clapIconId. raiseHandPanel centres a single raise-hand button. Every
 * composable here opens a restart group, folds per-parameter change bits into a dirty mask, skips
 * when nothing changed, and registers a block that calls it again with the same arguments. The
 * access* wrappers are what the button restart blocks call to reach the private functions.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AlphaKt;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.Brush;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.Color;
import unnamed.ColorKt;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposableLambdaKt;
import unnamed.ComposeContent;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.ComposerKt;
import unnamed.CompositionLocalKt;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocals;
import unnamed.CompositionMarkers;
import unnamed.ConstantTag;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FontWeights;
import unnamed.HorizontalAlignment;
import unnamed.IconButtonKt;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelpers;
import unnamed.LayoutNodeKt;
import unnamed.LinearGradient;
import kotlin.collections.ArraysKt;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.ResultHolder;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdateScope;
import unnamed.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.Shape;
import unnamed.ShapeKt;
import unnamed.SizeModifierKt;
import unnamed.SpacerKt;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextKt;
import unnamed.TextUnits;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightModifierFactory;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

public final class ReactionElementUIKt {
    /**
     * emojiButton uses this background when the caller omits the brush, and normalEmojiPanel gives
     * it to every button. Both colour stops use the same value.
     */
    private static final Brush transparentBrush;
    /**
     * These gradients are built once through ConstantTag.buildFromValues from two colour values
     * each. dynamicEmojiPanel gives balloonBrush to both the balloon and rocket buttons.
     * heartBrush, joyBrush, tadaBrush and thumbUpBrush go to their matching reactions. joyBrush
     * and thumbUpBrush are built from identical colour values.
     */
    private static final Brush heartBrush;
    private static final Brush balloonBrush;
    private static final Brush joyBrush;
    private static final Brush tadaBrush;
    private static final Brush openMouthBrush;
    private static final Brush thumbUpBrush;

    static {
        // Brushes are created at class load and only read afterwards, so every button that uses
        // one shares the same Brush instance.
        List list0 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(0)), new Color(ColorKt.argb(0))});
        transparentBrush = new LinearGradient(list0, null, 0L, 9187343241974906880L);
        List list1 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(872360224)), new Color(ColorKt.argb(861669123))});
        heartBrush = ConstantTag.buildFromValues(list1);
        List list2 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(855676159)), new Color(ColorKt.argb(858785955))});
        balloonBrush = ConstantTag.buildFromValues(list2);
        List list3 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(871675427)), new Color(ColorKt.argb(867590416))});
        joyBrush = ConstantTag.buildFromValues(list3);
        List list4 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(868707583)), new Color(ColorKt.argb(855663615))});
        tadaBrush = ConstantTag.buildFromValues(list4);
        List list5 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(860211199)), new Color(ColorKt.argb(856720566))});
        openMouthBrush = ConstantTag.buildFromValues(list5);
        List list6 = ArraysKt.asList(new Color[]{new Color(ColorKt.argb(871675427)), new Color(ColorKt.argb(867590416))});
        thumbUpBrush = ConstantTag.buildFromValues(list6);
    }

    /**
     * Row of five equal-width nonverbal-feedback buttons: yes, no, slow, fast and coffee. Bit i of
     * defaults marks parameter i as omitted. In that case enabled becomes true and each selected
     * flag becomes false. changed packs a 3-bit slot for each of the first ten parameters above a
     * force bit. changed1 holds the slot for onClickCoffee, because one int has room for only ten
     * slots.
     */
    public static final void nvfPanel(boolean enabled, boolean yesSelected, boolean noSelected, boolean slowSelected, boolean fastSelected, boolean coffeeSelected, Function0 onClickYes, Function0 onClickNo, Function0 onClickSlow, Function0 onClickFast, Function0 onClickCoffee, Composer composer0, int changed, int changed1, int defaults) {
        // Each getClass call throws NullPointerException on a null callback, before any composer
        // group is opened.
        onClickYes.getClass();
        onClickNo.getClass();
        onClickSlow.getClass();
        onClickFast.getClass();
        onClickCoffee.getClass();
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(455248697);
        // Slot 0 (enabled) is resolved one of three ways. A defaulted parameter is marked 6,
        // meaning static. A slot the caller left at 0 asks the composer whether the value changed
        // since the last composition, giving 4 for changed or 2 for same. A slot the caller
        // already filled is kept as given.
        int enabledDefault = defaults & 1;
        int dirty;
        if(enabledDefault != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(enabled) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        // The same rule repeats for each later parameter, one slot higher each time. For slot 1,
        // 0x30, 0x20 and 0x10 stand for static, changed and same. Each further slot shifts these
        // left by 3.
        int yesDefault = defaults & 2;
        if(yesDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(yesSelected) ? 0x20 : 16);
        }
        int noDefault = defaults & 4;
        if(noDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changed(noSelected) ? 0x100 : 0x80);
        }
        int slowDefault = defaults & 8;
        if(slowDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changed(slowSelected) ? 0x800 : 0x400);
        }
        int fastDefault = defaults & 16;
        if(fastDefault != 0) {
            dirty |= 0x6000;
        }
        else if((changed & 0xE000) == 0) {
            dirty |= (composer1.changed(fastSelected) ? 0x4000 : 0x2000);
        }
        int coffeeDefault = defaults & 0x20;
        if(coffeeDefault != 0) {
            dirty |= 0x30000;
        }
        else if((changed & 0x70000) == 0) {
            dirty |= (composer1.changed(coffeeSelected) ? 0x20000 : 0x10000);
        }
        // Callback slots use changedInstance, which compares by reference. A caller that builds a
        // new lambda on every call therefore marks the slot changed every time and blocks
        // skipping.
        if((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        }
        else if((changed & 0x380000) == 0) {
            dirty |= (composer1.changedInstance(onClickYes) ? 0x100000 : 0x80000);
        }
        if((defaults & 0x80) != 0) {
            dirty |= 0xC00000;
        }
        else if((changed & 0x1C00000) == 0) {
            dirty |= (composer1.changedInstance(onClickNo) ? 0x800000 : 0x400000);
        }
        if((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        }
        else if((changed & 0xE000000) == 0) {
            dirty |= (composer1.changedInstance(onClickSlow) ? 0x4000000 : 0x2000000);
        }
        if((defaults & 0x200) != 0) {
            dirty |= 0x30000000;
        }
        else if((changed & 0x70000000) == 0) {
            dirty |= (composer1.changedInstance(onClickFast) ? 0x20000000 : 0x10000000);
        }
        // onClickCoffee is the eleventh parameter, so its slot is bits 1 to 3 of changed1, tracked
        // in a second dirty word.
        int dirty1;
        if((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        }
        else if((changed1 & 14) == 0) {
            dirty1 = changed1 | (composer1.changedInstance(onClickCoffee) ? 4 : 2);
        }
        else {
            dirty1 = changed1;
        }
        // Skipping needs every slot's same bit set with its unstable bit clear, plus a clear force
        // bit. 0x5B6DB6DB selects those bits for ten slots, and 306783378 (0x12492492) is the
        // pattern where all ten read 2. For example, if only yesSelected changed, its slot becomes
        // 4 and the whole panel recomposes.
        if((dirty & 0x5B6DB6DB) == 306783378 && (dirty1 & 11) == 2 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            // Omitted parameters receive their defaults only on the composing path. These final
            // values are also what the restart block below captures.
            if(enabledDefault != 0) {
                enabled = true;
            }
            if(yesDefault != 0) {
                yesSelected = false;
            }
            if(noDefault != 0) {
                noSelected = false;
            }
            if(slowDefault != 0) {
                slowSelected = false;
            }
            if(fastDefault != 0) {
                fastSelected = false;
            }
            if(coffeeDefault != 0) {
                coffeeSelected = false;
            }
            // The row fills the width with 4 units of horizontal padding. Its children start at
            // the leading edge and are centred vertically.
            Modifier modifier = PaddingKt.padding(SizeModifierKt.fillMaxWidth(ModifierCompanion.Companion, 1f), 4f, 0f, 2);
            composer1.startReplaceableGroup(693286680);
            VerticalBiasAlignment verticalAlignment = Alignment.CenterVertically;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer1, 6);
            composer1.startReplaceableGroup(-1323940314);
            // The row node gets the same setup as every layout node here: a measure policy, the
            // composition-local map and the composite key hash. The node is created on insertion
            // and reused on recomposition.
            int v = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
            ComposableLambda composableLambda0 = LayoutNodeKt.materialize(modifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdaterKt.set(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(composer1, compositionLocalMap0, ComposeUiNode.SetLocalMap);
            UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs, so a
            // normal recomposition leaves it alone.
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
                BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNode(0, composableLambda0, new ComposeContent(composer1), composer1, 2058660585);
            // Each button gets weight 1 with fill true, so the five share the row's width equally,
            // each with 2 units of horizontal padding.
            WeightModifierFactory rowScope = WeightModifierFactory.INSTANCE;
            // Moves enabled's slot (bits 1 to 3) up to nvfButton's sixth slot (bits 16 to 18). For
            // example, a changed enabled, 4, becomes 4 << 15 = 0x20000, which is nvfButton's own
            // code for a changed enabled.
            int enabledFlags = dirty << 15 & 0x70000;
            Modifier modifier2 = PaddingKt.padding(rowScope.weightModifier(ModifierCompanion.Companion, 1f, true), 2f, 0f, 2);
            // The callback's slot goes to nvfButton slot 3 (0x1C00) and the selected flag's slot
            // to slot 4 (0xE000). For yes, onClickYes sits in bits 19 to 21 and >> 9 moves it to
            // bits 10 to 12. yesSelected sits in bits 4 to 6 and << 9 moves it to bits 13 to 15.
            // The modifier, name and icon slots stay 0, so nvfButton checks those itself.
            ReactionElementUIKt.nvfButton(modifier2, R.string.zm_reaction_label_yes_211853, R.drawable.reaction_yes, onClickYes, yesSelected, enabled, composer1, ((dirty >> 9) & 0x1C00) | ((dirty << 9) & 0xE000) | enabledFlags, 0);
            Modifier modifier3 = PaddingKt.padding(rowScope.weightModifier(ModifierCompanion.Companion, 1f, true), 2f, 0f, 2);
            // For no, the callback's slot is in bits 22 to 24, so >> 12 moves it into 0x1C00.
            // noSelected is in bits 7 to 9, so << 6 moves it into 0xE000.
            ReactionElementUIKt.nvfButton(modifier3, R.string.zm_reaction_label_no_211853, R.drawable.reaction_no, onClickNo, noSelected, enabled, composer1, ((dirty >> 12) & 0x1C00) | ((dirty << 6) & 0xE000) | enabledFlags, 0);
            Modifier modifier4 = PaddingKt.padding(rowScope.weightModifier(ModifierCompanion.Companion, 1f, true), 2f, 0f, 2);
            // For slow, the callback's slot is in bits 25 to 27, so >> 15 moves it. slowSelected
            // is in bits 10 to 12, so << 3 moves it.
            ReactionElementUIKt.nvfButton(modifier4, R.string.zm_reaction_label_slow_234726, R.drawable.reaction_slower, onClickSlow, slowSelected, enabled, composer1, ((dirty >> 15) & 0x1C00) | ((dirty << 3) & 0xE000) | enabledFlags, 0);
            Modifier modifier5 = PaddingKt.padding(rowScope.weightModifier(ModifierCompanion.Companion, 1f, true), 2f, 0f, 2);
            // For fast, the callback's slot is in bits 28 to 30, so >> 18 moves it. fastSelected
            // already sits in bits 13 to 15 and needs no shift.
            ReactionElementUIKt.nvfButton(modifier5, R.string.zm_reaction_label_fast_234726, R.drawable.reaction_faster, onClickFast, fastSelected, enabled, composer1, ((dirty >> 18) & 0x1C00) | (dirty & 0xE000) | enabledFlags, 0);
            Modifier modifier6 = PaddingKt.padding(rowScope.weightModifier(ModifierCompanion.Companion, 1f, true), 2f, 0f, 2);
            // For coffee, the callback's slot comes from changed1 bits 1 to 3 and << 9 moves it
            // into 0x1C00. coffeeSelected is in bits 16 to 18, so >> 3 moves it into 0xE000.
            ReactionElementUIKt.nvfButton(modifier6, R.string.zm_reaction_label_coffee_283801, R.drawable.reaction_coffee_new, onClickCoffee, coffeeSelected, enabled, composer1, ((dirty1 << 9) & 0x1C00) | ((dirty >> 3) & 0xE000) | enabledFlags, 0);
            // Closes the row node after all five buttons.
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
        }
        // endRestartGroup returns a scope only when this group can be invalidated. The block
        // stored there recomposes just this panel, without involving its caller.
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            // The restart block keeps every argument together with the original changed words and
            // defaults, so a rerun resolves defaults exactly as the first call did.
            final class NvfPanelLambda extends Lambda implements Function2 {
                final boolean enabled;
                final boolean yesSelected;
                final boolean noSelected;
                final boolean slowSelected;
                final boolean fastSelected;
                final boolean coffeeSelected;
                final Function0 onClickYes;
                final Function0 onClickNo;
                final Function0 onClickSlow;
                final Function0 onClickFast;
                final Function0 onClickCoffee;
                final int changed;
                final int changed1;
                final int defaults;

                NvfPanelLambda(boolean $enabled, boolean $yesSelected, boolean $noSelected, boolean $slowSelected, boolean $fastSelected, boolean $coffeeSelected, Function0 $onClickYes, Function0 $onClickNo, Function0 $onClickSlow, Function0 $onClickFast, Function0 $onClickCoffee, int $changed, int $changed1, int $defaults) {
                    this.enabled = $enabled;
                    this.yesSelected = $yesSelected;
                    this.noSelected = $noSelected;
                    this.slowSelected = $slowSelected;
                    this.fastSelected = $fastSelected;
                    this.coffeeSelected = $coffeeSelected;
                    this.onClickYes = $onClickYes;
                    this.onClickNo = $onClickNo;
                    this.onClickSlow = $onClickSlow;
                    this.onClickFast = $onClickFast;
                    this.onClickCoffee = $onClickCoffee;
                    this.changed = $changed;
                    this.changed1 = $changed1;
                    this.defaults = $defaults;
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int $force) {
                    // OR-ing 1 into changed sets the force bit, so the rerun cannot skip itself.
                    // changed1 is passed without the force bit. defaults is unchanged, so omitted
                    // parameters keep their defaults.
                    ReactionElementUIKt.nvfPanel(this.enabled, this.yesSelected, this.noSelected, this.slowSelected, this.fastSelected, this.coffeeSelected, this.onClickYes, this.onClickNo, this.onClickSlow, this.onClickFast, this.onClickCoffee, composer, ComposerKt.updateChangedFlags(this.changed | 1), ComposerKt.updateChangedFlags(this.changed1), this.defaults);
                }
            }

            scopeUpdateScope0.block = new NvfPanelLambda(enabled, yesSelected, noSelected, slowSelected, fastSelected, coffeeSelected, onClickYes, onClickNo, onClickSlow, onClickFast, onClickCoffee, changed, changed1, defaults);
        }
    }

    /**
     * Preview: renders the third shared composable lambda inside the light Prism theme.
     */
    public static final void previewEmojiPanel(Composer composer0, int $changed) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(215819781);
        // With caller flags of 0, the preview skips whenever the composer allows it. Any non-zero
        // value, such as the force bit set by a restart, makes it compose.
        if($changed != 0 || !composer1.isSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.Light, ComposableSingletons$ReactionElementUIKt.INSTANCE.getLambda3(), composer1, 54, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class PreviewEmojiPanelLambda extends Lambda implements Function2 {
                final int changed;

                PreviewEmojiPanelLambda(int $changed) {
                    this.changed = $changed;
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int $force) {
                    // The restart sets the force bit so the preview redraws instead of skipping.
                    ReactionElementUIKt.previewEmojiPanel(composer, ComposerKt.updateChangedFlags(this.changed | 1));
                }
            }

            scopeUpdateScope0.block = new PreviewEmojiPanelLambda($changed);
        }
    }

    /**
     * Preview: renders the second shared composable lambda inside the light Prism theme. It
     * follows the same skip and restart rules as previewEmojiPanel.
     */
    public static final void previewNvfButton(Composer composer0, int $changed) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(1855934051);
        if($changed != 0 || !composer1.isSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.Light, ComposableSingletons$ReactionElementUIKt.INSTANCE.getLambda2(), composer1, 54, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class PreviewNvfButtonLambda extends Lambda implements Function2 {
                final int changed;

                PreviewNvfButtonLambda(int $changed) {
                    this.changed = $changed;
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int $force) {
                    ReactionElementUIKt.previewNvfButton(composer, ComposerKt.updateChangedFlags(this.changed | 1));
                }
            }

            scopeUpdateScope0.block = new PreviewNvfButtonLambda($changed);
        }
    }

    /**
     * Public pass-through to the private nvfButton, which its own restart block calls through
     * here. The arguments are forwarded in the same order, including the flag words.
     */
    public static final void accessNvfButton(Modifier modifier, int nameId, int vectorIconId, Function0 onClick, boolean selected, boolean enabled, Composer composer0, int changed, int defaults) {
        ReactionElementUIKt.nvfButton(modifier, nameId, vectorIconId, onClick, selected, enabled, composer0, changed, defaults);
    }

    // Thumbs-up drawable for the given skin tone
    private static final int thumbUpIconId(int skinTone) {
        // Tones 1 to 6 select the base drawable and five toned variants. Any other value,
        // including 0 or a negative number, falls back to the same drawable as tone 1.
        switch(skinTone) {
            case 1:
                return R.drawable.reaction_1f44d;
            case 2:
                return R.drawable.reaction_1f44d_1f3fb;
            case 3:
                return R.drawable.reaction_1f44d_1f3fc;
            case 4:
                return R.drawable.reaction_1f44d_1f3fd;
            case 5:
                return R.drawable.reaction_1f44d_1f3fe;
            case 6:
                return R.drawable.reaction_1f44d_1f3ff;
            default:
                return R.drawable.reaction_1f44d;
        }
    }

    /**
     * Public pass-through to the private raiseHandButton, used by that function's restart block.
     * The flag words are forwarded unchanged.
     */
    public static final void accessRaiseHandButton(int skinTone, Function0 onClick, boolean selected, boolean enabled, Composer composer0, int changed, int defaults) {
        ReactionElementUIKt.raiseHandButton(skinTone, onClick, selected, enabled, composer0, changed, defaults);
    }

    // Raised-hand drawable for the given skin tone
    public static final int raiseHandIconId(int skinTone) {
        // Tones 1 to 6 select the base drawable and five toned variants. Any other tone returns 0.
        switch(skinTone) {
            case 1:
                return R.drawable.reaction_270b;
            case 2:
                return R.drawable.reaction_270b_1f3fb;
            case 3:
                return R.drawable.reaction_270b_1f3fc;
            case 4:
                return R.drawable.reaction_270b_1f3fd;
            case 5:
                return R.drawable.reaction_270b_1f3fe;
            case 6:
                return R.drawable.reaction_270b_1f3ff;
            default:
                return 0;
        }
    }

    // Clapping-hands drawable for the given skin tone
    private static final int clapIconId(int skinTone) {
        // Tones 1 to 6 select the base drawable and five toned variants. Any other tone falls back
        // to the same drawable as tone 1.
        switch(skinTone) {
            case 1:
                return R.drawable.reaction_1f44f;
            case 2:
                return R.drawable.reaction_1f44f_1f3fb;
            case 3:
                return R.drawable.reaction_1f44f_1f3fc;
            case 4:
                return R.drawable.reaction_1f44f_1f3fd;
            case 5:
                return R.drawable.reaction_1f44f_1f3fe;
            case 6:
                return R.drawable.reaction_1f44f_1f3ff;
            default:
                return R.drawable.reaction_1f44f;
        }
    }

    /**
     * Public pass-through to the private emojiButton, called by that function's restart block with
     * the original changed and defaults words.
     */
    public static final void accessEmojiButton(int nameId, int vectorIconId, Function0 onClick, boolean audible, boolean enabled, Brush bgBrush, Composer composer0, int changed, int defaults) {
        ReactionElementUIKt.emojiButton(nameId, vectorIconId, onClick, audible, enabled, bgBrush, composer0, changed, defaults);
    }

    /**
     * A 32-unit square reaction button with a rounded background brush, faded when disabled. Its
     * spoken label is the reaction name, plus an audible suffix when audible is true, wrapped in
     * the generic button string. In defaults, 8 means audible becomes false, 16 means enabled
     * becomes true, and 32 means the brush becomes transparentBrush. Bits 1, 2 and 4 only mark
     * their slots static and do not change the passed values.
     */
    private static final void emojiButton(int nameId, int vectorIconId, Function0 onClick, boolean audible, boolean enabled, Brush bgBrush, Composer composer0, int changed, int defaults) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(583703023);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(nameId) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(vectorIconId) ? 0x20 : 16);
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changedInstance(onClick) ? 0x100 : 0x80);
        }
        int audibleDefault = defaults & 8;
        if(audibleDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changed(audible) ? 0x800 : 0x400);
        }
        int enabledDefault = defaults & 16;
        if(enabledDefault != 0) {
            dirty |= 0x6000;
        }
        else if((0xE000 & changed) == 0) {
            dirty |= (composer1.changed(enabled) ? 0x4000 : 0x2000);
        }
        // brush is a separate copy so it can be replaced with transparentBrush after the skip
        // test, while bgBrush stays as passed for the change comparison.
        int brushDefault = defaults & 0x20;
        Brush brush;
        if(brushDefault != 0) {
            dirty |= 0x30000;
            brush = bgBrush;
        }
        else if((0x70000 & changed) == 0) {
            brush = bgBrush;
            dirty |= (composer1.changed(bgBrush) ? 0x20000 : 0x10000);
        }
        else {
            brush = bgBrush;
        }
        // Six slots: 0x5B6DB keeps each slot's same and unstable bits, and 74898 (0x12492) means
        // all six read same. For example, the panels pass 0x30000 for the brush slot, which counts
        // as static and passes the test.
        if((dirty & 0x5B6DB) == 74898 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            if(audibleDefault != 0) {
                audible = false;
            }
            if(enabledDefault != 0) {
                enabled = true;
            }
            if(brushDefault != 0) {
                brush = ReactionElementUIKt.transparentBrush;
            }
            // The disabled-state text is looked up on every composition. The semantics block
            // announces it only while the button is disabled.
            String s = StringResources.stringResource(composer1, R.string.zm_accessbility_btn_disabled_453189);
            String s1 = StringResources.stringResource(composer1, nameId);
            // The audible-dependent lookup sits in its own replaceable group, so whichever branch
            // runs, the strings that follow keep a stable position in the composition.
            composer1.startReplaceableGroup(1344487664);
            // For a name resolving to N, audible applies the audible-suffix format to N, and
            // otherwise the label is N itself. The next lookup wraps either result in the generic
            // button format.
            String label = audible
                    ? StringResources.stringResource(R.string.zm_accessibility_btn_meeting_reactions_audible_suffix_399401, new Object[]{s1}, composer1)
                    : s1;
            composer1.endReplaceableGroup(false);
            String s2 = StringResources.stringResource(R.string.zm_accessibility_button_99142, new Object[]{label}, composer1);
            // This content runs inside the composition-local provider below. It captures the
            // resolved brush, flags and strings for this composition.
            final class EmojiButtonContent extends Lambda implements Function2 {
                final Brush bgBrush;
                final boolean enabled;
                final String stateDisabled;
                final String axText;
                final Function0 onClick;
                final int vectorIconId;
                final boolean audible;

                EmojiButtonContent(Brush $bgBrush, boolean $enabled, String $stateDisabled, String $axText, Function0 $onClick, int $vectorIconId, boolean $audible) {
                    super(2);
                    this.bgBrush = $bgBrush;
                    this.enabled = $enabled;
                    this.stateDisabled = $stateDisabled;
                    this.axText = $axText;
                    this.onClick = $onClick;
                    this.vectorIconId = $vectorIconId;
                    this.audible = $audible;
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int $changed) {
                    if(($changed & 11) == 2) {
                        ComposerImpl skipComposer = (ComposerImpl)composer;
                        if(skipComposer.isSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier sizeModifier = SizeModifierKt.size(ModifierCompanion.Companion, 32f);
                    Shape shape = ShapeKt.RoundedCornerShape(10f);
                    // The brush is drawn in a rounded shape with 10-unit corners. Alpha is applied
                    // after the background, so the background fades to 0.38 with the rest of the
                    // button.
                    Modifier modifier = AlphaKt.alpha(BackgroundKt.background(sizeModifier, this.bgBrush, shape, 4), this.enabled ? 1f : 0.38f);
                    ComposerImpl composerImpl = (ComposerImpl)composer;
                    composerImpl.startReplaceableGroup(1438442845);
                    // The bitwise OR evaluates all three changed calls, so the composer records
                    // every new value even when the first already differs. The semantics block is
                    // rebuilt only when one of them changes.
                    boolean invalid = composerImpl.changed(this.enabled) | composerImpl.changed(this.stateDisabled) | composerImpl.changed(this.axText);
                    Object object = composerImpl.rememberedValue();
                    // CompositionMarkers.Empty means the slot has never been written, which is the
                    // case on the first composition.
                    if(invalid || object == CompositionMarkers.Empty) {
                        object = new ReactionElementUIKt$EmojiButton$1$1$1(this.enabled, this.stateDisabled, this.axText);
                        composerImpl.updateRememberedValue(object);
                    }
                    Function1 semanticsBlock = (Function1)object;
                    composerImpl.endReplaceableGroup(false);
                    // Passing true merges the descendants' semantics into this node. The icon and
                    // speaker image are then read together with the button's two descriptions.
                    Modifier modifier1 = SemanticsModifierKt.semantics(modifier, true, semanticsBlock);
                    // IconButton gets enabled too, so a disabled button both looks faded and
                    // ignores clicks. The icon content gets its own composable lambda key.
                    IconButtonKt.IconButton(this.onClick, modifier1, this.enabled, null, ComposableLambdaKt.composableLambda(composerImpl, 824180594, new ReactionElementUIKt$EmojiButton$1$2(this.enabled, this.vectorIconId, this.audible)), composerImpl, 196608, 24);
                }
            }

            // TouchTargetEnforcement is set to false for this content only. The wrapped lambda
            // gets its own key, distinct from the inner icon lambda's.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocals.TouchTargetEnforcement.provides(Boolean.FALSE), ComposableLambdaKt.composableLambda(composer1, 1873005871, new EmojiButtonContent(brush, enabled, s, s2, onClick, vectorIconId, audible)), composer1, 56);
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class EmojiButtonRestart extends Lambda implements Function2 {
                final int nameId;
                final int vectorIconId;
                final Function0 onClick;
                final boolean audible;
                final boolean enabled;
                final Brush bgBrush;
                final int changed;
                final int defaults;

                EmojiButtonRestart(int $nameId, int $vectorIconId, Function0 $onClick, boolean $audible, boolean $enabled, Brush $bgBrush, int $changed, int $defaults) {
                    this.nameId = $nameId;
                    this.vectorIconId = $vectorIconId;
                    this.onClick = $onClick;
                    this.audible = $audible;
                    this.enabled = $enabled;
                    this.bgBrush = $bgBrush;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    ReactionElementUIKt.accessEmojiButton(this.nameId, this.vectorIconId, this.onClick, this.audible, this.enabled, this.bgBrush, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            // The stored brush may already be transparentBrush. defaults is passed unchanged, so
            // the rerun applies the same default again.
            scopeUpdateScope0.block = new EmojiButtonRestart(nameId, vectorIconId, onClick, audible, enabled, brush, changed, defaults);
        }
    }

    /**
     * A 32-unit-high nonverbal button whose width comes from the caller's modifier. Its rounded
     * background colour shows whether it is selected, and it is faded when disabled. In defaults,
     * bit 1 swaps in the empty Modifier, 16 makes selected false and 32 makes enabled true.
     */
    private static final void nvfButton(Modifier modifier, int nameId, int vectorIconId, Function0 onClick, boolean selected, boolean enabled, Composer composer0, int changed, int defaults) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(328833934);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        if(modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        }
        else if((changed & 14) == 0) {
            modifier1 = modifier;
            dirty = (composer1.changed(modifier) ? 4 : 2) | changed;
        }
        else {
            modifier1 = modifier;
            dirty = changed;
        }
        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(nameId) ? 0x20 : 16);
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changed(vectorIconId) ? 0x100 : 0x80);
        }
        if((defaults & 8) != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changedInstance(onClick) ? 0x800 : 0x400);
        }
        int selectedDefault = defaults & 16;
        if(selectedDefault != 0) {
            dirty |= 0x6000;
        }
        else if((57344 & changed) == 0) {
            dirty |= (composer1.changed(selected) ? 0x4000 : 0x2000);
        }
        int enabledDefault = defaults & 0x20;
        if(enabledDefault != 0) {
            dirty |= 0x30000;
        }
        else if((458752 & changed) == 0) {
            dirty |= (composer1.changed(enabled) ? 0x20000 : 0x10000);
        }
        // The same six-slot skip test as emojiButton: it skips only when every slot reads same or
        // static and the force bit is clear.
        if((dirty & 0x5B6DB) == 74898 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            Modifier modifier2 = modifierDefault != 0 ? ModifierCompanion.Companion : modifier1;
            if(selectedDefault != 0) {
                selected = false;
            }
            if(enabledDefault != 0) {
                enabled = true;
            }
            String selectedText = StringResources.stringResource(composer1, R.string.zm_accessibility_icon_item_selected_19247);
            String disabledText = StringResources.stringResource(composer1, R.string.zm_accessbility_btn_disabled_453189);
            // The holder is filled before the content lambda captures it. Selected and enabled
            // gives the selected text plus a comma. Unselected and disabled gives the disabled
            // text alone. Selected and disabled gives the selected text, a comma, then the
            // disabled text.
            ResultHolder stateDescription = new ResultHolder();
            String prefix = "";
            stateDescription.value = "";
            if(selected) {
                // The assignment inside String.valueOf stores the selected text and also builds
                // the prefix. The holder is then overwritten with the prefix, which ends in a
                // comma.
                prefix = String.valueOf(stateDescription.value = String.valueOf(selectedText)) + ",";
                stateDescription.value = prefix;
            }
            if(!enabled) {
                stateDescription.value = prefix + disabledText;
            }
            // The spoken label is the button's name string wrapped in the generic button format.
            // Unlike emojiButton, there is no audible suffix.
            Object[] args = {StringResources.stringResource(composer1, nameId)};
            String axText = StringResources.stringResource(R.string.zm_accessibility_button_99142, args, composer1);
            final class NvfButtonContent extends Lambda implements Function2 {
                final Modifier modifier;
                final boolean selected;
                final boolean enabled;
                final Function0 onClick;
                final ResultHolder stateDescription;
                final String axText;
                final int vectorIconId;

                NvfButtonContent(Modifier $modifier, boolean $selected, boolean $enabled, Function0 $onClick, ResultHolder $stateDescription, String $axText, int $vectorIconId) {
                    super(2);
                    this.modifier = $modifier;
                    this.selected = $selected;
                    this.enabled = $enabled;
                    this.onClick = $onClick;
                    this.stateDescription = $stateDescription;
                    this.axText = $axText;
                    this.vectorIconId = $vectorIconId;
                }

                public final void invoke(Composer composer, int $changed) {
                    if(($changed & 11) == 2) {
                        ComposerImpl skipComposer = (ComposerImpl)composer;
                        if(skipComposer.isSkipping()) {
                            skipComposer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier heightModifier = SizeModifierKt.height(this.modifier, 32f);
                    Shape shape = ShapeKt.RoundedCornerShape(10f);
                    // Selected and unselected buttons use two fixed background colours. The
                    // semantics block is created fresh on every run, not remembered, and merges
                    // the icon into this node.
                    Modifier buttonModifier = SemanticsModifierKt.semantics(AlphaKt.alpha(BackgroundKt.background(heightModifier, this.selected ? ColorKt.argbFromLong(4285558896L) : ColorKt.argb(452984831), shape), this.enabled ? 1f : 0.38f), true, new ReactionElementUIKt$NVFButton$1$1(this.stateDescription, this.axText));
                    // Passing enabled to IconButton blocks clicks on a disabled button as well as
                    // fading it.
                    IconButtonKt.IconButton(this.onClick, buttonModifier, this.enabled, null, ComposableLambdaKt.composableLambda(composer, -806295957, new ReactionElementUIKt$NVFButton$1$2(this.enabled, this.vectorIconId)), composer, 196608, 24);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            // The button content runs with TouchTargetEnforcement set to false. It receives the
            // resolved modifier and the flags after defaults have been applied.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocals.TouchTargetEnforcement.provides(Boolean.FALSE), ComposableLambdaKt.composableLambda(composer1, 1642516558, new NvfButtonContent(modifier2, selected, enabled, onClick, stateDescription, axText, vectorIconId)), composer1, 56);
            // modifier1 now holds the resolved modifier, so the restart block captures the empty
            // Modifier when the caller omitted it.
            modifier1 = modifier2;
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class NvfButtonRestart extends Lambda implements Function2 {
                final Modifier modifier;
                final int nameId;
                final int vectorIconId;
                final Function0 onClick;
                final boolean selected;
                final boolean enabled;
                final int changed;
                final int defaults;

                NvfButtonRestart(Modifier $modifier, int $nameId, int $vectorIconId, Function0 $onClick, boolean $selected, boolean $enabled, int $changed, int $defaults) {
                    this.modifier = $modifier;
                    this.nameId = $nameId;
                    this.vectorIconId = $vectorIconId;
                    this.onClick = $onClick;
                    this.selected = $selected;
                    this.enabled = $enabled;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    ReactionElementUIKt.accessNvfButton(this.modifier, this.nameId, this.vectorIconId, this.onClick, this.selected, this.enabled, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope0.block = new NvfButtonRestart(modifier1, nameId, vectorIconId, onClick, selected, enabled, changed, defaults);
        }
    }

    /**
     * Full-width, 32-high raise-hand toggle. It is a row of an icon, a 2-unit spacer and a label
     * reading lower hand when selected and raise hand otherwise. It has the same state-description
     * rules as nvfButton. Its four flag slots are skinTone, onClick, selected and enabled, in that
     * order.
     */
    private static final void raiseHandButton(int skinTone, Function0 onClick, boolean selected, boolean enabled, Composer composer0, int changed, int defaults) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(792466955);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(skinTone) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changedInstance(onClick) ? 0x20 : 16);
        }
        int selectedDefault = defaults & 4;
        if(selectedDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changed(selected) ? 0x100 : 0x80);
        }
        int enabledDefault = defaults & 8;
        if(enabledDefault != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changed(enabled) ? 0x800 : 0x400);
        }
        // Four slots: 0x16DB keeps each slot's same and unstable bits, and 1170 (0x492) is all
        // four reading same with no force bit.
        if((dirty & 0x16DB) == 1170 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            if(selectedDefault != 0) {
                selected = false;
            }
            if(enabledDefault != 0) {
                enabled = true;
            }
            String selectedText = StringResources.stringResource(composer1, R.string.zm_accessibility_icon_item_selected_19247);
            String disabledText = StringResources.stringResource(composer1, R.string.zm_accessbility_btn_disabled_453189);
            ResultHolder stateDescription = new ResultHolder();
            String prefix = "";
            stateDescription.value = "";
            if(selected) {
                prefix = String.valueOf(stateDescription.value = String.valueOf(selectedText)) + ",";
                stateDescription.value = prefix;
            }
            if(!enabled) {
                stateDescription.value = prefix + disabledText;
            }
            String label;
            // Each branch has its own replaceable group key, so switching selected replaces one
            // label lookup with the other without disturbing the positions after it.
            if(selected) {
                composer1.startReplaceableGroup(1650987082);
                label = StringResources.stringResource(composer1, R.string.zm_btn_lower_hand);
                composer1.endReplaceableGroup(false);
            }
            else {
                composer1.startReplaceableGroup(1650989866);
                label = StringResources.stringResource(composer1, R.string.zm_btn_raise_hand);
                composer1.endReplaceableGroup(false);
            }
            // The label also drives the spoken description, so the description switches between
            // lower and raise together with the visible text.
            String axText = StringResources.stringResource(R.string.zm_accessibility_button_99142, new Object[]{label}, composer1);
            ModifierCompanion companion = ModifierCompanion.Companion;
            Modifier heightModifier = SizeModifierKt.height(companion, 32f);
            float fullAlpha = 1f;
            Modifier widthModifier = SizeModifierKt.fillMaxWidth(heightModifier, 1f);
            Shape shape = ShapeKt.RoundedCornerShape(10f);
            final class RaiseHandSemantics extends Lambda implements Function1 {
                final ResultHolder stateDescription;
                final String axText;

                RaiseHandSemantics(ResultHolder $stateDescription, String $axText) {
                    super(1);
                    this.stateDescription = $stateDescription;
                    this.axText = $axText;
                }

                public final void invoke(SemanticsPropertyReceiver receiver) {
                    receiver.getClass();
                    SemanticsPropertiesKt.setStateDescription(receiver, String.valueOf(this.stateDescription.value));
                    SemanticsPropertiesKt.setContentDescription(receiver, this.axText);
                }

                @Override  // kotlin.jvm.functions.Function1
                public Object invoke(Object p1) {
                    this.invoke(((SemanticsPropertyReceiver)p1));
                    return Unit.INSTANCE;
                }
            }
            // Background colour, alpha and semantics follow the same rules as nvfButton, here on a
            // full-width row with rounded 10-unit corners.
            Modifier semanticsModifier = SemanticsModifierKt.semantics(AlphaKt.alpha(BackgroundKt.background(widthModifier, selected ? ColorKt.argbFromLong(4285558896L) : ColorKt.argb(452984831), shape), enabled ? 1f : 0.38f), true, new RaiseHandSemantics(stateDescription, axText));
            // A click modifier is attached only when enabled. A disabled row gets the empty
            // modifier and has no click handling at all.
            composer1.startReplaceableGroup(1651012592);
            Modifier clickModifier;
            if(enabled) {
                            super(0);
                composer1.startReplaceableGroup(1651013554);
                // The wrapper around onClick is rebuilt only when onClick's slot reads exactly
                // changed (0x20) or the slot is empty. A slot reading same or static reuses the
                // remembered wrapper.
                boolean invalid = (dirty & 0x70) == 32;
                Object object = composer1.rememberedValue();
                if(invalid || object == CompositionMarkers.Empty) {
                    final class RaiseHandClick extends Lambda implements Function0 {
                        final Function0 onClick;

                        RaiseHandClick(Function0 $onClick) {
                            this.onClick = $onClick;
                        }

                        @Override  // kotlin.jvm.functions.Function0
                        public Object invoke() {
                            this.invoke_2();
                            return Unit.INSTANCE;
                        }

                        /**
                         * Calls the current onClick captured when this wrapper was built.
                         */
                        public final void invoke_2() {
                            this.onClick.invoke();
                        }
                    }
                    object = new RaiseHandClick(onClick);
                    composer1.updateRememberedValue(object);
                }
                Function0 clickBlock = (Function0)object;
                composer1.endReplaceableGroup(false);
                clickModifier = UpdaterKt.clickable(7, companion, clickBlock, false);
            }
            else {
                clickModifier = companion;
            }
            composer1.endReplaceableGroup(false);
            // Semantics, background and alpha come first and the click modifier is chained after,
            // so taps cover the same rounded full-width area.
            Modifier rowModifier = semanticsModifier.then(clickModifier);
            VerticalBiasAlignment verticalAlignment = Alignment.Bottom;
            composer1.startReplaceableGroup(693286680);
            // Children are centred horizontally along the row and aligned to its bottom edge.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, verticalAlignment, composer1, 54);
            composer1.startReplaceableGroup(-1323940314);
            int v = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
            ComposableLambda composableLambda0 = LayoutNodeKt.materialize(rowModifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdaterKt.set(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(composer1, compositionLocalMap0, ComposeUiNode.SetLocalMap);
            UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
                BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNode(0, composableLambda0, new ComposeContent(composer1), composer1, 2058660585);
            // The 18-unit icon fades to 0.38 when disabled, matching the row.
            Modifier iconModifier = AlphaKt.alpha(SizeModifierKt.size(companion, 18f), !enabled ? 0.38f : fullAlpha);
            // Unlike the other buttons, this icon carries axText as its own description. Its
            // drawable comes from raiseHandIconId with the given skin tone.
            IconKt.Icon(ImageVectorResolver.vectorResource(ReactionElementUIKt.raiseHandIconId(skinTone), composer1, 8), axText, iconModifier, Color.Unspecified, composer1, 3072, 0);
            SpacerKt.Spacer(composer1, SizeModifierKt.width(companion, 2f));
            long textColor = ZMPrismThemeColors.INSTANCE.getColors(composer1, 6).getTextColor();
            long fontSize = TextUnits.sp(12);
            long lineHeight = TextUnits.sp(12);
            // The label uses the theme's text colour, 12sp size and line height, and medium
            // weight.
            TextKt.Text(label, null, textColor, fontSize, FontWeights.Medium, 0L, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer1, 199680, 6, 129490);
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class RaiseHandButtonRestart extends Lambda implements Function2 {
                final int skinTone;
                final Function0 onClick;
                final boolean selected;
                final boolean enabled;
                final int changed;
                final int defaults;

                RaiseHandButtonRestart(int $skinTone, Function0 $onClick, boolean $selected, boolean $enabled, int $changed, int $defaults) {
                    this.skinTone = $skinTone;
                    this.onClick = $onClick;
                    this.selected = $selected;
                    this.enabled = $enabled;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    // Reruns through the public wrapper with the force bit set and the original
                    // defaults.
                    ReactionElementUIKt.accessRaiseHandButton(this.skinTone, this.onClick, this.selected, this.enabled, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope0.block = new RaiseHandButtonRestart(skinTone, onClick, selected, enabled, changed, defaults);
        }
    }

    /**
     * Titled column holding a row of six emoji buttons: balloon, rocket, thumbs up, joy, tada and
     * heart. Each has a gradient background, and none is audible. skinTone affects only the
     * thumbs-up drawable. Bit 0 of defaults makes enabled true. Other default bits only mark their
     * slots static.
     */
    public static final void dynamicEmojiPanel(boolean enabled, int skinTone, Function0 onClickBalloon, Function0 onClickRocket, Function0 onClickThumbup, Function0 onClickJoy, Function0 onClickTada, Function0 onClickHeart, Composer composer0, int changed, int defaults) {
        Integer zero = 0;
        // Each getClass call throws NullPointerException on a null callback before any group
        // opens.
        onClickBalloon.getClass();
        onClickRocket.getClass();
        onClickThumbup.getClass();
        onClickJoy.getClass();
        onClickTada.getClass();
        onClickHeart.getClass();
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(1530581051);
        int enabledDefault = defaults & 1;
        int dirty;
        if(enabledDefault != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(enabled) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if((defaults & 2) != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(skinTone) ? 0x20 : 16);
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changedInstance(onClickBalloon) ? 0x100 : 0x80);
        }
        if((defaults & 8) != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changedInstance(onClickRocket) ? 0x800 : 0x400);
        }
        if((defaults & 16) != 0) {
            dirty |= 0x6000;
        }
        else if((changed & 0xE000) == 0) {
            dirty |= (composer1.changedInstance(onClickThumbup) ? 0x4000 : 0x2000);
        }
        if((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        }
        else if((0x70000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickJoy) ? 0x20000 : 0x10000);
        }
        if((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        }
        else if((0x380000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickTada) ? 0x100000 : 0x80000);
        }
        if((defaults & 0x80) != 0) {
            dirty |= 0xC00000;
        }
        else if((0x1C00000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickHeart) ? 0x800000 : 0x400000);
        }
        // Eight slots: 0x16DB6DB selects each slot's same and unstable bits plus the force bit,
        // and 4793490 (0x492492) is all eight reading same.
        if((dirty & 0x16DB6DB) == 4793490 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            enabled = enabledDefault != 0 ? true : enabled;
            ModifierCompanion companion = ModifierCompanion.Companion;
            // The column fills the width with 4 units of horizontal padding and centres its
            // children horizontally.
            Modifier modifier = PaddingKt.padding(SizeModifierKt.fillMaxWidth(companion, 1f), 4f, 0f, 2);
            HorizontalAlignment horizontalAlignment = Alignment.CenterHorizontally;
            composer1.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer1, 48);
            composer1.startReplaceableGroup(-1323940314);
            int v = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
            ComposableLambda composableLambda0 = LayoutNodeKt.materialize(modifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdateBlock setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            UpdaterKt.set(composer1, columnPolicy, setMeasurePolicy);
            UpdateBlock setLocalMap = ComposeUiNode.SetLocalMap;
            UpdaterKt.set(composer1, compositionLocalMap0, setLocalMap);
            UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
                BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNodeContent(composer1, composableLambda0, composer1, zero, 2058660585);
            // The title uses the same style as the raise-hand label: theme text colour, 12sp and
            // medium weight.
            String title = StringResources.stringResource(composer1, R.string.zm_meeting_video_dynamic_emoji_title_667804);
            long textColor = ZMPrismThemeColors.INSTANCE.getColors(composer1, 6).getTextColor();
            long fontSize = TextUnits.sp(12);
            long lineHeight = TextUnits.sp(12);
            TextKt.Text(title, null, textColor, fontSize, FontWeights.Medium, 0L, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer1, 199680, 6, 129490);
            // The row modifier comes from the helper, given 10 and a full-width fraction of 1.
            // SpaceBetween then spreads the six buttons across that width.
            Modifier rowModifier = LayoutHelpers.spacerThenFillWidth(companion, 10f, composer1, companion, 1f);
            composer1.startReplaceableGroup(693286680);
            VerticalBiasAlignment verticalAlignment = Alignment.CenterVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer1, 6);
            composer1.startReplaceableGroup(-1323940314);
            int v1 = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap1 = composer1.getCurrentCompositionLocalMap();
            ComposableLambda composableLambda1 = LayoutNodeKt.materialize(rowModifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                // The row reuses the column's node constructor and update blocks. Only its measure
                // policy, local map and key hash are its own.
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdaterKt.set(composer1, rowPolicy, setMeasurePolicy);
            UpdaterKt.set(composer1, compositionLocalMap1, setLocalMap);
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v1)) {
                BuilderUtils.updateCompositeKeyHash(v1, composer1, v1, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNodeContent(composer1, composableLambda1, composer1, zero, 2058660585);
            // balloonBrush serves both the balloon and rocket buttons.
            Brush brush = ReactionElementUIKt.balloonBrush;
            // Moves enabled's slot from bits 1 to 3 into emojiButton slot 4, bits 13 to 15. For
            // example, a changed enabled, 4, becomes 0x4000.
            int enabledFlags = dirty << 12 & 0xE000;
            // Each call passes defaults 8, so audible takes its default of false, and marks the
            // brush slot static with 0x30000. The callback's slot moves into emojiButton slot 2
            // (0x380). Balloon's callback is already in bits 7 to 9. Rocket needs >> 3, and each
            // later button shifts 3 more.
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_balloon_667804, R.drawable.reaction_balloon_1f388, onClickBalloon, false, enabled, brush, composer1, dirty & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_rocket_667804, R.drawable.reaction_rocket_1f388, onClickRocket, false, enabled, brush, composer1, dirty >> 3 & 0x380 | 0x30000 | enabledFlags, 8);
            // Only the thumbs-up icon depends on skinTone. The other five use fixed drawables.
            int thumbUpIcon = ReactionElementUIKt.thumbUpIconId(skinTone);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373, thumbUpIcon, onClickThumbup, false, enabled, ReactionElementUIKt.thumbUpBrush, composer1, dirty >> 6 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_joy_146307, R.drawable.reaction_1f602, onClickJoy, false, enabled, ReactionElementUIKt.joyBrush, composer1, dirty >> 9 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_tada_146307, R.drawable.reaction_1f389, onClickTada, false, enabled, ReactionElementUIKt.tadaBrush, composer1, dirty >> 12 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_heart_146307, R.drawable.reaction_2764, onClickHeart, false, enabled, ReactionElementUIKt.heartBrush, composer1, dirty >> 15 & 0x380 | 0x30000 | enabledFlags, 8);
            // Closes the row and then the column, in the reverse of the order they were opened.
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class DynamicEmojiPanelLambda extends Lambda implements Function2 {
                final boolean enabled;
                final int skinTone;
                final Function0 onClickBalloon;
                final Function0 onClickRocket;
                final Function0 onClickThumbup;
                final Function0 onClickJoy;
                final Function0 onClickTada;
                final Function0 onClickHeart;
                final int changed;
                final int defaults;

                DynamicEmojiPanelLambda(boolean $enabled, int $skinTone, Function0 $onClickBalloon, Function0 $onClickRocket, Function0 $onClickThumbup, Function0 $onClickJoy, Function0 $onClickTada, Function0 $onClickHeart, int $changed, int $defaults) {
                    this.enabled = $enabled;
                    this.skinTone = $skinTone;
                    this.onClickBalloon = $onClickBalloon;
                    this.onClickRocket = $onClickRocket;
                    this.onClickThumbup = $onClickThumbup;
                    this.onClickJoy = $onClickJoy;
                    this.onClickTada = $onClickTada;
                    this.onClickHeart = $onClickHeart;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    // Reruns with the force bit set. The stored enabled already holds its resolved
                    // value, and defaults is passed unchanged.
                    ReactionElementUIKt.dynamicEmojiPanel(this.enabled, this.skinTone, this.onClickBalloon, this.onClickRocket, this.onClickThumbup, this.onClickJoy, this.onClickTada, this.onClickHeart, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope0.block = new DynamicEmojiPanelLambda(enabled, skinTone, onClickBalloon, onClickRocket, onClickThumbup, onClickJoy, onClickTada, onClickHeart, changed, defaults);
        }
    }

    /**
     * Titled column with six emoji buttons: clap, thumbs up, heart, joy, open mouth and tada, all
     * on transparentBrush. audible applies only to the clap button. skinTone selects both the clap
     * and thumbs-up drawables. Nine parameters come before the composer, so every slot fits in
     * changed. Bit 0 of defaults makes enabled true and bit 1 makes audible false.
     */
    public static final void normalEmojiPanel(boolean enabled, boolean audible, int skinTone, Function0 onClickClap, Function0 onClickThumbup, Function0 onClickHeart, Function0 onClickJoy, Function0 onClickOpenMouth, Function0 onClickTada, Composer composer0, int changed, int defaults) {
        Integer zero = 0;
        onClickClap.getClass();
        onClickThumbup.getClass();
        onClickHeart.getClass();
        onClickJoy.getClass();
        onClickOpenMouth.getClass();
        onClickTada.getClass();
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(-1798052197);
        int enabledDefault = defaults & 1;
        int dirty;
        if(enabledDefault != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(enabled) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        int audibleDefault = defaults & 2;
        if(audibleDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(audible) ? 0x20 : 16);
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changed(skinTone) ? 0x100 : 0x80);
        }
        if((defaults & 8) != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changedInstance(onClickClap) ? 0x800 : 0x400);
        }
        if((defaults & 16) != 0) {
            dirty |= 0x6000;
        }
        else if((changed & 0xE000) == 0) {
            dirty |= (composer1.changedInstance(onClickThumbup) ? 0x4000 : 0x2000);
        }
        if((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        }
        else if((0x70000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickHeart) ? 0x20000 : 0x10000);
        }
        if((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        }
        else if((0x380000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickJoy) ? 0x100000 : 0x80000);
        }
        if((defaults & 0x80) != 0) {
            dirty |= 0xC00000;
        }
        else if((0x1C00000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickOpenMouth) ? 0x800000 : 0x400000);
        }
        if((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        }
        else if((0xE000000 & changed) == 0) {
            dirty |= (composer1.changedInstance(onClickTada) ? 0x4000000 : 0x2000000);
        }
        // Nine slots: 0xB6DB6DB selects each slot's same and unstable bits plus the force bit, and
        // 38347922 (0x2492492) is all nine reading same.
        if((dirty & 0xB6DB6DB) == 38347922 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            enabled = enabledDefault != 0 ? true : enabled;
            audible = audibleDefault != 0 ? false : audible;
            ModifierCompanion companion = ModifierCompanion.Companion;
            Modifier modifier = PaddingKt.padding(SizeModifierKt.fillMaxWidth(companion, 1f), 4f, 0f, 2);
            HorizontalAlignment horizontalAlignment = Alignment.CenterHorizontally;
            composer1.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer1, 48);
            composer1.startReplaceableGroup(-1323940314);
            int v = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
            ComposableLambda composableLambda0 = LayoutNodeKt.materialize(modifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdateBlock setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            UpdaterKt.set(composer1, columnPolicy, setMeasurePolicy);
            UpdateBlock setLocalMap = ComposeUiNode.SetLocalMap;
            UpdaterKt.set(composer1, compositionLocalMap0, setLocalMap);
            UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
                BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNodeContent(composer1, composableLambda0, composer1, zero, 2058660585);
            String title = StringResources.stringResource(composer1, R.string.zm_meeting_video_normal_emoji_title_667804);
            long textColor = ZMPrismThemeColors.INSTANCE.getColors(composer1, 6).getTextColor();
            long fontSize = TextUnits.sp(12);
            long lineHeight = TextUnits.sp(12);
            TextKt.Text(title, null, textColor, fontSize, FontWeights.Medium, 0L, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer1, 199680, 6, 129490);
            Modifier rowModifier = LayoutHelpers.spacerThenFillWidth(companion, 10f, composer1, companion, 1f);
            composer1.startReplaceableGroup(693286680);
            VerticalBiasAlignment verticalAlignment = Alignment.CenterVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer1, 6);
            composer1.startReplaceableGroup(-1323940314);
            int v1 = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap1 = composer1.getCurrentCompositionLocalMap();
            ComposableLambda composableLambda1 = LayoutNodeKt.materialize(rowModifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdaterKt.set(composer1, rowPolicy, setMeasurePolicy);
            UpdaterKt.set(composer1, compositionLocalMap1, setLocalMap);
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v1)) {
                BuilderUtils.updateCompositeKeyHash(v1, composer1, v1, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNodeContent(composer1, composableLambda1, composer1, zero, 2058660585);
            // clapIconId and thumbUpIconId both map skinTone. Any value outside 1 to 6 falls back
            // to the base drawables.
            int clapIcon = ReactionElementUIKt.clapIconId(skinTone);
            Brush brush = ReactionElementUIKt.transparentBrush;
            // Moves enabled's slot from bits 1 to 3 into emojiButton slot 4, the same as in
            // dynamicEmojiPanel.
            int enabledFlags = dirty << 12 & 0xE000;
            // Clap is the only button that passes defaults 0, so its audible argument is used.
            // audible's slot moves from bits 4 to 6 by << 6 into emojiButton slot 3 (0x1C00).
            // onClickClap's slot moves by >> 3 into slot 2.
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_clap_122373, clapIcon, onClickClap, audible, enabled, brush, composer1, dirty >> 3 & 0x380 | 0x30000 | dirty << 6 & 0x1C00 | enabledFlags, 0);
            int thumbUpIcon = ReactionElementUIKt.thumbUpIconId(skinTone);
            // The remaining buttons pass defaults 8, so audible is forced to false. Their callback
            // slots shift right by 3 more per button, from >> 6 for thumbs up to >> 18 for tada.
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373, thumbUpIcon, onClickThumbup, false, enabled, brush, composer1, dirty >> 6 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_heart_146307, R.drawable.reaction_2764, onClickHeart, false, enabled, brush, composer1, dirty >> 9 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_joy_146307, R.drawable.reaction_1f602, onClickJoy, false, enabled, brush, composer1, dirty >> 12 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307, R.drawable.reaction_1f62e, onClickOpenMouth, false, enabled, brush, composer1, dirty >> 15 & 0x380 | 0x30000 | enabledFlags, 8);
            ReactionElementUIKt.emojiButton(R.string.zm_accessibility_btn_meeting_reactions_tada_146307, R.drawable.reaction_1f389, onClickTada, false, enabled, brush, composer1, dirty >> 18 & 0x380 | 0x30000 | enabledFlags, 8);
            // Closes the row and then the column.
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class NormalEmojiPanelLambda extends Lambda implements Function2 {
                final boolean enabled;
                final boolean audible;
                final int skinTone;
                final Function0 onClickClap;
                final Function0 onClickThumbup;
                final Function0 onClickHeart;
                final Function0 onClickJoy;
                final Function0 onClickOpenMouth;
                final Function0 onClickTada;
                final int changed;
                final int defaults;

                NormalEmojiPanelLambda(boolean $enabled, boolean $audible, int $skinTone, Function0 $onClickClap, Function0 $onClickThumbup, Function0 $onClickHeart, Function0 $onClickJoy, Function0 $onClickOpenMouth, Function0 $onClickTada, int $changed, int $defaults) {
                    this.enabled = $enabled;
                    this.audible = $audible;
                    this.skinTone = $skinTone;
                    this.onClickClap = $onClickClap;
                    this.onClickThumbup = $onClickThumbup;
                    this.onClickHeart = $onClickHeart;
                    this.onClickJoy = $onClickJoy;
                    this.onClickOpenMouth = $onClickOpenMouth;
                    this.onClickTada = $onClickTada;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    ReactionElementUIKt.normalEmojiPanel(this.enabled, this.audible, this.skinTone, this.onClickClap, this.onClickThumbup, this.onClickHeart, this.onClickJoy, this.onClickOpenMouth, this.onClickTada, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope0.block = new NormalEmojiPanelLambda(enabled, audible, skinTone, onClickClap, onClickThumbup, onClickHeart, onClickJoy, onClickOpenMouth, onClickTada, changed, defaults);
        }
    }

    /**
     * Read access to the shared heartBrush instance. It returns the same object on every call.
     */
    public static final Brush heartBrushValue() {
        return ReactionElementUIKt.heartBrush;
    }

    /**
     * Full-width box with 4 units of horizontal padding that centres one raiseHandButton. Its
     * parameters run skinTone, enabled, selected, onClick, while raiseHandButton takes skinTone,
     * onClick, selected, enabled. The flags are re-packed below to match. Bit 1 of defaults makes
     * enabled true and bit 2 makes selected false.
     */
    public static final void raiseHandPanel(int skinTone, boolean enabled, boolean selected, Function0 onClickRaiseHand, Composer composer0, int changed, int defaults) {
        onClickRaiseHand.getClass();
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(-1946696781);
        int dirty;
        if((defaults & 1) != 0) {
            dirty = changed | 6;
        }
        else if((changed & 14) == 0) {
            dirty = (composer1.changed(skinTone) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if(enabledDefault != 0) {
            dirty |= 0x30;
        }
        else if((changed & 0x70) == 0) {
            dirty |= (composer1.changed(enabled) ? 0x20 : 16);
        }
        int selectedDefault = defaults & 4;
        if(selectedDefault != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x380) == 0) {
            dirty |= (composer1.changed(selected) ? 0x100 : 0x80);
        }
        if((defaults & 8) != 0) {
            dirty |= 0xC00;
        }
        else if((changed & 0x1C00) == 0) {
            dirty |= (composer1.changedInstance(onClickRaiseHand) ? 0x800 : 0x400);
        }
        // Four slots, tested exactly as in raiseHandButton.
        if((dirty & 0x16DB) == 1170 && composer1.isSkipping()) {
            composer1.skipToGroupEnd();
        }
        else {
            if(enabledDefault != 0) {
                enabled = true;
            }
            if(selectedDefault != 0) {
                selected = false;
            }
            Modifier modifier = PaddingKt.padding(SizeModifierKt.fillMaxWidth(ModifierCompanion.Companion, 1f), 4f, 0f, 2);
            composer1.startReplaceableGroup(733328855);
            BoxMeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Center, composer1, 0);
            composer1.startReplaceableGroup(-1323940314);
            int v = Long.hashCode(composer1.compositeKeyHash);
            CompositionLocalMap compositionLocalMap0 = composer1.getCurrentCompositionLocalMap();
            ComposeUi.Companion.getClass();
            ComposeUiFactory companion$Constructor0 = ComposeUiNode.Constructor;
            ComposableLambda composableLambda0 = LayoutNodeKt.materialize(modifier);
            composer1.startReusableNode();
            if(composer1.inserting) {
                composer1.createNode(companion$Constructor0);
            }
            else {
                composer1.useNode();
            }
            UpdaterKt.set(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy);
            UpdaterKt.set(composer1, compositionLocalMap0, ComposeUiNode.SetLocalMap);
            UpdateBlock blockUpdateBlock0 = ComposeUiNode.SetCompositeKeyHash;
            if(composer1.inserting || !Intrinsics.areEqual(composer1.rememberedValue(), v)) {
                BuilderUtils.updateCompositeKeyHash(v, composer1, v, blockUpdateBlock0);
            }
            BuilderFlagHelper.composeNode(0, composableLambda0, new ComposeContent(composer1), composer1, 2058660585);
            // Re-packs the slots into raiseHandButton's order. skinTone stays in slot 0 (dirty &
            // 14). onClickRaiseHand moves from slot 3 to slot 1 by >> 6 into 0x70. selected stays
            // in slot 2 (0x380). enabled moves from slot 1 to slot 3 by << 6 into 0x1C00.
            ReactionElementUIKt.raiseHandButton(skinTone, onClickRaiseHand, selected, enabled, composer1, dirty & 14 | dirty >> 6 & 0x70 | dirty & 0x380 | dirty << 6 & 0x1C00, 0);
            BuilderFlagHelper.endNode(composer1, false, true, false, false);
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class RaiseHandPanelLambda extends Lambda implements Function2 {
                final int skinTone;
                final boolean enabled;
                final boolean selected;
                final Function0 onClickRaiseHand;
                final int changed;
                final int defaults;

                RaiseHandPanelLambda(int $skinTone, boolean $enabled, boolean $selected, Function0 $onClickRaiseHand, int $changed, int $defaults) {
                    this.skinTone = $skinTone;
                    this.enabled = $enabled;
                    this.selected = $selected;
                    this.onClickRaiseHand = $onClickRaiseHand;
                    this.changed = $changed;
                    this.defaults = $defaults;
                }

                public final void invoke(Composer composer, int $force) {
                    // Reruns the panel with the force bit set and the original defaults, so
                    // omitted flags resolve the same way again.
                    ReactionElementUIKt.raiseHandPanel(this.skinTone, this.enabled, this.selected, this.onClickRaiseHand, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.defaults);
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scopeUpdateScope0.block = new RaiseHandPanelLambda(skinTone, enabled, selected, onClickRaiseHand, changed, defaults);
        }
    }

    /**
     * Preview: renders the first shared composable lambda inside the light Prism theme. It has the
     * same skip and restart rules as the other previews.
     */
    public static final void previewEmojiButton(Composer composer0, int $changed) {
        ComposerImpl composer1 = (ComposerImpl)composer0;
        composer1.startRestartGroup(-604701301);
        if($changed != 0 || !composer1.isSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.Light, ComposableSingletons$ReactionElementUIKt.INSTANCE.getLambda1(), composer1, 54, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope0 = composer1.endRestartGroup();
        if(scopeUpdateScope0 != null) {
                    super(2);
            final class PreviewEmojiButtonLambda extends Lambda implements Function2 {
                final int changed;

                PreviewEmojiButtonLambda(int $changed) {
                    this.changed = $changed;
                }

                @Override  // kotlin.jvm.functions.Function2
                public Object invoke(Object p1, Object p2) {
                    this.invoke(((Composer)p1), ((Number)p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int $force) {
                    // The restart sets the force bit so the preview is redrawn instead of skipped.
                    ReactionElementUIKt.previewEmojiButton(composer, ComposerKt.updateChangedFlags(this.changed | 1));
                }
            }

            scopeUpdateScope0.block = new PreviewEmojiButtonLambda($changed);
        }
    }
}
