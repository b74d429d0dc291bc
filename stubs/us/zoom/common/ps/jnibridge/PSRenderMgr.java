/*
 * Stand-in for the native engine's PS render manager (JNI; the engine can't be had): the renderers it draws picture
 * units with, addressed by the renderer handle that nativeCreateRender returns. The stand-in's PSMgr hands out no
 * manager; these answer as with no renderer: no handle (0) and false.
 */
package us.zoom.common.ps.jnibridge;

public class PSRenderMgr {

    public long nativeCreateRender(int type, boolean keyUnit, boolean needPostProcess, int groupIndex, int viewWidth,
            int viewHeight, int left, int top, int width, int height, int unitIndex) {
        return 0;
    }

    public boolean nativeDestroyRender(long renderInfo) {
        return false;
    }

    public void nativeUpdateRendererInfo(long renderInfo, int viewWidth, int viewHeight, int left, int top, int width,
            int height, int unitIndex) {
    }

    public void nativeGlViewSizeChanged(long renderInfo, int width, int height) {
    }

    public void nativeClearRenderRes(long renderInfo) {
    }

    public void nativeClearRender(long renderInfo) {
    }

    public void nativeSetRendererBackgroundColor(long renderInfo, int color) {
    }

    public long nativeAddPic(long renderInfo, int id, int[] pixels, int width, int height, int transparent,
            int fillMode, int left, int top, int right, int bottom, int level, boolean withAlpha) {
        return 0;
    }

    public boolean nativeMovePic(long renderInfo, int id, int level, int left, int top, int right, int bottom) {
        return false;
    }

    public boolean nativeRemovePic(long renderInfo, int id, int level) {
        return false;
    }

    public boolean nativeInsertUnder(long renderInfo, int unitIndexUnder) {
        return false;
    }

    public boolean nativeSetRemoveRendererBackground(long renderInfo, boolean removeBackground) {
        return false;
    }

    public boolean nativeBringToTop(long renderInfo) {
        return false;
    }

    public boolean nativeSetAspectMode(long renderInfo, int aspectMode) {
        return false;
    }
}
