package us.zoom.common.render.units;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.common.render.BaseRender;
import us.zoom.common.render.RenderItem;
import us.zoom.common.render.extensions.RenderUnitExtension;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.VideoMask;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.LogHelper;

/**
 * Base of the render units. A unit keeps its place in the render view, its render settings
 * (aspect mode, background colour, background removal, corner radius) and its extensions, and
 * hands the drawing to its session (a BaseRender) by the handle that the session's initRender
 * returns. The settings are kept while the unit is not initialized and applied once it is.
 */
public class ZmBaseRenderUnit implements RenderUnit {

    private static final String TAG = "ZmBaseRenderUnit";

    protected String mId = "";
    protected final BaseRender mSession;
    protected final Set<RenderUnitExtension> mExtensionSet = new CopyOnWriteArraySet<>();
    protected long mRenderInfo = 0;
    protected ZmAbsRenderView mAttachedView;
    protected FrameLayout mCover;
    protected RenderUnitArea mRenderUnitArea = new RenderUnitArea();
    protected int mGroupIndex;
    protected int mViewWidth;
    protected int mViewHeight;
    /** Whether the unit shows a video stream (as against a picture). */
    protected final boolean mIsVideo;
    /** Whether the unit's renderer post-processes its frames, as alpha filters and masks need. */
    protected final boolean mIsSupportPostProcess;
    protected final int mInitAspectMode;
    protected int mType;
    protected int mAspectMode;
    protected int mBgColor;
    protected boolean mEnableRemoveBg;
    protected int mRoundCornerRadius;
    /** The destination rect of each image added on the render, by its image id. */
    protected final Map<Integer, Rect> mAddedImageSizes = new HashMap<>();
    /** Whether the renderer treats the unit as the key (main) unit of its view. */
    protected boolean mIsKeyUnit;
    /** The unit's place among the units of its group, as the renderer stacks them. */
    protected int mUnitIndex;
    public boolean mRunning;

    public ZmBaseRenderUnit(boolean isVideo, boolean isSupportPostProcess, int initAspectMode, int bgColor, int type,
            int aspectMode, BaseRender session) {
        mIsVideo = isVideo;
        mIsSupportPostProcess = isSupportPostProcess;
        mInitAspectMode = initAspectMode;
        mBgColor = bgColor;
        mType = type;
        mAspectMode = aspectMode;
        mSession = session;
    }

    public ZmBaseRenderUnit(boolean isSupportPostProcess, int initAspectMode, int bgColor, int type, int aspectMode,
            BaseRender session) {
        this(true, isSupportPostProcess, initAspectMode, bgColor, type, aspectMode, session);
    }

    public ZmBaseRenderUnit(boolean isSupportPostProcess, int type, int bgColor, int aspectMode, BaseRender session) {
        this(true, isSupportPostProcess, aspectMode, bgColor, type, aspectMode, session);
    }

    /**
     * Places the unit in the view at the area and asks the session for a renderer. Returns false,
     * leaving the unit uninitialized, when the session gives none.
     */
    public boolean init(ZmAbsRenderView container, RenderUnitArea area, int groupIndex, int viewWidth, int viewHeight) {
        mAttachedView = container;
        mRenderUnitArea = area == null ? new RenderUnitArea() : area.clone();
        mGroupIndex = groupIndex;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mRenderInfo = mSession == null ? 0 : mSession.initRender(this);
        if (mRenderInfo == 0) {
            LogHelper.error(TAG, mId + "->init: no renderer");
            return false;
        }
        RenderUnitManager.getInstance().addUnit(this);
        if (container != null && mCover == null) {
            mCover = new FrameLayout(container.getContext());
            container.addView(mCover, coverParams());
        }
        setAspectMode(mAspectMode);
        setBackgroundColor(mBgColor);
        setRemoveRendererBackground(mEnableRemoveBg);
        setRoundCorner(mRoundCornerRadius);
        return true;
    }

