/*
 * Draws audio samples as vertical bars in a Compose Canvas that fills the available width.
 * AudioWaveformView first resolves defaulted arguments from defaultMask. It then multiplies every
 * sample by 5 and hands the scaled list to WaveformDrawLambda, which spaces one bar per sample
 * evenly across the width and centres each bar vertically. The scaled list is cached in
 * composition only when show is true, and otherwise it is rebuilt on each call. A restart lambda
 * calls the function again with the same resolved arguments.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.CanvasKt;
import unnamed.ColorConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionMarkers;
import unnamed.DrawScope;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import unnamed.ModifierCompanion;
import unnamed.OffsetKt;
import unnamed.RecomposeScopeKt;
import unnamed.ScopeUpdateScope;
import unnamed.SizeModifierKt;
import unnamed.SizeUtils;
import kotlin.Unit;

public final class ZmWaveViewKt {
   public static final void AudioWaveformView(Modifier modifier, List<Integer> audioData, long waveColor, float lineHeight, float lineWidth, boolean show, Composer composer, int changed, int defaultMask) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.Z(1484640245);
      Modifier resolvedModifier = modifier;
      // Bits of defaultMask select defaults: 1 modifier, 4 color, 8 height 48, 16 width 2, 32 show
      // false; audioData has no default.
      if ((defaultMask & 1) != 0) {
         resolvedModifier = ModifierCompanion.INSTANCE;
      }

      long resolvedColor = waveColor;
      if ((defaultMask & 4) != 0) {
         resolvedColor = ColorConstants.DEFAULT;
      }

      float resolvedHeight = lineHeight;
      if ((defaultMask & 8) != 0) {
         resolvedHeight = 48.0F;
      }

      float resolvedWidth = lineWidth;
      if ((defaultMask & 16) != 0) {
         resolvedWidth = 2.0F;
      }

      boolean resolvedShow = show;
      if ((defaultMask & 32) != 0) {
         resolvedShow = false;
      }

      composerImpl.Y(-1033183270);
      // The rebuild condition depends on audioData and on the show argument's bits in changed
      // (mask 0x70000). When it holds, or nothing has been remembered yet, the scaled list is
      // rebuilt.
      boolean invalid = composerImpl.f(audioData) | ((changed & 0x70000 ^ 0x30000) > 131072 && composerImpl.g(resolvedShow) || (changed & 0x30000) == 131072);
      Object remembered = composerImpl.L();
      // The scaled data is only remembered while the waveform is shown
      if (invalid || remembered == CompositionMarkers.EMPTY) {
         ArrayList<Integer> scaledData;
         if (resolvedShow) {
            scaledData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioData, 10));
            Iterator<Integer> iterator = audioData.iterator();

            while(iterator.hasNext()) {
               // Scaling by 5 turns a sample of 10 into a half-length of 50, so that bar runs from
               // centerY minus 50 to centerY plus 50.
               scaledData.add(iterator.next().intValue() * 5);
            }
         } else {
            scaledData = null;
         }

         remembered = scaledData;
         composerImpl.h0(remembered);
      }

      List<Integer> cachedData = (List<Integer>)remembered;
      composerImpl.p(false);
      // With show false the remembered value is null, so the scaling is redone here on every
      // composition and the waveform is still drawn.
      if (cachedData == null) {
         ArrayList<Integer> scaledData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioData, 10));
         cachedData = scaledData;
         Iterator<Integer> iterator = audioData.iterator();

         while(iterator.hasNext()) {
            scaledData.add(iterator.next().intValue() * 5);
         }
      }

      final class WaveformDrawLambda extends Lambda implements Function1 {
         final List<Integer> $cachedData;
         final long $waveColor;
         final float $lineWidth;

         public WaveformDrawLambda(List<Integer> cachedData, long waveColor, float lineWidth) {
            super(1);
            this.$cachedData = cachedData;
            this.$waveColor = waveColor;
            this.$lineWidth = lineWidth;
         }

         public final void invoke(DrawScope drawScope) {
            float centerY = SizeUtils.getHeight(drawScope.d()) / 2.0F;
            // With a width of 300 and 100 samples, step is 3 and bar i sits at x = 3i. An empty
            // list divides by zero in float arithmetic, giving Infinity without throwing, and the
            // loop then draws nothing.
            float step = SizeUtils.getWidth(drawScope.d()) / (float)this.$cachedData.size();
            int index = 0;

            for(int count = this.$cachedData.size(); index < count; ++index) {
               float x = (float)index * step;
               float amplitude = (float)this.$cachedData.get(index).intValue();
               DrawScope.J(drawScope, this.$waveColor, OffsetKt.Offset(x, centerY - amplitude), OffsetKt.Offset(x, amplitude + centerY), this.$lineWidth, 0, 496);
            }

         }

         @Override
         public Object invoke(Object o) {
            invoke((DrawScope)o);
            return Unit.INSTANCE;
         }
      }

      // lineHeight sets the canvas height, not the bar length; each bar's length comes from its
      // scaled sample.
      CanvasKt.Canvas(SizeModifierKt.height(SizeModifierKt.fillMaxWidth(resolvedModifier, 1.0F), resolvedHeight), new WaveformDrawLambda(cachedData, resolvedColor, resolvedWidth), composerImpl, 0);
      ScopeUpdateScope scope = composerImpl.r();
      if (scope != null) {
         final class RecomposeLambda extends Lambda implements Function2 {
            final Modifier $modifier;
            final List<Integer> $audioData;
            final long $waveColor;
            final float $lineHeight;
            final float $lineWidth;
            final boolean $show;
            final int $$changed;
            final int $$default;

            public RecomposeLambda(Modifier modifier, List<Integer> audioData, long waveColor, float lineHeight, float lineWidth, boolean show, int changed, int defaultMask) {
               super(2);
               this.$modifier = modifier;
               this.$audioData = audioData;
               this.$waveColor = waveColor;
               this.$lineHeight = lineHeight;
               this.$lineWidth = lineWidth;
               this.$show = show;
               this.$$changed = changed;
               this.$$default = defaultMask;
            }

            public final void invoke(Composer composer, int changedFlags) {
               // The restart passes the resolved values, the original default mask, and the
               // changed flags with bit 1 set.
               ZmWaveViewKt.AudioWaveformView(this.$modifier, this.$audioData, this.$waveColor, this.$lineHeight, this.$lineWidth, this.$show, composer, RecomposeScopeKt.updateChangedFlags(this.$$changed | 1), this.$$default);
            }

            @Override
            public Object invoke(Object o, Object o1) {
               invoke((Composer)o, ((Number)o1).intValue());
               return Unit.INSTANCE;
            }
         }

         scope.d = new RecomposeLambda(resolvedModifier, audioData, resolvedColor, resolvedHeight, resolvedWidth, resolvedShow, changed, defaultMask);
      }

   }
}
