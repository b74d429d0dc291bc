/*
 * Builds a horizontal paging strip for video: a row holding a previous-page button, a native
 * stripe video view embedded through AndroidView, and a next-page button. StripeVideo drives the
 * layout. It derives each button's enabled state from pageIndex and pageCount, and it slices its
 * own changed-flag bits into each child's parameter slots. TurnPageButton draws a 24-unit icon box
 * with accessibility semantics and gets a click handler only when enabled. ZmStripeView creates a
 * ZmStripeRenderView, binds it to the current lifecycle owner, and pushes page and stream changes
 * through its update block. Each composable stores a restart lambda that re-invokes it with the
 * same captured arguments.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AlignmentType;
import unnamed.AlphaModifierKt;
import unnamed.AndroidViewKt;
import unnamed.Arrangements;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxLayoutPolicy;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ChangedFlags;
import unnamed.ColorTokens;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeConstants;
import unnamed.ComposeContent;
import unnamed.ComposeHelpers;
import unnamed.ComposeSize;
import unnamed.ComposeUiFactory;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.EmptyMarker;
import unnamed.ImageComposables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.PaddingModifiers;
import unnamed.PainterResources;
import unnamed.RectangleShapeKt;
import unnamed.RestartScope;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScaleModes;
import unnamed.ScopeEndHelper;
import unnamed.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.SizeModifierKt;
import unnamed.Spacers;
import unnamed.StringResources;
import unnamed.UiNodeSetters;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightedModifierElement;

import us.zoom.component.businessline.meeting.render.VideoStreamID;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R;

/**
 * Holds only static composable functions and their forwarders; there are no fields and no state
 * outside what each call remembers in the composer.
 */
