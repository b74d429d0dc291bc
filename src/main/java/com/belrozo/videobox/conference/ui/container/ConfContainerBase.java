package com.belrozo.videobox.conference.ui.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * A part of the meeting screen (toolbar, status strip, title, ...) that drives the views of one
 * layout: the screen hands it its layout with {@link #bindViews(ViewGroup)} and lets it go with
 * {@link #onRelease()}. Between the two it finds its activity through the layout, and the live data
 * it observes through {@link #confLiveDataHelper} are dropped at release.
 */
public abstract class ConfContainerBase {

    /** The layout this container drives; null before bindViews and after onRelease. */
    @Nullable
    protected ViewGroup rootView;

    /** True from bindViews until onRelease. */
    protected boolean initialized = false;

    /** The live data this container observes; all of it is let go at release. */
    @NonNull
    protected final ConfLiveDataHolder confLiveDataHelper = new ConfLiveDataHolder();

    /**
     * The view of the given id in the parent, inflated from the layout into the parent first when
     * the parent has none; null without a parent or when the view is no view group.
     */
    @Nullable
    public static ViewGroup inflateLayout(@Nullable Context context, @Nullable ViewGroup parent, int viewId, int layoutRes) {
        if (context == null || parent == null) {
            return null;
        }
        View view = parent.findViewById(viewId);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            parent.addView(view);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /** The name the container logs under. */
    @NonNull
    public abstract String getContainerName();

    /** Takes the layout this container drives. Subclasses find their views in it after this call. */
    public void bindViews(@NonNull ViewGroup itemView) {
        rootView = itemView;
        initialized = true;
    }

    /** Lets the layout go and stops every observer the container added. */
    public void onRelease() {
        confLiveDataHelper.removeObservers();
        rootView = null;
        initialized = false;
    }

    /** The meeting screen the layout is shown in, or null while none is bound. */
    @Nullable
    public ZMActivity getActivity() {
        Activity activity = UiUtils.findActivity(rootView);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /** Brings the container's views up to the meeting's state; containers with views to refresh override this. */
    public void refresh() {
    }

    /** Called when the screen shows this container's views: they are brought up to the meeting's state. */
    public void onContainerShown() {
        refresh();
    }

    /** Called when the screen hides this container's layout. */
    public void onHide() {
    }

    /** The screen's window insets changed; containers that pad their views for them override this. */
    public void updateWindowInsets(@NonNull PaddingInfo paddingInfo) {
    }

    /** An activity result the screen passes on; returns whether this container handled it. */
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    /** A permission result the screen passes on; returns whether this container handled it. */
    public boolean handleRequestPermissionResult(int requestCode, @Nullable String permission, int grantResult) {
        return false;
    }
}
