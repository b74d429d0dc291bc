/*
 * Stand-in for the native video engine's render session of the meeting's video units (JNI: the engine
 * draws each unit's video and pictures on the GL thread; its libraries can't be had here). It hands
 * each unit a render handle and keeps what the code sets on it: its size, background, aspect mode,
 * layer order, pictures and video mask. It draws nothing.
 */
package com.belrozo.videobox.video;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.common.render.BaseRender;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.VideoMask;
import us.zoom.common.render.units.ZmBaseRenderUnit;

public class VideoRenderListener extends BaseRender {

    private static long nextHandle = 1;

    /** What the code set on one unit's render. */
    private static final class UnitRender {
        int width;
        int height;
        int backgroundColor;
        boolean backgroundRemoved;
        int aspectMode;
        final Map<String, Rect> pictures = new HashMap<>();
        VideoMask mask;
    }

    private final Map<ZmBaseRenderUnit, UnitRender> renders = new HashMap<>();
    /** The units' renders from the bottom layer to the top. */
    private final List<ZmBaseRenderUnit> layers = new ArrayList<>();

    @Override
    public long initRender(ZmBaseRenderUnit unit) {
        renders.put(unit, new UnitRender());
        layers.remove(unit);
        layers.add(unit);
        synchronized (VideoRenderListener.class) {
            return nextHandle++;
        }
    }

    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height) {
        UnitRender render = renders.get(unit);
        if (render != null) {
            render.width = width;
            render.height = height;
        }
    }

    /** The unit's size and place are kept by the unit itself; the render reads them when it draws. */
    @Override
    public void updateRenderInfo(ZmBaseRenderUnit unit) {
    }

    @Override
    public void clearRenderRes(ZmBaseRenderUnit unit) {
        UnitRender render = renders.get(unit);
        if (render != null) {
            render.pictures.clear();
            render.mask = null;
        }
    }

    @Override
    public void clearRender(ZmBaseRenderUnit unit) {
        clearRenderRes(unit);
    }

    @Override
    public boolean releaseRender(ZmBaseRenderUnit unit) {
        layers.remove(unit);
        return renders.remove(unit) != null;
    }

    @Override
    public void setRendererBackgroudColor(ZmBaseRenderUnit unit, int color) {
        UnitRender render = renders.get(unit);
        if (render != null) {
            render.backgroundColor = color;
        }
    }

    @Override
    public boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit unit0) {
        if (!renders.containsKey(unit) || !renders.containsKey(unit0) || unit == unit0) {
            return false;
        }
        layers.remove(unit);
        layers.add(layers.indexOf(unit0), unit);
        return true;
    }

    @Override
    public boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean remove) {
        UnitRender render = renders.get(unit);
        if (render == null) {
            return false;
        }
        render.backgroundRemoved = remove;
        return true;
    }

    @Override
    public boolean bringToTop(ZmBaseRenderUnit unit) {
        if (!renders.containsKey(unit)) {
            return false;
        }
        layers.remove(unit);
        layers.add(unit);
        return true;
    }

    @Override
    public boolean setAspectMode(ZmBaseRenderUnit unit, int aspectMode) {
        UnitRender render = renders.get(unit);
        if (render == null) {
            return false;
        }
        render.aspectMode = aspectMode;
        return true;
    }

    /** Keeps the picture's place under its id and layer; returns the id, 0 for a unit without a render. */
    @Override
    public long addPic(ZmBaseRenderUnit unit, int id, int[] pixels, int width, int height, int transparent, int fillMode,
                       int rectLeft, int rectTop, int rectRight, int rectBottom, int level, boolean withAlpha) {
        UnitRender render = renders.get(unit);
        if (render == null) {
            return 0;
        }
        render.pictures.put(id + "/" + level, new Rect(rectLeft, rectTop, rectRight, rectBottom));
        return id;
    }

    @Override
    public boolean updateRenderImage(ZmBaseRenderUnit unit, int id, int level, Rect dstRect) {
        UnitRender render = renders.get(unit);
        if (render == null || !render.pictures.containsKey(id + "/" + level)) {
            return false;
        }
        render.pictures.put(id + "/" + level, new Rect(dstRect));
        return true;
    }

    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit unit, int id, int level) {
        UnitRender render = renders.get(unit);
        return render != null && render.pictures.remove(id + "/" + level) != null;
    }

    /** The engine caches no mask bitmaps here: each mask is set anew. */
    @Override
    public boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType type) {
        return false;
    }

    @Override
    public boolean setVideoMask(ZmBaseRenderUnit unit, VideoMask mask, int offset) {
        UnitRender render = renders.get(unit);
        if (render == null) {
            return false;
        }
        render.mask = mask;
        return true;
    }

    @Override
    public boolean clearVideoMask(ZmBaseRenderUnit unit) {
        UnitRender render = renders.get(unit);
        if (render == null || render.mask == null) {
            return false;
        }
        render.mask = null;
        return true;
    }
}