public final class ZmVideoElementUIKt {
  /**
   * Draws one page-turn button and remembers its semantics and click lambdas in the composer, so
   * they are rebuilt only when their inputs change. The changed int packs three bits per
   * parameter: enabled in 0xE, nameId in 0x70, iconId in 0x380, onClick in 0x1C00; bit 0 lies
   * outside them. Bits of defaults mark parameters left at their default, and only enabled has a
   * fallback, true.
   */
  private static final void TurnPageButton(boolean enabled, int nameId, int iconId, Function0 onClick, Composer composer, int changed, int defaults) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(-532011059);
    int enabledDefault = defaults & 1;
    int dirty;
    // Collect which parameters changed since the last composition
    if (enabledDefault != 0) {
      // A defaulted enabled writes 3 into its slot (6 in dirty), and the skip mask below reads
      // that like an unchanged value.
      dirty = changed | 6;
    } else if ((changed & 0xE) == 0) {
      // When the caller sent no information for this slot, the composer is asked directly: 4 means
      // the value differs from the last composition, 2 means it is equal.
      dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((defaults & 0x2) != 0) {
      dirty |= 0x30;
    } else if ((changed & 0x70) == 0) {
      dirty |= composerImpl.changed(nameId) ? 32 : 16;
    }
    if ((defaults & 0x4) != 0) {
      dirty |= 0x180;
    } else if ((changed & 0x380) == 0) {
      dirty |= composerImpl.changed(iconId) ? 256 : 128;
    }
    if ((defaults & 0x8) != 0) {
      dirty |= 0xC00;
    } else if ((changed & 0x1C00) == 0) {
      dirty |= composerImpl.changedInstance(onClick) ? 2048 : 1024;
    }
    // Skips only when every slot, masked by 0x16DB, holds the equal pattern and bit 0 is clear.
    // Example: all four unchanged gives 2|16|128|1024 = 1170, so the body is skipped; a new
    // onClick instance sets 2048 instead of 1024, the masked value becomes 146, and the button
    // recomposes.
    if ((dirty & 0x16DB) == 1170 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      // On the recompose path a defaulted enabled becomes true here, before any use below.
      if (enabledDefault != 0)
        enabled = true;
      // Both strings are read on every run, so a new nameId or a new resource value reaches the
      // semantics check below.
      String stateDisabled = StringResources.stringResource(composerImpl, R.string.zm_accessbility_btn_disabled_453189);
      Object[] formatArgs = { StringResources.stringResource(composerImpl, nameId) };
      String axText = StringResources.formattedStringResource(R.string.zm_accessibility_button_99142, formatArgs, composerImpl);
      // A disabled button gets alpha 0. It becomes invisible but keeps its 24-unit box in the row,
      // so its siblings do not shift when paging reaches an end.
      Modifier modifier = AlphaModifierKt.alpha(BackgroundKt.background(SizeModifierKt.size(SizeModifierKt.baseModifier, 24.0F), ColorTokens.buttonBackground, RectangleShapeKt.RectangleShape), enabled ? 1.0F : 0.0F);
      composerImpl.startReplaceableGroup(-1679386707);
      // The semantics lambda is rebuilt when enabled changed (slot value 4) or when either string
      // differs from the remembered one. Otherwise the remembered instance is reused, so the
      // semantics modifier stays the same object across recompositions.
      boolean invalid = (dirty & 0xE) == 4 | composerImpl.changed(stateDisabled) | composerImpl.changed(axText);
      Object semanticsObject = composerImpl.rememberedValue();
      ComposeConstants empty = EmptyMarker.EMPTY;
      // EMPTY marks a slot with nothing remembered yet, which is the case on first composition.
      if (invalid || semanticsObject == empty) {
        // Captures enabled and both strings by value, so a stale instance would keep old text;
        // that is why the invalid check covers all three.
        final class _TurnPageButton$1$1 extends Lambda implements Function1 {
          final boolean $enabled;
          final String $stateDisabled;
          final String $axText;

          public _TurnPageButton$1$1(boolean enabled, String stateDisabled, String axText) {
            super(1);
            $enabled = enabled;
            $stateDisabled = stateDisabled;
            $axText = axText;
          }

          public final void invoke(SemanticsPropertyReceiver receiver) {
            // The state description carries the disabled text only while the button is disabled.
            SemanticsPropertiesKt.setStateDescription(receiver, !$enabled ? $stateDisabled : "");
            SemanticsPropertiesKt.setContentDescription(receiver, $axText);
          }

          @Override
          public Object invoke(Object receiver) {
            invoke((SemanticsPropertyReceiver) receiver);
            return Unit.INSTANCE;
          }
        }
        semanticsObject = new _TurnPageButton$1$1(enabled, stateDisabled, axText);
        composerImpl.updateRememberedValue(semanticsObject);
      }
      Function1 function1 = (Function1) semanticsObject;
      // Closes the group opened for the remembered semantics lambda; every start must be matched
      // by an end in the same order, or later slot reads go out of step.
      composerImpl.end(false);
      Modifier semanticsModifier = SemanticsModifierKt.semantics(modifier, true, function1);
      // The whole enabled/disabled branch sits in one replaceable group, so switching branches
      // replaces its slots instead of reading the other branch's slots.
      composerImpl.startReplaceableGroup(-1679381450);
      ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
      Modifier clickModifier;
      // Only an enabled button reacts to clicks
      if (enabled) {
        composerImpl.startReplaceableGroup(-1679380488);
        // Only the onClick slot matters here: 2048 means the caller passed a different instance.
        boolean onClickChanged = (dirty & 0x1C00) == 2048;
        Object clickObject = composerImpl.rememberedValue();
        if (onClickChanged || clickObject == empty) {
          // Wraps onClick so that clickable receives the remembered wrapper; the wrapper is
          // replaced only when onClick changed.
          final class _TurnPageButton$2$1 extends Lambda implements Function0 {
            final Function0 $onClick;

            public _TurnPageButton$2$1(Function0 onClick) {
              super(0);
              $onClick = onClick;
            }

            @Override
            public Object invoke() {
              invoke_2();
              return Unit.INSTANCE;
            }

            public final void invoke_2() {
              $onClick.invoke();
            }
          }
          clickObject = new _TurnPageButton$2$1(onClick);
          composerImpl.updateRememberedValue(clickObject);
        }
        Function0 function02 = (Function0) clickObject;
        composerImpl.end(false);
        clickModifier = ComposeHelpers.clickable(7, modifierCompanion, function02, false);
      } else {
        // A disabled button gets the bare modifier companion, so it has no click handler at all
        // rather than one that ignores taps.
        clickModifier = modifierCompanion;
      }
      composerImpl.end(false);
      // The semantics come first, and the click modifier is appended after them.
      Modifier modifier1 = semanticsModifier.then(clickModifier);
      AlignmentType contentAlignment = ComposeConstants.contentAlignment;
      // Lays out a Box. A measure policy for the content alignment is remembered, then a layout
      // node is created on first insert or the existing one is reused, and its measure policy and
      // locals are set.
      composerImpl.startReplaceableGroup(733328855);
      BoxLayoutPolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, composerImpl, 6);
      composerImpl.startReplaceableGroup(-1323940314);
      int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
      CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
      ComposeUiFactory nodeFactory = UiNodeSetters.constructor;
      ComposableLambda composableLambda = ModifierMaterializer.materializerOf(modifier1);
      composerImpl.startReusableNode();
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory);
      } else {
        composerImpl.useNode();
      }
      ComposeHelpers.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy);
      ComposeHelpers.set(composerImpl, compositionLocalMap, UiNodeSetters.setLocalMap);
      UpdateBlock updateBlock = UiNodeSetters.setKeyHash;
      // The composite key hash is written only on insert or when the remembered value differs, so
      // an unchanged hash is not set again on each recomposition.
      if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
        BuilderUtils.applyCompositeKeyHash(keyHash, composerImpl, keyHash, updateBlock);
      }
      BuilderFlagHelper.startContent(0, composableLambda, new ComposeContent(composerImpl), composerImpl, 2058660585);
      Modifier modifier2 = SizeModifierKt.squareSize(modifierCompanion, 16.0F);
      // The icon is a 16-unit square inside the 24-unit box. The flag dirty >> 6 & 0xE moves the
      // iconId slot from bits 7-9 down to bits 1-3, the first-parameter slot of painterResource.
      ImageComposables.Image(PainterResources.painterResource(iconId, composerImpl, dirty >> 6 & 0xE), "", modifier2, null, ScaleModes.iconScale, 0.0F, composerImpl, 25016, 104);
      // Closes the content, node and groups opened for the Box, in reverse order of their start.
      BuilderFlagHelper.endContent(composerImpl, false, true, false, false);
    }
    // endRestartGroup returns a scope only when this call can be restarted later; the block stored
    // below re-invokes the button with the same arguments and defaults.
    RestartScope scopeUpdateScope = composerImpl.endRestartGroup();
    if (scopeUpdateScope != null) {
      final class _TurnPageButton$4 extends Lambda implements Function2 {
        final boolean $enabled;
        final int $nameId;
        final int $iconId;
        final Function0 $onClick;
        final int $$changed;
        final int $$default;

        public _TurnPageButton$4(boolean enabled, int nameId, int iconId, Function0 onClick, int changed, int defaults) {
          super(2);
          $enabled = enabled;
          $nameId = nameId;
          $iconId = iconId;
          $onClick = onClick;
          $$changed = changed;
          $$default = defaults;
        }

        public final void invoke(Composer composer, int force) {
          // Bit 0 is ORed into the saved flags before they are passed back in.
          ZmVideoElementUIKt.access$TurnPageButton($enabled, $nameId, $iconId, $onClick, composer, ChangedFlags.updateChangedFlags($$changed | 0x1), $$default);
        }

        @Override
        public Object invoke(Object composer, Object force) {
          invoke((Composer) composer, ((Number) force).intValue());
          return Unit.INSTANCE;
        }
      }
      scopeUpdateScope.block = new _TurnPageButton$4(enabled, nameId, iconId, onClick, changed, defaults);
    }
  }

  /**
   * Public forwarder to the private TurnPageButton; the restart lambda calls through it.
   */
  public static final void access$TurnPageButton(boolean enabled, int nameId, int iconId, Function0 onClick, Composer composer, int changed, int defaults) {
    TurnPageButton(enabled, nameId, iconId, onClick, composer, changed, defaults);
  }

  /**
   * Public forwarder to the private ZmStripeView, used by its restart lambda.
   */
  public static final void access$ZmStripeView(Modifier modifier, int pageIndex, List<VideoStreamID> streams, Function1 onPageCountChanged, Composer composer, int changed) {
    ZmStripeView(modifier, pageIndex, streams, onPageCountChanged, composer, changed);
  }

  /**
   * Hosts a ZmStripeRenderView inside a Box and has no skip check of its own, so every call
   * reaches AndroidView. Parameter slots: modifier 0xE, pageIndex 0x70, streams 0x380,
   * onPageCountChanged 0x1C00.
   */
  private static final void ZmStripeView(Modifier modifier, int pageIndex, List<VideoStreamID> streams, Function1 onPageCountChanged, Composer composer, int changed) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(1451685815);
    // The lifecycle owner comes from the composition local, so the view follows the lifecycle of
    // whatever hosts this composition.
    LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
    composerImpl.startReplaceableGroup(733328855);
    // The caller's modifier goes onto this Box, not onto the native view itself.
    BoxLayoutPolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(ComposeConstants.defaultAlignment, composerImpl, 0);
    composerImpl.startReplaceableGroup(-1323940314);
    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
    CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
    ComposeUiFactory nodeFactory = UiNodeSetters.constructor;
    ComposableLambda composableLambda = ModifierMaterializer.materializerOf(modifier);
    composerImpl.startReusableNode();
    if (composerImpl.inserting) {
      composerImpl.createNode(nodeFactory);
    } else {
      composerImpl.useNode();
    }
    ComposeHelpers.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy);
    ComposeHelpers.set(composerImpl, compositionLocalMap, UiNodeSetters.setLocalMap);
    UpdateBlock updateBlock = UiNodeSetters.setKeyHash;
    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
      BuilderUtils.applyCompositeKeyHash(keyHash, composerImpl, keyHash, updateBlock);
    }
    BuilderFlagHelper.startContent(0, composableLambda, new ComposeContent(composerImpl), composerImpl, 2058660585);
    // fillMaxSize goes onto the native view, so it covers the whole Box.
    ComposeSize composeSize = SizeModifierKt.fillMaxSize;
    // Creates the native stripe view once and binds it to the lifecycle
    final class _ZmStripeView$1$1 extends Lambda implements Function1 {
      final LifecycleOwner $lifecycleOwner;
      final int $pageIndex;
      final List<VideoStreamID> $streams;
      final Function1 $onPageCountChanged;

      public _ZmStripeView$1$1(LifecycleOwner lifecycleOwner, int pageIndex, List<VideoStreamID> streams, Function1 onPageCountChanged) {
        super(1);
        $lifecycleOwner = lifecycleOwner;
        $pageIndex = pageIndex;
        $streams = streams;
        $onPageCountChanged = onPageCountChanged;
      }

      public final ZmStripeRenderView invoke(Context context) {
        ZmStripeRenderView view = new ZmStripeRenderView(context, null, 2, null);
        LifecycleOwner owner = $lifecycleOwner;
        int page = $pageIndex;
        List<VideoStreamID> pageStreams = $streams;
        Function1 pageCountListener = $onPageCountChanged;
        // The setup runs in a fixed order: init with the stripe renderer type, then lifecycle
        // binding, then the first page with its streams and the page-count listener.
        view.init(context, VideoRenderer.Type.StripeVideo, true, true);
        view.bindLifecycle(owner);
        view.bindPage(page, pageStreams, pageCountListener);
        return view;
      }

      @Override
      public Object invoke(Object context) {
        return invoke((Context) context);
      }
    }
    // Pushes the current page and streams on every recomposition
    final class _ZmStripeView$1$2 extends Lambda implements Function1 {
      final int $pageIndex;
      final List<VideoStreamID> $streams;

      public _ZmStripeView$1$2(int pageIndex, List<VideoStreamID> streams) {
        super(1);
        $pageIndex = pageIndex;
        $streams = streams;
      }

      /**
       * Only the page index and streams reach the view here; the page-count listener is handed
       * over once, in the factory.
       */
      public final void invoke(ZmStripeRenderView view) {
        view.updatePage($pageIndex, $streams);
      }

      @Override
      public Object invoke(Object view) {
        invoke((ZmStripeRenderView) view);
        return Unit.INSTANCE;
      }
    }
    // New factory and update lambda instances are built on each call, capturing the current
    // pageIndex and streams.
    AndroidViewKt.AndroidView(new _ZmStripeView$1$1(lifecycleOwner, pageIndex, streams, onPageCountChanged), composeSize, new _ZmStripeView$1$2(pageIndex, streams), composerImpl, 48, 0);
    // Closes the content, node and Box groups together and returns the restart scope, if any.
    RestartScope scopeUpdateScope = ScopeEndHelper.endGroups(composerImpl, false, true, false, false);
    if (scopeUpdateScope != null) {
      final class _ZmStripeView$2 extends Lambda implements Function2 {
        final Modifier $modifier;
        final int $pageIndex;
        final List<VideoStreamID> $streams;
        final Function1 $onPageCountChanged;
        final int $$changed;

        public _ZmStripeView$2(Modifier modifier, int pageIndex, List<VideoStreamID> streams, Function1 onPageCountChanged, int changed) {
          super(2);
          $modifier = modifier;
          $pageIndex = pageIndex;
          $streams = streams;
          $onPageCountChanged = onPageCountChanged;
          $$changed = changed;
        }

        public final void invoke(Composer composer, int force) {
          // Re-runs the stripe with its captured arguments and saved flags, with bit 0 ORed in.
          ZmVideoElementUIKt.access$ZmStripeView($modifier, $pageIndex, $streams, $onPageCountChanged, composer, ChangedFlags.updateChangedFlags($$changed | 0x1));
        }

        @Override
        public Object invoke(Object composer, Object force) {
          invoke((Composer) composer, ((Number) force).intValue());
          return Unit.INSTANCE;
        }
      }
      scopeUpdateScope.block = new _ZmStripeView$2(modifier, pageIndex, streams, onPageCountChanged, changed);
    }
  }

  /**
   * Lays out a Row: previous button, 4-unit spacer, the stripe view with weight 1, another 4-unit
   * spacer, next button. The fixed-size pieces keep their size, and the weighted stripe takes the
   * remaining width. Its changed int packs 3-bit slots from bit 1 upward: modifier, streams,
   * pageIndex, pageCount, onClickPrevPage, onClickNextPage, onPageCountChanged.
   */
  public static final void StripeVideo(Modifier modifier, List<VideoStreamID> streams, int pageIndex, int pageCount, Function0 onClickPrevPage, Function0 onClickNextPage, Function1 onPageCountChanged, Composer composer, int changed) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(1191414149);
    // Padding is added on top of the caller's modifier, and the result becomes the Row node's
    // modifier.
    Modifier paddedModifier = PaddingModifiers.paddingDefault(modifier, 100.0F, 0.0F, 2);
    VerticalBiasAlignment vertical = ComposeConstants.verticalAlignment;
    composerImpl.startReplaceableGroup(693286680);
    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.rowArrangement, vertical, composerImpl, 54);
    composerImpl.startReplaceableGroup(-1323940314);
    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
    CompositionLocalMap compositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
    ComposeUiFactory nodeFactory = UiNodeSetters.constructor;
    ComposableLambda composableLambda = ModifierMaterializer.materializerOf(paddedModifier);
    composerImpl.startReusableNode();
    if (composerImpl.inserting) {
      composerImpl.createNode(nodeFactory);
    } else {
      composerImpl.useNode();
    }
    ComposeHelpers.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy);
    ComposeHelpers.set(composerImpl, compositionLocalMap, UiNodeSetters.setLocalMap);
    UpdateBlock updateBlock = UiNodeSetters.setKeyHash;
    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
      BuilderUtils.applyCompositeKeyHash(keyHash, composerImpl, keyHash, updateBlock);
    }
    BuilderFlagHelper.startContent(0, composableLambda, new ComposeContent(composerImpl), composerImpl, 2058660585);
    int prevPageName = R.string.zm_ax_polling_btn_prev_307501;
    int prevPageIcon = R.drawable.icon_gallery_turn_left;
    // Shifting by 3 lines up onClickPrevPage (bits 13-15) with TurnPageButton's onClick slot (bits
    // 10-12). The & 0x1C00 drops every other slot, so enabled, nameId and iconId arrive with no
    // flags and the button asks the composer about them itself.
    int shiftedChanged = changed >> 3;
    // Previous page button is enabled unless on the first page
    TurnPageButton(pageIndex > 0, prevPageName, prevPageIcon, onClickPrevPage, composerImpl, shiftedChanged & 0x1C00, 0);
    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
    Spacers.spacer(composerImpl, SizeModifierKt.size(modifierCompanion, 4.0F));
    // Flags for the stripe: shiftedChanged & 0x70 moves pageIndex (bits 7-9) into slot 0x70. 0x200
    // puts a fixed value into the streams slot instead of forwarding the caller's streams bits.
    // changed >> 9 & 0x1C00 moves onPageCountChanged from bits 19-21 into slot 0x1C00, and the
    // modifier slot stays 0.
    ZmStripeView(SizeModifierKt.baseModifier.then(new WeightedModifierElement(true, 1.0F)), pageIndex, streams, onPageCountChanged, composerImpl, shiftedChanged & 0x70 | 0x200 | changed >> 9 & 0x1C00);
    Spacers.spacer(composerImpl, SizeModifierKt.size(modifierCompanion, 4.0F));
    // Next page button is enabled unless on the last page
    TurnPageButton(pageIndex < pageCount - 1, R.string.zm_ax_polling_btn_next_307501, R.drawable.icon_gallery_turn_right, onClickNextPage, composerImpl, changed >> 6 & 0x1C00, 0);
    // Closes the Row's content, node and groups and returns the restart scope, if any.
    RestartScope scopeUpdateScope = ScopeEndHelper.endGroups(composerImpl, false, true, false, false);
    if (scopeUpdateScope != null) {
      final class _StripeVideo$2 extends Lambda implements Function2 {
        final Modifier $modifier;
        final List<VideoStreamID> $streams;
        final int $pageIndex;
        final int $pageCount;
        final Function0 $onClickPrevPage;
        final Function0 $onClickNextPage;
        final Function1 $onPageCountChanged;
        final int $$changed;

        public _StripeVideo$2(Modifier modifier, List<VideoStreamID> streams, int pageIndex, int pageCount, Function0 onClickPrevPage, Function0 onClickNextPage, Function1 onPageCountChanged, int changed) {
          super(2);
          $modifier = modifier;
          $streams = streams;
          $pageIndex = pageIndex;
          $pageCount = pageCount;
          $onClickPrevPage = onClickPrevPage;
          $onClickNextPage = onClickNextPage;
          $onPageCountChanged = onPageCountChanged;
          $$changed = changed;
        }

        public final void invoke(Composer composer, int force) {
          // Restarts the whole strip with its captured arguments and saved flags, with bit 0 ORed
          // in.
          ZmVideoElementUIKt.StripeVideo($modifier, $streams, $pageIndex, $pageCount, $onClickPrevPage, $onClickNextPage, $onPageCountChanged, composer, ChangedFlags.updateChangedFlags($$changed | 0x1));
        }

        @Override
        public Object invoke(Object composer, Object force) {
          invoke((Composer) composer, ((Number) force).intValue());
          return Unit.INSTANCE;
        }
      }
      scopeUpdateScope.block = new _StripeVideo$2(modifier, streams, pageIndex, pageCount, onClickPrevPage, onClickNextPage, onPageCountChanged, changed);
    }
  }

  /**
   * Renders the shared content lambda from ComposableSingletons inside ZMPrismTheme with the
   * default style. It skips only when the caller passed no flags and the composer allows skipping.
   */
  public static final void PreviewTurnPageButton(Composer composer, int changed) {
    ComposerImpl composerImpl = (ComposerImpl) composer;
    composerImpl.startRestartGroup(979022751);
    if (changed == 0 && composerImpl.getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.defaultStyle, ComposableSingletons$ZmVideoElementUIKt.INSTANCE.getLambda1(), composerImpl, 54, 0);
    }
    RestartScope scopeUpdateScope = composerImpl.endRestartGroup();
    if (scopeUpdateScope != null) {
      final class _PreviewTurnPageButton$1 extends Lambda implements Function2 {
        final int $$changed;

        public _PreviewTurnPageButton$1(int changed) {
          super(2);
          $$changed = changed;
        }

        @Override
        public Object invoke(Object composer, Object force) {
          invoke((Composer) composer, ((Number) force).intValue());
          return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int force) {
          // Restarts with the saved flags plus bit 0, following the same pattern as the other
          // composables here.
          ZmVideoElementUIKt.PreviewTurnPageButton(composer, ChangedFlags.updateChangedFlags($$changed | 0x1));
        }
      }
      scopeUpdateScope.block = new _PreviewTurnPageButton$1(changed);
    }
  }
}
