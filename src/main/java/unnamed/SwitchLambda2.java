/*
 * One Function1 class serves many unrelated callbacks. The kind byte picks a branch, and first and
 * second hold two captured values that each branch casts to its own types before acting on the
 * invoke argument. Most branches return Unit, while effect-style branches return a disposable or
 * cleanup object built from the captured values. Kind 5 creates a kind 6 instance as its draw
 * step, and kind 15 registers a kind 19 instance that runs work on the registering thread or in a
 * coroutine scope.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.docs.ui.AbsDocsUIProxy;
import us.zoom.docs.viewmodel.DocsViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class SwitchLambda2 implements Function1 {
    public final Object first;
    /**
     * Selects the switch branch; a value outside 0 to 21 reaches the image-save branch.
     */
    public final byte kind;
    public final Object second;

    public SwitchLambda2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        int index = 0;
        float zero = 0.0F;
        ClipShape clipShape = null;
        SpanStyleSpec pressedStyle = null;
        boolean closeByDefault = true;
        switch (kind) {
            // Records why the runner closed. A non-cancellation failure is attached to the
            // existing cause as suppressed; cancellation is not added.
            case 0:
                {
                    RecompositionRunner runner = (RecompositionRunner) this.first;
                    Throwable cause = (Throwable) this.second;
                    Throwable failure = (Throwable) obj;
                    // The close cause and the state change are done under the runner's lock, so
                    // other code holding that lock sees both together.
                    synchronized (runner.stateLock) {
                        if (cause != null) {
                            if (failure != null) {
                                if (failure instanceof CancellationException) {
                                    failure = null;
                                }
                                if (failure != null) {
                                    ExceptionUtils.addSuppressed(cause, failure);
                                }
                            }
                        } else {
                            // With no prior cause, the incoming failure is dropped and the stored
                            // close cause ends up null.
                            cause = null;
                        }
                        runner.closeCause = cause;
                        StateFlowCell stateFlow = runner.stateFlow;
                        RunnerState shutDown = RunnerState.ShutDown;
                        stateFlow.getClass();
                        // Moves the runner's state flow to ShutDown through compareAndUpdate,
                        // after the close cause has been stored.
                        stateFlow.compareAndUpdate(null, shutDown);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    StateRecorder recorder = (StateRecorder) this.first;
                    ValueListener listener = (ValueListener) this.second;
                    // The value is recorded before the optional listener runs, so the listener
                    // sees a recorder that already holds it.
                    recorder.record(obj);
                    if (listener != null) {
                        listener.onValue(obj);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PainterState painterState = (PainterState) this.first;
                    ImagePainter painter = (ImagePainter) this.second;
                    PackedSize size = (PackedSize) obj;
                    // Each new size gives a new SizedPainter pairing the same painter with that
                    // size, and publishing it replaces the current state value.
                    SizedPainter sizedPainter = new SizedPainter(painter, size);
                    painterState.current.setValue(sizedPainter);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) this.first;
                    ScrollConfig config = (ScrollConfig) this.second;
                    ScrollDelta delta = (ScrollDelta) obj;
                    // A reversed delta flips the sign, so an offset of 5 becomes -5 before
                    // dispatch.
                    float direction = delta.reversed ? -1.0F : 1.0F;
                    long offset = delta.offset;
                    // The horizontal orientation uses copyOffset selector 1 and any other
                    // orientation uses selector 2, each with 0.0F. The result is scaled by the
                    // direction and dispatched with mode 1.
                    dispatcher.dispatch(1, OffsetMath.scale(config.orientation == Axis.Horizontal
                            ? OffsetMath.copyOffset(1, offset, 0.0F)
                            : OffsetMath.copyOffset(2, offset, 0.0F), direction));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ScaleState scaleState = (ScaleState) this.first;
                    MutableState state = (MutableState) this.second;
                    PackedOffset offset = (PackedOffset) obj;
                    float scale = ((Number) scaleState.scale.getValue()).floatValue();
                    // The packed offset holds x as float bits in the high 32 bits and y in the low
                    // 32 bits; both are scaled by the current scale.
                    float x = Float.intBitsToFloat((int) (offset.packed >> 32)) * scale;
                    float y = Float.intBitsToFloat((int) (offset.packed & 0xffffffffL)) * scale;
                    // The state is written only when a scaled coordinate differs. With scale 2 and
                    // offset (3, 4), the result is (6, 8), and a state already at (6, 8) is left
                    // untouched.
                    if (Float.intBitsToFloat((int) (((PackedOffset) state.getValue()).packed >> 32)) != x
                            || Float.intBitsToFloat((int) (((PackedOffset) state.getValue()).packed & 0xffffffffL)) != y) {
                        // Repacks x into the high word and y into the low word, masking y so its
                        // sign bits cannot spill into x.
                        long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                        state.setValue(new PackedOffset(packed));
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    OutlineShape shape = (OutlineShape) this.first;
                    ColorSource source = (ColorSource) this.second;
                    DrawCache cache = (DrawCache) obj;
                    // The outline is built once per cache from the current size and layout
                    // direction.
                    ShapeOutline outline = shape.createOutline(cache.params.size(), cache.params.getLayoutDirection(), cache);
                    // The color source is captured rather than its color, so the color is read
                    // each time the draw block runs.
                    SwitchLambda2 drawLambda = new SwitchLambda2(outline, source, (byte) 6);
                    return cache.onDraw(new DrawBlock(drawLambda, (byte) 9));
                }
            case 6:
                {
                    ShapeOutline outline = (ShapeOutline) this.first;
                    ColorSource source = (ColorSource) this.second;
                    // currentColor is called at draw time, so a color change is picked up without
                    // rebuilding the outline.
                    OutlineDrawing.drawOutline((DrawTarget) obj, outline, source.currentColor());
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    MutableState state = (MutableState) this.first;
                    InteractionChannel interactions = (InteractionChannel) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // The effect scope is not used; the returned disposable of kind 4 carries the
                    // state and the interaction channel.
                    return new ActionDisposable(state, interactions, (byte) 4);
                }
            case 8:
                {
                    Function0 function = (Function0) this.first;
                    DismissCondition condition = (DismissCondition) this.second;
                    ClosableScope closable = (ClosableScope) obj;
                    // The action always runs first, and closing comes after it.
                    function.invoke();
                    // Closes unless a condition is given and returns false; a null condition means
                    // close.
                    if (condition != null ? ((Boolean) condition.invoke()).booleanValue() : closeByDefault) {
                        closable.close();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    AnnotatedRange range = (AnnotatedRange) this.first;
                    InteractionFlags interaction = ((LinkState) this.second).interaction;
                    StyleScope styleScope = (StyleScope) obj;
                    // Link styles are layered as base, then focused (flag 1), then hovered (flag
                    // 2), then pressed (flag 4), each merged on top of the one before.
                    LinkItem link = (LinkItem) range.item;
                    LinkStyles styles = link.styles();
                    SpanStyleSpec baseStyle;
                    if (styles != null) {
                        baseStyle = styles.style;
                    } else {
                        baseStyle = null;
                    }
                    SpanStyleSpec focusedStyle;
                    LinkStyles focusedStyles;
                    // Flag 1 brings in the focused style; when no base style exists, the focused
                    // style stands alone.
                    if ((interaction.flags() & 1) != 0 && (focusedStyles = link.styles()) != null) {
                        focusedStyle = focusedStyles.focusedStyle;
                    } else {
                        focusedStyle = null;
                    }
                    // Merging with a null focused style is still done, so with only a base style,
                    // focusedStyle becomes the base merged with null.
                    if (baseStyle != null) {
                        focusedStyle = baseStyle.merge(focusedStyle);
                    }
                    SpanStyleSpec hoveredStyle;
                    LinkStyles hoveredStyles;
                    // Flag 2 brings in the hovered style, which is merged over whatever focused
                    // and base produced.
                    if ((interaction.flags() & 2) != 0 && (hoveredStyles = link.styles()) != null) {
                        hoveredStyle = hoveredStyles.hoveredStyle;
                    } else {
                        hoveredStyle = null;
                    }
                    if (focusedStyle != null) {
                        hoveredStyle = focusedStyle.merge(hoveredStyle);
                    }
                    // Flag 4 brings in the pressed style; it stays null when the flag is clear or
                    // the link has no styles.
                    if ((interaction.flags() & 4) != 0) {
                        LinkStyles pressedStyles = link.styles();
                        if (pressedStyles != null) {
                            pressedStyle = pressedStyles.pressedStyle;
                        }
                    }
                    // With only flags 1 and 4 set, for example, the result is base merged with
                    // focused and then merged with pressed.
                    SpanStyleSpec mergedStyle = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : pressedStyle;
                    BoolHolder holder = new BoolHolder();
                    // The merged style is built into a styled block for this range and stored in
                    // the scope's result for the caller to read.
                    styleScope.result = styleScope.builder.build(new StyledLinkBlock(holder, range, mergedStyle));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    LinkHighlighter highlighter = (LinkHighlighter) this.first;
                    AnnotatedRange range = (AnnotatedRange) this.second;
                    GraphicsScope graphics = (GraphicsScope) obj;
                    AnnotatedText text = highlighter.text;
                    ValueState layoutState = highlighter.layoutState;
                    LayoutResult layout = (LayoutResult) layoutState.getValue();
                    PathWrapper highlightPath;
                    // Clipping is attempted only when the layout was made for this highlighter's
                    // text; a stale or missing layout leaves the graphics untouched.
                    if (text.equals(layout != null ? layout.input.text : null)) {
                        LayoutResult current = (LayoutResult) layoutState.getValue();
                        if (current != null) {
                            ParagraphSet paragraphs = current.paragraphs;
                            // The range is adjusted to the current layout; a null result means
                            // there is nothing to highlight.
                            AnnotatedRange adjusted = LinkHighlighter.adjustedRange(range, current);
                            if (adjusted != null) {
                                int end = adjusted.end;
                                int start = adjusted.start;
                                highlightPath = current.pathForRange(start, end);
                                Bounds startBounds = current.boundingBox(start);
                                int last = end - 1;
                                Bounds endBounds = current.boundingBox(last);
                                // On a single line, the leftmost of the two boxes is used; a range
                                // spanning several lines uses 0, so the path keeps its line
                                // starts.
                                float left = paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)
                                        ? Math.min(endBounds.left, startBounds.left) : zero;
                                // For example, a left of 12 and a top of 30 give a translation of
                                // (-12, -30), which moves the path's corner to the origin.
                                float top = startBounds.top;
                                // Negated offset that moves the path to the origin.
                                long packed = ((long) Float.floatToRawIntBits(left) << 32
                                        | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L;
                                // The path's own matrix is reused after a reset when it exists, so
                                // repeated calls do not allocate.
                                Matrix matrix = highlightPath.matrix;
                                if (matrix == null) {
                                    highlightPath.matrix = new Matrix();
                                } else {
                                    matrix.reset();
                                }
                                Matrix translation = highlightPath.matrix;
                                translation.getClass();
                                translation.setTranslate(Float.intBitsToFloat((int) (packed >> 32)),
                                        Float.intBitsToFloat((int) (packed & 0xffffffffL)));
                                Path path = highlightPath.path;
                                Matrix transform = highlightPath.matrix;
                                transform.getClass();
                                // The path is transformed in place, so the returned path object
                                // itself carries the shifted coordinates.
                                path.transform(transform);
                            } else {
                                highlightPath = null;
                            }
                        } else {
                            highlightPath = null;
                        }
                    } else {
                        highlightPath = null;
                    }
                    if (highlightPath != null) {
                        clipShape = new ClipShape(highlightPath);
                    }
                    // Shape and clipping are set only when a path was produced, so an empty
                    // highlight does not clip the graphics.
                    if (clipShape != null) {
                        graphics.setShape(clipShape);
                        graphics.setClip(true);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ArrayList placements = (ArrayList) this.first;
                    ArrayList lazyPlacements = (ArrayList) this.second;
                    PlacementScope scope = (PlacementScope) obj;
                    // Fixed placements are placed first, each at its stored packed position.
                    if (placements != null) {
                        int size = placements.size();
                        for (int i = 0; i < size; i++) {
                            Pair pair = (Pair) placements.get(i);
                            PlacementScope.placeAt(scope, (PlacedItem) pair.first, ((PackedPosition) pair.second).packed);
                        }
                    }
                    // Lazy placements are placed after the fixed ones, and each position is
                    // computed at placement time.
                    if (lazyPlacements != null) {
                        int size = lazyPlacements.size();
                        for (; index < size; index++) {
                            Pair pair = (Pair) lazyPlacements.get(index);
                            PlacedItem item = (PlacedItem) pair.first;
                            Function0 function = (Function0) pair.second;
                            // A missing position function places the item at packed position 0.
                            PlacementScope.placeAt(scope, item, function != null ? ((PackedPosition) function.invoke()).packed : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                ((MutableValue) this.first).setValue(((Function1) this.second).invoke(obj));
                return Unit.INSTANCE;
            // Stores the incoming value when the value differs, with null checked on both sides,
            // or when a one-time force is requested.
            case 13:
                {
                    MutableValue mutableValue = (MutableValue) this.first;
                    Ref.BooleanRef forceUpdate = (Ref.BooleanRef) this.second;
                    Object value = mutableValue.getValue();
                    if (forceUpdate.element || (value == null ? obj != null : !value.equals(obj))) {
                        // The force flag is cleared as it is used, so a forced write happens only
                        // once.
                        forceUpdate.element = false;
                        mutableValue.setValue(obj);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    CoroutineScope scope = (CoroutineScope) this.first;
                    TransformNode node = (TransformNode) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // The sync job starts undispatched, so it runs on the current thread until its
                    // first suspension and then continues in the scope.
                    CoroutineBuilders.launchJob(scope, null, StartMode.UNDISPATCHED, new StateSyncJob(node, null), 1);
                    return new EffectResult((byte) 3);
                }
            case 15:
                {
                    HostHandle host = (HostHandle) this.first;
                    CoroutineScope scope = (CoroutineScope) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    Thread thread = Thread.currentThread();
                    // Captures the current thread so the kind 19 observer can later tell whether
                    // it is called on that same thread.
                    ObserverWrapper observer = new ObserverWrapper(new SwitchLambda2(thread, scope, (byte) 19));
                    ((ObserverHost) host).registerObserver(observer);
                    // The cleanup object keeps the host so the registration can be tied to the
                    // effect's lifetime.
                    return new Cleanup(host, (byte) 12);
                }
            case 16:
                {
                    TransformNode parent = (TransformNode) this.first;
                    TransformNode child = (TransformNode) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // The child is added as soon as the effect runs; the returned kind 6
                    // disposable holds both nodes.
                    parent.children.add(child);
                    return new ActionDisposable(parent, child, (byte) 6);
                }
            case 17:
                {
                    TransformNode node = (TransformNode) this.first;
                    ScaleListener listener = (ScaleListener) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // No registration happens here; the node and listener are only handed to a
                    // kind 7 disposable.
                    return new ActionDisposable(node, listener, (byte) 7);
                }
            case 18:
                {
                    TransformNode node = (TransformNode) this.first;
                    ScaleState scaleState = (ScaleState) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // The scale state is added as a target when the effect runs, and the kind 8
                    // disposable keeps the pair.
                    node.scaleTargets.add(scaleState);
                    return new ActionDisposable(node, scaleState, (byte) 8);
                }
            case 19:
                {
                    // The thread is the one captured when the kind 15 branch registered this
                    // observer.
                    Thread thread = (Thread) this.first;
                    CoroutineScope scope = (CoroutineScope) this.second;
                    Function0 function = (Function0) obj;
                    // Run inline on the owning thread, otherwise hand off to the scope.
                    if (thread == Thread.currentThread()) {
                        function.invoke();
                    } else {
                        // From any other thread, the work is wrapped in a task and launched in the
                        // captured scope with mode 3.
                        CoroutineBuilders.launchJob(scope, null, null, new RunBlockTask(function, null, (byte) 4), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ZeroAnimator zeroAnimator = (ZeroAnimator) this.first;
                    Function1 function = (Function1) this.second;
                    ((Long) obj).getClass();
                    // The Long argument is only checked for null. The pending offset is read and
                    // then zeroed before the callback, so each accumulated amount is delivered
                    // once.
                    float pending = zeroAnimator.offset;
                    zeroAnimator.offset = 0.0F;
                    function.invoke(pending);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ViewTracker tracker = (ViewTracker) this.first;
                    View view = (View) this.second;
                    EffectScope effectScope = (EffectScope) obj;
                    // The view is tracked at once, and the kind 9 disposable keeps the tracker and
                    // view together.
                    tracker.track(view);
                    return new ActionDisposable(tracker, view, (byte) 9);
                }
            default:
                // The fallback branch passes the captured proxy, the save request and the Boolean
                // result to the image-save handler and returns that handler's result.
                return AbsDocsUIProxy.onImageSaveResult((AbsDocsUIProxy) this.first,
                        (DocsViewModel.ImageSaveRequest) this.second, (Boolean) obj);
        }
    }

    /**
     * The first parameter is ignored; the object is built exactly as with the three-argument
     * constructor.
     */
    public SwitchLambda2(Object ignored, Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
