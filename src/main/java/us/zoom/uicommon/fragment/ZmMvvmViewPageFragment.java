/*
 * Logs the inherited real resume and pause callbacks, and adds two entry points that check the
 * inherited mResumed flag before running those callbacks and pushing events into the page
 * lifecycle registry.
 */
package us.zoom.uicommon.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import us.zoom.core.helper.LogHelper;

/**
 * 提供 resume/pause 接口
 */
public abstract class ZmMvvmViewPageFragment extends ZmBaseFragment {

    /**
     * Tag for every log line in this class; each subclass supplies its own.
     */
    public abstract String getTAG();

    @Override
    public void onRealResume() {
        super.onRealResume();
        LogHelper.info(getTAG(), "onRealResume: ", new Object[0]);
    }

    @Override
    public void onRealPause() {
        super.onRealPause();
        LogHelper.info(getTAG(), "onRealPause: ", new Object[0]);
    }


    /**
     * Returns true only when mResumed was false. It then calls onRealResume and, if
     * getPageLifecycle() is non-null, sends ON_RESUME. Otherwise it does nothing and returns
     * false.
     */
    public boolean performResume_2() {
        LogHelper.info(getTAG(), "performResume mResumed=%b", mResumed);

        if (!mResumed) {
            onRealResume();
            LifecycleRegistry lifecycleRegistry = getPageLifecycle();
            if (lifecycleRegistry != null) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirror of performResume_2 that acts only when mResumed is true. It pairs onRealPause with an
     * ON_STOP event rather than ON_PAUSE.
     */
    public boolean performStop_2() {
        LogHelper.info(getTAG(), "performStop mResumed=%b", mResumed);

        if (mResumed) {
            onRealPause();
            LifecycleRegistry lifecycleRegistry = getPageLifecycle();
            if (lifecycleRegistry != null) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            return true;
        }
        return false;
    }

}
