package us.zoom.uicommon.fragment;

import unnamed.PageLifecycle;
import unnamed.LifecycleState;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;

/**
 * 提供 resume/pause 接口
 */
public abstract class ZmMvvmViewPageFragment extends ZmBaseFragment {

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
     * Runs onRealResume only when not already resumed, and returns whether it acted.
     */
    public boolean performResume_2() {
        LogHelper.info(getTAG(), "performResume mResumed=%b", mResumed);

        if (!mResumed) {
            onRealResume();
            PageLifecycle lifecycleRegistry = UiUtils.getPageLifecycle(this);
            if (lifecycleRegistry != null) {
                lifecycleRegistry.handleEvent(LifecycleState.ON_PAUSE);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors performResume_2: it acts only while resumed and returns whether it did.
     */
    public boolean performStop_2() {
        LogHelper.info(getTAG(), "performStop mResumed=%b", mResumed);

        if (mResumed) {
            onRealPause();
            PageLifecycle lifecycleRegistry = UiUtils.getPageLifecycle(this);
            if (lifecycleRegistry != null) {
                lifecycleRegistry.handleEvent(LifecycleState.ON_STOP);
            }
            return true;
        }
        return false;
    }

}
