/*
 * Turns Android touch events into annotation touch down, move and up calls on the registered UI
 * callback handler, each tagged with the current instance's render view handle. A down picks the
 * annotation instance from the current view info and registers the pointer id; moves are forwarded
 * only for registered ids and run under the instance's lock; an up forwards the point and
 * unregisters the id. For throttled tools a timer reopens a refresh flag every 100 ms, so at most
 * one move batch passes per period. A private copy of the last event lets flushLastEvent close an
 * interrupted gesture.
 */
package us.zoom.feature.annotate.core.view;

import android.util.ArrayMap;
import android.view.MotionEvent;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoInstanceMgr;
import us.zoom.feature.annotate.core.AnnoLockManager;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.ViewInfoHolder;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uicallback.AnnoUiCallback;
import us.zoom.feature.annotate.core.viewdelegate.DrawState;

public class AnnoTouchHandler {

    private static final String LOG_TAG = "Annotate_Log_AnnoTouch";

    // 节流刷新定时器周期(ms)
    private static final int TIMER_PERIOD_MS = 100;
    /**
     * Used as a set of pointer ids (key equals value) whose down was dispatched; moves for any
     * other id are dropped.
     */
    private final Map<Integer, Integer> mPointIds = new ArrayMap<>();
    private Timer timer;
    /**
     * Shared with the timer thread, which sets it under the instance lock; processTouchMove clears
     * it after each batch.
     */
    private boolean refresh = true;
    /**
     * Chosen on each down; while it is null every entry point returns early.
     */
    private AnnotateCoordinator annoInstance;
    /**
     * Reset to true once an up leaves no registered pointers; setEnabled and isEnabled write and
     * read it.
     */
    private boolean mIsRespondTouch = true;

    // 处理down事件，转换为Annotate的touchDown
    private void processTouchDown(MotionEvent event, boolean isDoubleClk) {
        if (annoInstance == null) {
            return;
        }

        // Hold tool types (34, 28, 29, 30) accept downs from any pointer, so several fingers can
        // be registered; other types register only the pointer at action index 0.
        boolean isHoldTypeAnno = isHoldTypeAnno(annoInstance);
        // 非长按类型只接受action index = 0的touch事件
        if (!isHoldTypeAnno && event.getActionIndex() != 0) {
            return;
        }

        // 获取点数据，down事件默认只有一个点，取ActionIndex
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        float x = event.getX(index);
        float y = event.getY(index);
        long time = event.getEventTime();
        float pressure = event.getPressure(index);
        float size = event.getTouchMajor(index);
        // Contact size is the mean of the touch major and minor axes, e.g. 10 and 6 give 8.
        size = (size + event.getTouchMinor(index)) / 2;

        // 类型3只更新文件位图位置
        if (annoInstance.getConfig().getController().getToolType() == 3) {
            Zm2DRenderImplement renderImplement = annoInstance.getRenderer().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();
            renderImplement.setFileBitmapPos(x, y);
            renderImplement.sendRefreshMessage();
            // Returns before dispatchTouchDown, so no pointer id is registered and no touch down
            // reaches the callback handler.
            return;
        }

        // 需要节流的类型启动定时器，周期性允许刷新
        if (annoInstance.getConfig().getController().isMoveThrottled()) {
            startRefreshTimer(annoInstance);
        }

        LogHelper.log(LOG_TAG, "touchDown: xPos(%f) yPos(%f) isDoubleClick(%b), pointerId(%d), eventTime(%d), pressure(%f), contactRectEdgeLength(%f)", x, y, isDoubleClk, id, time, pressure, size);
        dispatchTouchDown(x, y, isDoubleClk, id, time, pressure, size);
    }

    private void dispatchTouchDown(float x, float y, boolean isDoubleClk, int id, long eventTime, float pressure, float contactRectEdgeLength) {

        if (annoInstance == null) {
            return;
        }

        mPointIds.put(id, id);

        if (annoInstance.getConfig().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN) {
            // For the SHAER_SCREEN draw type the point is also added to the content layer's own
            // draw list, shifted by half a pixel: (10, 20) becomes (10.5, 20.5).
            annoInstance.getRenderer().getLayer(Zm2DLayerType.ANNO_CONTENT_LAYER)
                    .addToMyDrawList(x + 0.5f, y + 0.5f);
        }

        AnnoUiCallback rsp = AnnoUiCallbacks.getInstance().getCallbackHandler();
        if (rsp != null) {
            rsp.touchDown(
                    annoInstance.getConfig().getInstInfo().getRenderViewHandle(),
                    x, y, isDoubleClk, id, eventTime, pressure, contactRectEdgeLength);
        }
    }

