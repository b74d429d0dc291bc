package us.zoom.feature.annotate.core.uinotify;

import androidx.lifecycle.MutableLiveData;

/**
 * Event channels toward the UI. The shown callers set clear, session, detach and stop to null, so
 * for these the update is the signal and carries no payload. canvasValue carries the presenter's
 * Canvas.
 */
public class AnnoUiStateHub {


    private final MutableLiveData clearValue = new MutableLiveData();


    private final MutableLiveData sessionValue = new MutableLiveData();


    private final MutableLiveData pageValue = new MutableLiveData();


    private final MutableLiveData canvasValue = new MutableLiveData();


    private final MutableLiveData detachValue = new MutableLiveData();


    private final MutableLiveData stopValue = new MutableLiveData();


    private final MutableLiveData drawingValue = new MutableLiveData();



    public MutableLiveData getClearValue() {
        return clearValue;
    }

    public MutableLiveData getDrawingValue() {
        return drawingValue;
    }

    /**
     * 停止批注时通知
     */
    public MutableLiveData getStopValue() {
        return stopValue;
    }

    public MutableLiveData getDetachValue() {
        return detachValue;
    }

    public MutableLiveData getPageValue() {
        return pageValue;
    }

    /**
     * 回调canvas给主持人端使用
     */
    public MutableLiveData getCanvasValue() {
        return canvasValue;
    }


    public MutableLiveData getSessionValue(){
        return sessionValue;
    }

    private final MutableLiveData hideViewEvent = new MutableLiveData();

    private final MutableLiveData showViewEvent = new MutableLiveData();

    private final MutableLiveData layoutUpdateEvent = new MutableLiveData();

    private final MutableLiveData<android.graphics.Canvas> drawEvent = new MutableLiveData<>();

    private final MutableLiveData<Boolean> rotationChangingState = new MutableLiveData<>();

    /** Hide the annotation layers (no value). */
    public MutableLiveData getHideViewEvent() {
        return hideViewEvent;
    }

    /** Show the annotation layers again (no value). */
    public MutableLiveData getShowViewEvent() {
        return showViewEvent;
    }

    /** The layout of the annotated content changed: the layers lay themselves out again (no value). */
    public MutableLiveData getLayoutUpdateEvent() {
        return layoutUpdateEvent;
    }

    /** A canvas each layer draws its bitmap into (a snapshot of the annotations). */
    public MutableLiveData<android.graphics.Canvas> getDrawEvent() {
        return drawEvent;
    }

    /** Whether the screen is rotating now (Boolean). */
    public MutableLiveData<Boolean> getRotationChangingState() {
        return rotationChangingState;
    }

    private final MutableLiveData inputRefreshEvent = new MutableLiveData();

    /** The input layer ends the touch it follows now (no value). */
    public MutableLiveData getInputRefreshEvent() {
        return inputRefreshEvent;
    }
}
