/*
 * Builds the gallery scene's composable pieces: a page-turn button, a box that hosts a
 * ZmGalleryRenderView, and a light-theme preview. The button stacks a 24dp icon over a small
 * caption. When disabled it is dimmed and not clickable. Its accessibility description comes from
 * string resources. Each function opens a restart group, emits its layout nodes, and on closing
 * hands the runtime a lambda that calls the same function again with the captured arguments, so
 * that scope can be recomposed on its own. Only TurnPageButton packs per-argument change state
 * into a bit field and skips its body when nothing changed.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AlignmentHorizontal;
import unnamed.AlphaKt;
import unnamed.AndroidViewKt;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.ChangedFlags;
import unnamed.ColorConstants;
import unnamed.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeStringResources;
import unnamed.ComposeUiNode;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposeUtils;
import unnamed.ComposerImpl;
import unnamed.CompositeKeyHashSetter;
import unnamed.CompositionHelper;
import unnamed.CompositionLocalMap;
import unnamed.ContentScale;
import unnamed.EmptyMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelper;
import unnamed.LayoutNodeKt;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MeasurePolicy;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.PainterResources;
import androidx.compose.ui.input.pointer.PointerEvent;
import unnamed.RectangleShapeKt;
import unnamed.RestartGroupHelper;
import unnamed.SampleRate;
import unnamed.ScopeUpdateScope;
import unnamed.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerKt;
import unnamed.TextKt;
import unnamed.TextLayoutFactory;
import unnamed.TextUnitKt;
import kotlin.Unit;
import unnamed.UpdaterKt;
import unnamed.ViewModifier;

import us.zoom.component.businessline.meeting.render.VideoStreamID;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ThemeColors;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.videomeetings.R$string;

/**
 * Holds the composables as static methods; it has no fields or instance state.
 */
