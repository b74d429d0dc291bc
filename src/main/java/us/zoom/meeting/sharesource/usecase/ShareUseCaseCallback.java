/*
 * Event callbacks for sharer and share changes, each keyed by an int main type and most also by a
 * long share source id. Several events come in pairs, a plain form and one carrying more data.
 * Added and stopped each have a variant with isMyOwn, and the name change has a variant with the
 * share start time. onShareCleared takes no arguments, and onSharerRemoved takes only the main
 * type.
 */
package us.zoom.meeting.sharesource.usecase;

public interface ShareUseCaseCallback {
    void onSharerAdded(int mainType, long shareSourceId);
    
    void onSharerAddedWithState(int mainType, long shareSourceId, boolean isMyOwn);
    
    void onSharerRemoved(int mainType);
    
    void onShareEnded(int mainType, long shareSourceId);
    
    void onShareCleared();
    
    void onSharerNameChanged(int mainType, String name);
    
    void onSharerNameAndTimeChanged(int mainType, String name, long shareStartTime);
    
    void onSharerStopped(int mainType, long shareSourceId);
    
    void onSharerStoppedWithState(int mainType, long shareSourceId, boolean isMyOwn);
    
    void onLayoutChanged(int mainType, int layout);
    
    void onSharerMuted(int mainType, long shareSourceId);
    
    void onSharerUnmuted(int mainType, long shareSourceId);
    
    void onSharerPaused(int mainType, long shareSourceId);
    
    void onSharerResumed(int mainType, long shareSourceId);
    
    void onShareUpdated(int mainType, long shareSourceId);
    
    void onShareStarted(int mainType, long shareSourceId);
    
    void onShareFocused(int mainType, long shareSourceId);
    
    void onSharerScreensParamUpdated(int mainType, long shareSourceId);
}