    private FrameLayout.LayoutParams coverParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mRenderUnitArea.getWidth(),
                mRenderUnitArea.getHeight());
        params.leftMargin = mRenderUnitArea.getLeft();
        params.topMargin = mRenderUnitArea.getTop();
        return params;
    }

    /**
     * Moves the unit to the area; the renderer and the extensions follow it.
     */
    public void updateRenderInfo(RenderUnitArea area) {
        if (area == null || area.equals(mRenderUnitArea)) {
            return;
        }
        RenderUnitArea old = mRenderUnitArea;
        mRenderUnitArea = area.clone();
        if (mCover != null) {
            mCover.setLayoutParams(coverParams());
        }
        if (mRenderInfo != 0) {
            mSession.updateRenderInfo(this);
        }
        onUnitAreaChanged(old, mRenderUnitArea);
    }

    /**
     * The unit moved from oldArea to area. The extensions follow it; units that lay out their own
     * content on the area (images, destination areas) add that after calling this.
     */
    protected void onUnitAreaChanged(RenderUnitArea old, RenderUnitArea area) {
        for (RenderUnitExtension extension : mExtensionSet) {
            if (old.getLeft() != area.getLeft() || old.getTop() != area.getTop()) {
                extension.onHostUnitPositionChanged(old.getLeft(), old.getTop(), area.getLeft(), area.getTop());
            }
            if (old.getWidth() != area.getWidth() || old.getHeight() != area.getHeight()) {
                extension.onHostUnitSizeChanged(old.getWidth(), old.getHeight(), area.getWidth(), area.getHeight());
            }
        }
    }

    /**
     * The GL surface that the unit draws into has a new size.
     */
    public void associatedSurfaceSizeChanged(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        if (mRenderInfo != 0) {
            mSession.associatedSurfaceSizeChanged(this, width, height);
        }
    }

    /**
     * Starts drawing: the extensions show.
     */
    public void startRunning() {
        if (mRunning || mRenderInfo == 0) {
            return;
        }
        mRunning = true;
        for (RenderUnitExtension extension : mExtensionSet) {
            extension.checkStartExtension();
        }
    }

    /**
     * Stops drawing: the extensions hide, and with clearRender the last frame is wiped. Returns
     * whether the unit was running.
     */
    public boolean stopRunning(boolean clearRender) {
        boolean wasRunning = mRunning;
        if (mRunning) {
            mRunning = false;
            stopExtensions();
        }
        if (clearRender) {
            clearRender();
        }
        return wasRunning;
    }

    /** Lets every extension refresh what it shows. */
    public void updateExtensions() {
        for (RenderUnitExtension extension : mExtensionSet) {
            extension.checkUpdateExtension();
        }
    }

    /** Shows the extensions, as a start does. */
    public void startExtensions() {
        for (RenderUnitExtension extension : mExtensionSet) {
            extension.checkStartExtension();
        }
    }

    /** Hides the extensions, as a stop does. */
    public void stopExtensions() {
        for (RenderUnitExtension extension : mExtensionSet) {
            extension.checkStopExtension();
        }
    }

    @Override
    public void startOrStopExtensions(boolean start) {
        if (start) {
            startExtensions();
        } else {
            stopExtensions();
        }
    }

    /** Whether the unit holds a renderer. */
    public boolean isInitialized() {
        return mRenderInfo != 0;
    }

    /** Whether the unit holds a renderer and is not drawing, so that it can start. */
    public boolean isInIdle() {
        return mRenderInfo != 0 && !mRunning;
    }

    @Override
    public boolean isInRunning() {
        return mRunning;
    }

    public void clearRender() {
        if (mRenderInfo != 0) {
            mSession.clearRender(this);
        }
    }

    /**
     * Frees what the renderer keeps for the unit's frames; the unit stays initialized.
     */
    public void clearRenderRes() {
        if (mRenderInfo != 0) {
            mSession.clearRenderRes(this);
        }
    }

    /**
     * Stops the unit, drops its renderer and removes its cover from the view. Returns what the
     * session reports, or false when there was no renderer.
     */
    public boolean release() {
        stopRunning(false);
        boolean released = false;
        if (mRenderInfo != 0) {
            released = mSession.releaseRender(this);
            mRenderInfo = 0;
        }
        RenderUnitManager.getInstance().removeUnit(this);
        if (mCover != null && mAttachedView != null) {
            mAttachedView.removeView(mCover);
        }
        mCover = null;
        mAttachedView = null;
        return released;
    }

    public boolean setAspectMode(int aspectMode) {
        mAspectMode = aspectMode;
        return mRenderInfo != 0 && mSession.setAspectMode(this, aspectMode);
    }

    public void setBackgroundColor(int color) {
        mBgColor = color;
        if (mRenderInfo != 0) {
            mSession.setRendererBackgroudColor(this, color);
        }
    }

    public boolean setRemoveRendererBackground(boolean remove) {
        mEnableRemoveBg = remove;
        return mRenderInfo != 0 && mSession.setRemoveRendererBackground(this, remove);
    }

    /**
     * The radius of the unit's corners, in pixels, kept for the extensions that draw over them.
     */
    public void setRoundCorner(int radius) {
        mRoundCornerRadius = radius;
    }

    public int getRoundCorner() {
        return mRoundCornerRadius;
    }

    public boolean bringToTop() {
        return mRenderInfo != 0 && mSession.bringToTop(this);
    }

    public boolean insertUnder(ZmBaseRenderUnit top) {
        return mRenderInfo != 0 && mSession.insertUnder(this, top);
    }

    public boolean setVideoMask(I420BitmapMaskType type, int transparency) {
        return mRenderInfo != 0 && mSession.setVideoMask(this, new VideoMask(type), transparency);
    }

    public boolean clearVideoMask() {
        return mRenderInfo != 0 && mSession.clearVideoMask(this);
    }

    public long addRenderImage(Bitmap bitmap, Rect dstRect, int id) {
        long ret = mRenderInfo == 0 ? 0 : mSession.addRenderImage(this, bitmap, dstRect, id);
        if (ret != 0 && dstRect != null) {
            mAddedImageSizes.put(id, new Rect(dstRect));
        }
        return ret;
    }

    public int[] addSmartNameTagImage(Bitmap bitmap, Rect dstRect, int id) {
        return mRenderInfo == 0 ? null : mSession.addSmartNameTagImage(this, bitmap, dstRect, id);
    }

    public boolean updateRenderImage(int id, Rect dstRect) {
        boolean ret = mRenderInfo != 0 && mSession.updateRenderImage(this, id, dstRect);
        if (ret && dstRect != null) {
            mAddedImageSizes.put(id, new Rect(dstRect));
        }
        return ret;
    }

    public boolean removeRenderImage(int id) {
        boolean ret = mRenderInfo != 0 && mSession.removeRenderImage(this, id);
        if (ret) {
            mAddedImageSizes.remove(id);
        }
        return ret;
    }

    /**
     * Where the unit's content is drawn inside the renderer, or null when the unit does not know
     * it (units that render a stream answer it from the engine).
     */
    public Rect getRenderContentRect() {
        return null;
    }

    public boolean needPostProcess() {
        return mIsSupportPostProcess;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public void setId(String id) {
        mId = id == null ? "" : id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public long getRenderInfo() {
        return mRenderInfo;
    }

    @Override
    public RenderUnitArea getRenderUnitArea() {
        return mRenderUnitArea;
    }

    @Override
    public ZmAbsRenderView getAttachedView() {
        return mAttachedView;
    }

    @Override
    public FrameLayout getCover() {
        return mCover;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public boolean isKeyUnit() {
        return mIsKeyUnit;
    }

    public int getUnitIndex() {
        return mUnitIndex;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getAspectMode() {
        return mAspectMode;
    }

    @Override
    public void addExtension(RenderUnitExtension extension) {
        if (extension != null && mExtensionSet.add(extension)) {
            extension.setHostUnit(this);
            if (mRunning) {
                extension.checkStartExtension();
            }
        }
    }

    @Override
    public void removeExtension(RenderUnitExtension extension) {
        if (extension != null && mExtensionSet.remove(extension)) {
            extension.checkStopExtension();
            extension.setHostUnit(null);
        }
    }

    @Override
    public void doRenderOperations(List<RenderItem> operations) {
        for (RenderUnitExtension extension : mExtensionSet) {
            extension.doRenderOperations(operations);
        }
    }
}
