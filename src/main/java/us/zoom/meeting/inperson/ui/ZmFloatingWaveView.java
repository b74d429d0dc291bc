/*
 * Draws a floating in-meeting card in Compose from two controller flows and forwards taps back to
 * the controller. FloatWaveView collects getEndMeetingFlow as a ToolbarItem.FloatingItem and
 * getConfReadyFlow as a Boolean. It then builds a box holding a column of two rows: a title row
 * with an optional record icon, the event name and a formatted duration, and a wave row with an
 * audio waveform and an action image. Each field shown is re-read from the collected uiState, and
 * getComposableContent wraps FloatWaveView for the base floating view it overrides.
 */
package us.zoom.meeting.inperson.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AppHelper;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxMeasurePolicy;
import unnamed.BuilderFlagHelper;
import unnamed.BuilderUtils;
import unnamed.ChangedFlagsKt;
import unnamed.ClipKt;
import unnamed.CollectAsStateKt;
import unnamed.ColorResources;
import unnamed.ColumnKt;
import unnamed.ColumnMeasurePolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.ComposeUiFactory;
import unnamed.ComposeUiNodeCompanion;
import androidx.compose.foundation.ImageKt;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.CompositionLocalsKt;
import unnamed.ContentScale;
import unnamed.Density;
import unnamed.EmptyMarker;
import unnamed.FontWeight;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutKt;
import unnamed.ModifierCompanion;
import unnamed.PaddingKt;
import unnamed.PainterResources;
import unnamed.RectangleShapeKt;
import unnamed.RestartScope;
import unnamed.RoundedCornerShapeKt;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.SemanticsModifierKt;
import unnamed.ShadowKt;
import unnamed.SizeKt;
import androidx.compose.runtime.State;
import unnamed.StringResources;
import unnamed.TextKt;
import unnamed.TextStyleParam;
import unnamed.TextUnitKt;
import kotlin.Unit;
import unnamed.UpdateBlock;
import unnamed.UpdaterKt;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.foundation.layout.RowScopeInstance;
import unnamed.tu0;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;
import us.zoom.meeting.inperson.data.ToolbarItem;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uinova.compose.AbsComposeFloatingView;
import us.zoom.videomeetings.R;

public final class ZmFloatingWaveView extends AbsComposeFloatingView {
    public static final int STABILITY = 8;
    /**
     * This is the source of both collected flows and the target of the float-bar click; it is set
     * at construction and, being final, is never replaced.
     */
    private final ZmPersonalMeetingPageController controller;

    public ZmFloatingWaveView(Context context, ZmPersonalMeetingPageController controller) {
        super(context);
        this.controller = controller;
    }

    /**
     * Unboxes the Boolean collected from getConfReadyFlow, and a true value makes the title block
     * draw the record icon. A null value would fail on unboxing.
     */
    private static final boolean isRecordingState(State $confReady$delegate) {
        return (Boolean) $confReady$delegate.getValue();
    }

    /**
     * This is a public bridge to readUiState, so the click lambda class can read the FloatingItem
     * that is current at click time instead of capturing one at composition.
     */
    public static final ToolbarItem.FloatingItem uiStateOf(State $uiState$delegate) {
        return readUiState($uiState$delegate);
    }

