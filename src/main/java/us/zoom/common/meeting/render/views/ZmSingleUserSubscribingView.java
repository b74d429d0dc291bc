package us.zoom.common.meeting.render.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;
import us.zoom.component.businessline.meeting.render.KeyRenderUnit;
import us.zoom.component.businessline.meeting.render.VideoStreamID;
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;

/**
 * A render view that shows one user's video of one conference instance. startRunning names the
 * user at once (getUserId answers from then on) and subscribes the drawing unit to that user's
 * stream once the view's renderer is ready; stopRunning lets the user go. The caller builds the
 * surface with init() first.
 */
public abstract class ZmSingleUserSubscribingView extends ZmSingleRenderView {

    private int confInstType;
    private long userId;
    private long streamId;
    private int aspectMode = -1;
    @Nullable
    private String backsplash;

    public ZmSingleUserSubscribingView(Context context) {
        super(context);
    }

    public ZmSingleUserSubscribingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSingleUserSubscribingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the user's video (their avatar while they send none) of the conference instance; a
     * user shown before is let go first.
     */
    public void startRunning(int confInstType, long userId, long streamId) {
        if (this.userId != 0) {
            stopRunning(false);
        }
        this.confInstType = confInstType;
        this.userId = userId;
        this.streamId = streamId;
        runWhenRendererReady(() -> {
            ZmBaseRenderUnit unit = getRenderingUnit();
            if (unit instanceof ZmVideoStreamRenderUnit && this.userId == userId && this.confInstType == confInstType) {
                if (aspectMode >= 0) {
                    unit.setAspectMode(aspectMode);
                }
                ((ZmVideoStreamRenderUnit) unit).startRunningWithStream(
                        new VideoStreamID(ConfInstBundles.createConfInst(confInstType), userId));
            }
        });
    }

    /** Stops the unit; the view shows no user until startRunning names one again. */
    @Override
    public void stopRunning(boolean clearRender) {
        super.stopRunning(clearRender);
        userId = 0;
        streamId = 0;
    }

    public int getConfInstType() {
        return confInstType;
    }

    /** The user shown, or 0 while none is. */
    public long getUserId() {
        return userId;
    }

    public long getStreamId() {
        return streamId;
    }

    /** How the video fills the unit (0 scales it to fit); kept for units made later. */
    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
        ZmBaseRenderUnit unit = getRenderingUnit();
        if (unit != null) {
            unit.setAspectMode(aspectMode);
        }
    }

    /** The backdrop image shown behind the user's video, or null for none. */
    public void setBacksplash(@Nullable String backsplash) {
        this.backsplash = backsplash;
    }

    @Nullable
    public String getBacksplash() {
        return backsplash;
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int width, int height) {
        return new KeyRenderUnit();
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int width, int height) {
        return new ZmVideoStreamRenderUnit(false, groupIndex);
    }
}
