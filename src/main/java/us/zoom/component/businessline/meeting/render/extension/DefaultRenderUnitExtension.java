package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.FileHelper;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * The talking frame of a gallery or stripe tile: while the subscribed user talks, a frame in the
 * active colour (radius and stroke from the param provider) lies over the unit cover; it goes when
 * they stop. While started, status changes of the subscribed user refresh it.
 */
public class DefaultRenderUnitExtension extends BaseRenderUnitExtension {
    private static final String TAG = "ZmDefaultRenderUnitExtension";

    private final MeetingEventSink mCallback = new MeetingEventSink() {
        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, int status, long userId, int flag, boolean mute) {
            RenderUnit unit = mHostUnit;
            if (unit == null || !unit.isInRunning()) {
                return;
            }
            UserInfo user = getSubscribedUser();
            if (user != null && RenderUnitNameTagHelper.INSTANCE.isSameUserAsId(user, confInstInfo, userId)) {
                checkUpdateExtension();
            }
        }
    };

    private View mFrame;

    public DefaultRenderUnitExtension() {
        this(6, new BorderParamProvider());
    }

    protected DefaultRenderUnitExtension(int layerIndex, ParamProvider paramProvider) {
        super(layerIndex, paramProvider);
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        refreshFrame();
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(mCallback);
    }

    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        removeFrame();
        MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(mCallback);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        refreshFrame();
    }

    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(mHostUnit);
    }

    /** The frame's corner radius; the param provider's border radius. */
    protected int getFrameRadius() {
        return getParamProvider().getBorderRoundRadius();
    }

    private void refreshFrame() {
        FrameLayout cover = getUnitCover();
        UserInfo user = getSubscribedUser();
        if (cover == null || user == null
                || !FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE).isTalking(user)) {
            removeFrame();
            return;
        }
        if (mFrame == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            mFrame = new View(cover.getContext());
            mFrame.setBackground(drawable);
            cover.addView(mFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            observeExtensionSize(mFrame);
        }
        GradientDrawable drawable = (GradientDrawable) mFrame.getBackground();
        drawable.setCornerRadius(getFrameRadius());
        drawable.setStroke(getParamProvider().getBorderStrokeWidth(), getParamProvider().getBorderActiveColor());
    }

    private void removeFrame() {
        if (mFrame == null) {
            return;
        }
        stopObserveExtensionSize(mFrame);
        clearExtensionSize();
        FrameLayout cover = getUnitCover();
        if (cover != null) {
            cover.removeView(mFrame);
        }
        mFrame = null;
    }
}
