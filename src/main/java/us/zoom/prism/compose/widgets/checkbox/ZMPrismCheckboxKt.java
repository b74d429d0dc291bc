/*
 * Wraps TriStateCheckbox as ZMCheckbox, taking its colors from a Chain variation, and adds a
 * themed preview. ZMCheckbox works out which arguments changed, skips when none did, fills in
 * defaults and reorders the flags for TriStateCheckbox. It then registers a restart lambda that
 * calls it again with the same arguments. PreviewCheckbox uses the same restart pattern around
 * ZMPrismTheme and the shared preview content.
 */
package us.zoom.prism.compose.widgets.checkbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ChangedFlags;
import unnamed.CheckboxColors;
import unnamed.CheckboxKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ScopeUpdateScope;
import unnamed.ToggleableState;
import kotlin.Unit;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

public final class ZMPrismCheckboxKt
{
  /**
   * paramInt1 holds the caller's change flags in one 3-bit slot per argument. Bits 0x1, 0x2 and
   * 0x4 of paramInt2 request defaults for the modifier, enabled and variation arguments. Bits 0x8
   * and 0x10 only affect change tracking.
   */
  public static final void ZMCheckbox(Modifier paramModifier, boolean paramBoolean, Chain paramChain, ToggleableState paramToggleableState, Function0 paramFunction0, Composer paramComposer, int paramInt1, int paramInt2)
  {
    ComposerImpl composer = (ComposerImpl) paramComposer;
    composer.startRestartGroup(-860107281);
    // Collect which arguments changed since the last composition
    int dirty;
    // For each argument, a defaulted slot is marked as fixed, and a slot the caller left empty is
    // filled by asking the composer whether the value changed. A slot the caller already filled is
    // kept as is.
    if ((paramInt2 & 0x1) != 0) {
      dirty = paramInt1 | 0x6;
    } else if ((paramInt1 & 0xE) == 0) {
      dirty = (composer.changed(paramModifier) ? 4 : 2) | paramInt1;
    } else {
      dirty = paramInt1;
    }
    if ((paramInt2 & 0x2) != 0)
    {
      dirty |= 0x30;
    }
    else if ((paramInt1 & 0x70) == 0)
    {
      dirty |= composer.changed(paramBoolean) ? 32 : 16;
    }
    if ((paramInt2 & 0x4) != 0)
    {
      dirty |= 0x180;
    }
    else if ((paramInt1 & 0x380) == 0)
    {
      dirty |= composer.changed(paramChain) ? 256 : 128;
    }
    if ((paramInt2 & 0x8) != 0)
    {
      dirty |= 0xC00;
    }
    else if ((paramInt1 & 0x1C00) == 0)
    {
      dirty |= composer.changed(paramToggleableState) ? 2048 : 1024;
    }
    if ((paramInt2 & 0x10) != 0)
    {
      dirty |= 0x6000;
    }
    else if ((paramInt1 & 0xE000) == 0)
    {
      // onClick is compared by instance identity rather than by equality.
      dirty |= composer.changedInstance(paramFunction0) ? 16384 : 8192;
    }
    // Example: if every slot holds its unchanged value (2, 16, 128, 1024, 8192), these sum to
    // 9362, the mask keeps them all, and a skipping composer reuses the previous output.
    if (((dirty & 0xB6DB) == 9362) && (composer.getSkipping()))
    {
      composer.skipToGroupEnd();
    }
    else
    {
      // Defaults are applied only when the body runs, and the restart lambda captures these
      // reassigned values.
      if ((paramInt2 & 0x1) != 0) {
        paramModifier = ModifierCompanion.Companion;
      }
      if ((paramInt2 & 0x2) != 0) {
        paramBoolean = true;
      }
      if ((paramInt2 & 0x4) != 0) {
        paramChain = Chain.Default.INSTANCE;
      }
      // Shifting right by 6 moves the variation's slot down to the first position that colors
      // reads.
      CheckboxColors localCheckboxColors = paramChain.colors(composer, dirty >> 6 & 0xE);
      int shiftedFlags = dirty << 6;
      // Reorders the flags to match TriStateCheckbox's parameter order. The state and onClick
      // slots shift right 9 into the first two positions (mask 0x7E). The modifier and enabled
      // slots shift left 6 into the third and fourth positions (0x380 and 0x1C00).
      CheckboxKt.TriStateCheckbox(paramToggleableState, paramFunction0, paramModifier, paramBoolean, localCheckboxColors, composer, shiftedFlags & 0x380 | shiftedFlags & 0x1C00 | dirty >> 9 & 0x7E);
    }
    // A non-null scope means this call can be recomposed on its own, so a rerun block is attached
    // to it.
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      // Re-runs this composable with the same arguments on recomposition
      final class ZMCheckboxRestart extends Lambda implements Function2
      {
        final Modifier $modifier;
        final boolean $enabled;
        final Chain $variation;
        final ToggleableState $state;
        final Function0 $onClick;
        final int $$changed;
        final int $$default;
        
        public ZMCheckboxRestart(Modifier modifier, boolean enabled, Chain variation, ToggleableState state, Function0 onClick, int changed, int defaultFlags)
        {
          super(2);
          $modifier = modifier;
          $enabled = enabled;
          $variation = variation;
          $state = state;
          $onClick = onClick;
          $$changed = changed;
          $$default = defaultFlags;
        }
        
        public final void invoke(Composer paramAnonymousComposer, int paramAnonymousInt)
        {
          // Reruns with the original change and default masks, setting bit 0x1 before passing the
          // change mask through updateChangedFlags.
          ZMPrismCheckboxKt.ZMCheckbox($modifier, $enabled, $variation, $state, $onClick, paramAnonymousComposer, ChangedFlags.updateChangedFlags($$changed | 0x1), $$default);
        }
        
        @Override
        public Object invoke(Object paramObject1, Object paramObject2)
        {
          invoke((Composer) paramObject1, ((Number) paramObject2).intValue());
          return Unit.INSTANCE;
        }
      }
      scope.block = new ZMCheckboxRestart(paramModifier, paramBoolean, paramChain, paramToggleableState, paramFunction0, paramInt1, paramInt2);
    }
  }
  
  public static final void PreviewCheckbox(Composer paramComposer, int paramInt)
  {
    ComposerImpl composer = (ComposerImpl) paramComposer;
    composer.startRestartGroup(-1562681716);
    // The preview takes no arguments, so it skips whenever the caller passed no flags and the
    // composer is skipping.
    if ((paramInt == 0) && (composer.getSkipping()))
    {
      composer.skipToGroupEnd();
    }
    else
    {
      // Renders the shared singleton content inside the default Prism theme style.
      ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZMPrismCheckboxKt.INSTANCE.getContent(), composer, 54, 0);
    }
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      // Re-runs the preview on recomposition
      final class PreviewCheckboxRestart extends Lambda implements Function2
      {
        final int $$changed;
        
        public PreviewCheckboxRestart(int changed)
        {
          super(2);
          $$changed = changed;
        }
        
        @Override
        public Object invoke(Object paramObject1, Object paramObject2)
        {
          invoke((Composer) paramObject1, ((Number) paramObject2).intValue());
          return Unit.INSTANCE;
        }
        
        public final void invoke(Composer paramAnonymousComposer, int paramAnonymousInt)
        {
          ZMPrismCheckboxKt.PreviewCheckbox(paramAnonymousComposer, ChangedFlags.updateChangedFlags($$changed | 0x1));
        }
      }
      scope.block = new PreviewCheckboxRestart(paramInt);
    }
  }
}
