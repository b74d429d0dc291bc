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
}
