/*
 * Jetpack Compose building blocks for the meeting layout: a camera preview hosted as an Android
 * view, a status tip row with an optional leading icon, a dialog message text, a small vertical
 * bar, two themed preview wrappers, and a path builder for a rounded bubble with an arrow. Each
 * composable opens a restart group and folds the caller's change flags and its own comparisons
 * into a dirty bit set. It skips its body when every input reads as unchanged and the composer
 * allows skipping. When the composer returns a scope, the function stores a restarter that calls
 * it again with the same arguments.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AndroidViews;
import unnamed.Arrangements;
import unnamed.BackgroundModifiers;
import unnamed.BoxLayouts;
import unnamed.BoxMeasurePolicy;
import unnamed.Colors;
import unnamed.ComposeConstants;
import unnamed.ComposerCompanion;
import unnamed.ComposerImpl;
import unnamed.CompositeKeyHashSetter;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocals;
import unnamed.CornerRadii;
import unnamed.DrawScope;
import kotlin.jvm.internal.Intrinsics;
import unnamed.FillModifier;
import unnamed.KeyHashHelpers;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutGroupHelpers;
import unnamed.LayoutModifiers;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.MutablePath;
import unnamed.NodeConstructor;
import unnamed.NodeUpdater;
import unnamed.PaddingModifiers;
import unnamed.Path;
import unnamed.Paths;
import unnamed.PixelDensity;
import unnamed.RecomposeFlags;
import unnamed.RectangleShapes;
import unnamed.RestartScope;
import unnamed.RoundRect;
import unnamed.RoundedCornerShapes;
import unnamed.RowLayouts;
import unnamed.RowMeasurePolicy;
import unnamed.SemanticsModifiers;
import unnamed.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SizeModifiers;
import unnamed.SizeValues;
import unnamed.SkippableUpdater;
import unnamed.Spacers;
import unnamed.StringResources;
import unnamed.TextAlignment;
import unnamed.TextUnits;
import unnamed.TextWeight;
import unnamed.Texts;
import unnamed.UiNode;
import unnamed.UiNodeCompanion;
import kotlin.Unit;
import unnamed.VerticalAlignment;

import us.zoom.component.businessline.meeting.render.view.ZmPreviewCameraView;
import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R$string;

public final class ZmMeetingElementUIKt {
  /**
   * Hosts the camera preview and keeps it in sync. The factory built below creates and starts the
   * view, and the remembered update block re-applies display rotation and camera id. modifier and
   * cameraId must be non-null, or getClass throws. Of the arguments marked in defaults, only the
   * radius, the accessibility flag and the three callbacks get replacement values here.
   */
  public static final void meetingCameraView(Modifier modifier, String cameraId, int displayRotation, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, Composer composer, int changed, int defaults) {
    modifier.getClass();
    cameraId.getClass();
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-133850993);
    // Each parameter owns a bit group in dirty that records whether it changed since the last composition.
    int dirty;
    // A defaulted parameter is marked 6. A flag supplied by the caller is kept as it is. Otherwise
    // the composer compares the value with the last one and records 4 if it differs or 2 if it is
    // the same; for example, an unchanged modifier with changed == 0 gives dirty == 2.
    if ((defaults & 1) != 0) {
      dirty = changed | 6;
    } else if ((changed & 0xe) == 0) {
      dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((defaults & 2) != 0) {
      dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
      dirty |= composerImpl.changed(cameraId) ? 32 : 16;
    }
    if ((defaults & 4) != 0) {
      dirty |= 0x180;
    } else if ((changed & 0x380) == 0) {
      dirty |= composerImpl.changed(displayRotation) ? 256 : 128;
    }
    int radiusDefault = defaults & 8;
    if (radiusDefault != 0) {
      dirty |= 0xc00;
    } else if ((changed & 0x1c00) == 0) {
      dirty |= composerImpl.changed(roundCornerRadius) ? 2048 : 1024;
    }
    int enableAxDefault = defaults & 0x10;
    if (enableAxDefault != 0) {
      dirty |= 0x6000;
    } else if ((0xe000 & changed) == 0) {
      dirty |= composerImpl.changed(enableAx) ? 16384 : 8192;
    }
    int renderHandleDefault = defaults & 0x20;
    Function1 renderHandleCallback;
    if (renderHandleDefault != 0) {
      dirty |= 0x30000;
      renderHandleCallback = onRenderHandleChanged;
    } else if ((0x70000 & changed) == 0) {
      renderHandleCallback = onRenderHandleChanged;
      // Callbacks are compared by instance rather than by equals, so a new lambda object counts as
      // changed even if it behaves the same.
      dirty |= composerImpl.changedInstance(onRenderHandleChanged) ? 131072 : 65536;
    } else {
      renderHandleCallback = onRenderHandleChanged;
    }
    int afterRunDefault = defaults & 0x40;
    Function1 afterRunCallback;
    if (afterRunDefault != 0) {
      dirty |= 0x180000;
      afterRunCallback = onAfterCameraRun;
    } else {
      afterRunCallback = onAfterCameraRun;
      if ((changed & 0x380000) == 0) {
        dirty |= composerImpl.changedInstance(onAfterCameraRun) ? 1048576 : 524288;
      }
    }
    int beforeStopDefault = defaults & 0x80;
    if (beforeStopDefault != 0) {
      dirty |= 0xc00000;
    } else if ((changed & 0x1c00000) == 0) {
      dirty |= composerImpl.changedInstance(onBeforeCameraStop) ? 8388608 : 4194304;
    }
    Function1 beforeStopCallback;
    // Skipping needs bit 0 clear and all eight 3-bit groups reading 2. Eight 2s, one per group,
    // add up to 0x492492, which is 4793490. A defaulted 6 also passes, because the mask ignores
    // each group's 4 bit.
    if ((dirty & 0x16db6db) == 4793490 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
      beforeStopCallback = onBeforeCameraStop;
    } else {
      // Defaults are applied only on the path that runs the body; the skipped path keeps the raw
      // arguments for the restarter.
      if (radiusDefault != 0) {
        roundCornerRadius = 0.0F;
      }
      if (enableAxDefault != 0) {
        enableAx = false;
      }
      if (renderHandleDefault != 0) {
        renderHandleCallback = null;
      }
      if (afterRunDefault != 0) {
        afterRunCallback = null;
      }
      if (beforeStopDefault != 0) {
        beforeStopCallback = null;
      } else {
        beforeStopCallback = onBeforeCameraStop;
      }
      // The lifecycle owner and the density come from composition locals. The view follows the
      // hosting screen's lifecycle, and the dp radius is converted to pixels each time the body
      // runs.
      final LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
      final float roundCornerRadiusPx = ((PixelDensity) composerImpl.consume(CompositionLocals.localDensity)).toPx(roundCornerRadius);
      // The text is resolved even when enableAx is false, but it reaches the box only when
      // enableAx is true.
      final String accText = StringResources.stringResource(composerImpl, R$string.zm_title_video_preview_95788);
      composerImpl.startReplaceableGroup(396590259);
      Modifier semanticsModifier = ModifierCompanion.INSTANCE;
      ComposeConstants empty = ComposerCompanion.empty;
      // With enableAx, the box gets a merging semantics node whose content description is this
      // text. The lambda is remembered and rebuilt only when the text changes or nothing is stored
      // yet.
      if (enableAx) {
        composerImpl.startReplaceableGroup(396592511);
        boolean accTextChanged = composerImpl.changed(accText);
        Object remembered = composerImpl.rememberedValue();
        if (accTextChanged || remembered == empty) {
          final class CameraPreviewSemantics extends Lambda implements Function1 {
            final String $accText;

            public CameraPreviewSemantics(String accText) {
              super(1);
              $accText = accText;
            }

            public final void invoke(SemanticsPropertyReceiver receiver) {
              receiver.getClass();
              SemanticsProperties.setContentDescription(receiver, $accText);
            }

            @Override
            public Object invoke(Object o) {
              invoke((SemanticsPropertyReceiver) o);
              return Unit.INSTANCE;
            }
          }
          remembered = new CameraPreviewSemantics(accText);
          composerImpl.updateRememberedValue(remembered);
        }
        Function1 semanticsBlock = (Function1) remembered;
        composerImpl.end(false);
        semanticsModifier = SemanticsModifiers.semanticsWithMerge(semanticsModifier, true, semanticsBlock);
      }
      composerImpl.end(false);
      // Without enableAx the appended modifier is the empty Modifier, so the box uses only the
      // caller's modifier.
      final Modifier boxModifier = modifier.then(semanticsModifier);
      composerImpl.startReplaceableGroup(733328855);
      final BoxMeasurePolicy measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(ComposeConstants.boxAlignment, composerImpl, 0);
      composerImpl.startReplaceableGroup(-1323940314);
      final int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
      final CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
      UiNode.Companion.getClass();
      final NodeConstructor nodeConstructor = UiNodeCompanion.constructor;
      final ModifierMaterializer materializer = LayoutModifiers.modifierMaterializerOf(boxModifier);
      // Reuses the existing layout node on recomposition and creates one only while inserting; the
      // measure policy and composition locals are then set on it.
      composerImpl.startReusableNode();
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeConstructor);
      } else {
        composerImpl.useNode();
      }
      NodeUpdater.set(composerImpl, measurePolicy, UiNodeCompanion.setMeasurePolicy);
      NodeUpdater.set(composerImpl, localMap, UiNodeCompanion.setResolvedCompositionLocals);
      final CompositeKeyHashSetter keyHashSetter = UiNodeCompanion.setCompositeKeyHash;
      // The composite key hash is written only on first insert or when the remembered hash
      // differs.
      if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
        KeyHashHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, keyHashSetter);
      }
      LayoutGroupHelpers.materializeAndStartGroup(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
      final FillModifier fillModifier = SizeModifiers.fillMaxSize;
      // A new factory is built each time the body runs, capturing the current pixel radius,
      // lifecycle owner, resolved callbacks and camera id.
      final MeetingCameraViewFactory factory = new MeetingCameraViewFactory(roundCornerRadiusPx, lifecycleOwner, renderHandleCallback, afterRunCallback, beforeStopCallback, cameraId);
      composerImpl.startReplaceableGroup(625368904);
      // The update block is recreated only when the rotation or the camera id changed.
      int updateInvalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
      Object rememberedUpdate = composerImpl.rememberedValue();
      if (updateInvalid != 0 || rememberedUpdate == empty) {
        final class CameraViewUpdater extends Lambda implements Function1 {
          final int $displayRotation;
          final String $cameraId;

          public CameraViewUpdater(int displayRotation, String cameraId) {
            super(1);
            $displayRotation = displayRotation;
            $cameraId = cameraId;
          }

          /**
           * Rotation is set only when the view has none yet or has a different one. The preview
           * restarts only when the requested id differs from the view's current id, and a null
           * current id never equals cameraId. For example, a view on "1" with cameraId "0" calls
           * restartPreview("0").
           */
          public final void invoke(ZmPreviewCameraView view) {
            view.getClass();
            int rotation = $displayRotation;
            Integer currentDisplayRotation = view.getCurrentDisplayRotation();
            if (currentDisplayRotation == null || rotation != currentDisplayRotation.intValue()) {
              view.setDisplayRotation($displayRotation);
            }
            if (!$cameraId.equals(view.getCurrentCameraId())) {
              view.restartPreview($cameraId);
            }
          }

          @Override
          public Object invoke(Object o) {
            invoke((ZmPreviewCameraView) o);
            return Unit.INSTANCE;
          }
        }
        rememberedUpdate = new CameraViewUpdater(displayRotation, cameraId);
        composerImpl.updateRememberedValue(rememberedUpdate);
      }
      final Function1 update = (Function1) rememberedUpdate;
      composerImpl.end(false);
      // The view fills the box; the factory builds it and the remembered update block adjusts it.
      AndroidViews.androidView(factory, fillModifier, update, composerImpl, 48, 0);
      // Closes the groups and the node opened for the box above.
      LayoutGroupHelpers.endNodeGroups(composerImpl, false, true, false, false);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class MeetingCameraViewRestarter extends Lambda implements Function2 {
        final Modifier $modifier;
        final String $cameraId;
        final int $displayRotation;
        final float $roundCornerRadius;
        final boolean $enableAx;
        final Function1 $onRenderHandleChanged;
        final Function1 $onAfterCameraRun;
        final Function1 $onBeforeCameraStop;
        final int $$changed;
        final int $$default;

        public MeetingCameraViewRestarter(Modifier modifier, String cameraId, int displayRotation, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, int changed, int defaults) {
          super(2);
          $modifier = modifier;
          $cameraId = cameraId;
          $displayRotation = displayRotation;
          $roundCornerRadius = roundCornerRadius;
          $enableAx = enableAx;
          $onRenderHandleChanged = onRenderHandleChanged;
          $onAfterCameraRun = onAfterCameraRun;
          $onBeforeCameraStop = onBeforeCameraStop;
          $$changed = changed;
          $$default = defaults;
        }

        public final void invoke(Composer composer, int changed) {
          // Setting bit 0 of the saved flags makes the rerun execute the body instead of skipping
          // it.
          ZmMeetingElementUIKt.meetingCameraView($modifier, $cameraId, $displayRotation, $roundCornerRadius, $enableAx, $onRenderHandleChanged, $onAfterCameraRun, $onBeforeCameraStop, composer, RecomposeFlags.updateChangedFlags($$changed | 1), $$default);
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }
      }
      // Captures the resolved callbacks together with the original defaults mask, so a rerun
      // resolves to the same values.
      scope.block = new MeetingCameraViewRestarter(modifier, cameraId, displayRotation, roundCornerRadius, enableAx, renderHandleCallback, afterRunCallback, beforeStopCallback, changed, defaults);
    }
  }

  /**
   * Wraps a fixed content lambda in the theme's default style. It has no parameters, so it skips
   * whenever changed is 0 and the composer is skipping.
   */
  public static final void previewVerticalTouchBar(Composer composer, int changed) {
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-1949171888);
    if (changed == 0 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.defaultStyle, ComposableSingletons$ZmMeetingElementUIKt.INSTANCE.getVerticalTouchBarPreview(), composerImpl, 54, 0);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class PreviewVerticalTouchBarRestarter extends Lambda implements Function2 {
        final int $$changed;

        public PreviewVerticalTouchBarRestarter(int changed) {
          super(2);
          $$changed = changed;
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.previewVerticalTouchBar(composer, RecomposeFlags.updateChangedFlags($$changed | 1));
        }
      }
      scope.block = new PreviewVerticalTouchBarRestarter(changed);
    }
  }

  /**
   * Forwards unchanged to the private baseStatusTip; the status tip restarter calls this.
   */
  public static final void access$baseStatusTip(Modifier modifier, String message, long containerColor, long textColor, Function2 iconStart, Composer composer, int changed, int defaults) {
    baseStatusTip(modifier, message, containerColor, textColor, iconStart, composer, changed, defaults);
  }

  /**
   * Shows a status tip for a string resource id, using the theme's container and text colors and
   * the shared status icon. Only the modifier's flags are passed on (dirty & 0xe), and 0x6000
   * marks the icon as static. The message and colors arrive with no flags, so baseStatusTip
   * compares them itself.
   */
  public static final void meetingStatusTip(Modifier modifier, int messageId, Composer composer, int changed, int defaults) {
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-242025902);
    final int modifierDefault = defaults & 1;
    int dirty;
    if (modifierDefault != 0) {
      dirty = changed | 6;
    } else if ((changed & 0xe) == 0) {
      dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((defaults & 2) != 0) {
      dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
      dirty |= composerImpl.changed(messageId) ? 32 : 16;
    }
    // 0x5b covers bit 0 and two bits of each of the two groups. 18 is 2 for the modifier plus 16
    // for messageId, meaning both are unchanged.
    if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      if (modifierDefault != 0) {
        modifier = ModifierCompanion.INSTANCE;
      }
      // The theme colors local is consumed once for each color.
      baseStatusTip(modifier, StringResources.stringResource(composerImpl, messageId), ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getContainerColor(), ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalZMPrismColors())).getTextColor(), ComposableSingletons$ZmMeetingElementUIKt.INSTANCE.getStatusTipIcon(), composerImpl, dirty & 0xe | 0x6000, 0);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class MeetingStatusTipRestarter extends Lambda implements Function2 {
        final Modifier $modifier;
        final int $messageId;
        final int $$changed;
        final int $$default;

        public MeetingStatusTipRestarter(Modifier modifier, int messageId, int changed, int defaults) {
          super(2);
          $modifier = modifier;
          $messageId = messageId;
          $$changed = changed;
          $$default = defaults;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.meetingStatusTip($modifier, $messageId, composer, RecomposeFlags.updateChangedFlags($$changed | 1), $$default);
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }
      }
      scope.block = new MeetingStatusTipRestarter(modifier, messageId, changed, defaults);
    }
  }

  /**
   * Dialog body text with a fixed 14 sp size, 20 sp line height and default weight. The text's own
   * dirty bits are passed on as the first argument's flags. text must be non-null, or getClass
   * throws.
   */
  public static final void zmDialogMessageText(String text, Composer composer, int changed) {
    text.getClass();
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-1301352454);
    int dirty;
    if ((changed & 0xe) == 0) {
      dirty = changed | (composerImpl.changed(text) ? 4 : 2);
    } else {
      dirty = changed;
    }
    // With one parameter, the skip test needs bit 0 clear and the text's group reading 2 under
    // mask 0xb.
    if ((dirty & 0xb) == 2 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      final long fontSize = TextUnits.sp(14);
      final TextWeight weight = TextWeight.defaultWeight;
      final long lineHeight = TextUnits.sp(20);
      Texts.text(text, null, 0L, fontSize, weight, 0L, new TextAlignment(5), lineHeight, 0, false, 0, 0, null, composerImpl, dirty & 0xe | 0x30c00, 6, 129494);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class ZmDialogMessageTextRestarter extends Lambda implements Function2 {
        final String $text;
        final int $$changed;

        public ZmDialogMessageTextRestarter(String text, int changed) {
          super(2);
          $text = text;
          $$changed = changed;
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.zmDialogMessageText($text, composer, RecomposeFlags.updateChangedFlags($$changed | 1));
        }
      }
      scope.block = new ZmDialogMessageTextRestarter(text, changed);
    }
  }

  /**
   * Lays out a padded row on a rectangular containerColor background: an optional icon and an
   * 8-wide spacer, then the message in textColor. The Integer zero serves as the changed flags for
   * the icon lambda and for node materialization.
   */
  private static final void baseStatusTip(Modifier modifier, String message, long containerColor, long textColor, Function2 iconStart, Composer composer, int changed, int defaults) {
    final Integer zero = 0;
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(1449627886);
    final int modifierDefault = defaults & 1;
    int dirty;
    Modifier tipModifier;
    if (modifierDefault != 0) {
      dirty = changed | 6;
      tipModifier = modifier;
    } else if ((changed & 0xe) == 0) {
      tipModifier = modifier;
      dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
    } else {
      tipModifier = modifier;
      dirty = changed;
    }
    if ((defaults & 2) != 0) {
      dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
      dirty |= composerImpl.changed(message) ? 32 : 16;
    }
    if ((defaults & 4) != 0) {
      dirty |= 0x180;
    } else if ((changed & 0x380) == 0) {
      dirty |= composerImpl.changed(containerColor) ? 256 : 128;
    }
    if ((defaults & 8) != 0) {
      dirty |= 0xc00;
    } else if ((changed & 0x1c00) == 0) {
      dirty |= composerImpl.changed(textColor) ? 2048 : 1024;
    }
    final int iconDefault = defaults & 0x10;
    Function2 icon;
    if (iconDefault != 0) {
      dirty |= 0x6000;
      icon = iconStart;
    } else if ((0xe000 & changed) == 0) {
      icon = iconStart;
      dirty |= composerImpl.changedInstance(iconStart) ? 16384 : 8192;
    } else {
      icon = iconStart;
    }
    // Five parameters: 0xb6db covers bit 0 plus two bits per group, and 9362 is five unchanged
    // groups (2 + 16 + 128 + 1024 + 8192).
    if ((0xb6db & dirty) == 9362 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      final ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
      if (modifierDefault != 0) {
        tipModifier = modifierCompanion;
      }
      if (iconDefault != 0) {
        icon = null;
      }
      // The background is applied before the padding, so the color also fills the 8 of padding.
      final Modifier rowModifier = PaddingModifiers.padding(BackgroundModifiers.background(tipModifier, containerColor, RectangleShapes.rectangleShape), 8.0F);
      final VerticalAlignment verticalAlignment = ComposeConstants.rowVerticalAlignment;
      composerImpl.startReplaceableGroup(693286680);
      final RowMeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.horizontalArrangement, verticalAlignment, composerImpl, 54);
      composerImpl.startReplaceableGroup(-1323940314);
      final int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
      final CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
      UiNode.Companion.getClass();
      final NodeConstructor nodeConstructor = UiNodeCompanion.constructor;
      final ModifierMaterializer materializer = LayoutModifiers.modifierMaterializerOf(rowModifier);
      composerImpl.startReusableNode();
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeConstructor);
      } else {
        composerImpl.useNode();
      }
      NodeUpdater.set(composerImpl, measurePolicy, UiNodeCompanion.setMeasurePolicy);
      NodeUpdater.set(composerImpl, localMap, UiNodeCompanion.setResolvedCompositionLocals);
      final CompositeKeyHashSetter keyHashSetter = UiNodeCompanion.setCompositeKeyHash;
      if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
        KeyHashHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, keyHashSetter);
      }
      LayoutGroupHelpers.materializeNodeAndStartGroup(composerImpl, materializer, composerImpl, zero, 2058660585);
      composerImpl.startReplaceableGroup(-444388107);
      // With no icon the spacer is dropped too, so the text starts right at the padding.
      if (icon != null) {
        icon.invoke(composerImpl, zero);
        Spacers.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 8.0F));
      }
      composerImpl.end(false);
      composerImpl.startReplaceableGroup(-444382005);
      // The semantics lambda is rebuilt only on first composition or when the message's group
      // reads 4, which shows as 32 under 0x70.
      int messageChanged = (dirty & 0x70) == 32 ? 1 : 0;
      Object remembered = composerImpl.rememberedValue();
      if (messageChanged != 0 || remembered == ComposerCompanion.empty) {
        final class StatusTipSemantics extends Lambda implements Function1 {
          final String $message;

          public StatusTipSemantics(String message) {
            super(1);
            $message = message;
          }

          /**
           * The text node carries the message as its content description and gets a live-region
           * mode.
           */
          public final void invoke(SemanticsPropertyReceiver receiver) {
            receiver.getClass();
            SemanticsProperties.setContentDescription(receiver, $message);
            SemanticsProperties.setLiveRegion(receiver, 1);
          }

          @Override
          public Object invoke(Object o) {
            invoke((SemanticsPropertyReceiver) o);
            return Unit.INSTANCE;
          }
        }
        remembered = new StatusTipSemantics(message);
        composerImpl.updateRememberedValue(remembered);
      }
      final Function1 semanticsBlock = (Function1) remembered;
      composerImpl.end(false);
      final Modifier textModifier = SemanticsModifiers.semantics(modifierCompanion, semanticsBlock);
      final long fontSize = TextUnits.sp(14);
      final TextWeight weight = TextWeight.defaultWeight;
      final long lineHeight = TextUnits.sp(20);
      final TextAlignment alignment = new TextAlignment(3);
      // Shifting dirty right by 3 moves the message's group (0x70) into the text call's first slot
      // (0xe). It also moves textColor's group (0x1c00) into the third slot (0x380), which lines
      // up with the text and color arguments. 0x30c00 adds fixed flags for other arguments.
      final int shiftedDirty = dirty >> 3;
      Texts.text(message, textModifier, textColor, fontSize, weight, 0L, alignment, lineHeight, 0, false, 0, 0, null, composerImpl, shiftedDirty & 0xe | 0x30c00 | shiftedDirty & 0x380, 6, 129488);
      LayoutGroupHelpers.endNodeGroups(composerImpl, false, true, false, false);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class BaseStatusTipRestarter extends Lambda implements Function2 {
        final Modifier $modifier;
        final String $message;
        final long $containerColor;
        final long $textColor;
        final Function2 $iconStart;
        final int $$changed;
        final int $$default;

        public BaseStatusTipRestarter(Modifier modifier, String message, long containerColor, long textColor, Function2 iconStart, int changed, int defaults) {
          super(2);
          $modifier = modifier;
          $message = message;
          $containerColor = containerColor;
          $textColor = textColor;
          $iconStart = iconStart;
          $$changed = changed;
          $$default = defaults;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.access$baseStatusTip($modifier, $message, $containerColor, $textColor, $iconStart, composer, RecomposeFlags.updateChangedFlags($$changed | 1), $$default);
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }
      }
      // Captures the resolved modifier and icon rather than the raw arguments.
      scope.block = new BaseStatusTipRestarter(tipModifier, message, containerColor, textColor, icon, changed, defaults);
    }
  }

  /**
   * Draws a fixed bar 4 wide and 44 high with a constant color and corner radius 10; only the
   * modifier varies.
   */
  public static final void verticalTouchBar(Modifier modifier, Composer composer, int changed, int defaults) {
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-814189293);
    final int modifierDefault = defaults & 1;
    // Uses the same dirty logic as the other functions, written inline: it skips when bit 0 is
    // clear and the modifier reads 2 under mask 0xb.
    if (((modifierDefault != 0 ? changed | 6 : (changed & 0xe) == 0 ? (composerImpl.changed(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      if (modifierDefault != 0) {
        modifier = ModifierCompanion.INSTANCE;
      }
      BoxLayouts.box(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.width(modifier, 4.0F), 44.0F), Colors.color(4287532691L), RoundedCornerShapes.roundedCornerShape(10.0F)), composerImpl, 0);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class VerticalTouchBarRestarter extends Lambda implements Function2 {
        final Modifier $modifier;
        final int $$changed;
        final int $$default;

        public VerticalTouchBarRestarter(Modifier modifier, int changed, int defaults) {
          super(2);
          $modifier = modifier;
          $$changed = changed;
          $$default = defaults;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.verticalTouchBar($modifier, composer, RecomposeFlags.updateChangedFlags($$changed | 1), $$default);
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }
      }
      scope.block = new VerticalTouchBarRestarter(modifier, changed, defaults);
    }
  }

  /**
   * Builds a rounded body plus a triangular arrow on one side. The radius, arrow width and arrow
   * height are converted to pixels by the draw scope. arrowPosition is a fraction of the side's
   * length and is not converted. All four corners share one radius, and direction must be non-null
   * or getClass throws.
   */
  public static final Path arrowPath(DrawScope drawScope, long size, float arrowPosition, float cornerRadius, float arrowWidth, float arrowHeight, ArrowDirection direction) {
    drawScope.getClass();
    direction.getClass();
    final float cornerRadiusPx = drawScope.toPx(cornerRadius);
    final float arrowWidthPx = drawScope.toPx(arrowWidth);
    final float arrowHeightPx = drawScope.toPx(arrowHeight);
    final MutablePath path = Paths.createPath();
    final float width = SizeValues.getWidth(size);
    final float height = SizeValues.getHeight(size);
    // The rounded body leaves room for the arrow on the chosen side; arrowPosition is the fraction along that side.
    switch (direction) {
      case UP: {
        // For UP with width 200, arrowPosition 0.5 and an arrow width of 20 px, halfArrow is 10
        // and arrowStart is 90. The tip sits at (100, 0), and the base runs from (90, h) to (110,
        // h), where h is the arrow height and the body's top.
        final float halfArrow = arrowWidthPx / 2.0F;
        final float arrowStart = width * arrowPosition - halfArrow;
        final long topLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long topRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final float bodyTop = arrowHeightPx;
        path.addRoundRect(new RoundRect(0.0F, bodyTop, width, height, topLeft, topRight, bottomRight, bottomLeft));
        path.moveTo(arrowStart, bodyTop);
        path.lineTo(arrowStart + halfArrow, 0.0F);
        path.lineTo(arrowWidthPx + arrowStart, bodyTop);
        path.close();
        break;
      }
      // DOWN mirrors UP: the body ends arrowHeightPx above the bottom, and the tip touches the
      // bottom edge at the arrow's center.
      case DOWN: {
        final float halfArrow = arrowWidthPx / 2.0F;
        final float arrowStart = width * arrowPosition - halfArrow;
        final float bodyBottom = height - arrowHeightPx;
        final long topLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long topRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        path.addRoundRect(new RoundRect(0.0F, 0.0F, width, bodyBottom, topLeft, topRight, bottomRight, bottomLeft));
        path.moveTo(arrowStart, bodyBottom);
        path.lineTo(arrowStart + halfArrow, height);
        path.lineTo(arrowWidthPx + arrowStart, bodyBottom);
        path.close();
        break;
      }
      // LEFT measures arrowPosition along the height. The body starts arrowHeightPx from the left,
      // and the tip lies on x = 0.
      case LEFT: {
        final float halfArrow = arrowWidthPx / 2.0F;
        final float arrowStart = height * arrowPosition - halfArrow;
        final long topLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long topRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        path.addRoundRect(new RoundRect(arrowHeightPx, 0.0F, width, height, topLeft, topRight, bottomRight, bottomLeft));
        path.moveTo(arrowHeightPx, arrowStart);
        path.lineTo(0.0F, arrowStart + halfArrow);
        path.lineTo(arrowHeightPx, arrowWidthPx + arrowStart);
        path.close();
        break;
      }
      // RIGHT mirrors LEFT, with the body ending arrowHeightPx before the right edge and the tip
      // on x = width.
      case RIGHT: {
        final float halfArrow = arrowWidthPx / 2.0F;
        final float arrowStart = height * arrowPosition - halfArrow;
        final float bodyRight = width - arrowHeightPx;
        final long topLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long topRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomLeft = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        final long bottomRight = CornerRadii.cornerRadius(cornerRadiusPx, cornerRadiusPx);
        path.addRoundRect(new RoundRect(0.0F, 0.0F, bodyRight, height, topLeft, topRight, bottomRight, bottomLeft));
        path.moveTo(bodyRight, arrowStart);
        path.lineTo(width, arrowStart + halfArrow);
        path.lineTo(bodyRight, arrowWidthPx + arrowStart);
        path.close();
        break;
      }
      // Any other direction leaves the path empty.
      default:
        break;
    }
    path.close();
    return path;
  }

  /**
   * Follows the same pattern as the bar wrapper, but with the status tip content.
   */
  public static final void previewMeetingStatusTip(Composer composer, int changed) {
    final ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-1881250708);
    if (changed == 0 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.defaultStyle, ComposableSingletons$ZmMeetingElementUIKt.INSTANCE.getMeetingStatusTipPreview(), composerImpl, 54, 0);
    }
    final RestartScope scope = composerImpl.endRestartGroup();
    if (scope != null) {
      final class PreviewMeetingStatusTipRestarter extends Lambda implements Function2 {
        final int $$changed;

        public PreviewMeetingStatusTipRestarter(int changed) {
          super(2);
          $$changed = changed;
        }

        @Override
        public Object invoke(Object o, Object o1) {
          invoke((Composer) o, ((Number) o1).intValue());
          return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
          ZmMeetingElementUIKt.previewMeetingStatusTip(composer, RecomposeFlags.updateChangedFlags($$changed | 1));
        }
      }
      scope.block = new PreviewMeetingStatusTipRestarter(changed);
    }
  }

  /**
   * Fills omitted arguments by mask bit: 2 gives position 0.5, 4 gives radius 10, 8 gives arrow
   * width 20, 0x10 gives arrow height 10, and 0x20 gives direction UP. drawScope and size are
   * always used as given, and marker is not read.
   */
  public static Path arrowPath$default(DrawScope drawScope, long size, float arrowPosition, float cornerRadius, float arrowWidth, float arrowHeight, ArrowDirection direction, int mask, Object marker) {
    return arrowPath(drawScope, size, (mask & 2) != 0 ? 0.5F : arrowPosition, (mask & 4) != 0 ? 10.0F : cornerRadius, (mask & 8) != 0 ? 20.0F : arrowWidth, (mask & 0x10) != 0 ? 10.0F : arrowHeight, (mask & 0x20) != 0 ? ArrowDirection.UP : direction);
  }
}
