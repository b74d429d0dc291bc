package us.zoom.uicommon.fragment;

import android.app.Activity;

import androidx.lifecycle.LifecycleRegistry;

/**
 * A fragment shown as a page (a pager page or a meeting scene). Besides the fragment's own
 * lifecycle it tracks the page's real resume: the page is resumed while it is the one the user
 * sees, and paused when another page takes its place or it is hidden. The page lifecycle follows
 * the real resume and pause.
 */
public abstract class ZmBaseFragment extends ZMFragment {

    /** Whether the page is really resumed (onRealResume ran and onRealPause has not since). */
    protected boolean mResumed = false;

    private LifecycleRegistry pageLifecycle;

    /** The page became the one the user sees. */
    public void onRealResume() {
        mResumed = true;
    }

    /** The page is no longer the one the user sees. */
    public void onRealPause() {
        mResumed = false;
    }

    /** Really resumes the page unless it already is. */
    public void performPageResume() {
        if (!mResumed) {
            onRealResume();
        }
    }

    /** Really pauses the page if it is resumed. */
    public void performPageStop() {
        if (mResumed) {
            onRealPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            performPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        performPageStop();
    }

    /** The lifecycle of the page, made on first use. */
    public LifecycleRegistry getPageLifecycle() {
        if (pageLifecycle == null) {
            pageLifecycle = new LifecycleRegistry(this);
        }
        return pageLifecycle;
    }

    public boolean isInMultWindowMode() {
        Activity activity = getActivity();
        return activity != null && activity.isInMultiWindowMode();
    }
}
