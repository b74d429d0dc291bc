package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.ConfContainerBase;

import us.zoom.core.helper.LogHelper;

/**
 * Keeps the dynamic panels of one parent view, keyed by layout resource: registerLayoutIds maps
 * each layout to the id of its panel's view; showContainerView inflates the layout into the
 * parent that getParentView names (once), makes the panel with createDynamicContainer and binds
 * it to the view; removeDynamicView releases the panel and removes its view. After each change
 * the shown panels are laid out again (updateLayoutConstraints).
 */
public abstract class DynamicHostContainer extends ConfContainerBase implements ContainerHost {

    /** Layout resource to the id of the panel's view; 0 for a layout not registered. */
    protected final SparseIntArray layoutViewIds = new SparseIntArray();

    /** The shown panels by layout resource. */
    protected final SparseArray<DynamicControl> dynamicContainers = new SparseArray<>();

    public DynamicHostContainer() {
        registerLayoutIds();
    }

    /** Fills layoutViewIds. */
    public abstract void registerLayoutIds();

    /** Makes the panel of the given layout, or null for a layout with no panel. */
    @Nullable
    public abstract DynamicControl createDynamicContainer(int layoutRes);

    /** The view group the given layout's panel goes in, or null. */
    @Nullable
    public abstract ViewGroup getParentView(int layoutRes);

    /** The view group holding the panels. */
    @Nullable
    public abstract ViewGroup getContainerView();

    @NonNull
    public String getLogTag() {
        return getContainerName();
    }

    /**
     * Shows the panel of the given layout: its view is inflated into its parent unless it is there,
     * and its panel is made and bound once. Returns the panel's view, or null when the layout is not
     * registered or has no parent.
     */
    @Nullable
    public View showContainerView(@Nullable Context context, int layoutRes) {
        int viewId = layoutViewIds.get(layoutRes);
        ViewGroup parent = getParentView(layoutRes);
        if (context == null || viewId == 0 || parent == null) {
            return null;
        }
        View view = parent.findViewById(viewId);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            parent.addView(view);
        }
        if (dynamicContainers.get(layoutRes) == null) {
            DynamicControl panel = createDynamicContainer(layoutRes);
            if (panel == null) {
                return view;
            }
            dynamicContainers.put(layoutRes, panel);
            panel.bindViews(parent);
            updateLayoutConstraints();
        }
        return view;
    }

    @Nullable
    @Override
    public View createView(@NonNull Context context, int layoutRes) {
        return showContainerView(context, layoutRes);
    }

    /** Takes the panel of the given layout off: releases it and removes its view. */
    @Override
    public void removeDynamicView(int layoutRes) {
        DynamicControl panel = dynamicContainers.get(layoutRes);
        if (panel == null) {
            return;
        }
        dynamicContainers.remove(layoutRes);
        panel.onRelease();
        ViewGroup parent = getParentView(layoutRes);
        View view = parent == null ? null : parent.findViewById(layoutViewIds.get(layoutRes));
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        updateLayoutConstraints();
    }

    /** Takes every shown panel off: each is released and its view removed. */
    public void destroy() {
        for (int i = dynamicContainers.size() - 1; i >= 0; i--) {
            removeDynamicView(dynamicContainers.keyAt(i));
        }
    }

    /** The shown panel of the given layout, or null. */
    @Nullable
    public ConfContainerBase getContainer(int layoutRes) {
        return dynamicContainers.get(layoutRes);
    }

    /** Lays the shown panels out again; subclasses place them. */
    public void updateLayoutConstraints() {
        LogHelper.info(getLogTag(), "updateLayoutConstraints panels=%d", dynamicContainers.size());
    }
}
