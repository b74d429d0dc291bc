package us.zoom.feature.annotate.core.uinotify;

import unnamed.MutableLiveValue;

/**
 * Event channels toward the UI. The shown callers set clear, session, detach and stop to null, so
 * for these the update is the signal and carries no payload. canvasValue carries the presenter's
 * Canvas.
 */
public class AnnoUiStateHub {


    private final MutableLiveValue clearValue = new MutableLiveValue();


    private final MutableLiveValue sessionValue = new MutableLiveValue();


    private final MutableLiveValue pageValue = new MutableLiveValue();


    private final MutableLiveValue canvasValue = new MutableLiveValue();


    private final MutableLiveValue detachValue = new MutableLiveValue();


    private final MutableLiveValue stopValue = new MutableLiveValue();


    private final MutableLiveValue drawingValue = new MutableLiveValue();



    public MutableLiveValue getClearValue() {
        return clearValue;
    }

    public MutableLiveValue getDrawingValue() {
        return drawingValue;
    }

    /**
     * 停止批注时通知
     */
    public MutableLiveValue getStopValue() {
        return stopValue;
    }

    public MutableLiveValue getDetachValue() {
        return detachValue;
    }

    public MutableLiveValue getPageValue() {
        return pageValue;
    }

    /**
     * 回调canvas给主持人端使用
     */
    public MutableLiveValue getCanvasValue() {
        return canvasValue;
    }


    public MutableLiveValue getSessionValue(){
        return sessionValue;
    }
}