    /**
     * Emits the whole card for one composition pass. The description is resolved and its semantics
     * lambda settled before any node is created, and the layouts below open content in nesting
     * order: box, column, title row, title block, then wave row.
     */
    public final void FloatWaveView(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        composerImpl.Z(313956698);
        // The width in dp is read from the device on each pass and used as the innermost value of
        // the card modifier chain below.
        float screenWidth = UiUtils.getScreenWidthDp(getContext());
        // The returned MutableState is read through readUiState each time a card field is needed,
        // never cached in a local FloatingItem, so every read sees the state's current value.
        MutableState uiState$delegate = CollectAsStateKt.collectAsState(this.controller.getEndMeetingFlow(), composerImpl);
        // This is a string resource id, and once resolved the text becomes the card's
        // accessibility content description through the semantics lambda.
        int descriptionRes = readUiState(uiState$delegate).getDescriptionRef();
        Integer zero = 0;
        String description = StringResources.stringResource(composerImpl, descriptionRes);
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        // The card modifier chain is built from the innermost call outward: the screen width, two
        // 4.0F values, a 12.0F rounded-corner shape passed twice, the disabled-action background
        // color and a final 8.0F.
        Modifier cardModifier = PaddingKt.g(BackgroundKt.b(ClipKt.b(ShadowKt.b(PaddingKt.g(SizeKt.o(SizeKt.m(companion, screenWidth)), 4.0F), 4.0F, RoundedCornerShapeKt.a(12.0F), 24),
                RoundedCornerShapeKt.a(12.0F)), ColorResources.colorResource(composerImpl, R.color.zm_schedule_meeting_active_action_disable_background), RectangleShapeKt.a), 8.0F);
        composerImpl.Y(-1897629494);
        boolean descriptionChanged = composerImpl.f(description);
        Object semanticsValue = composerImpl.L();
        Alignment empty = EmptyMarker.EMPTY;
        // A new semantics lambda is built and handed to the composer only when descriptionChanged
        // is true or semanticsValue is the EMPTY marker. Otherwise the earlier lambda object is
        // reused, so an unchanged description keeps the same instance.
        if (descriptionChanged || semanticsValue == empty) {
            semanticsValue = new ZmFloatingWaveView$FloatWaveView$1$1(description);
            composerImpl.h0(semanticsValue);
        }
        Function1 semantics = (Function1) semanticsValue;
        composerImpl.p(false);
        // The true flag and the semantics lambda are attached to the card, and the lambda only
        // sets the content description to the resolved text.
        Modifier boxModifier = SemanticsModifierKt.b(cardModifier, true, semantics);

        // Outer box holding a column of two rows: title/time and waveform with the action button
        composerImpl.Y(733328855);
        BoxMeasurePolicy boxMeasurePolicy = BoxKt.e(Alignment.B, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int boxKeyHash = Long.hashCode(composerImpl.T);
        CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiFactory constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
        ComposableLambdaImpl boxContent = LayoutKt.b(boxModifier);
        composerImpl.startReusableNode();
        // A new node is created only while the composer is inserting, and on later passes the
        // existing node is reused. The same branch repeats for every layout below.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdateBlock setMeasurePolicy = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
        UpdaterKt.h(composerImpl, boxMeasurePolicy, setMeasurePolicy);
        UpdateBlock setCompositionLocals = ComposeUiNodeCompanion.SET_COMPOSITION_LOCALS;
        UpdaterKt.h(composerImpl, boxLocals, setCompositionLocals);
        UpdateBlock setKeyHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
        // The key hash is written again only when inserting or when the value the composer
        // compares against differs from boxKeyHash; otherwise the node keeps what it already has.
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.L(), boxKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        // Opens the box content, so the column that follows is emitted inside the box.
        BuilderFlagHelper.startContent(composerImpl, boxContent, composerImpl, zero, 2058660585);

        composerImpl.Y(-483455358);
        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.S, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int columnKeyHash = Long.hashCode(composerImpl.T);
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl columnContent = LayoutKt.b(companion);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.h(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        UpdaterKt.h(composerImpl, columnLocals, setCompositionLocals);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.L(), columnKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        BuilderFlagHelper.startContent(composerImpl, columnContent, composerImpl, zero, 2058660585);

        // The title row modifier takes 1.0F then 20.0F. The row holds the weighted title block
        // first and the duration text second.
        Modifier titleRowModifier = SizeKt.d(SizeKt.c(companion, 1.0F), 20.0F);
        composerImpl.Y(693286680);
        BiasAlignment.Vertical top = Alignment.P;
        RowMeasurePolicy titleRowMeasurePolicy = RowKt.a(Arrangement.f, top, composerImpl, 6);
        composerImpl.Y(-1323940314);
        int titleRowKeyHash = Long.hashCode(composerImpl.T);
        CompositionLocalMap titleRowLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl titleRowContent = LayoutKt.b(titleRowModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.h(composerImpl, titleRowMeasurePolicy, setMeasurePolicy);
        UpdaterKt.h(composerImpl, titleRowLocals, setCompositionLocals);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.L(), titleRowKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash);
        }
        BuilderFlagHelper.startContent(composerImpl, titleRowContent, composerImpl, zero, 2058660585);

        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // A weight of 1.0F with fill set to true lets the title block take whatever width the
        // duration text leaves in the row.
        Modifier titleModifier = rowScope.weight(companion, 1.0F, true);
        composerImpl.Y(693286680);
        RowMeasurePolicy titleMeasurePolicy = RowKt.a(Arrangement.a, top, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int titleKeyHash = Long.hashCode(composerImpl.T);
        CompositionLocalMap titleLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl titleContent = LayoutKt.b(titleModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.h(composerImpl, titleMeasurePolicy, setMeasurePolicy);
        UpdaterKt.h(composerImpl, titleLocals, setCompositionLocals);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.L(), titleKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash);
        }
        BuilderFlagHelper.startContent(composerImpl, titleContent, composerImpl, zero, 2058660585);

        // The conf-ready flow is collected inside the title block and read only here, and its
        // value alone decides whether the record icon appears.
        MutableState confReady$delegate = CollectAsStateKt.collectAsState(this.controller.getConfReadyFlow(), composerImpl);
        composerImpl.Y(-1718871796);
        boolean recording = isRecordingState(confReady$delegate);
        ContentScale contentScale = tu0.e;
        // When this is false no image is emitted, and the event name becomes the first child of
        // the block.
        if (recording) {
            Modifier recordIconModifier = SizeKt.h(PaddingKt.h(companion, 4.0F, 2.0F), 14.0F);
            ImageKt.Image(PainterResources.painterResource(R.drawable.zm_ic_record_on_vector, composerImpl, 0), null, recordIconModifier, null, contentScale, 0.0F, null, composerImpl, 25016, 104);
        }
        composerImpl.p(false);
        // The event name comes from the current uiState and is weighted 1.0F, so it fills whatever
        // the record icon leaves in the block.
        String eventName = readUiState(uiState$delegate).getEventNameRef();
        Modifier eventNameModifier = rowScope.weight(SemanticsModifierKt.a(companion, ZmFloatingWaveView$FloatWaveView$2$1$1$1$1.INSTANCE), 1.0F, true);
        long eventNameSize16 = TextUnitKt.e(16);
        long eventNameColor = ColorResources.colorResource(composerImpl, R.color.zm_schedule_meeting_inactive_text_color);
        long eventNameSize14 = TextUnitKt.e(14);
        FontWeight fontWeight = FontWeight.N;
        // Sizes 16 and 14 from TextUnitKt.e are both passed here, along with FontWeight.N, which
        // the duration text below reuses.
        TextKt.b(eventName, eventNameModifier, eventNameColor, eventNameSize16, fontWeight, 0L, new TextStyleParam(5), eventNameSize14, 2, false, 1, 0, null, composerImpl, 199680, 3126, 119248);
        // Closes the weighted title block, so the duration text below is emitted as the second
        // child of the title row.
        BuilderFlagHelper.endContent(composerImpl, false, true, false, false);

        Modifier timeModifier = SemanticsModifierKt.a(PaddingKt.i(companion, 4.0F, 0.0F, 2), ZmFloatingWaveView$FloatWaveView$2$1$1$2.INSTANCE);
        // The duration from getTimeRef is formatted by TimeFormatUtils.formatDuration on every
        // recomposition, and the raw value is never shown directly.
        String time = TimeFormatUtils.formatDuration(readUiState(uiState$delegate).getTimeRef());
        long timeColor = ColorResources.colorResource(composerImpl, R.color.zm_v2_txt_information);
        long timeSize16 = TextUnitKt.e(16);
        long timeSize14 = TextUnitKt.e(14);
        TextKt.b(time, timeModifier, timeColor, timeSize16, fontWeight, 0L, new TextStyleParam(3), timeSize14, 0, false, 0, 0, null, composerImpl, 199680, 6, 129488);
        // Closes the title row, so the wave row that follows becomes the column's second child.
        BuilderFlagHelper.endContent(composerImpl, false, true, false, false);

        // The wave row modifier takes 1.0F then 48.0F. Its children are the waveform, weighted to
        // fill, and the 40.0F action image.
        Modifier waveRowModifier = SizeKt.d(SizeKt.c(companion, 1.0F), 48.0F);
        BiasAlignment.Vertical centerVertically = Alignment.Q;
        composerImpl.Y(693286680);
        RowMeasurePolicy waveRowMeasurePolicy = RowKt.a(Arrangement.d, centerVertically, composerImpl, 54);
        composerImpl.Y(-1323940314);
        int waveRowKeyHash = Long.hashCode(composerImpl.T);
        CompositionLocalMap waveRowLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambdaImpl waveRowContent = LayoutKt.b(waveRowModifier);
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        UpdaterKt.h(composerImpl, waveRowMeasurePolicy, setMeasurePolicy);
        UpdaterKt.h(composerImpl, waveRowLocals, setCompositionLocals);
        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.L(), waveRowKeyHash)) {
            BuilderUtils.updateCompositeKeyHash(waveRowKeyHash, composerImpl, waveRowKeyHash, setKeyHash);
        }
        BuilderFlagHelper.startContent(composerImpl, waveRowContent, composerImpl, zero, 2058660585);

