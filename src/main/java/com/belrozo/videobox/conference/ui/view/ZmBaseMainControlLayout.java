package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;
import com.belrozo.videobox.conference.ui.container.control.MobileSwitchCameraContainer;
import com.belrozo.videobox.conference.ui.container.control.TabletMeetingControlContainer;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicControlContainer;

import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's control layer (toolbars and status bars) over the main content. The share UI
 * delegates hand it out, or null when no meeting screen is shown. Its views are
 * zm_conf_main_control: the top bar with the leave button and the bottom toolbar with its buttons,
 * and the status strip (zm_conf_main_status). While it is attached to the screen's window the
 * toolbar (the tablet one on tablets, else the phone one) and status-strip containers are bound to them; the toolbar container hears the layer's
 * touches first (it dismisses the tips shown over the screen). The dynamic panels (captions, legal notices,
 * interpretation, ...) come and go in a layer of their own over the bars.
 */
public class ZmBaseMainControlLayout extends FrameLayout {

    @Nullable
    private BaseMeetingControlContainer meetingControlContainer;
    @Nullable
    private MeetingStatusContainer meetingStatusContainer;
    @Nullable
    private MainControlLayoutListener listener;
    @Nullable
    private DynamicControlContainer dynamicControlContainer;

    public ZmBaseMainControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.zm_conf_main_control, this, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindContainers();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseContainers();
        super.onDetachedFromWindow();
    }

    /**
     * Makes the status strip's views (once) and binds the status strip, then the toolbar, to the
     * layer; the toolbar is then brought up to the meeting's state. A second call does nothing.
     */
    public void bindContainers() {
        if (meetingControlContainer != null) {
            return;
        }
        ViewGroup statusStrip = findViewById(R.id.constraintLayoutCenter);
        if (statusStrip != null && statusStrip.getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.zm_conf_main_status, statusStrip, true);
        }
        meetingStatusContainer = new MeetingStatusContainer();
        meetingStatusContainer.bindViews(this);
        meetingControlContainer = ZmDeviceUtils.isTabletNew(getContext()) ? new TabletMeetingControlContainer()
                : new MobileSwitchCameraContainer();
        meetingControlContainer.bindViews(this);
        listener = meetingControlContainer;
        meetingControlContainer.refreshToolbar();
        ViewGroup dynamicPanels = findViewById(R.id.dynamicControlPanels);
        if (dynamicPanels == null) {
            dynamicPanels = new ConstraintLayout(getContext());
            dynamicPanels.setId(R.id.dynamicControlPanels);
            addView(dynamicPanels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dynamicControlContainer = new DynamicControlContainer();
        dynamicControlContainer.bindViews(dynamicPanels);
    }

    /** Lets both containers go; the layer's views stay. */
    public void releaseContainers() {
        listener = null;
        if (dynamicControlContainer != null) {
            dynamicControlContainer.onRelease();
            dynamicControlContainer = null;
        }
        if (meetingControlContainer != null) {
            meetingControlContainer.onRelease();
            meetingControlContainer = null;
        }
        if (meetingStatusContainer != null) {
            meetingStatusContainer.onRelease();
            meetingStatusContainer = null;
        }
    }

    /**
     * The content this user shares changed (null: none): the toolbar shows the controls for it
     * (the share button's sharing state, the camera and annotation buttons).
     */
    public void updateShareContent(@Nullable ShareOutContentInfo content) {
        if (meetingControlContainer != null) {
            meetingControlContainer.refreshToolbar();
        }
        // The presenter reports the new content before it records it as its current share, so the refresh
        // above still reads the old one: the toolbar is refreshed once more after this report.
        post(() -> {
            if (meetingControlContainer != null) {
                meetingControlContainer.refreshToolbar();
            }
        });
    }

    /** The toolbar container, or null while the layer is not on the screen. */
    @Nullable
    public BaseMeetingControlContainer getMeetingControlContainer() {
        return meetingControlContainer;
    }

    /** The status-strip container, or null while the layer is not on the screen. */
    @Nullable
    public MeetingStatusContainer getMeetingStatusContainer() {
        return meetingStatusContainer;
    }

    /** Passes the touch to the listener first; a touch it takes goes no further. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MainControlLayoutListener l = listener;
        if (l != null && l.handleTouchEvent(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
