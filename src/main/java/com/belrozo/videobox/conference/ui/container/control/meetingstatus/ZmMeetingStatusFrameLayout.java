package com.belrozo.videobox.conference.ui.container.control.meetingstatus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.delegate.StatusDelegate;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.ViewDispatcherOwner;

/**
 * A group of views shown as one item of the meeting status strip. Once the strip gives it a
 * delegate, the visibility asked for goes through that delegate, which decides what the item really
 * shows; the "really" methods act on the view itself.
 */
public class ZmMeetingStatusFrameLayout extends FrameLayout implements ViewDispatcherOwner {

    @NonNull
    private final ViewDispatcher viewDispatcher = new ViewDispatcher();

    @Nullable
    private StatusDelegate visibilityDelegate;

    public ZmMeetingStatusFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMeetingStatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMeetingStatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public ViewDispatcher getViewDispatcher() {
        return viewDispatcher;
    }

    @Override
    public void setVisibilityDelegate(@NonNull StatusDelegate delegate) {
        visibilityDelegate = delegate;
        attachDelegate(delegate);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibilityDelegate != null) {
            visibilityDelegate.setVisibility(visibility);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Nullable
    @Override
    public Animation getReallyAnimation() {
        return getAnimation();
    }

    @Override
    public void clearReallyAnimation() {
        clearAnimation();
    }

    @Override
    public void startReallyAnimation(@NonNull Animation animation) {
        startAnimation(animation);
    }

    @Override
    public void setReallyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public int getReallyVisibility() {
        return super.getVisibility();
    }
}