    public void dispatchTouchMove(float x, float y, int id, long eventTime, float pressure, float contactRectEdgeLength) {
        // 只处理在集合中的点的事件
        if (annoInstance == null) {
            return;
        }
        if (mPointIds.get(id) == null) {
            return;
        }

        AnnoUiCallback rsp = AnnoUiCallbacks.getInstance().getCallbackHandler();
        if (rsp!=null) {
            rsp.touchMove(
                    annoInstance.getConfig().getInstInfo().getRenderViewHandle(),
                    x, y, id, eventTime, pressure, contactRectEdgeLength);
        }
    }

    private MotionEvent lastEvent;

    /**
     * The previous copy is recycled before a new one is taken, so at most one copy is held; the
     * caller's event itself is not kept.
     */
    private void storeLastEvent(MotionEvent event) {
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
    }

    public void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A null view info keeps the instance from the previous gesture.
                DrawState setting = ViewInfoHolder.getInstance().getViewInfo();
                if (setting != null) {
                    annoInstance = AnnoInstanceMgr.getInstanceByViewInfo(setting);
                }
                onTouchDown(event);
                storeLastEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                storeLastEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onTouchUp(event);
                storeLastEvent(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel only stops the throttle timer; no touch up is sent and registered ids
                // stay until a later up, flushLastEvent or clearPointers.
                cancelTimer();
                storeLastEvent(event);
                break;

            default:
                storeLastEvent(event);
                break;
        }
    }

    public void flushLastEvent() {
        if (lastEvent != null) {
            // Replays the stored event as an up for its action-index pointer so the callback
            // handler sees the gesture end; nothing happens while the instance is null.
            onTouchUp(lastEvent);
        }
    }

    public void setEnabled(boolean enable) {
        mIsRespondTouch = enable;
    }

    public boolean isEnabled() {
        return mIsRespondTouch;
    }

    public void onTouchUp(MotionEvent event) {
        if (annoInstance == null) {
            return;
        }

        boolean isHoldTypeAnno = isHoldTypeAnno(annoInstance);
        // 非长按类型只接受action index = 0的touch事件
        if (!isHoldTypeAnno && event.getActionIndex() != 0) {
            return;
        }

        MotionEvent motionEvent = event;
        // Only the tool type 3 branch uses this renderer: the file bitmap moves to the up point,
        // with no refresh message, no touch up and no id removal.
        Zm2DRenderImplement renderImplement = annoInstance.getRenderer().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();

        int index = motionEvent.getActionIndex();
        int id = motionEvent.getPointerId(index);
        float x = motionEvent.getX(index);
        float y = motionEvent.getY(index);
        long time = motionEvent.getEventTime();
        float pressure = motionEvent.getPressure(index);
        float size = motionEvent.getTouchMajor(index);
        size = (size + motionEvent.getTouchMinor(index)) / 2;

        if (annoInstance.getConfig().getController().getToolType() == 3) {
            renderImplement.setFileBitmapPos(x, y);
        } else {
            cancelTimer();
            handleTouchUp(x, y, id, time, pressure, size);
        }
        // Touch response is re-enabled only after the last registered pointer lifts.
        if (mPointIds.isEmpty()) {
            mIsRespondTouch = true;
        }
    }

    public void handleTouchUp(float x, float y, int id, long eventTime, float pressure, float contactRectEdgeLength) {
        if (annoInstance == null) {
            return;
        }

        AnnoUiCallback rsp = AnnoUiCallbacks.getInstance().getCallbackHandler();
        if (rsp != null) {
            rsp.touchUp(
                    annoInstance.getConfig().getInstInfo().getRenderViewHandle(),
                    x, y, id, eventTime, pressure, contactRectEdgeLength);
        }

        // Removed after the callback, so an up is reported even for an id that was never
        // registered; only moves check registration.
        mPointIds.remove(id);

        if (annoInstance.getConfig().getController().getToolType() == 36) {
            // Tool type 36 also clears the feedback layer whenever a pointer lifts.
            annoInstance.getRenderer().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).clear(0, 0);
        }
    }

    private void onTouchDown(MotionEvent event) {
        this.processTouchDown(event, false);
    }

    private void onTouchMove(MotionEvent event) {
        if (annoInstance == null) {
            return;
        }

        boolean isHoldTypeAnno = isHoldTypeAnno(annoInstance);
        // 非长按类型只接受action index = 0的touch事件
        if (!isHoldTypeAnno && event.getActionIndex() != 0) {
            return;
        }

        // For a move the action index is always 0, so the check above passes; processTouchMove
        // then runs under the instance's lock, the same lock the refresh timer takes.
        AnnoLockManager.getInstance().runLocked(
                annoInstance.getConfig().getInstInfo(),
                () -> processTouchMove(event));
    }

    private void startRefreshTimer(final AnnotateCoordinator anno) {
        // Any running timer is cancelled first, so at most one timer is active per handler.
        if (timer != null) {
            timer.cancel();
        }

        // Set at once so the first move after a down is not throttled.
        refresh = true;

        timer = new Timer();
        // Fires immediately and then every TIMER_PERIOD_MS on the Timer's own thread; with 100 ms,
        // moves arriving 20 ms apart get through about one in five.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AnnoLockManager.getInstance().runLocked(
                        anno.getConfig().getInstInfo(),
                        () -> {
                            allowRefresh();
                        });
            }

            private void allowRefresh() {
                refresh = true;
            }
        }, 0, TIMER_PERIOD_MS);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 是定制长按标注类型的Touch
    private boolean isHoldTypeAnno(AnnotateCoordinator anno) {
        int type = anno.getConfig().getController().getToolType();
        if (type == 34
                || type == 28
                || type == 29
                || type == 30) {
            return true;
        }

        return false;
    }

    private void processTouchMove(MotionEvent event) {
        // 节流期间忽略move
        if (annoInstance.getConfig().getController().isMoveThrottled() && !refresh) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        Zm2DRenderImplement mRd = annoInstance.getRenderer().getLayer(Zm2DLayerType.ANNO_FEEDBACK_LAYER).getZm2DRender();
        if (annoInstance.getConfig().getController().getToolType() == 3) {
            mRd.setFileBitmapPos(x, y);
            mRd.sendRefreshMessage();
        } else {
            for (int i = 0; i < event.getPointerCount(); i++) {
                // Drawable types, and events without history, send one point per pointer; other
                // types send each batched historical point and then the current point, all with
                // the current event's time, pressure and size.
                int historySize = event.getHistorySize();
                int id = event.getPointerId(i);
                x = event.getX(i);
                y = event.getY(i);
                long time = event.getEventTime();
                float pressure = event.getPressure(i);
                float size = event.getTouchMajor(i);
                size = (size + event.getTouchMinor(i)) / 2;

                // Example: two pointers with three batched samples each send four moves per
                // pointer for a non-drawable type, one per pointer for a drawable type.
                if (historySize == 0 || isDrawableType(annoInstance)) {
                    dispatchTouchMove(x, y, id, time, pressure, size);
                } else {
                    for (int historyIndex = 0; historyIndex < historySize; historyIndex++) {
                        dispatchTouchMove(event.getHistoricalX(i, historyIndex), event.getHistoricalY(i, historyIndex), id, time, pressure, size);
                    }
                    dispatchTouchMove(x, y, id, time, pressure, size);
                }
            }
        }

        // Cleared after every batch, including tool type 3 and unthrottled tools; it only has an
        // effect when the tool is throttled.
        refresh = false;

        mRd.notifyLayerUpdated();
    }

    // 是定义为绘图标注的类型
    public boolean isDrawableType(AnnotateCoordinator anno) {
        int type = anno.getConfig().getController().getToolType();

        // Tool types 9 and 11 to 24 count as drawable; 10 and all others do not.
        switch (type) {
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return true;
        }

        return false;
    }

    public boolean hasActivePointers() {
        // True while a pointer whose down was dispatched has not yet been removed by
        // handleTouchUp.
        return !mPointIds.isEmpty();
    }

    // 清除记录的触点
    public void clearPointers() {
        mPointIds.clear();
    }

    public void onDoubleClick(MotionEvent event) {
        // Takes the same down path with the double-click flag set, but does not re-select
        // annoInstance, so the instance from the last down is used.
        processTouchDown(event, true);
        storeLastEvent(event);
    }

}
