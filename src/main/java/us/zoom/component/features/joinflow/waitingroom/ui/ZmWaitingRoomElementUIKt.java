/*
 * Builds a Compose screen from one WaitingRoomPageUiState and a set of click and value callbacks.
 * WaitingRoomMainContent is the entry point. It draws a title bar, then either stacks an info row
 * over a splash area on tablet layouts, or measures its box and picks a portrait column or a
 * landscape row. Both paths hand the splash area to WaitingRoomContentContainer, which switches on
 * the splash layout ordinal to draw an image, a logo with texts, or a video with loading and retry
 * states. The buttons and status go to WaitingRoomMeetingInfoContainer. Each composable passes
 * packed changed flags down to its children and registers a lambda that re-enters it when its
 * scope is invalidated.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignments;
import unnamed.AndroidViewHelper;
import unnamed.AppHelper;
import unnamed.Arrangements;
import unnamed.Assertions;
import unnamed.AudioAttributes;
import unnamed.BackgroundKt;
import unnamed.BiasAlignment;
import unnamed.BoxMeasurePolicies;
import unnamed.BoxMeasurePolicy;
import unnamed.BoxScopeInstance;
import unnamed.BoxWithConstraintsKt;
import unnamed.BoxWithConstraintsScope;
import unnamed.BoxWithConstraintsScopeImpl;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ChangedFlags;
import unnamed.ClipKt;
import unnamed.ClipToBounds;
import unnamed.ClippingConfigurationBuilder;
import unnamed.ClippingProperties;
import unnamed.ColorKt;
import unnamed.Colors;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import unnamed.ColumnScope;
import unnamed.ComposableFunction3;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposableLambdaKt;
import unnamed.ComposeUi;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNode;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocals;
import unnamed.CompositionMarkers;
import unnamed.ContentScale;
import unnamed.ContentScales;
import unnamed.Density;
import unnamed.DimensionResources;
import unnamed.Dp;
import unnamed.ExoPlayerBuilder;
import unnamed.ExoPlayerImpl;
import unnamed.FillElement;
import unnamed.FontWeight;
import unnamed.HorizontalAlignment;
import unnamed.HorizontalArrangement;
import unnamed.HorizontalBiasAlignment;
import unnamed.IconButtonKt;
import unnamed.IconKt;
import unnamed.ImmutableListView;
import unnamed.ImmutableLists;
import unnamed.InspectionLocals;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutNodeKt;
import unnamed.LiveConfiguration;
import unnamed.MediaItem;
import unnamed.MediaItemConfiguration;
import unnamed.MediaMetadata;
import unnamed.MergedLambda;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.PainterResources;
import unnamed.Player;
import unnamed.PlayerView;
import unnamed.Preconditions;
import unnamed.ProgressIndicatorKt;
import unnamed.RectangleShapeKt;
import unnamed.RegularImmutableList;
import unnamed.RoundedCornerShapes;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdateScope;
import unnamed.ScrollKt;
import unnamed.Shape;
import unnamed.SizeModifierKt;
import unnamed.SkippableUpdater;
import unnamed.SnapshotStates;
import unnamed.SpacedArrangement;
import unnamed.SpacerKt;
import unnamed.StringResourcesKt;
import unnamed.TextAlignValue;
import unnamed.TextKt;
import unnamed.TextStyle;
import unnamed.TextUnits;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import unnamed.UrlImageKt;
import unnamed.VerticalArrangement;
import unnamed.VerticalBiasAlignment;
import unnamed.WeightedModifierElement;

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;
import us.zoom.component.features.joinflow.avpreview.ui.ZmAVPreviewElementUIKt;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomPageUiState;
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData;
import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.autogen.PrismMetrics;
import us.zoom.prism.compose.autogen.PrismTextStyle;
import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.outlined.MoreSmallIcon;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.button.ButtonColors;
import us.zoom.prism.compose.widgets.button.ButtonSize;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonKt;
import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.prism.compose.widgets.text.ZMPrismTextKt;
import us.zoom.uinova.compose.CommonElementsKt;
import us.zoom.videomeetings.R;

/**
 * Holds the composables as static methods. Each one takes a Composer and one or more packed change
 * ints last, and some also take a default mask where callers may leave trailing parameters out.
 * The private composables are reached from nested lambda classes through the public access$
 * forwarders below. Start and end calls on the composer must stay paired in the same order inside
 * every method, or the composition's group structure stops lining up on the next recomposition.
 */
public final class ZmWaitingRoomElementUIKt {
    /**
     * Width given to the audio/video preview panel in the tablet layout of WaitingRoomMainContent.
     * That call applies it with SizeModifierKt.width on top of a max-height fill, so the panel
     * spans the row's height and is 200 wide. It is set once in the static initializer and read
     * nowhere else.
     */
    private static final float fixedWidth;

    static {
        fixedWidth = 200.0F;
    }

    /**
     * Draws the rounded card that holds the splash content and chooses its body from the ordinal
     * of uiState's splash layout type. Ordinal 0 overlays an optional image with an optional title
     * strip. Ordinal 1 centres an optional logo above an optional title and description. Ordinal 2
     * shows a title header over a video area that is a player, a failure message with retry, a
     * loading text with progress bar, or nothing. Any other ordinal emits an empty group. The
     * callbacks are only passed on: initializePlayer and onClickVideoPlayMute reach the video
     * path, and onReTryClick reaches the retry button.
     */
    private static final void WaitingRoomContentContainer(Modifier modifier, WaitingRoomPageUiState uiState,
            Function0 initializePlayer, Function0 onReTryClick, Function0 onClickVideoPlayMute, Composer composer,
            int changed, int changedDefault) {
        HorizontalBiasAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
        BiasAlignment topStart = Alignments.TOP_START;
        Integer zero = 0;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-239908336);
        // Bit 0x10 of the default mask stands for the fifth parameter, so a caller that sets it
        // gets a null mute callback. The callers in this class pass 0, so they keep their own
        // value.
        Function0 onClickVideoPlayMuteOrNull = (changedDefault & 0x10) != 0 ? null : onClickVideoPlayMute;
        // Reads the current screen density from the composition locals. The remembered logo bounds
        // below divide by it.
        float density = ((Density) composerImpl.consume(CompositionLocals.LOCAL_DENSITY)).getDensity();
        composerImpl.startReplaceableGroup(912320155);
        // The lower logo bound is remembered the first time this group is composed and reused
        // after that. Because the block runs only when the slot holds the EMPTY marker, a later
        // density change does not update it. With density 2.0, 60 / 2.0 gives a Dp of 30.
        Object minSizeValue = composerImpl.rememberedValue();
        Object emptyMarker = CompositionMarkers.EMPTY;
        if (minSizeValue == emptyMarker) {
            Dp minSizeDp = new Dp(60.0F / density);
            composerImpl.updateRememberedValue(minSizeDp);
            minSizeValue = minSizeDp;
        }
        float minLogoSize = ((Dp) minSizeValue).value;
        // The upper logo bound is fetched and stored the same way. With density 2.0, 400 / 2.0
        // gives 200, and with density 3.0 it gives about 133.3. Both bounds feed sizeIn in the
        // ordinal 1 branch as minimum and maximum width and height.
        Object maxSizeValue = BuilderUtils.cacheValue(composerImpl, false, 912321852);
        if (maxSizeValue == emptyMarker) {
            maxSizeValue = new Dp(400.0F / density);
            composerImpl.updateRememberedValue(maxSizeValue);
        }
        float maxLogoSize = ((Dp) maxSizeValue).value;
        // Closes the replaceable group that holds the two remembered sizes. It must match the
        // startReplaceableGroup above it, or the remembered slots shift on the next pass.
        composerImpl.end(false);

        // The card fills the caller's width, then gets the Prism card background inside 12-radius
        // rounded corners. The caller's modifier comes first, so weights or padding from the
        // parent stay in force.
        Modifier modifier1 = BackgroundKt.background(SizeModifierKt.fillMaxWidth(modifier, 1.0F),
                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getCardBackground(),
                RoundedCornerShapes.rounded(12.0F));
        BiasAlignment center = Alignments.CENTER;
        composerImpl.startReplaceableGroup(733328855);
        // Outer box with centred content alignment. The policy is remembered, so it is rebuilt
        // only if the alignment argument changes.
        BoxMeasurePolicy measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(center, composerImpl, 6);
        composerImpl.startReplaceableGroup(-1323940314);
        // Folds the composer's current compound key into an int. It is written to the node below
        // only when the node is new or the remembered value differs, which avoids rewriting it on
        // each pass.
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUi.COMPANION.getClass();
        ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
        ComposableLambda content = LayoutNodeKt.materializerOf(modifier1);
        composerImpl.startReusableNode();
        // A layout node is created while the composer is inserting new content. Otherwise the node
        // already at this position is reused, which keeps child state across recompositions.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdateBlock setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;//设置布局策略。
        UpdaterKt.set(composerImpl, measurePolicy, setMeasurePolicy);
        UpdateBlock setLocalMap = ComposeUiNode.SET_COMPOSITION_LOCAL_MAP;
        // Puts the current CompositionLocal map on the node. Locals such as density and Prism
        // colours then resolve there the same way as in the parent.
        UpdaterKt.set(composerImpl, localMap, setLocalMap);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        // Either condition triggers the update: a fresh insert, or a remembered hash that no
        // longer equals the current one. When neither holds, the node keeps its stored hash.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }

        // Applies the materialised modifier lambda to the node and opens the group that holds its
        // children. The matching endGroup or restart-scope call later closes it.
        BuilderFlagHelper.emitNode(composerImpl, content, composerImpl, zero, 2058660585);
        // The splash layout type decides the branch through its ordinal, so reordering that enum's
        // constants would change which branch each type selects.
        WaitingRoomLayoutType layoutType = uiState.getSplashData().getLayoutType();
        int layoutOrdinal = layoutType.ordinal();
        Shape rectangleShape = RectangleShapeKt.RECTANGLE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ContentScale imageScale = ContentScales.IMAGE_SCALE;
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;

        // Each case opens its own replaceable group with a distinct key. Switching layout type
        // therefore replaces the old subtree instead of trying to reuse nodes of a different
        // shape.
        switch (layoutOrdinal) {
            case 0: {
                // Ordinal 0: a full-size box, aligned top-start, that stacks the image and the
                // title strip.
                composerImpl.startReplaceableGroup(-1876722903);
                WaitingRoomSplashData splashData = uiState.getSplashData();
                FillElement fillMaxSize = SizeModifierKt.FILL_MAX_SIZE;
                composerImpl.startReplaceableGroup(733328855);
                BoxMeasurePolicy imageBoxPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(topStart, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap1 = composerImpl.getCurrentCompositionLocalMap();
                ComposableLambda content1 = LayoutNodeKt.materializerOf(fillMaxSize);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }

                UpdaterKt.set(composerImpl, imageBoxPolicy, setMeasurePolicy);
                UpdaterKt.set(composerImpl, localMap1, setLocalMap);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode1)) {
                    BuilderUtils.updateNode(hashCode1, composerImpl, hashCode1, setCompositeKeyHash);
                }

                BuilderFlagHelper.emitNode(composerImpl, content1, composerImpl, zero, 2058660585);
                composerImpl.startReplaceableGroup(1771323137);
                // An empty image URL skips the image entirely, and the title check below still
                // runs on its own. A non-empty URL is loaded into a centred, content-sized area
                // with the default-image accessibility string as its description.
                if (splashData.getImageUrl().length() > 0) {
                    Modifier imageModifier = SizeModifierKt.wrapContentSizeDefault(boxScope.align(modifierCompanion, center),
                            null, 3);
                    //加载绘制图片
                    UrlImageKt.urlImage(uiState.getSplashData().getImageUrl(),
                            StringResourcesKt.stringResource(composerImpl,
                                    R.string.zm_accessibility_waitingroom_default_image_966555),
                            imageModifier, imageScale, composerImpl, 1572864);
                }

