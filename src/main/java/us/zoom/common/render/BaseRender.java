package us.zoom.common.render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import us.zoom.libtools.utils.ErrorReporter;

import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.VideoMask;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.utils.RoundCornerBitmapUtils;

/**
 * 渲染器基类，包含主要的渲染功能接口约束
 */
public abstract class BaseRender {

    /**
     * Layer shared by every image method below. The overloads without a level use it too, so they
     * reach images added here.
     */
    protected static final int DEFAULT_IMAGE_ZORDER = 2;

    /**
     * init the render
     *
     * @return The pointer to the render object
     */
    public abstract long initRender(ZmBaseRenderUnit unit);

    /**
     * 渲染单元显示的宽高发生了变化，需要通知到渲染器
     *
     * @param width  渲染单元显示宽度
     * @param height 渲染单元显示高度
     */
    public abstract void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height);

    /**
     * 将渲染单元的尺寸和位置同步到渲染器
     */
    public abstract void updateRenderInfo(ZmBaseRenderUnit unit);

    /**
     *  清空渲染资源
     */
    public abstract void clearRenderRes(ZmBaseRenderUnit unit);

    /**
     * 销毁渲染器
     *
     * @return true:releaseRender Success
     * false:releaseRender Failed
     */
    public abstract boolean releaseRender(ZmBaseRenderUnit unit);

    /**
     * 设置渲染器背景色
     * @param color 颜色值
     *
     */
    public abstract void setRendererBackgroudColor(ZmBaseRenderUnit unit, int color);

    /**
     * 将该unit的Render显示在unit0的Render下一层
     *
     * @param unit0    垫一层的Unit
     * @return true:operation Success ; false:operation Failed
     */
    public abstract boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit unit0);

    /**
     * 移除背景色
     * @param remove true:完全透明色 ; false:存在背景色
     */
    public abstract boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean remove);

    /**
     * 将渲染单元提到最上层
     *
     * @return true:operation Success ; false:operation Failed
     */
    public abstract boolean bringToTop(ZmBaseRenderUnit unit);

    /**
     * 调整拉伸模式
     *
     * @param aspectMode 拉伸模式
     * @return true:operation Success ; false:operation Failed
     */
    public abstract boolean setAspectMode(ZmBaseRenderUnit unit, int aspectMode);

    /**
     * 将内存Bitmap转换为底层参数，然后进行添加到底层进行显示，添加后位图会被回收
     *
     * @param info  渲染单元
     * @param bmp   新加入的位图资源
     * @param  id 唯一标识符
     * @param dstRect 位图组装属性
     * @return 位图的唯一标识符
     */
    public long addRenderImage(ZmBaseRenderUnit info, Bitmap bmp, Rect dstRect, int id) {
        // An empty pixel array returns 0 without recycling the bitmap.
        int[] dataArray = RoundCornerBitmapUtils.getBitmapPixels(bmp);
        if (dataArray.length <= 0) {
            return 0L;
        }
        // Any picture with this id on the default layer is removed first, so adding an id again
        // replaces the old picture.
        removeRenderImage(info, id, DEFAULT_IMAGE_ZORDER);
        long result = addPic(
                info,
                id,
                dataArray,
                bmp.getWidth(),
                bmp.getHeight(),
                0xFF,
                0,
                dstRect.left,
                dstRect.top,
                dstRect.right,
                dstRect.bottom,
                DEFAULT_IMAGE_ZORDER, false);
        // The pixels are already copied into dataArray. The bitmap is recycled here, so callers
        // must not draw or reuse it after this call.
        bmp.recycle();
        return result;
    }

    public long addAlphaFilter(ZmBaseRenderUnit info, Bitmap bmp, Rect dstRect, int id) {
        // Filters need a renderer that does post-processing. Otherwise this fails in the debugger
        // and returns 0 with the bitmap not recycled.
        if (!info.needPostProcess()) {
            ErrorReporter.report("cannot add filter on this render!");
            return 0L;
        }

        int[] dataArray = RoundCornerBitmapUtils.getBitmapPixels(bmp);
        if (dataArray.length <= 0) {
            return 0L;
        }
        removeRenderImage(info, id, DEFAULT_IMAGE_ZORDER);
        // Same as addRenderImage except withAlpha is true.
        long result = addPic(
                info,
                id,
                dataArray,
                bmp.getWidth(),
                bmp.getHeight(),
                0xFF,
                0,
                dstRect.left,
                dstRect.top,
                dstRect.right,
                dstRect.bottom,
                DEFAULT_IMAGE_ZORDER, true);
        bmp.recycle();
        return result;
    }

    /**
     * 添加智能名牌图片，不移除已有的同id图片
     * @param info  渲染单元
     * @param bmp   新加入的位图资源
     * @param  id 唯一标识符
     * @param dstRect 位图组装属性
     * @return 原始位图的像素数据
     */
    public int[] addSmartNameTagImage(ZmBaseRenderUnit info, Bitmap bmp, Rect dstRect, int id) {
        // Unlike addRenderImage, no picture with the same id is removed first, and the addPic
        // result is not returned. The caller gets the pixel array, or null when it is empty.
        int[] dataArray = RoundCornerBitmapUtils.getBitmapPixels(bmp);
        if (dataArray.length <= 0) {
            return null;
        }
        addPic(
                info,
                id,
                dataArray,
                bmp.getWidth(),
                bmp.getHeight(),
                0xFF,
                0,
                dstRect.left,
                dstRect.top,
                dstRect.right,
                dstRect.bottom,
                DEFAULT_IMAGE_ZORDER, false);
        bmp.recycle();
        return dataArray;
    }

    /**
     * Same call as removeRenderImage at the default layer.
     */
    public boolean removeAlphaFilter(ZmBaseRenderUnit info,int lid) {
        return removeRenderImage(info, lid, DEFAULT_IMAGE_ZORDER);
    }

    public boolean removeRenderImage(ZmBaseRenderUnit info,int lid) {
       return removeRenderImage(info, lid, DEFAULT_IMAGE_ZORDER);
    }

    public boolean updateRenderImage(ZmBaseRenderUnit info,int lid, Rect dstRect) {
        return updateRenderImage(info, lid, DEFAULT_IMAGE_ZORDER, dstRect);
    }

    /**
     * add pictrure to rendering.
     * 向渲染器添加绘制资源
     *
     * @param renderInfo  渲染单元
     * @param id 唯一标识符
     * @param pixels dataArray
     * @param width 图片宽度
     * @param height 图片高度
     * @param transparent 透明度
     * @param fillMode 填充模式
     * @param rectLeft 目标区域左上角X
     * @param rectTop 目标区域左上角Y
     * @param rectRight 目标区域右下角X
     * @param rectBottom 目标区域右下角Y
     * @param level 图片合成层次，叠在一起的时候，谁先谁后
     * @param withAlpha 是否使用滤镜
     * @return 添加结果
     */
    public abstract long addPic(
            ZmBaseRenderUnit renderInfo, int id, int[] pixels, int width,
            int height, int transparent,
            int fillMode, int rectLeft, int rectTop,
            int rectRight, int rectBottom, int level, boolean withAlpha);

    /**
     * 将已有图片移动到目标区域
     *  @param renderInfo  渲染单元
     * @param id 唯一标识符
     * @return true:operation Success ; false:operation Failed
     */
    public abstract boolean updateRenderImage(ZmBaseRenderUnit renderInfo, int id, int level, Rect dstRect);

    /**
     * 删除渲染本地资源
     * @param  renderInfo  渲染单元
     * @param  id 唯一标识符
     * @param  level 渲染层次
     * @return true:operation Success ; false:operation Failed
     */
    public abstract boolean removeRenderImage(ZmBaseRenderUnit renderInfo, int id, int level);

    /**
     * 查询视频遮罩是否已缓存
     *
     * @return 遮罩是否已缓存
     */
    public abstract boolean isVideoMaskCached(ZmBaseRenderUnit info, I420BitmapMaskType type);

    /**
     *  设置视频遮罩
     *  @return false: failed ; true: success
     */
    public abstract boolean setVideoMask(ZmBaseRenderUnit info, VideoMask mask, int offset);

    /**
     * 清除视频遮罩
     * @return clearVideoMask 成功与失败
     */
    public abstract boolean clearVideoMask(ZmBaseRenderUnit info);

    /**
     *  清除渲染内容
     */
    public abstract void clearRender(ZmBaseRenderUnit info);

}
