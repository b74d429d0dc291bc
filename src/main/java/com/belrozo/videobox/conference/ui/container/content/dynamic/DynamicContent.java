/*
 * Base for the dynamic content containers. It remembers the view id it was placed in, makes that
 * view invisible during picture-in-picture and visible again afterwards. onRelease resets the id
 * to -1.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicControl;
import com.belrozo.videobox.conference.ui.container.control.dynamic.ContainerHost;

import us.zoom.core.helper.LogHelper;

public abstract class DynamicContent extends DynamicControl {
    protected int mContainerViewId = -1;

    public DynamicContent(ContainerHost host) {
        super(host);
    }

    /**
     * Visibility 0 is VISIBLE and 4 is INVISIBLE. A view set to GONE is never changed here, so it
     * stays GONE in both directions.
     */
    public void onPipModeChanged(boolean isInPipMode) {
        LogHelper.info(getContainerName(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPipMode, new Object[0]);
        View rootView = this.rootView;
        if (rootView != null) {
            View view = rootView.findViewById(mContainerViewId);
            if (view != null) {
                if (view.getVisibility() == 0 && isInPipMode) {
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                if (view.getVisibility() == 4 && !isInPipMode) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Views are bound before the id is recorded.
     */
    public void initWithViewId(ViewGroup group, int viewId) {
        bindViews(group);
        mContainerViewId = viewId;
        View view = group.findViewById(viewId);
        // Hidden right away when created while already in picture-in-picture mode
        if (view != null && view.getVisibility() == 0 && ConfInstMgr.getInstance().getConfStatus().isPipMode()) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRelease() {
        mContainerViewId = -1;
        super.onRelease();
    }
}
