/*
 * Compose building blocks: a title bar with optional left and right icon buttons, a leave-meeting
 * menu with Leave and Cancel buttons, a full-screen waiting panel, a one-button dialog whose texts
 * are picked by Android permission name, and light-theme previews of three of them. Each
 * composable opens a restart group, and the argument-taking ones fold the caller's change bits
 * into a dirty mask. A function skips when that state allows it; otherwise it resolves omitted
 * arguments, emits layout nodes and remembers its click and semantics lambdas. On leaving the
 * group it installs a restart lambda that re-enters with bit 0 forced. titleBar draws each icon
 * through titleBarIcon, remapping its dirty bits into the callee's slots. The private
 * leaveMeetingMenu and titleBarIcon are also reached through the public showLeaveMeetingMenu and
 * showTitleBarIcon, which their restart lambdas call.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxAlignment;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxScopeInstance;
import unnamed.ButtonStyle;
import unnamed.ColorKt;
import unnamed.ColorValue;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnScope;
import unnamed.ComposableLambdaKt;
import unnamed.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import unnamed.CompositeKeyHashKt;
import unnamed.CompositionLocalKey;
import unnamed.CompositionLocalMap;
import unnamed.CornerBasedShape;
import unnamed.DialogProperties;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FontWeights;
import unnamed.HorizontalAlignment;
import unnamed.IconButtonKt;
import androidx.compose.material3.IconKt;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelpers;
import unnamed.LayoutKt;
import unnamed.ModifierCompanion;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.PaddingKt;
import unnamed.ProgressIndicatorKt;
import unnamed.RecomposeFlags;
import unnamed.RectangleShapeKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdateScope;
import unnamed.SemanticsModifierKt;
import unnamed.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerHelpers;
import unnamed.SpacerKt;
import unnamed.StringResources;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.TextUnitKt;
import kotlin.jvm.functions.Function3;
import unnamed.UiNodeOps;
import kotlin.Unit;
import unnamed.UpdaterKt;
import unnamed.VerticalAlignment;
import unnamed.WeightedModifierElement;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.button.ButtonSize;
import us.zoom.prism.compose.widgets.button.ButtonType;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonKt;
import us.zoom.prism.compose.widgets.dialog.DialogStyle;
import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.videomeetings.R;

public final class CommonElementsKt {
   /**
    * Edge length of each title-bar glyph inside its button. It is set to 24 in the static
    * initialiser and read through getIconSize by the icon content lambda.
    */
   private static final float iconSize;
   /**
    * Width reserved for one icon button. titleBarIcon uses this 40 as its default iconButtonSize,
    * and titleBar uses it for the spacer that balances a lone left icon.
    */
   private static final float defaultIconButtonSize;

   /**
    * Lays out a row: an optional left icon button, a weighted centre box holding the bold title,
    * then custom right content, a right icon button, or a balancing spacer. changed holds three
    * change bits per parameter after bit 0 for the first ten parameters, and changed1 does the
    * same for rightContent. defaults has one bit per parameter, from 1 for modifier up to 0x400
    * for rightContent, marking the arguments the caller omitted.
    */
   public static final void titleBar(Modifier modifier, long bgColor, Function0<Unit> onLeftClick, ImageVector iconLeft, String leftAxText, String title, boolean showRight, Function0<Unit> onRightClick, ImageVector iconRight, String rightAxText, Function2<? super Composer, ? super Integer, Unit> rightContent, Composer composer, int changed, int changed1, int defaults) {
      Integer zero = 0;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-1042284579);
      int modifierDefault = defaults & 1;
      int dirty;
      Modifier currentModifier;
      // An omitted modifier gets 6 in its slot (bits 1-3), the static marking, so it never counts
      // as changed. A supplied one is compared only while the caller left the slot at 0
      // (uncertain): 4 if it differs from the last composition, 2 if it matches.
      if (modifierDefault != 0) {
         dirty = changed | 6;
         currentModifier = modifier;
      } else if ((changed & 0xe) == 0) {
         currentModifier = modifier;
         dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
      } else {
         currentModifier = modifier;
         dirty = changed;
      }

      // Same scheme one slot higher. bgColor occupies bits 4-6, so 0x30 is static, 32 changed and
      // 16 unchanged. changedLong compares the packed colour without boxing it.
      int bgColorDefault = defaults & 2;
      if (bgColorDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changedLong(bgColor) ? 32 : 16;
      }

      // onLeftClick occupies bits 7-9 and is compared with changedInstance. No default is
      // substituted for it later, so an omitted onLeftClick stays whatever was passed.
      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changedInstance(onLeftClick) ? 256 : 128;
      }

      int iconLeftDefault = defaults & 8;
      ImageVector currentIconLeft;
      if (iconLeftDefault != 0) {
         dirty |= 0xc00;
         currentIconLeft = iconLeft;
      } else if ((changed & 0x1c00) == 0) {
         currentIconLeft = iconLeft;
         dirty |= composerImpl.changed(iconLeft) ? 2048 : 1024;
      } else {
         currentIconLeft = iconLeft;
      }

      String currentLeftAxText;
      // leftAxText (bits 13-15) never gets the static marking. When omitted it is flagged 8192,
      // unchanged, without any comparison, and the slot is reset to 0 once the resource default is
      // looked up.
      if ((changed & 0xe000) == 0) {
         currentLeftAxText = leftAxText;
         dirty |= (defaults & 0x10) == 0 && composerImpl.changed(leftAxText) ? 16384 : 8192;
      } else {
         currentLeftAxText = leftAxText;
      }

      // title occupies bits 16-18, so 196608 (0x30000) is its static marking, 131072 means changed
      // and 65536 unchanged.
      int titleDefault = defaults & 0x20;
      if (titleDefault != 0) {
         dirty |= 196608;
      } else if ((changed & 0x70000) == 0) {
         dirty |= composerImpl.changed(title) ? 131072 : 65536;
      }

      int showRightDefault = defaults & 0x40;
      if (showRightDefault != 0) {
         dirty |= 0x180000;
      } else if ((changed & 0x380000) == 0) {
         dirty |= composerImpl.changedBoolean(showRight) ? 1048576 : 524288;
      }

      int onRightClickDefault = defaults & 0x80;
      if (onRightClickDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changed & 0x1c00000) == 0) {
         dirty |= composerImpl.changedInstance(onRightClick) ? 8388608 : 4194304;
      }

      int iconRightDefault = defaults & 0x100;
      if (iconRightDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changed & 0xe000000) == 0) {
         dirty |= composerImpl.changed(iconRight) ? 67108864 : 33554432;
      }

      // rightAxText (bits 28-30) follows the leftAxText pattern: an omitted value is flagged
      // 268435456, unchanged, and cleared later when its resource default is read.
      if ((changed & 0x70000000) == 0) {
         dirty |= (defaults & 0x200) == 0 && composerImpl.changed(rightAxText) ? 536870912 : 268435456;
      }

      // rightContent overflows into the second mask, so its slot is bits 1-3 of dirty1.
      int rightContentDefault = defaults & 0x400;
      int dirty1;
      if (rightContentDefault != 0) {
         dirty1 = changed1 | 6;
      } else if ((changed1 & 0xe) == 0) {
         dirty1 = changed1 | (composerImpl.changedInstance(rightContent) ? 4 : 2);
      } else {
         dirty1 = changed1;
      }

      String currentTitle;
      String currentRightAxText;
      Function2<? super Composer, ? super Integer, Unit> currentRightContent;
      Function0<Unit> currentOnRightClick;
      ImageVector currentIconRight;
      // Skip only when no parameter changed and the composer allows skipping.
      if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0xb) == 2 && composerImpl.getSkipping()) {
         // 0x5b6db6db keeps bit 0 plus the low and high bit of each of the ten slots. 306783378
         // (0x12492492) needs every low bit set and the rest clear, so slots of 2 or 6 pass and 4
         // fails. dirty1 is tested the same way with 0xb and 2. Skipped arguments still feed the
         // restart lambda below.
         composerImpl.skipToGroupEnd();
         currentTitle = title;
         currentRightAxText = rightAxText;
         currentRightContent = rightContent;
         currentOnRightClick = onRightClick;
         currentIconRight = iconRight;
      } else {
         // Omitted arguments are resolved between startDefaults and endDefaults.
         composerImpl.startDefaults();
         ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
         Unit contentResult = null;
         // On a forced restart (bit 0 of changed) with defaults still valid, the arguments already
         // hold last run's resolved values, because the restart lambda captured them, so default
         // evaluation is skipped. The two resource-backed text slots are still cleared to 0, as
         // they are on the full path.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaults & 0x10) != 0) {
               dirty &= ~0xe000;
            }

            currentTitle = title;
            currentOnRightClick = onRightClick;
            currentIconRight = iconRight;
            dirty = (defaults & 0x200) != 0 ? dirty & 0x8fffffff : dirty;
            currentRightAxText = rightAxText;
            currentRightContent = rightContent;
         } else {
            // Full path: each omitted argument is replaced. modifier becomes the bare Modifier,
            // bgColor becomes ColorValue.DefaultColor, the icons, title, right click and right
            // content become null, and showRight becomes true. Both text labels come from string
            // resources.
            if (modifierDefault != 0) {
               currentModifier = modifierCompanion;
            }

            if (bgColorDefault != 0) {
               bgColor = ColorValue.DefaultColor;
            }

            if (iconLeftDefault != 0) {
               currentIconLeft = null;
            }

            if ((defaults & 0x10) != 0) {
               currentLeftAxText = StringResources.stringResource(composerImpl, R.string.zm_btn_close);
               // The looked-up text was never compared, so the slot is cleared to 0 (uncertain)
               // instead of keeping the unchecked 8192 it got when the caller omitted leftAxText.
               dirty &= ~0xe000;
            }

            currentTitle = titleDefault != 0 ? null : title;
            if (showRightDefault != 0) {
               // An omitted showRight means the right side is shown. With no right content and no
               // right icon, that side then stays empty.
               showRight = true;
            }

            currentOnRightClick = onRightClickDefault != 0 ? null : onRightClick;
            currentIconRight = iconRightDefault != 0 ? null : iconRight;
            if ((defaults & 0x200) != 0) {
               currentRightAxText = StringResources.stringResource(composerImpl, R.string.zm_btn_more_no_dot);
               dirty &= 0x8fffffff;
            } else {
               currentRightAxText = rightAxText;
            }

            if (rightContentDefault != 0) {
               currentRightContent = null;
            } else {
               currentRightContent = rightContent;
            }
         }

         composerImpl.endDefaults();
         // The caller's modifier is extended with a rectangular bgColor background. Children start
         // at the leading edge and are centred vertically.
         Modifier rowModifier = BackgroundKt.background(currentModifier, bgColor, RectangleShapeKt.RectangleShape);
         VerticalAlignment centerVertically = Alignment.CenterVertically;
         composerImpl.startReplaceableGroup(693286680);
         RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composerImpl, 48);
         composerImpl.startReplaceableGroup(-1323940314);
         int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalScope();
         NodeFactory constructor = UiNodeOps.Constructor;
         ComposableLambda rowContent = LayoutKt.materializerOf(rowModifier);
         // Node emission: a new layout node is created during first insertion and the existing one
         // is reused on recomposition. The measure policy and composition locals are then written
         // to it through UpdaterKt.set.
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         NodeSetter setMeasurePolicy = UiNodeOps.SetMeasurePolicy;
         UpdaterKt.set(composerImpl, rowPolicy, setMeasurePolicy);
         NodeSetter setLocals = UiNodeOps.SetResolvedCompositionLocals;
         UpdaterKt.set(composerImpl, localMap, setLocals);
         NodeSetter setKeyHash = UiNodeOps.SetCompositeKeyHash;
         // The composite key hash is written only on insertion or when it differs from the
         // remembered one, so an unchanged hash costs no node update.
         if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            CompositeKeyHashKt.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
         }

         LayoutHelpers.invokeContent(composerImpl, rowContent, composerImpl, zero, 2058660585);
         // The optional left icon sits in its own replaceable group, so adding or removing it does
         // not shift the slots of the title box that follows.
         composerImpl.startReplaceableGroup(2061300151);
         if (currentIconLeft != null) {
            // Remaps the flags: leftAxText bits 13-15 shifted right by 9 land in bits 4-6 (axTxt),
            // and onLeftClick bits 7-9 shifted left by 3 land in bits 10-12 (onClick). The icon
            // slot stays 0, so titleBarIcon compares the icon itself. defaults 4 selects the
            // default button size instead of the 0.0F passed.
            titleBarIcon(currentIconLeft, currentLeftAxText, 0.0F, onLeftClick, composerImpl, dirty >> 9 & 0x70 | dirty << 3 & 0x1c00, 4);
         }

         composerImpl.endGroup(false);
         // The title box is weighted within the row, so it takes the space left between the side
         // icons, and centres the title inside it.
         WeightedModifierElement titleModifier = new WeightedModifierElement(true, 1.0F);
         BoxAlignment center = Alignment.Center;
         composerImpl.startReplaceableGroup(733328855);
         BoxMeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, composerImpl, 6);
         composerImpl.startReplaceableGroup(-1323940314);
         int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalScope();
         ComposableLambda boxContent = LayoutKt.materializerOf(titleModifier);
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         UpdaterKt.set(composerImpl, boxPolicy, setMeasurePolicy);
         UpdaterKt.set(composerImpl, boxLocalMap, setLocals);
         if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
            CompositeKeyHashKt.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
         }

         LayoutHelpers.invokeContent(composerImpl, boxContent, composerImpl, zero, 2058660585);
         // A null title leaves the box empty. Otherwise the text is drawn at 24sp bold in the
         // theme's primary text colour.
         if (currentTitle != null) {
            FontWeights titleWeight = FontWeights.Bold;
            long titleSize = TextUnitKt.sp(24);
            TextKt.text(currentTitle, null, ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextPrimary(), titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 131026);
         }

         // Closes the title box node. The row node is closed by the later endContent.
         LayoutHelpers.endContent(composerImpl, false, true, false, false);
         // The two branches open different group keys, so toggling showRight replaces one group
         // with the other instead of reusing mismatched slots.
         if (showRight) {
            composerImpl.startReplaceableGroup(-523656584);
            composerImpl.startReplaceableGroup(2061318529);
            if (currentRightContent != null) {
               // Custom content receives only its own change bits from dirty1. Invoking it sets
               // contentResult, which suppresses the icon fallback below.
               currentRightContent.invoke(composerImpl, dirty1 & 0xe);
               contentResult = Unit.INSTANCE;
            }

            composerImpl.endGroup(false);
            // Without custom right content, fall back to the right icon.
            if (contentResult == null) {
               composerImpl.startReplaceableGroup(2061320073);
               if (currentIconRight != null) {
                  // Mirrors the left remap: rightAxText bits 28-30 shifted right by 24 become bits
                  // 4-6, and onRightClick bits 22-24 shifted right by 12 become bits 10-12. A null
                  // currentOnRightClick is tolerated by titleBarIcon's click wrapper.
                  titleBarIcon(currentIconRight, currentRightAxText, 0.0F, currentOnRightClick, composerImpl, dirty >> 24 & 0x70 | dirty >> 12 & 0x1c00, 4);
               }

               composerImpl.endGroup(false);
            }

            composerImpl.endGroup(false);
         } else {
            composerImpl.startReplaceableGroup(-523445784);
            // Keeps the title centered when only the left icon is shown.
            if (currentIconLeft != null) {
               SpacerKt.spacer(composerImpl, SizeKt.width(modifierCompanion, defaultIconButtonSize));
            }

            composerImpl.endGroup(false);
         }

         // Closes the row node opened before the left icon.
         LayoutHelpers.endContent(composerImpl, false, true, false, false);
      }

      // When the composer returns a scope, its block is what recomposition calls to re-run
      // titleBar.
      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // Captures the resolved arguments rather than the raw ones, together with the original
         // changed and defaults masks. The forced bit 0 then lets the restart path reuse these
         // values without resolving defaults again.
         final class TitleBarRestart extends Lambda implements Function2 {
            final Modifier modifier;
            final long bgColor;
            final Function0<Unit> onLeftClick;
            final ImageVector iconLeft;
            final String leftAxText;
            final String title;
            final boolean showRight;
            final Function0<Unit> onRightClick;
            final ImageVector iconRight;
            final String rightAxText;
            final Function2<? super Composer, ? super Integer, Unit> rightContent;
            final int changed;
            final int changed1;
            final int defaults;

            public TitleBarRestart(Modifier modifier, long bgColor, Function0<Unit> onLeftClick, ImageVector iconLeft, String leftAxText, String title, boolean showRight, Function0<Unit> onRightClick, ImageVector iconRight, String rightAxText, Function2<? super Composer, ? super Integer, Unit> rightContent, int changed, int changed1, int defaults) {
               super(2);
               this.modifier = modifier;
               this.bgColor = bgColor;
               this.onLeftClick = onLeftClick;
               this.iconLeft = iconLeft;
               this.leftAxText = leftAxText;
               this.title = title;
               this.showRight = showRight;
               this.onRightClick = onRightClick;
               this.iconRight = iconRight;
               this.rightAxText = rightAxText;
               this.rightContent = rightContent;
               this.changed = changed;
               this.changed1 = changed1;
               this.defaults = defaults;
            }

            public final void invoke(Composer composer, int changedFlags) {
               // changed | 1 sets the force bit. changed1 is passed on without it.
               CommonElementsKt.titleBar(modifier, bgColor, onLeftClick, iconLeft, leftAxText, title, showRight, onRightClick, iconRight, rightAxText, rightContent, composer, RecomposeFlags.updateChangedFlags(changed | 1), RecomposeFlags.updateChangedFlags(changed1), defaults);
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.block = new TitleBarRestart(currentModifier, bgColor, onLeftClick, currentIconLeft, currentLeftAxText, currentTitle, showRight, currentOnRightClick, currentIconRight, currentRightAxText, currentRightContent, changed, changed1, defaults);
      }

   }

   /**
    * Renders the ComposableSingletons title-bar sample in the light Prism theme. Having no
    * arguments, it skips only when changed is 0 and the composer is skipping.
    */
   public static final void previewTitleBar(Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-76129394);
      if (changed == 0 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // 54 is the change-flag mask handed to ZMPrismTheme.
         ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$CommonElementsKt.INSTANCE.getTitleBarPreview(), composerImpl, 54, 0);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class PreviewTitleBarRestart extends Lambda implements Function2 {
            final int changed;

            public PreviewTitleBarRestart(int changed) {
               super(2);
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changedFlags) {
               CommonElementsKt.previewTitleBar(composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }
         }
         // Re-runs the preview with the force bit set on recomposition.
         scope.block = new PreviewTitleBarRestart(changed);
      }

   }

   /**
    * Same shape as previewTitleBar, wrapping the icon sample from ComposableSingletons instead.
    */
   public static final void previewIcon(Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(571904108);
      if (changed == 0 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$CommonElementsKt.INSTANCE.getIconPreview(), composerImpl, 54, 0);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class PreviewIconRestart extends Lambda implements Function2 {
            final int changed;

            public PreviewIconRestart(int changed) {
               super(2);
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changedFlags) {
               CommonElementsKt.previewIcon(composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }
         }
         scope.block = new PreviewIconRestart(changed);
      }

   }

   static {
      // Both sizes are fixed when the class loads, and the two getters below expose them to the
      // nested lambdas.
      defaultIconButtonSize = 40.0F;
      iconSize = 24.0F;
   }

   /**
    * Passes expanded and onDismiss to the Prism Menu and fills it with a fixed-width column
    * holding a full-width Leave button and a Cancel button. defaults bits 1, 2, 4 and 8 mark
    * expanded, onDismiss, onClickLeave and onClickCancel as omitted. Only onClickCancel gets a
    * substitute (null), so the other three must be real values. onDismiss also runs after either
    * button's action.
    */
   private static final void leaveMeetingMenu(boolean expanded, Function0<Unit> onDismiss, Function0<Unit> onClickLeave, Function0<Unit> onClickCancel, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-200529524);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changedBoolean(expanded) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changedInstance(onDismiss) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changedInstance(onClickLeave) ? 256 : 128;
      }

      int onClickCancelDefault = defaults & 8;
      if (onClickCancelDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composerImpl.changedInstance(onClickCancel) ? 2048 : 1024;
      }

      Function0<Unit> currentOnClickCancel;
      // 0x16db keeps bit 0 and the low and high bits of the four slots. 1170 (0x492) needs each
      // low bit set, so any argument flagged 4 (changed) forces this function to run again.
      if ((dirty & 0x16db) == 1170 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
         currentOnClickCancel = onClickCancel;
      } else {
         // An omitted cancel callback becomes null, which the Cancel click wrapper tolerates.
         if (onClickCancelDefault != 0) {
            currentOnClickCancel = null;
         } else {
            currentOnClickCancel = onClickCancel;
         }

         // The menu uses a fixed colour and a fixed 280 width rather than theme values.
         long menuColor = ColorKt.color(4279243800L);
         Modifier menuModifier = BackgroundKt.background(SizeKt.width(ModifierCompanion.INSTANCE, 280.0F), menuColor, RectangleShapeKt.RectangleShape);
         // Column content of the menu, holding the three callbacks. It is wrapped by
         // composableLambda under a fixed key so the composer can track it across recompositions.
         final class LeaveMeetingMenuContent extends Lambda implements Function3 {
            final Function0<Unit> onClickLeave;
            final Function0<Unit> onDismiss;
            final Function0<Unit> onClickCancel;

            public LeaveMeetingMenuContent(Function0<Unit> onClickLeave, Function0<Unit> onDismiss, Function0<Unit> onClickCancel) {
               super(3);
               this.onClickLeave = onClickLeave;
               this.onDismiss = onDismiss;
               this.onClickCancel = onClickCancel;
            }

            public final void invoke(ColumnScope scope, Composer composer, int changed) {
               // (changed & 0x51) == 16 means bit 4 is set and bits 0 and 6 are clear. Only then,
               // and only if the composer is skipping, is the content body skipped.
               if ((changed & 0x51) == 16) {
                  ComposerImpl skipComposer = (ComposerImpl) composer;
                  if (skipComposer.getSkipping()) {
                     skipComposer.skipToGroupEnd();
                     return;
                  }
               }

               long textColor = ColorKt.color(4294967294L);
               ButtonType.Filled leaveType = ButtonType.Filled.INSTANCE;
               // The Leave button starts from the filled button style with its colours overridden.
               // textColor is shared with the Cancel button below.
               ButtonStyle leaveStyle = ButtonStyle.withColors(leaveType.getStyle(composer, 6), ColorKt.color(4292673610L), textColor);
               ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
               Modifier columnModifier = PaddingKt.padding(modifierCompanion, 12.0F);
               HorizontalAlignment centerHorizontally = Alignment.CenterHorizontally;
               Function0<Unit> leave = onClickLeave;
               Function0<Unit> dismiss = onDismiss;
               Function0<Unit> cancel = onClickCancel;
               ComposerImpl composerImpl = (ComposerImpl) composer;
               composerImpl.startReplaceableGroup(-483455358);
               ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composerImpl, 48);
               composerImpl.startReplaceableGroup(-1323940314);
               int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
               CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalScope();
               NodeFactory constructor = UiNodeOps.Constructor;
               ComposableLambda columnContent = LayoutKt.materializerOf(columnModifier);
               composerImpl.startReusableNode();
               if (composerImpl.inserting) {
                  composerImpl.createNode(constructor);
               } else {
                  composerImpl.useNode();
               }

               UpdaterKt.set(composerImpl, columnPolicy, UiNodeOps.SetMeasurePolicy);
               UpdaterKt.set(composerImpl, localMap, UiNodeOps.SetResolvedCompositionLocals);
               NodeSetter setKeyHash = UiNodeOps.SetCompositeKeyHash;
               if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                  CompositeKeyHashKt.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
               }

               LayoutHelpers.invokeContentWithUpdater(0, columnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
               Modifier leaveModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
               String leaveText = StringResources.stringResource(composerImpl, R.string.zm_btn_leave_conference);
               ButtonSize.Regular buttonSize = ButtonSize.Regular.INSTANCE;
               composerImpl.startReplaceableGroup(-1019582154);
               // The Leave wrapper is remembered and rebuilt only when leave or dismiss differs
               // from the last composition, or when nothing is stored yet
               // (ComposerCompanion.Empty). Otherwise the button keeps receiving the same
               // instance.
               boolean leaveChanged = composerImpl.changed(leave) | composerImpl.changed(dismiss);
               Object leaveClick = composerImpl.rememberedValue();
               Object empty = ComposerCompanion.Empty;
               if (leaveChanged || leaveClick == empty) {
                  leaveClick = new CommonElementsKt$LeaveMeetingMenu$1$1$1$1(leave, dismiss);
                  composerImpl.updateRememberedValue(leaveClick);
               }

               Function0 onLeaveClick = (Function0) leaveClick;
               composerImpl.endGroup(false);
               ZMPrismButtonKt.basicButton(leaveModifier, false, buttonSize, leaveType, leaveText, onLeaveClick, null, null, null, null, leaveStyle, composerImpl, 3462, 0, 962);
               Modifier cancelModifier = SpacerHelpers.spacerThenFillMaxWidth(modifierCompanion, 12.0F, composerImpl, modifierCompanion, 1.0F);
               String cancelText = StringResources.stringResource(composerImpl, R.string.zm_btn_cancel);
               ButtonType.Outlined cancelType = ButtonType.Outlined.INSTANCE;
               composerImpl.startReplaceableGroup(-1019566113);
               // Same caching for Cancel, keyed on cancel and dismiss. cancel may be null here.
               boolean cancelChanged = composerImpl.changed(cancel) | composerImpl.changed(dismiss);
               Object cancelClick = composerImpl.rememberedValue();
               if (cancelChanged || cancelClick == empty) {
                  cancelClick = new CommonElementsKt$LeaveMeetingMenu$1$1$2$1(cancel, dismiss);
                  composerImpl.updateRememberedValue(cancelClick);
               }

               Function0 onCancelClick = (Function0) cancelClick;
               composerImpl.endGroup(false);
               // The outlined Cancel button also receives textColor, wrapped in ColorValue.
               ZMPrismButtonKt.basicButton(cancelModifier, false, buttonSize, cancelType, cancelText, onCancelClick, null, null, null, new ColorValue(textColor), null, composerImpl, 805309830, 0, 1474);
               LayoutHelpers.endContent(composerImpl, false, true, false, false);
            }

            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
               invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         // The content is built from the raw onClickLeave and onDismiss plus currentOnClickCancel,
         // which is already null when omitted.
         ComposableLambda content = ComposableLambdaKt.composableLambda(composerImpl, -712806978, new LeaveMeetingMenuContent(onClickLeave, onDismiss, currentOnClickCancel));
         int shiftedDirty = dirty << 3;
         // Remaps flags for Menu: expanded's bits 1-3 shifted left by 3 become bits 4-6, and
         // onDismiss's bits 4-6 become bits 7-9. 0xc06 marks the modifier (bits 1-2) and the
         // content lambda (bits 10-11) as static.
         ZMPrismMenuKt.Menu(menuModifier, expanded, onDismiss, content, composerImpl, shiftedDirty & 0x70 | 0xc06 | shiftedDirty & 0x380, 0);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class LeaveMeetingMenuRestart extends Lambda implements Function2 {
            final boolean expanded;
            final Function0<Unit> onDismiss;
            final Function0<Unit> onClickLeave;
            final Function0<Unit> onClickCancel;
            final int changed;
            final int defaults;

            public LeaveMeetingMenuRestart(boolean expanded, Function0<Unit> onDismiss, Function0<Unit> onClickLeave, Function0<Unit> onClickCancel, int changed, int defaults) {
               super(2);
               this.expanded = expanded;
               this.onDismiss = onDismiss;
               this.onClickLeave = onClickLeave;
               this.onClickCancel = onClickCancel;
               this.changed = changed;
               this.defaults = defaults;
            }

            public final void invoke(Composer composer, int changedFlags) {
               CommonElementsKt.showLeaveMeetingMenu(expanded, onDismiss, onClickLeave, onClickCancel, composer, RecomposeFlags.updateChangedFlags(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }
         }
         // The restart captures the resolved cancel callback and re-enters through
         // showLeaveMeetingMenu, which forwards to this function.
         scope.block = new LeaveMeetingMenuRestart(expanded, onDismiss, onClickLeave, currentOnClickCancel, changed, defaults);
      }

   }

   /**
    * Icon button whose glyph is drawn at iconSize in the theme's icon tint, with axTxt passed as
    * the icon's content description. defaults bit 2 gives axTxt an empty default, bit 4 gives
    * iconButtonSize defaultIconButtonSize, and bit 8 gives onClick null. The icon has bit 1 but no
    * substitute.
    */
   private static final void titleBarIcon(ImageVector icon, String axTxt, float iconButtonSize, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(978826498);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changed(icon) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int axTxtDefault = defaults & 2;
      if (axTxtDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changed(axTxt) ? 32 : 16;
      }

      int onClickDefault = defaults & 8;
      Function0<Unit> currentOnClick;
      if (onClickDefault != 0) {
         dirty |= 0xc00;
         currentOnClick = onClick;
      } else if ((changed & 0x1c00) == 0) {
         currentOnClick = onClick;
         dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
      } else {
         currentOnClick = onClick;
      }

      // 0x145b keeps bits 0, 1, 3, 4, 6, 10 and 12. 1042 (0x412) needs bits 1, 4 and 10 set and
      // the others clear, so icon, axTxt and onClick must each be flagged 2 (unchanged) or 6
      // (static).
      if ((dirty & 0x145b) == 1042 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         if (axTxtDefault != 0) {
            // An omitted axTxt becomes the empty string, so the icon gets no spoken label.
            axTxt = "";
         }

         // Defaults bit 4 replaces the passed size with 40 from defaultIconButtonSize.
         iconButtonSize = (defaults & 4) != 0 ? defaultIconButtonSize : iconButtonSize;
         if (onClickDefault != 0) {
            currentOnClick = null;
         }

         composerImpl.startReplaceableGroup(1075216040);
         // The onClick slot reading 2048 means changedInstance saw a new instance. A static slot
         // (0xc00) or an unchanged one (1024) keeps the remembered wrapper.
         boolean clickChanged = (dirty & 0x1c00) == 2048;
         Object click = composerImpl.rememberedValue();
         if (clickChanged || click == ComposerCompanion.Empty) {
            // Wraps a possibly null onClick so the icon button always gets a non-null handler.
            // With a null onClick a click does nothing.
            final class TitleBarIconClick extends Lambda implements Function0 {
               final Function0<Unit> onClick;

               public TitleBarIconClick(Function0<Unit> onClick) {
                  super(0);
                  this.onClick = onClick;
               }

               public final void invokeClick() {
                  Function0<Unit> function = onClick;
                  if (function != null) {
                     function.invoke();
                  }
               }

               @Override
               public Object invoke() {
                  invokeClick();
                  return Unit.INSTANCE;
               }
            }
            click = new TitleBarIconClick(currentOnClick);
            composerImpl.updateRememberedValue(click);
         }

         Function0 onIconClick = (Function0) click;
         composerImpl.endGroup(false);
         // Draws the glyph. It holds icon and axTxt, and the composer tracks it under a fixed
         // composableLambda key.
         final class TitleBarIconContent extends Lambda implements Function2 {
            final ImageVector icon;
            final String axTxt;

            public TitleBarIconContent(ImageVector icon, String axTxt) {
               super(2);
               this.icon = icon;
               this.axTxt = axTxt;
            }

            public final void invoke(Composer composer, int changed) {
               // Skips only when bit 1 is set, bits 0 and 3 are clear, and the composer is
               // skipping.
               if ((changed & 0xb) == 2) {
                  ComposerImpl skipComposer = (ComposerImpl) composer;
                  if (skipComposer.getSkipping()) {
                     skipComposer.skipToGroupEnd();
                     return;
                  }
               }

               // The glyph size comes from the static iconSize and its tint from the
               // LocalZMPrismColors composition local.
               Modifier iconModifier = SizeKt.size(ModifierCompanion.INSTANCE, CommonElementsKt.getIconSize());
               CompositionLocalKey colorsLocal = ZMPrismThemeKt.getLocalZMPrismColors();
               ComposerImpl composerImpl = (ComposerImpl) composer;
               long tint = ((PrismColors2) composerImpl.consume(colorsLocal)).getIconTint();
               IconKt.icon(icon, axTxt, iconModifier, tint, composerImpl, 384, 0);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               invoke((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         // The remembered wrapper is the click handler, and the content lambda supplies the glyph.
         IconButtonKt.iconButton(onIconClick, null, false, null, ComposableLambdaKt.composableLambda(composerImpl, 550459295, new TitleBarIconContent(icon, axTxt)), composerImpl, 196608, 30);
      }

      // The resolved axTxt is captured, so a restart replays the substituted text rather than the
      // raw argument.
      String currentAxTxt = axTxt;
      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class TitleBarIconRestart extends Lambda implements Function2 {
            final ImageVector icon;
            final String axTxt;
            final float iconButtonSize;
            final Function0<Unit> onClick;
            final int changed;
            final int defaults;

            public TitleBarIconRestart(ImageVector icon, String axTxt, float iconButtonSize, Function0<Unit> onClick, int changed, int defaults) {
               super(2);
               this.icon = icon;
               this.axTxt = axTxt;
               this.iconButtonSize = iconButtonSize;
               this.onClick = onClick;
               this.changed = changed;
               this.defaults = defaults;
            }

            public final void invoke(Composer composer, int changedFlags) {
               // Re-enters through showTitleBarIcon with the force bit set, passing the original
               // defaults, so omitted arguments are resolved again.
               CommonElementsKt.showTitleBarIcon(icon, axTxt, iconButtonSize, onClick, composer, RecomposeFlags.updateChangedFlags(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.block = new TitleBarIconRestart(icon, currentAxTxt, iconButtonSize, currentOnClick, changed, defaults);
      }
   }

   public static final float getIconSize() {
      return iconSize;
   }

   public static final float getDefaultIconButtonSize() {
      return defaultIconButtonSize;
   }

   /**
    * Public entry that forwards every argument and flag unchanged to the private leaveMeetingMenu.
    */
   public static final void showLeaveMeetingMenu(boolean expanded, Function0<Unit> onDismiss, Function0<Unit> onClickLeave, Function0<Unit> onClickCancel, Composer composer, int changed, int defaults) {
      leaveMeetingMenu(expanded, onDismiss, onClickLeave, onClickCancel, composer, changed, defaults);
   }

   /**
    * Fills the available space with the theme surface colour and centres a rounded card (radius
    * 10, padding 20). The card holds a 35-unit progress indicator, a 10-unit gap and the message
    * in 16sp medium text. The card merges its descendants' semantics and announces message as its
    * description, while the text's own semantics are cleared, so the message is announced once.
    */
   public static final void fullScreenWaitingPanel(String message, Composer composer, int changed) {
      Integer zero = 0;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-821689720);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = changed | (composerImpl.changed(message) ? 4 : 2);
      } else {
         dirty = changed;
      }

      // Skips when message is flagged unchanged (bit 1) with bit 3 and the force bit clear, and
      // the composer is skipping.
      if ((dirty & 0xb) == 2 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         Modifier panelModifier = BackgroundKt.background(SizeKt.FillMaxSize, ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getSurface(), RectangleShapeKt.RectangleShape);
         composerImpl.startReplaceableGroup(733328855);
         // The outer box uses a top-start policy. The card is centred by its own align modifier
         // instead.
         BoxMeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalScope();
         NodeFactory constructor = UiNodeOps.Constructor;
         ComposableLambda boxContent = LayoutKt.materializerOf(panelModifier);
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         NodeSetter setMeasurePolicy = UiNodeOps.SetMeasurePolicy;
         UpdaterKt.set(composerImpl, boxPolicy, setMeasurePolicy);
         NodeSetter setLocals = UiNodeOps.SetResolvedCompositionLocals;
         UpdaterKt.set(composerImpl, localMap, setLocals);
         NodeSetter setKeyHash = UiNodeOps.SetCompositeKeyHash;
         if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            CompositeKeyHashKt.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
         }

         LayoutHelpers.invokeContent(composerImpl, boxContent, composerImpl, zero, 2058660585);
         // The card background reads the theme's background colour, separate from the surface
         // colour behind it.
         long cardColor = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getBackground();
         CornerBasedShape cardShape = RoundedCornerShapeKt.roundedCornerShape(10.0F);
         ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
         Modifier cardModifier = PaddingKt.padding(BackgroundKt.background(modifierCompanion, cardColor, cardShape), 20.0F);
         composerImpl.startReplaceableGroup(-1142701772);
         // messageDirty is message's slot. 4 means changed, which rebuilds the remembered
         // semantics block holding the new text.
         int messageDirty = dirty & 0xe;
         boolean messageChanged = messageDirty == 4;
         Object semantics = composerImpl.rememberedValue();
         if (messageChanged || semantics == ComposerCompanion.Empty) {
            // Sets the card's content description to the captured message.
            final class WaitingPanelSemantics extends Lambda implements Function1 {
               final String message;

               public WaitingPanelSemantics(String message) {
                  super(1);
                  this.message = message;
               }

               public final void invoke(SemanticsPropertyReceiver receiver) {
                  SemanticsProperties.setContentDescription(receiver, message);
               }

               @Override
               public Object invoke(Object receiver) {
                  invoke((SemanticsPropertyReceiver) receiver);
                  return Unit.INSTANCE;
               }
            }
            semantics = new WaitingPanelSemantics(message);
            composerImpl.updateRememberedValue(semantics);
         }

         Function1 setDescription = (Function1) semantics;
         composerImpl.endGroup(false);
         // true merges the children's semantics into the card node, which then carries message as
         // its description.
         Modifier semanticsModifier = SemanticsModifierKt.semantics(cardModifier, true, setDescription);
         BoxAlignment center = Alignment.Center;
         // align comes from BoxScopeInstance because this code runs inside the box's content.
         Modifier alignedModifier = BoxScopeInstance.INSTANCE.align(semanticsModifier, center);
         HorizontalAlignment centerHorizontally = Alignment.CenterHorizontally;
         composerImpl.startReplaceableGroup(-483455358);
         ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composerImpl, 48);
         composerImpl.startReplaceableGroup(-1323940314);
         int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
         CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalScope();
         ComposableLambda columnContent = LayoutKt.materializerOf(alignedModifier);
         composerImpl.startReusableNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         UpdaterKt.set(composerImpl, columnPolicy, setMeasurePolicy);
         UpdaterKt.set(composerImpl, columnLocalMap, setLocals);
         if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            CompositeKeyHashKt.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
         }

         LayoutHelpers.invokeContent(composerImpl, columnContent, composerImpl, zero, 2058660585);
         // The indicator is 35 units square, drawn in the primary text colour with a 3-unit
         // stroke.
         ProgressIndicatorKt.circularProgressIndicator(SizeKt.size(modifierCompanion, 35.0F), ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextPrimary(), 3.0F, 0L, 0, composerImpl, 390, 24);
         SpacerKt.spacer(composerImpl, SizeKt.height(modifierCompanion, 10.0F));
         // Uses the shared empty-description block, so the text adds nothing for accessibility
         // beyond what the card already states.
         Modifier textModifier = SemanticsModifierKt.clearAndSetSemantics(modifierCompanion, CommonElementsKt$FullScreenWaitingPanel$1$2$1.INSTANCE);
         long textColor = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextPrimary();
         long textSize = TextUnitKt.sp(16);
         FontWeights textWeight = FontWeights.Medium;
         long lineHeight = TextUnitKt.sp(20);
         // messageDirty forwards message's change slot as the text's first slot. The text is 16sp
         // medium with a 20sp line height.
         TextKt.text(message, textModifier, textColor, textSize, textWeight, 0L, new TextAlign(3), lineHeight, 0, false, 0, 0, null, composerImpl, messageDirty | 0x30c00, 6, 129488);
         // The first endContent closes the column, the second closes the full-screen box.
         LayoutHelpers.endContent(composerImpl, false, true, false, false);
         LayoutHelpers.endContent(composerImpl, false, true, false, false);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class FullScreenWaitingPanelRestart extends Lambda implements Function2 {
            final String message;
            final int changed;

            public FullScreenWaitingPanelRestart(String message, int changed) {
               super(2);
               this.message = message;
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changedFlags) {
               // Re-runs the panel with the force bit set, keeping the captured message.
               CommonElementsKt.fullScreenWaitingPanel(message, composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }
         }
         scope.block = new FullScreenWaitingPanelRestart(message, changed);
      }
   }

   /**
    * Renders the ComposableSingletons waiting-panel sample in the light Prism theme, skipping only
    * when changed is 0 and the composer is skipping.
    */
   public static final void previewFullScreenWaitingPanel(Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(1881874853);
      if (changed == 0 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$CommonElementsKt.INSTANCE.getFullScreenWaitingPanelPreview(), composerImpl, 54, 0);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class PreviewFullScreenWaitingPanelRestart extends Lambda implements Function2 {
            final int changed;

            public PreviewFullScreenWaitingPanelRestart(int changed) {
               super(2);
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changedFlags) {
               CommonElementsKt.previewFullScreenWaitingPanel(composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }
         }
         scope.block = new PreviewFullScreenWaitingPanelRestart(changed);
      }

   }

   /**
    * Shows a one-button dialog whose title and message are chosen by the Android permission name
    * in permission. The OK button and a dismiss request both run onClickConfirm, and that callback
    * is invoked without a null check.
    */
   public static final void zmPermissionUnableAccessDialog(String permission, Function0<Unit> onClickConfirm, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(877237099);
      int dirty;
      if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changed(permission) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changedInstance(onClickConfirm) ? 32 : 16;
      }

      // 0x5b keeps bits 0, 1, 3, 4 and 6. 18 needs bits 1 and 4 set, so both arguments must be
      // flagged unchanged or static.
      if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         String title;
         String message;
         // Each known permission reads its strings inside its own replaceable group key, so a
         // change of permission swaps whole groups.
         if ("android.permission.CAMERA".equals(permission)) {
            composerImpl.startReplaceableGroup(-604448767);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_camera);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_camera);
            composerImpl.endGroup(false);
         } else if ("android.permission.RECORD_AUDIO".equals(permission)) {
            composerImpl.startReplaceableGroup(-604199961);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_mic);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_mic);
            composerImpl.endGroup(false);
         } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            composerImpl.startReplaceableGroup(-603947745);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_storage);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_storage);
            composerImpl.endGroup(false);
         } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            composerImpl.startReplaceableGroup(-603686849);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_storage);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_storage);
            composerImpl.endGroup(false);
         } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            composerImpl.startReplaceableGroup(-603431595);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_phone_311356);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_phone_311356);
            composerImpl.endGroup(false);
         } else if ("android.permission.POST_NOTIFICATIONS".equals(permission)) {
            composerImpl.startReplaceableGroup(-603163507);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_notifications_437508);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_notifications_437508);
            composerImpl.endGroup(false);
         } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
            composerImpl.startReplaceableGroup(-602857971);
            title = StringResources.stringResource(composerImpl, R.string.zm_title_unable_access_notifications_516165);
            message = StringResources.stringResource(composerImpl, R.string.zm_msg_unable_access_notifications_516165);
            composerImpl.endGroup(false);
         } else {
            // An unrecognised permission still opens and closes an empty group, keeping the group
            // sequence consistent, and leaves title and message empty.
            composerImpl.startReplaceableGroup(-602622526);
            composerImpl.endGroup(false);
            title = "";
            message = "";
         }

         // The dialog uses a corner radius of 28. Its colours come from the Prism dialog palette,
         // fetched anew for each of the three colours.
         CornerBasedShape dialogShape = RoundedCornerShapeKt.roundedCornerShape(28.0F);
         DialogProperties properties = new DialogProperties(false, true, 4);
         String confirmText = StringResources.stringResource(composerImpl, R.string.zm_btn_ok);
         DialogStyle.Colors dialogColors = DialogStyle.Colors.INSTANCE;
         long titleColor = dialogColors.getPalette(composerImpl, 6).getTitleColor();
         long containerColor = dialogColors.getPalette(composerImpl, 6).getContainerColor();
         long messageColor = dialogColors.getPalette(composerImpl, 6).getMessageColor();
         composerImpl.startReplaceableGroup(396224500);
         // confirmDirty is onClickConfirm's slot. 32 means a new instance, which rebuilds both
         // remembered wrappers.
         int confirmDirty = dirty & 0x70;
         boolean dismissChanged = confirmDirty == 32;
         Object dismissValue = composerImpl.rememberedValue();
         Object empty = ComposerCompanion.Empty;
         if (dismissChanged || dismissValue == empty) {
            // The dismiss wrapper runs onClickConfirm too, so dismissing the dialog and pressing
            // OK lead to the same handling.
            final class PermissionDialogDismiss extends Lambda implements Function0 {
               final Function0<Unit> onClickConfirm;

               public PermissionDialogDismiss(Function0<Unit> onClickConfirm) {
                  super(0);
                  this.onClickConfirm = onClickConfirm;
               }

               @Override
               public Object invoke() {
                  invokeConfirm();
                  return Unit.INSTANCE;
               }

               public final void invokeConfirm() {
                  onClickConfirm.invoke();
               }
            }
            dismissValue = new PermissionDialogDismiss(onClickConfirm);
            composerImpl.updateRememberedValue(dismissValue);
         }

         Function0 onDismissRequest = (Function0) dismissValue;
         composerImpl.endGroup(false);
         // The confirm wrapper is cached under its own group key, separate from the dismiss
         // wrapper, even though both call the same callback.
         composerImpl.startReplaceableGroup(396222932);
         boolean confirmChanged = confirmDirty == 32;
         Object confirmValue = composerImpl.rememberedValue();
         if (confirmChanged || confirmValue == empty) {
            final class PermissionDialogConfirm extends Lambda implements Function0 {
               final Function0<Unit> onClickConfirm;

               public PermissionDialogConfirm(Function0<Unit> onClickConfirm) {
                  super(0);
                  this.onClickConfirm = onClickConfirm;
               }

               @Override
               public Object invoke() {
                  invokeConfirm();
                  return Unit.INSTANCE;
               }

               public final void invokeConfirm() {
                  onClickConfirm.invoke();
               }
            }
            confirmValue = new PermissionDialogConfirm(onClickConfirm);
            composerImpl.updateRememberedValue(confirmValue);
         }

         Function0 onConfirm = (Function0) confirmValue;
         composerImpl.endGroup(false);
         // BaseDialog receives the dismiss wrapper, the OK text and confirm wrapper, the selected
         // title and message, the shape, the palette colours and the dialog properties.
         BaseDialogsKt.BaseDialog(null, onDismissRequest, confirmText, null, null, onConfirm, null, null, title, message, false, dialogShape, containerColor, titleColor, messageColor, 0L, 0L, 0L, 0.0F, properties, composerImpl, 0, 805306368, 492761);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class PermissionDialogRestart extends Lambda implements Function2 {
            final String permission;
            final Function0<Unit> onClickConfirm;
            final int changed;

            public PermissionDialogRestart(String permission, Function0<Unit> onClickConfirm, int changed) {
               super(2);
               this.permission = permission;
               this.onClickConfirm = onClickConfirm;
               this.changed = changed;
            }

            public final void invoke(Composer composer, int changedFlags) {
               // Re-runs the dialog with the force bit set, keeping the captured permission and
               // callback.
               CommonElementsKt.zmPermissionUnableAccessDialog(permission, onClickConfirm, composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.block = new PermissionDialogRestart(permission, onClickConfirm, changed);
      }

   }

   /**
    * Renders the ComposableSingletons permission-dialog sample in the light Prism theme, skipping
    * only when changed is 0 and the composer is skipping.
    */
   public static final void previewZmPermissionUnableAccessDialog(Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl) composer;
      composerImpl.startRestartGroup(-365535404);
      if (changed == 0 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE, ComposableSingletons$CommonElementsKt.INSTANCE.getPermissionDialogPreview(), composerImpl, 54, 0);
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         final class PreviewPermissionDialogRestart extends Lambda implements Function2 {
            final int changed;

            public PreviewPermissionDialogRestart(int changed) {
               super(2);
               this.changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               invoke((Composer) composer, ((Number) changedFlags).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changedFlags) {
               CommonElementsKt.previewZmPermissionUnableAccessDialog(composer, RecomposeFlags.updateChangedFlags(changed | 1));
            }
         }
         scope.block = new PreviewPermissionDialogRestart(changed);
      }

   }

   /**
    * Public entry that forwards every argument and flag unchanged to the private titleBarIcon.
    */
   public static final void showTitleBarIcon(ImageVector icon, String axTxt, float iconButtonSize, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
      titleBarIcon(icon, axTxt, iconButtonSize, onClick, composer, changed, defaults);
   }
}
