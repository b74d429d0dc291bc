package us.zoom.internal;

import android.graphics.Paint;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.RenderUnit;
import com.belrozo.videobox.sdk.SDKVideoSessionMgr;

import us.zoom.common.render.units.RenderRect;

/**
 * One render unit of the SDK's video view: a rectangle that the video session fills with a
 * user's video, the camera preview or the capture. The unit keeps its rectangle, the user it
 * shows and how it is drawn (name tag, border, corners, background), and hands subscribing and
 * rendering to the video session by its render handle. Unit type 0 shows one user's video, 1 the
 * active speaker's.
 */
public class SDKVideoUnit implements RenderUnit {

    private final long renderHandle;
    private final boolean capture;
    private final int slotIndex;
    private int left;
    private int top;
    private int width;
    private int height;
    private int parentWidth;
    private int parentHeight;
    private long userId;
    private int unitType;
    private String unitName = "";
    private String cameraId;
    private boolean created;
    private boolean paused;
    private boolean highlighted;
    private boolean mirrored;
    private boolean videoOn;
    private boolean focused;

    private int usernameCornerRadius;
    private int usernameLeftMargin;
    private int usernameBottomMargin;
    private Paint usernameTextPaint;
    private boolean usernameVisible = true;
    private int borderColor;
    private int borderWidth;
    private int cornerRadius;
    private boolean borderVisible;
    private int backgroundColor;
    private boolean showAudioOff = true;
    private boolean galleryModeEnabled;

    public SDKVideoUnit(long renderHandle, boolean capture, int slotIndex, RenderRect rect, int parentWidth, int parentHeight) {
        this.renderHandle = renderHandle;
        this.capture = capture;
        this.slotIndex = slotIndex;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        setRect(rect);
    }

    /**
     * Prepares the video session for the SDK's units; the unit manager calls it once.
     */
    public static void initialize() {
        SDKVideoSessionMgr.initialize();
    }

    private void setRect(RenderRect rect) {
        if (rect != null) {
            left = rect.getLeft();
            top = rect.getTop();
            width = rect.getWidth();
            height = rect.getHeight();
        }
    }

    public long getRenderHandle() {
        return renderHandle;
    }

    @Override
    public long getId() {
        return renderHandle;
    }

    public boolean isCapture() {
        return capture;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    @Override
    public int getLeft() {
        return left;
    }

    @Override
    public int getTop() {
        return top;
    }

    @Override
    public int getRight() {
        return left + width;
    }

    @Override
    public int getBottom() {
        return top + height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    /**
     * Moves the unit to the rectangle within a view of parentWidth x parentHeight.
     */
    public void updateRenderRect(int parentWidth, int parentHeight, RenderRect rect) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        setRect(rect);
    }

    @Override
    public void updateParentSize(int width, int height) {
        parentWidth = width;
        parentHeight = height;
    }

    @Override
    public String getName() {
        return unitName;
    }

    @Override
    public void setName(String name) {
        setUnitName(name);
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName == null ? "" : unitName;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    /**
     * The camera a preview unit shows.
     */
    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }

    @Override
    public void onCreate() {
        created = true;
        startRender();
    }

    /**
     * Drops the unit from the video session; its handle is no longer valid.
     */
    @Override
    public void onDestroy() {
        created = false;
        SDKVideoSessionMgr.destroyUnit(renderHandle);
    }

    public boolean isCreated() {
        return created;
    }

    public void startRender() {
        if (created && !paused) {
            SDKVideoSessionMgr.setRendering(renderHandle, true);
        }
    }

    public void stopRender() {
        SDKVideoSessionMgr.setRendering(renderHandle, false);
    }

    public boolean isRendering() {
        return SDKVideoSessionMgr.isRendering(renderHandle);
    }

    /**
     * Clears the last frame the unit drew, so a reused unit shows nothing until new video comes.
     */
    public void clearRenderer() {
        videoOn = false;
        SDKVideoSessionMgr.setRendering(renderHandle, false);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        paused = true;
        stopRender();
    }

    /**
     * Only clears the paused flag; the caller starts rendering again with startRender().
     */
    @Override
    public void resume() {
        paused = false;
    }

    /**
     * Subscribes the unit to the user's video and reads whether that video is on.
     */
    @Override
    public void setUser(long userId) {
        this.userId = userId;
        SDKVideoSessionMgr.subscribe(renderHandle, userId);
        refreshState();
    }

    @Override
    public long getUser() {
        return userId;
    }

    @Override
    public void removeUser() {
        userId = 0;
        videoOn = false;
        SDKVideoSessionMgr.subscribe(renderHandle, 0);
    }

    /**
     * Subscribes the unit again to the user it shows, as after the user's video restarted.
     */
    public void refreshVideo() {
        if (userId != 0) {
            setUser(userId);
        }
    }

    /**
     * Reads again whether the shown user's video is on.
     */
    public void refreshState() {
        IConfInst conf = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser user = conf == null || userId == 0 ? null : conf.getUserById(userId);
        videoOn = user != null && user.isSendingVideo();
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Gives the unit the input focus of its view, as when its user is chosen in the list.
     */
    public void focus() {
        focused = true;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setUsernameCornerRadius(int usernameCornerRadius) {
        this.usernameCornerRadius = usernameCornerRadius;
    }

    public void setUsernameLeftMargin(int usernameLeftMargin) {
        this.usernameLeftMargin = usernameLeftMargin;
    }

    public void setUsernameBottomMargin(int usernameBottomMargin) {
        this.usernameBottomMargin = usernameBottomMargin;
    }

    public void setUsernameTextPaint(Paint usernameTextPaint) {
        this.usernameTextPaint = usernameTextPaint;
    }

    /**
     * Shows or hides the name tag; with refresh, the tag is drawn again at once.
     */
    public void setUsernameVisible(boolean visible, boolean refresh) {
        usernameVisible = visible;
        if (refresh) {
            refreshState();
        }
    }

    public boolean isUsernameVisible() {
        return usernameVisible;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShowAudioOff(boolean showAudioOff) {
        this.showAudioOff = showAudioOff;
    }

    public void setGalleryModeEnabled(boolean galleryModeEnabled) {
        this.galleryModeEnabled = galleryModeEnabled;
    }

    public boolean isGalleryModeEnabled() {
        return galleryModeEnabled;
    }
}
