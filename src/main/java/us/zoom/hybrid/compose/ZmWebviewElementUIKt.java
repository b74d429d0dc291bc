/*
 * Renders web content in Compose by driving the Composer directly. PoolSafeWebViewPanel opens a
 * dialog whose column holds a header row (close button, optional title, spacer), a thin progress
 * bar and ZmPoolSafeWebView; a float state remembered in that column is written by the web view's
 * page listener and read by the bar. ZmPoolSafeWebView remembers a factory that builds and
 * configures a SafeWebViewHolder, an update that reloads the url, and a shared hook that releases
 * the holder. ZmPoolWebView does the same with a plain WebView that loads either a url or inline
 * HTML. Each composable wraps its body in a restart group whose scope block re-calls it with the
 * same arguments, and every group it starts must be ended in reverse order.
 */
package us.zoom.hybrid.compose;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AndroidViewKt;
import unnamed.Arrangement;
import unnamed.AutofillHintFactory;
import unnamed.BackgroundKt;
import unnamed.BoundaryReflector;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambdaKt;
import unnamed.ComposeFlags;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposerCompanion;
import unnamed.ComposerHelpers;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.DialogKt;
import unnamed.DialogProperties;
import unnamed.IconButtonKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutHelpers;
import unnamed.LayoutKt;
import unnamed.Materializer;
import unnamed.ModifierCompanion;
import unnamed.NodeConstructor;
import unnamed.NodeSetter;
import unnamed.ProgressIndicatorKt;
import unnamed.ProvidableCompositionLocal;
import unnamed.RectangleShapeKt;
import unnamed.RestartScope;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import unnamed.StateFlowFactory;
import unnamed.TextAlign;
import unnamed.TextKt;
import kotlin.Unit;
import unnamed.UpdaterKt;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightedModifierElement;

import us.zoom.hybrid.compose.safeweb.core.SafeWebViewHolder;
import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebViewClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.compose.autogen.PrismColors;
import us.zoom.prism.compose.theme.PrismThemeType;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

/**
 * Static composable functions plus the two helpers that read and write the panel's progress state.
 */
