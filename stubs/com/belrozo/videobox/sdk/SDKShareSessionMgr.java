/*
 * Stand-in for the native share engine's SDK share session (JNI: the engine creates the share
 * render units of the SDK's views and draws bitmaps such as a border over them; its libraries
 * can't be had here). It keeps the share units, their rectangles and the render data added to
 * each (session, user, type), so the SDK's share code runs. Nothing is drawn.
 */
package com.belrozo.videobox.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.common.render.units.RenderRect;
import us.zoom.common.render.units.UnitInfo;

public final class SDKShareSessionMgr {

    private static final List<ShareBorderUnit> units = new ArrayList<>();
    private static final Map<String, Long> renderData = new HashMap<>();
    private static final Map<String, UnitInfo> rects = new HashMap<>();
    private static final Map<String, int[]> viewSizes = new HashMap<>();
    private static long nextHandle = 0;

    private SDKShareSessionMgr() {
    }

    private static String key(int session, long userId) {
        return session + "/" + userId;
    }

    private static String key(int session, long userId, int type) {
        return session + "/" + userId + "/" + type;
    }

    /**
     * Creates the share unit of the view's slot at the rectangle, in a view of parentWidth x
     * parentHeight; index numbers the shares of one slot.
     */
    public static synchronized ShareBorderUnit createShareUnit(int parentWidth, int parentHeight, RenderRect rect, int slotIndex, int index) {
        ShareBorderUnit unit = new ShareBorderUnit(0, new UnitInfo(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight()));
        unit.setSessionIndex(slotIndex);
        units.add(unit);
        return unit;
    }

    public static synchronized boolean hasUnit(ShareBorderUnit unit) {
        return units.contains(unit);
    }

    /** Draws the bitmap over the unit of (session, user) as render data of the type; 0 on failure. */
    public static synchronized long addRenderData(int session, long userId, int type, Bitmap bitmap, int width, int height,
            int alpha, int left, int top, int zOrder, int viewWidth, int viewHeight, int rotation, boolean mirror) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return 0;
        }
        long handle = ++nextHandle;
        renderData.put(key(session, userId, type), handle);
        return handle;
    }

    /** Moves or resizes render data added before; false when there is none. */
    public static synchronized boolean updateRenderData(int session, long userId, int type, int left, int top, int width, int height) {
        return renderData.containsKey(key(session, userId, type));
    }

    /** Removes render data added before; false when there is none. */
    public static synchronized boolean removeRenderData(int session, long userId, int type, int index) {
        return renderData.remove(key(session, userId, type)) != null;
    }

    public static synchronized boolean hasRenderData(int session, long userId, int type) {
        return renderData.containsKey(key(session, userId, type));
    }

    /** The GL view that shows the unit of (session, user) has a new size. */
    public static synchronized void onGLViewSizeChanged(int session, long userId, int viewWidth, int viewHeight) {
        viewSizes.put(key(session, userId), new int[] {viewWidth, viewHeight});
    }

    /** The size of the GL view that shows the unit of (session, user), width then height; null before any. */
    public static synchronized int[] getViewSize(int session, long userId) {
        return viewSizes.get(key(session, userId));
    }

    public static synchronized void updateRenderRect(int session, long userId, int left, int top, int width, int height) {
        rects.put(key(session, userId), new UnitInfo(left, top, width, height));
    }

    public static synchronized void updateRenderUnit(int session, long userId, UnitInfo unitInfo, int viewWidth, int viewHeight) {
        rects.put(key(session, userId), new UnitInfo(unitInfo.left, unitInfo.top, unitInfo.width, unitInfo.height));
    }

    public static synchronized UnitInfo getRenderRect(int session, long userId) {
        return rects.get(key(session, userId));
    }

    /** The engine drops the unit with its rectangle and render data; reason tells why. */
    public static synchronized void destroyRenderUnit(ShareBorderUnit unit, int reason) {
        units.remove(unit);
        String prefix = key(unit.getSessionIndex(), unit.getUserId());
        rects.remove(prefix);
        viewSizes.remove(prefix);
        renderData.keySet().removeIf(k -> k.startsWith(prefix + "/"));
    }
}
