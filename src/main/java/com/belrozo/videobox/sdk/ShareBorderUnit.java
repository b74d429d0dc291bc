/*
 * Renders one user's shared screen inside a rectangle taken from UnitInfo and can overlay a
 * stroked border bitmap on it through SDKShareSessionMgr render data. setSessionIndex should come
 * first, since every share and render call is keyed by sessionIndex and userId. setSourceId then
 * activates the share, pause and resume toggle that activation, setVisible builds and shows or
 * releases and removes the border, and updateUnitInfo moves or resizes the unit and refreshes the
 * border. The fields borderBitmap, borderHandle, borderShown and destroyed decide whether a border
 * call adds, updates or skips render data.
 */
package com.belrozo.videobox.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrozo.videobox.VideoBoxApplication;

import unnamed.AppHelper;

import us.zoom.common.render.units.UnitInfo;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.impl.AnnotationControllerImpl;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.sdk.ZoomSDK;

public class ShareBorderUnit
implements RenderUnit {
    private static final int BORDER_WIDTH_DP = 2;
    /**
     * Static, so setUserName on any instance changes the tag every instance logs with.
     */
    private static String TAG = "d0";
    private Bitmap borderBitmap;
    /**
     * Data handle and size recorded when the border was added; null means the next showBorder must
     * add render data rather than update it.
     */
    private RenderUnit.BorderHandle borderHandle;
    private boolean borderShown = false;
    /**
     * Set by release and cleared by onCreate; while true, showBorder and removeBorder do nothing.
     */
    private boolean destroyed = false;
    private int height;
    private int left;
    private boolean paused = false;
    private int sessionIndex;
    /**
     * Zero means no share source is attached, and pause, resume and setVisible then skip the share
     * calls.
     */
    private long shareSourceId = 0L;
    private int top;
    private long userId;
    private String userName = null;
    private boolean visible = false;
    private int width;

    /**
     * With a null unitInfo the geometry stays zero, and createBorderBitmap would then return null.
     */
    public ShareBorderUnit(long userId, UnitInfo unitInfo) {
        this.userId = userId;
        if (unitInfo != null) {
            this.left = unitInfo.left;
            this.top = unitInfo.top;
            this.width = unitInfo.width;
            this.height = unitInfo.height;
        }
    }

    private Bitmap createBorderBitmap() {
        LogHelper.info(TAG, "createBorderBitmap, mWidth=%d, mHeight=%d", Integer.valueOf(this.width), Integer.valueOf(this.height));
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        }
        catch (Exception exception) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Two dp in pixels for the display density; at density 3.0 the stroke is 6 px.
        float strokeWidth = UiUtils.dpToPxWithContext(VideoBoxApplication.getInstance(), 2.0f);
        Paint paint = new Paint();
        paint.setColor(-2039584);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        float halfStroke = strokeWidth / 2.0f;
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole line
        // inside the bitmap; the extra 1 allows for the last pixel index being width - 1. Width
        // 100 with a 6 px stroke gives x from 3 to 96, painting columns 0 to 99.
        canvas.drawRect(halfStroke, halfStroke, (float)this.width - halfStroke - 1.0f, (float)this.height - halfStroke - 1.0f, paint);
        return bitmap;
    }

    private void rebuildBorder() {
        this.releaseBorderBitmap();
        Bitmap bitmap = this.createBorderBitmap();
        this.borderBitmap = bitmap;
        // Cleared even when there was no old bitmap, so the next showBorder adds render data for
        // the new bitmap instead of updating the old entry.
        this.borderHandle = null;
    }

    private void releaseBorderBitmap() {
        Bitmap bitmap = this.borderBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.borderBitmap = null;
            // The render data pointed at the recycled bitmap, so its handle is dropped too.
            this.borderHandle = null;
        }
    }

    private void removeBorder() {
        LogHelper.info(TAG, "removeBorder, mSourceId=%d", Long.valueOf(this.shareSourceId));
        // If removal fails, borderShown stays true and a later call can try again.
        if (this.borderShown && !this.destroyed && SDKShareSessionMgr.removeRenderData(this.sessionIndex, this.userId, 2, 0)) {
            this.borderHandle = null;
            this.borderShown = false;
        }
    }

    private void showBorder() {
        if (this.borderBitmap != null && !this.destroyed) {
            RenderUnit.BorderHandle handle = this.borderHandle;
            int handleWidth = handle != null ? handle.width : this.borderBitmap.getWidth();
            // An existing handle keeps the size recorded when its data was added.
            int handleHeight = handle != null ? handle.height : this.borderBitmap.getHeight();
            int session = this.sessionIndex;
            if (handle == null) {
                // Clears any earlier border entry for this session and user before adding a new
                // one.
                SDKShareSessionMgr.removeRenderData(session, this.userId, 2, 0);
                long dataHandle = SDKShareSessionMgr.addRenderData(this.sessionIndex, this.userId, 2, this.borderBitmap, handleWidth, handleHeight, 255, 0, 0, 0, handleWidth, handleHeight, 0, false);
                // A zero handle means the add failed; borderHandle stays null, so the next
                // showBorder tries to add again.
                if (dataHandle != 0L) {
                    this.borderHandle = new RenderUnit.BorderHandle(dataHandle, this.borderBitmap.getWidth(), this.borderBitmap.getHeight());
                }
                LogHelper.info(TAG, "showBorder, mSourceId=%d, dataHandle=%d", Long.valueOf(this.shareSourceId), Long.valueOf(dataHandle));
            } else {
                // The data is already registered, so only its extent is updated.
                SDKShareSessionMgr.updateRenderData(session, this.userId, 2, 0, 0, handleWidth, handleHeight);
            }
            this.borderShown = true;
        }
    }

    @Override
    public void detachUser() {
        AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).detachShare(ConfInstBundles.createConfInst(this.sessionIndex), this.userId);
    }

    @Override
    public int getBottom() {
        // Edges are exclusive: top 20 with height 100 gives bottom 120.
        return this.top + this.height;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getLeft() {
        return this.left;
    }

    @Override
    public int getRight() {
        return this.left + this.width;
    }

    public int getSessionIndex() {
        return this.sessionIndex;
    }

    public long getSourceId() {
        return this.shareSourceId;
    }

    @Override
    public int getTop() {
        return this.top;
    }

    @Override
    public long getUser() {
        // Always zero and setUser stores nothing; the user is identified by userId.
        return 0L;
    }

    @Override
    public long getUserId() {
        return this.userId;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    private boolean isSameUnit(UnitInfo unitInfo) {
        if (unitInfo == null) {
            return false;
        }
        return this.left == unitInfo.left && this.top == unitInfo.top && this.width == unitInfo.width && this.height == unitInfo.height;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void onCreate() {
        LogHelper.info(TAG, "onCreate");
        // Rebuilds the bitmap only when visible and missing, then clears destroyed so a released
        // unit can render again.
        if (this.isVisible() && this.borderBitmap == null) {
            this.rebuildBorder();
        }
        this.destroyed = false;
    }

    @Override
    public void onDestroy() {
        this.release(1);
    }

    @Override
    public void onGlViewSizeChanged(int viewWidth, int viewHeight) {
        LogHelper.info(TAG, "onGLViewSizeChanged, mSourceId=%d", Long.valueOf(this.shareSourceId));
        SDKShareSessionMgr.onGLViewSizeChanged(this.sessionIndex, this.userId, viewWidth, viewHeight);
    }

    @Override
    public void pause() {
        // Guarded so repeated pauses make a single share call, and only when a source is attached.
        if (!this.paused) {
            this.paused = true;
            if (this.shareSourceId != 0L) {
                AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).setShareActive(ConfInstBundles.createConfInst(this.sessionIndex), this.userId, this.shareSourceId, false);
            }
        }
    }

    @Override
    public void refreshBorder() {
        // Shows the border only when the unit is visible and it is not already shown.
        if (this.isVisible() && !this.borderShown) {
            this.showBorder();
        }
    }

    public void release(int reason) {
        LogHelper.info(TAG, "onDestroy, mSourceId=%d", Long.valueOf(this.shareSourceId));
        SDKShareSessionMgr.destroyRenderUnit(this, reason);
        this.destroyed = true;
    }

    @Override
    public void removeUser() {
        LogHelper.info(TAG, "removeUser, mSourceId=%d", Long.valueOf(this.shareSourceId));
        // Deactivates with the current source id before clearing it, then takes the border down.
        AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).setShareActive(ConfInstBundles.createConfInst(this.sessionIndex), this.userId, this.shareSourceId, false);
        this.shareSourceId = 0L;
        this.removeBorder();
    }

    @Override
    public void resume() {
        if (this.paused) {
            this.paused = false;
            if (this.shareSourceId != 0L) {
                AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).setShareActive(ConfInstBundles.createConfInst(this.sessionIndex), this.userId, this.shareSourceId, true);
            }
        }
    }

    @Override
    public void setRenderListener(UnitInfo unitInfo) {
    }

    public void setSessionIndex(int sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public void setSourceId(long sourceId) {
        LogHelper.info(TAG, "setSourceId, shareSourceId=%d", Long.valueOf(sourceId));
        long currentSourceId = this.shareSourceId;
        // Switching to a different source first deactivates the old one and removes its border;
        // passing the same id simply activates it again.
        if (currentSourceId != 0L && currentSourceId != sourceId) {
            this.removeUser();
        }
        this.shareSourceId = sourceId;
        // While paused the id is only stored and resume activates it later; annotations are
        // refreshed only when activation reports success.
        if (!this.paused && AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).setShareActive(ConfInstBundles.createConfInst(this.sessionIndex), this.userId, this.shareSourceId, true)) {
            ((AnnotationControllerImpl) ZoomSDK.getInstance().getInMeetingService().getInMeetingAnnotationController()).refreshAnnotation(this.userId);
        }
    }

    @Override
    public void setUser(long user) {
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
        // A null or empty name resets the tag to its base value.
        if (StringUtils.isEmptyOrNull(userName)) {
            TAG = "d0";
            return;
        }
        TAG = "d0:" + this.userName;
    }

    public void setVisible(boolean visible) {
        // Without a source only the flag changes; the border is built later by onCreate and shown
        // by refreshBorder.
        if (this.visible != visible) {
            this.visible = visible;
            if (this.shareSourceId != 0L) {
                if (visible) {
                    this.rebuildBorder();
                    this.showBorder();
                } else {
                    this.releaseBorderBitmap();
                    this.removeBorder();
                }
            }
        }
    }

    public void updateRect(int left, int top, int width, int height) {
        // Passes the rectangle straight to the render manager; the stored left, top, width and
        // height are not changed.
        SDKShareSessionMgr.updateRenderRect(this.sessionIndex, this.userId, left, top, width, height);
    }

    public void updateUnitInfo(UnitInfo unitInfo, int viewWidth, int viewHeight) {
        if (unitInfo == null) {
            LogHelper.error(TAG, "updateUnitInfo: unitInfo is null");
            return;
        }
        if (!this.isSameUnit(unitInfo)) {
            // Only a size change rebuilds the bitmap: moving a 100x100 unit from left 0 to left 50
            // keeps the existing one.
            boolean sizeChanged = this.width != unitInfo.width || this.height != unitInfo.height;
            this.left = unitInfo.left;
            this.top = unitInfo.top;
            this.width = unitInfo.width;
            this.height = unitInfo.height;
            if (this.isVisible() && sizeChanged) {
                this.releaseBorderBitmap();
                this.rebuildBorder();
            }
            LogHelper.info(TAG, "updateUnitInfo: [%d, %d, %d, %d]", Integer.valueOf(this.left), Integer.valueOf(this.top), Integer.valueOf(this.width), Integer.valueOf(this.height));
            SDKShareSessionMgr.updateRenderUnit(this.sessionIndex, this.userId, unitInfo, viewWidth, viewHeight);
            // After a rebuild the handle is null, so showBorder adds new data; after a pure move
            // it updates the existing entry.
            if (this.borderShown) {
                this.showBorder();
            }
        }
    }
}
