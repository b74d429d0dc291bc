/*
 * Base for the conference UI proxies. It holds the host activity only through a weak reference,
 * and owns two ConfLiveDataHolder groups that subclasses add observers to and that release clears.
 * getActivity returns null before setActivity, after release, or once the activity has been
 * garbage-collected.
 */
package com.belrozo.videobox.conference.ui.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * 持有宿主Activity的弱引用，并管理LiveData订阅的生命周期。
 */
public abstract class BaseUIProxy {

    private WeakReference<ZMActivity> activityRef;

    protected ConfLiveDataHolder liveDataGroup = new ConfLiveDataHolder();

    protected ConfLiveDataHolder liveDataHolder = new ConfLiveDataHolder();

    /**
     * Observers are removed from both holders before the activity reference is cleared and
     * dropped.
     */
    public void release() {
        liveDataGroup.removeObservers();
        liveDataHolder.removeObservers();
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    @Nullable
    public ZMActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public void setActivity(@NonNull ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public abstract String getProxyName();

}
