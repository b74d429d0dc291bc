/*
 * Hosts the dynamic content containers for three layouts, forwarding picture-in-picture changes
 * and session image refreshes to them. registerLayoutIds fills layoutViewIds. showContainerView
 * inflates a layout into the parent that the subclass's getParentView supplies, and creates one
 * container per layout id on its first show. Those containers are kept in dynamicContainers keyed
 * by layout id. Both loops over them skip the key -1.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicHostContainer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.videomeetings.R;

public abstract class DynamicContainer extends DynamicHostContainer {
    private boolean mInPipMode = false;

    /**
     * Stores the flag and forwards it only when it changes: false to true reaches every
     * DynamicContent, while true to true does nothing.
     */
    public void setInPipMode(boolean inPipMode) {
        boolean changed = mInPipMode != inPipMode;
        mInPipMode = inPipMode;
        if (changed) {
            int size = dynamicContainers.size();
            for (int i = 0; i < size; i++) {
                int layoutId = dynamicContainers.keyAt(i);
                LogHelper.info(getLogTag(), "setInPipMode layoutId=%d", new Object[]{layoutId});
                if (layoutId != -1) {
                    ConfContainerBase container = dynamicContainers.get(layoutId, null);
                    if (container instanceof DynamicContent) {
                        ((DynamicContent) container).onPipModeChanged(inPipMode);
                    }
                }
            }
        }
    }

    // Maps each dynamic layout to the id of the view it is placed in
    @Override
    public void registerLayoutIds() {
        layoutViewIds.put(R.layout.zm_dynamic_fecc_panel, R.id.dynamicFecc);
        layoutViewIds.put(R.layout.zm_conf_state_companion_mode, R.id.dynamicTopic);
        layoutViewIds.put(R.layout.zm_dynamic_view_device_test_state_panel, R.id.dynamicViewTestDevice);
    }

    @Override
    public DynamicContent createDynamicContainer(int layoutId) {
        // A mapped view id of 0 is treated as an unregistered layout, so nothing is created for
        // it.
        if (layoutViewIds.get(layoutId) == 0) {
            ErrorReporter.report("create");
            return null;
        }
        if (layoutId == R.layout.zm_dynamic_fecc_panel) {
            return new FeccContainer(this);
        }
        if (layoutId == R.layout.zm_conf_state_companion_mode) {
            return new CompanionContainer(this);
        }
        if (layoutId == R.layout.zm_dynamic_view_device_test_state_panel) {
            return new DeviceTestContainer(this);
        }
        ErrorReporter.report("createDynamicContainer");
        return null;
    }

    /**
     * Stops at the first CompanionContainer found, so at most one container is refreshed.
     */
    public void refreshCompanionSessionImage() {
        int size = dynamicContainers.size();
        for (int i = 0; i < size; i++) {
            int layoutId = dynamicContainers.keyAt(i);
            if (layoutId != -1) {
                ConfContainerBase container = dynamicContainers.get(layoutId, null);
                if (container instanceof CompanionContainer) {
                    ((CompanionContainer) container).refreshSessionImage();
                    return;
                }
            }
        }
    }

    /**
     * Inflates on every call, but creates and stores a container only the first time for each
     * layout id, then updates the layout constraints. If creation fails, an error is reported and
     * the inflated group is still returned. A null context or unregistered layout returns null.
     */
    @Override
    public View showContainerView(Context context, int layoutId) {
        if (context != null && layoutViewIds.get(layoutId) != 0) {
            int viewId = layoutViewIds.get(layoutId);
            ViewGroup group = ConfContainerBase.inflateLayout(context, getParentView(layoutId), viewId, layoutId);
            if (dynamicContainers.get(layoutId) == null) {
                DynamicContent container = createDynamicContainer(layoutId);
                if (container != null && group != null) {
                    container.initWithViewId(group, viewId);
                    dynamicContainers.put(layoutId, container);
                    updateLayoutConstraints();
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