        // The waveform gets its sample list and animation flag from the current uiState and uses
        // the primary border color. Because it is weighted 1.0F, it takes all the width the action
        // image does not.
        ZmWaveViewKt.drawAudioWaveform(PaddingKt.i(rowScope.weight(companion, 1.0F, true), 4.0F, 0.0F, 2), readUiState(uiState$delegate).getListDataRef(),
                ColorResources.colorResource(composerImpl, R.color.border_border_primary), 0.0F, 2.0F, readUiState(uiState$delegate).isShowAnimationRef(), composerImpl, 24640, 8);
        Modifier actionModifier = SizeKt.h(PaddingKt.i(companion, 2.0F, 0.0F, 2), 40.0F);
        composerImpl.Y(467241759);
        // The click lambda is keyed on the State object, not on its value, so a new emission from
        // the flow alone does not force a new lambda.
        boolean uiStateChanged = composerImpl.f(uiState$delegate);
        Object clickValue = composerImpl.L();
        // A new lambda is built only when uiStateChanged is true or clickValue is the EMPTY
        // marker. Because it holds the State, a click always runs the onClick of the pauseRef that
        // is current at click time.
        if (uiStateChanged || clickValue == empty) {
            clickValue = new ZmFloatingWaveView$FloatWaveView$2$1$2$1$1(uiState$delegate);
            composerImpl.h0(clickValue);
        }
        Function0 onClick = (Function0) clickValue;
        composerImpl.p(false);
        // The 40.0F action modifier is combined with onClick here, so tapping the image runs the
        // pauseRef callback.
        Modifier clickableModifier = UpdaterKt.c(7, actionModifier, onClick, false);
        // Both the icon and its content description come from pauseRef, so a new FloatingItem can
        // change the button's image and label without any change here.
        ImageKt.Image(PainterResources.painterResource(readUiState(uiState$delegate).getPauseRef().getIconRes(), composerImpl, 0),
                StringResources.stringResource(composerImpl, readUiState(uiState$delegate).getPauseRef().getDescriptionRes()), clickableModifier, null, contentScale, 0.0F, null, composerImpl, 24584, 104);
        // Closes the wave row, and the next call closes the column.
        BuilderFlagHelper.endContent(composerImpl, false, true, false, false);
        BuilderFlagHelper.endContent(composerImpl, false, true, false, false);
        // A restart block is set up only when obtainRestartScope returns a scope; with null,
        // nothing is stored and the method ends.
        RestartScope restartScope = AppHelper.obtainRestartScope(composerImpl, false, true, false, false);
        if (restartScope != null) {
            final class FloatWaveViewRestart extends Lambda implements Function2 {
                final ZmFloatingWaveView view;
                final int changedFlags;

                public FloatWaveViewRestart(ZmFloatingWaveView view, int changedFlags) {
                    super(2);
                    this.view = view;
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    // Runs FloatWaveView again with the original flags OR 1; for the 8 passed by
                    // getComposableContent this gives 9, which goes through updateChangedFlags
                    // first.
                    view.FloatWaveView(composer, ChangedFlagsKt.updateChangedFlags(changedFlags | 1));
                }
            }
            // Stores this view and the incoming $changed, so a restart composes the same card from
            // the same controller.
            restartScope.block = new FloatWaveViewRestart(this, $changed);
        }
    }

    @Override
    public Function2 getComposableContent() {
        final class ComposableContent extends Lambda implements Function2 {
            public ComposableContent() {
                super(2);
            }

            public final void invoke(Composer $composer, int $changed) {
                // This skips only when ($changed & 11) == 2 and the composer is skipping; for
                // example, $changed = 3 gives 3 & 11 = 3, so the card is composed.
                if (($changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) $composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Always passes 8 as the flags, whatever $changed was.
                ZmFloatingWaveView.this.FloatWaveView($composer, 8);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        ComposableContent content = new ComposableContent();
        // Wrapped with tracking set to true, unlike the page singleton lambdas, which use false.
        return new ComposableLambdaImpl(-99161793, true, content);
    }

    @Override
    public void onClickAt(float x, float y) {
        // The tap coordinates are ignored, and each call only notifies the controller.
        this.controller.onFloatBarClicked();
    }

    /**
     * Reads the Density composition local and returns its result for dp. $changed is unused, and
     * the value is recomputed on each call.
     */
    public final float dpToPx(float dp, Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        composerImpl.Y(-757499411);
        float px = ((Density) composerImpl.consume(CompositionLocalsKt.h)).G(dp);
        composerImpl.p(false);
        return px;
    }

    /**
     * This is an unchecked cast of the State's value, so a value of another type would throw
     * ClassCastException here, and null passes through to the callers.
     */
    private static final ToolbarItem.FloatingItem readUiState(State $uiState$delegate) {
        return (ToolbarItem.FloatingItem) $uiState$delegate.getValue();
    }
}
