package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts MotionEvents into batches of pointer samples. Each Android pointer ID gets a tracking
 * ID that stays stable while the pointer is tracked, and one tracker never hands out the same
 * tracking ID twice.
 */
public final class PointerTracker {
    public long nextTrackingId;
    public boolean stylusMode;
    public boolean classificationActive;
    public int lastToolType = -1;
    public int lastSource = -1;

    public final SparseLongArray pointerIds = new SparseLongArray();

    public final SparseBooleanArray stylusPointers = new SparseBooleanArray();

    public final ArrayList pendingPointers = new ArrayList();

    public final PointerVelocityTracker velocityTracker = new PointerVelocityTracker(null);

    public final PointerEventBatch translateEvent(PointerHostView nativeAnchor, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        boolean isMouseHoverEvent = actionMasked == 9 || actionMasked == 7 || actionMasked == 10;
        // ACTION_CANCEL and ACTION_OUTSIDE drop all tracking and mode state and produce no batch,
        // so callers must accept null.
        if (actionMasked == 3 || actionMasked == 4) {
            this.pointerIds.clear();
            this.stylusPointers.clear();
            this.stylusMode = false;
            this.classificationActive = false;
            this.downPosition = null;
            return null;
        }
        // Runs before trackPointerDown so that a tool or source change clears the maps first and
        // the new down pointer is then registered in the fresh map.
        resetOnDeviceChange(event);
        trackPointerDown(event);
        boolean isHoverEnter = actionMasked == 9;
        boolean isHoverExit = actionMasked == 10;
        boolean isScroll = actionMasked == 8;
        // Hover events mark their pointer in stylusPointers, so removeReleasedPointers keeps its
        // tracking ID when it is lifted.
        if (isHoverEnter || (actionMasked == 7) || isHoverExit) {
            this.stylusPointers.put(event.getPointerId(event.getActionIndex()), true);
        }
        // Only the pointer lifted by ACTION_UP or ACTION_POINTER_UP is singled out; -1 matches no
        // index.
        int liftingPointerIndex = -1;
        if (actionMasked == 1) {
            liftingPointerIndex = 0;
        } else if (actionMasked == 6) {
            liftingPointerIndex = event.getActionIndex();
        }
        List list = this.pendingPointers;
        list.clear();
        // On ACTION_DOWN, a two-finger swipe or pinch classification turns on stylusMode, as does
        // a press with no buttons from a mouse or touchpad. It stays on until ACTION_UP or cancel.
        if (event.getActionMasked() == 0) {
            int classificationValue = Build.VERSION.SDK_INT >= 34 ? event.getClassification() : 0;
            boolean isFinger = classificationValue == 3 || classificationValue == 5;
            boolean isMouseLeftButton = event.getButtonState() == 0 && (event.isFromSource(InputDevice.SOURCE_MOUSE) || event.isFromSource(InputDevice.SOURCE_TOUCHPAD));
            if (isFinger || isMouseLeftButton) {
                this.stylusMode = true;
            }
        }
        // A two-finger swipe is reported as one sample from pointer 0. Its screen position stays
        // at the point recorded on ACTION_DOWN, and it is never marked changed.
        if (Build.VERSION.SDK_INT >= 34 && event.getClassification() == 3) {
            this.classificationActive = true;
            if (event.getActionMasked() == 0) {
                float firstX = MotionEventHelper.getFirstX(event);
                float firstY = MotionEventHelper.getFirstY(event);
                long packedPoint = ((long) Float.floatToRawIntBits(firstX) << 32) | (Float.floatToRawIntBits(firstY) & 0xFFFFFFFFL);
                this.downPosition = new PackedOffset(packedPoint);
            }
            PointerSample point = createPointerData(nativeAnchor, event, this.downPosition, 0, false);
            list.add(point);
        } else {
            this.classificationActive = false;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                // Hover events, the lifting pointer and scrolls with no button held are reported
                // as unchanged.
                boolean changed = !isMouseHoverEvent && i != liftingPointerIndex && (!isScroll || event.getButtonState() != 0);
                PointerSample point = createPointerData(nativeAnchor, event, null, i, changed);
                list.add(point);
            }
        }
        // Mode state is cleared only after the samples are built, so the ACTION_UP samples still
        // see it.
        if (event.getActionMasked() == 1) {
            this.stylusMode = false;
            this.classificationActive = false;
            this.downPosition = null;
        }
        // Runs last so that the lifting pointer's sample above still resolves its existing
        // tracking ID.
        removeReleasedPointers(event);
        event.getEventTime();
        return new PointerEventBatch(list, event, (byte) 16);
    }

    /**
     * Example: with nextTrackingId at 5, an unseen pointer ID gets 5 and the counter moves to 6;
     * later events for that pointer reuse 5.
     */
    public final PointerSample createPointerData(PointerHostView nativeAnchor, MotionEvent event, PackedOffset downPosition, int index, boolean changed) {
        int id = event.getPointerId(index);
        int idIndex = this.pointerIds.indexOfKey(id);
        long trackingId;
        if (idIndex >= 0) {
            trackingId = this.pointerIds.valueAt(idIndex);
        } else {
            trackingId = this.nextTrackingId;
            this.nextTrackingId++;
            this.pointerIds.put(id, trackingId);
        }
        float pressure = event.getPressure(index);
        float rawX = event.getX(index);
        float rawY = event.getY(index);
        // Two floats packed into one long: x in the high 32 bits, y in the low 32 bits.
        long localRawOffset = ((long) Float.floatToRawIntBits(rawX) << 32) | (Float.floatToRawIntBits(rawY) & 0xFFFFFFFFL);
        long globalRawPosition;
        long globalEventPosition;
        long globalRawOffset;
        // Pointer 0 reads raw screen coordinates directly. Other pointers need getRawX(int), which
        // exists from API 29. Below that, the local point is mapped to the screen by the host view
        // and the event position stays local.
        if (index == 0) {
            if (downPosition != null) {
                globalRawPosition = downPosition.packedValue;
            } else {
                float gx = event.getRawX();
                float gy = event.getRawY();
                globalRawPosition = ((long) Float.floatToRawIntBits(gx) << 32) | (Float.floatToRawIntBits(gy) & 0xFFFFFFFFL);
            }
            globalEventPosition = nativeAnchor.screenToLocal(globalRawPosition);
            globalRawOffset = localRawOffset;
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (downPosition != null) {
                globalRawPosition = downPosition.packedValue;
            } else {
                float gx = event.getRawX(index);
                float gy = event.getRawY(index);
                globalRawPosition = ((long) Float.floatToRawIntBits(gx) << 32) | (Float.floatToRawIntBits(gy) & 0xFFFFFFFFL);
            }
            globalEventPosition = nativeAnchor.screenToLocal(globalRawPosition);
            globalRawOffset = localRawOffset;
        } else {
            globalRawPosition = nativeAnchor.localToScreen(localRawOffset);
            globalEventPosition = localRawOffset;
            globalRawOffset = localRawOffset;
        }
        // Maps MotionEvent tool types to pointer types; a finger from a mouse or touchpad source counts as a mouse.
        int nativeToolType;
        int toolType = event.getToolType(index);
        if (toolType != 0) {
            if (toolType != 1) {
                if (toolType != 2) {
                    if (toolType != 3) {
                        nativeToolType = toolType == 4 ? 4 : 0;
                    } else {
                        nativeToolType = 2;
                    }
                } else {
                    nativeToolType = 3;
                }
            } else if (!event.isFromSource(InputDevice.SOURCE_MOUSE) && !event.isFromSource(InputDevice.SOURCE_TOUCHPAD) || this.stylusMode && !this.classificationActive) {
                nativeToolType = 1;
            } else {
                nativeToolType = 2;
            }
        } else {
            nativeToolType = 0;
        }
        // Samples with non-finite coordinates are dropped, so this list can be shorter than
        // getHistorySize().
        List historicalChanges = new ArrayList(event.getHistorySize());
        int historyCount = event.getHistorySize();
        for (int h = 0; h < historyCount; h++) {
            float hx = event.getHistoricalX(index, h);
            float hy = event.getHistoricalY(index, h);
            // Skips samples whose coordinates are not finite.
            if ((Float.floatToRawIntBits(hx) & 0x7FFFFFFF) >= 0x7F800000 || (Float.floatToRawIntBits(hy) & 0x7FFFFFFF) >= 0x7F800000) {
                continue;
            }
            long historicalOffset = ((long) Float.floatToRawIntBits(hx) << 32) | (Float.floatToRawIntBits(hy) & 0xFFFFFFFFL);
            long historicalTime = event.getHistoricalEventTime(h);
            // Axis 52 is the gesture pinch scale factor; zero or negative values fall back to 1.
            float rotation = event.getHistoricalAxisValue(52, index, h);
            Float nativeRotation = rotation > 0.0f ? rotation : null;
            float rotationValue = nativeRotation != null ? nativeRotation : 1.0F;
            // Stays 0 unless the event is classified as a two-finger swipe. In that case axes 50
            // and 51 (the gesture scroll distances) are packed x high, y low.
            long touchMajorMinorValue = 0L;
            if (Build.VERSION.SDK_INT >= 29 && event.getClassification() == 3) {
                float major = event.getHistoricalAxisValue(50, index, h);
                float minor = event.getHistoricalAxisValue(51, index, h);
                touchMajorMinorValue = ((long) Float.floatToRawIntBits(major) << 32) | (Float.floatToRawIntBits(minor) & 0xFFFFFFFFL);
            }
            HistoricalSample historyEntry = new HistoricalSample(historicalTime, historicalOffset, rotationValue, touchMajorMinorValue, historicalOffset);
            historicalChanges.add(historyEntry);
        }
        // The vertical axis is negated, so a wheel value of 1.0 becomes dy = -1.0. Adding 0.0F
        // turns -0.0 into +0.0, so a zero vertical scroll always packs as positive zero.
        long scrollDelta = 0L;
        if (event.getActionMasked() == 8) {
            float hscroll = event.getAxisValue(10);
            float vscroll = event.getAxisValue(9);
            float dx = hscroll;
            float dy = 0.0F + (-vscroll);
            scrollDelta = ((long) Float.floatToRawIntBits(dx) << 32) | (Float.floatToRawIntBits(dy) & 0xFFFFFFFFL);
        }
        // Only pinch-classified events read axis 52 here; all others report 1.
        float nativeTouchMajor = 1.0F;
        if (Build.VERSION.SDK_INT >= 29 && event.getClassification() == 5) {
            float value = event.getAxisValue(52, index);
            Float nativeTouchMajorValue = value > 0.0f ? value : null;
            nativeTouchMajor = nativeTouchMajorValue != null ? nativeTouchMajorValue : 1.0F;
        }
        long touchMajorMinorPacked = 0L;
        if (Build.VERSION.SDK_INT >= 29 && event.getClassification() == 3) {
            float major = event.getAxisValue(50, index);
            float minor = event.getAxisValue(51, index);
            touchMajorMinorPacked = ((long) Float.floatToRawIntBits(major) << 32) | (Float.floatToRawIntBits(minor) & 0xFFFFFFFFL);
        }
        boolean stylusForPointer = this.stylusPointers.get(event.getPointerId(index), false);
        return new PointerSample(trackingId,
                event.getEventTime(),
                globalRawPosition,
                globalEventPosition,
                changed,
                pressure,
                nativeToolType,
                stylusForPointer,
                historicalChanges,
                scrollDelta,
                nativeTouchMajor,
                touchMajorMinorPacked,
                globalRawOffset);
    }

    /**
     * On a lift, the pointer's ID is forgotten unless it was marked in stylusPointers.
     */
    public final void removeReleasedPointers(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == 1 || actionMasked == 6) {
            int id = event.getPointerId(event.getActionIndex());
            if (!this.stylusPointers.get(id, false)) {
                this.pointerIds.delete(id);
                this.stylusPointers.delete(id);
            }
        }
        // Any tracked ID missing from the event is dropped. The loop runs backwards so that
        // removeAt does not shift entries not yet visited.
        if (this.pointerIds.size() > event.getPointerCount()) {
            for (int i = this.pointerIds.size() - 1; -1 < i; i--) {
                int trackedId = this.pointerIds.keyAt(i);
                boolean active = false;
                int count = event.getPointerCount();
                for (int j = 0; j < count; j++) {
                    if (event.getPointerId(j) == trackedId) {
                        active = true;
                        break;
                    }
                }
                if (!active) {
                    this.pointerIds.removeAt(i);
                    this.stylusPointers.delete(trackedId);
                }
            }
        }
    }

    /**
     * Acts only on single-pointer events. The initial -1 values match no real tool type, so the
     * first such event always clears the maps. nextTrackingId is kept, so earlier tracking IDs are
     * not reissued.
     */
    public final void resetOnDeviceChange(MotionEvent event) {
        if (event.getPointerCount() != 1) {
            return;
        }
        int toolType = event.getToolType(0);
        int source = event.getSource();
        if (toolType != this.lastToolType || source != this.lastSource) {
            this.lastToolType = toolType;
            this.lastSource = source;
            this.stylusPointers.clear();
            this.pointerIds.clear();
        }
    }

    /**
     * Registers pointers on ACTION_DOWN and ACTION_POINTER_DOWN and marks mouse-tool pointers in
     * stylusPointers. ACTION_HOVER_ENTER registers pointer 0 without marking it here.
     */
    public final void trackPointerDown(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0 || actionMasked == 5) {
            int actionIndex = event.getActionIndex();
            int pointerId = event.getPointerId(actionIndex);
            int idIndex = this.pointerIds.indexOfKey(pointerId);
            if (idIndex < 0) {
                this.pointerIds.put(pointerId, this.nextTrackingId);
                this.nextTrackingId++;
                int toolType = event.getToolType(actionIndex);
                if (toolType == 3) {
                    this.stylusPointers.put(pointerId, true);
                }
            }
        } else if (actionMasked == 9) {
            int pointerId = event.getPointerId(0);
            int idIndex = this.pointerIds.indexOfKey(pointerId);
            if (idIndex < 0) {
                this.pointerIds.put(pointerId, this.nextTrackingId);
                this.nextTrackingId++;
            }
        }
    }

    /**
     * Set on ACTION_DOWN of a two-finger swipe; cleared on ACTION_UP and on cancel.
     */
    public PackedOffset downPosition;
}
