/*
 * Builds the join-flow audio/video preview UI in Jetpack Compose from an AVPreviewUIState: a
 * rounded panel holding the camera or lip-sync avatar preview, an avatar image, optional caller
 * content, a column of round menu buttons and a row of audio and video toggles, plus the camera
 * permission request and a choice dialog. showVideoPreviewPanel is the entry point: in thumbnail
 * mode it wraps the content in DraggableContainer, otherwise it calls drawVideoPreviewContent
 * directly, which in turn calls drawVideoPreviewCameraView, drawVideoPreviewLipsyncAvatarView and
 * drawMenuContainer. Each private draw method has a public show forwarder, and when a restart
 * scope is returned it stores there a lambda that calls that forwarder again with the same
 * arguments. The camera, lip-sync and join-audio methods pack three flag bits per parameter into a
 * dirty int and skip drawing when every field reports no change.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.BoxAlignment;
import unnamed.SemanticsSetters;
import unnamed.AndroidView_androidKt;
import unnamed.CompositionMarkers;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ImageViews;
import unnamed.SizeModifierKt;
import unnamed.BoxKt;
import unnamed.LayoutNodeKt;
import unnamed.UpdaterKt;
import unnamed.ComposerImpl;
import unnamed.RestartScope;
import unnamed.BoxMeasurePolicy;
import unnamed.AppHelper;
import unnamed.ContainerScope;
import unnamed.AlignmentDefaults;
import unnamed.BoxScopeInstance;
import unnamed.ComposableLambdas;
import kotlin.jvm.internal.Lambda;
import unnamed.RoundedCornerShapes;
import unnamed.ComposeContent;
import unnamed.StringResources;
import unnamed.EventDispatcher;
import unnamed.SpacedArrangement;
import unnamed.SemanticsModifiers;
import unnamed.ModifierCompanion;
import unnamed.MaterializedContent;
import unnamed.RectangleShapeKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.AlignmentAdapter;
import unnamed.ComposeUi;
import androidx.compose.ui.graphics.ColorKt;
import unnamed.SpacingAlignment;
import unnamed.BuilderUtils;
import unnamed.ColumnKt;
import unnamed.FillModifier;
import unnamed.ImageScaling;
import unnamed.RowKt;
import unnamed.ChangedFlags;
import unnamed.BuilderFlagHelper;
import unnamed.ColumnMeasurePolicy;
import unnamed.RowMeasurePolicy;
import kotlin.collections.CollectionsKt;
import unnamed.MenuScope;
import unnamed.ComposeUiNode;
import unnamed.CompositionLocalMap;
import unnamed.BackgroundKt;
import unnamed.ComposeUiNodeCompanion;
import unnamed.ComposeUiFactory;
import unnamed.ObjectUtils2;
import unnamed.HorizontalBiasAlignment;
import unnamed.CompositionLocals;
import unnamed.VerticalBiasAlignment;
import unnamed.ScopedContent;

import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState;
import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;
import us.zoom.prism.compose.widgets.dialog.ZMPrismDialogKt;
import us.zoom.prism.compose.widgets.menu.ZMPrismMenuKt;
import us.zoom.uinova.compose.BaseButtonKt;
import us.zoom.uinova.compose.CommonElementsKt;
import us.zoom.uinova.compose.ModifierExtendKt;
import us.zoom.videomeetings.R;

public final class ZmAVPreviewElementUIKt {

    /**
     * Draws the panel body in one box: corner radius 16 and background bgColor combined with the
     * caller's modifier, then the optional children chosen by avPreviewUIState, then the row of
     * audio and video toggles. Only defaults bits 1 (modifier) and 0x20 (content) are read. There
     * is no dirty computation or skip test, so the whole body is drawn on every call. It is
     * reached directly from showVideoPreviewPanel, and through showVideoPreviewContent from the
     * thumbnail path and from its own restart lambda.
     */
    private static final void drawVideoPreviewContent(Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange, Function1 onVideoValueChange, ScopedContent content, Composer composer, int changed, int defaults) {
        // Shared by the camera view, the lip-sync view and the avatar image, so all three are
        // placed at the same spot in the box.
        BoxAlignment contentAlignment = AlignmentDefaults.K;
        Integer zero = 0;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-954869139);
        ModifierCompanion companion = ModifierCompanion.p;
        Modifier actualModifier;
        // A defaults bit stands for the parameter at the same position: bit 0 (1) for modifier,
        // the first parameter, and bit 5 (0x20) for content, the sixth.
        if ((defaults & 1) != 0) {
            actualModifier = companion;
        } else {
            actualModifier = modifier;
        }
        // Stays null and is used below as the video tooltip when the state has no tooltip
        // resource.
        String noTooltip = null;
        ScopedContent actualContent;
        if ((defaults & 0x20) != 0) {
            actualContent = null;
        } else {
            actualContent = content;
        }
        // The 16-unit rounded shape and the bgColor background are applied before the caller's
        // modifier is combined in, so the caller cannot change the corner radius through it.
        Modifier boxModifier = BackgroundKt.b(ComposeUi.b(SizeModifierKt.c, RoundedCornerShapes.a(16.0F)), bgColor, RectangleShapeKt.a).d(actualModifier);
        composerImpl.Y(733328855);
        BoxMeasurePolicy boxPolicy = BoxKt.e(AlignmentDefaults.B, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int hashCode = Long.hashCode(composerImpl.T);
        CompositionLocalMap localMap = composerImpl.l();
        ComposeUiNodeCompanion.F5.getClass();
        ComposeUiFactory composeUiFactory = ComposeUiNode.b;
        MaterializedContent materialized = LayoutNodeKt.b(boxModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(composeUiFactory);
        } else {
            composerImpl.k0();
        }
        UpdateBlock setMeasurePolicy = ComposeUiNode.f;
        UpdaterKt.h(composerImpl, boxPolicy, setMeasurePolicy);
        UpdateBlock setLocalMap = ComposeUiNode.e;
        UpdaterKt.h(composerImpl, localMap, setLocalMap);
        UpdateBlock updateBlock = ComposeUiNode.g;
        if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), hashCode)) {
            BuilderUtils.C(hashCode, composerImpl, hashCode, updateBlock);
        }
        BuilderFlagHelper.A(composerImpl, materialized, composerImpl, zero, 2058660585);
        // Every optional child below sits between a composerImpl.Y call with its own key and a
        // composerImpl.p(false) call. Both calls run whether or not the child is drawn, and a new
        // optional child should follow the same bracket.
        composerImpl.Y(-528769184);
        boolean videoOn = avPreviewUIState.isVideoOn();
        BoxScopeInstance boxScope = BoxScopeInstance.a;
        // The camera preview needs both flags: video on alone, or camera preview enabled alone,
        // draws nothing here.
        if (videoOn && avPreviewUIState.isCameraPreviewEnabled()) {
            // defaults 208 is 0x10|0x40|0x80, so enableAx, onAfterCameraRun and onBeforeCameraStop
            // resolve to false, null and null, the same values passed. The radius 16 is given
            // explicitly, and only the state's render-handle callback is forwarded.
            drawVideoPreviewCameraView(boxScope.a(SizeModifierKt.o(SizeModifierKt.c(companion, 1.0F)), contentAlignment), avPreviewUIState.getCameraId(), avPreviewUIState.getDisplayRotation(), 16.0F, false, avPreviewUIState.getOnRenderHandleChanged(), null, null, composerImpl, 3072, 208);
        }
        composerImpl.p(false);
        composerImpl.Y(-528752900);
        // This check is independent of the camera check, so with both flags set both previews are
        // emitted into the same box.
        if (avPreviewUIState.isLipsyncAvatarEnabled()) {
            // defaults 12 is 4|8, so enableAx resolves to false and onRenderHandleChanged to null.
            // The explicit radius 16 overrides that method's default of 0.
            drawVideoPreviewLipsyncAvatarView(boxScope.a(SizeModifierKt.o(SizeModifierKt.c(companion, 1.0F)), contentAlignment), 16.0F, false, null, composerImpl, 48, 12);
        }
        composerImpl.p(false);
        composerImpl.Y(-528741685);
        if (avPreviewUIState.isAvatarImageShown()) {
            // The avatar image is sized 80 and placed at the shared alignment; the image itself
            // comes from getAvatarImage().getImage().
            Modifier imageModifier = boxScope.a(SizeModifierKt.h(companion, 80.0F), contentAlignment);
            ImageViews.a(avPreviewUIState.getAvatarImage().getImage(), null, imageModifier, ImageScaling.a, composerImpl, 1572920);
        }
        composerImpl.p(false);
        composerImpl.Y(-528730056);
        if (actualContent != null) {
            // The content's flags come from the caller's content field: changed >> 12 moves bits
            // 16-18 down to bits 4-6, the mask 0x70 keeps only that field, and 6 fills the first
            // field for the box scope argument.
            actualContent.invoke(boxScope, composerImpl, changed >> 12 & 0x70 | 6);
        }
        composerImpl.p(false);
        composerImpl.Y(-528728972);
        // The menu column gets padding 10 on two edges and AlignmentDefaults.I; which of its
        // buttons appear is decided by further flags in drawMenuContainer.
        if (avPreviewUIState.isMenuShown()) {
            drawMenuContainer(boxScope.a(PaddingKt.k(companion, 0.0F, 10.0F, 10.0F, 0.0F, 9), AlignmentDefaults.I), avPreviewUIState, composerImpl, 64);
        }
        composerImpl.p(false);
        // The toggle row is inset by 10 on one edge, aligned by AlignmentDefaults.N, and spaces
        // its two buttons 16 apart.
        Modifier rowModifier = boxScope.a(PaddingKt.k(companion, 0.0F, 0.0F, 0.0F, 10.0F, 7), AlignmentDefaults.N);
        VerticalBiasAlignment verticalAlignment = AlignmentDefaults.Q;
        HorizontalBiasAlignment horizontalAlignment = AlignmentDefaults.T;
        SpacedArrangement arrangement = new SpacedArrangement(16.0F, true, new AlignmentAdapter(horizontalAlignment, (byte) 6));
        composerImpl.Y(693286680);
        RowMeasurePolicy rowPolicy = RowKt.a(arrangement, verticalAlignment, composerImpl, 54);
        composerImpl.Y(-1323940314);
        int rowHashCode = Long.hashCode(composerImpl.T);
        CompositionLocalMap rowLocalMap = composerImpl.l();
        MaterializedContent rowMaterialized = LayoutNodeKt.b(rowModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(composeUiFactory);
        } else {
            composerImpl.k0();
        }
        UpdaterKt.h(composerImpl, rowPolicy, setMeasurePolicy);
        UpdaterKt.h(composerImpl, rowLocalMap, setLocalMap);
        if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), rowHashCode)) {
            BuilderUtils.C(rowHashCode, composerImpl, rowHashCode, updateBlock);
        }
        BuilderFlagHelper.A(composerImpl, rowMaterialized, composerImpl, zero, 2058660585);
        // Built anew on every call here, while drawMenuContainer keeps the same constant in a
        // stored ColorValue.
        long buttonColor = ColorKt.Color(2566914048L);
        // Example: thumbnail mode gives 40-unit toggles, otherwise 48; both buttons use the same
        // size.
        float buttonSize = avPreviewUIState.isThumbnailMode() ? 40.0F : 48.0F;
        boolean audioOn = avPreviewUIState.isAudioOn();
        boolean audioActive = avPreviewUIState.isAudioActive();
        Function0 onAudioClick = avPreviewUIState.getOnAudioClick();
        ImageVector audioIcon = avPreviewUIState.audioIcon(composerImpl, 8);
        composerImpl.Y(-1755585752);
        // An active audio toggle uses ColorValue.l; otherwise the background is the current Prism
        // theme's toggleButtonBackground.
        long audioBackground = avPreviewUIState.isAudioActive() ? ColorValue.l : ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalPrismColors())).toggleButtonBackground();
        composerImpl.p(false);
        int audioDescription = avPreviewUIState.getAudioDescriptionRes();
        Number audioTooltipRes = avPreviewUIState.getAudioTooltipRes();
        composerImpl.Y(-1755579574);
        // With no tooltip resource the tooltip stays null; otherwise the resource id is resolved
        // to a string on this pass.
        String audioTooltip = audioTooltipRes == null ? null : StringResources.c(composerImpl, audioTooltipRes.intValue());
        composerImpl.p(false);
        // The last flag argument shifts the caller's onAudioValueChange field (bits 10-12) left by
        // 18 to bits 28-30, the tenth argument's place in this file's three-bits-per-parameter
        // layout. The mask 0x70000000 drops everything else, and 0x30000 is added.
        BaseButtonKt.IconToggleButton(null, audioIcon, audioDescription, buttonSize, audioActive, buttonColor, audioBackground, null, audioOn, onAudioValueChange, onAudioClick, audioTooltip, composerImpl, changed << 18 & 0x70000000 | 0x30000, 0, 129);
        boolean videoOnForButton = avPreviewUIState.isVideoOn();
        boolean videoActive = avPreviewUIState.isVideoActive();
        Function0 onVideoClick = avPreviewUIState.getOnVideoClick();
        ImageVector videoIcon = avPreviewUIState.videoIcon(composerImpl, 8);
        composerImpl.Y(-1755565976);
        long videoBackground = avPreviewUIState.isVideoActive() ? ColorValue.l : ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalPrismColors())).toggleButtonBackground();
        composerImpl.p(false);
        // The video description depends only on isVideoOn, while the audio description resource is
        // taken from the state.
        int videoDescription = avPreviewUIState.isVideoOn() ? R.string.zm_description_plist_status_video_on : R.string.zm_description_plist_status_video_off;
        Number videoTooltipRes = avPreviewUIState.getVideoTooltipRes();
        composerImpl.Y(-1755555093);
        // Same rule as the audio tooltip: null when there is no resource.
        String videoTooltip = videoTooltipRes != null ? StringResources.c(composerImpl, videoTooltipRes.intValue()) : noTooltip;
        composerImpl.p(false);
        // onVideoValueChange sits at bits 13-15, so a shift of 15 lands it on the same bits 28-30
        // that the audio case uses.
        BaseButtonKt.IconToggleButton(null, videoIcon, videoDescription, buttonSize, videoActive, buttonColor, videoBackground, null, videoOnForButton, onVideoValueChange, onVideoClick, videoTooltip, composerImpl, changed << 15 & 0x70000000 | 0x30000, 0, 129);
        BuilderFlagHelper.B(composerImpl, false, true, false, false);
        // Here the restart scope comes from AppHelper.a, while the other methods in this file call
        // composerImpl.r.
        RestartScope restartScope = AppHelper.a(composerImpl, false, true, false, false);
        if (restartScope != null) {
            // Restart lambda: calls showVideoPreviewContent again with the captured arguments, the
            // original changed value with bit 0 set passed through ChangedFlags.b, and the
            // original defaults. Modifier and content are captured after default resolution;
            // because the defaults mask is passed again, the next run resolves them the same way.
            final class _VideoPreviewContent_2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final long $bgColor;
                final AVPreviewUIState $avPreviewUIState;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;
                final ScopedContent $content;
                final int $$changed;
                final int $$default;

                public _VideoPreviewContent_2(Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange,
                        Function1 onVideoValueChange, ScopedContent content, int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $bgColor = bgColor;
                    $avPreviewUIState = avPreviewUIState;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                    $content = content;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showVideoPreviewContent($modifier, $bgColor, $avPreviewUIState, $onAudioValueChange,
                            $onVideoValueChange, $content, composer, ChangedFlags.b($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.d = new _VideoPreviewContent_2(actualModifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, actualContent, changed, defaults);
        }
    }

    /**
     * Public forwarder to drawJoinAudioMenu; that method's restart lambda calls back into here.
     */
    public static final void showJoinAudioMenu(boolean expanded, Function0 onDismiss, Function0 onClickMenuJoinAudio, Composer composer, int changed) {
        drawJoinAudioMenu(expanded, onDismiss, onClickMenuJoinAudio, composer, changed);
    }

    /**
     * Public forwarder to drawMenuContainer; that method's restart lambda calls back into here.
     */
    public static final void showMenuContainer(Modifier modifier, AVPreviewUIState avPreviewUIState, Composer composer, int changed) {
        drawMenuContainer(modifier, avPreviewUIState, composer, changed);
    }

    /**
     * Public forwarder to drawVideoPreviewCameraView with the changed and defaults masks passed
     * through unchanged; the restart lambda re-enters here.
     */
    public static final void showVideoPreviewCameraView(Modifier modifier, String cameraId, int displayRotation, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, Composer composer, int changed, int defaults) {
        drawVideoPreviewCameraView(modifier, cameraId, displayRotation, roundCornerRadius, enableAx, onRenderHandleChanged, onAfterCameraRun, onBeforeCameraStop, composer, changed, defaults);
    }

    /**
     * Public forwarder to drawVideoPreviewContent, used by the thumbnail panel content and by that
     * method's restart lambda.
     */
    public static final void showVideoPreviewContent(Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange, Function1 onVideoValueChange, ScopedContent content, Composer composer, int changed, int defaults) {
        drawVideoPreviewContent(modifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, content, composer, changed, defaults);
    }

    /**
     * Public forwarder to drawVideoPreviewLipsyncAvatarView with both masks passed through
     * unchanged; the restart lambda re-enters here.
     */
    public static final void showVideoPreviewLipsyncAvatarView(Modifier modifier, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Composer composer, int changed, int defaults) {
        drawVideoPreviewLipsyncAvatarView(modifier, roundCornerRadius, enableAx, onRenderHandleChanged, composer, changed, defaults);
    }

    /**
     * Shows whichever dialogs the state asks for: a camera permission request and a single-choice
     * dialog. The two checks are independent, so both can be active in the same pass. There is no
     * skip test, so the state is read on every call.
     */
    public static final void showAVPreviewDialogs(AVPreviewUIState avPreviewUIState, Composer composer, int changed) {
        // getClass throws NullPointerException for a null state before anything is drawn.
        avPreviewUIState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(850726484);
        composerImpl.Y(-1143259173);
        if (avPreviewUIState.isCameraPermissionRequested()) {
            // The permission string is the standard Android camera permission, and the result goes
            // to the state's getOnCameraPermissionResult callback.
            CommonElementsKt.RequestPermission("android.permission.CAMERA", avPreviewUIState.getOnCameraPermissionResult(), composerImpl, 6);
        }
        composerImpl.p(false);
        composerImpl.Y(-1143250562);
        if (avPreviewUIState.isChoiceDialogShown()) {
            String cancelText = StringResources.c(composerImpl, R.string.zm_btn_cancel);
            // Dismiss and cancel are both read from getOnChoiceDialogDismiss. When it returns
            // null, each falls back to its own empty singleton, so the dialog always receives
            // non-null actions.
            Function0 dismissAction = avPreviewUIState.getOnChoiceDialogDismiss();
            if (dismissAction == null) {
                dismissAction = ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$1.INSTANCE;
            }
            Function0 cancelAction = avPreviewUIState.getOnChoiceDialogDismiss();
            if (cancelAction == null) {
                cancelAction = ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$2.INSTANCE;
            }
            Iterable items = avPreviewUIState.getChoiceDialogItems();
            // The initial capacity is the item count when the items form a Collection, otherwise
            // 10. Each label is a pair's B value cast to String, so a non-String value there
            // throws ClassCastException.
            ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                labels.add((String) ((Pair) itemIterator.next()).B);
            }
            // Finds the position of the first pair whose p is the same object as
            // getSelectedChoice; the comparison is identity via !=, not equals. Example: p values
            // a, b and c with b selected give 1, while no match or an empty list gives -1.
            Iterator selectionIterator = avPreviewUIState.getChoiceDialogItems().iterator();
            int selectedIndex = 0;
            while (true) {
                if (!selectionIterator.hasNext()) {
                    selectedIndex = -1;
                    break;
                } else if (((Pair) selectionIterator.next()).p != avPreviewUIState.getSelectedChoice()) {
                    selectedIndex++;
                } else {
                    break;
                }
            }
            // The labels and selectedIndex go in together with cancelText, both actions and
            // getOnChoiceSelected; selectedIndex may be -1.
            ZMPrismDialogKt.ZMPrismChoiceDialog(null, null, cancelText, null, false, false, dismissAction, cancelAction, null, null, labels, selectedIndex, avPreviewUIState.getOnChoiceSelected(), true, true, composerImpl, 0, 27656, 827);
        }
        composerImpl.p(false);
        // When a restart scope is returned, its lambda re-enters showAVPreviewDialogs with the
        // same state and the changed value with bit 0 set.
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _AVPreviewDialogContainer_2 extends Lambda implements Function2 {
                final AVPreviewUIState $avPreviewUIState;
                final int $$changed;

                public _AVPreviewDialogContainer_2(AVPreviewUIState avPreviewUIState, int changed) {
                    super(2);
                    $avPreviewUIState = avPreviewUIState;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showAVPreviewDialogs($avPreviewUIState, composer, ChangedFlags.b($$changed | 1));
                }
            }
            restartScope.d = new _AVPreviewDialogContainer_2(avPreviewUIState, changed);
        }
    }

    /**
     * Draws a column of up to three round 32-unit buttons, each gated by its own state flag and
     * spaced 10 apart. With all flags false, the column is still emitted but empty. There is no
     * dirty computation, so it redraws on every call from drawVideoPreviewContent or from its
     * restart lambda.
     */
    private static final void drawMenuContainer(Modifier modifier, AVPreviewUIState avPreviewUIState, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-827490265);
        SpacedArrangement arrangement = new SpacedArrangement(10.0F, false, new SpacingAlignment((byte) 16));
        composerImpl.Y(-483455358);
        ColumnMeasurePolicy columnPolicy = ColumnKt.a(arrangement, AlignmentDefaults.S, composerImpl, 6);
        composerImpl.Y(-1323940314);
        int hashCode = Long.hashCode(composerImpl.T);
        CompositionLocalMap localMap = composerImpl.l();
        ComposeUiNodeCompanion.F5.getClass();
        ComposeUiFactory composeUiFactory = ComposeUiNode.b;
        MaterializedContent materialized = LayoutNodeKt.b(modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(composeUiFactory);
        } else {
            composerImpl.k0();
        }
        UpdaterKt.h(composerImpl, columnPolicy, ComposeUiNode.f);
        UpdaterKt.h(composerImpl, localMap, ComposeUiNode.e);
        UpdateBlock updateBlock = ComposeUiNode.g;
        if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), hashCode)) {
            BuilderUtils.C(hashCode, composerImpl, hashCode, updateBlock);
        }
        BuilderFlagHelper.z(0, materialized, new ComposeContent(composerImpl), composerImpl, 2058660585);
        composerImpl.Y(763302529);
        // The button color is built and stored only when the read-back value is the
        // CompositionMarkers.a marker. Later passes reuse the stored ColorValue and read its a
        // field, so it is not rebuilt every pass.
        Object remembered = composerImpl.L();
        if (remembered == CompositionMarkers.a) {
            long color = ColorKt.Color(2566914048L);
            ColorValue colorValue = new ColorValue(color);
            composerImpl.h0(colorValue);
            remembered = colorValue;
        }
        long buttonColor = ((ColorValue) remembered).a;
        composerImpl.p(false);
        // The content color is read from the current Prism theme on every pass, so a theme change
        // reaches all three buttons.
        long contentColor = ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalPrismColors())).menuButtonContent();
        composerImpl.Y(763308570);
        // Each button pairs a fixed icon and label resource with the state's click callback;
        // clicks go straight to the state and nothing is handled here.
        if (avPreviewUIState.isJoinAudioShown()) {
            BaseButtonKt.RoundIconButton(null, 32.0F, R.drawable.icon_volume_fill, R.string.zm_btn_join_audio_98431, buttonColor, contentColor, false, avPreviewUIState.getOnJoinAudioClick(), null, composerImpl, 24624, 321);
        }
        composerImpl.p(false);
        composerImpl.Y(763344853);
        if (avPreviewUIState.isVirtualBackgroundShown()) {
            BaseButtonKt.RoundIconButton(null, 32.0F, R.drawable.icon_virtual_bg, R.string.zm_title_setting_virtual_background_174032, buttonColor, contentColor, false, avPreviewUIState.getOnVirtualBackgroundClick(), null, composerImpl, 24624, 321);
        }
        composerImpl.p(false);
        composerImpl.Y(763358208);
        if (avPreviewUIState.isSwitchCameraShown()) {
            int switchIcon = R.drawable.icon_camera_switch;
            Integer switchLabel = avPreviewUIState.getSwitchCameraLabelRes();
            // A null getSwitchCameraLabelRes falls back to zm_mi_switch_camera.
            BaseButtonKt.RoundIconButton(null, 32.0F, switchIcon, switchLabel != null ? switchLabel.intValue() : R.string.zm_mi_switch_camera, buttonColor, contentColor, false, avPreviewUIState.getOnSwitchCameraClick(), null, composerImpl, 24624, 321);
        }
        BuilderFlagHelper.B(composerImpl, false, false, true, false);
        composerImpl.p(false);
        // When a restart scope is returned, its lambda re-enters showMenuContainer with the same
        // modifier, state and changed value with bit 0 set.
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _MenuContainer_2 extends Lambda implements Function2 {
                final Modifier $modifier;
                final AVPreviewUIState $avPreviewUIState;
                final int $$changed;

                public _MenuContainer_2(Modifier modifier, AVPreviewUIState avPreviewUIState, int changed) {
                    super(2);
                    $modifier = modifier;
                    $avPreviewUIState = avPreviewUIState;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showMenuContainer($modifier, $avPreviewUIState, composer, ChangedFlags.b($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.d = new _MenuContainer_2(modifier, avPreviewUIState, changed);
        }
    }

    /**
     * Hosts the camera preview view in a box. It packs one three-bit field per parameter into
     * dirty: modifier at bits 1-3, cameraId 4-6, displayRotation 7-9, radius 10-12, enableAx
     * 13-15, and the three callbacks at 16-18, 19-21 and 22-24. It skips drawing when every field
     * reports no change. Otherwise it resolves defaults, builds the view factory and a stored
     * update lambda, and passes both to AndroidView_androidKt.a.
     */
    private static final void drawVideoPreviewCameraView(Modifier modifier, String cameraId, int displayRotation, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-2085589155);
        int dirty;
        // Rule for each field: a defaulted parameter gets the 6 pattern (0x30, 0x180 and so on for
        // later fields). A field the caller left at 0 gets 4 when the composerImpl check returns
        // true and 2 when it returns false. Any other caller value is kept.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.f(cameraId) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.d(displayRotation) ? 256 : 128;
        }
        // The default bits are kept in locals because they are needed twice: here for the flags,
        // and again after the skip test to substitute the default values.
        int radiusDefault = defaults & 8;
        if (radiusDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.c(roundCornerRadius) ? 2048 : 1024;
        }
        int enableAxDefault = defaults & 0x10;
        if (enableAxDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.g(enableAx) ? 16384 : 8192;
        }
        int renderHandleDefault = defaults & 0x20;
        Function1 renderHandleCallback;
        if (renderHandleDefault != 0) {
            dirty |= 0x30000;
            renderHandleCallback = onRenderHandleChanged;
        } else if ((0x70000 & changed) == 0) {
            renderHandleCallback = onRenderHandleChanged;
            dirty |= composerImpl.h(onRenderHandleChanged) ? 131072 : 65536;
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
                dirty |= composerImpl.h(onAfterCameraRun) ? 1048576 : 524288;
            }
        }
        int beforeStopDefault = defaults & 0x80;
        int dirtyAll;
        if (beforeStopDefault != 0) {
            dirtyAll = dirty | 0xc00000;
        } else {
            dirtyAll = (changed & 0x1c00000) == 0 ? dirty | (composerImpl.h(onBeforeCameraStop) ? 8388608 : 4194304) : dirty;
        }
        Function1 beforeStopCallback;
        // Skip test: the mask keeps the low and high bit of every field plus bit 0, and 4793490
        // (0x492492) is the sum of the false-branch values 2, 16, 128, 1024, 8192, 65536, 524288
        // and 4194304. So every field must hold its false-branch or defaulted value, bit 0 must be
        // clear, and composerImpl.A() must return true. A single true-branch value, such as 32 for
        // cameraId, forces a redraw.
        if ((dirtyAll & 0x16db6db) == 4793490 && composerImpl.A()) {
            composerImpl.R();
            beforeStopCallback = onBeforeCameraStop;
        } else {
            // Only now do defaults replace the values: radius 16, enableAx false, and all three
            // callbacks null.
            if (radiusDefault != 0) {
                roundCornerRadius = 16.0F;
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
            // The lifecycle owner comes from the standard LocalLifecycleOwner composition local,
            // and the factory binds the view to it.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            float roundCornerRadiusPx = ((EventDispatcher) composerImpl.j(CompositionLocals.h)).x0(roundCornerRadius);
            // The accessibility text is resolved on every non-skipped pass, even when enableAx is
            // false.
            String accText = StringResources.c(composerImpl, R.string.zm_title_video_preview_95788);
            composerImpl.Y(2104220857);
            Modifier axModifier = ModifierCompanion.p;
            AlignmentDefaults empty = CompositionMarkers.a;
            // Only with enableAx is a semantics block added, which sets accText through
            // SemanticsSetters.c; otherwise the box gets the plain ModifierCompanion.p.
            if (enableAx) {
                composerImpl.Y(2104222633);
                boolean accTextChanged = composerImpl.f(accText);
                Object remembered = composerImpl.L();
                // The semantics block is rebuilt when composerImpl.f(accText) returns true or
                // nothing is stored yet; otherwise the stored block is reused.
                if (accTextChanged || remembered == empty) {
                    final class _VideoPreviewCameraView_1_1 extends Lambda implements Function1 {
                        final String $accText;

                        public _VideoPreviewCameraView_1_1(String accText) {
                            super(1);
                            $accText = accText;
                        }

                        public final void invoke(SemanticsPropertyReceiver receiver) {
                            receiver.getClass();
                            SemanticsSetters.c(receiver, $accText);
                        }

                        @Override
                        public Object invoke(Object receiver) {
                            invoke((SemanticsPropertyReceiver) receiver);
                            return Unit.INSTANCE;
                        }
                    }
                    remembered = new _VideoPreviewCameraView_1_1(accText);
                    composerImpl.h0(remembered);
                }
                Function1 semanticsBlock = (Function1) remembered;
                composerImpl.p(false);
                axModifier = SemanticsModifiers.b(axModifier, true, semanticsBlock);
            }
            composerImpl.p(false);
            Modifier boxModifier = modifier.d(axModifier);
            composerImpl.Y(733328855);
            BoxMeasurePolicy boxPolicy = BoxKt.e(AlignmentDefaults.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            int hashCode = Long.hashCode(composerImpl.T);
            CompositionLocalMap localMap = composerImpl.l();
            ComposeUiNodeCompanion.F5.getClass();
            ComposeUiFactory composeUiFactory = ComposeUiNode.b;
            MaterializedContent materialized = LayoutNodeKt.b(boxModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(composeUiFactory);
            } else {
                composerImpl.k0();
            }
            UpdaterKt.h(composerImpl, boxPolicy, ComposeUiNode.f);
            UpdaterKt.h(composerImpl, localMap, ComposeUiNode.e);
            UpdateBlock updateBlock = ComposeUiNode.g;
            if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), hashCode)) {
                BuilderUtils.C(hashCode, composerImpl, hashCode, updateBlock);
            }
            BuilderFlagHelper.z(0, materialized, new ComposeContent(composerImpl), composerImpl, 2058660585);
            FillModifier fillModifier = SizeModifierKt.c;
            // A new factory is created on each non-skipped pass with the resolved values. It
            // selects the camera through restart but never sets display rotation, which only the
            // update lambda below does.
            ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1 viewFactory = new ZmAVPreviewElementUIKt$VideoPreviewCameraView$2$1(roundCornerRadiusPx,
                    lifecycleOwner, renderHandleCallback, afterRunCallback, beforeStopCallback, cameraId);
            composerImpl.Y(1982549382);
            // Worked case: a rotation change puts 256 in bits 7-9, and a camera change puts 32 in
            // bits 4-6. Either one makes keysChanged 1 and rebuilds the update lambda with the new
            // values. Callbacks and radius are not keys, so a new callback does not rebuild it.
            int keysChanged = ((dirtyAll & 0x380) == 256 ? 1 : 0) | ((dirtyAll & 0x70) == 32 ? 1 : 0);
            Object rememberedUpdate = composerImpl.L();
            if (keysChanged != 0 || rememberedUpdate == empty) {
                final class _VideoPreviewCameraView_2_2 extends Lambda implements Function1 {
                    final int $displayRotation;
                    final String $cameraId;

                    public _VideoPreviewCameraView_2_2(int displayRotation, String cameraId) {
                        super(1);
                        $displayRotation = displayRotation;
                        $cameraId = cameraId;
                    }

                    public final void invoke(ZmPreviewCameraRenderView view) {
                        view.getClass();
                        int rotation = $displayRotation;
                        Integer currentDisplayRotation = view.getCurrentDisplayRotation();
                        // Example: rotation 90, with the view at 0 or with no rotation recorded
                        // yet, calls setDisplayRotation(90); an equal value leaves the view alone.
                        if (currentDisplayRotation == null || rotation != currentDisplayRotation.intValue()) {
                            view.setDisplayRotation($displayRotation);
                        }
                        // changeCamera runs only when the requested id differs from
                        // getCurrentCameraId, so repeated passes with the same id do not call it
                        // again.
                        if (!$cameraId.equals(view.getCurrentCameraId())) {
                            view.changeCamera($cameraId);
                        }
                    }

                    @Override
                    public Object invoke(Object view) {
                        invoke((ZmPreviewCameraRenderView) view);
                        return Unit.INSTANCE;
                    }
                }
                rememberedUpdate = new _VideoPreviewCameraView_2_2(displayRotation, cameraId);
                composerImpl.h0(rememberedUpdate);
            }
            Function1 viewUpdate = (Function1) rememberedUpdate;
            composerImpl.p(false);
            // 48 is 0x30, a value in the second argument's field. The modifier given here is
            // SizeModifierKt.c, because the caller's modifier already went to the surrounding box.
            AndroidView_androidKt.a(viewFactory, fillModifier, viewUpdate, composerImpl, 48, 0);
            BuilderFlagHelper.B(composerImpl, false, true, false, false);
        }
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _VideoPreviewCameraView_3 extends Lambda implements Function2 {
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

                public _VideoPreviewCameraView_3(Modifier modifier, String cameraId, int displayRotation, float roundCornerRadius, boolean enableAx,
                        Function1 onRenderHandleChanged, Function1 onAfterCameraRun, Function1 onBeforeCameraStop, int changed, int defaults) {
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
                    ZmAVPreviewElementUIKt.showVideoPreviewCameraView($modifier, $cameraId, $displayRotation, $roundCornerRadius, $enableAx,
                            $onRenderHandleChanged, $onAfterCameraRun, $onBeforeCameraStop, composer,
                            ChangedFlags.b($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The captured callbacks are the resolved ones, null when defaulted, and the defaults
            // mask is passed again, so the next run resolves them the same way.
            restartScope.d = new _VideoPreviewCameraView_3(modifier, cameraId, displayRotation, roundCornerRadius, enableAx, renderHandleCallback, afterRunCallback, beforeStopCallback, changed, defaults);
        }
    }

    /**
     * Same structure as the camera method with four parameters, whose fields sit at bits 1-3, 4-6,
     * 7-9 and 10-12 for modifier, radius, enableAx and onRenderHandleChanged. The default radius
     * here is 0, not 16. The view gets the fixed empty update callback, so nothing from this
     * method reconfigures it after creation.
     */
    private static final void drawVideoPreviewLipsyncAvatarView(Modifier modifier, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-1955445953);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int radiusDefault = defaults & 2;
        if (radiusDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.c(roundCornerRadius) ? 32 : 16;
        }
        int enableAxDefault = defaults & 4;
        if (enableAxDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.g(enableAx) ? 256 : 128;
        }
        int renderHandleDefault = defaults & 8;
        Function1 renderHandleCallback;
        if (renderHandleDefault != 0) {
            dirty |= 0xc00;
            renderHandleCallback = onRenderHandleChanged;
        } else if ((changed & 0x1c00) == 0) {
            renderHandleCallback = onRenderHandleChanged;
            dirty |= composerImpl.h(onRenderHandleChanged) ? 2048 : 1024;
        } else {
            renderHandleCallback = onRenderHandleChanged;
        }
        // 1170 is 2 + 16 + 128 + 1024, the false-branch values of all four fields. The mask 0x16db
        // keeps two bits per field plus bit 0, as in the camera method, and composerImpl.A() must
        // also return true.
        if ((dirty & 0x16db) == 1170 && composerImpl.A()) {
            composerImpl.R();
        } else {
            if (radiusDefault != 0) {
                // Because the default radius is 0, callers that want rounded corners pass the
                // radius explicitly, as drawVideoPreviewContent does with 16.
                roundCornerRadius = 0.0F;
            }
            if (enableAxDefault != 0) {
                enableAx = false;
            }
            if (renderHandleDefault != 0) {
                renderHandleCallback = null;
            }
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            float roundCornerRadiusPx = ((EventDispatcher) composerImpl.j(CompositionLocals.h)).x0(roundCornerRadius);
            String accText = StringResources.c(composerImpl, R.string.zm_title_video_preview_95788);
            composerImpl.Y(-66811387);
            Modifier axModifier = ModifierCompanion.p;
            if (enableAx) {
                composerImpl.Y(-66809611);
                boolean accTextChanged = composerImpl.f(accText);
                Object remembered = composerImpl.L();
                if (accTextChanged || remembered == CompositionMarkers.a) {
                    final class _VideoPreviewLipsyncAvatarView_1_1 extends Lambda implements Function1 {
                        final String $accText;

                        public _VideoPreviewLipsyncAvatarView_1_1(String accText) {
                            super(1);
                            $accText = accText;
                        }

                        public final void invoke(SemanticsPropertyReceiver receiver) {
                            receiver.getClass();
                            SemanticsSetters.c(receiver, $accText);
                        }

                        @Override
                        public Object invoke(Object receiver) {
                            invoke((SemanticsPropertyReceiver) receiver);
                            return Unit.INSTANCE;
                        }
                    }
                    remembered = new _VideoPreviewLipsyncAvatarView_1_1(accText);
                    composerImpl.h0(remembered);
                }
                Function1 semanticsBlock = (Function1) remembered;
                composerImpl.p(false);
                axModifier = SemanticsModifiers.b(axModifier, true, semanticsBlock);
            }
            composerImpl.p(false);
            Modifier boxModifier = modifier.d(axModifier);
            composerImpl.Y(733328855);
            BoxMeasurePolicy boxPolicy = BoxKt.e(AlignmentDefaults.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            int hashCode = Long.hashCode(composerImpl.T);
            CompositionLocalMap localMap = composerImpl.l();
            ComposeUiNodeCompanion.F5.getClass();
            ComposeUiFactory composeUiFactory = ComposeUiNode.b;
            MaterializedContent materialized = LayoutNodeKt.b(boxModifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(composeUiFactory);
            } else {
                composerImpl.k0();
            }
            UpdaterKt.h(composerImpl, boxPolicy, ComposeUiNode.f);
            UpdaterKt.h(composerImpl, localMap, ComposeUiNode.e);
            UpdateBlock updateBlock = ComposeUiNode.g;
            if (composerImpl.S || !ObjectUtils2.b(composerImpl.L(), hashCode)) {
                BuilderUtils.C(hashCode, composerImpl, hashCode, updateBlock);
            }
            BuilderFlagHelper.z(0, materialized, new ComposeContent(composerImpl), composerImpl, 2058660585);
            FillModifier fillModifier = SizeModifierKt.c;
            // The factory is built anew on each non-skipped pass, and the update argument is the
            // shared empty singleton. 432 is 0x1b0, values in the second and third argument
            // fields.
            AndroidView_androidKt.a(new ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$1(roundCornerRadiusPx, lifecycleOwner, renderHandleCallback), fillModifier,
                    ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$2.INSTANCE, composerImpl, 432, 0);
            BuilderFlagHelper.B(composerImpl, false, true, false, false);
        }
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _VideoPreviewLipsyncAvatarView_3 extends Lambda implements Function2 {
                final Modifier $modifier;
                final float $roundCornerRadius;
                final boolean $enableAx;
                final Function1 $onRenderHandleChanged;
                final int $$changed;
                final int $$default;

                public _VideoPreviewLipsyncAvatarView_3(Modifier modifier, float roundCornerRadius, boolean enableAx, Function1 onRenderHandleChanged,
                        int changed, int defaults) {
                    super(2);
                    $modifier = modifier;
                    $roundCornerRadius = roundCornerRadius;
                    $enableAx = enableAx;
                    $onRenderHandleChanged = onRenderHandleChanged;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showVideoPreviewLipsyncAvatarView($modifier, $roundCornerRadius, $enableAx, $onRenderHandleChanged, composer,
                            ChangedFlags.b($$changed | 1), $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.d = new _VideoPreviewLipsyncAvatarView_3(modifier, roundCornerRadius, enableAx, renderHandleCallback, changed, defaults);
        }
    }

    /**
     * Shows a dropdown menu with three join-audio items. Each item's click runs
     * onClickMenuJoinAudio and then onDismiss, and the menu's dismiss request runs onDismiss. The
     * flag fields are expanded at bits 1-3, onDismiss at 4-6 and onClickMenuJoinAudio at 7-9.
     * Unlike the other methods, there is no defaults mask.
     */
    private static final void drawJoinAudioMenu(boolean expanded, Function0 onDismiss, Function0 onClickMenuJoinAudio, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-1850245603);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.g(expanded) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.h(onClickMenuJoinAudio) ? 256 : 128;
        }
        // Same skip rule with three fields: 146 is 2 + 16 + 128, the mask 0x2db keeps two bits of
        // each field plus bit 0, and composerImpl.A() must return true.
        if ((dirty & 0x2db) == 146 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // The menu modifier applies a size value of 100 and the theme's menuBackground color,
            // read on each non-skipped pass.
            Modifier menuModifier = BackgroundKt.b(SizeModifierKt.b(SizeModifierKt.q(ModifierCompanion.p, 3), 100.0F, 2), ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalPrismColors())).menuBackground(), RectangleShapeKt.a);
            composerImpl.Y(-948513604);
            // The dismiss wrapper is rebuilt only when the onDismiss field holds 32, its
            // true-branch value, or when nothing is stored yet.
            int dismissChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = composerImpl.L();
            if (dismissChanged != 0 || remembered == CompositionMarkers.a) {
                final class _JoinAudioMenu_1_1 extends Lambda implements Function0 {
                    final Function0 $onDismiss;

                    public _JoinAudioMenu_1_1(Function0 onDismiss) {
                        super(0);
                        $onDismiss = onDismiss;
                    }

                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        $onDismiss.invoke();
                    }
                }
                remembered = new _JoinAudioMenu_1_1(onDismiss);
                composerImpl.h0(remembered);
            }
            Function0 dismissRequest = (Function0) remembered;
            composerImpl.p(false);
            // Menu content lambda. It captures both callbacks directly, and each item rebuilds its
            // stored action when either callback reports a change.
            final class _JoinAudioMenu_2 extends Lambda implements ScopedContent {
                final Function0 $onClickMenuJoinAudio;
                final Function0 $onDismiss;

                public _JoinAudioMenu_2(Function0 onClickMenuJoinAudio, Function0 onDismiss) {
                    super(3);
                    $onClickMenuJoinAudio = onClickMenuJoinAudio;
                    $onDismiss = onDismiss;
                }

                public final void invoke(MenuScope scope, Composer composer, int changed) {
                    scope.getClass();
                    // Skips the items when the masked changed bits equal 16 and composerImpl.A()
                    // returns true.
                    if ((changed & 0x51) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    String firstLabel = StringResources.c(composer, R.string.zm_btn_join_audio_98431);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.Y(552837086);
                    // The non-short-circuit | makes composerImpl.f run for both callbacks on every
                    // pass, even when the first already returns true.
                    boolean firstChanged = composerImpl.f($onClickMenuJoinAudio) | composerImpl.f($onDismiss);
                    Function0 firstClick = $onClickMenuJoinAudio;
                    Function0 firstDismiss = $onDismiss;
                    Object firstRemembered = composerImpl.L();
                    AlignmentDefaults empty = CompositionMarkers.a;
                    if (firstChanged || firstRemembered == empty) {
                        firstRemembered = new ZmAVPreviewElementUIKt$JoinAudioMenu$2$1$1(firstClick, firstDismiss);
                        composerImpl.h0(firstRemembered);
                    }
                    Function0 firstAction = (Function0) firstRemembered;
                    composerImpl.p(false);
                    ComposableSingletons$ZmAVPreviewElementUIKt singletons = ComposableSingletons$ZmAVPreviewElementUIKt.INSTANCE;
                    // All three items use the same label resource and the same click-then-dismiss
                    // pair; only the icon differs, taken from three different ComposableSingletons
                    // members.
                    ZMPrismMenuKt.ZMPrismMenuItem(null, firstLabel, firstAction, null, singletons.firstJoinAudioIcon(), false, composerImpl, 24576, 41);
                    String secondLabel = StringResources.c(composerImpl, R.string.zm_btn_join_audio_98431);
                    composerImpl.Y(552853182);
                    boolean secondChanged = composerImpl.f($onClickMenuJoinAudio) | composerImpl.f($onDismiss);
                    Function0 secondClick = $onClickMenuJoinAudio;
                    Function0 secondDismiss = $onDismiss;
                    Object secondRemembered = composerImpl.L();
                    if (secondChanged || secondRemembered == empty) {
                        secondRemembered = new ZmAVPreviewElementUIKt$JoinAudioMenu$2$2$1(secondClick, secondDismiss);
                        composerImpl.h0(secondRemembered);
                    }
                    Function0 secondAction = (Function0) secondRemembered;
                    composerImpl.p(false);
                    ZMPrismMenuKt.ZMPrismMenuItem(null, secondLabel, secondAction, null, singletons.secondJoinAudioIcon(), false, composerImpl, 24576, 41);
                    String thirdLabel = StringResources.c(composerImpl, R.string.zm_btn_join_audio_98431);
                    composerImpl.Y(552869278);
                    boolean thirdChanged = composerImpl.f($onClickMenuJoinAudio) | composerImpl.f($onDismiss);
                    Function0 thirdClick = $onClickMenuJoinAudio;
                    Function0 thirdDismiss = $onDismiss;
                    Object thirdRemembered = composerImpl.L();
                    if (thirdChanged || thirdRemembered == empty) {
                        thirdRemembered = new ZmAVPreviewElementUIKt$JoinAudioMenu$2$3$1(thirdClick, thirdDismiss);
                        composerImpl.h0(thirdRemembered);
                    }
                    Function0 thirdAction = (Function0) thirdRemembered;
                    composerImpl.p(false);
                    ZMPrismMenuKt.ZMPrismMenuItem(null, thirdLabel, thirdAction, null, singletons.thirdJoinAudioIcon(), false, composerImpl, 24576, 41);
                }

                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    invoke((MenuScope) scope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // dirty << 3 & 0x70 moves the expanded field from bits 1-3 to bits 4-6, the field of
            // the menu's second argument, which is expanded. 0xc00 is added in the fourth
            // argument's field, the content lambda.
            ZMPrismMenuKt.ZMPrismDropdownMenu(menuModifier, expanded, dismissRequest, ComposableLambdas.b(composerImpl, -244475733, new _JoinAudioMenu_2(onClickMenuJoinAudio, onDismiss)),
                    composerImpl, dirty << 3 & 0x70 | 0xc00, 0);
        }
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _JoinAudioMenu_3 extends Lambda implements Function2 {
                final boolean $expanded;
                final Function0 $onDismiss;
                final Function0 $onClickMenuJoinAudio;
                final int $$changed;

                public _JoinAudioMenu_3(boolean expanded, Function0 onDismiss, Function0 onClickMenuJoinAudio, int changed) {
                    super(2);
                    $expanded = expanded;
                    $onDismiss = onDismiss;
                    $onClickMenuJoinAudio = onClickMenuJoinAudio;
                    $$changed = changed;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showJoinAudioMenu($expanded, $onDismiss, $onClickMenuJoinAudio, composer,
                            ChangedFlags.b($$changed | 1));
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.d = new _JoinAudioMenu_3(expanded, onDismiss, onClickMenuJoinAudio, changed);
        }
    }

    /**
     * Entry point for the preview panel. It rejects a null state or callback, then resolves
     * defaults: modifier at bit 2, bgColor at bit 4 taken from the theme's previewBackground, and
     * content at bit 0x40. In thumbnail mode it wraps the content in a draggable container;
     * otherwise it draws the content in place.
     */
    public static final void showVideoPreviewPanel(boolean supportThumbnail, Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange, Function1 onVideoValueChange, ScopedContent content, Composer composer, int changed, int defaults) {
        // Each getClass call throws NullPointerException when its argument is null, so a missing
        // state or callback fails before anything is drawn.
        avPreviewUIState.getClass();
        onAudioValueChange.getClass();
        onVideoValueChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(705251494);
        boolean thumbnailSupported = (defaults & 1) != 0 ? false : supportThumbnail;
        Modifier actualModifier;
        if ((defaults & 2) != 0) {
            actualModifier = ModifierCompanion.p;
        } else {
            actualModifier = modifier;
        }
        int dirty;
        // Clears the caller's bgColor field (bits 7-9), because the color now comes from the theme
        // and not from the caller.
        if ((defaults & 4) != 0) {
            bgColor = ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalPrismColors())).previewBackground();
            dirty = changed & ~0x380;
        } else {
            dirty = changed;
        }
        ScopedContent actualContent;
        if ((defaults & 0x40) != 0) {
            actualContent = null;
        } else {
            actualContent = content;
        }
        // The branch follows avPreviewUIState.isThumbnailMode at call time, and each branch has
        // its own Y and p(false) bracket.
        if (avPreviewUIState.isThumbnailMode()) {
            composerImpl.Y(1369910868);
            long panelColor;
            Modifier panelModifier;
            // Content of the draggable container. It calls showVideoPreviewContent with
            // SizeModifierKt.c (a FillModifier) combined with the caller's modifier, flags 512 and
            // defaults 0, so the already-resolved modifier and content are always used.
            final class _VideoPreviewPanel_1 extends Lambda implements ScopedContent {
                final Modifier $modifier;
                final long $bgColor;
                final AVPreviewUIState $avPreviewUIState;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;
                final ScopedContent $content;

                public _VideoPreviewPanel_1(Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState, Function1 onAudioValueChange,
                        Function1 onVideoValueChange, ScopedContent content) {
                    super(3);
                    $modifier = modifier;
                    $bgColor = bgColor;
                    $avPreviewUIState = avPreviewUIState;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                    $content = content;
                }

                public final void invoke(ContainerScope scope, Composer composer, int changed) {
                    scope.getClass();
                    // Skips when the masked changed bits equal 16 and composerImpl.A() returns
                    // true.
                    if ((changed & 0x51) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.A()) {
                            composerImpl.R();
                            return;
                        }
                    }
                    ZmAVPreviewElementUIKt.showVideoPreviewContent(SizeModifierKt.c.d($modifier), $bgColor, $avPreviewUIState, $onAudioValueChange,
                            $onVideoValueChange, $content, composer, 512, 0);
                }

                @Override
                public Object invoke(Object scope, Object composer, Object changed) {
                    invoke((ContainerScope) scope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            _VideoPreviewPanel_1 panelContent = new _VideoPreviewPanel_1(panelModifier = actualModifier, panelColor = bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, actualContent);
            actualModifier = panelModifier;
            bgColor = panelColor;
            // 384 is 0x180, a value in the third argument's field, which holds the panel content
            // lambda.
            ModifierExtendKt.DraggableContainer(null, null, ComposableLambdas.b(composerImpl, -1874451541, panelContent), composerImpl, 384, 3);
            composerImpl.p(false);
        } else {
            composerImpl.Y(1370345922);
            // Shifting by 3 drops the supportThumbnail field, so the modifier, bgColor,
            // onAudioValueChange, onVideoValueChange and content fields line up with
            // drawVideoPreviewContent's fields and are copied. The state field is not copied;
            // 0x200 is put there instead, the same value the thumbnail path passes as 512.
            int shifted = dirty >> 3;
            drawVideoPreviewContent(actualModifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, actualContent, composerImpl,
                    shifted & 0xe | 0x200 | shifted & 0x70 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 0);
            composerImpl.p(false);
        }
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class _VideoPreviewPanel_2 extends Lambda implements Function2 {
                final boolean $supportThumbnail;
                final Modifier $modifier;
                final long $bgColor;
                final AVPreviewUIState $avPreviewUIState;
                final Function1 $onAudioValueChange;
                final Function1 $onVideoValueChange;
                final ScopedContent $content;
                final int $$changed;
                final int $$default;

                public _VideoPreviewPanel_2(boolean supportThumbnail, Modifier modifier, long bgColor, AVPreviewUIState avPreviewUIState,
                        Function1 onAudioValueChange, Function1 onVideoValueChange, ScopedContent content, int changed, int defaults) {
                    super(2);
                    $supportThumbnail = supportThumbnail;
                    $modifier = modifier;
                    $bgColor = bgColor;
                    $avPreviewUIState = avPreviewUIState;
                    $onAudioValueChange = onAudioValueChange;
                    $onVideoValueChange = onVideoValueChange;
                    $content = content;
                    $$changed = changed;
                    $$default = defaults;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.showVideoPreviewPanel($supportThumbnail, $modifier, $bgColor, $avPreviewUIState,
                            $onAudioValueChange, $onVideoValueChange, $content, composer, ChangedFlags.b($$changed | 1),
                            $$default);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The captured bgColor may already be the theme color, but the defaults mask is passed
            // again, so the next run reads the theme color afresh.
            restartScope.d = new _VideoPreviewPanel_2(thumbnailSupported, actualModifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, actualContent, changed, defaults);
        }
    }

    /**
     * Design-time preview that draws the singleton previewPanelContent inside ZMPrismTheme with
     * the Preset style.
     */
    public static final void previewVideoPreviewPanel(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(-719519129);
        // Any nonzero changed value forces drawing; with changed 0, it skips only when
        // composerImpl.A() returns true.
        if (changed != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Preset.INSTANCE, ComposableSingletons$ZmAVPreviewElementUIKt.INSTANCE.previewPanelContent(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        RestartScope restartScope = composerImpl.r();
        if (restartScope != null) {
            final class PreviewVideoPreviewPanel_1 extends Lambda implements Function2 {
                final int $$changed;

                public PreviewVideoPreviewPanel_1(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    ZmAVPreviewElementUIKt.previewVideoPreviewPanel(composer, ChangedFlags.b($$changed | 1));
                }
            }
            // The restart lambda captures only the changed value and re-enters
            // previewVideoPreviewPanel with bit 0 set.
            restartScope.d = new PreviewVideoPreviewPanel_1(changed);
        }
    }
}
