/*
 * Abstract base for meeting control containers that keeps the main control layout given to
 * bindViews and passes the control and status container lookups to it, returning null before
 * binding or after release. Permission and activity results are only logged and reported as
 * unhandled here, and touch handling is left to subclasses.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.ui.view.MainControlLayoutListener;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.core.helper.LogHelper;

public abstract class MeetingControlContainerBase extends ConfContainerBase implements MainControlLayoutListener, MeetingContainerHost {

    /**
     * Set by bindViews and cleared by onRelease; while null, both container getters return null.
     */
    @Nullable
    protected ZmBaseMainControlLayout mainControlLayout;

    public MeetingControlContainerBase() {
    }

    public abstract boolean handleTouchEvent(@NonNull View v, @NonNull MotionEvent event);

    public void logConfigurationChange(Configuration newConfig) {
        LogHelper.info(getContainerName(), "onConfigurationChanged newConfig=%s", new Object[]{newConfig.toString()});
    }

    @Override
    @Nullable
    public BaseMeetingControlContainer getMeetingControlContainer() {
        // Reads the field once so the null check and the call use the same reference.
        ZmBaseMainControlLayout layout = mainControlLayout;
        if (layout == null) {
            return null;
        }
        return layout.getMeetingControlContainer();
    }

    @Override
    @Nullable
    public MeetingStatusContainer getMeetingStatusContainer() {
        ZmBaseMainControlLayout layout = mainControlLayout;
        if (layout == null) {
            return null;
        }
        return layout.getMeetingStatusContainer();
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, @Nullable String permission, int grantResult) {
        LogHelper.info(getContainerName(), "handleRequestPermissionResult requestCode=%d grantResult=%d permission=%s", new Object[]{Integer.valueOf(requestCode), Integer.valueOf(grantResult), permission});
        // False tells the caller this base did not handle the result.
        return false;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cleared after the base release so later getter calls return null rather than reaching
        // into a released layout.
        this.mainControlLayout = null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogHelper.info(getContainerName(), "onActivityResult requestCode=%d resultCode=%d", new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode)});
        return false;
    }

    @Override
    public void bindViews(@NonNull ViewGroup itemView) {
        super.bindViews(itemView);
        // The cast means itemView must be a ZmBaseMainControlLayout, otherwise a
        // ClassCastException is thrown.
        this.mainControlLayout = (ZmBaseMainControlLayout) itemView;
    }
}