                composerImpl.end(false);
                // The title strip is drawn only for non-empty text. It spans the full width, is
                // clipped to rounded corners and sits on the overlay background, with 16sp
                // body-weight text in the base colour.
                if (splashData.getTitle().length() > 0) {
                    Modifier titleModifier = BackgroundKt.background(
                            ClipKt.clip(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F),
                                    RoundedCornerShapes.roundedDefault(12.0F, 12.0F, 12)),
                            ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getOverlayBackground(),
                            rectangleShape);
                    TextKt.text(uiState.getSplashData().getTitle(), titleModifier,
                            ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getBaseColor(),
                            TextUnits.sp(16), FontWeight.BODY_WEIGHT, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null,
                            composerImpl, 199680, 0, 130512);
                }

                // Closes the children group, node and layout groups of the image box. The end call
                // after it closes the group opened for case 0.
                BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                composerImpl.end(false);
                break;
            }
            default: {
                // The inner switch handles every ordinal other than 0, and the top vertical
                // arrangement it needs is shared by its column branches.
                VerticalArrangement top = Arrangements.TOP;
                switch (layoutOrdinal) {
                    // Ordinal 1: a content-sized column centred in the card, with children centred
                    // horizontally.
                    case 1: {
                        composerImpl.startReplaceableGroup(-1875091249);
                        Modifier modifier2 = boxScope.align(SizeModifierKt.wrapContentSizeDefault(modifierCompanion, null, 3),
                                center);
                        composerImpl.startReplaceableGroup(-483455358);
                        ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composerImpl, 48);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content2 = LayoutNodeKt.materializerOf(modifier2);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }

                        UpdaterKt.set(composerImpl, column, setMeasurePolicy);//设置布局策略。
                        UpdaterKt.set(composerImpl, localMap2, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode2)) {
                            BuilderUtils.updateNode(hashCode2, composerImpl, hashCode2, setCompositeKeyHash);
                        }

                        BuilderFlagHelper.emitNode(composerImpl, content2, composerImpl, zero, 2058660585);
                        WaitingRoomSplashData splashData = uiState.getSplashData();
                        composerImpl.startReplaceableGroup(-1430451677);
                        // The logo is drawn only when its URL is non-empty. Its size stays between
                        // the two remembered bounds in both width and height, with bottom padding
                        // taken from the zm_margin_normal dimension. With density 2.0, a logo is
                        // held between 30 and 200.
                        if (splashData.getLogoUrl().length() > 0) {
                            Modifier logoModifier = SizeModifierKt.wrapContentSizeDefault(SizeModifierKt.sizeIn(
                                    PaddingKt.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F,
                                            DimensionResources.dimensionResource(composerImpl, R.dimen.zm_margin_normal), 7),
                                    minLogoSize, minLogoSize, maxLogoSize, maxLogoSize), null, 3);
                            //加载绘制图片
                            UrlImageKt.urlImage(uiState.getSplashData().getLogoUrl(),
                                    StringResourcesKt.stringResource(composerImpl,
                                            R.string.zm_accessibility_waitingroom_logo_image_966555),
                                    logoModifier, imageScale, composerImpl, 1572864);
                        }

                        composerImpl.end(false);
                        // A full-width inner column keeps the title and description centred across
                        // the card, even when the logo above is narrow.
                        Modifier modifier3 = SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F);
                        composerImpl.startReplaceableGroup(-483455358);
                        ColumnMeasurePolicy column1 = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composerImpl, 48);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content3 = LayoutNodeKt.materializerOf(modifier3);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }

                        UpdaterKt.set(composerImpl, column1, setMeasurePolicy);//设置布局策略。
                        UpdaterKt.set(composerImpl, localMap3, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode3)) {
                            BuilderUtils.updateNode(hashCode3, composerImpl, hashCode3, setCompositeKeyHash);
                        }

                        BuilderFlagHelper.emitNode(composerImpl, content3, composerImpl, zero, 2058660585);
                        composerImpl.startReplaceableGroup(-1428391082);
                        // A non-empty title is drawn at 24sp in title weight and primary text
                        // colour, with 12 of bottom padding to separate it from the description.
                        if (splashData.getTitle().length() > 0) {
                            Modifier titleModifier = PaddingKt.paddingDefault(modifierCompanion, 0.0F, 0.0F, 0.0F, 12.0F, 7);
                            TextKt.text(uiState.getSplashData().getTitle(),
                                    titleModifier,
                                    ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextPrimary(),
                                    TextUnits.sp(24),
                                    FontWeight.TITLE_WEIGHT,
                                    0L,
                                    new TextAlignValue(3),
                                    0L,
                                    0,
                                    false,
                                    2,
                                    0,
                                    null,
                                    composerImpl,
                                    199728,
                                    3072,
                                    122320);
                        }

                        composerImpl.end(false);
                        // A non-empty description follows at 16sp in the secondary text colour. An
                        // empty description adds no node, so the column ends at the title.
                        if (splashData.getDescription().length() > 0) {
                            TextKt.text(uiState.getSplashData().getDescription(),
                                    null,
                                    ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextSecondary(),
                                    TextUnits.sp(16),
                                    FontWeight.BODY_WEIGHT,
                                    0L,
                                    new TextAlignValue(3),
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    composerImpl,
                                    199680,
                                    0,
                                    130514);
                        }

                        // The first endGroup closes the inner full-width column, the second closes
                        // the centred outer column, and the end call closes the case 1 group.
                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                        composerImpl.end(false);
                        break;
                    }
                    // Ordinal 2: a full-size column holding a 40-high title header above a
                    // full-size video area.
                    case 2: {
                        composerImpl.startReplaceableGroup(-1872256609);
                        FillElement fillMaxSize = SizeModifierKt.FILL_MAX_SIZE;
                        composerImpl.startReplaceableGroup(-483455358);
                        ColumnMeasurePolicy column2 = ColumnKt.columnMeasurePolicy(top, Alignments.START, composerImpl, 0);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content4 = LayoutNodeKt.materializerOf(fillMaxSize);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }

                        UpdaterKt.set(composerImpl, column2, setMeasurePolicy);
                        UpdaterKt.set(composerImpl, localMap4, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode4)) {
                            BuilderUtils.updateNode(hashCode4, composerImpl, hashCode4, setCompositeKeyHash);
                        }

                        BuilderFlagHelper.emitNode(composerImpl, content4, composerImpl, zero, 2058660585);
                        // The header spans the full width at a fixed height of 40. It is clipped
                        // to rounded corners and painted with the overlay background.
                        Modifier modifier9 = BackgroundKt.background(
                                ClipKt.clip(SizeModifierKt.height(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F), 40.0F),
                                        RoundedCornerShapes.roundedDefault(12.0F, 12.0F, 12)),
                                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getOverlayBackground(),
                                rectangleShape);
                        composerImpl.startReplaceableGroup(733328855);
                        BoxMeasurePolicy measurePolicy2 = BoxMeasurePolicies.rememberBoxMeasurePolicy(topStart, composerImpl, 0);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode5 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap5 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content5 = LayoutNodeKt.materializerOf(modifier9);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }

                        UpdaterKt.set(composerImpl, measurePolicy2, setMeasurePolicy);
                        UpdaterKt.set(composerImpl, localMap5, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode5)) {
                            BuilderUtils.updateNode(hashCode5, composerImpl, hashCode5, setCompositeKeyHash);
                        }

                        BuilderFlagHelper.emitNode(composerImpl, content5, composerImpl, zero, 2058660585);
                        Modifier titleModifier = boxScope.align(modifierCompanion, center);
                        // Unlike the other layouts, this title is drawn without an emptiness
                        // check, so an empty title still leaves the 40-high header in place.
                        String title = uiState.getSplashData().getTitle();
                        long titleColor = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getBaseColor();
                        long titleSize = TextUnits.sp(16);
                        FontWeight bodyWeight = FontWeight.BODY_WEIGHT;
                        TextKt.text(title, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                new TextStyle(titleColor, titleSize, bodyWeight, null, 0L, 3, 0, 0L, 16744440), composerImpl, 0, 0,
                                65532);
                        // Closes the header box. The video box below is a sibling inside the same
                        // column.
                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                        composerImpl.startReplaceableGroup(733328855);
                        BoxMeasurePolicy measurePolicy3 = BoxMeasurePolicies.rememberBoxMeasurePolicy(topStart, composerImpl, 0);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode6 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap6 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content6 = LayoutNodeKt.materializerOf(fillMaxSize);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }

                        UpdaterKt.set(composerImpl, measurePolicy3, setMeasurePolicy);
                        UpdaterKt.set(composerImpl, localMap6, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode6)) {
                            BuilderUtils.updateNode(hashCode6, composerImpl, hashCode6, setCompositeKeyHash);
                        }

                        BuilderFlagHelper.emitNode(composerImpl, content6, composerImpl, zero, 2058660585);
                        WaitingRoomSplashData splashData = uiState.getSplashData();
                        // Inspection mode is true when the composable runs inside Compose tooling
                        // previews. Checking it keeps a real player from being built there, and
                        // the state checks that follow are used instead.
                        boolean inspectionMode = (Boolean) composerImpl.consume(InspectionLocals.LOCAL_INSPECTION_MODE);
                        // The branches are tested in order. A video is played whenever
                        // shouldPlayVideo is set outside inspection mode, whatever the video state
                        // is; only otherwise does the state number pick the failure, loading or
                        // empty branch.
                        if (uiState.getShouldPlayVideo() && !inspectionMode) {
                            composerImpl.startReplaceableGroup(-1327075145);
                            // The default mask 24 is 0x8 | 0x10, which marks playWhenReady and
                            // showMuteBtn as defaulted. VideoPlayer therefore replaces the false,
                            // false passed here with true and true. The changed value shifted left
                            // by 6 and masked with 0x380000 moves this method's
                            // onClickVideoPlayMute slot (0xE000) into VideoPlayer's onMutedClick
                            // slot.
                            VideoPlayer(boxScope.align(modifierCompanion, center).then(fillMaxSize),
                                    uiState.getSplashData().getVideoUrl(), uiState.getSplashData().getVolume(), false, false,
                                    uiState.getSplashData().isMuted(), onClickVideoPlayMuteOrNull, composerImpl,
                                    changed << 6 & 0x380000, 24);
                            // The callback runs during composition, on every pass that takes this
                            // branch. It is not limited to the first time the player appears, so
                            // it runs again on each recomposition while the video is shown.
                            initializePlayer.invoke();
                            composerImpl.end(false);
                        } else if (splashData.getVideoState() == 3
                                || splashData.getVideoState() == 2 && splashData.getVideoUrl().length() == 0) {
                            // Reached for video state 3, or for state 2 when the video URL is
                            // empty. For example, state 2 with URL "" lands here, while state 2
                            // with a non-empty URL falls through to the later checks.
                            composerImpl.startReplaceableGroup(-1326246484);
                            Modifier failedModifier = boxScope.align(modifierCompanion, center);
                            composerImpl.startReplaceableGroup(-483455358);
                            ColumnMeasurePolicy column3 = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composerImpl, 48);
                            composerImpl.startReplaceableGroup(-1323940314);
                            int hashCode7 = Long.hashCode(composerImpl.compoundKeyHash);
                            CompositionLocalMap localMap7 = composerImpl.getCurrentCompositionLocalMap();
                            ComposableLambda content7 = LayoutNodeKt.materializerOf(failedModifier);
                            composerImpl.startReusableNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(constructor);
                            } else {
                                composerImpl.useNode();
                            }

                            UpdaterKt.set(composerImpl, column3, setMeasurePolicy);
                            UpdaterKt.set(composerImpl, localMap7, setLocalMap);
                            if (composerImpl.inserting
                                    || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode7)) {
                                BuilderUtils.updateNode(hashCode7, composerImpl, hashCode7, setCompositeKeyHash);
                            }

                            BuilderFlagHelper.emitNode(composerImpl, content7, composerImpl, zero, 2058660585);
                            // The failure message is 20sp text in the tertiary colour, centred in
                            // a column with the retry button below it.
                            String failedText = StringResourcesKt.stringResource(composerImpl,
                                    R.string.zm_msg_waiting_meeting_video_failed_297193);
                            long failedColor = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextTertiary();
                            long failedSize = TextUnits.sp(20);
                            TextKt.text(failedText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    new TextStyle(failedColor, failedSize, bodyWeight, null, 0L, 3, 0, 0L, 16744440),
                                    composerImpl, 0, 0, 65534);
                            // The retry button gets 8 of top padding. Its click flags come from
                            // this method's onReTryClick slot (0x1C00) shifted left by 6 into the
                            // button's 0x70000 slot, so it learns whether the callback instance
                            // changed.
                            ZMPrismButtonKt.ZMPrismButton(PaddingKt.paddingDefault(modifierCompanion, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                                    false, ButtonSize.SmallButtonSize.INSTANCE, null,
                                    StringResourcesKt.stringResource(composerImpl, R.string.zm_btn_retry), onReTryClick, null,
                                    null, null, null, null, composerImpl, changed << 6 & 0x70000 | 0x186, 0, 1994);
                            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                            composerImpl.end(false);
                        } else if (splashData.getVideoState() == 1) {
                            // Video state 1 shows a centred loading text at 20sp in the secondary
                            // colour, with a bar pinned to the bottom of the video area.
                            composerImpl.startReplaceableGroup(-1324711364);
                            Modifier loadingModifier = boxScope.align(modifierCompanion, center);
                            String loadingText = StringResourcesKt.stringResource(composerImpl,
                                    R.string.zm_msg_waiting_meeting_video_loading_297193);
                            long loadingColor = ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextSecondary();
                            long loadingSize = TextUnits.sp(20);
                            TextKt.text(loadingText, loadingModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    new TextStyle(loadingColor, loadingSize, bodyWeight, null, 0L, 3, 0, 0L, 16744440),
                                    composerImpl, 0, 0, 65532);
                            // Supplies the bar's progress as a function instead of a value. The
                            // fraction is read from the splash data whenever the indicator calls
                            // it, not captured once at this composition.
                            final class _WaitingRoomContentContainer$1$3$2$1$2 extends Lambda implements Function0 {
                                final WaitingRoomPageUiState $uiState;

                                public _WaitingRoomContentContainer$1$3$2$1$2(WaitingRoomPageUiState uiState) {
                                    super(0);
                                    $uiState = uiState;
                                }

                                @Override
                                public final Float invoke() {
                                    return $uiState.getSplashData().getProgress();
                                }
                            }
                            // The bar is 6 high and spans the full width, inset 6 from each side
                            // and 72 from the bottom, and aligned to the bottom centre of the
                            // video box.
                            ProgressIndicatorKt.linearProgressIndicator(new _WaitingRoomContentContainer$1$3$2$1$2(uiState),
                                    boxScope.align(SizeModifierKt.fillMaxWidth(SizeModifierKt.height(
                                            PaddingKt.paddingDefault(modifierCompanion, 6.0F, 0.0F, 6.0F, 72.0F, 2), 6.0F), 1.0F),
                                            Alignments.BOTTOM_CENTER), 0L, 0L, 0, composerImpl, 0);
                            composerImpl.end(false);
                        } else {
                            // Any other video state emits an empty group with its own key. The
                            // group layout still differs per branch, which lets the composer tell
                            // the branches apart on the next pass.
                            composerImpl.startReplaceableGroup(-1323407287);
                            composerImpl.end(false);
                        }

                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                        composerImpl.end(false);
                        break;
                    }
                    // Ordinals past 2 draw nothing inside the card, but the card's background and
                    // rounded shape are still emitted.
                    default:
                        composerImpl.startReplaceableGroup(-1866520090);
                        composerImpl.end(false);
                        break;
                }
                break;
            }
        }

        // When the composer returns a restart scope, it gets a block that reruns this function
        // with the same arguments. Setting bit 0 of changed makes that rerun recompose instead of
        // skipping.
        ScopeUpdateScope endRestartGroup = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (endRestartGroup != null) {
            // Captures every argument of the current call so a restart can rebuild the call
            // exactly. The null-resolved mute callback is stored, so a restart keeps the value
            // chosen at the first call.
            final class _WaitingRoomContentContainer$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final WaitingRoomPageUiState $uiState;
                final Function0 $initializePlayer;
                final Function0 $onReTryClick;
                final Function0 $onClickVideoPlayMute;
                final int $$changed;
                final int $$default;

                public _WaitingRoomContentContainer$2(Modifier modifier, WaitingRoomPageUiState uiState,
                        Function0 initializePlayer, Function0 onReTryClick, Function0 onClickVideoPlayMute, int changed,
                        int changedDefault) {
                    super(2);
                    $modifier = modifier;
                    $uiState = uiState;
                    $initializePlayer = initializePlayer;
                    $onReTryClick = onReTryClick;
                    $onClickVideoPlayMute = onClickVideoPlayMute;
                    $$changed = changed;
                    $$default = changedDefault;
                }

                /**
                 * Goes through the public forwarder because the target method is private. The
                 * default mask is passed unchanged.
                 */
                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.access$WaitingRoomContentContainer($modifier, $uiState, $initializePlayer,
                            $onReTryClick, $onClickVideoPlayMute, composer, ChangedFlags.updateChangedFlags($$changed | 1),
                            $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new _WaitingRoomContentContainer$2(modifier, uiState, initializePlayer, onReTryClick,
                    onClickVideoPlayMuteOrNull, changed, changedDefault);
        }
    }

    /**
     * Portrait arrangement: a column that gives 70% of its height to the splash card and 30% to
     * the meeting info panel below. Apart from a value-based default for the mute callback, it
     * only lays out and forwards flags. Its restart lambda re-enters through
     * access$MainContentPortrait.
     */
    private static final void MainContentPortrait(WaitingRoomPageUiState uiState, Function0 onClickLeave,
            Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
            Function0 onClickVideoPlayMute, Composer composer, int changed, int changedDefault) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(292589420);
        // Bit 0x20 of the default mask stands for the sixth parameter, onClickVideoPlayMute, which
        // then becomes null.
        Function0 onClickVideoPlayMuteOrNull = (changedDefault & 0x20) != 0 ? null : onClickVideoPlayMute;

        composerImpl.startReplaceableGroup(-483455358);
        // Top-arranged, start-aligned column on an unmodified modifier, so the parent box decides
        // its bounds.
        ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUi.COMPANION.getClass();
        ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposableLambda content = LayoutNodeKt.materializerOf(modifierCompanion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdaterKt.set(composerImpl, column, ComposeUiNode.SET_MEASURE_POLICY);
        UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_COMPOSITION_LOCAL_MAP);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }

        // emitSkippable is used here instead of emitNode, with the same node setup. It opens the
        // children group that the restart-scope call closes.
        BuilderFlagHelper.emitSkippable(0, content, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // Remaps this method's slots to the container's. initializePlayer at 0xE000 shifts right 6
        // into 0x380, onReTryClick stays at 0x1C00, and onClickVideoPlayMute at 0x70000 shifts
        // right 3 into 0xE000. The uiState slot is filled with the constant 0x40 instead of the
        // caller's bits.
        WaitingRoomContentContainer(ColumnScope.weight(modifierCompanion, 0.7F), uiState, initializePlayer, onReTryClick,
                onClickVideoPlayMuteOrNull, composerImpl,
                changed >> 6 & 0x380 | 0x40 | changed & 0x1c00 | changed >> 3 & 0xe000, 0);

        // The info panel fills the width, sits 24 below the card and takes a weight of 0.3.
        // Against the card's 0.7, on a 1000-high column that is roughly 700 and 300 before
        // padding.
        Modifier infoModifier = ColumnScope.weight(
                SizeModifierKt.fillMaxWidth(PaddingKt.paddingDefault(modifierCompanion, 0.0F, 24.0F, 0.0F, 0.0F, 13), 1.0F),
                0.3F);
        // onClickHostSignIn at 0x380 shifts left 3 into the panel's 0x1C00 slot, and onClickLeave
        // at 0x70 shifts left 9 into 0xE000. The default mask 2 leaves the alignment to the
        // panel's START fallback.
        WaitingRoomMeetingInfoContainer(infoModifier, null, uiState, onClickHostSignIn, onClickLeave, composerImpl,
                changed << 3 & 0x1c00 | 0x200 | changed << 9 & 0xe000, 2);

        ScopeUpdateScope endRestartGroup = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (endRestartGroup != null) {
            final class _MainContentPortrait$2 extends Lambda implements Function2 {
                final WaitingRoomPageUiState $uiState;
                final Function0 $onClickLeave;
                final Function0 $onClickHostSignIn;
                final Function0 $onReTryClick;
                final Function0 $initializePlayer;
                final Function0 $onClickVideoPlayMute;
                final int $$changed;
                final int $$default;

                public _MainContentPortrait$2(WaitingRoomPageUiState uiState, Function0 onClickLeave,
                        Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
                        Function0 onClickVideoPlayMute, int changed, int changedDefault) {
                    super(2);
                    $uiState = uiState;
                    $onClickLeave = onClickLeave;
                    $onClickHostSignIn = onClickHostSignIn;
                    $onReTryClick = onReTryClick;
                    $initializePlayer = initializePlayer;
                    $onClickVideoPlayMute = onClickVideoPlayMute;
                    $$changed = changed;
                    $$default = changedDefault;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.access$MainContentPortrait($uiState, $onClickLeave, $onClickHostSignIn,
                            $onReTryClick, $initializePlayer, $onClickVideoPlayMute, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.block = new _MainContentPortrait$2(uiState, onClickLeave, onClickHostSignIn, onReTryClick,
                    initializePlayer, onClickVideoPlayMuteOrNull, changed, changedDefault);
        }
    }

    /**
     * Public bridge to the private landscape composable. The BoxWithConstraints content lambda in
     * WaitingRoomMainContent calls it, and so does the landscape restart lambda.
     */
    public static final void access$MainContentLandscape(WaitingRoomPageUiState uiState, Function0 onClickLeave,
            Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
            Function0 onClickVideoPlayMute, Composer composer, int changed, int changedDefault) {
        MainContentLandscape(uiState, onClickLeave, onClickHostSignIn, onReTryClick, initializePlayer,
                onClickVideoPlayMute, composer, changed, changedDefault);
    }

    /**
     * Public bridge to the private portrait composable, used the same way as the landscape one.
     */
    public static final void access$MainContentPortrait(WaitingRoomPageUiState uiState, Function0 onClickLeave,
            Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
            Function0 onClickVideoPlayMute, Composer composer, int changed, int changedDefault) {
        MainContentPortrait(uiState, onClickLeave, onClickHostSignIn, onReTryClick, initializePlayer,
                onClickVideoPlayMute, composer, changed, changedDefault);
    }

    /**
     * Public bridge that lets the info panel's restart lambda re-enter the private method.
     */
    public static final void access$WaitingRoomMeetingInfoContainer(Modifier modifier, HorizontalAlignment alignment,
            WaitingRoomPageUiState uiState, Function0 onClickHostSignIn, Function0 onClickLeave, Composer composer,
            int changed, int changedDefault) {
        WaitingRoomMeetingInfoContainer(modifier, alignment, uiState, onClickHostSignIn, onClickLeave, composer, changed,
                changedDefault);
    }

    /**
     * Public bridge through which the title bar's restart lambda calls the private title bar.
     */
    public static final void access$WaitingRoomTitleBar(Function0 onClickMini, Function0 onClickLeave,
            Function0 onClickReport, Function0 onClickChat, boolean showChatInMore, long unReadChatCount,
            boolean showMoreBtn, Composer composer, int changed) {
        WaitingRoomTitleBar(onClickMini, onClickLeave, onClickReport, onClickChat, showChatInMore, unReadChatCount,
                showMoreBtn, composer, changed);
    }

    /**
     * Public bridge through which the content container's restart lambda calls it again.
     */
    public static final void access$WaitingRoomContentContainer(Modifier modifier, WaitingRoomPageUiState uiState,
            Function0 initializePlayer, Function0 onReTryClick, Function0 onClickVideoPlayMute, Composer composer,
            int changed, int changedDefault) {
        WaitingRoomContentContainer(modifier, uiState, initializePlayer, onReTryClick, onClickVideoPlayMute, composer,
                changed, changedDefault);
    }

    /**
     * Tooling preview that renders content held in ComposableSingletons under the light Prism
     * theme. With no incoming change bits and a composer that may skip, the body is skipped.
     */
    public static final void PreviewWaitingRoomTitleBar(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1518899075);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE,
                    ComposableSingletons$ZmWaitingRoomElementUIKt.a_4.d(), composerImpl, 54, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewWaitingRoomTitleBar$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewWaitingRoomTitleBar$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.PreviewWaitingRoomTitleBar(composer,
                            ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new _PreviewWaitingRoomTitleBar$1(changed);
        }
    }

    //主视频
    public static final void VideoPlayer(Modifier modifier, String videoUrl, float volume, boolean playWhenReady,
            boolean showMuteBtn, boolean isMuted, Function0 onMutedClick, Composer composer, int changed,
            int changedDefault) {
        // Shows a looping video in a box through an Android PlayerView, optionally with a mute
        // toggle in the top-end corner. The player is built in a remembered factory, and a second
        // remembered block keeps its volume in step with isMuted and volume. Each parameter has a
        // three-bit slot in changed; VideoPlayer compares the values that callers did not mark and
        // skips the body when every slot reads unchanged.
        ComposerImpl composerImpl;
        // Calling getClass on null throws NullPointerException, so a null modifier or URL fails
        // here before any group is opened.
        modifier.getClass();
        videoUrl.getClass();

        composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1568149632);
        // Each parameter owns three bits, starting at bit 1: modifier uses 0xE, videoUrl 0x70,
        // volume 0x380, and so on up to onMutedClick at 0x380000. A value of 0b01 in a slot (for
        // example 0x10) means the value is the same as last time, and 0b10 (0x20) means it
        // changed.
        int changedBitMask = changed;
        // For a defaulted parameter the slot is filled with 0b11, for example 0x6, which marks the
        // value as fixed. Otherwise, when the caller left the slot at zero, the composer compares
        // the new value with the stored one.
        if ((changedDefault & 0x1) != 0) {
            changedBitMask |= 0x6;
        } else if ((changed & 0xE) == 0) {
            changedBitMask |= composerImpl.changed(modifier) ? 0x4 : 0x2;
        }
        if ((changedDefault & 0x2) != 0) {
            changedBitMask |= 0x30;
        } else if ((changed & 0x70) == 0) {
            changedBitMask |= composerImpl.changed(videoUrl) ? 0x20 : 0x10;
        }
        if ((changedDefault & 0x4) != 0) {
            changedBitMask |= 0x180;
        } else if ((changed & 0x380) == 0) {
            changedBitMask |= composerImpl.changed(volume) ? 0x100 : 0x80;
        }
        if ((changedDefault & 0x8) != 0) {
            changedBitMask |= 0xC00;
        } else if ((changed & 0x1C00) == 0) {
            changedBitMask |= composerImpl.changed(playWhenReady) ? 0x800 : 0x400;
        }
        if ((changedDefault & 0x10) != 0) {
            changedBitMask |= 0x6000;
        } else if ((0xE000 & changed) == 0) {
            changedBitMask |= composerImpl.changed(showMuteBtn) ? 0x4000 : 0x2000;
        }
        if ((changedDefault & 0x20) != 0) {
            changedBitMask |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            changedBitMask |= composerImpl.changed(isMuted) ? 0x20000 : 0x10000;
        }
        Function0 onMutedClickOrNull = onMutedClick;
        if ((changedDefault & 0x40) != 0) {
            changedBitMask |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            changedBitMask |= composerImpl.changedInstance(onMutedClick) ? 0x100000 : 0x80000;
        }
        // The mask covers the low two bits of all seven slots plus bit 0. Skipping needs every
        // slot to read 0b01 and bit 0 to be clear. For example, videoUrl unchanged gives 0x10,
        // matching the pattern, while a forced restart sets bit 0 and blocks the skip.
        if ((0x2db6db & changedBitMask) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Defaults are applied only after the comparisons above and before any lambda is
            // built. The factory and mute button therefore see true, true, false and null for any
            // defaulted playWhenReady, showMuteBtn, isMuted and onMutedClick.
            if ((changedDefault & 0x8) != 0) {
                playWhenReady = true;
            }
            if ((changedDefault & 0x10) != 0) {
                showMuteBtn = true;
            }
            if ((changedDefault & 0x20) != 0) {
                isMuted = false;
            }
            if ((changedDefault & 0x40) != 0) {
                onMutedClickOrNull = null;
            }

            composerImpl.startReplaceableGroup(733328855);
            // Top-start box sized by the caller's modifier. The player view is centred in it, and
            // the mute button is aligned to its top-end corner.
            BoxMeasurePolicy measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.TOP_START, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUi.COMPANION.getClass();
            ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
            ComposableLambda content = LayoutNodeKt.materializerOf(modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, measurePolicy, ComposeUiNode.SET_MEASURE_POLICY);
            UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_COMPOSITION_LOCAL_MAP);
            UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
                BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
            }

            BuilderFlagHelper.emitSkippable(0, content, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            BiasAlignment alignment = Alignments.CENTER;
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier modifier2 = boxScopeInstance.align(modifierCompanion, alignment);
            composerImpl.startReplaceableGroup(408823062);
            // Extracts the isMuted and volume slots, which both remembered blocks below test.
            int mutedFlags = changedBitMask & 0x70000;
            int volumeFlags = changedBitMask & 0x380;
            // The value is non-zero if videoUrl, playWhenReady, isMuted or volume reads changed
            // (0x20, 0x800, 0x20000, 0x100). For example, a new URL gives 0x20 in slot 1 and a
            // rebuilt factory. A slot marked fixed (0x30) does not equal 32, so it never triggers
            // a rebuild.
            int changedController = ((changedBitMask & 0x70) == 32 ? 1 : 0) | ((changedBitMask & 0x1c00) == 2048 ? 1 : 0)
                    | (mutedFlags == 131072 ? 1 : 0) | (volumeFlags == 256 ? 1 : 0);
            Object factoryValue = composerImpl.rememberedValue();
            Object emptyMarker = CompositionMarkers.EMPTY;
            // The factory lambda is recreated when one of the four inputs changed or nothing is
            // stored yet. Otherwise the stored instance is reused, so androidView sees the same
            // factory object.
            if (changedController != 0 || factoryValue == emptyMarker) {
                //视频播放器实例
                final class _VideoPlayer$1$1$1 extends Lambda implements Function1 {
                    final String $videoUrl;
                    final boolean $playWhenReady;
                    final boolean $isMuted;
                    final float $volume;

                    public _VideoPlayer$1$1$1(String videoUrl, boolean playWhenReady, boolean isMuted, float volume) {
                        super(1);
                        $videoUrl = videoUrl;
                        $playWhenReady = playWhenReady;
                        $isMuted = isMuted;
                        $volume = volume;
                    }

                    /**
                     * Builds the player and the view that shows it, with the URL, autoplay flag,
                     * muted state and volume captured when this lambda was created.
                     */
                    public final PlayerView invoke(Context context) {
                        context.getClass();
                        // Audio attributes must be set on the builder before build. Both state
                        // checks fail if the builder was already used, and the flag set after them
                        // makes the builder single-use.
                        ExoPlayerBuilder builder = new ExoPlayerBuilder(context);
                        AudioAttributes audioAttributes = new AudioAttributes(3, 0, 1, 1, 0);
                        Assertions.checkState(!builder.buildCalled);
                        builder.audioAttributes = audioAttributes;
                        Assertions.checkState(!builder.buildCalled);
                        builder.buildCalled = true;
                        ExoPlayerImpl player = new ExoPlayerImpl(builder, null);
                        String url = $videoUrl;
                        boolean autoPlay = $playWhenReady;
                        boolean muted = $isMuted;
                        float playerVolume = $volume;
                        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
                        ImmutableListView emptyList = ImmutableLists.EMPTY;
                        RegularImmutableList emptyRegularList = RegularImmutableList.EMPTY;
                        List streamKeys = Collections.EMPTY_LIST;
                        RegularImmutableList subtitleConfigurations = RegularImmutableList.EMPTY;
                        Uri uri;
                        // A null URL yields no local media configuration, so the media item
                        // carries no playback URI. A non-null URL is parsed as given.
                        if (url == null) {
                            uri = null;
                        } else {
                            uri = Uri.parse(url);
                        }
                        MediaItemConfiguration localConfiguration = uri != null
                                ? new MediaItemConfiguration(uri, null, streamKeys, subtitleConfigurations) : null;
                        player.setMediaItem(new MediaItem("", new ClippingProperties(clippingBuilder), localConfiguration,
                                new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                                        -3.4028235E38F, -3.4028235E38F), MediaMetadata.EMPTY));
                        // Muting is done through volume only. For example, isMuted true with
                        // volume 0.8 sets 0.0, while isMuted false sets 0.8.
                        player.setPlayWhenReady(autoPlay);
                        player.setVolume(muted ? 0.0F : playerVolume);
                        // Repeat mode 1 is Player.REPEAT_MODE_ONE in the ExoPlayer API, so the
                        // single item loops. prepare starts loading, and playback begins once
                        // ready if playWhenReady is true.
                        player.setRepeatMode(1);
                        player.prepare();
                        // The view shows the built-in controller, hides it after 5000 ms of no
                        // interaction, and does not hide it when tapped.
                        PlayerView playerView = new PlayerView(context);
                        playerView.setPlayer(player);
                        playerView.setUseController(true);
                        playerView.setControllerShowTimeoutMs(5000);
                        playerView.setControllerHideOnTouch(false);
                        return playerView;
                    }

                    @Override
                    public Object invoke(Object o1) {
                        return invoke((Context) o1);
                    }
                }
                factoryValue = new _VideoPlayer$1$1$1(videoUrl, playWhenReady, isMuted, volume);
                composerImpl.updateRememberedValue(factoryValue);
            }

            Function1 playerFactory = (Function1) factoryValue;
            composerImpl.end(false);

            ZmWaitingRoomElementUIKt$VideoPlayer$1$2 onReset = ZmWaitingRoomElementUIKt$VideoPlayer$1$2.INSTANCE;
            composerImpl.startReplaceableGroup(408849204);
            // The update block depends only on isMuted and volume. It is rebuilt when either slot
            // reads changed (0x20000 or 0x100), or on first composition.
            int changedUpdateParams = (mutedFlags == 131072 ? 1 : 0) | (volumeFlags == 256 ? 1 : 0);
            Object updateValue = composerImpl.rememberedValue();
            if (changedUpdateParams != 0 || updateValue == emptyMarker) {
                final class _VideoPlayer$1$3$1 extends Lambda implements Function1 {
                    final boolean $isMuted;
                    final float $volume;

                    public _VideoPlayer$1$3$1(boolean isMuted, float volume) {
                        super(1);
                        $isMuted = isMuted;
                        $volume = volume;
                    }

                    /**
                     * Applies the captured mute and volume values to whatever player the view
                     * currently holds. When the view has no player, it changes nothing.
                     */
                    public final void invoke(PlayerView playerView) {
                        playerView.getClass();
                        Player player = playerView.getPlayer();
                        if (player != null) {
                            boolean muted = $isMuted;
                            float playerVolume = $volume;
                            player.setVolume(muted ? 0.0F : playerVolume);
                        }
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((PlayerView) o1);
                        return Unit.INSTANCE;
                    }
                }
                updateValue = new _VideoPlayer$1$3$1(isMuted, volume);
                composerImpl.updateRememberedValue(updateValue);
            }

            Function1 updateBlock = (Function1) updateValue;
            composerImpl.end(false);
            // Hosts the PlayerView in the centred area. The factory, reset step and update block
            // come from above, and the update block is what carries mute changes into an existing
            // player.
            AndroidViewHelper.androidView(playerFactory, modifier2, onReset, updateBlock, composerImpl, 3072);

            //静音按钮
            if (showMuteBtn) {
                final class _VideoPlayer$1$5 extends Lambda implements Function2 {
                    final boolean $isMuted;

                    public _VideoPlayer$1$5(boolean isMuted) {
                        super(2);
                        $isMuted = isMuted;
                    }

                    /**
                     * Draws the icon for the current state: the mute drawable while muted, the
                     * unmute drawable otherwise. The content description is the opposite action,
                     * so a muted icon reads with the zm_mi_unmute string.
                     */
                    public final void invoke(Composer composer, int changed) {
                        if ((changed & 0xb) == 2) {
                            ComposerImpl composerImpl = (ComposerImpl) composer;
                            if (composerImpl.getSkipping()) {
                                composerImpl.skipToGroupEnd();
                                return;
                            }
                        }
                        IconKt.icon(PainterResources.painterResource($isMuted ? R.drawable.icon_mute : R.drawable.icon_unmute,
                                composer, 8),
                                StringResourcesKt.stringResource(composer, $isMuted ? R.string.zm_mi_unmute : R.string.zm_mi_mute),
                                null, Colors.MUTE_ICON_TINT, composer, 3072, 4);
                    }

                    @Override
                    public Object invoke(Object o1, Object o2) {
                        invoke((Composer) o1, ((Number) o2).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // A null mute callback is swapped for a fixed singleton lambda, so the button
                // still gets a click action. The button sits top-end with 10 of padding on every
                // side.
                IconButtonKt.iconButton(
                        onMutedClickOrNull == null ? ZmWaitingRoomElementUIKt$VideoPlayer$1$4.INSTANCE : onMutedClickOrNull,
                        boxScopeInstance.align(PaddingKt.paddingAll(modifierCompanion, 10.0F), Alignments.TOP_END), false,
                        null, ComposableLambdaKt.composableLambda(composerImpl, -495676606, new _VideoPlayer$1$5(isMuted)),
                        composerImpl, 196608, 28);
            }

            // Closes the box's children group, node and layout groups before the restart group is
            // ended below.
            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
        }

        // Stores the final, defaults-resolved mute callback with the original masks. On restart
        // the defaults are applied again from the same mask, so the result matches.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _VideoPlayer$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final String $videoUrl;
                final float $volume;
                final boolean $playWhenReady;
                final boolean $showMuteBtn;
                final boolean $isMuted;
                final Function0 $onMutedClick;
                final int $$changed;
                final int $$default;

                public _VideoPlayer$2(Modifier modifier, String videoUrl, float volume, boolean playWhenReady,
                        boolean showMuteBtn, boolean isMuted, Function0 onMutedClick, int changed, int changedDefault) {
                    super(2);
                    $modifier = modifier;
                    $videoUrl = videoUrl;
                    $volume = volume;
                    $playWhenReady = playWhenReady;
                    $showMuteBtn = showMuteBtn;
                    $isMuted = isMuted;
                    $onMutedClick = onMutedClick;
                    $$changed = changed;
                    $$default = changedDefault;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.VideoPlayer($modifier, $videoUrl, $volume, $playWhenReady, $showMuteBtn,
                            $isMuted, $onMutedClick, composer, ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _VideoPlayer$2(modifier, videoUrl, volume, playWhenReady, showMuteBtn, isMuted,
                    onMutedClickOrNull, changed, changedDefault);
        }
    }

    /**
     * Landscape arrangement: a row, centred vertically, that gives 70% of its width to the splash
     * card and 30% to the info panel. It passes the same flag remapping as the portrait layout.
     */
    private static final void MainContentLandscape(WaitingRoomPageUiState uiState, Function0 onClickLeave,
            Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
            Function0 onClickVideoPlayMute, Composer composer, int changed, int changedDefault) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1245101720);
        // Bit 0x20 of the default mask stands for onClickVideoPlayMute, which then becomes null.
        Function0 onClickVideoPlayMuteOrNull = (changedDefault & 0x20) != 0 ? null : onClickVideoPlayMute;

        VerticalBiasAlignment alignment = Alignments.CENTER_VERTICALLY;
        composerImpl.startReplaceableGroup(693286680);
        RowMeasurePolicy row = RowKt.rowMeasurePolicy(Arrangements.START, alignment, composerImpl, 48);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUi.COMPANION.getClass();
        ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposableLambda content = LayoutNodeKt.materializerOf(modifierCompanion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdaterKt.set(composerImpl, row, ComposeUiNode.SET_MEASURE_POLICY);
        UpdaterKt.set(composerImpl, localMap, ComposeUiNode.SET_COMPOSITION_LOCAL_MAP);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }

        BuilderFlagHelper.emitSkippable(0, content, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // The card gets 8 of vertical padding and no horizontal padding.
        Modifier contentModifier = PaddingKt.paddingSymmetricDefault(modifierCompanion, 0.0F, 8.0F, 1);
        float contentWeight = 0.7F;
        // Keeps the row weight rule that a weight must be positive and no larger than
        // Float.MAX_VALUE. With the constant 0.7 the check passes and the clamp leaves 0.7 as is;
        // a weight of 0 or less would throw here.
        if (!(0.7F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        // The weighted element fills the remaining width in proportion. With 0.7 and 0.3 on a row
        // 1000 wide, the card gets about 700 and the panel about 300.
        WaitingRoomContentContainer(contentModifier.then(new WeightedModifierElement(true,
                0.7F > Float.MAX_VALUE ? Float.MAX_VALUE : contentWeight)), uiState, initializePlayer, onReTryClick,
                onClickVideoPlayMuteOrNull, composerImpl,
                changed >> 6 & 0x380 | 0x40 | changed & 0x1c00 | changed >> 3 & 0xe000, 0);

        // The info panel has 16 of horizontal padding and fills its weighted share of the width.
        // The same positive-weight check follows for 0.3.
        Modifier infoModifier = SizeModifierKt.fillMaxWidth(PaddingKt.paddingSymmetricDefault(modifierCompanion, 16.0F, 0.0F, 2),
                1.0F);
        float infoWeight = 0.3F;
        if (!(0.3F > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        // The flag remapping is the same as in portrait: hostSignIn moves to 0x1C00 and leave to
        // 0xE000, and default mask 2 gives the panel's START alignment.
        WaitingRoomMeetingInfoContainer(infoModifier.then(new WeightedModifierElement(true,
                0.3F > Float.MAX_VALUE ? Float.MAX_VALUE : infoWeight)), null, uiState, onClickHostSignIn, onClickLeave,
                composerImpl, changed << 3 & 0x1c00 | 0x200 | changed << 9 & 0xe000, 2);

        // Registers the restart lambda that re-enters through access$MainContentLandscape with bit
        // 0 of changed set.
        ScopeUpdateScope scope = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (scope != null) {
            final class _MainContentLandscape$2 extends Lambda implements Function2 {
                final WaitingRoomPageUiState $uiState;
                final Function0 $onClickLeave;
                final Function0 $onClickHostSignIn;
                final Function0 $onReTryClick;
                final Function0 $initializePlayer;
                final Function0 $onClickVideoPlayMute;
                final int $$changed;
                final int $$default;

                public _MainContentLandscape$2(WaitingRoomPageUiState uiState, Function0 onClickLeave,
                        Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
                        Function0 onClickVideoPlayMute, int changed, int changedDefault) {
                    super(2);
                    $uiState = uiState;
                    $onClickLeave = onClickLeave;
                    $onClickHostSignIn = onClickHostSignIn;
                    $onReTryClick = onReTryClick;
                    $initializePlayer = initializePlayer;
                    $onClickVideoPlayMute = onClickVideoPlayMute;
                    $$changed = changed;
                    $$default = changedDefault;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.access$MainContentLandscape($uiState, $onClickLeave, $onClickHostSignIn,
                            $onReTryClick, $initializePlayer, $onClickVideoPlayMute, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _MainContentLandscape$2(uiState, onClickLeave, onClickHostSignIn, onReTryClick,
                    initializePlayer, onClickVideoPlayMuteOrNull, changed, changedDefault);
        }
    }

    /**
     * Entry composable for the whole screen. It wraps everything in a clipped, rounded, padded
     * column and draws the title bar first. Non-tablet layouts then measure a centred box and pick
     * portrait or landscape, overlaying the AV preview when it is visible. Tablet layouts instead
     * use a fixed column: an info row with an optional 200-wide preview, then the splash card.
     * Flags are split across changed (ten slots) and changed1 (the two value-change callbacks).
     */
    public static final void WaitingRoomMainContent(WaitingRoomPageUiState uiState, Function0 onClickMini,
            Function0 onClickLeave, Function0 onClickReport, Function0 onClickChat, Function0 onClickHostSignIn,
            Function0 onReTryClick, Function0 onClickVideoPlayMute, Function0 initializePlayer,
            AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange, Function1 onVideoValueChange,
            Composer composer, int changed, int changed1, int changedDefault) {
        Integer zero = 0;
        // Each required argument is checked for null through getClass, which throws
        // NullPointerException. onClickVideoPlayMute is not checked, because it may be left out
        // through the default mask.
        uiState.getClass();
        onClickMini.getClass();
        onClickLeave.getClass();
        onClickReport.getClass();
        onClickChat.getClass();
        onClickHostSignIn.getClass();
        onReTryClick.getClass();
        initializePlayer.getClass();
        avPreviewUIState.getClass();
        onAudioValueChange.getClass();
        onVideoValueChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1840174873);
        // Bit 7 (128) of the default mask stands for the eighth parameter, onClickVideoPlayMute.
        Function0 onClickVideoPlayMuteOrNull = (changedDefault & 128) != 0 ? null : onClickVideoPlayMute;

        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // The column fills width and height, is clipped to the tablet or phone corner radius from
        // PrismMetrics, and sits on the base colour. It is then padded 16, 0, 16, 16, which in
        // Compose's start, top, end, bottom order leaves the top edge flush.
        Modifier modifier = PaddingKt.padding(BackgroundKt.background(
                ClipKt.clip(SizeModifierKt.fillMaxHeightDefault(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F)),
                        RoundedCornerShapes.rounded(uiState.isTabletLayout()
                                ? PrismMetrics.INSTANCE.getTabletCornerRadius()
                                : PrismMetrics.INSTANCE.getPhoneCornerRadius())),
                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getBaseColor(),
                RectangleShapeKt.RECTANGLE), 16.0F, 0.0F, 16.0F, 16.0F);
        // The outer column is top-arranged and start-aligned. The title bar and the branch below
        // are its two children.
        composerImpl.startReplaceableGroup(-483455358);
        HorizontalBiasAlignment horizontal = Alignments.START;
        VerticalArrangement top = Arrangements.TOP;
        ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(top, horizontal, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUi.COMPANION.getClass();
        ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
        ComposableLambda content = LayoutNodeKt.materializerOf(modifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdateBlock setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;
        UpdaterKt.set(composerImpl, column, setMeasurePolicy);
        UpdateBlock setLocalMap = ComposeUiNode.SET_COMPOSITION_LOCAL_MAP;
        UpdaterKt.set(composerImpl, localMap, setLocalMap);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }

        // The title bar takes changed shifted right 3 and masked with 0x1FFE, which moves the four
        // callback slots of this method (mini, leave, report, chat) into the title bar's first
        // four slots.
        BuilderFlagHelper.emitNode(composerImpl, content, composerImpl, zero, 2058660585);
        //标题显示
        WaitingRoomTitleBar(onClickMini, onClickLeave, onClickReport, onClickChat, uiState.getShowChatInMore(),
                uiState.getUnReadChatCount(), uiState.getShowMoreBtn(), composerImpl, changed >> 3 & 0x1FFE);
        // The tablet flag in the UI state, not the measured size, chooses between the measured box
        // and the fixed tablet column.
        if (!uiState.isTabletLayout()) {
            composerImpl.startReplaceableGroup(285610672);
            // Content run inside BoxWithConstraints, where the maximum width and height are known.
            // It holds every argument it needs because it runs later, under that box's own scope.
            final class _WaitingRoomMainContent$1$content$1 extends Lambda implements ComposableFunction3 {
                final WaitingRoomPageUiState $uiState;
                final Function0 $onClickLeave;
                final Function0 $onClickHostSignIn;
                final Function0 $onReTryClick;
                final Function0 $initializePlayer;
                final Function0 $onClickVideoPlayMute;
                final AVPreviewUIState $avPreviewUIState;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;

                public _WaitingRoomMainContent$1$content$1(WaitingRoomPageUiState uiState, Function0 onClickLeave,
                        Function0 onClickHostSignIn, Function0 onReTryClick, Function0 initializePlayer,
                        Function0 onClickVideoPlayMute, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange,
                        Function1 onVideoValueChange) {
                    super(3);
                    $uiState = uiState;
                    $onClickLeave = onClickLeave;
                    $onClickHostSignIn = onClickHostSignIn;
                    $onReTryClick = onReTryClick;
                    $initializePlayer = initializePlayer;
                    $onClickVideoPlayMute = onClickVideoPlayMute;
                    $avPreviewUIState = avPreviewUIState;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                }

                /**
                 * The box scope gets its own change slot. When it reads unchanged and the composer
                 * may skip, the content is skipped.
                 */
                public final void invoke(BoxWithConstraintsScope boxScope, Composer composer, int changed) {
                    boxScope.getClass();
                    // If no slot value was passed in, one is computed from the scope: 4 for
                    // changed, 2 for same. Masking with 0x5b and comparing with 18 then requires
                    // "same" for the scope and the fixed 0x10 bit from the wrapper.
                    if ((((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(boxScope) ? 4 : 2) : changed)
                            & 0x5b) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Worked cases: maxWidth 400 and maxHeight 800 compare below zero, giving
                    // portrait; 600 by 600 compares to zero, also portrait; 900 by 500 gives
                    // landscape.
                    BoxWithConstraintsScopeImpl scopeImpl = (BoxWithConstraintsScopeImpl) boxScope;
                    // 宽度不大于高度时使用竖屏布局
                    if (Dp.compare(scopeImpl.getMaxWidth(), scopeImpl.getMaxHeight()) <= 0) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceableGroup(995975058);
                        // The changed value 8 fills only the uiState slot with its top bit, and
                        // the default mask 0 keeps every passed callback, including a null mute
                        // callback.
                        ZmWaitingRoomElementUIKt.access$MainContentPortrait($uiState, $onClickLeave, $onClickHostSignIn,
                                $onReTryClick, $initializePlayer, $onClickVideoPlayMute, composerImpl, 8, 0);
                        composerImpl.end(false);
                    } else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceableGroup(996400657);
                        ZmWaitingRoomElementUIKt.access$MainContentLandscape($uiState, $onClickLeave, $onClickHostSignIn,
                                $onReTryClick, $initializePlayer, $onClickVideoPlayMute, composerImpl, 8, 0);
                        composerImpl.end(false);
                    }
                    // When visible, the AV preview is drawn after the main layout in the same box,
                    // so it covers the whole area with the Prism menu background. Default mask 65
                    // (bits 0 and 6) leaves the first and seventh parameters to their defaults.
                    if ($avPreviewUIState.isPreviewVisible()) {
                        CompositionLocal colorsLocal = ZMPrismThemeKt.getLocalPrismColors();
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        long background = ((PrismColors2) composerImpl.consume(colorsLocal)).getMenuBackground();
                        ZmAVPreviewElementUIKt.AVPreviewElement(false, SizeModifierKt.FILL_MAX_SIZE, background,
                                $avPreviewUIState, $onAudioValueChange, $onVideoValueChange, null, composerImpl, 4144, 65);
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2, Object o3) {
                    invoke((BoxWithConstraintsScope) o1, (Composer) o2, ((Number) o3).intValue());
                    return Unit.INSTANCE;
                }
            }
            _WaitingRoomMainContent$1$content$1 contentLambda = new _WaitingRoomMainContent$1$content$1(uiState,
                    onClickLeave, onClickHostSignIn, onReTryClick, initializePlayer, onClickVideoPlayMuteOrNull,
                    avPreviewUIState, onAudioValueChange, onVideoValueChange);

            //主要内容显示
            ComposableLambda mainContent = ComposableLambdaKt.composableLambda(composerImpl, -229984262, contentLambda);
            // Thin wrapper that runs its own scope check, then calls the inner content with the
            // scope bits kept and 0x30 added in the second slot.
            final class _WaitingRoomMainContent$1$1 extends Lambda implements ComposableFunction3 {
                final ComposableFunction3 $content;

                public _WaitingRoomMainContent$1$1(ComposableFunction3 content) {
                    super(3);
                    $content = content;
                }

                public final void invoke(BoxWithConstraintsScope boxScope, Composer composer, int changed) {
                    boxScope.getClass();
                    if ((changed & 0xe) == 0) {
                        changed |= ((ComposerImpl) composer).changed(boxScope) ? 4 : 2;
                    }
                    if ((changed & 0x5b) == 18) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Only the scope's three bits are passed on (changed & 0xe). The 0x30 added
                    // here is what the inner check expects at bit 4.
                    $content.invoke(boxScope, composer, changed & 0xe | 0x30);
                }

                @Override
                public Object invoke(Object o1, Object o2, Object o3) {
                    invoke((BoxWithConstraintsScope) o1, (Composer) o2, ((Number) o3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Runs the wrapper inside a centred BoxWithConstraints on an unmodified modifier. The
            // wrapper and content are both held in composableLambda slots, keyed so they survive
            // recomposition.
            BoxWithConstraintsKt.boxWithConstraints(modifierCompanion, Alignments.CENTER,
                    ComposableLambdaKt.composableLambda(composerImpl, -607470130, new _WaitingRoomMainContent$1$1(mainContent)),
                    composerImpl, 3126, 4);
            composerImpl.end(false);
        } else {
            // Tablet path: an inner column whose top row takes 30% of the height and whose card
            // takes the remaining 70%.
            composerImpl.startReplaceableGroup(287248216);
            composerImpl.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy column2 = ColumnKt.columnMeasurePolicy(top, horizontal, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda content2 = LayoutNodeKt.materializerOf(modifierCompanion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, column2, setMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap2, setLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode2)) {
                BuilderUtils.updateNode(hashCode2, composerImpl, hashCode2, setCompositeKeyHash);
            }

            BuilderFlagHelper.emitNode(composerImpl, content2, composerImpl, zero, 2058660585);
            // The top row fills the width with weight 0.3 and aligns its children to the top.
            Modifier rowModifier = ColumnScope.weight(SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F), 0.3F);
            composerImpl.startReplaceableGroup(693286680);
            RowMeasurePolicy row = RowKt.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda content3 = LayoutNodeKt.materializerOf(rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, row, setMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap3, setLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode3)) {
                BuilderUtils.updateNode(hashCode3, composerImpl, hashCode3, setCompositeKeyHash);
            }

            BuilderFlagHelper.emitNode(composerImpl, content3, composerImpl, zero, 2058660585);
            composerImpl.startReplaceableGroup(108806714);
            // The preview panel is added only while the AV preview is visible. When it is hidden,
            // the info panel is the row's only child and is centred.
            if (avPreviewUIState.isPreviewVisible()) {
                // Fills the row's height at the fixed width and clips drawing to those bounds, so
                // preview content cannot spill over the info panel.
                Modifier previewModifier = SizeModifierKt.width(SizeModifierKt.FILL_MAX_HEIGHT, fixedWidth)
                        .then(new ClipToBounds());

                composerImpl.startReplaceableGroup(733328855);
                BoxMeasurePolicy measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.TOP_START,
                        composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
                ComposableLambda content4 = LayoutNodeKt.materializerOf(previewModifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }

                UpdaterKt.set(composerImpl, measurePolicy, setMeasurePolicy);
                UpdaterKt.set(composerImpl, localMap4, setLocalMap);
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode4)) {
                    BuilderUtils.updateNode(hashCode4, composerImpl, hashCode4, setCompositeKeyHash);
                }

                BuilderFlagHelper.emitNode(composerImpl, content4, composerImpl, zero, 2058660585);
                // changed1 shifted left 12 moves the audio slot (0xE) to 0xE000 and the video slot
                // (0x70) to 0x70000 of the preview. 0x1000 marks its state slot. Default mask 71
                // (bits 0, 1, 2, 6) leaves the false, null and 0L placeholders and the last
                // parameter to the preview's defaults.
                int shiftedChanged1 = changed1 << 12;
                ZmAVPreviewElementUIKt.AVPreviewElement(false, null, 0L, avPreviewUIState, onAudioValueChange,
                        onVideoValueChange, null, composerImpl,
                        shiftedChanged1 & 0xe000 | 0x1000 | shiftedChanged1 & 0x70000, 71);
                BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
            }

            composerImpl.end(false);
            // The panel is start-aligned beside a visible preview and centred otherwise. Its flags
            // move hostSignIn from 0x70000 right 6 into 0x1C00 and leave from 0x380 left 6 into
            // 0xE000, and 0x206 fills the modifier and uiState slots.
            WaitingRoomMeetingInfoContainer(
                    SizeModifierKt.fillMaxWidth(PaddingKt.paddingSymmetricDefault(modifierCompanion, 16.0F, 0.0F, 2), 1.0F),
                    avPreviewUIState.isPreviewVisible() ? horizontal : Alignments.CENTER_HORIZONTALLY, uiState,
                    onClickHostSignIn, onClickLeave, composerImpl,
                    changed >> 6 & 0x1c00 | 0x206 | changed << 6 & 0xe000, 0);
            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);

            // The card sits 10 below the info row with weight 0.7, so on a 1000-high column it
            // gets about 700 before padding.
            Modifier contentModifier = ColumnScope.weight(
                    PaddingKt.paddingDefault(modifierCompanion, 0.0F, 10.0F, 0.0F, 0.0F, 13), 0.7F);
            int shiftedChanged = changed >> 9;
            // initializePlayer moves from bit 25 to 0x380 (right 18), and both onReTryClick
            // (0x380000) and the mute callback (0x1C00000) move right 9 into 0x1C00 and 0xE000.
            WaitingRoomContentContainer(contentModifier, uiState, initializePlayer, onReTryClick,
                    onClickVideoPlayMuteOrNull, composerImpl,
                    changed >> 18 & 0x380 | 0x40 | shiftedChanged & 0x1c00 | shiftedChanged & 0xe000, 0);
            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
            composerImpl.end(false);
        }

        // Closes the outer column and hands back the restart scope, which gets a lambda carrying
        // both change ints.
        ScopeUpdateScope scope = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (scope != null) {
            final class _WaitingRoomMainContent$2 extends Lambda implements Function2 {
                final WaitingRoomPageUiState $uiState;
                final Function0 $onClickMini;
                final Function0 $onClickLeave;
                final Function0 $onClickReport;
                final Function0 $onClickChat;
                final Function0 $onClickHostSignIn;
                final Function0 $onReTryClick;
                final Function0 $onClickVideoPlayMute;
                final Function0 $initializePlayer;
                final AVPreviewUIState $avPreviewUIState;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;
                final int $$changed;
                final int $$changed1;
                final int $$default;

                public _WaitingRoomMainContent$2(WaitingRoomPageUiState uiState, Function0 onClickMini,
                        Function0 onClickLeave, Function0 onClickReport, Function0 onClickChat,
                        Function0 onClickHostSignIn, Function0 onReTryClick, Function0 onClickVideoPlayMute,
                        Function0 initializePlayer, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange,
                        Function1 onVideoValueChange, int changed, int changed1, int changedDefault) {
                    super(2);
                    $uiState = uiState;
                    $onClickMini = onClickMini;
                    $onClickLeave = onClickLeave;
                    $onClickReport = onClickReport;
                    $onClickChat = onClickChat;
                    $onClickHostSignIn = onClickHostSignIn;
                    $onReTryClick = onReTryClick;
                    $onClickVideoPlayMute = onClickVideoPlayMute;
                    $initializePlayer = initializePlayer;
                    $avPreviewUIState = avPreviewUIState;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                    $$changed = changed;
                    $$changed1 = changed1;
                    $$default = changedDefault;
                }

                /**
                 * Only the first change int gets bit 0 set to force the rerun. The second is
                 * refreshed without it, since bit 0 of changed1 belongs to the audio callback's
                 * slot.
                 */
                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.WaitingRoomMainContent($uiState, $onClickMini, $onClickLeave,
                            $onClickReport, $onClickChat, $onClickHostSignIn, $onReTryClick, $onClickVideoPlayMute,
                            $initializePlayer, $avPreviewUIState, $onAudioValueChange, $onVideoValueChange, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1), ChangedFlags.updateChangedFlags($$changed1),
                            $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _WaitingRoomMainContent$2(uiState, onClickMini, onClickLeave, onClickReport, onClickChat,
                    onClickHostSignIn, onReTryClick, onClickVideoPlayMuteOrNull, initializePlayer, avPreviewUIState,
                    onAudioValueChange, onVideoValueChange, changed, changed1, changedDefault);
        }
    }

    /**
     * Second tooling preview, with the same skip rule and theme as the title bar preview but a
     * different singleton content.
     */
    public static final void PreviewWaitingRoomContentContainer(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-342896022);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Light.INSTANCE,
                    ComposableSingletons$ZmWaitingRoomElementUIKt.a_4.e(), composerImpl, 54, 0);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _PreviewWaitingRoomContentContainer$1 extends Lambda implements Function2 {
                final int $$changed;

                public _PreviewWaitingRoomContentContainer$1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.PreviewWaitingRoomContentContainer(composer,
                            ChangedFlags.updateChangedFlags($$changed | 1));
                }
            }
            scope.block = new _PreviewWaitingRoomContentContainer$1(changed);
        }
    }

    /**
     * Draws the title bar: a minimise button wired to onClickMini, plus, when showMoreBtn is true,
     * a more menu. That menu holds a button with an unread-count badge and a dropdown built from
     * report, chat and the count. The expanded state lives inside the menu lambda, so opening the
     * menu does not recompose the bar.
     */
    private static final void WaitingRoomTitleBar(Function0 onClickMini, Function0 onClickLeave,
            Function0 onClickReport, Function0 onClickChat, boolean showChatInMore, long unReadChatCount,
            boolean showMoreBtn, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1222418979);
        // Only slots the caller left at zero are compared. Slot 1 (onClickLeave, 0x70) is not
        // computed.
        int changedBitMask = changed;
        if ((changed & 0xE) == 0) {
            changedBitMask |= composerImpl.changedInstance(onClickMini) ? 0x4 : 0x2;
        }
        if ((changed & 0x380) == 0) {
            changedBitMask |= composerImpl.changedInstance(onClickReport) ? 0x100 : 0x80;
        }
        if ((changed & 0x1C00) == 0) {
            changedBitMask |= composerImpl.changedInstance(onClickChat) ? 0x800 : 0x0400;
        }
        if ((0x0E000 & changed) == 0) {
            changedBitMask |= composerImpl.changed(showChatInMore) ? 0x4000 : 0x2000;
        }
        if ((0x70000 & changed) == 0) {
            changedBitMask |= composerImpl.changed(unReadChatCount) ? 0x20000 : 0x10000;
        }
        if ((changed & 0x380000) == 0) {
            changedBitMask |= composerImpl.changed(showMoreBtn) ? 0x100000 : 0x80000;
        }
        // The mask 0x2DB68B checks slots 0 and 2 to 6 plus bit 0. Slot 1 is outside the mask, so a
        // changed onClickLeave alone does not stop the skip.
        if ((0x2DB68B & changedBitMask) == 599170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Content of the more slot. It keeps the menu's expanded flag in remembered state and
            // builds the button, badge and dropdown around it.
            final class _WaitingRoomTitleBar$moreComposable$1 extends Lambda implements Function2 {
                final long $unReadChatCount;
                final Function0 $onClickReport;
                final boolean $showChatInMore;
                final Function0 $onClickChat;

                public _WaitingRoomTitleBar$moreComposable$1(long unReadChatCount, Function0 onClickReport,
                        boolean showChatInMore, Function0 onClickChat) {
                    super(2);
                    $unReadChatCount = unReadChatCount;
                    $onClickReport = onClickReport;
                    $showChatInMore = showChatInMore;
                    $onClickChat = onClickChat;
                }

                /**
                 * Reads the remembered flag. Reading it inside this lambda makes later changes
                 * recompose only this lambda's scope.
                 */
                private static final boolean isExpanded(MutableState state) {
                    return (Boolean) state.getValue();
                }

                public final void invoke(Composer composer, int changed) {
                    Integer zero = 0;
                    if ((changed & 0xb) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(-1280892335);
                    // The flag starts as false the first time this lambda composes and is reused
                    // after that. A fresh composition, such as the bar being removed and added
                    // again, starts closed.
                    Object stateValue = composerImpl.rememberedValue();
                    Object emptyMarker = CompositionMarkers.EMPTY;
                    if (stateValue == emptyMarker) {
                        stateValue = SnapshotStates.mutableStateOf(Boolean.FALSE);
                        composerImpl.updateRememberedValue(stateValue);
                    }
                    MutableState expandedState = (MutableState) stateValue;
                    composerImpl.end(false);
                    VerticalBiasAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    long unReadChatCount = $unReadChatCount;
                    Function0 onClickReport = $onClickReport;
                    boolean showChatInMore = $showChatInMore;
                    Function0 onClickChat = $onClickChat;
                    composerImpl.startReplaceableGroup(693286680);
                    // Row centred vertically that holds the button box and the menu anchored after
                    // it.
                    RowMeasurePolicy row = RowKt.rowMeasurePolicy(Arrangements.START, centerVertically, composerImpl, 48);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    ComposeUi.COMPANION.getClass();
                    ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    ComposableLambda content = LayoutNodeKt.materializerOf(modifierCompanion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdateBlock setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;
                    UpdaterKt.set(composerImpl, row, setMeasurePolicy);
                    UpdateBlock setLocalMap = ComposeUiNode.SET_COMPOSITION_LOCAL_MAP;
                    UpdaterKt.set(composerImpl, localMap, setLocalMap);
                    UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
                        BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
                    }
                    BuilderFlagHelper.emitNode(composerImpl, content, composerImpl, zero, 2058660585);
                    composerImpl.startReplaceableGroup(733328855);
                    BoxMeasurePolicy boxPolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignments.TOP_START,
                            composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap1 = composerImpl.getCurrentCompositionLocalMap();
                    ComposableLambda content1 = LayoutNodeKt.materializerOf(modifierCompanion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdaterKt.set(composerImpl, boxPolicy, setMeasurePolicy);
                    UpdaterKt.set(composerImpl, localMap1, setLocalMap);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode1)) {
                        BuilderUtils.updateNode(hashCode1, composerImpl, hashCode1, setCompositeKeyHash);
                    }
                    BuilderFlagHelper.emitNode(composerImpl, content1, composerImpl, zero, 2058660585);
                    // The more button uses the shared icon button size from CommonElementsKt. Its
                    // icon content comes from ComposableSingletons.
                    Modifier buttonModifier = SizeModifierKt.size(modifierCompanion, CommonElementsKt.getIconButtonSize());
                    composerImpl.startReplaceableGroup(1463378272);
                    // The click lambda is built once around the state holder and reused, so the
                    // icon button gets the same instance on every pass.
                    Object clickValue = composerImpl.rememberedValue();
                    if (clickValue == emptyMarker) {
                        clickValue = new ZmWaitingRoomElementUIKt$WaitingRoomTitleBar$moreComposable$1$1$1$1$1(expandedState);
                        composerImpl.updateRememberedValue(clickValue);
                    }
                    Function0 onClickMore = (Function0) clickValue;
                    composerImpl.end(false);
                    IconButtonKt.iconButton(onClickMore, buttonModifier, false, null,
                            ComposableSingletons$ZmWaitingRoomElementUIKt.a_4.a(), composerImpl, 196662, 28);
                    composerImpl.startReplaceableGroup(1463394240);
                    // The badge is drawn only when the count is above zero, so zero or negative
                    // counts show nothing. It is a 20-size circle in a fixed colour, layered in
                    // the same box as the button.
                    if (unReadChatCount > 0L) {
                        BiasAlignment center = Alignments.CENTER;
                        Modifier badgeModifier = BackgroundKt.background(SizeModifierKt.size(modifierCompanion, 20.0F),
                                ColorKt.color(4292749352L), RoundedCornerShapes.CIRCLE);
                        composerImpl.startReplaceableGroup(733328855);
                        BoxMeasurePolicy badgePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(center, composerImpl, 6);
                        composerImpl.startReplaceableGroup(-1323940314);
                        int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                        ComposableLambda content2 = LayoutNodeKt.materializerOf(badgeModifier);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        UpdaterKt.set(composerImpl, badgePolicy, setMeasurePolicy);
                        UpdaterKt.set(composerImpl, localMap2, setLocalMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode2)) {
                            BuilderUtils.updateNode(hashCode2, composerImpl, hashCode2, setCompositeKeyHash);
                        }
                        BuilderFlagHelper.emitNode(composerImpl, content2, composerImpl, zero, 2058660585);
                        // Counts up to 99 are shown as digits; larger counts are capped. For
                        // example, 5 shows "5", 99 shows "99", and 150 shows "99+", all at 10sp in
                        // the badge text colour.
                        TextKt.text(unReadChatCount > 99L ? "99+" : String.valueOf(unReadChatCount),
                                BoxScopeInstance.INSTANCE.align(modifierCompanion, center), 0L, 0L, null, 0L, null, 0L, 0,
                                false, 0, 0,
                                new TextStyle(Colors.BADGE_TEXT, TextUnits.sp(10), null, null, 0L, 3, 0, 0L, 16744444),
                                composerImpl, 0, 0, 65532);
                        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                    }
                    composerImpl.end(false);
                    // The menu wraps its content height, has a minimum width of 100, and uses the
                    // Prism menu background.
                    Modifier menuModifier = BackgroundKt.background(
                            SizeModifierKt.widthInDefault(SizeModifierKt.wrapContentHeightDefault(modifierCompanion, 3),
                                    100.0F, 2),
                            ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getMenuBackground(),
                            RectangleShapeKt.RECTANGLE);
                    // The menu is shown while the flag is true. The remembered dismiss lambda
                    // below is handed the same state holder.
                    boolean expanded = isExpanded(expandedState);
                    composerImpl.startReplaceableGroup(1463428417);
                    Object dismissValue = composerImpl.rememberedValue();
                    if (dismissValue == emptyMarker) {
                        dismissValue = new ZmWaitingRoomElementUIKt$WaitingRoomTitleBar$moreComposable$1$1$1$3$1(
                                expandedState);
                        composerImpl.updateRememberedValue(dismissValue);
                    }
                    Function0 onDismissRequest = (Function0) dismissValue;
                    composerImpl.end(false);
                    // The menu items get report, chat visibility, the unread count, chat and the
                    // state holder. They are held in a keyed composable lambda so the item content
                    // keeps its identity across passes.
                    ZMPrismMenuKt.ZMPrismMenu(menuModifier, expanded, onDismissRequest,
                            ComposableLambdaKt.composableLambda(composerImpl, 2077704253,
                                    new ZmWaitingRoomElementUIKt$WaitingRoomTitleBar$moreComposable$1$1$1$4(onClickReport,
                                            showChatInMore, unReadChatCount, onClickChat, expandedState)),
                            composerImpl, 3456, 0);
                    BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                    BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
                }

                /**
                 * Writes the flag on the remembered state. Any scope that read it is then
                 * scheduled to recompose.
                 */
                static final void setExpanded(MutableState state, boolean expanded) {
                    state.setValue(expanded);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Wraps the more content in a keyed composable lambda. The title bar receives the same
            // instance on each recomposition.
            ComposableLambda moreComposable = ComposableLambdaKt.composableLambda(composerImpl, -1832080935,
                    new _WaitingRoomTitleBar$moreComposable$1(unReadChatCount, onClickReport, showChatInMore,
                            onClickChat));
            // onClickMini's slot (0xE) shifted left 6 lands in the bar's 0x380 slot, and
            // showMoreBtn's 0x380000 slot is passed in place. Only those two flags are forwarded.
            CommonElementsKt.TitleBar(null, 0L, onClickMini,
                    PainterResources.painterResource(R.drawable.icon_minimize_outline, composerImpl, 8),
                    StringResourcesKt.stringResource(composerImpl, R.string.zm_mi_minimize_meeting_32646), null,
                    showMoreBtn, null, MoreSmallIcon.getIcon(PrismIcons.Outlined.INSTANCE), null, moreComposable,
                    composerImpl, changedBitMask << 6 & 0x380 | changedBitMask & 0x380000, 6, 675);
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            final class _WaitingRoomTitleBar$1 extends Lambda implements Function2 {
                final Function0 $onClickMini;
                final Function0 $onClickLeave;
                final Function0 $onClickReport;
                final Function0 $onClickChat;
                final boolean $showChatInMore;
                final long $unReadChatCount;
                final boolean $showMoreBtn;
                final int $$changed;

                public _WaitingRoomTitleBar$1(Function0 onClickMini, Function0 onClickLeave, Function0 onClickReport,
                        Function0 onClickChat, boolean showChatInMore, long unReadChatCount, boolean showMoreBtn,
                        int changed) {
                    super(2);
                    $onClickMini = onClickMini;
                    $onClickLeave = onClickLeave;
                    $onClickReport = onClickReport;
                    $onClickChat = onClickChat;
                    $showChatInMore = showChatInMore;
                    $unReadChatCount = unReadChatCount;
                    $showMoreBtn = showMoreBtn;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.access$WaitingRoomTitleBar($onClickMini, $onClickLeave, $onClickReport,
                            $onClickChat, $showChatInMore, $unReadChatCount, $showMoreBtn, composer,
                            ChangedFlags.updateChangedFlags($$changed | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.block = new _WaitingRoomTitleBar$1(onClickMini, onClickLeave, onClickReport, onClickChat,
                    showChatInMore, unReadChatCount, showMoreBtn, changed);
        }
    }

    /**
     * Draws meeting details in a vertically scrolling column with 8 between children. It shows the
     * topic, an optional description, a status row with the waiting message and a small spinner,
     * and the host sign-in and leave buttons. On tablets the buttons sit side by side; otherwise
     * they are stacked at full width. Alignment and modifier fall back to START and an empty
     * modifier through the default mask.
     */
    private static final void WaitingRoomMeetingInfoContainer(Modifier modifier, HorizontalAlignment alignment,
            WaitingRoomPageUiState uiState, Function0 onClickHostSignIn, Function0 onClickLeave, Composer composer,
            int changed, int changedDefault) {
        HorizontalBiasAlignment horizontalType = Alignments.START;
        Integer zero = 0;

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1398601122);
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // Bit 1 of the default mask drops the modifier and bit 2 drops the alignment.
        // MainContentPortrait passes 2, so its panel is start-aligned.
        Modifier modifier1 = (changedDefault & 1) != 0 ? modifierCompanion : modifier;
        HorizontalAlignment horizontalAlignment = (changedDefault & 2) != 0 ? horizontalType : alignment;
        // Scrolling is added outside the caller's modifier, with scroll state remembered here. The
        // position survives recomposition but starts at the top whenever the panel is newly
        // composed.
        Modifier modifier2 = ScrollKt.verticalScroll(modifier1, ScrollKt.rememberScrollState(composerImpl), true);

        // Children are spaced 8 apart in the main axis, so the gap appears between the topic,
        // description, status row and button block.
        SpacedArrangement verticalSpaced = new SpacedArrangement(8.0F, true, new MergedLambda((byte) 17));
        int shiftedChanged = changed << 3;
        composerImpl.startReplaceableGroup(-483455358);
        // The alignment slot (0x70) is moved left 3 and right 3 again into the policy's 0x70 slot,
        // and 6 marks the arrangement slot as fixed. The policy is then rebuilt only when the
        // alignment changes.
        ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(verticalSpaced, horizontalAlignment, composerImpl,
                (shiftedChanged & 0x380 | 0x30) >> 3 & 0x70 | 6);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUi.COMPANION.getClass();
        ComposeUiFactory constructor = ComposeUiNode.CONSTRUCTOR;
        ComposableLambda content = LayoutNodeKt.materializerOf(modifier2);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdateBlock setMeasurePolicy = ComposeUiNode.SET_MEASURE_POLICY;
        UpdaterKt.set(composerImpl, column, setMeasurePolicy);
        UpdateBlock setLocalMap = ComposeUiNode.SET_COMPOSITION_LOCAL_MAP;
        UpdaterKt.set(composerImpl, localMap, setLocalMap);
        UpdateBlock setCompositeKeyHash = ComposeUiNode.SET_COMPOSITE_KEY_HASH;
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode)) {
            BuilderUtils.updateNode(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }

        BuilderFlagHelper.emitNode(composerImpl, content, composerImpl, zero, 2058660585);
        String meetingTopic = uiState.getMeetingTopic();
        // The topic uses the title text style with a font weight of 590 in the primary colour, and
        // is drawn even when empty.
        ZMPrismTextKt.ZMPrismText(PrismTextStyle.TitleStyle.INSTANCE, meetingTopic, null,
                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextPrimary(), null, null,
                new FontWeight(590), null, 0L, null, null, null, 0, false, 2, 0, null, null, composerImpl, 1572870, 24576,
                245684);

        composerImpl.startReplaceableGroup(-771879586);
        // The description is added only when non-empty. An empty one leaves no gap, because
        // spacing applies only between existing children.
        if (uiState.getMeetingDescription().length() > 0) {
            String meetingDescription = uiState.getMeetingDescription();
            ZMPrismTextKt.ZMPrismText(PrismTextStyle.SubtitleStyle.INSTANCE, meetingDescription, null,
                    ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextPrimary(), null,
                    null, null, null, 0L, null, null, null, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262132);
        }

        composerImpl.end(false);
        VerticalBiasAlignment align = Alignments.CENTER_VERTICALLY;
        composerImpl.startReplaceableGroup(693286680);
        HorizontalArrangement horizontalStart = Arrangements.START;
        // The status row is centred vertically: waiting message in the tertiary colour, then an
        // 8-wide spacer and a 10-size spinner with stroke 2.
        RowMeasurePolicy statusRow = RowKt.rowMeasurePolicy(horizontalStart, align, composerImpl, 48);
        composerImpl.startReplaceableGroup(-1323940314);
        int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
        CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambda content2 = LayoutNodeKt.materializerOf(modifierCompanion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }

        UpdaterKt.set(composerImpl, statusRow, setMeasurePolicy);
        UpdaterKt.set(composerImpl, localMap2, setLocalMap);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode2)) {
            BuilderUtils.updateNode(hashCode2, composerImpl, hashCode2, setCompositeKeyHash);
        }

        BuilderFlagHelper.emitNode(composerImpl, content2, composerImpl, zero, 2058660585);
        String waitingMessage = uiState.getWaitingMessage();
        ZMPrismTextKt.ZMPrismText(PrismTextStyle.StatusStyle.INSTANCE, waitingMessage, null,
                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextTertiary(), null, null,
                null, null, 0L, null, null, null, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262132);
        SpacerKt.spacer(composerImpl, SizeModifierKt.width(modifierCompanion, 8.0F));
        ProgressIndicatorKt.circularProgressIndicator(SizeModifierKt.size(modifierCompanion, 10.0F),
                ((PrismColors2) composerImpl.consume(ZMPrismThemeKt.getLocalPrismColors())).getTextPrimary(), 2.0F, 0L, 0,
                composerImpl, 390, 24);
        BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);

        // The tablet flag from the UI state picks the button layout, not the measured width.
        if (uiState.isTabletLayout()) {
            composerImpl.startReplaceableGroup(1842423119);
            composerImpl.startReplaceableGroup(693286680);
            RowMeasurePolicy buttonRow = RowKt.rowMeasurePolicy(horizontalStart, Alignments.TOP, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda content3 = LayoutNodeKt.materializerOf(modifierCompanion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, buttonRow, setMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap3, setLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode3)) {
                BuilderUtils.updateNode(hashCode3, composerImpl, hashCode3, setCompositeKeyHash);
            }

            BuilderFlagHelper.emitNode(composerImpl, content3, composerImpl, zero, 2058660585);
            composerImpl.startReplaceableGroup(243101678);
            // On tablets the host sign-in button is medium and outlined, followed by an 8 spacer.
            // Its click flags move from the panel's 0x1C00 slot left 6 into 0x70000.
            if (uiState.getShowHostSignIn()) {
                ButtonColors.OutlinedButtonColors colorConfig = ButtonColors.OutlinedButtonColors.INSTANCE;
                ZMPrismButtonKt.ZMPrismButton(null, false, ButtonSize.MediumButtonSize.INSTANCE, colorConfig,
                        StringResourcesKt.stringResource(composerImpl, R.string.zm_btn_host_login_874220),
                        onClickHostSignIn, null, null, null, null, null, composerImpl,
                        changed << 6 & 0x70000 | 0xd80, 0, 1987);
                SpacerKt.spacer(composerImpl, SizeModifierKt.width(modifierCompanion, 8.0F));
            }

            composerImpl.end(false);
            String leaveText = StringResourcesKt.stringResource(composerImpl, R.string.zm_btn_leave_meeting);
            ButtonColors.SecondaryButtonColors colorConfig2 = ButtonColors.SecondaryButtonColors.INSTANCE;
            // The leave button is large with secondary colours. Its flags come from onClickLeave's
            // 0xE000 slot, already shifted left 3 into 0x70000.
            ZMPrismButtonKt.ZMPrismButton(modifierCompanion, false, ButtonSize.LargeButtonSize.INSTANCE, colorConfig2,
                    leaveText, onClickLeave, null, null, null, null, null, composerImpl,
                    shiftedChanged & 0x70000 | 0xd86, 0, 1986);
            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
            composerImpl.end(false);
        } else {
            // On phones both buttons share a full-width modifier and sit in a start-aligned
            // column, so they stretch across the panel.
            composerImpl.startReplaceableGroup(1843296172);
            Modifier fillModifier2 = SizeModifierKt.fillMaxWidth(modifierCompanion, 1.0F);
            composerImpl.startReplaceableGroup(-483455358);
            ColumnMeasurePolicy buttonColumn = ColumnKt.columnMeasurePolicy(Arrangements.TOP, horizontalType,
                    composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int hashCode4 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
            ComposableLambda content4 = LayoutNodeKt.materializerOf(modifierCompanion);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            UpdaterKt.set(composerImpl, buttonColumn, setMeasurePolicy);
            UpdaterKt.set(composerImpl, localMap4, setLocalMap);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), hashCode4)) {
                BuilderUtils.updateNode(hashCode4, composerImpl, hashCode4, setCompositeKeyHash);
            }

            BuilderFlagHelper.emitNode(composerImpl, content4, composerImpl, zero, 2058660585);
            composerImpl.startReplaceableGroup(243131515);
            // The sign-in button here is large, outlined and full width, followed by an 8-high
            // spacer before the leave button.
            if (uiState.getShowHostSignIn()) {
                ButtonColors.OutlinedButtonColors outlinedColors = ButtonColors.OutlinedButtonColors.INSTANCE;
                ZMPrismButtonKt.ZMPrismButton(fillModifier2, false, ButtonSize.LargeButtonSize.INSTANCE, outlinedColors,
                        StringResourcesKt.stringResource(composerImpl, R.string.zm_btn_host_login_874220),
                        onClickHostSignIn, null, null, null, null, null, composerImpl,
                        changed << 6 & 0x70000 | 0xd86, 0, 1986);
                SpacerKt.spacer(composerImpl, SizeModifierKt.height(modifierCompanion, 8.0F));
            }

            composerImpl.end(false);
            String leaveText = StringResourcesKt.stringResource(composerImpl, R.string.zm_btn_leave_meeting);
            ButtonColors.SecondaryButtonColors secondaryColors = ButtonColors.SecondaryButtonColors.INSTANCE;
            // Full-width large leave button, with the same click flag remapping as the tablet one.
            ZMPrismButtonKt.ZMPrismButton(fillModifier2, false, ButtonSize.LargeButtonSize.INSTANCE, secondaryColors,
                    leaveText, onClickLeave, null, null, null, null, null, composerImpl,
                    shiftedChanged & 0x70000 | 0xd86, 0, 1986);
            BuilderFlagHelper.endGroup(composerImpl, false, true, false, false);
            composerImpl.end(false);
        }

        ScopeUpdateScope scope = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (scope != null) {
            final class _WaitingRoomMeetingInfoContainer$2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final HorizontalAlignment $alignment;
                final WaitingRoomPageUiState $uiState;
                final Function0 $onClickHostSignIn;
                final Function0 $onClickLeave;
                final int $$changed;
                final int $$default;

                public _WaitingRoomMeetingInfoContainer$2(Modifier modifier, HorizontalAlignment alignment,
                        WaitingRoomPageUiState uiState, Function0 onClickHostSignIn, Function0 onClickLeave,
                        int changed, int changedDefault) {
                    super(2);
                    $modifier = modifier;
                    $alignment = alignment;
                    $uiState = uiState;
                    $onClickHostSignIn = onClickHostSignIn;
                    $onClickLeave = onClickLeave;
                    $$changed = changed;
                    $$default = changedDefault;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmWaitingRoomElementUIKt.access$WaitingRoomMeetingInfoContainer($modifier, $alignment, $uiState,
                            $onClickHostSignIn, $onClickLeave, composer, ChangedFlags.updateChangedFlags($$changed | 1),
                            $$default);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The restart lambda stores the resolved modifier and alignment with the original
            // default mask. A rerun resolves the masked parameters to the same fallbacks, so the
            // result is unchanged.
            scope.block = new _WaitingRoomMeetingInfoContainer$2(modifier1, horizontalAlignment, uiState,
                    onClickHostSignIn, onClickLeave, changed, changedDefault);
        }
    }

    /**
     * Maps enum ordinals to the case numbers 1, 2 and 3 for three layout type constants, in an int
     * array sized to the enum's current values.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$us$zoom$component$features$joinflow$waitingroom$data$WaitingRoomLayoutType;

        static {
            int[] mapping = new int[WaitingRoomLayoutType.values().length];
            // Each assignment is guarded with NoSuchFieldError. If a constant is absent at run
            // time, the class still loads and that ordinal keeps the array's default of 0.
            try {
                mapping[WaitingRoomLayoutType.DEFAULT.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[WaitingRoomLayoutType.LOGO.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[WaitingRoomLayoutType.VIDEO.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            $SwitchMap$us$zoom$component$features$joinflow$waitingroom$data$WaitingRoomLayoutType = mapping;
        }
    }
}
