/*
 * Holds one render view through setView and getView, with attach and detach as default wrappers,
 * and finds the activity that hosts it.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy;

import androidx.fragment.app.FragmentActivity;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.libtools.utils.UiUtils;

public interface RenderViewProxy<T extends ZmAbsRenderView> {
    default void attachView(T t) {
        setView(t);
    }

    default void detachView() {
        setView(null);
    }

    default FragmentActivity getAttachedActivity() {
        T view = getView();
        if (view != null) {
            return UiUtils.getFragmentActivity(view);
        }
        // With no view attached, as after detachView, this yields null rather than an activity.
        return null;
    }

    T getView();

    void setView(T t);
}
