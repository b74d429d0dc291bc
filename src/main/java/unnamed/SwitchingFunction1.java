package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.SetComposingRegionCommand;
import androidx.compose.ui.text.input.SetComposingTextCommand;
import androidx.compose.ui.text.input.SetSelectionCommand;
import androidx.compose.ui.unit.LayoutDirection;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlin.ranges.RangesKt;

/**
 * A single Function1 whose behaviour is chosen by switchingField. In each case the receiver is
 * cast to the type that case expects, so a mismatched pair fails with ClassCastException on the
 * first invoke.
 */
public final class SwitchingFunction1 implements Function1 {
    public final byte switchingField;
    public final Object receiver;

    public SwitchingFunction1(Object receiver, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }

    // Shuts the recomposer down once its effect job has finished.
    private final Object onEffectJobCompleted(Object object) {
        Recomposer recomposer = (Recomposer) this.receiver;
        Throwable throwable = (Throwable) object;
        // The throwable is the effect job's failure, or null when it completed normally.
        CancellationException cancellation = new CancellationException("Recomposer effect job completed");
        cancellation.initCause(throwable);
        PendingContinuation continuation;
        // State changes and taking the continuation happen under stateLock. The continuation is
        // resumed only after the lock is released.
        synchronized (recomposer.stateLock) {
            CoroutineJob runnerJob = recomposer.runnerJob;
            continuation = null;
            // With a runner job, the state becomes ShuttingDown. An open recomposer cancels the
            // runner, while a closed one wakes its waiting work continuation instead.
            if (runnerJob != null) {
                StateHolder currentState = recomposer.currentState;
                RecomposerState state = RecomposerState.ShuttingDown;
                currentState.getClass();
                currentState.updateState(null, state);
                if (!recomposer.isClosed) {
                    runnerJob.cancel(cancellation);
                    continuation = null;
                } else {
                    continuation = recomposer.workContinuation;
                    if (continuation == null) {
                        continuation = null;
                    }
                }
                recomposer.workContinuation = null;
                // Finishing the shutdown is left to this callback, which runs when the runner job
                // completes and carries the original failure.
                runnerJob.invokeOnCompletion(new RecomposerCallback(recomposer, throwable, (byte) 0));
            } else {
                // With no runner job, the cancellation is stored and the state goes straight to
                // ShutDown.
                recomposer.runnerJobCancellation = cancellation;
                StateHolder currentState = recomposer.currentState;
                RecomposerState state = RecomposerState.ShutDown;
                currentState.getClass();
                currentState.updateState(null, state);
            }
        }
        if (continuation != null) {
            continuation.resumeWith(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object object) {
        // Set only by the pager drag cases, 13 and 17.
        float consumed = 0.0F;
        switch (this.switchingField) {
            case 0: {
                // Guards against a collection containing itself, which would otherwise recurse
                // forever in toString.
                return object == this.receiver ? "(this Collection)" : String.valueOf(object);
            }
            case 1: {
                Object contentValues = this.receiver;
                Map.Entry entry = (Map.Entry) object;
                entry.getClass();
                Object key = entry.getKey();
                // Formats one entry as key=value, with the same self-reference guard for both key
                // and value.
                StringBuilder stringBuilder = new StringBuilder(key == contentValues ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return stringBuilder.append(value != contentValues ? String.valueOf(value) : "(this Map)").toString();
            }
            case 2: {
                ComposeWrapper composeWrapper = (ComposeWrapper) this.receiver;
                Composer2 composer2 = (Composer2) object;
                composeWrapper.content.invoke(composer2, CompositionLocals.provide(composeWrapper, AndroidCompositionLocals_androidKt.b));
                return Unit.INSTANCE;
            }
            case 3: {
                ClockSource clockSource = (ClockSource) this.receiver;
                PointerEvent pointerEvent = (PointerEvent) object;
                PointerIconType iconType = PointerIconTypes.CURSOR_ICON;
                long now = clockSource.now();
                CursorAnchor anchor = CursorAnchor.Middle;
                CursorType cursorType = CursorType.Cursor;
                pointerEvent.setIcon(iconType, new PointerIconEvent(cursorType, now, anchor, true));
                return Unit.INSTANCE;
            }
            case 4: {
                Rendering rendering = (Rendering) this.receiver;
                Continuation continuation = (Continuation) object;
                // The continuation is not used, and a new function bound to the same receiver is
                // returned.
                return new SwitchingFunction2(rendering, (byte) 3);
            }
            case 5: {
                Scope scope = (Scope) this.receiver;
                Continuation continuation = (Continuation) object;
                return new SwitchingFunction2(scope, (byte) 4);
            }
            case 6: {
                ContentScaleNode contentScaleNode = (ContentScaleNode) this.receiver;
                MeasureScope measureScope = (MeasureScope) object;
                float borderWidth = contentScaleNode.borderWidth;
                DrawResult result;
                // Draws only the placeholder when the scaled border width is negative or the node
                // has zero width.
                if (measureScope.density() * borderWidth >= 0.0F && SizeUtils.widthOf(measureScope.node.getSize()) > 0.0F) {
                    float strokePx;
                    if (Dimension.isApproxEqual(contentScaleNode.borderWidth, 0.0F)) {
                        strokePx = 1.0F;
                    } else {
                        float width = contentScaleNode.borderWidth;
                        strokePx = (float) Math.ceil(measureScope.density() * width);
                    }
                    // The stroke can never exceed half the width, rounded up. For width 10,
                    // density 2 and borderWidth 8: ceil(16) = 16, capped to ceil(5) = 5. A
                    // borderWidth of about 0 always gives a 1 px hairline.
                    float stroke = Math.min(strokePx, (float) Math.ceil(SizeUtils.widthOf(measureScope.node.getSize()) / 2.0F));
                    float halfStroke = stroke / 2.0F;
                    // Sizes and offsets here are packed longs with the width (x) float bits in the
                    // high 32 bits and the height (y) in the low 32. A stroke is centred on its
                    // path, so its rect is inset by half the stroke on each side. For a 100x40
                    // node with stroke 4, topLeft is (2,2) and borderSize is 96x36.
                    long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                    float insetWidth = Float.intBitsToFloat((int) (measureScope.node.getSize() >> 32)) - stroke;
                    float insetHeight = Float.intBitsToFloat((int) (measureScope.node.getSize() & 0xffffffffL)) - stroke;
                    long borderSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubleStroke = stroke * 2.0F;
                    // The stroke covers the whole area when it is wider than half the smaller side.
                    boolean fillArea;
                    if (doubleStroke > SizeUtils.widthOf(measureScope.node.getSize())) {
                        fillArea = true;
                    } else {
                        fillArea = false;
                    }
                    ImageCacheHolder outline = contentScaleNode.shape.createOutline(measureScope.node.getSize(), measureScope.node.getLayoutDirection(), measureScope);
                    if (outline instanceof ShapeOutline) {
                        SolidBrush brush = contentScaleNode.brush;
                        ShapeOutline shapeOutline = (ShapeOutline) outline;
                        GraphicsPath outlinePath = shapeOutline.path;
                        if (fillArea) {
                            result = measureScope.onDrawWithContent(new Action2(shapeOutline, brush, (byte) 4));
                        } else {
                            ColorInfo colorInfo;
                            int config;
                            // With a brush, the bitmap is tinted with the brush colour at full
                            // alpha and requested with config 1. Without a brush, there is no tint
                            // and config 0.
                            if (brush != null) {
                                long tint = ColorUtils.withAlpha(brush.color, 1.0F);
                                colorInfo = new ColorInfo(tint, 5);
                                config = 1;
                            } else {
                                config = 0;
                                colorInfo = null;
                            }
                            PathCache pathCache = outlinePath.getBounds();
                            float top = pathCache.top;
                            float left = pathCache.left;
                            RenderCache renderCache = contentScaleNode.renderCache;
                            if (renderCache == null) {
                                renderCache = new RenderCache();
                                contentScaleNode.renderCache = renderCache;
                            }
                            GraphicsPath borderPath = renderCache.borderPath;
                            if (borderPath == null) {
                                borderPath = PathFactory.create();
                                renderCache.borderPath = borderPath;
                            }
                            // The path is cached on the node across draws, so it must be cleared
                            // before it is rebuilt.
                            borderPath.reset();
                            PathOps.addRect(borderPath, pathCache);
                            borderPath.op(borderPath, outlinePath, 0);
                            ResultHolder resultHolder = new ResultHolder();
                            // Bitmap size is the outline bounds rounded up to whole pixels and
                            // packed as ints. Bounds from 0.5 to 10.2 give a width of 10.
                            long bitmapSize = (long) (int) (float) Math.ceil(pathCache.right - left) << 32
                                    | (int) (float) Math.ceil(pathCache.bottom - top) & 0xffffffffL;
                            RenderCache renderCache2 = contentScaleNode.renderCache;
                            renderCache2.getClass();
                            BitmapHolder bitmapHolder = renderCache2.imageBitmap;
                            AndroidDrawCanvas drawCanvas = renderCache2.canvas;
                            IntHolder currentConfig;
                            if (bitmapHolder != null) {
                                int value = bitmapHolder.getConfig();
                                currentConfig = new IntHolder(value);
                            } else {
                                currentConfig = null;
                            }
                            int configMatches;
                            // A cached bitmap whose config is 0 is accepted for any requested
                            // config. Any other cached config must equal the requested one, and
                            // with no cached bitmap this stays 0.
                            if (currentConfig == null || currentConfig.value != 0) {
                                IntHolder currentConfig2;
                                if (bitmapHolder != null) {
                                    int value = bitmapHolder.getConfig();
                                    currentConfig2 = new IntHolder(value);
                                } else {
                                    currentConfig2 = null;
                                }
                                if (currentConfig2 == null || config != currentConfig2.value) {
                                    configMatches = 0;
                                } else {
                                    configMatches = 1;
                                }
                            } else {
                                configMatches = 1;
                            }
                            reuseBitmap: {
                                // The cached bitmap and canvas are reused only when both exist,
                                // the node size fits inside the bitmap, and the config matches.
                                // Otherwise a new bitmap sized to the path bounds replaces both.
                                if (bitmapHolder != null && drawCanvas != null) {
                                    float nodeWidth = Float.intBitsToFloat((int) (measureScope.node.getSize() >> 32));
                                    Bitmap cachedBitmap = bitmapHolder.bitmap;
                                    if (!(nodeWidth > cachedBitmap.getWidth()) && !(Float.intBitsToFloat((int) (measureScope.node.getSize()
                                            & 0xffffffffL)) > cachedBitmap.getHeight()) && configMatches != 0) {
                                        break reuseBitmap;
                                    }
                                }
                                bitmapHolder = Utils3.create((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), config);
                                renderCache2.imageBitmap = bitmapHolder;
                                Canvas emptyCanvas = CanvasHolder.emptyCanvas;
                                drawCanvas = new AndroidDrawCanvas();
                                Bitmap bitmap = BitmapConversions.asAndroidBitmap(bitmapHolder);
                                drawCanvas.internalCanvas = new Canvas(bitmap);
                                renderCache2.canvas = drawCanvas;
                            }
                            DrawCache drawCache = renderCache2.canvasDrawScope;
                            if (drawCache == null) {
                                drawCache = new DrawCache();
                                renderCache2.canvasDrawScope = drawCache;
                            }
                            DrawContext drawContext = drawCache.drawContext;
                            DrawParams drawParams = drawCache.drawParams;
                            long canvasSize = IntSizeUtils.toSize(bitmapSize);
                            LayoutDirection layoutDirection = measureScope.node.getLayoutDirection();
                            // The shared draw scope is pointed at the offscreen canvas for this
                            // draw. The previous density, direction, canvas and size are restored
                            // after drawing, in the same order.
                            DensityProvider previousDensity = drawParams.density;
                            LayoutDirection previousLayoutDirection = drawParams.layoutDirection;
                            DrawCanvas previousCanvas = drawParams.canvas;
                            DrawingScope drawingScope = drawCache;
                            long previousSize = drawParams.size;
                            drawParams.density = measureScope;
                            drawParams.layoutDirection = layoutDirection;
                            drawParams.canvas = drawCanvas;
                            drawParams.size = canvasSize;
                            drawCanvas.save();
                            DrawingScope.drawRectDefault(drawingScope, ColorUtils.BLACK, 0L, canvasSize, 0.0F, 58);
                            // Shifts drawing so the top-left of the outline bounds lands at bitmap
                            // (0,0).
                            float translateX = -left;
                            float translateY = -top;
                            ((DrawTransform) drawContext.transform).translate(translateX, translateY);
                            try {
                                // The stroke is centred on the outline, so it is drawn at double
                                // width to leave a full stroke width on each side of the path.
                                DrawingScope.drawPathDefault(drawingScope, shapeOutline.path, brush, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, 30), 52);
                                // Scaling by (w+1)/w about the centre grows the second path by one
                                // pixel in total. A width of 100 gives 1.01.
                                float scaleX = (Float.intBitsToFloat((int) (drawingScope.getSize() >> 32)) + 1.0F)
                                        / Float.intBitsToFloat((int) (drawingScope.getSize() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (drawingScope.getSize() & 0xffffffffL)) + 1.0F)
                                        / Float.intBitsToFloat((int) (drawingScope.getSize() & 0xffffffffL));
                                long center = drawingScope.getCenter();
                                long savedSize = drawContext.getSize();
                                // The scale is undone by the restore, and the saved size is put
                                // back, so only this one path is scaled.
                                drawContext.getCanvas().save();
                                try {
                                    ((DrawTransform) drawContext.transform).scale(center, scaleX, scaleY);
                                    DrawingScope.drawPathDefault(drawingScope, borderPath, brush, 0.0F, null, 28);
                                } finally {
                                    drawContext.getCanvas().restore();
                                    drawContext.setSize(savedSize);
                                }
                            } finally {
                                ((DrawTransform) drawContext.transform).translate(-translateX, -translateY);
                            }
                            drawCanvas.restore();
                            drawParams.density = previousDensity;
                            drawParams.layoutDirection = previousLayoutDirection;
                            drawParams.canvas = previousCanvas;
                            drawParams.size = previousSize;
                            // Called once the bitmap is fully drawn and before it is handed to the
                            // draw action.
                            bitmapHolder.bitmap.prepareToDraw();
                            resultHolder.element = bitmapHolder;
                            result = measureScope.onDrawWithContent(new BitmapDrawAction(pathCache, resultHolder, bitmapSize, colorInfo));
                        }
                    } else if (outline instanceof RoundRectOutline) {
                        SolidBrush brush = contentScaleNode.brush;
                        RoundRect roundRect = ((RoundRectOutline) outline).roundRect;
                        // When isRound accepts the rect, the top-left radius is used for the whole
                        // border and it is drawn as a plain stroke. No path is built in that case.
                        if (SizeUtils2.isRound(roundRect)) {
                            long cornerRadius = roundRect.topLeftRadius;
                            StrokeStyle strokeStyle = new StrokeStyle(stroke, 0.0F, 0, 0, 30);
                            result = measureScope.onDrawWithContent(new ClipDrawAction(fillArea, brush, cornerRadius, halfStroke, stroke, topLeft, borderSize, strokeStyle));
                        } else {
                            RenderCache renderCache = contentScaleNode.renderCache;
                            if (renderCache == null) {
                                renderCache = new RenderCache();
                                contentScaleNode.renderCache = renderCache;
                            }
                            GraphicsPath borderPath = renderCache.borderPath;
                            if (borderPath == null) {
                                borderPath = PathFactory.create();
                                renderCache.borderPath = borderPath;
                            }
                            borderPath.reset();
                            borderPath.addRoundRect(roundRect);
                            if (!fillArea) {
                                // Cut out the inner rounded rectangle so only the border remains.
                                GraphicsPath innerPath = PathFactory.create();
                                // The inner rect runs from (stroke, stroke) to (width - stroke,
                                // height - stroke). For a 100 wide rect with stroke 4, it spans 4
                                // to 96, and each corner radius is shrunk by the stroke.
                                float innerRight = roundRect.right - roundRect.left - stroke;
                                float innerBottom = roundRect.bottom - roundRect.top - stroke;
                                long topLeftRadius = CornerUtils.shrink(roundRect.topLeftRadius, stroke);
                                long topRightRadius = CornerUtils.shrink(roundRect.topRightRadius, stroke);
                                long bottomLeftRadius = CornerUtils.shrink(roundRect.bottomLeftRadius, stroke);
                                long bottomRightRadius = CornerUtils.shrink(roundRect.bottomRightRadius, stroke);
                                innerPath.addRoundRect(new RoundRect(stroke, stroke, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                borderPath.op(borderPath, innerPath, 0);
                            }
                            result = measureScope.onDrawWithContent(new Action2(borderPath, brush, (byte) 3));
                        }
                    } else if (outline instanceof RectOutline) {
                        SolidBrush brush = contentScaleNode.brush;
                        DrawStyle drawStyle;
                        // A fill covers the whole node from the origin, so the half-stroke inset
                        // is dropped.
                        if (fillArea) {
                            borderSize = measureScope.node.getSize();
                            topLeft = 0L;
                            drawStyle = Fill.INSTANCE;
                        } else {
                            drawStyle = new StrokeStyle(stroke, 0.0F, 0, 0, 30);
                        }
                        result = measureScope.onDrawWithContent(new ClipDrawAction2(brush, topLeft, borderSize, drawStyle));
                    } else {
                        EventDispatcher.throwNoWhenBranch();
                        result = null;
                    }
                } else {
                    result = measureScope.onDrawWithContent(new Placeholder((byte) 8));
                }
                return result;
            }
            case 7: {
                DashboardActivity activity = (DashboardActivity) this.receiver;
                Handler handler = activity.handler;
                EventDto eventDto = (EventDto) object;
                WeakReference reference = DashboardActivity.activityRef;
                eventDto.getClass();
                Set activeJobs = activity.activeJobs;
                // Taps are ignored while a load is running.
                if (!activity.active) {
                    Job pollJob = activity.cacheJob;
                    if (pollJob != null) {
                        pollJob.cancel(null);
                    }
                    Job detailsJob = activity.eventsJob;
                    if (detailsJob != null) {
                        detailsJob.cancel(null);
                    }
                    // All running jobs are cancelled before a new load begins, even if the tap is
                    // then rejected.
                    Iterator iterator = CollectionsKt.toList(activeJobs).iterator();
                    while (iterator.hasNext()) {
                        ((Job) iterator.next()).cancel(null);
                    }
                    activeJobs.clear();
                    String meetingId = eventDto.getMeetingId();
                    String digits;
                    if (meetingId != null) {
                        // Keep only the digits of the meeting id.
                        Pattern pattern = Pattern.compile("\\D");
                        pattern.getClass();
                        // For example, "ab-123 456" becomes "123456". A null or digit-free id
                        // shows the toast instead.
                        digits = pattern.matcher(meetingId).replaceAll("");
                        digits.getClass();
                    } else {
                        digits = null;
                    }
                    if (digits != null && digits.length() != 0) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("next21_prefs", 0);
                        sharedPreferences.getClass();
                        String username = sharedPreferences.getString("username", null);
                        // With no saved username, nothing more happens, although the jobs above
                        // are already cancelled.
                        if (username != null) {
                            activity.active = true;
                            // Each accepted load increments loadRequestId and resets the retry
                            // state before the UI is updated.
                            activity.startTime += 1L;
                            activity.selectedEvent = eventDto;
                            activity.retryAttempted = false;
                            activity.retryCount = 0;
                            TextView tvLoadingEvent = activity.tvLoadingEvent;
                            if (tvLoadingEvent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingEvent");
                                throw null;
                            }
                            String eventName = eventDto.getEventName();
                            // Falls back to the title when the event name is null.
                            tvLoadingEvent.setText(eventName == null ? eventDto.getTitle() : eventName);
                            TextView tvLoadingStatus = activity.tvLoadingStatus;
                            if (tvLoadingStatus == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvLoadingStatus");
                                throw null;
                            }
                            tvLoadingStatus.setText(activity.getString(R.string.step_loading_details));
                            View loadingOverlay = activity.loadingOverlay;
                            if (loadingOverlay == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingOverlay");
                                throw null;
                            }
                            loadingOverlay.setVisibility(0);
                            EmptyRetryRunnable timeoutRunnable = activity.pendingRetry;
                            if (timeoutRunnable != null) {
                                handler.removeCallbacks(timeoutRunnable);
                            }
                            // Only one 40 s timeout is ever pending, because the previous one is
                            // removed first. The timeout is armed before the join starts.
                            handler.postDelayed(activity.pendingRetry = new EmptyRetryRunnable(activity, (byte) 2), 40000L);
                            activity.fetchMeetingJwt(digits, eventDto, username);
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.meeting_id_not_set), 0).show();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                ResponseHolder responseHolder = (ResponseHolder) this.receiver;
                IOException iOException = (IOException) object;
                // Only records that an I/O error happened, and the exception itself is not
                // inspected.
                responseHolder.hasIoError = true;
                return Unit.INSTANCE;
            }
            case 9: {
                EditCommand currentCommand = (EditCommand) this.receiver;
                EditCommand editCommand = (EditCommand) object;
                // The current command is marked with " > ", and all others get three spaces so the
                // columns line up.
                String prefix = currentCommand == editCommand ? " > " : "   ";
                StringBuilder builder;
                int newCursorPosition;
                String description;
                if (editCommand instanceof CommitTextCommand) {
                    // Only the text length is printed, never the text itself.
                    builder = new StringBuilder("CommitTextCommand(text.length=");
                    CommitTextCommand commitTextCommand = (CommitTextCommand) editCommand;
                    builder.append(commitTextCommand.getText().length());
                    builder.append(", newCursorPosition=");
                    newCursorPosition = commitTextCommand.getNewCursorPosition();
                    description = builder.append(newCursorPosition).append(')').toString();
                } else if (!(editCommand instanceof SetComposingTextCommand)) {
                    if (editCommand instanceof SetComposingRegionCommand) {
                        description = ((SetComposingRegionCommand) editCommand).toString();
                    } else if (editCommand instanceof DeleteSurroundingTextCommand) {
                        description = ((DeleteSurroundingTextCommand) editCommand).toString();
                    } else if (editCommand instanceof DeleteSurroundingTextInCodePointsCommand) {
                        description = ((DeleteSurroundingTextInCodePointsCommand) editCommand).toString();
                    } else if (editCommand instanceof SetSelectionCommand) {
                        description = ((SetSelectionCommand) editCommand).toString();
                    } else if (editCommand instanceof FinishComposingTextCommand) {
                        description = "FinishComposingTextCommand()";
                    } else if (editCommand instanceof DeleteAllCommand) {
                        description = "DeleteAllCommand()";
                    } else {
                        // Unknown types print their Kotlin simple name, with a fixed label for
                        // anonymous classes.
                        String simpleName = JvmClassMappingKt.getKotlinClass(editCommand.getClass()).getSimpleName();
                        description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                    }
                } else {
                    builder = new StringBuilder("SetComposingTextCommand(text.length=");
                    SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) editCommand;
                    builder.append(setComposingTextCommand.getText().length());
                    builder.append(", newCursorPosition=");
                    newCursorPosition = setComposingTextCommand.getNewCursorPosition();
                    description = builder.append(newCursorPosition).append(')').toString();
                }
                return prefix.concat(description);
            }
            case 10: {
                RequestResolver resolver = (RequestResolver) this.receiver;
                RectRequest rectRequest = (RectRequest) object;
                SampleRate sampleRate = rectRequest.sampleRate;
                int styleIndex = rectRequest.styleIndex;
                int synthesisFlags = rectRequest.synthesisFlags;
                // Re-resolves a copy of the request with its first field set to null and all other
                // fields kept.
                return resolver.resolve(new RectRequest(null, sampleRate, styleIndex, synthesisFlags)).value;
            }
            case 11: {
                MeasureHost measureHost = (MeasureHost) this.receiver;
                MeasureScope measureScope = (MeasureScope) object;
                float thickness = ((Dimension) measureHost.thicknessState.currentValue()).value;
                float thicknessPx = measureScope.density() * thickness;
                GraphicsPath shapePath = PathFactory.create();
                ShapeProvider shapeOverride = measureHost.shapeOverride;
                // The shape override wins, and the default shape from LOCAL_SHAPES is used only
                // when it is null.
                ImageCacheHolder outline = (shapeOverride == null
                        ? Dispatchers2.resolve((ShapeSet) CompositionLocals.provide(measureHost, Dispatchers2.LOCAL_SHAPES), ShapeKeys.defaultKey)
                        : shapeOverride)
                        .createOutline(measureScope.node.getSize(), measureScope.node.getLayoutDirection(), measureScope);
                if (outline instanceof RectOutline) {
                    PathOps.addRect(shapePath, ((RectOutline) outline).rect);
                } else if (outline instanceof RoundRectOutline) {
                    shapePath.addRoundRect(((RoundRectOutline) outline).roundRect);
                } else {
                    if (!(outline instanceof ShapeOutline)) {
                        EventDispatcher.throwNoWhenBranch();
                        return null;
                    }
                    PathOps.addPath(shapePath, ((ShapeOutline) outline).path);
                }
                // Strip along the bottom edge, as thick as the indicator.
                GraphicsPath stripPath = PathFactory.create();
                // The strip spans the full width, from height minus thickness down to the bottom
                // edge. A 48 px tall node with 2 dp at density 3 gives a 6 px strip starting at
                // 42.
                float stripTop = Float.intBitsToFloat((int) (measureScope.node.getSize() & 0xffffffffL)) - thicknessPx;
                float stripRight = Float.intBitsToFloat((int) (measureScope.node.getSize() >> 32));
                float stripBottom = Float.intBitsToFloat((int) (measureScope.node.getSize() & 0xffffffffL));
                // Values are checked before the rect is set. A NaN is reported through
                // reportError, and drawing still continues.
                if (Float.isNaN(stripTop) || Float.isNaN(stripRight) || Float.isNaN(stripBottom)) {
                    PathFactory.reportError("Invalid rectangle, make sure no value is NaN");
                }
                RectF rectF = stripPath.rectF;
                if (rectF == null) {
                    rectF = new RectF();
                    stripPath.rectF = rectF;
                }
                rectF.set(0.0F, stripTop, stripRight, stripBottom);
                Path internalPath = stripPath.internalPath;
                RectF rect = stripPath.rectF;
                rect.getClass();
                internalPath.addRect(rect, Path.Direction.CCW);
                GraphicsPath clipPath = PathFactory.create();
                clipPath.op(stripPath, shapePath, 1);
                return measureScope.onDrawWithContent(new Action2(clipPath, measureHost, (byte) 13));
            }
            case 12: {
                return ((DragHandler) this.receiver).valueAt((Integer) object);
            }
            case 13: {
                PagerState pagerState = (PagerState) this.receiver;
                float delta = -(Float) object;
                // Does nothing when the drag points in a direction the pager cannot scroll. The
                // method then returns 0 consumed.
                if (delta < 0.0F && !pagerState.canScrollForward() || delta > 0.0F && !pagerState.canScrollBackward()) {
                    break;
                }
                if (!(Math.abs(pagerState.scrollToBeConsumed) <= 0.5F)) {
                    Logger.checkFailed("entered drag with non-zero pending scroll");
                }
                // Drag distance accumulates in scrollToBeConsumed and is only applied once it
                // exceeds half a pixel. Smaller amounts stay pending for the next call.
                if (Math.abs(pagerState.scrollToBeConsumed += delta) > 0.5F) {
                    float pending = pagerState.scrollToBeConsumed;
                    int pendingPx = MathKt.roundToInt(pending);
                    // The shift is tried on the current layout and then on any pending layout. If
                    // either cannot take it, a full remeasure is forced instead.
                    PageItem pageItem = ((PageItem) pagerState.layoutInfoState.getValue()).withScrollDelta(pendingPx, !pagerState.lookaheadEnabled);
                    if (pageItem != null) {
                        PageItem pendingLayout = pagerState.pendingLayout;
                        if (pendingLayout != null) {
                            PageItem shifted = pendingLayout.withScrollDelta(pendingPx, true);
                            if (shifted != null) {
                                pagerState.pendingLayout = shifted;
                            } else {
                                pageItem = null;
                            }
                        }
                    }
                    if (pageItem != null) {
                        pagerState.applyMeasureResult(pageItem, pagerState.lookaheadEnabled, true);
                        pagerState.remeasureTrigger.setValue(Unit.INSTANCE);
                        // The prefetch delta is the pending amount minus whatever the update left
                        // in scrollToBeConsumed.
                        pagerState.notifyPrefetch(pending - pagerState.scrollToBeConsumed, pageItem);
                    } else {
                        Remeasurement remeasurement = pagerState.remeasurement;
                        if (remeasurement != null) {
                            remeasurement.forceRemeasure();
                        }
                        pagerState.notifyPrefetch(pending - pagerState.scrollToBeConsumed, pagerState.getLayoutInfo());
                    }
                }
                // A remainder of half a pixel or less counts as consumed. For a drag of 10.3 with
                // 10 applied, 0.3 is left and all 10.3 is reported. A larger remainder is reported
                // as unconsumed and cleared.
                if (Math.abs(pagerState.scrollToBeConsumed) <= 0.5F) {
                    consumed = delta;
                    break;
                }
                delta -= pagerState.scrollToBeConsumed;
                pagerState.scrollToBeConsumed = 0.0F;
                consumed = delta;
                break;
            }
            case 14: {
                PageHost pageHost = (PageHost) this.receiver;
                Continuation continuation = (Continuation) object;
                return new SwitchingFunction2(pageHost, (byte) 7);
            }
            case 15: {
                PageHost2 pageHost2 = (PageHost2) this.receiver;
                Continuation continuation = (Continuation) object;
                return new SwitchingFunction2(pageHost2, (byte) 9);
            }
            case 16: {
                PagerNode pagerNode = (PagerNode) this.receiver;
                return pagerNode.resolveIndex((Integer) object, pagerNode.offsetFraction);
            }
            case 17: {
                VerticalPagerState pagerState = (VerticalPagerState) this.receiver;
                float delta = -(Float) object;
                if (delta < 0.0F && !pagerState.canScrollForward() || delta > 0.0F && !pagerState.canScrollBackward()) {
                    break;
                }
                if (!(Math.abs(pagerState.scrollToBeConsumed) <= 0.5F)) {
                    Logger.checkFailed("entered drag with non-zero pending scroll");
                }
                // Unlike the horizontal pager, this case also marks the drag as started and rounds
                // with Math.round.
                pagerState.dragStarted = true;
                if (Math.abs(pagerState.scrollToBeConsumed += delta) > 0.5F) {
                    float pending = pagerState.scrollToBeConsumed;
                    int pendingPx = Math.round(pending);
                    VerticalPageItem verticalPageItem = ((VerticalPageItem) pagerState.layoutInfoState.getValue()).withScrollDelta(pendingPx, !pagerState.lookaheadEnabled);
                    if (verticalPageItem != null) {
                        VerticalPageItem pendingLayout = pagerState.pendingLayout;
                        if (pendingLayout != null) {
                            VerticalPageItem shifted = pendingLayout.withScrollDelta(pendingPx, true);
                            if (shifted != null) {
                                pagerState.pendingLayout = shifted;
                            } else {
                                verticalPageItem = null;
                            }
                        }
                    }
                    if (verticalPageItem != null) {
                        pagerState.applyMeasureResult(verticalPageItem, pagerState.lookaheadEnabled, true);
                        pagerState.remeasureTrigger.setValue(Unit.INSTANCE);
                        pagerState.notifyPrefetch(pending - pagerState.scrollToBeConsumed, verticalPageItem);
                    } else {
                        Remeasurement remeasurement = pagerState.remeasurement;
                        if (remeasurement != null) {
                            remeasurement.forceRemeasure();
                        }
                        pagerState.notifyPrefetch(pending - pagerState.scrollToBeConsumed, pagerState.getLayoutInfo());
                    }
                }
                if (!(Math.abs(pagerState.scrollToBeConsumed) <= 0.5F)) {
                    delta -= pagerState.scrollToBeConsumed;
                    pagerState.scrollToBeConsumed = 0.0F;
                }
                consumed = delta;
                break;
            }
            case 18: {
                SaveableStateRegistry registry = (SaveableStateRegistry) this.receiver;
                // With no registry, every value is treated as saveable.
                return registry != null ? registry.canBeSaved(object) : true;
            }
            case 19: {
                return MMSelectRecentSessionAndBuddyFragment.g6((MMSelectRecentSessionAndBuddyFragment) this.receiver,
                        (MMBuddyItem) object);
            }
            case 20: {
                return ((BoxHandler) this.receiver).valueAt((Integer) object);
            }
            case 21: {
                MeetingVideoOverlay th = (MeetingVideoOverlay) this.receiver;
                Handler handler = th.mainHandler;
                boolean hasTouchscreen = th.hasTouchscreen;
                KeyEvent keyEvent = (KeyEvent) object;
                keyEvent.getClass();
                boolean handled = false;
                // Only key-down events are handled. The overlay must be attached and visible on a
                // device without a touchscreen, and nothing happens while the controls are locked.
                if (keyEvent.getAction() == 0) {
                    View overlayView = th.overlayView;
                    if (overlayView != null && overlayView.getParent() != null && overlayView.getVisibility() == 0 && !hasTouchscreen) {
                        int keyCode = keyEvent.getKeyCode();
                        // D-pad keys, center and enter.
                        if (CollectionsKt.listOf(new Integer[]{19, 20, 21, 22, 23, 66}).contains(keyCode) && !th.locked) {
                            OverlayRunnable hideRunnable = th.hideRunnable;
                            if (!hasTouchscreen) {
                                handler.removeCallbacks(hideRunnable);
                                // Each accepted key restarts the 5 second auto-hide timer. The
                                // earlier pending hide is removed first.
                                handler.postDelayed(hideRunnable, 5000L);
                            }
                            int pressedKey = keyEvent.getKeyCode();
                            keyHandling: {
                                if (pressedKey != 66) {
                                    int step = -1;
                                    switch (pressedKey) {
                                        case 19:
                                        case 20:
                                            if (!th.speakerMode) {
                                                th.showControls();
                                                break keyHandling;
                                            }
                                            // Up (19) and left (21) move by -1, and the other
                                            // direction moves by +1.
                                            th.moveSelection(keyEvent.getKeyCode() != 19 ? 1 : step);
                                            break keyHandling;
                                        case 21:
                                        case 22:
                                            if (th.speakerMode) {
                                                th.moveSelection(keyEvent.getKeyCode() != 21 ? 1 : step);
                                                break keyHandling;
                                            }
                                            if (keyEvent.getKeyCode() != 21) {
                                                step = 1;
                                            }
                                            try {
                                                List userIds = MeetingVideoOverlay.getSendingVideoUserIds();
                                                if (!userIds.isEmpty()) {
                                                    // The index wraps in both directions. Index 0 with
                                                    // step -1 over 3 users gives (0 - 1 + 3) % 3 = 2.
                                                    long userId = ((Number) userIds.get(th.pinnedIndex = (th.pinnedIndex + step
                                                            + userIds.size()) % userIds.size())).longValue();
                                                    PendingTask updateRunnable = th.pendingRunnable;
                                                    if (updateRunnable != null) {
                                                        handler.removeCallbacks(updateRunnable);
                                                    }
                                                    // Only the latest user switch runs, after 250 ms,
                                                    // because any earlier scheduled update is removed
                                                    // first.
                                                    handler.postDelayed(th.pendingRunnable = new PendingTask(th, userId), 250L);
                                                }
                                                break keyHandling;
                                            } catch (Exception e) {
                                                break keyHandling;
                                            }
                                        case 23:
                                            break;
                                        default:
                                            return handled;
                                    }
                                }
                                ArrayList buttons;
                                // Centre and Enter click the selected button in speaker mode, with
                                // the index clamped to the visible buttons. Otherwise they toggle
                                // fullscreen based on isShown.
                                if (th.speakerMode && !(buttons = th.getVisibleButtons()).isEmpty()) {
                                    ((ImageButton) buttons.get(RangesKt.coerceIn(th.selectedIndex, 0, buttons.size() - 1))).performClick();
                                } else if (th.isShown) {
                                    th.exitFullscreen();
                                } else {
                                    th.enterFullscreen();
                                }
                            }
                            handled = true;
                        }
                    }
                }
                return handled;
            }
            case 22: {
                AnimatableFloat animatableFloat = (AnimatableFloat) this.receiver;
                AnimatedScope animatedScope = (AnimatedScope) object;
                float progress = ((Number) animatableFloat.currentValue()).floatValue();
                float scale = Easing.scaleFor(animatedScope, progress);
                float height = Float.intBitsToFloat((int) (animatedScope.size & 0xffffffffL));
                float remaining;
                if (!Float.isNaN(height) && height != 0.0F) {
                    // The scale is divided by the fraction of height still left. For height 200 at
                    // density 2, the cap is 48 px. At progress 0.5 that gives 24/200 = 0.12, so
                    // the scale is divided by 0.88.
                    remaining = 1.0F - Interpolation.lerp(0.0F, Math.min(animatedScope.densityScope.density() * 24.0F, height), progress) / height;
                } else {
                    // A zero or NaN height leaves the scale unchanged.
                    remaining = 1.0F;
                }
                // Guards against a zero divisor.
                animatedScope.setScale(remaining != 0.0F ? scale / remaining : 1.0F);
                animatedScope.setPivot(Easing.ORIGIN);
                return Unit.INSTANCE;
            }
            case 23: {
                Dialog dialog = (Dialog) this.receiver;
                Continuation continuation = (Continuation) object;
                // The dialog is shown before the follow-up function is created.
                dialog.show();
                return new SwitchingFunction2(dialog, (byte) 10);
            }
            case 24: {
                Mutex mutex = (Mutex) this.receiver;
                Throwable throwable = (Throwable) object;
                // The mutex is unlocked whenever this completes, whether or not a throwable was
                // passed.
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
            case 25: {
                Context context = (Context) this.receiver;
                Bundle bundle = (Bundle) object;
                NavHost navHost = NavHostHolder.create(context);
                if (bundle != null) {
                    // Sets the app class loader before any parcelable is read, so the restored
                    // bundles can be unparcelled.
                    bundle.setClassLoader(navHost.context.getClassLoader());
                }
                NavController navController = navHost.navController;
                LinkedHashMap backStackStates = navController.backStackStates;
                if (bundle != null) {
                    Bundle navigatorState;
                    if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                        // A key that is present but holds no value is reported through missingKey
                        // and then throws.
                        if (navigatorState == null) {
                            NullChecks.missingKey("android-support-nav:controller:navigatorState");
                            throw null;
                        }
                    } else {
                        navigatorState = null;
                    }
                    navController.navigatorStateToRestore = navigatorState;
                    Bundle[] backStack;
                    if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        Class bundleClass = JvmClassMappingKt.getKotlinClass(Bundle.class).getJavaClass();
                        bundleClass.getClass();
                        Collection collection;
                        // API 34 and later use the typed getParcelableArrayList, and older
                        // versions use the untyped form.
                        if (Build.VERSION.SDK_INT >= 34) {
                            collection = Api34.getParcelableArrayList(bundle, "android-support-nav:controller:backStack", bundleClass);
                        } else {
                            collection = bundle.getParcelableArrayList("android-support-nav:controller:backStack");
                        }
                        if (collection == null) {
                            NullChecks.missingKey("android-support-nav:controller:backStack");
                            throw null;
                        }
                        backStack = (Bundle[]) collection.toArray(new Bundle[0]);
                    } else {
                        backStack = null;
                    }
                    navController.backStackToRestore = backStack;
                    // Saved back-stack states are cleared before restoring, so nothing from an
                    // earlier state survives.
                    backStackStates.clear();
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                            && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (destIds == null) {
                            NullChecks.missingKey("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        List backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (backStackIds == null) {
                            NullChecks.missingKey("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int index = 0;
                        // destIds and backStackIds are parallel lists matched by index, so
                        // backStackIds must be at least as long as destIds. An empty id is stored
                        // as null.
                        for (int destId : destIds) {
                            int nextIndex = index + 1;
                            Integer destIdKey = destId;
                            navController.backStackMap.put(destIdKey,
                                    !Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index) : null);
                            index = nextIndex;
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        Iterable stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stateIds == null) {
                            NullChecks.missingKey("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        for (String stateId : (Iterable<String>) stateIds) {
                            // State ids without their own per-id key are skipped.
                            if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                String stateKey = StringUtils.concat("android-support-nav:controller:backStackStates:", stateId);
                                Class bundleClass = JvmClassMappingKt.getKotlinClass(Bundle.class).getJavaClass();
                                bundleClass.getClass();
                                List states;
                                if (Build.VERSION.SDK_INT >= 34) {
                                    states = Api34.getParcelableArrayList(bundle, stateKey, bundleClass);
                                } else {
                                    states = bundle.getParcelableArrayList(stateKey);
                                }
                                if (states == null) {
                                    NullChecks.missingKey(stateKey);
                                    throw null;
                                }
                                int size = states.size();
                                ArrayDeque entries = new ArrayDeque(size);
                                for (Bundle entryBundle : (List<Bundle>) states) {
                                    entries.addLast(new BackStackEntry(entryBundle));
                                }
                                backStackStates.put(stateId, entries);
                            }
                        }
                    }
                }
                if (bundle != null) {
                    boolean deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean storedValue;
                    // A missing key reads as false with one default and true with the other.
                    if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        storedValue = null;
                    } else {
                        storedValue = deepLinkHandled;
                    }
                    // When the deep-link flag key is absent, it ends up false.
                    navHost.deepLinkHandled = storedValue != null ? storedValue.booleanValue() : false;
                }
                return navHost;
            }
            case 26: {
                BackStackNavigator navigator = (BackStackNavigator) this.receiver;
                NavEntry navEntry = (NavEntry) object;
                navEntry.getClass();
                NavEntry result = null;
                EntryArguments arguments = navEntry.arguments;
                NavDestination destination = navEntry.destination;
                if (destination == null) {
                    destination = null;
                }
                // An entry with no destination yields null. Likewise, when navigateTo returns
                // null, the entry is dropped.
                if (destination != null) {
                    arguments.toBundle();
                    NavDestination target = navigator.navigateTo(destination);
                    if (target != null) {
                        // When the navigator returns the same destination, the original entry is
                        // reused. Otherwise a new entry is made with the target's default
                        // arguments merged in.
                        result = target.equals(destination) ? navEntry
                                : navigator.getState().createEntry(target, target.withDefaultArguments(arguments.toBundle()));
                    }
                }
                return result;
            }
            case 27: {
                return PhonePBXListCoverView.r((PhonePBXListCoverView) this.receiver, (Integer) object);
            }
            case 28: {
                return onEffectJobCompleted(object);
            }
            default:
                ((Runnable2) this.receiver).accept(object);
                return Unit.INSTANCE;
        }
        // Cases 13 and 17 negate their input, so negating again gives back the caller's sign.
        // Every other case returns from inside the switch.
        return -consumed;
    }

    /**
     * The extra argument is not stored, so only the receiver and switchingField are kept.
     */
    public SwitchingFunction1(Object receiver, Object extra, byte switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }
}
