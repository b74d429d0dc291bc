package us.zoom.uicommon.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A fragment (or dialog) that loads its data once, the first time it is resumed, so tabs not yet shown cost
 * nothing. After recreation it loads again.
 */
public abstract class ZMILazyLoadFragment extends ZMDialogFragment {

    private boolean loaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoadData();
        }
    }

    /** True once lazyLoadData has run. */
    public boolean isDataLoaded() {
        return loaded;
    }

    /** Asks for lazyLoadData to run again on the next resume. */
    public void setNeedLoad(boolean needLoad) {
        loaded = !needLoad;
    }

    /** Loads the fragment's data; called once, on the first resume. */
    public abstract void lazyLoadData();
}
