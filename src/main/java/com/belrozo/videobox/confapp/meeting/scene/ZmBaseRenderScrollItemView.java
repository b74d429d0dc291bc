package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.views.ZmMultipleRenderView;

/**
 * One page of a scrolling render scene: a render view drawing several users' video units over its
 * surface (RenderViewProxy hands the meeting's events to each of them). The subclass makes the
 * units, keeps them in mUnits, and says which users' videos they subscribe to.
 */
public abstract class ZmBaseRenderScrollItemView extends ZmMultipleRenderView {

    @NonNull
    protected final ArrayList<MeetingRenderUnit> mUnits = new ArrayList<>();

    public ZmBaseRenderScrollItemView(Context context) {
        super(context);
    }

    public ZmBaseRenderScrollItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseRenderScrollItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The page's units, in the order they were made. */
    @NonNull
    public ArrayList<MeetingRenderUnit> getUnits() {
        return mUnits;
    }

    /** Subscribes the page's units to the videos of the users they now show (after a layout or user change). */
    public abstract void updateSubscription();

    /**
     * The multitasking panel opened, moved or closed over the page: the units are laid out again over
     * the surface's current size.
     */
    public void onMultitaskingStateChanged() {
        if (mGLViewArea.getWidth() > 0 && mGLViewArea.getHeight() > 0) {
            onUpdateDrawingUnits(mGLViewArea.getWidth(), mGLViewArea.getHeight());
        }
    }
}
