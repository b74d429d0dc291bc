package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.ZmBaseContainer;
import com.belrozo.videobox.conference.ui.container.ZmBaseDynamicHostContainer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.videomeetings.R;

/**
 * Hosts dynamic content keyed by layout id, each placed in the view id mapped in initLayoutIds.
 */
public abstract class DynamicContainer extends ZmBaseDynamicHostContainer {
    private boolean mInPipMode = false;

    /**
     * Notifies content only on a real change; repeating the same value does nothing. Entries keyed
     * -1 are skipped.
     */
    public void setInPipMode(boolean inPipMode) {
        boolean changed = mInPipMode != inPipMode;
        mInPipMode = inPipMode;
        if (changed) {
            int size = mDynamicContainers.size();
            for (int i = 0; i < size; i++) {
                int layoutId = mDynamicContainers.keyAt(i);
                LogHelper.info(getTag(), "setInPipMode layoutId=%d", new Object[]{layoutId});
                if (layoutId != -1) {
                    ZmBaseContainer container = mDynamicContainers.get(layoutId, null);
                    if (container instanceof DynamicContent) {
                        ((DynamicContent) container).onPipModeChanged(inPipMode);
                    }
                }
            }
        }
    }

    // Maps each dynamic layout to the id of the view it is placed in
    @Override
    public void initLayoutIds() {
        mLayoutViewIds.put(R.layout.zm_dynamic_fecc_panel, R.id.dynamicFecc);
        mLayoutViewIds.put(R.layout.zm_conf_state_companion_mode, R.id.dynamicTopic);
        mLayoutViewIds.put(R.layout.zm_dynamic_view_device_test_state_panel, R.id.dynamicViewTestDevice);
    }

    @Override
    public DynamicContent createDynamicContainer(int layoutId) {
        // A layout with no mapped view id (0) is rejected before any content is created.
        if (mLayoutViewIds.get(layoutId) == 0) {
            ErrorReporter.report("create");
            return null;
        }
        if (layoutId == R.layout.zm_dynamic_fecc_panel) {
            return new ZmDynamicFeccContainer(this);
        }
        if (layoutId == R.layout.zm_conf_state_companion_mode) {
            return new CompanionContainer(this);
        }
        if (layoutId == R.layout.zm_dynamic_view_device_test_state_panel) {
            return new ZmDynamicDeviceTestContainer(this);
        }
        ErrorReporter.report("createDynamicContainer");
        return null;
    }

    /**
     * Stops after the first companion container found.
     */
    public void refreshCompanionSessionImage() {
        int size = mDynamicContainers.size();
        for (int i = 0; i < size; i++) {
            int layoutId = mDynamicContainers.keyAt(i);
            if (layoutId != -1) {
                ZmBaseContainer container = mDynamicContainers.get(layoutId, null);
                if (container instanceof CompanionContainer) {
                    ((CompanionContainer) container).refreshSessionImage();
                    return;
                }
            }
        }
    }

    @Override
    public View addDynamicView(Context context, int layoutId) {
        // The layout is inflated on every call, but content is created only once per layout id. On
        // later calls, or when creation fails, the inflated group is still returned.
        if (context != null && mLayoutViewIds.get(layoutId) != 0) {
            int viewId = mLayoutViewIds.get(layoutId);
            ViewGroup group = ZmBaseContainer.inflateLayout(context, getParentView(layoutId), viewId, layoutId);
            if (mDynamicContainers.get(layoutId) == null) {
                DynamicContent container = createDynamicContainer(layoutId);
                if (container != null && group != null) {
                    container.initWithViewId(group, viewId);
                    mDynamicContainers.put(layoutId, container);
                    onDynamicViewAdded();
                    return group;
                }
                ErrorReporter.report("addDynamicView");
            }
            return group;
        }
        ErrorReporter.report("addDynamicView");
        return null;
    }

    @Override
    public abstract ViewGroup getParentView(int layoutId);
}
