/*
 * A FrameLayout that routes annotation lifecycle events to an AnnoHandle kept in
 * mAnnotationHandle. Subclasses fill that handle in from initAnnotateHandle, and the base never
 * sets it, so every handle call is guarded by a null check. On annotation startup the view
 * registers itself with the AnnotationController singleton and forwards the start event. Shutdown
 * forwards the event and then clears the annotation manager instance. startAnnotation and
 * stopAnnotation map to edit mode, which switches the handle's toolbar between bar and point, and
 * most transitions hide the SDK's own annotation panel again.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnoHandle;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public class BaseAnnotateView extends FrameLayout implements AnnotationHandler {

    protected static final String TAG = "BaseAnnotateView";
    /**
     * Set by init, which every constructor calls. An init override in a subclass therefore runs
     * inside the super constructor, before that subclass's field initializers and constructor
     * body.
     */
    protected Context mContext;
    protected AnnoHandle mAnnotationHandle;

    public BaseAnnotateView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Only tells the handle to shut down. Unlike onAnnotateShutDown, it does not clear the
     * ZmAnnotationMgr instance.
     */
    public void destroy() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateShutDown();
        }
    }

    public void init(Context context) {
        mContext = context;
    }


    /**
     * The base only hides the panel. Subclasses assign mAnnotationHandle around their call to
     * super.
     */
    public void initAnnotateHandle() {
        hideZoomToolBar();
    }

    public void hideZoomToolBar() {
        // findViewById searches only this view's own subtree, so the result is null until
        // annotation UI with that id has been added under this view.
        View annotatePanel = findViewById(R.id.annotatePanel);
        if (annotatePanel != null) {
            annotatePanel.setVisibility(GONE);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The entry point rect is recomputed only when the bounds actually changed and a handle
        // exists.
        if (changed && mAnnotationHandle != null) {
            mAnnotationHandle.updateEntryPointRect();
        }
    }

    public void setAnnotationEnable(boolean enable) {
        LogHelper.debug(TAG, "setAnnotationEnable enable:%b", enable);
    }

    public void onAnnotateStartedUp(boolean isSensitive, long sourceShareId) {
        // The handle is built first so that a subclass handle exists before the start event is
        // forwarded. The panel is hidden again at the end so it stays hidden after the handle's
        // startup has run.
        initAnnotateHandle();
        AnnotationController.getInstance().setAnnotationHandler(this);
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateStartedUp(isSensitive, sourceShareId);
        }
        hideZoomToolBar();
    }

    public void onAnnotateShutDown() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateShutDown();
        }
        // Runs after the handle has been told to shut down.
        ZmAnnotationMgr.clearInstance(0);
    }

    public void onAnnoStop() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.beforeToolbarSwitchToPoint();
        }
    }

    @Override
    public void eraseAll() {

    }

    @Override
    public void undo() {

    }

    @Override
    public void redo() {

    }

    @Override
    public void setCurAnnoTool(AnnoToolType tool) {

    }

    @Override
    public void startAnnotation() {
        setEditModel(true);
    }

    @Override
    public void stopAnnotation() {
        setEditModel(false);
    }

    /**
     * true calls onToolbarToBar. false calls beforeToolbarSwitchToPoint, which is the same call
     * onAnnoStop makes.
     */
    public void setEditModel(boolean enable) {
        if (mAnnotationHandle != null) {
            if (enable) {
                mAnnotationHandle.onToolbarToBar();
            } else {
                mAnnotationHandle.beforeToolbarSwitchToPoint();
            }
        }
        hideZoomToolBar();
    }
}
