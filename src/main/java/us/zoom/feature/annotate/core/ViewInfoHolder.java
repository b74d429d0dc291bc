/*
 * Singleton slot for the current DrawState. The two int overloads build a fresh DrawState: one
 * with the given timestamp and flag false, the simple one with flag true and timestamp 0.
 */
package us.zoom.feature.annotate.core;

import us.zoom.feature.annotate.core.viewdelegate.DrawState;

public class ViewInfoHolder {
    private DrawState viewInfo;

    private ViewInfoHolder(){
    }

    private static class InstanceHolder {
        private static final ViewInfoHolder instance = new ViewInfoHolder();

        public static ViewInfoHolder getInstance() {
            return instance;
        }
    }

    public static ViewInfoHolder getInstance(){
        return InstanceHolder.getInstance();
    }

    public void setViewInfo(DrawState viewInfo) {
        this.viewInfo = viewInfo;
    }

    /**
     * Each setter replaces the held object rather than updating it, so earlier getViewInfo results
     * keep their old values.
     */
    public void setViewInfo(int layerType, long timeStamp){
        viewInfo = new DrawState(layerType, false, timeStamp);
    }

    public void setSimpleViewInfo(int layerType){
        viewInfo = new DrawState(layerType, true, 0L);
    }

    public DrawState getViewInfo() {
        return viewInfo;
    }
}
