/*
 * Callbacks told when an initialization task is added or removed.
 */
package us.zoom.android.initializaition;

public interface InitTaskListener {
    void onTaskAdded(InitTask<InitContext> initTask);

    void onTaskRemoved(InitTask<InitContext> initTask);
}