public final class ZmWebviewElementUIKt {
    /**
     * Shows the web view inside a dialog. defaults has one bit per parameter in declaration order
     * (1 modifier, 2 fullScreen, 4 tag, 8 title, 0x10 url, 0x20 updateSettings, 0x40
     * onCloseClick); when the body runs, a set bit replaces modifier with fill-max-size,
     * fullScreen with true, title with null, url with an empty string and updateSettings with
     * null. changed holds the caller's knowledge about each argument, three bits per parameter
     * above a force bit at bit 0.
     */
    public static final void PoolSafeWebViewPanel(Modifier modifier, boolean fullScreen, String tag, String title,
            String url, Function1 updateSettings, Function0 onCloseClick, Composer composer, int changed,
            int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-834579296);
        // Parameter i owns the bits shifted by 3·i: 2 means unchanged, 4 changed and 6 defaulted.
        // The composer is asked to compare an argument only when the caller left its slot at 0; if
        // the caller already filled the slot, its bits are kept as given.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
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
        // fullScreen is slot 1, so its values are 16 unchanged, 32 changed and 0x30 defaulted; the
        // same pattern shifts left by 3 for each later parameter.
        int fullScreenDefault = defaults & 2;
        if (fullScreenDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(fullScreen) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changed(tag) ? 256 : 128;
        }
        int titleDefault = defaults & 8;
        String currentTitle;
        if (titleDefault != 0) {
            dirty |= 0xc00;
            currentTitle = title;
        } else if ((changed & 0x1c00) == 0) {
            currentTitle = title;
            dirty |= composerImpl.changed(title) ? 2048 : 1024;
        } else {
            currentTitle = title;
        }
        int urlDefault = defaults & 0x10;
        String currentUrl;
        if (urlDefault != 0) {
            dirty |= 0x6000;
            currentUrl = url;
        } else if ((0xe000 & changed) == 0) {
            currentUrl = url;
            dirty |= composerImpl.changed(url) ? 16384 : 8192;
        } else {
            currentUrl = url;
        }
        // Function arguments go through changedInstance, which compares by reference, so a lambda
        // recreated on every call always marks its slot changed and prevents skipping.
        int updateSettingsDefault = defaults & 0x20;
        Function1 currentUpdateSettings;
        if (updateSettingsDefault != 0) {
            dirty |= 0x30000;
            currentUpdateSettings = updateSettings;
        } else if ((0x70000 & changed) == 0) {
            currentUpdateSettings = updateSettings;
            dirty |= composerImpl.changedInstance(updateSettings) ? 131072 : 65536;
        } else {
            currentUpdateSettings = updateSettings;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onCloseClick) ? 1048576 : 524288;
        }
        // Nothing changed since the last composition: skip the group.
        if ((0x2db6db & dirty) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are resolved only on this path; on the skip path the locals keep the values
            // that were passed, and the restart block passes the defaults mask again, so they are
            // resolved anew on the next run.
            Modifier panelModifier = modifierDefault != 0 ? SizeModifierKt.FillWholeMaxSize : currentModifier;
            if (fullScreenDefault != 0) {
                fullScreen = true;
            }
            if (titleDefault != 0) {
                currentTitle = null;
            }
            if (urlDefault != 0) {
                currentUrl = "";
            }
            if (updateSettingsDefault != 0) {
                currentUpdateSettings = null;
            }
            String contentTitle;
            String contentUrl;
            Modifier contentModifier;
            // Dialog content. It captures the already resolved arguments, so its body never sees
            // unresolved defaults; a new instance is created each time the outer body runs.
            final class _PoolSafeWebViewPanel$1 extends Lambda implements Function2 {
                final Modifier $modifier;
                final String $tag;
                final String $title;
                final String $url;
                final Function1 $updateSettings;
                final Function0 $onCloseClick;

                public _PoolSafeWebViewPanel$1(Modifier modifier, String tag, String title, String url,
                        Function1 updateSettings, Function0 onCloseClick) {
                    $modifier = modifier;
                    $tag = tag;
                    $title = title;
                    $url = url;
                    $updateSettings = updateSettings;
                    $onCloseClick = onCloseClick;
                    super(2);
                }

                /**
                 * (changed & 0xb) == 2 means the force bit is clear and the caller marked the
                 * content's input unchanged; only then, and only if the composer is skipping, is
                 * the whole column reused without running again.
                 */
                public final void invoke(Composer composer, int changed) {
                    Integer zero = 0;
                    if ((changed & 0xb) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = $modifier;
                    ProvidableCompositionLocal localColors = ZMPrismThemeKt.getLocalPrismColors();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The column's background is the theme's background color, read from the
                    // composition local, so a theme change recomposes this content.
                    Modifier columnModifier = BackgroundKt.background(modifier,
                            ((PrismColors) composerImpl.consume(localColors)).backgroundColor(),
                            RectangleShapeKt.RectangleShape);
                    String tag = $tag;
                    String title = $title;
                    String url = $url;
                    Function1 updateSettings = $updateSettings;
                    Function0 onCloseClick = $onCloseClick;
                    // Each startReplaceableGroup and startReusableNode below is closed later, in
                    // reverse order, by end or endLayout; the integer arguments are fixed group
                    // keys, so adding or reordering calls without matching ends breaks the
                    // composer's group bookkeeping.
                    composerImpl.startReplaceableGroup(-483455358);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start,
                            composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    // The compound key hash of this position is taken before the node starts and
                    // is later stored on the node through SetCompositeKeyHash.
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
                    Materializer columnContent = LayoutKt.materializerOf(columnModifier);
                    // A layout node is created only while the composer is inserting, which is the
                    // first composition at this position; on later passes useNode reuses the node
                    // already there.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeUiNodeCompanion.SetMeasurePolicy;
                    UpdaterKt.set(composerImpl, columnPolicy, setMeasurePolicy);
                    NodeSetter setLocals = ComposeUiNodeCompanion.SetResolvedCompositionLocals;
                    UpdaterKt.set(composerImpl, localMap, setLocals);
                    NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
                    // The hash is written when the node is new or when the value remembered for it
                    // differs, so an unchanged node is not updated again.
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        ComposerHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    LayoutHelpers.startLayoutContent(composerImpl, columnContent, composerImpl, zero, 2058660585);
                    VerticalBiasAlignment centerVertically = Alignment.CenterVertically;
                    // Header row: arranged from the start and centered vertically, with no
                    // modifier of its own; it reuses the constructor and setters taken for the
                    // column.
                    composerImpl.startReplaceableGroup(693286680);
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically,
                            composerImpl, 48);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Materializer rowContent = LayoutKt.materializerOf(companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdaterKt.set(composerImpl, rowPolicy, setMeasurePolicy);
                    UpdaterKt.set(composerImpl, rowLocalMap, setLocals);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        ComposerHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                    }
                    LayoutHelpers.startLayoutContent(composerImpl, rowContent, composerImpl, zero, 2058660585);
                    // The close button is 48 by 48 and calls onCloseClick; a 48-wide spacer closes
                    // the row, so the title sits between two equal widths.
                    IconButtonKt.IconButton(onCloseClick, SizeModifierKt.size(companion, 48.0F), false, null,
                            ComposableSingletons$ZmWebviewElementUIKt.INSTANCE.getCloseIcon(), composerImpl, 196656,
                            28);
                    composerImpl.startReplaceableGroup(199925804);
                    // The replaceable group is started and ended whether or not a title exists, so
                    // the group structure matches across recompositions when title switches
                    // between null and a value.
                    if (title != null) {
                        // Weight 1 with fill lets the title take all the row width left after the
                        // button and spacer; the text is 17 sp in the theme's text color.
                        WeightedModifierElement weight = new WeightedModifierElement(true, 1.0F);
                        long fontSize = BoundaryReflector.sp(17);
                        TextKt.Text(title, weight,
                                ((PrismColors) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).textColor(),
                                fontSize, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composerImpl, 3072, 0,
                                130544);
                    }
                    composerImpl.end(false);
                    AutofillHintFactory.spacer(composerImpl, SizeModifierKt.width(companion, 48.0F));
                    LayoutHelpers.endLayout(composerImpl, false, true, false, false);
                    composerImpl.startReplaceableGroup(340876308);
                    // Progress lives in composition memory: the first pass finds the Empty marker
                    // and stores a new float state at 0.0, and later passes get the same object
                    // back. The bar, the provider lambda and the updater handed to the web view
                    // all share this one state.
                    Object remembered = composerImpl.rememberedValue();
                    Alignment empty = ComposerCompanion.Empty;
                    if (remembered == empty) {
                        remembered = StateFlowFactory.mutableFloatState(0.0F);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    MutableState progress = (MutableState) remembered;
                    composerImpl.end(false);
                    composerImpl.startReplaceableGroup(340877957);
                    // The progress bar is only shown while a page is loading.
                    if (getProgress(progress) < 1.0F && getProgress(progress) > 0.0F) {
                        // Example: after a page reports 45 percent the state holds 0.45, so the
                        // bar is shown 3 high and full width; page start (0.0) and page finish
                        // (1.0) both hide it.
                        Modifier progressModifier = SizeModifierKt.fillMax(SizeModifierKt.height(companion, 3.0F),
                                1.0F);
                        composerImpl.startReplaceableGroup(340884993);
                        // The provider is remembered once against the Empty marker; because the
                        // state object never changes, the stored lambda keeps reading the current
                        // progress each time the bar asks.
                        Object rememberedProvider = composerImpl.rememberedValue();
                        if (rememberedProvider == empty) {
                            rememberedProvider = new ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$2$1(progress);
                            composerImpl.updateRememberedValue(rememberedProvider);
                        }
                        Function0 progressProvider = (Function0) rememberedProvider;
                        composerImpl.end(false);
                        ProgressIndicatorKt.LinearProgressIndicator(progressProvider, progressModifier, 0L, 0L, 0,
                                composerImpl, 54);
                    }
                    // The updater is also remembered once and is the only path by which the web
                    // view writes progress into the shared state.
                    Object rememberedUpdater = ComposerHelpers.endGroupThenRemember(composerImpl, false, 340892842);
                    if (rememberedUpdater == empty) {
                        rememberedUpdater = new ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$3$1(progress);
                        composerImpl.updateRememberedValue(rememberedUpdater);
                    }
                    Function1 updateProgress = (Function1) rememberedUpdater;
                    composerImpl.end(false);
                    // 24576 is 0x6000, the pattern 6 in updateProgress's slot (slot 4), the same
                    // marking a defaulted argument gets; ZmPoolSafeWebView then keeps that slot as
                    // given without an instance check, which fits because the updater is
                    // remembered once. The other slots are 0 and are compared by the composer.
                    ZmWebviewElementUIKt.access$ZmPoolSafeWebView(tag, title, url, updateSettings, updateProgress,
                            composerImpl, 24576, 0);
                    LayoutHelpers.endLayout(composerImpl, false, true, false, false);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // onCloseClick doubles as the dialog's dismiss callback, and fullScreen is passed
            // negated into the properties. The flags move onCloseClick's bits from slot 6 to slot
            // 0: a changed callback gives 1048576 >> 18 = 4, and & 0xe drops neighbouring bits;
            // 0x180 marks the content lambda's slot as static.
            DialogKt.Dialog(onCloseClick, new DialogProperties(!fullScreen, 23),
                    ComposableLambdaKt.composableLambda(composerImpl, -1241850569,
                    new _PoolSafeWebViewPanel$1(contentModifier = panelModifier, tag, contentTitle = currentTitle,
                            contentUrl = currentUrl, currentUpdateSettings, onCloseClick)), composerImpl,
                    dirty >> 18 & 0xe | 0x180, 0);
            // The resolved values are copied back so the restart block captures them rather than
            // the values from before defaults were applied.
            currentModifier = contentModifier;
            currentTitle = contentTitle;
            currentUrl = contentUrl;
        }
        // endRestartGroup returns a scope only when this group can be invalidated; its block runs
        // the function again with the captured arguments, the original defaults mask and changed |
        // 1, whose set bit 0 fails the skip check so that run does not skip.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PoolSafeWebViewPanel$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final boolean $fullScreen;
                final String $tag;
                final String $title;
                final String $url;
                final Function1 $updateSettings;
                final Function0 $onCloseClick;
                final int $$changed;
                final int $$default;

                public _PoolSafeWebViewPanel$2(Modifier modifier, boolean fullScreen, String tag, String title,
                        String url, Function1 updateSettings, Function0 onCloseClick, int changed, int defaults) {
                    $modifier = modifier;
                    $fullScreen = fullScreen;
                    $tag = tag;
                    $title = title;
                    $url = url;
                    $updateSettings = updateSettings;
                    $onCloseClick = onCloseClick;
                    $$changed = changed;
                    $$default = defaults;
                    super(2);
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWebviewElementUIKt.PoolSafeWebViewPanel($modifier, $fullScreen, $tag, $title, $url,
                            $updateSettings, $onCloseClick, composer, ComposeFlags.updateChangedFlags($$changed | 1),
                            $$default);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _PoolSafeWebViewPanel$2(currentModifier, fullScreen, tag, currentTitle, currentUrl,
                    currentUpdateSettings, onCloseClick, changed, defaults);
        }
    }

    /**
     * Bridge through which the panel's content lambda and ZmPoolSafeWebView's own restart block
     * reach the private function; arguments pass through as given.
     */
    public static final /* synthetic */ void access$ZmPoolSafeWebView(String tag, String title, String url,
            Function1 updateSettings, Function1 updateProgress, Composer composer, int changed, int defaults) {
        ZmPoolSafeWebView(tag, title, url, updateSettings, updateProgress, composer, changed, defaults);
    }

    /**
     * Hosts a SafeWebViewHolder in an AndroidView that fills its parent. defaults bits are 1 tag,
     * 2 title, 4 url, 8 updateSettings and 0x10 updateProgress; a set bit resolves title to null,
     * url to an empty string and updateSettings to null. The panel's three-bits-per-slot scheme
     * applies, with url in slot 2 (128/256) and updateProgress in slot 4 (8192/16384).
     */
    private static final void ZmPoolSafeWebView(String tag, String title, String url, Function1 updateSettings,
            Function1 updateProgress, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1176249415);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(tag) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int urlDefault = defaults & 4;
        String currentUrl;
        if (urlDefault != 0) {
            dirty |= 0x180;
            currentUrl = url;
        } else if ((changed & 0x380) == 0) {
            currentUrl = url;
            dirty |= composerImpl.changed(url) ? 256 : 128;
        } else {
            currentUrl = url;
        }
        int updateSettingsDefault = defaults & 8;
        Function1 currentUpdateSettings;
        if (updateSettingsDefault != 0) {
            dirty |= 0xc00;
            currentUpdateSettings = updateSettings;
        } else if ((changed & 0x1c00) == 0) {
            currentUpdateSettings = updateSettings;
            dirty |= composerImpl.changedInstance(updateSettings) ? 2048 : 1024;
        } else {
            currentUpdateSettings = updateSettings;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.changedInstance(updateProgress) ? 16384 : 8192;
        }
        String currentTitle;
        // 9346 is 2+128+1024+8192: tag, url, updateSettings and updateProgress unchanged with bit
        // 0 clear. The mask 0xb68b leaves out title's bits (16, 32, 64), so a changed title alone
        // does not stop the skip.
        if ((0xb68b & dirty) == 9346 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentTitle = title;
        } else {
            Function1 settingsUpdater = null;
            // Only on this path are title, url and updateSettings resolved; settingsUpdater stays
            // null when updateSettings was defaulted, and it is what the factory and the restart
            // block receive.
            currentTitle = (defaults & 2) != 0 ? null : title;
            if (urlDefault != 0) {
                currentUrl = "";
            }
            if (updateSettingsDefault == 0) {
                settingsUpdater = currentUpdateSettings;
            }
            Modifier modifier = SizeModifierKt.fillMax(ModifierCompanion.INSTANCE, 1.0F);
            composerImpl.startReplaceableGroup(1121120240);
            int one = 1;
            int urlDirty = dirty & 0x380;
            // The factory is rebuilt when tag, settings callback, progress callback or url change.
            int factoryInvalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0)
                    | ((0xe000 & dirty) == 16384 ? 1 : 0) | (urlDirty == 256 ? 1 : 0);
            Object remembered = composerImpl.rememberedValue();
            Alignment empty = ComposerCompanion.Empty;
            // Each key is tested for exactly its changed value, so unchanged (2) or defaulted (6)
            // slots never invalidate. Example: a new url gives urlDirty 256 and factoryInvalid 1,
            // and a fresh factory lambda is stored in place of the old one; with all keys
            // unchanged the stored lambda is reused.
            if (factoryInvalid != 0 || remembered == empty) {
                final class _ZmPoolSafeWebView$1$1 extends Lambda implements Function1 {
                    final String $tag;
                    final Function1 $updateSettings;
                    final String $url;
                    final Function1 $updateProgress;

                    public _ZmPoolSafeWebView$1$1(String tag, Function1 updateSettings, String url,
                            Function1 updateProgress) {
                        $tag = tag;
                        $updateSettings = updateSettings;
                        $url = url;
                        $updateProgress = updateProgress;
                        super(1);
                    }

                    /**
                     * Runs when the AndroidView creates its view: it builds a holder for tag with
                     * the given context, sets up the web view inside it and returns the holder to
                     * the AndroidView.
                     */
                    public final SafeWebViewHolder invoke(Context context) {
                        SafeWebViewHolder holder = new SafeWebViewHolder(context, $tag);
                        Function1 updateSettings = $updateSettings;
                        String url = $url;
                        Function1 updateProgress = $updateProgress;
                        // When the holder has no web view, the holder is still returned, with no
                        // settings, listener, clients or load applied.
                        ZmSafeWebView safeWebview = holder.getSafeWebview();
                        if (safeWebview != null) {
                            // Baseline settings come first and updateSettings runs after them on
                            // the same WebSettings, so the caller can override JavaScript, zoom or
                            // automatic image loading.
                            safeWebview.getSettings().setJavaScriptEnabled(true);
                            safeWebview.getSettings().setSupportZoom(true);
                            safeWebview.getSettings().setLoadsImagesAutomatically(true);
                            if (updateSettings != null) {
                                WebSettings settings = safeWebview.getSettings();
                                updateSettings.invoke(settings);
                            }
                            // The progress listener is added to the builder params, then both
                            // clients are constructed from that same params object; loadUrl comes
                            // last, once listener and clients are attached.
                            safeWebview.getBuilderParams()
                                    .addPageListener(
                                            new ZmWebviewElementUIKt$ZmPoolSafeWebView$1$1$ProgressListener(
                                                    updateProgress));
                            safeWebview.setSafeWebClient(new SafeWebViewClient(safeWebview.getBuilderParams()));
                            safeWebview.setSafeWebChromeClient(new SafeWebChromeClient(safeWebview.getBuilderParams()));
                            safeWebview.loadUrl(url);
                        }
                        return holder;
                    }

                    @Override
                    public Object invoke(Object o) {
                        return invoke((Context) o);
                    }
                }
                remembered = new _ZmPoolSafeWebView$1$1(tag, settingsUpdater, currentUrl, updateProgress);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 factory = (Function1) remembered;
            composerImpl.end(false);
            // One shared release hook for every use; it calls release on the holder when the
            // AndroidView lets go of it.
            ZmWebviewElementUIKt$ZmPoolSafeWebView$2 onRelease = ZmWebviewElementUIKt$ZmPoolSafeWebView$2.INSTANCE;
            composerImpl.startReplaceableGroup(1121163299);
            // The update lambda depends on url alone and is rebuilt only when url's slot reads 256
            // (changed). Example: a changed tag gives factoryInvalid 1 but updateInvalid 0, so the
            // old update lambda stays.
            int updateInvalid = urlDirty != 256 ? 0 : one;
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (updateInvalid != 0 || rememberedUpdate == empty) {
                final class _ZmPoolSafeWebView$3$1 extends Lambda implements Function1 {
                    final String $url;

                    public _ZmPoolSafeWebView$3$1(String url) {
                        $url = url;
                        super(1);
                    }

                    /**
                     * Loads the captured url into the holder's web view; if the holder has no web
                     * view, the call does nothing.
                     */
                    public final void invoke(SafeWebViewHolder holder) {
                        String url = $url;
                        ZmSafeWebView safeWebview = holder.getSafeWebview();
                        if (safeWebview != null) {
                            safeWebview.loadUrl(url);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((SafeWebViewHolder) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedUpdate = new _ZmPoolSafeWebView$3$1(currentUrl);
                composerImpl.updateRememberedValue(rememberedUpdate);
            }
            Function1 update = (Function1) rememberedUpdate;
            composerImpl.end(false);
            // Passes the remembered factory and update together with the shared release hook; the
            // hosted view fills the available size.
            AndroidViewKt.AndroidViewWithRelease(factory, modifier, onRelease, update, composerImpl, 3120);
            // The resolved settings callback is kept for the restart block, so that block receives
            // null rather than the argument when updateSettings was defaulted.
            currentUpdateSettings = settingsUpdater;
        }
        // As in the panel, the restart block re-enters through the access bridge with the force
        // bit set and the original defaults mask.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ZmPoolSafeWebView$4 extends Lambda implements Function2 {
                final String $tag;
                final String $title;
                final String $url;
                final Function1 $updateSettings;
                final Function1 $updateProgress;
                final int $$changed;
                final int $$default;

                public _ZmPoolSafeWebView$4(String tag, String title, String url, Function1 updateSettings,
                        Function1 updateProgress, int changed, int defaults) {
                    $tag = tag;
                    $title = title;
                    $url = url;
                    $updateSettings = updateSettings;
                    $updateProgress = updateProgress;
                    $$changed = changed;
                    $$default = defaults;
                    super(2);
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWebviewElementUIKt.access$ZmPoolSafeWebView($tag, $title, $url, $updateSettings,
                            $updateProgress, composer, ComposeFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _ZmPoolSafeWebView$4(tag, currentTitle, currentUrl, currentUpdateSettings,
                    updateProgress, changed, defaults);
        }
    }

    /**
     * Preview that renders stored sample content inside the default Prism theme. It skips only
     * when changed is 0, meaning no force bit and no caller information, and the composer allows
     * skipping.
     */
    public static final void PreviewZmPoolWebView(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1655714501);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeType.Default.INSTANCE,
                    ComposableSingletons$ZmWebviewElementUIKt.INSTANCE.getPreviewZmPoolWebViewContent(), composerImpl,
                    54, 0);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewZmPoolWebView$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewZmPoolWebView$1(int changed) {
                    $$changed = changed;
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWebviewElementUIKt.PreviewZmPoolWebView(composer, ComposeFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new _PreviewZmPoolWebView$1(changed);
        }
    }

    /**
     * Shows a plain WebView inside a Box that carries modifier. defaults bits are 1 modifier, 2
     * url and 4 data; when defaulted they become the empty Modifier, null and null. The slot
     * values are modifier 2/4, url 16/32 and data 128/256.
     */
    public static final void ZmPoolWebView(Modifier modifier, String url, String data, Composer composer, int changed,
            int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1150365338);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int urlDefault = defaults & 2;
        if (urlDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(url) ? 32 : 16;
        }
        int dataDefault = defaults & 4;
        String currentData;
        if (dataDefault != 0) {
            dirty |= 0x180;
            currentData = data;
        } else if ((changed & 0x380) == 0) {
            currentData = data;
            dirty |= composerImpl.changed(data) ? 256 : 128;
        } else {
            currentData = data;
        }
        String currentUrl;
        // 146 is 2+16+128: modifier, url and data all unchanged with bit 0 clear; the mask 0x2db
        // ignores the 4 bits, so defaulted slots also match.
        if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentUrl = url;
        } else {
            // Defaults are applied only here; dataValue stays null when data was defaulted, and it
            // is what the factory, the update and the restart block receive.
            if (modifierDefault != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            String dataValue = null;
            if (urlDefault != 0) {
                currentUrl = null;
            } else {
                currentUrl = url;
            }
            if (dataDefault == 0) {
                dataValue = currentData;
            }
            composerImpl.startReplaceableGroup(733328855);
            BoxMeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignment.TopStart, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
            Materializer boxContent = LayoutKt.materializerOf(modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterKt.set(composerImpl, boxPolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
            NodeSetter setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposerHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            LayoutHelpers.startSkippableLayoutContent(0, boxContent, new SkippableUpdater(composerImpl), composerImpl,
                    2058660585);
            composerImpl.startReplaceableGroup(-1836968965);
            int urlDirty = dirty & 0x70;
            int dataDirty = dirty & 0x380;
            // Factory and update share the same keys: url reading 32 or data reading 256. Example:
            // the same url with new data gives dataDirty 256, so both lambdas are rebuilt with the
            // new pair.
            int factoryInvalid = (urlDirty == 32 ? 1 : 0) | (dataDirty == 256 ? 1 : 0);
            Object remembered = composerImpl.rememberedValue();
            Alignment empty = ComposerCompanion.Empty;
            if (factoryInvalid != 0 || remembered == empty) {
                final class _ZmPoolWebView$1$1$1 extends Lambda implements Function1 {
                    final String $url;
                    final String $data;

                    public _ZmPoolWebView$1$1$1(String url, String data) {
                        $url = url;
                        $data = data;
                        super(1);
                    }

                    public final WebView invoke(Context context) {
                        // Each call creates a new WebView, sets its WebViewClient before any load,
                        // and then picks what to load.
                        WebView view = new WebView(context);
                        String url = $url;
                        String data = $data;
                        view.setWebViewClient(new ZmWebviewElementUIKt$ZmPoolWebView$1$1$1$WebClient());
                        // A url takes precedence over inline html data.
                        if (url != null && url.length() != 0) {
                            view.loadUrl(url);
                            return view;
                        }
                        // Inline data is loaded as text/html in utf-8 with null base and history
                        // URLs. When url and data are both null or empty, nothing is loaded and
                        // the view stays blank.
                        if (data != null && data.length() != 0) {
                            view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        }
                        return view;
                    }

                    @Override
                    public Object invoke(Object o) {
                        return invoke((Context) o);
                    }
                }
                remembered = new _ZmPoolWebView$1$1$1(currentUrl, dataValue);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 factory = (Function1) remembered;
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-1836945437);
            int updateInvalid = (urlDirty == 32 ? 1 : 0) | (dataDirty == 256 ? 1 : 0);
            Object rememberedUpdate = composerImpl.rememberedValue();
            if (updateInvalid != 0 || rememberedUpdate == empty) {
                final class _ZmPoolWebView$1$2$1 extends Lambda implements Function1 {
                    final String $url;
                    final String $data;

                    public _ZmPoolWebView$1$2$1(String url, String data) {
                        $url = url;
                        $data = data;
                        super(1);
                    }

                    /**
                     * Repeats the factory's choice on the existing view: a non-empty url wins,
                     * otherwise non-empty data is loaded, otherwise the view is left as it is.
                     */
                    public final void invoke(WebView view) {
                        String url = $url;
                        String data = $data;
                        if (url != null && url.length() != 0) {
                            view.loadUrl(url);
                            return;
                        }
                        if (data != null && data.length() != 0) {
                            view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((WebView) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedUpdate = new _ZmPoolWebView$1$2$1(currentUrl, dataValue);
                composerImpl.updateRememberedValue(rememberedUpdate);
            }
            Function1 update = (Function1) rememberedUpdate;
            composerImpl.end(false);
            // No modifier is passed here; the Box around it carries the caller's modifier.
            AndroidViewKt.AndroidView(factory, null, update, composerImpl, 0, 2);
            LayoutHelpers.endLayout(composerImpl, false, true, false, false);
            currentData = dataValue;
        }
        // Captured after the body, so the restart block gets the resolved modifier when the body
        // ran, or the passed one when it skipped.
        Modifier restartModifier = modifier;
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _ZmPoolWebView$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final String $url;
                final String $data;
                final int $$changed;
                final int $$default;

                public _ZmPoolWebView$2(Modifier modifier, String url, String data, int changed, int defaults) {
                    $modifier = modifier;
                    $url = url;
                    $data = data;
                    $$changed = changed;
                    $$default = defaults;
                    super(2);
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWebviewElementUIKt.ZmPoolWebView($modifier, $url, $data, composer,
                            ComposeFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _ZmPoolWebView$2(restartModifier, currentUrl, currentData, changed, defaults);
        }
    }

    /**
     * Unboxes the state's value as a float. Reading it during composition, as the panel's bar
     * condition does, subscribes that scope to later writes.
     */
    static final float getProgress(MutableState state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Preview for the panel: the same pattern as PreviewZmPoolWebView, wrapping the sample panel
     * content in the default Prism theme.
     */
    public static final void PreviewPoolSafeWebViewPanel(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-653457373);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeType.Default.INSTANCE,
                    ComposableSingletons$ZmWebviewElementUIKt.INSTANCE.getPreviewPoolSafeWebViewPanelContent(),
                    composerImpl, 54, 0);
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewPoolSafeWebViewPanel$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewPoolSafeWebViewPanel$1(int changed) {
                    $$changed = changed;
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWebviewElementUIKt.PreviewPoolSafeWebViewPanel(composer,
                            ComposeFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new _PreviewPoolSafeWebViewPanel$1(changed);
        }
    }

    /**
     * Stores the float, boxed, into the state. Each write invalidates readers such as the panel's
     * bar condition; ProgressListener reaches this through the remembered updater with 0, percent
     * / 100 and 1.
     */
    static final void setProgress(MutableState state, float progress) {
        state.setValue(progress);
    }
}