public final class ZmGalleryElementUIKt {
    /**
     * The defaults mask marks parameters the caller left out: bit 0 enabled, bit 1 nameId, bit 2
     * iconId, bit 3 pageInfo, bit 4 onClick. The changed argument carries caller-known change
     * state in 3-bit slots starting at bit 1.
     */
    public static final void TurnPageButton(boolean enabled, int nameId, int iconId, String pageInfo, Function0 onClick,
            Composer composer, int changed, int defaults) {
        // Calling getClass throws NullPointerException at once if pageInfo or onClick is null,
        // before any composer group is opened.
        pageInfo.getClass();
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1229202365);
        int enabledDefault = defaults & 1;
        // Per-parameter change flags used to decide whether recomposition can be skipped
        int dirty;
        // Each parameter owns a 3-bit slot in dirty: enabled 0xe, nameId 0x70, iconId 0x380,
        // pageInfo 0x1c00, onClick 0xe000. Within a slot, 2 means same as last time, 4 means
        // different and 6 means static or defaulted. The composer is asked only when the caller
        // left a slot as zero.
        if (enabledDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(nameId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(iconId) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(pageInfo) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 16384 : 8192;
        }
        // The mask keeps bit 0 (forced rerun) plus the lowest and highest bit of every slot. It
        // matches only when no rerun is forced and each argument reads as same or static. For
        // example, all five slots reporting same gives 2+16+128+1024+8192 = 9362, so the body is
        // skipped.
        if ((dirty & 0xb6db) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                // Only enabled receives a substituted value. The other default bits merely mark
                // their slots static, so those parameters keep whatever the caller passed.
                enabled = true;
            }
            // The disabled-state text is read on every run, even when enabled, so the semantics
            // block can be compared and rebuilt when the locale changes.
            String stateDisabled = ComposeStringResources.stringResource(composerImpl,
                    R$string.zm_accessbility_btn_disabled_453189);
            // The button's name resource is resolved first and then inserted into the
            // accessibility template, giving one spoken label for the whole button.
            Object[] formatArgs = {ComposeStringResources.stringResource(composerImpl, nameId)};
            String axText = ComposeStringResources.formattedStringResource(R$string.zm_accessibility_button_99142,
                    formatArgs, composerImpl);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Builds a 32-wide, 128-tall rectangle on the fixed background color. It is faded to
            // 38 percent opacity when disabled and left fully opaque when enabled.
            Modifier modifier = AlphaKt.alpha(BackgroundKt.background(
                    SizeModifierKt.width(SizeModifierKt.height(companion, 128.0F), 32.0F), ColorConstants.BACKGROUND,
                    RectangleShapeKt.RectangleShape), enabled ? 1.0F : 0.38F);
            composerImpl.startReplaceableGroup(-655848365);
            // The non-short-circuit | makes both changed calls run every time, which keeps the
            // composer's remembered slots in the same order on every pass. A slot value of 4 for
            // enabled means it differs from last time.
            boolean semanticsChanged = (dirty & 0xe) == 4 | composerImpl.changed(stateDisabled)
                    | composerImpl.changed(axText);
            Object semanticsBlock = composerImpl.rememberedValue();
            Alignment empty = EmptyMarker.EMPTY;
            // The semantics block is rebuilt when enabled or either string differs, or when
            // nothing is remembered yet (the EMPTY marker). Otherwise the remembered instance is
            // reused.
            if (semanticsChanged || semanticsBlock == empty) {
                final class TurnPageButtonSemantics extends Lambda implements Function1 {
                    final boolean $enabled;
                    final String $stateDisabled;
                    final String $axText;

                    public TurnPageButtonSemantics(boolean enabled, String stateDisabled, String axText) {
                        super(1);
                        $enabled = enabled;
                        $stateDisabled = stateDisabled;
                        $axText = axText;
                    }

                    public final void invoke(PointerEvent receiver) {
                        receiver.getClass();
                        // The disabled text is set as the state description only while the button
                        // is disabled; the same block always sets the formatted label as the
                        // content description.
                        SemanticsPropertiesKt.setStateDescription(receiver, !$enabled ? $stateDisabled : "");
                        SemanticsPropertiesKt.setContentDescription(receiver, $axText);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((PointerEvent) o);
                        return Unit.INSTANCE;
                    }
                }
                // The new block captures the current enabled flag and both strings. It is stored
                // so the next recomposition can reuse it when none of them changed.
                semanticsBlock = new TurnPageButtonSemantics(enabled, stateDisabled, axText);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            Function1 semantics = (Function1) semanticsBlock;
            composerImpl.end(false);
            Modifier semanticsModifier = SemanticsModifierKt.semantics(modifier, true, semantics);
            // The outer replaceable group wraps both branches so the enabled and disabled layouts
            // keep distinct slot groups when enabled flips.
            composerImpl.startReplaceableGroup(-655843108);
            Modifier clickModifier;
            if (enabled) {
                composerImpl.startReplaceableGroup(-655842146);
                // 16384 is the onClick slot's value meaning different. In that case, or on the
                // first pass, the click wrapper is recreated so it calls the newest onClick.
                int onClickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
                Object clickBlock = composerImpl.rememberedValue();
                if (onClickChanged != 0 || clickBlock == empty) {
                    final class TurnPageButtonClick extends Lambda implements Function0 {
                        final Function0 $onClick;

                        public TurnPageButtonClick(Function0 onClick) {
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
                    clickBlock = new TurnPageButtonClick(onClick);
                    composerImpl.updateRememberedValue(clickBlock);
                }
                Function0 click = (Function0) clickBlock;
                composerImpl.end(false);
                clickModifier = UpdaterKt.clickable(7, companion, click, false);
            } else {
                // A disabled button gets the bare companion modifier, so taps on it reach no
                // handler.
                clickModifier = companion;
            }
            composerImpl.end(false);
            Modifier buttonModifier = semanticsModifier.then(clickModifier);
            AlignmentHorizontal centerHorizontally = Alignment.CenterHorizontally;
            composerImpl.startReplaceableGroup(-483455358);
            // The column centers its children both vertically, through the Center arrangement, and
            // horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, centerHorizontally,
                    composerImpl, 54);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
            ComposableLambda materializer = LayoutNodeKt.modifierMaterializerOf(buttonModifier);
            composerImpl.startReusableNode();
            // The layout node is created only while the composer is inserting new content; on
            // later passes the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap);
            CompositeKeyHashSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            // The composite key hash is written on insertion, or when it differs from the
            // remembered one.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                CompositionHelper.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            LayoutHelper.materialize(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            Modifier iconModifier = SizeModifierKt.size(companion, 24.0F);
            // dirty >> 6 & 0xe moves the iconId slot (0x380) down into the first-slot position.
            // This hands painterResource the icon's change state, for example 256 becomes 4. The
            // image gets no content description because the button semantics already carry the
            // label.
            ComposeUtils.composeBox(PainterResources.painterResource(iconId, composerImpl, dirty >> 6 & 0xe), "",
                    iconModifier, null, ContentScale.Fit, 0.0F, composerImpl, 25016, 104);
            SpacerKt.spacer(composerImpl, SizeModifierKt.height(companion, 4.0F));
            // The caption's semantics are cleared and replaced by an empty block, so screen
            // readers do not announce the page text apart from the button label.
            Modifier textModifier = SemanticsModifierKt.clearAndSetSemantics(companion, EmptySemanticsBlock.INSTANCE);
            long textPrimary = ThemeColors.INSTANCE.getColors(composerImpl, 6).getTextPrimary();
            long fontSize = TextUnitKt.sp(10);
            long lineHeight = TextUnitKt.sp(12);
            // dirty >> 9 & 0xe moves the pageInfo slot (0x1c00) into the first-slot position for
            // Text. The caption uses 10sp text on a 12sp line, in the theme's primary text color.
            TextKt.Text(pageInfo, textModifier, textPrimary, fontSize, SampleRate.Medium, 0L, new TextLayoutFactory(3),
                    lineHeight, 0, false, 0, 0, null, composerImpl, dirty >> 9 & 0xe | 0x30c00, 6, 129488);
            LayoutHelper.endLayout(composerImpl, false, true, false, false);
        }
        // A scope is returned only when the runtime can recompose this call again. Its block then
        // reruns TurnPageButton with the original arguments.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class TurnPageButtonScope extends Lambda implements Function2 {
                final boolean $enabled;
                final int $nameId;
                final int $iconId;
                final String $pageTxt;
                final Function0 $onClick;
                final int $$changed;
                final int $$default;

                public TurnPageButtonScope(boolean enabled, int nameId, int iconId, String pageTxt, Function0 onClick,
                        int changed, int defaults) {
                    super(2);
                    $enabled = enabled;
                    $nameId = nameId;
                    $iconId = iconId;
                    $pageTxt = pageTxt;
                    $onClick = onClick;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int flags) {
                    ZmGalleryElementUIKt.TurnPageButton($enabled, $nameId, $iconId, $pageTxt, $onClick, composer,
                            ChangedFlags.update($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The original changed and defaults values are captured, not dirty, so the rerun
            // recomputes change state from scratch.
            scope.block = new TurnPageButtonScope(enabled, nameId, iconId, pageInfo, onClick, changed, defaults);
        }
    }

    /**
     * Places a full-size ZmGalleryRenderView inside a top-start box. This function has no skip
     * test, so every recomposition runs its body.
     */
    public static final void ZmGalleryView(Modifier modifier, int pageIndex, List<VideoStreamID> streams,
            Function1 onPageCountChanged, Function1 onPageSizeChanged, Composer composer, int changed) {
        modifier.getClass();
        streams.getClass();
        onPageCountChanged.getClass();
        onPageSizeChanged.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1549999772);
        // The lifecycle owner is read from the composition locals and handed to the view only when
        // it is first created.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl
                .consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        composerImpl.startReplaceableGroup(733328855);
        // The box measure policy aligns its single child at the top start, and the child fills the
        // box.
        BoxMeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
        ComposableLambda materializer = LayoutNodeKt.modifierMaterializerOf(modifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
        UpdaterKt.set(composerImpl, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap);
        CompositeKeyHashSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
        // As in TurnPageButton, the key hash is applied only on insertion or when the remembered
        // value differs.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            CompositionHelper.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
        }
        LayoutHelper.materialize(0, materializer, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        ViewModifier viewModifier = SizeModifierKt.FillMaxSize;
        final class GalleryViewFactory extends Lambda implements Function1 {
            final LifecycleOwner $lifecycleOwner;
            final int $pageIndex;
            final List<VideoStreamID> $streams;
            final Function1 $onPageCountChanged;
            final Function1 $onPageSizeChanged;

            public GalleryViewFactory(LifecycleOwner lifecycleOwner, int pageIndex, List<VideoStreamID> streams,
                    Function1 onPageCountChanged, Function1 onPageSizeChanged) {
                super(1);
                $lifecycleOwner = lifecycleOwner;
                $pageIndex = pageIndex;
                $streams = streams;
                $onPageCountChanged = onPageCountChanged;
                $onPageSizeChanged = onPageSizeChanged;
            }

            /**
             * Builds and wires the view in this order: init with the gallery video renderer type,
             * then bindLifecycle, then bindStreams. This is the only path by which the lifecycle
             * owner and both listeners reach the view.
             */
            public final ZmGalleryRenderView invoke(Context context) {
                context.getClass();
                ZmGalleryRenderView view = new ZmGalleryRenderView(context, null, 2, null);
                LifecycleOwner owner = $lifecycleOwner;
                int index = $pageIndex;
                List<VideoStreamID> streamList = $streams;
                Function1 countListener = $onPageCountChanged;
                Function1 sizeListener = $onPageSizeChanged;
                view.init(context, VideoRenderer.Type.GalleryVideo, true, true);
                view.bindLifecycle(owner);
                view.bindStreams(index, streamList, countListener, sizeListener);
                return view;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Context) o);
            }
        }
        final class GalleryViewUpdate extends Lambda implements Function1 {
            final int $pageIndex;
            final List<VideoStreamID> $streams;

            public GalleryViewUpdate(int pageIndex, List<VideoStreamID> streams) {
                super(1);
                $pageIndex = pageIndex;
                $streams = streams;
            }

            public final void invoke(ZmGalleryRenderView view) {
                view.getClass();
                // On updates only the page index and stream list are pushed. Later changes to the
                // listeners or lifecycle owner do not reach a view that already exists.
                view.updateStreams($pageIndex, $streams);
            }

            @Override
            public Object invoke(Object o) {
                invoke((ZmGalleryRenderView) o);
                return Unit.INSTANCE;
            }
        }
        // The factory and update lambdas are rebuilt on each run and capture the current
        // arguments.
        AndroidViewKt.AndroidView(
                new GalleryViewFactory(lifecycleOwner, pageIndex, streams, onPageCountChanged, onPageSizeChanged),
                viewModifier, new GalleryViewUpdate(pageIndex, streams), composerImpl, 48, 0);
        // Closes the box layout and the restart group in one call, then returns the scope used for
        // recomposition.
        ScopeUpdateScope scope = RestartGroupHelper.endLayoutAndRestartGroup(composerImpl, false, true, false, false);
        if (scope != null) {
            final class GalleryViewScope extends Lambda implements Function2 {
                final Modifier $modifier;
                final int $pageIndex;
                final List<VideoStreamID> $streams;
                final Function1 $onPageCountChanged;
                final Function1 $onPageSizeChanged;
                final int $$changed;

                public GalleryViewScope(Modifier modifier, int pageIndex, List<VideoStreamID> streams,
                        Function1 onPageCountChanged, Function1 onPageSizeChanged, int changed) {
                    super(2);
                    $modifier = modifier;
                    $pageIndex = pageIndex;
                    $streams = streams;
                    $onPageCountChanged = onPageCountChanged;
                    $onPageSizeChanged = onPageSizeChanged;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int flags) {
                    // Reruns ZmGalleryView with bit 0 of the stored flags set, through
                    // ChangedFlags.update.
                    ZmGalleryElementUIKt.ZmGalleryView($modifier, $pageIndex, $streams, $onPageCountChanged,
                            $onPageSizeChanged, composer, ChangedFlags.update($$changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new GalleryViewScope(modifier, pageIndex, streams, onPageCountChanged, onPageSizeChanged,
                    changed);
        }
    }

    /**
     * Renders the button content held in ComposableSingletons$ZmGalleryElementUIKt inside the
     * light default Prism theme. It skips only when changed is zero and the composer is skipping.
     */
    public static final void PreviewTurnPageButton(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(354736348);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.Light,
                    ComposableSingletons$ZmGalleryElementUIKt.INSTANCE.getContent(), composerImpl, 54, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class PreviewTurnPageScope extends Lambda implements Function2 {
                final int $$changed;

                public PreviewTurnPageScope(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    // Reruns the preview with bit 0 set, so the theme content is composed again.
                    ZmGalleryElementUIKt.PreviewTurnPageButton(composer, ChangedFlags.update($$changed | 1));
                }
            }
            // Only changed is captured, because the preview takes no other arguments.
            scope.block = new PreviewTurnPageScope(changed);
        }
    }
}
